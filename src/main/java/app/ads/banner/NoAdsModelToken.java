/*
 * Gson type token that lets updateCrossAds parse JSON into an AdModel.
 */
package app.ads.banner;

import model.AdModel;

class NoAdsModelToken extends com.google.gson.reflect.TypeToken<AdModel> {
    public NoAdsModelToken() {
    }
}
