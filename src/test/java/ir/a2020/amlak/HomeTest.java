/*
 * Robolectric tests for the launch hand-off from SplashActivity, the tabs and back handling of
 * HomeActivity, and the ad feed of HomeFragment, run against the stub server. The server and the
 * static HomeActivity.accessToken are reset around each test. The helpers read the feed without a
 * real layout. rows binds each adapter position to a new view holder, row finds an ad by title,
 * and logCount counts server log lines holding a text, which measures how many page requests were
 * sent. waitFor polls by advancing the main looper. Some tests drive HomeListAdapter and
 * HomeAdapter directly with data that MyAdsFixture reads from the server.
 */
package ir.a2020.amlak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.NetworkDispatcher;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.banner.HomeListAdapter;
import app.home.HomeAdapter;
import app.util.AppUtils;
import ir.a2020.amlak.Fragments.Home.HomeFragment;
import ir.a2020.amlak.Activitys.SearchActivity;
import ir.a2020.amlak.Fragments.MyAds.MyAdsFixture;
import model.AdItem;
import model.Property;
import prefs.PrefsHelper;
import stub.TestServer;

/** Start, the home shell and the home feed, against the stub server (its seed: 4 ads in city "2", none in "99"). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    static {
        TestServer.baseUrl();
    }

    /**
     * Runs both before and after each test, so no test inherits or leaves server state or a token.
     */
    @Before
    @After
    public void reset() {
        TestServer.reset();
        HomeActivity.accessToken = "false";
    }

    /**
     * waitFor differs from await: it stops polling at the 10 s deadline and then asserts the
     * condition once more.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each turn moves the looper clock 50 ms, so tasks posted with a delay also run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static HomeActivity start() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recyclerView_Frg_G);
    }

    /** Each row of the list, bound by the app's adapter (null for a progress row). */
    static List<View> rows(Activity a) {
        RecyclerView.Adapter adapter = list(a).getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own new holder, so the list's own recycled views are not
            // read.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list(a), adapter.getItemViewType(i));
            adapter.bindViewHolder(h, i);
            // View type 1 is an ad row; any other type gives null, so the list's size always
            // equals the item count.
            rows.add(adapter.getItemViewType(i) == 1 ? h.itemView : null);
        }
        return rows;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static View row(Activity a, String title) {
        // Rows that are null are skipped; when no title matches, the test fails.
        for (View r : rows(a)) if (r != null && text(r, R.id.item_homeTitle).equals(title)) return r;
        throw new AssertionError("no row " + title);
    }

    static int logCount(String part) {
        int n = 0;
        // The log is copied before it is counted.
        for (String line : new ArrayList<>(TestServer.log())) if (line.contains(part)) n++;
        return n;
    }

    static void feedShown(Activity a) throws InterruptedException {
        // The seed has four ads in city "2", and a non-null fourth row means the last item is an
        // ad, not a progress row.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 4 && rows(a).get(3) != null);
    }

    @Test
    public void launcherHandsOnToHome() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The app's launcher intent must point at SplashActivity.
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals(HomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void feedSettingsAndBanners() throws Exception {
        HomeActivity a = start();
        feedShown(a);
        View office = row(a, "دفتر اداری ۱۲۰ متری");
        assertEquals("قیمت: ", text(office, R.id.item_lblPrice));
        // The price is shown with comma thousand separators.
        assertEquals("4,500,000,000", text(office, R.id.item_homePrice));
        assertEquals("در ", text(office, R.id.item_AdvertiseLimitedArea).substring(0, 3));
        // Either of the two recent-time forms is accepted, with its exact spacing.
        assertTrue(text(office, R.id.item_homeTime).matches(" دقایقی پیش |\\d+ دقیقه پیش ")); // published minutes ago
        View rent = row(a, "اجاره آپارتمان دو خوابه");
        assertEquals("اجاره: ", text(rent, R.id.item_lblPrice));
        assertEquals("5,000,000", text(rent, R.id.item_homePrice));
        // A rent ad shows the rent as its price and shows the mortgage row as well.
        assertEquals("200,000,000", text(rent, R.id.item_homeMortgagePrice));
        assertEquals(View.VISIBLE, rent.findViewById(R.id.item_RelMortgagePrice).getVisibility());

        // settings: the notice, the prices for UpgradeAdsActivity; version "1" = installed, so no update dialog
        waitFor(() -> PrefsHelper.getInstance("pricePublish").contains("price_tower_publish"));
        assertEquals("20000", PrefsHelper.getInstance("pricePublish").getString("price_regist"));
        assertEquals("40000", PrefsHelper.getInstance("pricePublish").getString("price_tower_publish"));
        assertTrue(HomeFragment.scrollingText.getText().toString().startsWith("به سرور آزمایشی"));
        // No dialog of any kind has been shown.
        assertEquals(null, ShadowDialog.getLatestDialog());
        // banners: the slider gets the server's three pictures
        RecyclerView slider = a.findViewById(R.id.item_picker);
        waitFor(() -> slider.getAdapter() != null);
        assertEquals(View.VISIBLE, a.findViewById(R.id.FrgHome_RelSlider).getVisibility());
    }

    @Test
    public void updateDialogWhenServerVersionIsNewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The installed version code is lowered to 0, below the server's version, so the update
        // dialog must appear.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        start();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d.findViewById(R.id.dialogUp_bt_downloadSite));
        d.findViewById(R.id.bt_close).performClick();
        // The close button leaves the dialog showing.
        assertTrue(d.isShowing());
    }

    @Test
    public void sessionRestoreKeepsFreshLoginAndWipesExpiredOne() {
        PrefsHelper token = PrefsHelper.getInstance("PowerAppToken");
        // A session stamped now with a next-month expiry counts as fresh, and start() puts the
        // stored token into the static accessToken.
        token.putString("curentTime", AppUtils.getCurrentDateTime());
        token.putLong("expires", AppUtils.getNextMonthDate());
        token.putString("access_token", "tok1");
        PrefsHelper.getInstance("PowerPUserData").putString("UserId", "7");
        start();
        assertEquals("tok1", HomeActivity.accessToken);
        assertEquals("7", PrefsHelper.getInstance("PowerPUserData").getString("UserId"));

        // The static token is reset by hand, so the second start alone decides it.
        HomeActivity.accessToken = "false";
        // With this lower expiry the session counts as expired, so start() removes the token and
        // the user id.
        token.putLong("expires", 20000101L);
        start();
        assertEquals("false", HomeActivity.accessToken);
        assertFalse(PrefsHelper.getInstance("PowerAppToken").contains("access_token"));
        assertFalse(PrefsHelper.getInstance("PowerPUserData").contains("UserId"));
    }

    @Test
    public void tapsOpenDetailsSearchAndNewAd() throws Exception {
        HomeActivity a = start();
        feedShown(a);
        row(a, "دفتر اداری ۱۲۰ متری").findViewById(R.id.item_homeR).performClick();
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(AdDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("دفتر اداری ۱۲۰ متری", details.getStringExtra("AdvertiseTitle"));
        assertTrue(details.getIntExtra("AdvertiseId", 0) > 0);
        // The details screen is told it was opened from the home feed.
        assertEquals("HomeFragment", details.getStringExtra("passFrom"));

        a.findViewById(R.id.actDetailAd_LinSearch).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.frgHome_BtnSearch).performClick();
        // The search button opens the search screen with "from" set to "btnFilter".
        assertEquals("btnFilter", shadowOf(a).getNextStartedActivity().getStringExtra("from"));

        // the FAB: rules dialog first; "agree" stores the acceptance and opens the new-ad screen
        a.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.appcompat.app.AlertDialog rules = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button stores the acceptance flag in "PowrtPUserIsFirstLogin" and opens
        // NewAdActivity.
        rules.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("ir.a2020.amlak.NewAdRegistration.NewAdActivity",
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PrefsHelper.getInstance("PowrtPUserIsFirstLogin").getBoolean("isAcceptLaw"));
    }

    @Test
    public void tabsAndBack() throws Exception {
        HomeActivity a = start();
        a.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottomNavViewBar)
                .setSelectedItemId(R.id.navigation_category);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are shown and hidden rather than replaced: tag "1" is home and tag "2" is
        // category, and the category tab gives lastTabIndex 3.
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("2").isVisible());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        assertEquals(3, HomeActivity.lastTabIndex);
        // The first back from another tab returns to home.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("2").isHidden());
        a.onBackPressed();
        // On the home tab one back does not finish the activity; a second one does.
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void pagingStopsAtAnEmptyPage() throws Exception {
        // The baseline is taken before start(), so only this activity's page requests are counted.
        int before = logCount("advertises.php");
        HomeActivity a = start();
        feedShown(a);
        // page 1 holds all four ads, so the scroll listener asks for page 2, which is empty: paging ends there
        waitFor(() -> logCount("advertises.php") == before + 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A scroll and real waiting must not send a third request.
        list(a).scrollBy(0, 50);
        list(a).scrollToPosition(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before + 2, logCount("advertises.php"));
        assertEquals(4, list(a).getAdapter().getItemCount());
        // After paging ends no progress row is left in the list.
        assertTrue(rows(a).stream().allMatch(r -> r != null));
    }

    @Test
    public void newAdIsInTheHomeListAndSearchOnlyOncePaid() throws Exception {
        // The new ad for user 2 in city "2" is created unpaid, and its id comes from the reply's
        // "adv_info".
        int id = MyAdsFixture.post("API/api/add_advertise.php", "{\"AdvertiserId\":\"2\",\"city\":\"2\",\"AdvertiseCategoryId\":2,"
                + "\"AdvertiseTitle\":\"unpaid flat\",\"AdvertiseDescription\":\"-\"}").getJSONObject("adv_info").getInt("AdvertiseId");
        feedShown(start()); // the four seed ads alone
        assertEquals(0, searchFor("unpaid flat"));

        MyAdsFixture.publish("2", id);
        HomeActivity a = start();
        // Once published it is the fifth item in the feed.
        waitFor(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() == 5 && rows(a).get(4) != null);
        row(a, "unpaid flat");
        assertEquals(1, searchFor("unpaid flat"));
    }

    /** How many ads a text search on the search screen lists. */
    static int searchFor(String text) throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((SearchView) search.findViewById(R.id.frg_H_searchview1)).setQuery(text, true);
        // The search is done when its loading layout is gone; the result is the list's item count.
        waitFor(() -> search.findViewById(R.id.frgHome_RelLoadingA1).getVisibility() == View.GONE);
        return ((RecyclerView) search.findViewById(R.id.recyclerView_Frg_G1)).getAdapter().getItemCount();
    }

    @Test
    public void cityWithoutAdsShowsMessageAndRetryLoadsPageOne() throws Exception {
        // City "99" has no ads in the seed, so page 1 comes back empty and the message shows.
        PrefsHelper.getInstance("userCitydata").putString("myCityId", "99");
        HomeActivity a = start();
        TextView refresh = a.findViewById(R.id.ActRefral__txtRefreshLayout);
        waitFor(() -> refresh.getText().toString().equals("در شهر مورد نظر آگهی یافت  نشد"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.frgHome_RelRefreshLayout).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.FrgHome_RelWatermark).getVisibility());

        // The city changes before the retry click, so the retried page 1 request uses city "2".
        PrefsHelper.getInstance("userCitydata").putString("myCityId", "2");
        a.findViewById(R.id.frgHome_RelRefreshLayout).performClick();
        MyAdsFixture.assertNotRetriedAfterATimeout(a.getSupportFragmentManager().findFragmentByTag("1"));
        feedShown(a);
        assertEquals(View.GONE, a.findViewById(R.id.FrgHome_RelWatermark).getVisibility());
    }

    @Test
    public void recreationKeepsOneFragmentPerTab() {
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        c.get().<BottomNavigationView>findViewById(R.id.bottomNavViewBar).setSelectedItemId(R.id.navigation_category);
        shadowOf(Looper.getMainLooper()).idle();
        HomeActivity a = c.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the restored home fragment must not be joined by a second one.
        assertEquals(1, a.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment).count());
        a.<BottomNavigationView>findViewById(R.id.bottomNavViewBar).setSelectedItemId(R.id.navigation_home);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("1").isVisible());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("2").isHidden());
    }

    static long volleyThreads() {
        // Counts live Volley network threads, each of type NetworkDispatcher.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    /** The search screen's answers, as HomeFragment takes them: a cleared filter, then a filtered search that fails. */
    @Test
    public void filterAnswersReloadPageOneOrEmptyTheList() throws Exception {
        long threads = volleyThreads();
        int before = logCount("advertises.php");
        HomeActivity a = start();
        feedShown(a);
        waitFor(() -> logCount("advertises.php") == before + 2);
        HomeFragment home = (HomeFragment) a.getSupportFragmentManager().findFragmentByTag("1");
        // Request code 110 with isSearchFilterValue false means the filter was cleared; page 1
        // must be fetched again.
        home.onActivityResult(110, Activity.RESULT_OK, new Intent().putExtra("isSearchFilterValue", false));
        waitFor(() -> logCount("advertises.php") == before + 3); // page 1 again
        feedShown(a);
        assertEquals(4, list(a).getAdapter().getItemCount());
        // At most 8 new dispatcher threads: a new queue per page would go past this bound.
        assertTrue(volleyThreads() - threads <= 8); // the app's queue and the home tab's, not one per page

        Intent filter = new Intent().putExtra("isSearchFilterValue", true);
        // A filtered answer with every field empty.
        for (String k : new String[]{"_strAdvertiseCategoryId", "_strAdvertiseLimitedArea", "_strPrice1", "_strPrice2", "_strAreaSize1", "_strAreaSize2"})
            filter.putExtra(k, "");
        // The server is stopped so the filtered request fails; the finally block always restarts
        // it, even when a wait times out.
        TestServer.stop();
        try {
            home.onActivityResult(110, Activity.RESULT_OK, filter);
            waitFor(() -> a.findViewById(R.id.frgHome_RelRefreshLayout).getVisibility() == View.VISIBLE);
            // After the failure the list's rows are removed as well as its data.
            waitFor(() -> list(a).getChildCount() == 0); // the rows go with the list
        } finally {
            TestServer.restart();
        }
    }

    static void layOut(View row) {
        // Width is exactly 720 and height unbounded, and the layout gives the image views a real
        // size, which Glide waits for before loading into a view.
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 720, row.getMeasuredHeight());
    }

    /** A sale ad with no price, and a row bound again to an ad with fewer pictures (user 1's house has two, the office one). */
    @Test
    public void rowsShowNoPriceAsNegotiableAndNoPictureOfAnEarlierAd() throws Exception {
        HomeActivity a = start();
        JSONArray house = null, office = null;
        JSONArray mine = MyAdsFixture.myAds();
        for (int i = 0; i < mine.length(); i++) {
            if (mine.getJSONObject(i).getString("AdvertiseTitle").equals("خانه ویلایی حیاط دار")) house = mine.getJSONObject(i).getJSONArray("Pictures");
            if (mine.getJSONObject(i).getString("AdvertiseTitle").equals("دفتر اداری ۱۲۰ متری")) office = mine.getJSONObject(i).getJSONArray("Pictures");
        }
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        // The two items differ in the fifth argument, "null" against empty, and in their picture
        // arrays, and both must show the negotiable label.
        HomeListAdapter adapter = new HomeListAdapter(Arrays.asList(
                new AdItem(1, "t", "d", "ic_logo", "null", "", false, "0", "0", 1, "a", 1, house, "", "0", "0", ""),
                new AdItem(2, "t", "d", "ic_logo", "", "", false, "0", "0", 1, "a", 1, office, "", "0", "0", "")), a, null, rv);
        HomeListAdapter.ItemViewHolder h = (HomeListAdapter.ItemViewHolder) adapter.createViewHolder(rv, 1);
        layOut(h.itemView);
        // Glide's memory cache is cleared so the house's pictures start a new load instead of
        // showing at once from an earlier test.
        Glide.get(a).clearMemory();
        adapter.bindViewHolder(h, 0); // the house's two pictures start loading
        assertEquals("توافقی", h.priceView.getText().toString());
        adapter.bindViewHolder(h, 1); // the office, before they end
        assertEquals("توافقی", h.priceView.getText().toString());
        // The office's own picture reaches the first image.
        waitFor(() -> h.firstImage.getDrawable() instanceof BitmapDrawable);
        // The second image must not end up with the house's second picture once it loads;
        // MyAdsFixture.idleUntil returns false when it does not.
        assertFalse(MyAdsFixture.idleUntil(() -> h.secondImage.getDrawable() instanceof BitmapDrawable));

        HomeAdapter homes = new HomeAdapter(Arrays.asList(
                new Property("", "", "t", "d", "a", false, "0", "0", "1000", "", "", house, "0", "0"),
                new Property("", "", "t", "d", "a", false, "0", "0", "1000", "", "", office, "0", "0")), a, null);
        HomeAdapter.HomeViewHolder p = homes.createViewHolder(rv, 0);
        layOut(p.itemView);
        homes.bindViewHolder(p, 0);
        // This time the house's second picture has finished loading before the row is bound again.
        waitFor(() -> p.image2View.getDrawable() instanceof BitmapDrawable);
        homes.bindViewHolder(p, 1);
        // Binding the office, which has one picture, must drop the house's second picture that was
        // already shown.
        assertFalse(p.image2View.getDrawable() instanceof BitmapDrawable);
    }
}
