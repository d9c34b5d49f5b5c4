/*
 * Robolectric tests for the category screens, run against the stub HTTP server that TestServer
 * starts. The tests seed paid ads through MyAdsFixture, then open the list screen by a tile click
 * or by an intent carrying catId. They wait with await until the RecyclerView adapter reaches an
 * expected count. Outages are simulated by stopping the stub server and restarting it in a finally
 * block, so later tests find it running again. The refresh listener is read by reflection from
 * SwipeRefreshLayout's private mListener field and called directly, with no swipe gesture.
 */
package ir.a2020.amlak.Fragments.Category;

import static ir.a2020.amlak.Activitys.SearchTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.AppUtils;
import ir.a2020.amlak.Activitys.SelectCategoryActivity;
import ir.a2020.amlak.Fragments.MyAds.MyAdsFixture;
import ir.a2020.amlak.R;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.TestServer;

/** Browse by category (CategoryFragment, DetailAdCategoryActivity) and pick one (SelectCategoryActivity). */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    static { TestServer.baseUrl(); }

    /** Posts an ad to the stub server the way the new-ad upload does (JSON form) and pays for its publication. */
    static void postAd(int category, String title) throws Exception {
        // The reply's adv_info.AdvertiseId is passed to publish for user 2, which throws "unpaid"
        // unless the payment redirect reports success, so each seeded ad reaches the public
        // category list.
        MyAdsFixture.publish("2", MyAdsFixture.post("API/api/add_advertise.php", "{\"AdvertiserId\":\"2\",\"AdvertiseCategoryId\":"
                + category + ",\"AdvertiseTitle\":\"" + title + "\",\"AdvertiseDescription\":\"-\",\"AdvertiseLimitedArea\":\"مرکز\","
                + "\"Price\":1000000}").getJSONObject("adv_info").getInt("AdvertiseId"));
    }

    @Test
    public void categoryTileOpensItsAdsTwentyAPage() throws Exception {
        // 21 ads make one full page of 20 plus one row on page 2, so the count goes from 20 to 21
        // once page 2 loads.
        for (int i = 1; i <= 21; i++) postAd(18, "دفتر کار " + i);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its tile views exist before findViewById
        // below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new CategoryFragment()).commitNow();
        host.findViewById(R.id.frg0_Lin18).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailAdCategoryActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(18, open.getIntExtra("catId", 0));

        DetailAdCategoryActivity category = Robolectric.buildActivity(DetailAdCategoryActivity.class, open).setup().get();
        RecyclerView list = category.findViewById(R.id.actBookmark_recyclerView);
        // The first load holds exactly one page, so 20 of the 21 seeded ads.
        await(() -> list.getAdapter().getItemCount() == 20);
        // scrolling to the end asks for page 2; when that fails, the next scroll to the end asks again
        TestServer.stop();
        try {
            // Showing the last row of page 1 triggers the page 2 request, which fails while the
            // server is down; idleFor lets that failure reach the main looper.
            list.scrollToPosition(19);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The wait ends once the loading row is gone again after the failure.
            await(() -> !hasPlaceholder(list));
        } finally {
            // Restarting in finally keeps the server up for later tests even if an assertion above
            // throws.
            TestServer.restart();
        }
        // Moving 50 pixels up and back down crosses the end of the list again, which is what asks
        // for page 2 a second time.
        list.scrollBy(0, -50);
        list.scrollBy(0, 50);
        // 20 + 1 = 21 rows with no loading row left means the retried page 2 arrived.
        await(() -> list.getAdapter().getItemCount() == 21 && !hasPlaceholder(list));

        // pull-to-refresh starts again from page 1
        SwipeRefreshLayout swipe = category.findViewById(R.id.actBookmark_SwipeR_layout);
        // The listener is private in SwipeRefreshLayout, so it is taken by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // Reads the screen's requestQueue and checks that the first pending request gives up on a
        // TimeoutError instead of retrying.
        MyAdsFixture.assertNotRetriedAfterATimeout(category);
        // The refresh drops page 2, so the count falls back from 21 to 20.
        await(() -> list.getAdapter().getItemCount() == 20 && !swipe.isRefreshing());
    }

    @Test
    public void categoryListRefreshedAfterAnOutageShowsItsRows() throws Exception {
        // With the server down, the first load fails and the screen shows its
        // ActDADCat_RelRefreshLayout.
        TestServer.stop();
        DetailAdCategoryActivity category;
        try {
            category = Robolectric.buildActivity(DetailAdCategoryActivity.class, new Intent().putExtra("catId", 2)).setup().get();
            await(() -> category.findViewById(R.id.ActDADCat_RelRefreshLayout).getVisibility() == View.VISIBLE);
        } finally {
            TestServer.restart();
        }
        RecyclerView list = category.findViewById(R.id.actBookmark_recyclerView);
        // Requests logged before the refresh are skipped, so the count below only sees the
        // refresh's own calls.
        int requests = TestServer.log().size();
        SwipeRefreshLayout swipe = category.findViewById(R.id.actBookmark_SwipeR_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // page 1, then page 2 (past the end) as the list reaches its end
        await(() -> TestServer.log().subList(requests, TestServer.log().size()).stream()
                .filter(l -> l.startsWith("POST API/api/advertises.php")).count() >= 2 && !hasPlaceholder(list));
        // One more second of main looper time lets any late reply land before the final checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getAdapter().getItemCount() > 0);
        // A successful refresh hides the outage layout again.
        assertEquals(View.GONE, category.findViewById(R.id.ActDADCat_RelRefreshLayout).getVisibility());
    }

    /**
     * Any view type other than 1 counts as a placeholder, such as the loading row shown while a
     * page is fetched.
     */
    private static boolean hasPlaceholder(RecyclerView list) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) != 1) return true;
        return false;
    }

    @Test
    public void emptyCategoryShowsNoAdsDialogThatCloses() throws Exception {
        // Expects catId 19 to get no ads from the stub server.
        DetailAdCategoryActivity category = Robolectric.buildActivity(DetailAdCategoryActivity.class,
                new Intent().putExtra("catId", 19)).setup().get();
        await(() -> AppUtils.dialog != null && AppUtils.dialog.isShowing());
        assertEquals("یافت نشد", ((TextView) AppUtils.dialog.findViewById(R.id.title)).getText().toString());
        // Tapping the dialog's button closes the screen as well as the dialog.
        AppUtils.dialog.findViewById(R.id.dialogUp_bt_download).performClick();
        assertTrue(category.isFinishing());
    }

    @Test
    public void otherServerErrorShowsTheErrorDialog() throws Exception {
        // The app's requests go to the stub server's port, so the replacement server has to bind
        // that same port.
        int port = java.net.URI.create(TestServer.baseUrl()).getPort();
        TestServer.stop();
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        busy.createContext("/", x -> {
            byte[] body = "{\"error_text\":\"database busy\"}".getBytes(StandardCharsets.UTF_8);
            // A 500 with an error_text body has to produce the "خطا" dialog, not the not-found
            // one.
            x.sendResponseHeaders(500, body.length);
            x.getResponseBody().write(body);
            x.close();
        });
        busy.start();
        try {
            Robolectric.buildActivity(DetailAdCategoryActivity.class, new Intent().putExtra("catId", 2)).setup();
            await(() -> AppUtils.dialog != null && AppUtils.dialog.isShowing()
                    && ((TextView) AppUtils.dialog.findViewById(R.id.title)).getText().toString().equals("خطا"));
        } finally {
            // stop(0) frees the port at once, so TestServer.restart can bind it again.
            busy.stop(0);
            TestServer.restart();
        }
    }

    @Test
    public void selectCategoryReturnsItsNumber() {
        SelectCategoryActivity select = Robolectric.buildActivity(SelectCategoryActivity.class).setup().get();
        // In the picker, tile frg0_Lin5 returns category 5 as a result instead of opening a list.
        select.findViewById(R.id.frg0_Lin5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(5, shadowOf(select).getResultIntent().getIntExtra("catId", 0));
        // Picking only sets a result and finishes; it starts no other screen.
        assertNull(shadowOf(select).getNextStartedActivity());
    }
}
