/*
 * Wraps the background the layout was inflated with in a white RippleDrawable, so that a touch
 * shows a ripple on top of that background.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that shows a ripple where it is touched. The ripple is drawn over the layout's
 * own background and stays inside it.
 */
public class RippleView extends RelativeLayout {

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// This must run after super(context, attrs), because that call applies the XML background,
		// and getBackground() then hands it over as the ripple's content layer.
		setBackground(new RippleDrawable(ColorStateList.valueOf(Color.WHITE), getBackground(), null));
	}
}
