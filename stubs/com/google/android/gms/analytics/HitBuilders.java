/*
 * Stand-in for Google Analytics' HitBuilders: analytics are not sent here (see README).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

	/**
	 * Builds a screen view hit.
	 */
	public static class AppViewBuilder {

		public Map<String, String> build() {
			Map<String, String> hit = new HashMap<String, String>();
			// The library keys the hit type as "&t" instead.
			hit.put("hitType", "screenview");
			return hit;
		}
	}
}
