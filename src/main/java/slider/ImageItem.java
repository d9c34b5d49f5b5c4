package slider;

/** One picture as the full-screen viewer shows it. */
public class ImageItem {
    private final String url;

    /**
     * Only the URL is stored; getUrl gives it back.
     */
    public ImageItem(String url, String description, int position) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
