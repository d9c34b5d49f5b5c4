/*
 * Holds one ad of the user as fixed values: the constructor sets every field once and the getters
 * only read them back, with prices, dates, view count and status all kept as text rather than
 * numbers.
 */
package model;

/** One of the user's own ads as the "my ads" list shows it (MyAdsFragment builds it, MyAdsAdapter shows it). */
public class MyAd {
    private final int advertiseId;
    private final String title;
    private final String description;
    private final String image;
    private final String price;
    private final String createDate;
    private final String status;
    private final String totalView;
    /**
     * Kept beside the separate price, mortgagePrice and rentPrice texts; this class sets no rule
     * between the flag and which of them is filled.
     */
    private final boolean rent;
    private final String mortgagePrice;
    private final String rentPrice;
    private final int advertiseType;
    private final String paymentStatus;
    private final String expired;
    private final String updateDate;

    /**
     * Fifteen positional arguments, many of them adjacent Strings, so swapping two of them still
     * compiles; callers must keep this order, where mortgagePrice comes before rentPrice.
     */
    public MyAd(int advertiseId, String title, String description, String image, String price, String createDate,
                String status, String totalView, boolean rent, String mortgagePrice, String rentPrice,
                int advertiseType, String isPublish, String expired, String publishedAt) {
        this.advertiseId = advertiseId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.price = price;
        this.createDate = createDate;
        this.status = status;
        this.totalView = totalView;
        this.rent = rent;
        this.mortgagePrice = mortgagePrice;
        this.rentPrice = rentPrice;
        this.advertiseType = advertiseType;
        // The isPublish argument lands in paymentStatus, which getPaymentStatus returns.
        this.paymentStatus = isPublish;
        this.expired = expired;
        // The publishedAt argument lands in updateDate, which getUpdateDate returns.
        this.updateDate = publishedAt;
    }

    public int getAdvertiseId() { return advertiseId; }
    public String getTitle() { return title; }
    public String getDescription() { return description; }
    public String getImage() { return image; }
    public String getPrice() { return price; }
    public String getCreateDate() { return createDate; }
    public String getStatus() { return status; }
    public String getTotalView() { return totalView; }
    public boolean isRent() { return rent; }
    public String getMortgagePrice() { return mortgagePrice; }
    public String getRentPrice() { return rentPrice; }
    /** is_publish: "1" once paid. */
    public String getPaymentStatus() { return paymentStatus; }
    public String getExpired() { return expired; }
    /** published_at. */
    public String getUpdateDate() { return updateDate; }
}
