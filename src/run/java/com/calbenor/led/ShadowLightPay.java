package com.calbenor.led;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * LightPay's native library on the phone: its native methods answered by the library's stand-in
 * Defray. Joined with LightPay's package instrumented (@Config instrumentedPackages
 * "com.calbenor.led"), whose System.loadLibrary("defray") Robolectric then skips.
 */
@Implements(LightPay.class)
public class ShadowLightPay {
	@Implementation
	protected String judgeMobile(String model) {
		return Defray.judgeMobile(model);
	}

	@Implementation
	protected int[] nrziEncode(long first, long second) {
		return Defray.nrziEncode(first, second);
	}

	@Implementation
	protected int[] threeEncode(long first, long second, int medium, int longLength) {
		return Defray.threeEncode(first, second, medium, longLength);
	}
}
