/*
 * Builds every server address once, when the class is first loaded, by joining baseUrl with fixed
 * paths. Many names are aliases holding the same string, so changing a source field changes its
 * aliases too.
 */
package config;

/**
 * Addresses of the app's server. Every address hangs off one setting, {@link #baseUrl}: the system
 * property {@code amlak.baseUrl}, by default the stub server on this machine (see README).
 */
public class ApiConfig {

    /**
     * Read once during class initialization; setting the property later has no effect on any
     * address.
     */
    public static final String baseUrl = System.getProperty("amlak.baseUrl", "http://127.0.0.1:8080/");
    public static final String BASE_URL = baseUrl;
    public static final String ipBaseUrl = baseUrl;

    /**
     * Host plus port: the part between "//" and the next "/". A base that isn't a valid URI throws
     * during class initialization.
     */
    public static final String host = java.net.URI.create(baseUrl).getAuthority();
    public static final String hostName = host;
    public static final String hostHeader = host;
    /**
     * These literals are compile-time constants, so code that reads them takes their value when it
     * is compiled. Changing one means rebuilding that code.
     */
    public static final boolean useLocalServer = false;
    public static final boolean useIpAddress = false;
    public static final boolean useEncryption = false;
    public static final String configValue = "amlak";

    public static final String imageBaseUrl = baseUrl;
    public static final String IMAGE_URL_PREFIX = baseUrl;
    public static final String IMAGE_BASE_URL = baseUrl;
    /** Stands for the media host that replaces "~" in "~/..." picture paths (no trailing slash). */
    public static final String MEDIA_URL = baseUrl.substring(0, baseUrl.length() - 1);

    /**
     * Every absolute address below except PAYMENT_URL sits under baseUrl + "API/api/". This relies
     * on baseUrl ending in "/": for example, a base ending ":8080/" gives
     * ":8080/API/api/settings.php".
     */
    private static final String API = baseUrl + "API/api/";
    public static final String serverUrl = API + "settings.php";
    /**
     * A relative path with no base; the caller must join it to one.
     */
    public static final String bannersPath = "API/api/banners.php";
    public static final String getAdvertisesUrl = API + "advertises.php";
    public static final String apiUrl = getAdvertisesUrl;
    public static final String searchAdvertisesUrl = API + "search.php";
    public static final String SEARCH_URL = searchAdvertisesUrl;
    public static final String logErrorUrl = API + "log_error.php";
    public static final String REPORT_LOG_URL = logErrorUrl;
    public static final String SELLER_INFO_URL = API + "seller_info.php";
    public static final String ADVERTISE_DETAIL_URL = API + "advertise_detail.php";
    public static final String SET_BOOKMARK_URL = API + "set_bookmark.php";
    public static final String DELETE_BOOKMARK_URL = API + "delete_bookmark.php";
    public static final String BOOKMARKS_URL = API + "Bookmarks";
    public static final String ADVERTISE_REPORTS_URL = API + "advertise_reports.php";
    public static final String ADVERTISE_VIEWS_URL = API + "advertise_views.php";
    public static final String advertisesUrl = API + "my_advertises.php";
    public static final String deleteAdUrl = API + "delete_advertise.php";
    public static final String sendSmsUrl = API + "send_sms.php";
    public static final String registerUrl = API + "register.php";
    public static final String loginUrl = API + "login.php";
    public static final String INVITE_INFO_URL = API + "invite_info.php";
    public static final String GIFT_CODE_URL = API + "gift_code.php";
    /**
     * Sits under baseUrl directly, not under the API folder.
     */
    public static final String PAYMENT_URL = baseUrl + "payment.php";
    public static final String ADD_ADVERTISE_URL = API + "add_advertise.php";
    public static final String EDIT_ADVERTISE_URL = API + "edit_advertise.php";
    public static final String DELETE_IMAGES_URL = API + "delete_images.php";
}
