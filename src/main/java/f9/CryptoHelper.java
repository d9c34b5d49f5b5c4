package f9;

/** Turns a banner address into what Glide loads when ApiConfig.useEncryption is on. */
public class CryptoHelper {
    public static Object convert(String url) {
        // Returns the same String; the Object type lets Glide take it as a model.
        return url;
    }
}
