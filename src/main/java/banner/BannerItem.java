/*
 * Immutable slide data: title and description resource IDs, a picture address and a position. Only
 * the address has a getter.
 */
package banner;

/** One picture of the home banner slider. */
public class BannerItem {
    private final int titleRes;
    private final int descRes;
    private final String imageUrl;
    private final int position;

    public BannerItem(int titleRes, int descRes, String imageUrl, int position) {
        this.titleRes = titleRes;
        this.descRes = descRes;
        this.imageUrl = imageUrl;
        this.position = position;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
