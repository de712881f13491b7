/*
 * A plain mutable holder for one slot's settings, filled either field by field or through the
 * nested Builder. Nothing here checks ranges; readers of the fields decide what 0, -1 or null
 * mean. NativeAdConfigObserver swaps a helper's config by reference and reapplies its text
 * colours.
 */
package adcore;

import model.AdModel;

/**
 * How a native ad slot looks and behaves: style 1..9 picks the layouts; mode is what the slot does
 * without an ad (1 gone, 2 invisible, 3 keep the placeholder, 4 house cross-promotion); -1 means
 * "default" for cornerRadius and height; null colours keep the layout's own.
 */
public class NativeAdConfig {
    public int style = 1;
    public int mode = 1;
    public int customLayoutId;
    public int customShimmerLayoutId;
    public int crossLayoutId;
    public int cornerRadius = -1;
    public int strokeWidth;
    public int contentHeight;
    public int height = -1;
    public int placeholderRes;
    public boolean disableShimmer;
    public boolean preInflate;
    public boolean disableElevation;
    public boolean showStroke;
    public Integer backgroundColor;
    public Integer strokeColor;
    public Integer shimmerColor;
    public Integer starColor;
    public Integer bodyColor;
    public Integer headlineColor;
    public Integer ctaBackgroundColor;
    public Integer ctaTextColor;
    public String fallbackConfigKey;
    public String keywordOverride;
    public AdModel fallbackModel;
    public AdSizeType adSizeType = AdSizeType.ALL;
    /**
     * The defaults ask for any media shape, with AdChoices on the right.
     */
    public AdSide adsChoicePosition = AdSide.RIGHT;

    /**
     * Builds a config from a custom layout and a few colours; roundCorners false means square
     * corners, and the accent colour marks the star rating.
     */
    public static class Builder {
        /**
         * The public fields are set directly; the colours below can only be set through the
         * chained setters.
         */
        public int style = 1;
        public int layoutRes;
        public int cornerRadius = -1;
        public boolean roundCorners = true;
        public boolean showStroke;
        public int strokeWidth;
        public Integer accentColor;
        private Integer backgroundColor;
        private Integer bodyTextColor;
        private Integer titleTextColor;
        private Integer buttonColor;

        public Builder setBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setBodyTextColor(int color) {
            bodyTextColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        public Builder setButtonColor(int color) {
            buttonColor = color;
            return this;
        }

        public NativeAdConfig build() {
            NativeAdConfig config = new NativeAdConfig();
            config.style = style;
            config.customLayoutId = layoutRes;
            // roundCorners overrides cornerRadius. For example, cornerRadius 12 with roundCorners
            // false gives 0, and the default -1 with roundCorners true stays -1.
            config.cornerRadius = roundCorners ? cornerRadius : 0;
            config.showStroke = showStroke;
            config.strokeWidth = strokeWidth;
            // The accent colour goes only to the star rating.
            config.starColor = accentColor;
            config.backgroundColor = backgroundColor;
            config.bodyColor = bodyTextColor;
            config.headlineColor = titleTextColor;
            config.ctaBackgroundColor = buttonColor;
            // Fields the builder never touches keep the NativeAdConfig defaults: mode 1, height
            // -1, no shimmer settings and no fallback.
            return config;
        }
    }
}
