/*
 * Application object that runs startup initialization and sets up Firebase Remote Config when the
 * process starts. Both attachBaseContext and onCreate call AppInitializer.init and ignore any
 * exception it throws. onCreate then gets the Remote Config instance and stores it in the
 * RemoteConfigHolder singleton. It schedules a fetch on the config's executor, loads defaults
 * parsed from an XML resource into the defaults cache, and finally calls release on the config.
 * The ad hooks are empty, and getResumeEvents supplies the class names of the four start-flow
 * activities.
 */
package com.elsanor.assistivetouch.phone.ios;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import androidx.annotation.NonNull;

import app.ads.AdsApplication;

import com.elsanor.assistivetouch.phone.ios.start_page.LanguageStartActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.SetupControlActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.SplashActivity;
import com.elsanor.assistivetouch.phone.ios.start_page.StartPageActivity;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.concurrent.FirebaseExecutors;

import configstore.ConfigSnapshot;

import configtasks.ConfigFetchTask;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import piemods.Protect;

import remote.RemoteConfigHolder;

import remoteconfig.ConfigSettings;
import remoteconfig.RemoteConfig;
import remoteconfig.RemoteConfigType;

import startup.AppInitializer;

public class AssistiveApplication extends AdsApplication {

    static {
        Protect.initDcc();
    }

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Runs again in onCreate; any exception is swallowed so a failed init cannot stop the
            // process from attaching.
            AppInitializer.init(this);
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onBeforeSetup() {
    }

    @NonNull
    @Override
    public final void onBeforeBannerLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeCollapseBannerLoad() {
    }

    @NonNull
    @Override
    public final Set<String> getResumeEvents() {
        // A fresh set of fully qualified class names is built on every call, so a caller that
        // changes it does not affect later calls.
        return new HashSet<>(Arrays.asList(SplashActivity.class.getName(), LanguageStartActivity.class.getName(),
                StartPageActivity.class.getName(), SetupControlActivity.class.getName()));
    }

    @NonNull
    @Override
    public final void onBeforeInterLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeSplashInterLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeStartInterLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeInAppNativeLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeStartLanguageLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeStartPageLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeSplashOpenLoad() {
    }

    @NonNull
    @Override
    public final void onBeforeResumeLoad() {
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        try {
            AppInitializer.init(this);
        } catch (Exception ignored) {
        }
        // Firebase must be initialized before FirebaseApp.getInstance below, which otherwise
        // throws.
        FirebaseApp.initializeApp(getApplicationContext());
        RemoteConfig remoteConfig = FirebaseApp.getInstance().get(RemoteConfigType.class).get();
        // The holder is created once; on later calls only its config field is replaced with the
        // current instance.
        if (RemoteConfigHolder.instance == null) {
            RemoteConfigHolder.instance = new RemoteConfigHolder(2, null);
        }
        RemoteConfigHolder.instance.config = remoteConfig;
        FirebaseApp.getInstance().get(RemoteConfigType.class).get();
        ConfigSettings.ConfigSettingsBuilder settingsBuilder = new ConfigSettings.ConfigSettingsBuilder();
        // 3,600,000 is one hour when counted in milliseconds.
        settingsBuilder.setFetchInterval(3600000L);
        ConfigSettings configSettings = new ConfigSettings(settingsBuilder);
        // The fetch runs asynchronously on the config's executor; onCreate neither waits for it
        // nor reads its result.
        Tasks.call(remoteConfig.executor, new ConfigFetchTask(remoteConfig, configSettings, 2));

        // Read the key/value defaults from res/xml/default_map
        Context context = remoteConfig.context;
        // Parsing is a small state machine over pull events. For
        // <entry><key>a</key><value>b</value></entry>, the text inside key sets key to a, and the
        // text inside value sets value to b. The end of entry then stores a=b and clears both. A
        // duplicate key overwrites the earlier value in the map.
        HashMap<String, String> defaults = new HashMap<>();
        try {
            Resources resources = context.getResources();
            // With no resources the map stays empty, and an empty defaults snapshot is still built
            // and stored below.
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser parser = resources.getXml(R.xml.default_map);
                int eventType = parser.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = parser.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (parser.getName().equals("entry")) {
                            // An entry that lacks either part is dropped with a warning rather
                            // than stored with a null.
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Cleared on every end tag, so text between tags, such as whitespace after
                        // </key>, is not credited to the closed tag.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        if (currentTag.equals("key")) {
                            key = parser.getText();
                        } else if (currentTag.equals("value")) {
                            value = parser.getText();
                        } else {
                            // Text directly inside any other tag, including whitespace inside
                            // entry, only logs a warning.
                            Log.w("FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML.");
                        }
                    }
                    eventType = parser.next();
                }
            }
        } catch (XmlPullParserException | IOException e) {
            // Entries parsed before the error stay in the map and are still stored as defaults.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }

        ConfigSnapshot defaultsSnapshot;
        try {
            new JSONObject();
            Date fetchTime = ConfigSnapshot.DEFAULT_DATE;
            JSONArray firstArray = new JSONArray();
            JSONObject emptyObject = new JSONObject();
            JSONArray secondArray = new JSONArray();
            JSONObject defaultsJson = new JSONObject(defaults);
            defaultsSnapshot = new ConfigSnapshot(defaultsJson, fetchTime, firstArray, emptyObject, 0L, secondArray);
        } catch (JSONException e) {
            // On this path release is still called, and no defaults are stored.
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
            remoteConfig.release();
            return;
        }
        // put returns a task whose result is mapped to null; nothing waits on it before release
        // runs.
        remoteConfig.defaultsCache.put(defaultsSnapshot).onSuccessTask(FirebaseExecutors.directExecutor(), snapshot -> Tasks.forResult(null));
        remoteConfig.release();
    }
}
