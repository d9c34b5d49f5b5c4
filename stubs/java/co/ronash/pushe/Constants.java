// Stands in for the Pushe SDK's (co.ronash.pushe, not served) string table. In the SDK these calls turn its hidden
// strings back into text; the project's copy of the SDK code hides them (every argument is blank). This stand-in
// decodes nothing: it hands back what it is given.
package co.ronash.pushe;

public final class Constants {
    public static String a(String value) {
        return value;
    }

    public static String get(String value) {
        return value;
    }
}
