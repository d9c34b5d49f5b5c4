/*
 * Robolectric tests for registering and logging in with an SMS code against the stub server. They
 * also hold static helpers that ProfileAndReferralTest imports. A login run opens LoginActivity
 * and picks the mode. It then fills the phone, and when registering also the name and referral
 * code, and sends. It waits until step 2's next button is enabled and types the code that
 * TestServer.smsCode returns for that phone. The outcome is read from the activity's result, from
 * the "PowerPUserData" and "PowerAppToken" stores, which are cleared before each test, from the
 * static LoginActivity.openFrom, and from the lines in TestServer.log().
 */
package ir.a2020.amlak.Fragments.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.util.AppUtils;

import ir.a2020.amlak.Fragments.User.UserLogin.LoginActivity;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SmsReceiver;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import prefs.PrefsHelper;

import stub.TestServer;

/** Registration and login by SMS code (LoginActivity, UserLogin2Fragment, SmsReceiver) against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    static { TestServer.baseUrl(); }

    @Before
    public void loggedOut() {
        // Both the user store and the token store are emptied so every test starts logged out.
        PrefsHelper.getInstance("PowerPUserData").clear();
        PrefsHelper.getInstance("PowerAppToken").clear();
    }

    /**
     * The condition is checked before the deadline, so a condition that is already true returns
     * without idling.
     */
    static void await(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Fails only after a false check once 15000 ms have passed since the call.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            // Each turn runs the main looper's queued tasks and then sleeps 10 ms, so a stub
            // server reply has time to arrive.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** A click on a ButterKnife-bound view; idling lets its debouncer take the next click. */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's home screen with its profile tab (UserFragment) chosen. */
    static HomeActivity openProfileTab() {
        // setup() runs create, start and resume, and the idle then runs whatever the tab switch
        // posted to the main looper.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottomNavViewBar)).setSelectedItemId(R.id.navigation_user);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    static String newPhone() {
        // 1000000 + (int)(random * 8999999) lies in 1000000..9999998, so the suffix always has
        // seven digits. For example, 0.5 gives 1000000 + 4499999 = 5499999 and the phone
        // 09355499999.
        return "0935" + (1000000 + (int) (Math.random() * 8999999));
    }

    /** Step 1 filled and sent; returns once the server has sent the SMS code and step 2 can take it. */
    static LoginActivity toCodeStep(Intent intent, boolean register, String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The mode button is pressed before the fields are filled, so the register-only fields are
        // set after the mode is chosen.
        login.findViewById(register ? R.id.login_BtnModeRegister : R.id.login_BtnModeLogin).performClick();
        ((EditText) login.findViewById(R.id.login_EditeMobile)).setText(phone);
        if (register) {
            ((EditText) login.findViewById(R.id.login_EditeName)).setText("سارا");
            ((EditText) login.findViewById(R.id.login_EditeRefCode)).setText("09120000001");
        }
        login.findViewById(R.id.login_BtnSendCode).performClick();
        // _BtnNext is null until step 2 is shown, so both checks are needed.
        await(() -> login.findViewById(R.id._BtnNext) != null && login.findViewById(R.id._BtnNext).isEnabled());
        assertEquals(register ? "Register" : "Login", login.loginMode);
        // The server must have issued a code for this number by the time step 2 is ready.
        assertNotNull(TestServer.smsCode(phone));
        return login;
    }

    /**
     * Only sets the text: typing the code submits it with no button click.
     */
    static void typeCode(Activity login, String code) {
        ((EditText) login.findViewById(R.id._EditeResponseCode)).setText(code);
    }

    @Test
    public void registerWithLoggedCodeThenProfileTabShowsLoggedIn() throws Exception {
        HomeActivity home = openProfileTab();
        TextView info = home.findViewById(R.id.userFg_txtUserInfo);
        // Before login, the info text starts with the logged-out prompt.
        assertTrue(info.getText().toString().startsWith("برای استفاده"));

        click(home.findViewById(R.id.userFg_txtLogin));
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        String phone = newPhone();
        LoginActivity login = toCodeStep(open, true, phone);
        // UserFragment's launch sets the static openFrom.
        assertEquals("UserFragment", LoginActivity.openFrom);

        typeCode(login, TestServer.smsCode(phone)); // five digits: submitted without a click
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("ok", shadowOf(login).getResultIntent().getStringExtra("resultL"));
        assertTrue(AppUtils.isUserLoggedIn());
        assertEquals(phone, PrefsHelper.getInstance("PowerPUserData").getString("UserUserName"));
        // The token expiry must equal the next-month date that AppUtils gives now.
        assertEquals((long) AppUtils.getNextMonthDate(), PrefsHelper.getInstance("PowerAppToken").getLong("expires"));
        // The server's log line holds the new user id, which is read back from the stored
        // "UserId", and the phone.
        assertTrue(TestServer.log().contains("user registered: "
                + PrefsHelper.getInstance("PowerPUserData").getString("UserId") + " " + phone));

        // The home activity that opened the login shows the logged-in state without being rebuilt.
        assertEquals(View.GONE, home.findViewById(R.id.userFg_txtLogin).getVisibility());
        assertTrue(info.getText().toString().contains(phone));
    }

    @Test
    public void loginAndLogoutShowInTheOtherTab() throws Exception {
        HomeActivity home = openProfileTab();
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavViewBar);
        tabs.setSelectedItemId(R.id.navigation_bookmark);
        shadowOf(Looper.getMainLooper()).idle();
        // The bookmark tab shows the logged-out prompt before login.
        assertTrue(((TextView) home.findViewById(R.id.FrgMyAds_TXTInfo)).getText().toString().startsWith("برای استفاده"));

        tabs.setSelectedItemId(R.id.navigation_user);
        click(home.findViewById(R.id.userFg_txtLogin));
        // The seeded user 1's number, so login mode is used.
        LoginActivity login = toCodeStep(shadowOf(home).getNextStartedActivity(), false, "09120000001");
        typeCode(login, TestServer.smsCode("09120000001"));
        await(login::isFinishing);

        tabs.setSelectedItemId(R.id.navigation_bookmark);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) home.findViewById(R.id.FrgMyAds_TXTInfo)).getText().toString().contains("09120000001"));
        RecyclerView myAds = home.findViewById(R.id.recyclerView_Frg_MyAds);
        // The My Ads list must load at least one ad of user 1.
        await(() -> myAds.getAdapter() != null && myAds.getAdapter().getItemCount() > 0);

        click(home.findViewById(R.id.FrgMyAds_BtnLogIn)); // log out
        // The logout takes effect at once, with no server round trip awaited.
        assertFalse(AppUtils.isUserLoggedIn());
        tabs.setSelectedItemId(R.id.navigation_user);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.userFg_txtLogin).getVisibility());
    }

    @Test
    public void existingUserLogsIn() throws Exception {
        LoginActivity login = toCodeStep(new Intent(), false, "09120000002"); // as NewAd3 opens it: no openFrom
        // openFrom is static, so this checks that it is empty rather than kept from an earlier
        // launch.
        assertEquals("", LoginActivity.openFrom);
        typeCode(login, TestServer.smsCode("09120000002"));
        await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Seeded user 2's id and full name come back from the server.
        assertEquals("2", PrefsHelper.getInstance("PowerPUserData").getString("UserId"));
        assertEquals("مریم", PrefsHelper.getInstance("PowerPUserData").getString("UserFullName"));
        // A session start time is stored with the token.
        assertTrue(PrefsHelper.getInstance("PowerAppToken").contains("curentTime"));
        assertEquals("به 2020 خوش آمدید", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsReceiverFillsTheCode() throws Exception {
        String phone = "09120000001";
        LoginActivity login = toCodeStep(new Intent(), false, phone);
        // Step 2 asks for RECEIVE_SMS as the first permission of its latest request.
        assertEquals(Manifest.permission.RECEIVE_SMS, shadowOf(login).getLastRequestedPermission().requestedPermissions[0]);
        String code = TestServer.smsCode(phone);
        List<String> log = TestServer.log();
        String sms = null;
        // The log is locked while it is scanned. The loop keeps the last SMS line for this phone
        // and takes the text after " | ".
        synchronized (log) {
            for (String line : log) if (line.startsWith("SMS to " + phone + " | ")) sms = line.substring(line.indexOf(" | ") + 3);
        }
        // The receiver is called directly with the login activity as its context and a built
        // broadcast intent.
        new SmsReceiver().onReceive(login, smsIntent(sms));
        assertEquals(code, ((EditText) login.findViewById(R.id._EditeResponseCode)).getText().toString());
        await(login::isFinishing); // the filled code is submitted: logged in
        assertEquals("1", AppUtils.getUserId());
    }

    @Test
    public void codeStepRefusesEmptyAndWrongCodesAndResendsAfterCountdown() throws Exception {
        String phone = "09120000002";
        LoginActivity login = toCodeStep(new Intent(), false, phone);
        // An empty submit must leave the server log the same length, so no request is sent.
        int requests = TestServer.log().size();
        click(login.findViewById(R.id._BtnNext)); // nothing typed
        assertEquals("کد تایید را وارد کنید", ShadowToast.getTextOfLatestToast());
        assertEquals(requests, TestServer.log().size());

        TextView timer = login.findViewById(R.id._LblTimer);
        // Ten seconds of looper time move the countdown to a 01:1x reading.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(timer.getText().toString().matches("01:1\\d"));

        String code = TestServer.smsCode(phone);
        // A code that surely differs from the real one.
        typeCode(login, code.equals("11111") ? "22222" : "11111");
        // The countdown label also shows the rejection message.
        await(() -> timer.getText().toString().equals("کد وارد شده معتبر نمی باشد."));
        assertFalse(login.isFinishing());
        assertFalse(AppUtils.isUserLoggedIn());

        View resend = login.findViewById(R.id._BtnRefreshCode);
        assertEquals(View.INVISIBLE, resend.getVisibility());
        // 80 more seconds (90 in all) end the countdown: resend appears and next is disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(80));
        assertEquals(View.VISIBLE, resend.getVisibility());
        assertFalse(login.findViewById(R.id._BtnNext).isEnabled());
        int sent = TestServer.log().size();
        click(resend);
        assertEquals(View.INVISIBLE, resend.getVisibility());
        await(() -> login.findViewById(R.id._BtnNext).isEnabled());
        // Only log lines added after the resend are searched for a new SMS to this phone.
        assertTrue(TestServer.log().subList(sent, TestServer.log().size()).stream().anyMatch(l -> l.startsWith("SMS to " + phone)));
    }

    /** An incoming SMS as the system broadcasts it: one 3GPP SMS-DELIVER PDU, text in UCS-2. */
    static Intent smsIntent(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        // UTF-16BE gives two bytes per basic-plane character, which is UCS-2.
        byte[] ud = text.getBytes(StandardCharsets.UTF_16BE);
        pdu.write(0x00);                                   // no SMSC address
        pdu.write(0x04);                                   // SMS-DELIVER
        pdu.write(0x04); pdu.write(0x81);                  // sender: 4 digits, unknown numbering
        pdu.write(0x00); pdu.write(0x00);                  // "0000"
        pdu.write(0x00);                                   // protocol id
        pdu.write(0x08);                                   // UCS-2
        pdu.write(new byte[]{0x62, 0x21, 0x31, 0x21, 0x00, 0x00, 0x00}, 0, 7); // time stamp
        // write(int) keeps only the low 8 bits, so the length byte is right only for texts up to
        // 127 characters (254 bytes).
        pdu.write(ud.length);
        pdu.write(ud, 0, ud.length);
        // The system's SMS broadcast carries the raw PDUs under "pdus" and their encoding under
        // "format".
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}
