/*
 * Serializable record of one app entry: its text details, a float size, version code, process id,
 * icon, and selection and removal flags. Every field is read or written directly or through plain
 * accessors, with no checks.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class RAM_Apps implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * Each string field starts null; the only one set by a constructor is title.
	 */
	private String title, description, installDir, installSize, packageName, versionName, updateTime, time;
	private float size;
	private int versionCode;
	/**
	 * pId and icon are public and have no accessors.
	 */
	public int pId;
	public Drawable icon;
	/**
	 * selected and removedFromList both start false; removedFromList is read and written through
	 * isRemoved and setRemoved.
	 */
	boolean selected = false;
	private boolean removedFromList;

	public RAM_Apps() {

	}

	/**
	 * Sets only size and title; every other field keeps its default.
	 */
	public RAM_Apps(float size, String title) {
		this.size = size;
		this.title = title;
	}

	public String getDescription() {
		return description;
	}

	public String getInstallDir() {
		return installDir;
	}

	public String getInstallSize() {
		return installSize;
	}

	public String getPackageName() {
		return packageName;
	}

	public float getSize() {
		return size;
	}

	public String getTime() {
		return time;
	}

	public String getTitle() {
		return title;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public boolean isRemoved() {
		return removedFromList;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setInstallDir(String installDir) {
		this.installDir = installDir;
	}

	public void setInstallSize(String installSize) {
		this.installSize = installSize;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setRemoved(boolean removedFromList) {
		this.removedFromList = removedFromList;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setSize(float size) {
		this.size = size;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
