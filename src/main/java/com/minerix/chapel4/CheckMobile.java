/*
 * Tracks Wi-Fi and mobile-data connection state in static flags, so every instance reads and
 * writes the same values. The constructor gets the connectivity service and then refreshes the
 * flags. UpdateMobile can be called again later to refresh them, and a Wi-Fi connection clears the
 * UseMobile choice.
 */
package com.minerix.chapel4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CheckMobile {

	private static boolean WiFiStat = false;
	private static boolean MobileExist = false;
	private static boolean Cellular = false;
	private static boolean UseMobile = false;
	private static boolean Alert = false;
	private ConnectivityManager cm;


	public void UpdateMobile() {

		NetworkInfo netInfo;
		netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// A null here means the device has no Wi-Fi network type. WiFiStat is then false.
		WiFiStat = netInfo != null && netInfo.isConnected();
		// A live Wi-Fi connection clears the mobile-data choice, and nothing here restores it when
		// Wi-Fi drops.
		if (WiFiStat) {
			UseMobile = false;
		}

		netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		if (netInfo != null) {
			MobileExist = true;
			Cellular = netInfo.isConnected();
		} else {
			MobileExist = false;
			Cellular = false;
		}
	}

	public CheckMobile(Context context) {
		cm = (ConnectivityManager) context.getSystemService(
				Context.CONNECTIVITY_SERVICE);
		// Alert is static, so each new instance sets it back to true for every holder of this
		// class.
		Alert = true;
		// Runs only after cm is assigned, because UpdateMobile reads it at once.
		UpdateMobile();
	}

	public boolean isAlert() {
		return Alert;
	}

	public boolean isMobileExist() {
		return MobileExist;
	}

	public boolean isWifi() {
		return WiFiStat;
	}

	public boolean isUseMobile() {
		return UseMobile;
	}

	public boolean isCellular() {
		return Cellular;
	}

	public void setUseMobile(boolean b) {
		UseMobile = b;
	}

	public void setAlert(boolean b) {
		Alert = b;

	}
}
