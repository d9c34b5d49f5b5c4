/*
 * These tests cover the ad details screen against the stub server: the picture slider and viewer,
 * the agency block, similar ads, calling, sharing, view counting, bookmarks and reports. Most
 * tests open the screen through open(), which waits until the screen's advertiseId matches the
 * requested ad, and then act through click(), which idles the main looper before and after each
 * tap. The stub's state is shared across tests, so ads created here are deleted again, view counts
 * are compared with a baseline read from the server, and the log is searched only after its length
 * at the start.
 */
package ir.a2020.amlak;

import static ir.a2020.amlak.Fragments.MyAds.MyAdsFixture.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import dao.AdViewDb;
import entity.AdViewRecord;
import ir.a2020.amlak.Activitys.RealEstateAgentActivity;
import ir.a2020.amlak.Fragments.MyAds.MyAdsFixture;
import ir.a2020.amlak.Fragments.User.BookMarkActivity;
import prefs.PrefsHelper;
import stub.TestServer;

/** Ad details (slider, viewer, agency, similar ads, call, share), view counting, bookmarks, reports. */
@RunWith(RobolectricTestRunner.class)
public class AdDetailsActivityTest {
    static {
        TestServer.baseUrl();
    }

    // Seed ads of the stub server: 2 = rent apartment, 3 = agency office, 5 = agency apartment (2 pictures).
    private static final int RENT_AD = 2, OFFICE_AD = 3, APARTMENT_AD = 5;

