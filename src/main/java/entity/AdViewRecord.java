package entity;

/** When this device last counted a view of an ad; the date is "yyyyMMddHHmm". */
public class AdViewRecord {
    private final int adId;
    private final String dateView;

    /**
     * The date is stored as given; its format is not checked here.
     */
    public AdViewRecord(int adId, String dateView) {
        this.adId = adId;
        this.dateView = dateView;
    }

    public int getAdId() {
        return adId;
    }

    public String getDateView() {
        return dateView;
    }
}
