package model;

/**
 * One picture of the new-ad form: a local file path or a picture URL, with the server's picture id
 * and title (0 and null for a picture not uploaded yet).
 */
public class ImageItem {
    /**
     * A local path or a URL in one string; nothing marks which.
     */
    public String url;
    public int id;
    public String title;
}
