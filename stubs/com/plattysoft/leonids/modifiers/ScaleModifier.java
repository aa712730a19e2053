package com.plattysoft.leonids.modifiers;

/**
 * Replacement for the particle library's scale modifier, which is not served: a particle's scale
 * goes from initialScale to finalScale between startMillis and endMillis of its life.
 */
public class ScaleModifier {

	private final float initialScale, finalScale;
	private final long startMillis, endMillis;

	public ScaleModifier(float initialScale, float finalScale, long startMillis, long endMillis) {
		this.initialScale = initialScale;
		this.finalScale = finalScale;
		this.startMillis = startMillis;
		this.endMillis = endMillis;
	}

	/**
	 * The scale at the given age of a particle, in milliseconds.
	 */
	public float scaleAt(long millis) {
		if (millis <= startMillis) {
			return initialScale;
		}
		if (millis >= endMillis) {
			return finalScale;
		}
		return initialScale + (finalScale - initialScale) * (millis - startMillis) / (endMillis - startMillis);
	}
}
