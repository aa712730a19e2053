/*
 * Draws a speed dial entirely in onDraw from a small amount of state: the speed, the max speed,
 * the major tick step, the number of minor ticks and a list of coloured ranges. Every setter calls
 * invalidate, so each change is redrawn on the next frame. All positions go through angleOf, which
 * maps a value between 0 and maxSpeed onto the arc. The two-argument setSpeed animates by calling
 * the plain setter once per frame.
 */
package dialogs;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A dial from 0 to its max speed over a 270 degree arc: the coloured ranges as arcs, a major tick
 * with its value every major step, the given number of minor ticks between them, and a needle at
 * the speed.
 */
public class SpeedometerView extends View {

	/**
	 * Angles are in degrees, measured clockwise from the positive x axis as Canvas uses them. The
	 * arc starts at 135, at the lower left, and ends at 405, which is 45, at the lower right.
	 */
	private static final float START_ANGLE = 135, SWEEP_ANGLE = 270;

	public static class ColoredRange {
		public final double begin, end;
		public final int color;

		ColoredRange(double begin, double end, int color) {
			this.begin = begin;
			this.end = end;
			this.color = color;
		}
	}

	private final List<ColoredRange> coloredRanges = new ArrayList<ColoredRange>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * With these defaults the dial reads 0 to 100, with labelled ticks every 20 and one unlabelled
	 * tick between each pair.
	 */
	private double speed, maxSpeed = 100, majorTickStep = 20;
	private int minorTicks = 1;

	public SpeedometerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public double getSpeed() {
		return speed;
	}

	public void setSpeed(double speed) {
		this.speed = speed;
		invalidate();
	}

	/**
	 * With animate, the needle moves from where it is to the speed over half a second.
	 */
	public void setSpeed(double speed, boolean animate) {
		if (!animate) {
			setSpeed(speed);
			return;
		}
		// The animation starts from the current speed, so a second call made mid-animation
		// continues from wherever the needle is. Both ends are narrowed to float.
		ValueAnimator animator = ValueAnimator.ofFloat((float) this.speed, (float) speed);
		animator.setDuration(500);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame goes through setSpeed(double), which stores the value and
				// invalidates, so speed holds the in-between values while the animation runs.
				setSpeed((Float) animation.getAnimatedValue());
			}
		});
		animator.start();
	}

	public double getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(double maxSpeed) {
		this.maxSpeed = maxSpeed;
		invalidate();
	}

	public void setMajorTickStep(double majorTickStep) {
		this.majorTickStep = majorTickStep;
		invalidate();
	}

	public void setMinorTicks(int minorTicks) {
		this.minorTicks = minorTicks;
		invalidate();
	}

	public List<ColoredRange> getColoredRanges() {
		return coloredRanges;
	}

	public void addColoredRange(double begin, double end, int color) {
		coloredRanges.add(new ColoredRange(begin, end, color));
		invalidate();
	}

	private float angleOf(double value) {
		// Worked example: with maxSpeed 100, the value 50 gives 135 + 270 × 0.5 = 270, which
		// points straight up. Values outside 0 to maxSpeed fall beyond the arc's ends, and a
		// maxSpeed of 0 gives an infinite or NaN angle rather than an exception.
		return (float) (START_ANGLE + SWEEP_ANGLE * value / maxSpeed);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cx = getWidth() / 2f, cy = getHeight() / 2f;
		// Using 90% of the smaller half-size leaves room for the thick range stroke, which is
		// centred on the oval.
		float radius = Math.min(cx, cy) * 0.9f;
		RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(radius / 10);
		for (ColoredRange range : coloredRanges) {
			paint.setColor(range.color);
			// The sweep is the difference of the two angles, so a range whose end is below its
			// begin sweeps anticlockwise.
			canvas.drawArc(oval, angleOf(range.begin), angleOf(range.end) - angleOf(range.begin), false, paint);
		}
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
		paint.setTextSize(radius / 7);
		paint.setTextAlign(Paint.Align.CENTER);
		// Worked example: a step of 20 with 1 minor tick gives minorStep 10. Every i that is a
		// multiple of minorTicks + 1, here 0, 2, 4 and so on, lands on a major tick.
		double minorStep = majorTickStep / (minorTicks + 1);
		// Multiplying by i instead of adding steps keeps rounding from building up. maxSpeed
		// itself gets a tick only when it is an exact multiple of minorStep.
		for (int i = 0; i * minorStep <= maxSpeed; i++) {
			double value = i * minorStep;
			boolean major = i % (minorTicks + 1) == 0;
			double angle = Math.toRadians(angleOf(value));
			float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
			// Major ticks start further in, at 0.8 of the radius, than minor ticks at 0.87. Both
			// end at 0.95, so major ticks are drawn longer.
			float inner = radius * (major ? 0.8f : 0.87f);
			// The style is set back to STROKE on every pass, because drawing a major label
			// switched it to FILL.
			paint.setStyle(Paint.Style.STROKE);
			canvas.drawLine(cx + cos * inner, cy + sin * inner, cx + cos * radius * 0.95f, cy + sin * radius * 0.95f, paint);
			if (major) {
				paint.setStyle(Paint.Style.FILL);
				// The label is truncated to an int and placed at 0.65 of the radius. Adding a
				// third of the text size moves the baseline down, so the digits sit roughly
				// centred on that point.
				canvas.drawText(String.valueOf((int) value), cx + cos * radius * 0.65f, cy + sin * radius * 0.65f + paint.getTextSize() / 3, paint);
			}
		}
		// The needle uses the same angleOf mapping as the ticks and is drawn in the white left
		// over from the tick loop.
		double needle = Math.toRadians(angleOf(speed));
		paint.setStrokeWidth(radius / 30);
		canvas.drawLine(cx, cy, cx + (float) Math.cos(needle) * radius * 0.75f, cy + (float) Math.sin(needle) * radius * 0.75f, paint);
		canvas.drawCircle(cx, cy, radius / 15, paint);
	}
}
