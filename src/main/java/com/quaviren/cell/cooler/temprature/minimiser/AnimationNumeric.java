package com.quaviren.cell.cooler.temprature.minimiser;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Helpers for spinning an image and counting a number up inside a TextView.
 */
public class AnimationNumeric {

	ArrayList<String> colors = new ArrayList<String>();
	private Activity activity;
	private ViewGroup mainViewGroup;

	public AnimationNumeric(Activity activity) {
		colors.add("#8248F0");
		colors.add("#8248F0");

		colors.add("#BC45F0");
		colors.add("#BC45F0");

		colors.add("#DA40F0");
		colors.add("#DA40F0");

		colors.add("#F048AB");
		colors.add("#F048AB");

		colors.add("#F04362");

		colors.add("#F0453E");
		this.activity = activity;

	}
	public void rotateAnimation(ImageView parentLayout, int duration, final boolean rotateDirectionToLeft) {
		// Rotate to left or right according to the given parameter.
		RotateAnimation rotate = null;
		if (rotateDirectionToLeft) {
			rotate = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		
		} else {
			rotate = new RotateAnimation(360, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		}

		// Rotate animation in linear way.
		rotate.setInterpolator(new LinearInterpolator());
		// Keeps the last frame; with INFINITE repeats the image spins until the animation is
		// cleared.
		rotate.setFillAfter(true);
		rotate.setDuration(duration);
		rotate.setRepeatCount(Animation.INFINITE);
		rotate.setRepeatMode(Animation.RESTART);

		parentLayout.startAnimation(rotate);

	}
	/**
	 * Counts from startNumber toward endNumber, one step every delay ms, starting after delay ms.
	 * The step is 2 when endNumber > 9, else 1. Example: 0 to 11 shows 0, 2, ... 10, then 12 is
	 * clamped to 11 and the timer stops. A fractional endNumber ends on its whole part, e.g. 35.5
	 * ends on 35.
	 */
	public static void NumberAnimation(final TextView textField, final int startNumber, final double endNumber, final String symbol, final int delay, final Activity activity) {
		final Timer timer = new Timer();
		final int step;
		if (endNumber > 9) {
			step = 2;
		} else {
			step = 1;
		}

		timer.schedule(new TimerTask() {
			int currentNumber = startNumber;

			public void run() {

				// Timer runs on a background thread, so the text must be set on the UI thread.
				activity.runOnUiThread(new Runnable() {
					public void run() {
						currentNumber = (currentNumber > endNumber) ? (int) endNumber : currentNumber;
						textField.setText(currentNumber + symbol);
						if (currentNumber == (int) endNumber) {
							timer.cancel();
						}
						currentNumber += step;
					}
				});

			}

		}, delay, delay);

	}
	public void setActivity(Activity activity) {
		this.activity = activity;
	}
}
