/* Stand-in for the legacy ads SDK: no ad service is reached and no ad is shown. */
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
