/*
 * Serializable holder for a list of RAM_Apps entries plus an app count and a RAM size. The count
 * and size are set independently and never derived from the list.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import java.io.Serializable;
import java.util.ArrayList;

public class ListData implements Serializable {

	private static final long serialVersionUID = 1L;
	ArrayList<RAM_Apps> list = new ArrayList<RAM_Apps>();
	int appCount;
	int ramSize;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getAppCount() {
		return appCount;
	}

	public ArrayList<RAM_Apps> getList() {
		return list;
	}

	public int getRamSize() {
		return ramSize;
	}

	public void setAppCount(int appCount) {
		this.appCount = appCount;
	}

	/**
	 * Stores the given list itself, so later changes to that list show here.
	 */
	public void setList(ArrayList<RAM_Apps> list) {
		this.list = list;
	}

	public void setRamSize(int ramSize) {
		this.ramSize = ramSize;
	}

}
