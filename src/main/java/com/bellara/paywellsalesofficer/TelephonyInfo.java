package com.bellara.paywellsalesofficer;

import android.content.Context;

/**
 * The phone's telephony details, kept in one instance shared by the whole app.
 */
public final class TelephonyInfo {

	private static TelephonyInfo telephonyInfo;

	private TelephonyInfo() {
	}

	/**
	 * The context is not used; every call returns the one instance made first.
	 */
	public static TelephonyInfo getInstance(Context context) {
		if (telephonyInfo == null) {
			telephonyInfo = new TelephonyInfo();
		}
		return telephonyInfo;
	}
}
