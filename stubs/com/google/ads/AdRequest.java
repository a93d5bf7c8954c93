/* Stand-in for the legacy ads SDK: no ad service is reached and no ad is shown. */
package com.google.ads;

import java.util.HashSet;
import java.util.Set;

public class AdRequest {
	private final Set<String> mTestDevices = new HashSet<String>();

	public void addTestDevice(final String pTestDevice) {
		this.mTestDevices.add(pTestDevice);
	}
}
