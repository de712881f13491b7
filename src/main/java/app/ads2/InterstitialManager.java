/*
 * Process-wide registry of the ad components the app uses: interstitial loaders and showers,
 * config values, a tracker, load and show states, two ad slots and an initializer. Each starts as
 * a default implementation created in the constructor. Lookups by fixed key go through maps that
 * fall back to separate default fields. A caller can replace an entry by putting into a public map
 * or swap a public field, and later getter calls then return the replacement.
 */
package app.ads2;

import analytics.AdsInitializer;
import analytics.DefaultAdsInitializer;
import app.ads.loader.AdHolder;
import config.InAppNativeLoader;
import config.ConfigValue;
import config.DefaultInAppNativeLoader;
import config.DefaultConfigValue;
import consent.DefaultConsentHelper;
import interstitial.DefaultLoadInterstitial;
import interstitial.DefaultShowInterstitial;
import interstitial.InterLoader;
import interstitial.InterShower;
import ads.AdManager;
import slots.AdSlot;
import slots.DefaultAdSlot;
import tracking.AdState;
import tracking.AdTracker;
import tracking.DefaultAdState;
import tracking.DefaultAdTracker;

import java.util.HashMap;
import java.util.Objects;

public final class InterstitialManager {
    public static volatile InterstitialManager instance;
    public final DefaultLoadInterstitial defaultLoadInterstitial;
    public final DefaultShowInterstitial defaultShowInterstitial;
    public InAppNativeLoader inAppNativeLoader;
    public final HashMap<String, ConfigValue> configValues;
    public final DefaultConfigValue defaultConfigValue;
    public AdTracker tracker;
    public AdManager adRequester;
    public AdState loadState;
    public AdState showState;
    public AdSlot primarySlot;
    public AdSlot secondarySlot;
    public AdsInitializer adsInitializer;

    public Object constructorFactory;
    /**
     * Each of these three maps is seeded with one entry under the fixed key that its getter looks
     * up.
     */
    public final HashMap<String, InterLoader> loadInterstitials;
    public final HashMap<String, InterLoader> startInterstitials;
    public final HashMap<String, InterShower> showInterstitials;
    public final HashMap<String, AdHolder> adCache;
    public boolean initialized;

    public InterstitialManager() {
        this.defaultShowInterstitial = new DefaultShowInterstitial();
        this.defaultLoadInterstitial = new DefaultLoadInterstitial();
        this.adCache = new HashMap<>();
        this.loadInterstitials = new HashMap<>();
        this.loadInterstitials.put("default-load-inter", new DefaultLoadInterstitial());
        this.startInterstitials = new HashMap<>();
        // The start map holds a load-type implementation, and getStartInterstitial also falls back
        // to the load default.
        this.startInterstitials.put("default-start-inter", new DefaultLoadInterstitial());
        this.showInterstitials = new HashMap<>();
        this.showInterstitials.put("default-show-inter", new DefaultShowInterstitial());
        this.inAppNativeLoader = new DefaultInAppNativeLoader();
        this.configValues = new HashMap<>();
        this.defaultConfigValue = new DefaultConfigValue();
        this.tracker = new DefaultAdTracker();
        this.adRequester = new DefaultConsentHelper();
        this.loadState = new DefaultAdState();
        this.showState = new DefaultAdState();
        this.primarySlot = new DefaultAdSlot();
        this.secondarySlot = new DefaultAdSlot();
        this.adsInitializer = new DefaultAdsInitializer();
        this.constructorFactory = new Object();
    }

    /**
     * Created lazily on first call; the synchronized method and the volatile field together make
     * sure only one instance is built.
     */
    public static synchronized InterstitialManager getInstance() {
        if (instance == null) {
            instance = new InterstitialManager();
        }
        return instance;
    }

    /**
     * put replaces any earlier value stored under the same key.
     */
    public final void putConfigValue(String key, ConfigValue configValue) {
        this.configValues.put(key, configValue);
    }

    public final AdSlot getBannerManager() {
        // The constructor assigns constructorFactory a new Object, so this check throws only if
        // that public field was later set to null; each getter below makes the same check.
        Objects.requireNonNull(this.constructorFactory);
        return this.primarySlot;
    }

    public final ConfigValue getConfigValue(String key) {
        Objects.requireNonNull(this.constructorFactory);
        // Every unknown key returns the one shared defaultConfigValue instance, not a new object.
        return this.configValues.getOrDefault(key, this.defaultConfigValue);
    }

    public final InterLoader getLoadInterstitial() {
        Objects.requireNonNull(this.constructorFactory);
        HashMap<String, InterLoader> map = this.loadInterstitials;
        Objects.requireNonNull(this.constructorFactory);
        // While the default-load-inter entry is present, this returns the map's own instance
        // rather than the defaultLoadInterstitial field.
        return map.getOrDefault("default-load-inter", this.defaultLoadInterstitial);
    }

    public final InterShower getShowInterstitial() {
        Objects.requireNonNull(this.constructorFactory);
        HashMap<String, InterShower> map = this.showInterstitials;
        Objects.requireNonNull(this.constructorFactory);
        return map.getOrDefault("default-show-inter", this.defaultShowInterstitial);
    }

    public AdState getLoadState() {
        Objects.requireNonNull(this.constructorFactory);
        return this.loadState;
    }

    public AdState getShowState() {
        Objects.requireNonNull(this.constructorFactory);
        return this.showState;
    }

    public AdTracker getTracker() {
        Objects.requireNonNull(this.constructorFactory);
        return this.tracker;
    }

    public final InterLoader getStartInterstitial() {
        Objects.requireNonNull(this.constructorFactory);
        HashMap<String, InterLoader> map = this.startInterstitials;
        Objects.requireNonNull(this.constructorFactory);
        return map.getOrDefault("default-start-inter", this.defaultLoadInterstitial);
    }
}