    @Before
    public void loggedOut() {
        // Each test starts logged out. The bookmark test logs in by writing a UserId back and
        // setting a token.
        PrefsHelper.getInstance("PowerPUserData").clear();
        HomeActivity.accessToken = "false";
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void detailsShowSliderViewerAgencySimilarAdsCallAndShare() throws Exception {
        // The seed has no two ads alike: a similar one is added for this test and deleted after it.
        int similarId = post("API/api/add_advertise.php", "{\"AdvertiserId\":\"2\",\"city\":\"2\",\"AdvertiseCategoryId\":2,"
                + "\"AdvertiseTitle\":\"similar flat\",\"AdvertiseLimitedArea\":\"north\"}").getJSONObject("adv_info").getInt("AdvertiseId");
        // Publishing the added ad lets it be listed among the similar ads.
        MyAdsFixture.publish("2", similarId);
        AdDetailsActivity a;
        // The added ad is deleted right after the screen opens, and the deletion sits in finally
        // so a failed open cannot leave it on the shared stub.
        try {
            a = open(details(APARTMENT_AD, "HomeFragment"));
        } finally {
            post("API/api/delete_advertise.php", "{\"AdvertiseId\":" + similarId + ",\"UserId\":\"2\",\"DeleteReason\":\"test\"}");
        }
        assertEquals("آپارتمان نوساز سه خوابه", a._txtAdvertiseTitle.getText().toString());
        assertEquals("فروش آپارتمان", a._txtAdvertiseCategoryId.getText().toString());
        // The price is shown grouped by thousands with commas.
        assertEquals("3,800,000,000", a._txtPrice.getText().toString());

        ViewPager pager = a.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Tapping the first slider page opens the full-size viewer in a dialog, and findPager
        // locates its pager inside the dialog's window.
        pager.getChildAt(0).performClick();
        ViewPager viewer = findPager(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, viewer.getAdapter().getCount());
        // the first page shows the first picture, stubs/images/ad_apartment.png
        waitFor(() -> viewer.getChildCount() > 0 && ((ImageView) viewer.getChildAt(0)).getDrawable() instanceof BitmapDrawable);
        // The colour of one pixel tells which picture the first page shows. NATIVE graphics mode
        // makes decoded bitmaps hold real pixels, which this check relies on.
        assertEquals(0xFF00897B, ((BitmapDrawable) ((ImageView) viewer.getChildAt(0)).getDrawable()).getBitmap().getPixel(0, 0));
        ShadowDialog.getLatestDialog().dismiss();

        assertEquals(View.VISIBLE, a.realEstateLayoutParent.getVisibility());
        assertEquals("املاک آفتاب", a.agencyTitle.getText().toString());
        click(a.realEstateLayout);
        Intent agent = shadowOf(a).getNextStartedActivity();
        assertEquals(RealEstateAgentActivity.class.getName(), agent.getComponent().getClassName());
        // The agency id travels as the string "1", not as an int extra.
        assertEquals("1", agent.getStringExtra("agentId"));

        RecyclerView similar = a.findViewById(R.id.actDet_RecyclRelatedAdvertises);
        // Similar ads are loaded asynchronously, so the test waits for a row before tapping it.
        waitFor(() -> similar.getChildCount() > 0);
        click(similar.getChildAt(0));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("AdDetailsActivity", next.getStringExtra("passFrom"));
        assertEquals("similar flat", ((TextView) similar.getChildAt(0).findViewById(R.id.itemAd_title)).getText().toString());

        click(a.findViewById(R.id.actDet_btnCallAmlak));
        // Calling starts an intent with a tel: URI for the agency's number.
        assertEquals("tel:09120000001", shadowOf(a).getNextStartedActivity().getData().toString());
        click(a.actDet_btnShare);
        // Sharing goes through a chooser, which carries the actual share intent in EXTRA_INTENT.
        Intent share = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text ends with a link to the ad's page on the server, on its own line.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + TestServer.baseUrl() + "advers/5/"));
    }

    @Test
    public void viewIsCountedOncePer24HoursAndPosted() throws Exception {
        // The baseline is read from the server because other tests also open this ad.
        int views = totalViews(RENT_AD);
        open(details(RENT_AD, "HomeFragment"));
        waitFor(() -> totalViews(RENT_AD) == views + 1);

        AdViewDb db = new AdViewDb(RuntimeEnvironment.getApplication());
        // Sets the stored time of the last view to 23 hours ago, so this open must not be counted;
        // 25 hours ago later must be counted.
        db.update(new AdViewRecord(RENT_AD, hoursAgo(23)));
        open(details(RENT_AD, "HomeFragment"));
        // Idles for a fixed 500 ms because the test expects nothing to change and so has no
        // condition to wait for.
        idle(500);
        assertEquals(views + 1, totalViews(RENT_AD));

        db.update(new AdViewRecord(RENT_AD, hoursAgo(25)));
        open(details(RENT_AD, "HomeFragment"));
        waitFor(() -> totalViews(RENT_AD) == views + 2);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bookmarkIsSetListedAndRemoved() {
        PrefsHelper.getInstance("PowerPUserData").putString("UserId", "2");
        HomeActivity.accessToken = "tokennnnnnnn";
        int views = totalViews(OFFICE_AD);
        AdDetailsActivity a = open(details(OFFICE_AD, "HomeFragment"));
        waitFor(() -> totalViews(OFFICE_AD) == views + 1); // a logged-in view is posted too
        assertEquals("بله", a._txtIsOfficialDocument.getText().toString());
        assertFalse(a.isBookmarked);
        // The icon is compared by the colour it draws at its centre, because the state shows only
        // in the drawn colour.
        assertEquals(a.getColor(R.color.det_bookmark_off), centre(a._btnBookmark.getDrawable()));
        click(a._btnBookmark);
        waitFor(() -> a.isBookmarked);
        assertEquals(a.getColor(R.color.det_bookmark_on), centre(a._btnBookmark.getDrawable()));
        click(a._btnBookmark); // removal in the same visit uses the id from the set reply
        waitFor(() -> !a.isBookmarked);
        click(a._btnBookmark);
        waitFor(() -> a.isBookmarked);

        // The bookmark list is built and kept through its controller so that it can be paused and
        // resumed later.
        ActivityController<BookMarkActivity> list = Robolectric.buildActivity(BookMarkActivity.class).setup();
        RecyclerView rows = list.get().findViewById(R.id.actBookMark_recycler);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("دفتر اداری ۱۲۰ متری", ((TextView) rows.getChildAt(0).findViewById(R.id.itemAd_title)).getText().toString());
        click(rows.getChildAt(0));
        Intent next = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("BookMarkActivity", next.getStringExtra("passFrom"));
        assertEquals(OFFICE_AD, next.getIntExtra("AdvertiseId", 0));

        AdDetailsActivity fromList = open(next);
        // A screen opened from the list knows that the ad is bookmarked as soon as it has loaded.
        assertTrue(fromList.isBookmarked);
        click(fromList._btnBookmark);
        waitFor(() -> !fromList.isBookmarked);
        // Pausing and resuming makes the list fetch again, which now shows the empty notice and no
        // rows.
        list.pause().resume();
        waitFor(() -> list.get().findViewById(R.id.actBookMark_txtEmpty).getVisibility() == View.VISIBLE);
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void reportIsPosted() {
        AdDetailsActivity a = open(details(APARTMENT_AD, "HomeFragment"));
        // Only log entries written after this point are searched for the report.
        int before = TestServer.log().size();
        click(a.findViewById(R.id.actDet_btnReport));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Pressing the dialog's positive button is what sends the report.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> TestServer.log().subList(before, TestServer.log().size()).stream()
                .anyMatch(l -> l.startsWith("report on ad 5 ")));
    }

    @Test
    public void pricesAreNegotiableRawOrGrouped() throws Exception {
        AdDetailsActivity a = Robolectric.buildActivity(AdDetailsActivity.class).setup().get();
        // Reflection calls the private initResponseData to fill the fields straight from JSON,
        // without a server reply.
        Method fill = AdDetailsActivity.class.getDeclaredMethod("initResponseData", JSONObject.class);
        fill.setAccessible(true);
        fill.invoke(a, new JSONObject("{\"AdvertiseCategoryId\":2,\"AreaSize\":100,\"Price\":2500000}"));
        assertEquals("2,500,000", a._txtPrice.getText().toString());
        // 2,500,000 divided by an area of 100 gives 25,000 per metre, shown with a trailing space
        // after the unit.
        assertEquals("25,000 تومان ", a._txtAreaSizePrice.getText().toString());
        fill.invoke(a, new JSONObject("{\"Price\":0}"));
        // A price of 0 shows the fixed negotiable word instead of a number.
        assertEquals("توافقی", a._txtPrice.getText().toString());
        fill.invoke(a, new JSONObject("{\"Price\":500}"));
        // 500 has fewer than four digits, so no separator is added.
        assertEquals("500", a._txtPrice.getText().toString());
        // Category 8 shows the mortgage and rent prices and hides the sale price row.
        fill.invoke(a, new JSONObject("{\"AdvertiseCategoryId\":8,\"MortgagePrice\":0,\"RentPrice\":1500000}"));
        assertEquals("توافقی", a._txtMortgagePrice.getText().toString());
        assertEquals("1,500,000", a._txtRentPrice.getText().toString());
        assertEquals(View.GONE, a.lin_price.getVisibility());
        // above the int range
        fill.invoke(a, new JSONObject("{\"AdvertiseCategoryId\":10,\"MortgagePrice\":3000000000,\"RentPrice\":2500000000}"));
        assertEquals("3,000,000,000", a._txtMortgagePrice.getText().toString());
        assertEquals("2,500,000,000", a._txtRentPrice.getText().toString());
    }

    @Test
    public void detailsStillArriveWhenTheUserLeftWhileTheyLoaded() {
        // no idling between the start and the stop: the answer can't be delivered before the home button
        ActivityController<AdDetailsActivity> c = Robolectric.buildActivity(AdDetailsActivity.class,
                details(RENT_AD, "HomeFragment")).create().start().resume().pause().stop();
        idle(300);
        // After the restart the loaded details must still show, and the no-internet layout must
        // stay hidden.
        c.restart().start().resume();
        waitFor(() -> c.get().advertiseId == RENT_AD);
        waitFor(() -> c.get().findViewById(R.id.layout_no_internet).getVisibility() == View.GONE);
    }

    private static Intent details(int adId, String passFrom) {
        // The extras are the ones the screen's callers pass; the title is empty and is filled from
        // the reply.
        return new Intent(RuntimeEnvironment.getApplication(), AdDetailsActivity.class)
                .putExtra("AdvertiseTitle", "").putExtra("AdvertiseId", adId).putExtra("passFrom", passFrom);
    }

    /** Starts the screen as its callers do and waits until the ad's details are shown. */
    private static AdDetailsActivity open(Intent intent) {
        AdDetailsActivity a = Robolectric.buildActivity(AdDetailsActivity.class, intent).setup().get();
        // advertiseId matches the requested ad only once the details reply has been applied.
        waitFor(() -> a.advertiseId == intent.getIntExtra("AdvertiseId", -1));
        return a;
    }

    /** The colour that the drawable shows at its centre, as drawn. */
    private static int centre(Drawable d) {
        // Draws the drawable at 24 by 24 pixels and samples pixel 12,12, the centre.
        Bitmap bitmap = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, 24, 24);
        d.draw(new Canvas(bitmap));
        return bitmap.getPixel(12, 12);
    }

    private static ViewPager findPager(View v) {
        // Searches depth first and returns the first pager it finds, or null if there is none.
        if (v instanceof ViewPager) return (ViewPager) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ViewPager p = findPager(((android.view.ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    private static void click(View v) {
        // The first idle runs any pending debouncer re-enable so the tap is not dropped; the
        // second runs what the tap posted.
        idle(0);
        v.performClick();
        idle(0);
    }

    private static String hoursAgo(int hours) {
        // The stored time has minute precision in the form yyyyMMddHHmm; 3_600_000L keeps the
        // millisecond sum in long arithmetic.
        return new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis() - hours * 3_600_000L));
    }

    private static int totalViews(int adId) {
        try {
            // The checked exception is wrapped so that this can be called inside BooleanSupplier
            // lambdas.
            return post("API/api/advertise_detail.php", "{\"advertise_id\":" + adId + "}").getInt("TotalView");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The loop runs at least once, so idle(0) idles the looper exactly one time; sleep always
        // returns true, so only the clock ends the loop.
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (System.currentTimeMillis() < end && sleep());
    }

    private static void waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each round, so a condition that never holds fails
            // with "timed out" after 10 seconds.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so that the interruption is not lost, and the wait
            // goes on.
            Thread.currentThread().interrupt();
        }
        return true;
    }
}
