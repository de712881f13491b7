/*
 * Gathers the identifiers that describe this install for analytics payloads, with Gson names
 * giving the JSON keys. The context constructor fills user fields, then app fields, then device
 * fields, and each step catches its own failures, so a failure leaves only that step's fields
 * unset. User info blocks on Google Play services and Firebase, app info reads the package
 * manager, and device info uses a generated id kept in private shared preferences plus build
 * properties and the default locale. The no-argument constructor leaves every field at its default
 * except platform.
 */
package com.quaravex.eventlog.lib.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import com.google.gson.annotations.SerializedName;

public class AppDeviceInfo {
    private static final String TAG = "AppDeviceInfo";
    // user info
    @SerializedName("platform")
    public String platform = "android";
    @SerializedName("advertising_id")
    public String advertisingId;
    @SerializedName("user_id")
    public String userId;
    // app fields
    @SerializedName("bundle_id")
    public String bundleId;
    @SerializedName("app_version")
    public String appVersion;
    @SerializedName("app_version_code")
    public int appVersionCode;
    //device fields
    @SerializedName("device_id")
    public String deviceId;
    @SerializedName("device_type")
    public String deviceType;
    @SerializedName("device_brand")
    public String deviceBrand;
    @SerializedName("device_model")
    public String deviceModel;
    @SerializedName("device_name")
    public String deviceName;
    @SerializedName("os_version")
    public String osVersion;
    @SerializedName("locale")
    public String locale;

    public AppDeviceInfo() {
    }

    public AppDeviceInfo(Context context) {
        this.getUserInfo(context);
        this.getAppInfo(context);
        this.getDeviceInfo(context);
    }

    /**
     * get user info fields:
     * id, advertising id..
     *
     * @param context Context
     */
    private void getUserInfo(Context context) {
        // Both blocking calls below throw IllegalStateException on the main thread; the outer
        // catch then logs and leaves the affected fields null.
        try {
            String advertisingId;
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertisingId = adInfo.getId();
            } catch (IOException | GooglePlayServicesNotAvailableException
                    | GooglePlayServicesRepairableException e) {
                // A Play services or I/O failure stores an empty string instead of null, and the
                // code still goes on to fetch the Firebase id.
                e.printStackTrace();
                advertisingId = "";
            }
            this.advertisingId = advertisingId;
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // Waits at most 5 seconds; a timeout, interruption or failed task reaches the outer
            // catch, leaving userId null while advertisingId stays set.
            this.userId = Tasks.await(firebaseAnalytics.getAppInstanceId(), 5, TimeUnit.SECONDS);
        } catch (Exception e) {
            Log.e(TAG, "getUserInfo: ", e);
        }
    }

    /**
     * get app info fields:
     * app id, version number..
     *
     * @param context Context
     */
    private void getAppInfo(Context context) {
        // If the package lookup fails, bundleId, appVersion and appVersionCode all keep their
        // defaults.
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            //ApplicationInfo: bundle id..
            ApplicationInfo ai = pm.getApplicationInfo(packageName, 0);
            // PackageInfo: app versions...
            PackageInfo pi = pm.getPackageInfo(packageName, 0);

            this.bundleId = ai.packageName;
            this.appVersion = pi.versionName;
            this.appVersionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "getAppInfo: ", e);
        }
    }

    /**
     * device info: device id...
     *
     * @param context Context
     */
    private void getDeviceInfo(Context context) {
        try {
            // Keeping the id in "analytic-pref" gives the same deviceId on every launch until the
            // app's data is cleared; an empty stored value counts as not stored.
            SharedPreferences sharedPreferences = context.getSharedPreferences("analytic-pref", Context.MODE_PRIVATE);
            String deviceId = sharedPreferences.getString("my_device_id", "");
            // check if stored device id
            if (TextUtils.isEmpty(deviceId)) {
                // not stored yet
                deviceId = UUID.randomUUID().toString();
                // save device id to shared pref
                sharedPreferences.edit().putString("my_device_id", deviceId).apply();
            }
            this.deviceId = deviceId;
            this.deviceType = Build.TYPE;
            this.deviceBrand = Build.BRAND;
            this.deviceModel = Build.MODEL;
            this.deviceName = Build.DEVICE;
            this.osVersion = Build.VERSION.RELEASE;
            // Gives a string such as "en_US".
            this.locale = Locale.getDefault().toString();
        } catch (Exception e) {
            Log.e(TAG, "getDeviceInfo: ", e);
        }
    }

}
