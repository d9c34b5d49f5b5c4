/*
 * Holds one ad's fields in final values set by the constructors. The full constructor takes the
 * parsed list data. The short constructor builds a similar-ad entry and fills the rest with empty
 * strings, false, "0" flags and an empty picture array. Several getters share a field: getId and
 * getAdvertiseId both return the id, getPictureUrl returns the thumbnail URL, getLocation the
 * area, getUpdatedAt the published time and isPremium the diamond flag.
 */
package model;

import org.json.JSONArray;

/** One ad as the lists show it. */
public class AdItem {
    private final int id;
    private final String title;
    private final String description;
    private final String thumbUrl;
    private final String price;
    private final String createdOn;
    private final boolean rent;
    private final String mortgagePrice;
    private final String rentPrice;
    private final String limitedArea;
    /**
     * The array passed in is kept and returned as is, so changes made through getPictures show in
     * this item.
     */
    private final JSONArray pictures;
    private final String agencyName;
    /**
     * The tower and diamond flags are kept as strings; the short constructor sets both to "0".
     */
    private final String isTower;
    private final String isDiamond;
    private final String publishedAt;

    /**
     * isRent is unboxed at assignment, so a null value throws NullPointerException.
     */
    public AdItem(int id, String title, String description, String thumbUrl, String price, String createdOn,
                  Boolean isRent, String mortgagePrice, String rentPrice, int advertiseType, String limitedArea,
                  int advertiserType, JSONArray pictures, String agencyName, String isTower, String isDiamond,
                  String publishedAt) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.thumbUrl = thumbUrl;
        this.price = price;
        this.createdOn = createdOn;
        this.rent = isRent;
        this.mortgagePrice = mortgagePrice;
        this.rentPrice = rentPrice;
        this.limitedArea = limitedArea;
        this.pictures = pictures;
        this.agencyName = agencyName;
        this.isTower = isTower;
        this.isDiamond = isDiamond;
        this.publishedAt = publishedAt;
    }

    /** A similar ad on an ad's page: title, picture, area and id. */
    public AdItem(String title, String pictureUrl, String limitedArea, int advertiseId) {
        // For example, ("Flat", url, "Center", 42) gives id 42 and a thumbnail of url, is not a
        // rent, and has empty prices and dates.
        this(advertiseId, title, "", pictureUrl, "", "", false, "", "", 0, limitedArea, 0, new JSONArray(), "", "0", "0", "");
    }

    /** The fields are ready as constructed. */
    public void prepare() {
    }

    public int getId() {
        return id;
    }

    public int getAdvertiseId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPictureUrl() {
        return thumbUrl;
    }

    public String getLocation() {
        return limitedArea;
    }

    public boolean isRent() {
        return rent;
    }

    public String getRentValue() {
        return rentPrice;
    }

    public String getMortgageValue() {
        return mortgagePrice;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns the published time, not createdOn.
     */
    public String getUpdatedAt() {
        return publishedAt;
    }

    public String getCreatedAt() {
        return createdOn;
    }

    public JSONArray getPictures() {
        return pictures;
    }

    /**
     * Returns the diamond flag string, which is "0" for items made by the short constructor.
     */
    public String isPremium() {
        return isDiamond;
    }

    public String isTower() {
        return isTower;
    }

    /** The agency's name; empty for a private advertiser. */
    public String getAgencyName() {
        return agencyName;
    }
}
