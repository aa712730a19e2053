/*
 * Plain data holder for one settings row: a title, a description and three flags; the adapter
 * reads only the title.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

public class Setting_item {

	public String title ,description;
	public boolean ischecked , textchk , buttonchk;
	

	public Setting_item() {
	}

	public Setting_item(String title,String description,boolean ischecked,boolean textchk , boolean button ) {
		this.title = title;
		this.description = description;
		this.ischecked = ischecked;
		this.textchk = textchk;
		this.buttonchk = button;
		
	}
}
