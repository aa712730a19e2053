/*
 * Groups a speedometer and three text views as package-level fields.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.widget.TextView;

import dialogs.SpeedometerView;

public class Views {
	
	SpeedometerView speedometer;
	TextView secondText;
	TextView firstText,thirdText;

}
