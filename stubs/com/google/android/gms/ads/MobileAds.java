// Stand-in for the Google Mobile Ads SDK's MobileAds (no ad server here): initialising reports its
// one adapter READY and calls the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;

public class MobileAds {
    /**
     * Context unused and nothing is started; only the listener is called.
     */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        AdapterStatus ready = () -> AdapterStatus.State.READY;
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationComplete(() -> Collections.singletonMap(MobileAds.class.getName(), ready)));
    }
}
