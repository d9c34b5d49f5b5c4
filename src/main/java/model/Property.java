/*
 * Holds one ad's display values as a fixed set: the constructor copies all fourteen arguments into
 * final fields and each getter hands one back unchanged. Pictures come both as the
 * advertisePictures text and as a JSONArray.
 */
package model;

import org.json.JSONArray;

/** One ad as HomeAdapter shows it. */
public class Property {
    private final String advertisePictures;
    private final String advertiserType;
    private final String title;
    private final String description;
    private final String limitedArea;
    /**
     * A plain flag; the rent and mortgage price texts are stored whatever its value.
     */
    private final boolean rent;
    private final String rentPrice;
    private final String mortgagePrice;
    private final String price;
    private final String publishedAt;
    private final String createdAt;
    /**
     * Only the reference is final: getPictures returns this same JSONArray, so a caller that
     * changes it changes what every holder of this Property sees.
     */
    private final JSONArray pictures;
    private final String diamond;
    private final String tower;

    /**
     * Order matters: here rentPrice comes before mortgagePrice, the reverse of MyAd's constructor,
     * and the many adjacent Strings let a swap compile unnoticed.
     */
    public Property(String advertisePictures, String advertiserType, String title, String description,
                    String limitedArea, boolean rent, String rentPrice, String mortgagePrice, String price,
                    String publishedAt, String createdAt, JSONArray pictures, String diamond, String tower) {
        this.advertisePictures = advertisePictures;
        this.advertiserType = advertiserType;
        this.title = title;
        this.description = description;
        this.limitedArea = limitedArea;
        this.rent = rent;
        this.rentPrice = rentPrice;
        this.mortgagePrice = mortgagePrice;
        this.price = price;
        this.publishedAt = publishedAt;
        this.createdAt = createdAt;
        this.pictures = pictures;
        this.diamond = diamond;
        this.tower = tower;
    }

    public String getAdvertisePictures() { return advertisePictures; }
    public String getAdvertiserType() { return advertiserType; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getLimitedArea() { return limitedArea; }
    public boolean isRent() { return rent; }
    public String getRentPrice() { return rentPrice; }
    public String getMortgagePrice() { return mortgagePrice; }
    public String getPrice() { return price; }
    public String getPublishedAt() { return publishedAt; }
    public String getCreatedAt() { return createdAt; }
    public JSONArray getPictures() { return pictures; }
    public String getDiamond() { return diamond; }
    public String getTower() { return tower; }
}
