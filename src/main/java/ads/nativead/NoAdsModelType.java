/*
 * Gson TypeToken that fixes the parse target to AdModel for the fallback JSON read in applyNative.
 */
package ads.nativead;

import com.google.gson.reflect.TypeToken;

import model.AdModel;

class NoAdsModelType extends TypeToken<AdModel> {
    public NoAdsModelType() {
    }
}
