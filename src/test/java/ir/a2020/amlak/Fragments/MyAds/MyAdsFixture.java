package ir.a2020.amlak.Fragments.MyAds;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.TimeoutError;

import app.util.AppUtils;
import ir.a2020.amlak.HomeActivity;
import prefs.PrefsHelper;
import stub.TestServer;

/** Shared by the my-ads, manage and upgrade tests: the login as the login screen stores it, ads on the stub server. */
public final class MyAdsFixture {
    /** Seed user 1 of the stub server (an agency with three published ads). */
    public static final String USER = "1", PHONE = "09120000001", NAME = "رضا";
    /**
     * Ids of ads added by addAd, kept across tests until deleteCreated runs.
     */
    private static final List<Integer> created = new ArrayList<>();

    /** Writes the prefs and the token as UserLogin2Fragment does after a login. */
    public static void logIn() {
        logIn(USER);
    }

    public static void logIn(String userId) {
        // Both stores are cleared first so no key from an earlier login survives.
        PrefsHelper.getInstance("PowerPUserData").clear();
        PrefsHelper.getInstance("PowerAppToken").clear();
        PrefsHelper.getInstance("PowerPUserData").putBoolean("UserIsRegister", true);
        PrefsHelper.getInstance("PowerPUserData").putString("UserId", userId);
        PrefsHelper.getInstance("PowerPUserData").putString("UserUserName", PHONE);
        PrefsHelper.getInstance("PowerPUserData").putString("UserFullName", NAME);
        PrefsHelper.getInstance("PowerAppToken").putString("access_token", "tokenGets");
        PrefsHelper.getInstance("PowerAppToken").putLong("expires", AppUtils.getNextMonthDate());
        PrefsHelper.getInstance("PowerAppToken").putString("curentTime", AppUtils.getCurrentDateTime());
        HomeActivity.accessToken = "tokennnnnnnn";
    }

    /** Posts a new (unpaid) ad for USER in a city no other screen lists; removed again by {@link #deleteCreated}. */
    public static JSONObject addAd(String title) throws Exception {
        // This JSON is built with JSONObject, so titles are escaped. The ad stays unpaid because
        // it is never published.
        JSONObject ad = post("API/api/add_advertise.php", new JSONObject().put("AdvertiserId", USER).put("city", "77")
                .put("AdvertiseCategoryId", 2).put("AdvertiseTitle", title).put("AdvertiseDescription", "desc " + title)
                .put("AdvertiseType", 1).put("Price", 2500000).put("AreaSize", 90).put("NumberOfRooms", 2).toString())
                .getJSONObject("adv_info");
        // Recorded so deleteCreated can remove it after the test.
        created.add(ad.getInt("AdvertiseId"));
        return ad;
    }

    /** Pays for the ad's publication (PaymentFor 6) on the payment page, so that the public lists hold it. */
    public static void publish(String userId, int adId) throws Exception {
        // Payments count as paid only for this one page load. finally resets that so later payment
        // tests see unpaid.
        TestServer.setPaymentsPaid(true);
        try {
            String back = paymentRedirect(TestServer.baseUrl() + "payment.php?UserId=" + userId + "&&AdvertiseId=" + adId + "&&PaymentFor=6");
            // Any redirect other than the success address fails the caller.
            if (!back.startsWith("amlak://payment?paystatus=success")) throw new AssertionError("unpaid");
        } finally {
            TestServer.setPaymentsPaid(false);
        }
    }

    /** Opens the payment page as the browser does and returns the address its redirect sends the user to. */
    public static String paymentRedirect(String pageUrl) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(pageUrl).openConnection();
        // Without this HttpURLConnection would follow the 302 and the Location header would be
        // lost.
        c.setInstanceFollowRedirects(false);
        // The page must answer with a redirect, never with a page of its own.
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** USER's ads as my_advertises.php lists them now. */
    public static JSONArray myAds() throws Exception {
        return new JSONArray(postRaw("API/api/my_advertises.php", "{\"user_id\":\"" + USER + "\"}"));
    }

    /**
     * Null when USER's current list has no ad with this id, for example after it was deleted.
     */
    public static JSONObject myAd(int id) throws Exception {
        JSONArray list = myAds();
        for (int i = 0; i < list.length(); i++)
            if (list.getJSONObject(i).getInt("AdvertiseId") == id) return list.getJSONObject(i);
        return null;
    }

    /**
     * Ads a test already deleted are skipped, so none is deleted twice. The list is cleared only
     * when every delete succeeded.
     */
    public static void deleteCreated() throws Exception {
        for (int id : created)
            if (myAd(id) != null)
                post("API/api/delete_advertise.php", "{\"AdvertiseId\":" + id + ",\"UserId\":\"" + USER + "\",\"DeleteReason\":\"test cleanup\"}");
        created.clear();
    }

    public static JSONObject post(String path, String json) throws Exception {
        return new JSONObject(postRaw(path, json));
    }

    /**
     * For an error status getInputStream throws, so server errors surface as exceptions.
     */
    private static String postRaw(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.baseUrl() + path).openConnection();
        // setDoOutput turns the request into a POST.
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(UTF_8));
        return new String(c.getInputStream().readAllBytes(), UTF_8);
    }

    /** Runs the main looper (Volley answers are delivered there) until the condition holds; false on timeout. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Ten seconds of wall-clock time, polling every 10 ms.
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            // idle runs only tasks already due and does not advance the looper clock.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        }
        return false;
    }

    /** Fails unless the first request pending on the screen's requestQueue gives up after a timeout. */
    public static void assertNotRetriedAfterATimeout(Object screen) throws Exception {
        // getDeclaredField finds requestQueue only when the screen's own class declares it, not a
        // superclass.
        Field field = screen.getClass().getDeclaredField("requestQueue");
        field.setAccessible(true);
        List<Request<?>> pending = new ArrayList<>();
        ((RequestQueue) field.get(screen)).cancelAll(r -> {
            pending.add(r); // only looked at, not cancelled
            return false;
        });
        try {
            // A policy with no retries left rethrows the error. One that would retry returns
            // normally and reaches fail. At least one request must be pending, or get(0) throws.
            pending.get(0).getRetryPolicy().retry(new TimeoutError());
            fail("retried after a timeout");
        } catch (TimeoutError expected) {
        }
    }

    /**
     * Substring match against every line of the server log.
     */
    public static boolean serverLogHas(String text) {
        for (String line : TestServer.log()) if (line.contains(text)) return true;
        return false;
    }
}
