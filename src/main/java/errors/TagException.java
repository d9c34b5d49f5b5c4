package errors;

// A tag that can't be one (empty).
public class TagException extends Exception {
    public TagException(String message) {
        // Checked, so code that can reject a tag must declare it.
        super(message);
    }
}
