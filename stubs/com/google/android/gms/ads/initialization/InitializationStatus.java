// Stand-in for the Google Mobile Ads SDK's InitializationStatus: the adapters and their state.
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
