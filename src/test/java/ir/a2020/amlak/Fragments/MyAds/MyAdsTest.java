/*
 * Robolectric tests for the my-ads tab of HomeActivity, the MyAdsDetailsActivity manage screen and
 * the row binding of MyAdsAdapter. Login state is written straight into prefs by
 * MyAdsFixture.logIn. Ads are created on the stub server with addAd and removed after each test by
 * cleanUp. Expected list sizes are read from my_advertises.php at the time of the check, so seed
 * ads of the stub user are counted too. Results of screens started for a result are fed back with
 * receiveResult. Most waits go through idleUntil, whose false on timeout fails the surrounding
 * assertTrue.
 */
package ir.a2020.amlak.Fragments.MyAds;

import static ir.a2020.amlak.Fragments.MyAds.MyAdsFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import com.android.volley.RequestQueue;

import ir.a2020.amlak.Activitys.UpgradeAdsActivity;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.Fragments.User.UserLogin.LoginActivity;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.NewAdRegistration.NewAdActivity;
import ir.a2020.amlak.R;
import model.MyAd;
import myads.MyAdsAdapter;
import prefs.PrefsHelper;
import stub.TestServer;

/** My ads (list, badges, refresh, empty state, log out / in) and managing one ad. */
@RunWith(RobolectricTestRunner.class)
public class MyAdsTest {
    static {
        TestServer.baseUrl();
    }

    @After
    public void cleanUp() throws Exception {
        idleUntil(() -> true); // runs the re-enable ButterKnife's debounced clicks posted
        // deleteCreated only deletes ads the server still lists, so an ad already deleted by a
        // test is skipped.
        deleteCreated();
    }

