package ir.a2020.amlak.Activitys;

import static ir.a2020.amlak.Activitys.SearchTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.ReceiveActivity;
import ir.a2020.amlak.SplashActivity;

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
        RealEstateAgentActivity agent = Robolectric.buildActivity(RealEstateAgentActivity.class,
                new Intent().putExtra("agentId", "1")).setup().get();
        RecyclerView ads = agent.findViewById(R.id.recyclerView);
        await(() -> agent.findViewById(R.id.layout_no_internet).getVisibility() == View.GONE
                && ads != null && ads.getAdapter().getItemCount() >= 3);
        assertEquals("املاک آفتاب", ((TextView) agent.findViewById(R.id.sellerTitle)).getText().toString());
        assertEquals("املاک آفتاب", ((TextView) agent.findViewById(R.id.name)).getText().toString());
        assertEquals("09120000001", ((TextView) agent.findViewById(R.id.mobile)).getText().toString());
    }

    @Test
    public void unknownAgentShowsNotFoundDialogThatCloses() throws Exception {
        RealEstateAgentActivity agent = Robolectric.buildActivity(RealEstateAgentActivity.class,
                new Intent().putExtra("agentId", "999")).setup().get();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("یافت نشد", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.dialogUp_bt_download).performClick();
        assertTrue(agent.isFinishing());
    }

    @Test
    public void deepLinkOpensTheAdOrTheApp() {
        ReceiveActivity ad = Robolectric.buildActivity(ReceiveActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sample-site.example/advers/42?utm=share"))).setup().get();
        Intent open = shadowOf(ad).getNextStartedActivity();
        assertEquals(AdDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(42, open.getIntExtra("AdvertiseId", 0));
        assertEquals("ReceiveActivity", open.getStringExtra("passFrom"));
        assertTrue(ad.isFinishing());

        ReceiveActivity other = Robolectric.buildActivity(ReceiveActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://sample-site.example/about"))).setup().get();
        assertEquals(SplashActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
