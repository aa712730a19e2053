package com.plattysoft.leonids;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.plattysoft.leonids.modifiers.ScaleModifier;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Replacement for the particle library, which is not served. oneShot emits particles of one
 * drawable from the centre of a view, over the activity's content: each moves at a random speed
 * within the set ranges (dp per millisecond), accelerates, rotates, scales and fades out as set,
 * and all are removed after the time to live.
 */
public class ParticleSystem {

	private final Activity activity;
	private final int maxParticles;
	private final int drawableResId;
	private final long timeToLive;
	private final Random random = new Random();
	private final List<ScaleModifier> modifiers = new ArrayList<ScaleModifier>();
	private float speedMinX, speedMaxX, speedMinY, speedMaxY;
	private float accelerationX, accelerationY;
	private int rotationMin, rotationMax;
	private float rotationSpeed;
	private long fadeOut;

	public ParticleSystem(Activity activity, int maxParticles, int drawableResId, long timeToLive) {
		this.activity = activity;
		this.maxParticles = maxParticles;
		this.drawableResId = drawableResId;
		this.timeToLive = timeToLive;
	}

	public ParticleSystem setSpeedByComponentsRange(float speedMinX, float speedMaxX, float speedMinY, float speedMaxY) {
		this.speedMinX = speedMinX;
		this.speedMaxX = speedMaxX;
		this.speedMinY = speedMinY;
		this.speedMaxY = speedMaxY;
		return this;
	}

	/**
	 * The acceleration is in dp per square millisecond; an angle of 90 degrees points down.
	 */
	public ParticleSystem setAcceleration(float acceleration, int angle) {
		accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
		accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
		return this;
	}

	public ParticleSystem setInitialRotationRange(int minAngle, int maxAngle) {
		rotationMin = minAngle;
		rotationMax = maxAngle;
		return this;
	}

	/**
	 * Degrees per second.
	 */
	public ParticleSystem setRotationSpeed(float rotationSpeed) {
		this.rotationSpeed = rotationSpeed;
		return this;
	}

	/**
	 * Particles fade out over the last milliseconds of their life.
	 */
	public ParticleSystem setFadeOut(long milliseconds) {
		fadeOut = milliseconds;
		return this;
	}

	public ParticleSystem addModifier(ScaleModifier modifier) {
		modifiers.add(modifier);
		return this;
	}

	public void oneShot(View emitter, int numParticles) {
		final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		final float density = activity.getResources().getDisplayMetrics().density;
		int[] emitterLocation = new int[2];
		int[] contentLocation = new int[2];
		emitter.getLocationInWindow(emitterLocation);
		content.getLocationInWindow(contentLocation);
		final float originX = emitterLocation[0] - contentLocation[0] + emitter.getWidth() / 2f;
		final float originY = emitterLocation[1] - contentLocation[1] + emitter.getHeight() / 2f;
		final List<ImageView> particles = new ArrayList<ImageView>();
		// speedX, speedY and the initial rotation of each particle
		final List<float[]> motions = new ArrayList<float[]>();
		for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
			// Each particle here is its own ImageView in the content view, whereas the library
			// draws all particles on a single field view.
			ImageView particle = new ImageView(activity);
			particle.setImageResource(drawableResId);
			content.addView(particle, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			particles.add(particle);
			motions.add(new float[] { between(speedMinX, speedMaxX), between(speedMinY, speedMaxY), between(rotationMin, rotationMax) });
		}
		ValueAnimator animator = ValueAnimator.ofFloat(0, timeToLive);
		animator.setDuration(timeToLive);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float t = (Float) animation.getAnimatedValue();
				for (int i = 0; i < particles.size(); i++) {
					ImageView particle = particles.get(i);
					float[] motion = motions.get(i);
					particle.setTranslationX(originX - particle.getWidth() / 2f + (motion[0] * t + accelerationX * t * t / 2) * density);
					particle.setTranslationY(originY - particle.getHeight() / 2f + (motion[1] * t + accelerationY * t * t / 2) * density);
					particle.setRotation(motion[2] + rotationSpeed * t / 1000);
					for (ScaleModifier modifier : modifiers) {
						particle.setScaleX(modifier.scaleAt((long) t));
						particle.setScaleY(modifier.scaleAt((long) t));
					}
					particle.setAlpha(t > timeToLive - fadeOut ? (timeToLive - t) / fadeOut : 1);
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {

			@Override
			public void onAnimationEnd(Animator animation) {
				for (ImageView particle : particles) {
					content.removeView(particle);
				}
			}
		});
		animator.start();
	}

	private float between(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
}
