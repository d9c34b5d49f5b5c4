/*
 * Robolectric tests for the profile tab's city picker and the referral page, run against the stub
 * server with user 1 registered in preferences before each test. The city test follows one round
 * trip. A click in HomeActivity starts SelectCityActivity, and a list tap stores the city's name
 * and id in "userCitydata" and finishes with RESULT_OK. Handing that result back to home makes it
 * finish and start itself again. The referral tests use UserLoginTest's await and click helpers
 * and compare the invite link with TestServer.baseUrl(). They also report both networks as
 * disconnected to reach the retry layout.
 */
package ir.a2020.amlak.Fragments.User;

import static ir.a2020.amlak.Fragments.User.UserLoginTest.await;
import static ir.a2020.amlak.Fragments.User.UserLoginTest.click;
import static ir.a2020.amlak.Fragments.User.UserLoginTest.openProfileTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SelectCityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

import stub.TestServer;

/** The profile tab's city choice (UserFragment, SelectCityActivity) and the referral page (RefralPageActivity). */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndReferralTest {
    static { TestServer.baseUrl(); }

    @Before
    public void loggedInAsUser1() {
        // The city store is emptied so the chosen city can only come from this run. The user store
        // is rebuilt with the username that the referral tests expect as the referral code.
        PrefsHelper.getInstance("userCitydata").clear();
        PrefsHelper user = PrefsHelper.getInstance("PowerPUserData");
        user.clear();
        user.putBoolean("UserIsRegister", true);
        user.putString("UserId", "1");
        user.putString("UserUserName", "09120000001");
    }

    @Test
    public void chosenCityIsStoredAndHomeRestarts() {
        HomeActivity home = openProfileTab();
        click(home.findViewById(R.id.frgUser_LinCity));
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());

        // The intent that home tried to start is reused to build the picker, and later it goes to
        // receiveResult, so the result is matched to that same request.
        SelectCityActivity select = Robolectric.buildActivity(SelectCityActivity.class, pick).setup().get();
        ListView cities = select.findViewById(R.id.selectCity_List);
        // Position 2 with id 2 is the third row; the checks below read index 2 of both the name
        // and the id arrays, so the two arrays must stay in the same order.
        cities.performItemClick(null, 2, 2);
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
        String[] names = select.getResources().getStringArray(R.array.user_city_names);
        assertEquals(names[2], PrefsHelper.getInstance("userCitydata").getString("myCity"));
        assertEquals(select.getResources().getStringArray(R.array.user_city_ids)[2],
                PrefsHelper.getInstance("userCitydata").getString("myCityId"));

        // This delivers RESULT_OK to home for the pick request; in response, home is expected to
        // finish and launch a new HomeActivity.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // the restarted tab shows the city
        HomeActivity again = openProfileTab();
        // A new HomeActivity has no state from the old one, so the city shown here can only come
        // from the stored "myCity".
        assertEquals(names[2], ((TextView) again.findViewById(R.id.userFg_txtMyCity)).getText().toString());
    }

    @Test
    public void referralPageShowsInviteInfoAndSharesIt() throws Exception {
        RefralPageActivity page = Robolectric.buildActivity(RefralPageActivity.class).setup().get();
        // Polls until the loading layout is gone, idling the main looper each turn; fails after 15
        // s.
        await(() -> page.findViewById(R.id.ActRefral_RelLoadingA).getVisibility() == View.GONE);
        assertEquals("09120000001", ((TextView) page.findViewById(R.id.ActRefral_TxtUserRefCode)).getText().toString());
        // The count must be one or more digits followed by the exact suffix, including its doubled
        // spaces.
        assertTrue(((TextView) page.findViewById(R.id.ActRefral_txtNumberOfInvite)).getText().toString().matches("\\d+  نفر  "));
        String link = ((TextView) page.findViewById(R.id.ActRefral_txtInviteLink)).getText().toString();
        assertEquals(TestServer.baseUrl() + "invite?ref=09120000001", link);
        // The page also stores the link it showed in the user store under "InviteLink".
        assertEquals(link, PrefsHelper.getInstance("PowerPUserData").getString("InviteLink"));
        assertEquals(View.GONE, page.findViewById(R.id.ActRefral__RelRefreshLayout).getVisibility());

        click(page.findViewById(R.id.ActRefral_LinInviteLink));
        // The share intent is read from EXTRA_INTENT of the started intent, where a chooser intent
        // keeps it.
        Intent share = shadowOf(page).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n09120000001"));
    }

    @Test
    public void referralPageOfflineShowsRetryThatFetchesAgain() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The real mobile info is kept so the network can be brought back before the retry.
        NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo offline = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, offline);
        // Both mobile and Wi-Fi report the same disconnected info, so no network at all is seen as
        // up.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, offline);
        RefralPageActivity page = Robolectric.buildActivity(RefralPageActivity.class).setup().get();
        assertEquals("اینترنت در دسترس نیست", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, page.findViewById(R.id.ActRefral__RelRefreshLayout).getVisibility());

        // Bringing back only mobile is enough for the retry click to fetch again.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        click(page.findViewById(R.id.ActRefral__RelRefreshLayout));
        await(() -> !((TextView) page.findViewById(R.id.ActRefral_txtInviteLink)).getText().toString().isEmpty());
        assertEquals(View.GONE, page.findViewById(R.id.ActRefral__RelRefreshLayout).getVisibility());
    }
}
