/*
 * Builds the animations used by the fan screens: two methods inflate property animators that flip
 * a given view, and three load view animations from anim resources. Every call returns a fresh
 * object.
 */
package com.quaviren.cell.cooler.temprature.minimiser;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class Utils {

	public static ObjectAnimator flipping(Context context, View view) {
		final ObjectAnimator oa1 = (ObjectAnimator) AnimatorInflater
				.loadAnimator(context, R.animator.flipping);
		oa1.setTarget(view);
		// The duration set here replaces any the resource declares; the forward flip lasts 700 ms.
		oa1.setDuration(700);
		return oa1;
	}

	public static Animation scanAnimation(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.bottom_to_top);
	}

	public static Animation rotate(Context context) {
		return AnimationUtils.loadAnimation(context, R.anim.rotate_fan);
	}
	public static ObjectAnimator flipping_reverse(Context context, View view) {
		final ObjectAnimator oa = (ObjectAnimator) AnimatorInflater
                .loadAnimator(context, R.animator.flipping_reverse);
		oa.setTarget(view);
		// 1500 ms, a little over twice the forward flip's 700 ms.
		oa.setDuration(1500);
		
		return oa;
	}
}