    @Test
    public void myAdsListedWithBadgesRefreshedAndDeletedFromDetails() throws Exception {
        // The activity is built before logIn; the tab reads the stored login only when it is
        // opened below.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn(); // in this session, as the login screen does it
        JSONObject unpaid = addAd("myads unpaid flat");
        MyAdsFragment f = openMyAdsTab(home);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView_Frg_MyAds);
        // The server's current list is the expected row count; it already includes the unpaid ad
        // just added.
        org.json.JSONArray listed = myAds();
        int count = listed.length();
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == count));
        assertEquals(NAME + " عزیز، شما با شماره تلفن " + PHONE + " وارد حساب کاربری خود شده اید.", text(f, R.id.FrgMyAds_TXTInfo));
        assertEquals("خروج از حساب", text(f, R.id.FrgMyAds_BtnLogIn));
        View row = row(rv, "myads unpaid flat");
        assertEquals("در انتظار پرداخت", ((TextView) row.findViewById(R.id.itemMyAds_LblStatus)).getText().toString());
        // The price 2500000 from addAd is shown with thousands separators.
        assertEquals("2,500,000", ((TextView) row.findViewById(R.id.itemMyAds_Price)).getText().toString());
        String published = null;
        // Takes the last ad that is status 3, published and not expired; if there is none,
        // published stays null and row() fails with "no row null".
        for (int i = 0; i < count; i++) {
            JSONObject ad = listed.getJSONObject(i);
            if (ad.getString("AdvertiseStatus").equals("3") && ad.getString("is_publish").equals("1") && ad.getString("expired").equals("0"))
                published = ad.getString("AdvertiseTitle");
        }
        assertEquals("منتشر شد", ((TextView) row(rv, published).findViewById(R.id.itemMyAds_LblStatus)).getText().toString());

        // pull to refresh picks up an ad added meanwhile
        addAd("myads second flat");
        SwipeRefreshLayout srl = f.getView().findViewById(R.id.MyAdsFragment_SwipeR_layout);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(srl)).onRefresh();
        // The second ad added just above raises the count by one, to count + 1.
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == count + 1));

        // a tap opens the ad's page; deleting it there (a reason is required) reloads the list
        row(rv, "myads unpaid flat").performClick();
        // The row opens the details screen for a result, which is why the result is fed back to
        // home later.
        ShadowActivity.IntentForResult open = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MyAdsDetailsActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(unpaid.getInt("AdvertiseId"), open.intent.getIntExtra("AdvertiseId", 0));
        MyAdsDetailsActivity d = Robolectric.buildActivity(MyAdsDetailsActivity.class, open.intent).setup().get();
        assertEquals("در انتظار پرداخت", d._txtStatus.getText().toString());
        d.findViewById(R.id._LinDelete).performClick();
        idleUntil(() -> true); // the dialog's buttons get their handlers when it shows
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first confirm has an empty reason, so it only shows a toast and the dialog stays
        // open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("لطفا دلیل حذف آگهی را بنویسید.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.DialogAd_editText)).setText("sold");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // After a reason is entered, the delete request runs and the screen finishes with
        // RESULT_OK and "deleted".
        assertTrue(idleUntil(d::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(d).getResultCode());
        assertEquals("deleted", shadowOf(d).getResultIntent().getStringExtra("resultMyAdsDetails"));
        // The stub server logs the deleted id, the user and the reason text.
        assertTrue(serverLogHas("ad " + unpaid.getInt("AdvertiseId") + " deleted by user " + USER + ": sold"));
        // Handing the result to home reloads the list: count + 1 rows minus the deleted ad gives
        // count again.
        shadowOf(home).receiveResult(open.intent, Activity.RESULT_OK, shadowOf(d).getResultIntent());
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() == count));
    }

    @Test
    public void logOutThenLogInButtonOpensLogin() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn();
        MyAdsFragment f = openMyAdsTab(home);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerView_Frg_MyAds);
        assertTrue(idleUntil(() -> rv.getAdapter().getItemCount() > 0));

        // While logged in, this button logs out: it clears both prefs files, sets accessToken to
        // "false", sets resetUser and empties the adapter.
        f.getView().findViewById(R.id.FrgMyAds_BtnLogIn).performClick();
        assertFalse(PrefsHelper.getInstance("PowerPUserData").contains("UserId"));
        assertFalse(PrefsHelper.getInstance("PowerAppToken").contains("access_token"));
        assertEquals("false", HomeActivity.accessToken);
        assertTrue(HomeActivity.resetUser);
        assertEquals(0, rv.getAdapter().getItemCount());
        assertEquals("ورود به حساب", text(f, R.id.FrgMyAds_BtnLogIn));
        assertEquals("کاربر گرامی ابتدا در 2020 وارد شوید.", text(f, R.id.FrgB_txtLogo));

        idleUntil(() -> true); // the button's debounce is lifted on the next frame
        f.getView().findViewById(R.id.FrgMyAds_BtnLogIn).performClick();
        // Once logged out, the same button opens LoginActivity, tagged as opened from
        // MyAdsFragment.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("MyAdsFragment", login.getStringExtra("openFrom"));

        // the login returns another user, one with no full name stored: the former user's ads are not fetched
        logIn("9");
        // With UserFullName missing, the returned login is not treated as a user whose ads are
        // fetched, so the list stays empty and the not-submitted message shows.
        PrefsHelper.getInstance("PowerPUserData").remove("UserFullName");
        shadowOf(home).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertTrue(idleUntil(() -> text(f, R.id.FrgB_txtLogo).equals(home.getString(R.string.str_isNotSubmitAdvertises))));
        assertEquals(0, rv.getAdapter().getItemCount());
    }

    @Test
    public void everyLoadUsesOneQueueAndATimeoutIsNotRetried() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn();
        MyAdsFragment f = openMyAdsTab(home);
        // loadAds must keep the same RequestQueue instance instead of building a new one.
        RequestQueue queue = f.requestQueue;
        f.loadAds();
        assertSame(queue, f.requestQueue);
        // The helper reads the requestQueue field by reflection and checks that its first pending
        // request fails on a timeout instead of retrying.
        assertNotRetriedAfterATimeout(f);
    }

    @Test
    public void reusedRowShowsNoStatusOfTheFormerAd() {
        List<MyAd> ads = new ArrayList<>();
        // Statuses alternate 4, 3, 4, 6, so binding one holder in turn checks that the "رد شد"
        // label of a status 4 row is cleared when the next ad is not status 4.
        for (String[] st : new String[][]{{"4", "0"}, {"3", "0"}, {"4", "0"}, {"6", "1"}})
            ads.add(new MyAd(1, "t", "d", "ic_logo", "0", "2020-01-01 10:00:00", st[0], "0", false, "0", "0", 1, st[1], "0", ""));
        MyAdsAdapter adapter = new MyAdsAdapter(ads, org.robolectric.RuntimeEnvironment.getApplication(), null);
        // One holder is created and bound to every position, as a recycled row would be.
        MyAdsAdapter.MyAdsViewHolder holder = adapter.onCreateViewHolder(new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        for (int i = 0; i < ads.size(); i++) {
            adapter.onBindViewHolder(holder, i);
            assertEquals(i % 2 == 0 ? "رد شد" : "", holder.status.getText().toString());
        }
    }

    @Test
    public void userWithoutAdsSeesEmptyState() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        logIn("9");
        MyAdsFragment f = openMyAdsTab(home);
        View watermark = f.getView().findViewById(R.id.FrgB_RelWatermark);
        // For user 9 the server lists no ads; the wait ends when the watermark is visible and the
        // loading view is gone.
        assertTrue(idleUntil(() -> watermark.getVisibility() == View.VISIBLE
                && f.getView().findViewById(R.id.FrgMyAd_RelLoadingA).getVisibility() == View.GONE));
        assertEquals(home.getString(R.string.str_isNotSubmitAdvertises), text(f, R.id.FrgB_txtLogo));
        assertEquals(View.GONE, f.getView().findViewById(R.id.FrgMyAd_RelRefreshLayout).getVisibility());
    }

    @Test
    public void manageEditsPreviewsAndUpgrades() throws Exception {
        logIn();
        JSONObject ad = myAd(addAd("myads edit flat").getInt("AdvertiseId"));
        int id = ad.getInt("AdvertiseId");
        // fromList builds the same extras the list sends, so the screen can be tested without the
        // tab.
        MyAdsDetailsActivity d = Robolectric.buildActivity(MyAdsDetailsActivity.class, fromList(ad)).setup().get();
        assertEquals("myads edit flat", d._txtTitle.getText().toString());

        d.findViewById(R.id._LinEdite).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(NewAdActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("MyAdsDetailsActivity", edit.intent.getStringExtra("OpenActivityF"));
        // Edit starts the new-ad wizard with request code 66 and first fills the AdFragmentData
        // draft from the ad.
        assertEquals(66, edit.requestCode);
        PrefsHelper draft = PrefsHelper.getInstance("AdFragmentData");
        assertEquals(id, draft.getInt("_Advertiseid"));
        assertEquals("2", draft.getString("_LinAdCategory"));
        assertEquals("myads edit flat", draft.getString("_ETextTitle"));
        // The price goes into the draft as a long, 2500000L, while the room count stays the string
        // "2".
        assertEquals(2500000L, draft.getLong("_RelPrice"));
        assertEquals("2", draft.getString("_RelNumberOfRooms"));
        assertEquals("MyAdsDetailsActivity", PrefsHelper.getInstance("OpenActivity").getString("OpenAddAdvers"));

        // the wizard's answer (NewAd3Fragment's extras, the server's edit reply) updates the screen
        JSONObject edited = post("API/api/edit_advertise.php", new JSONObject().put("AdvertiseId", id)
                .put("AdvertiserId", USER).put("AdvertiseCategoryId", 2).put("AdvertiseTitle", "myads edited flat").toString());
        // The "edite" result carries the server's edit reply, and the screen shows the new title
        // from it.
        shadowOf(d).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("resultMyAdsDetails", "edite")
                .putExtra("passFrom", "AddNevAdvertise").putExtra("getResponseAdData", edited.toString()));
        assertEquals("myads edited flat", d._txtTitle.getText().toString());

        // Lets the button debounce pass before the next click is accepted.
        idleUntil(() -> true);
        d.findViewById(R.id.btnPreview).performClick();
        Intent preview = shadowOf(d).getNextStartedActivity();
        assertEquals(AdDetailsActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("MyAdsDetailsActivity", preview.getStringExtra("passFrom"));
        assertEquals(id, preview.getIntExtra("AdvertiseId", 0));

        idleUntil(() -> true);
        d.findViewById(R.id._LinUpgrade).performClick();
        ShadowActivity.IntentForResult up = shadowOf(d).getNextStartedActivityForResult();
        assertEquals(UpgradeAdsActivity.class.getName(), up.intent.getComponent().getClassName());
        assertEquals(String.valueOf(id), up.intent.getStringExtra("AdvertiseId"));
        // The new ad is unpaid, so the upgrade gets status code "0", as in the first row of
        // statusRules.
        assertEquals("0", up.intent.getStringExtra("adStatus"));

        d.onBackPressed();
        // After an edit, going back returns "IsEdited" so the list can reload.
        assertEquals("IsEdited", shadowOf(d).getResultIntent().getStringExtra("resultMyAdsDetails"));
    }

    @Test
    public void statusRules() throws Exception {
        // AdvertiseStatus, is_publish, expired, DeleteReason -> label, status code for the upgrade, upgrade / edit shown
        Object[][] cases = {
                {"0", "0", "0", "", "در انتظار پرداخت", "0", true, true},
                {"1", "1", "0", "", "در انتظار بررسی", "0", false, true},
                {"2", "0", "0", "bad photo", "نیاز به اصلاح", "0", false, true},
                {"3", "1", "0", "", "منتشر شد", "1", true, true},
                {"3", "1", "1", "", "منقضی شده", "2", true, false},
                {"4", "0", "0", "null", "رد شد", "0", false, true},
                {"8", "0", "1", "", "در انتظار پرداخت", "0", true, true},
                {"8", "1", "0", "", "در انتظار بررسی", "0", false, true},
        };
        // Each case builds a fresh screen from a list-style intent; the label "what" names the
        // case in a failure message. For example, 3/1/1 must give "منقضی شده", code "2", upgrade
        // shown and edit hidden.
        for (Object[] c : cases) {
            JSONObject ad = new JSONObject().put("AdvertiseId", 1).put("AdvertiseTitle", "t").put("TotalView", 3)
                    .put("CreatedOn", "2020-01-01 10:00:00").put("AdvertiseStatus", c[0]).put("is_publish", c[1])
                    .put("expired", c[2]).put("DeleteReason", c[3]);
            MyAdsDetailsActivity d = Robolectric.buildActivity(MyAdsDetailsActivity.class, fromList(ad)).setup().get();
            String what = String.join("/", (String) c[0], (String) c[1], (String) c[2]);
            assertEquals(what, c[4], d._txtStatus.getText().toString());
            assertEquals(what, c[5], d.adStatusCode);
            assertEquals(what, c[6], d._LinUpgrade.getVisibility() == View.VISIBLE);
            assertEquals(what, c[7], d._LinEdite.getVisibility() == View.VISIBLE);
        }
        // An ad that needs fixing also shows its DeleteReason as the status description.
        MyAdsDetailsActivity needsFix = Robolectric.buildActivity(MyAdsDetailsActivity.class, fromList(new JSONObject()
                .put("AdvertiseId", 1).put("CreatedOn", "2020-01-01 10:00:00").put("AdvertiseStatus", "2").put("is_publish", "0")
                .put("expired", "0").put("DeleteReason", "bad photo"))).setup().get();
        assertEquals("bad photo", needsFix._txtStutusDescription.getText().toString());
    }

    /** The extras MyAdsFragment.openAdDetails sends for an ad of the list. */
    static Intent fromList(JSONObject ad) throws Exception {
        // A missing title becomes "" through optString, and a missing TotalView becomes "0"
        // through optInt, as in the needsFix ad above.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyAdsDetailsActivity.class)
                .putExtra("AdvertiseTitle", ad.optString("AdvertiseTitle")).putExtra("AdvertiseId", ad.getInt("AdvertiseId"))
                .putExtra("passFrom", "MyAdsFragment").putExtra("responseObject", ad.toString())
                .putExtra("totalViews", String.valueOf(ad.optInt("TotalView")));
    }

    private static MyAdsFragment openMyAdsTab(HomeActivity home) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.bottomNavViewBar)).setSelectedItemId(R.id.navigation_bookmark);
        // The bookmark tab's fragment is added under the tag "3", and the wait ends once the tab
        // switch has run.
        idleUntil(() -> home.getSupportFragmentManager().findFragmentByTag("3") != null);
        return (MyAdsFragment) home.getSupportFragmentManager().findFragmentByTag("3");
    }

    private static View row(RecyclerView rv, String title) {
        // Measuring and laying out at 1080 by 20000 pixels attaches every row as a child, since
        // rows do not become children without a layout pass.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (((TextView) v.findViewById(R.id.itemMyAds_Title)).getText().toString().equals(title)) return v;
        }
        // The search covers only attached children, so a title that is not shown fails the test
        // here.
        throw new AssertionError("no row " + title);
    }

    private static String text(MyAdsFragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }
}
