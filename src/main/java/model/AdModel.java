/*
 * Plain data for one house promotion: Gson sets the private fields by matching JSON keys, and
 * callers read them only through the getters, since there are no setters.
 */
package model;

import java.util.List;

/**
 * The house cross-promotion shown when no ad fills, read with Gson from the remote "no_ads_model".
 * type: 1 image list, 2 card (icon, title, description, call to action), 3 image set. A tap opens
 * the package (installed app or its store page), the url, or the product id's purchase.
 */
public class AdModel {
    /**
     * Chooses which of the other fields are used; a missing key reads as 0.
     */
    private int type;
    private String productId;
    private String packageName;
    private String url;
    private String mediaUrl;
    private String iconUrl;
    private String bannerImageUrl;
    private String title;
    private String description;
    private String price;
    private String store;
    private String callToAction;
    /**
     * A boxed Float, so it stays null when the JSON has no rating.
     */
    private Float rating;
    /**
     * images carries sizes so one can be picked by aspect ratio, while imageUrl holds bare
     * addresses; either is null when its key is absent.
     */
    private List<AdImage> images;
    private List<String> imageUrl;

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPrice() {
        return price;
    }

    public String getStore() {
        return store;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public Float getRating() {
        return rating;
    }

    public List<AdImage> getImages() {
        return images;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }
}
