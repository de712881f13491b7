/*
 * Reports ad revenue to Adjust, Firebase Analytics and registered revenue listeners.
 * trackAdRevenue turns an AdMob AdValue into an Adjust revenue record. logPaidEvent writes a debug
 * line, converts micros to whole currency units and hands off to logPaidAdImpression. That method
 * builds the Firebase bundle, adds the days since the first install and logs it unless analytics
 * is disabled. It then calls every listener in AnalyticsConfig. mapAdFormat translates format
 * names into the names RevenueEvent uses.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import ads.manager.AdWrapper;
import analytics.AnalyticsConfig;
import analytics.RevenueEvent;
import analytics.RevenueListener;

public final class AdRevenueLogger {
	/**
	 * Any exception, such as a null wrapper or response info, yields the fixed fallback string
	 * instead of propagating.
	 */
	public static String getMediationAdapterName(AdWrapper adWrapper) {
		try {
			return adWrapper.getResponseInfo().getMediationAdapterClassName();
		} catch(Exception e) {
			return "Unknow";
		}
	}

	public static void trackAdRevenue(AdValue adValue, ResponseInfo responseInfo) {
		// responseInfo may be null; the revenue is still tracked, just without an ad network name.
		AdapterResponseInfo loadedAdapterResponseInfo = null;
		if (responseInfo != null) {
			loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
		}

		AdjustAdRevenue adaRevenue = new AdjustAdRevenue("admob_sdk");
		// Micros divided by one million give whole units, e.g. 1,500,000 micros becomes 1.5.
		adaRevenue.setRevenue(adValue.getValueMicros() / 1e6, adValue.getCurrencyCode());
		if (loadedAdapterResponseInfo != null) {
			adaRevenue.setAdRevenueNetwork(loadedAdapterResponseInfo.getAdSourceName());
		}
		Adjust.trackAdRevenue(adaRevenue);
	}

	public static void logPaidEvent(Context context, double valueMicros, int precision, String adUnitId, String network, String adFormat, String placement) {
		// Failures in logging or in the hand-off are caught and logged, so callers never see them;
		// e.g. 250,000 micros are forwarded as 0.25.
		try {
			Log.d("AdsLogEvent", String.format("Paid event of value %.0f microcents in currency USD of precision %s%n occurred for ad unit %s from ad network %s.mediation provider: %s, format: %s", Double.valueOf(valueMicros), Integer.valueOf(precision), adUnitId, network, "", adFormat));
			logPaidAdImpression(context, valueMicros / 1e6d, precision, adUnitId, network, adFormat, placement);
		} catch(Exception e) {
			Log.e("AdsLogEvent", "logEventWithAds: ", e);
		}
	}

	public static void logPaidAdImpression(Context context, double value, int precision, String adUnitId, String network, String adFormat, String placement) {
		Bundle bundle = new Bundle();
		bundle.putDouble("value", value);
		bundle.putString("currency", "USD");
		bundle.putInt("precision", precision);
		bundle.putString("adunitid", adUnitId);
		bundle.putString("network", network);
		bundle.putString("ad_format", adFormat);
		bundle.putString("placement", placement);

		SharedPreferences adsLogPref = context.getSharedPreferences("ads-log", Context.MODE_PRIVATE);
		// -1 means no stored time, so the first call records now and reports active_day 0; 2.5
		// days later (216,000,000 ms) the integer division gives 2.
		long firstInstallTime = adsLogPref.getLong("first_install_time", -1);
		if(firstInstallTime == -1) {
			firstInstallTime = System.currentTimeMillis();
			adsLogPref.edit().putLong("first_install_time", firstInstallTime).apply();
		}

		// Whole days since the first install
		bundle.putString("active_day", "" + (int) ((System.currentTimeMillis() - firstInstallTime) / 86400000L));
		Log.d("AdsLogEvent", "logPaidAdImpressionValue: log");
		// AdsApplication.onCreate sets this flag to false before the ad managers are built.
		if(!AnalyticsConfig.getInstance().analyticsDisabled) {
			FirebaseAnalytics.getInstance(context).logEvent("ad_revenue_sdk", bundle);
		}
		AnalyticsConfig eventConfig = AnalyticsConfig.getInstance();
		// Null ad unit, network or placement strings become empty strings.
		RevenueEvent revenueEvent = new RevenueEvent(value, "USD", precision, adUnitId != null ? adUnitId : "", network != null ? network : "", mapAdFormat(adFormat), placement != null ? placement : "");
		Log.d("EventConfig", "customPushRevenue: " + revenueEvent);
		// Listeners are called even when analytics is disabled, because only the Firebase call
		// checks the flag.
		for (RevenueListener listener : (ArrayList<RevenueListener>) eventConfig.revenueListeners) {
			Log.d("EventConfig", "customPushRevenue: " + listener);
			listener.onRevenue();
		}
	}

	/**
	 * Null or an unlisted format maps to "", e.g. "rewarded_video" gives "rewarded" and "video"
	 * gives "".
	 */
	public static String mapAdFormat(String adFormat) {
		if(adFormat == null) {
			return "";
		}
		switch(adFormat) {
			case "app_open":
				return "openAd";
			case "banner":
				return "banner";
			case "rewarded_video":
				return "rewarded";
			case "native":
				return "native";
			case "interstitial":
				return "interstitial";
		}
		return "";
	}
}
