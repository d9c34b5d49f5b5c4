/*
 * Drives the agent page and the ad deep link under Robolectric, waiting with SearchTest.await for
 * conditions that become true later. The agent page is checked for a known agent, whose info and
 * ads fill in, and for an unknown one, which shows a not-found dialog. The ads fragment is checked
 * on its own with fixed JSON. The deep-link test checks which activity ReceiveActivity starts for
 * a given URL and that it then finishes itself.
 */
package ir.a2020.amlak.Activitys;

import static ir.a2020.amlak.Activitys.SearchTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import agent.ui.AdsFragment;

import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.ReceiveActivity;
import ir.a2020.amlak.SplashActivity;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.TestServer;

/** The agent page (RealEstateAgentActivity with its info and ads tabs) and the deep link (ReceiveActivity). */
@RunWith(RobolectricTestRunner.class)
public class AgentAndLinkTest {
    static { TestServer.baseUrl(); }

    @Test
    public void agentPageShowsInfoAndAds() throws Exception {
        // Agent 1 is expected to load at least three ads. The wait also requires the no-internet
        // layout to be gone, so the checks run only after a successful load.
        RealEstateAgentActivity agent = Robolectric.buildActivity(RealEstateAgentActivity.class,
                new Intent().putExtra("agentId", "1")).setup().get();
        RecyclerView ads = agent.findViewById(R.id.recyclerView);
        await(() -> agent.findViewById(R.id.layout_no_internet).getVisibility() == View.GONE
                && ads != null && ads.getAdapter().getItemCount() >= 3);
        // The agency name appears both as the page title and in the info tab.
        assertEquals("املاک آفتاب", ((TextView) agent.findViewById(R.id.sellerTitle)).getText().toString());
        assertEquals("املاک آفتاب", ((TextView) agent.findViewById(R.id.name)).getText().toString());
        assertEquals("09120000001", ((TextView) agent.findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void agentAdsKeepAnAdWithoutPicturesAndRefreshEnds() throws Exception {
        // A plain AppCompatActivity hosts AdsFragment so displayAds can be fed JSON directly.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdsFragment fragment = new AdsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // org.json accepts the unquoted keys and single quotes here. The ad has no picture fields,
        // and the copy differs only by AdvertiseId 6, so both must stay in the list.
        JSONObject ad = new JSONObject("{AdvertiseCategoryId:1,AdvertiseId:5,AdvertiseTitle:'خانه',AdvertiseDescription:'-',"
                + "Price:1000,CreatedOn:'',MortgagePrice:0,RentPrice:0,AdvertiseType:1,AdvertiserType:2,AdvertiseLimitedArea:'مرکز',"
                + "RealEstateAgencyName:'',is_diamond:'0',is_tower:'0',published_at:''}");
        fragment.displayAds(new JSONArray().put(ad).put(new JSONObject(ad.toString()).put("AdvertiseId", 6)));
        assertEquals(2, ((RecyclerView) host.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        SwipeRefreshLayout swipe = host.findViewById(R.id.actREA_SwipeR_layout);
        swipe.setRefreshing(true);
        // SwipeRefreshLayout has no getter for its listener, so reflection reads the private
        // mListener field. Calling onRefresh by hand does not set refreshing, so it is set true
        // first and must end false.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void unknownAgentShowsNotFoundDialogThatCloses() throws Exception {
        // Agent 999 is unknown, so the page must show a dialog whose title reads not found.
        RealEstateAgentActivity agent = Robolectric.buildActivity(RealEstateAgentActivity.class,
                new Intent().putExtra("agentId", "999")).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("یافت نشد", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // Pressing the dialog's button must finish the agent activity.
        dialog.findViewById(R.id.dialogUp_bt_download).performClick();
        assertTrue(agent.isFinishing());
    }

    @Test
    public void deepLinkOpensTheAdOrTheApp() {
        // A path /advers/<id> opens AdDetailsActivity with that id as an int and passFrom set; the
        // query string is ignored.
        ReceiveActivity ad = Robolectric.buildActivity(ReceiveActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sample-site.example/advers/42?utm=share"))).setup().get();
        Intent open = shadowOf(ad).getNextStartedActivity();
        assertEquals(AdDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(42, open.getIntExtra("AdvertiseId", 0));
        assertEquals("ReceiveActivity", open.getStringExtra("passFrom"));
        assertTrue(ad.isFinishing());

        // A path that is not an ad falls back to SplashActivity, and in both cases ReceiveActivity
        // finishes itself.
        ReceiveActivity other = Robolectric.buildActivity(ReceiveActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sample-site.example/about"))).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
