package slider;

/** One picture of an ad's slider. */
public class SliderItem {
    /**
     * PictureSliderAdapter loads this with Glide for each page.
     */
    public String imageUrl;
}
