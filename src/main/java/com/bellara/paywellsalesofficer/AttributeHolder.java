/*
 * Gathers app-wide constants: an update interval in seconds, preference names and keys, a log tag,
 * a parcel name, an external-storage image folder and verification status codes.
 */
package com.bellara.paywellsalesofficer;

import android.os.Environment;

import java.io.File;

public class AttributeHolder {
	public static final long UPDATE_INTERVAL = 86400;	// 24 * 60 * 60

	public static final String TAG = "PTerritory2";

	public static final String SPREF_NAME = "appPref";
	public static final String SPREF_TAG_UPDATECHECKER = "LastUpdateCheck";
	public static final String SPREF_UNAME = "uName";

	public static final String PARCEL_NAME = "com.bellara.paywell.territory.RetailersValue";
	
	/**
	 * Computed once at class load and ends in a separator, so a file name can be appended
	 * directly.
	 */
	public static final String IMG_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "PS" + File.separator;
	
	public static final String BUNDLE_REQITEM = "reqItems";
	
	public static final int PENDING_VERIFICATION = 1;
	public static final int TERRITORYOFFICER_VERIFIED = 2;
	public static final int ADMIN_VERIFIED = 3;	

}
