package ir.a2020.amlak.Activitys;

import static ir.a2020.amlak.Fragments.MyAds.MyAdsFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import config.ApiConfig;
import ir.a2020.amlak.Fragments.MyAds.MyAdsDetailsActivity;
import ir.a2020.amlak.R;
import prefs.PrefsHelper;
import stub.TestServer;

/** Upgrade options and prices by status, the payment page and its return, the gift code, PaymentFor. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeAdsTest {
    static {
        TestServer.baseUrl();
    }

    @Before
    public void setUp() throws Exception {
        logIn();
        // The flag is static and outlives each activity, so a value left by an earlier test would
        // change what the details screen does.
        MyAdsDetailsActivity.upgradeRequested = false;
        // the prices as HomeActivity stores them from the settings answer
        JSONObject settings = post("API/api/settings.php", "{}").getJSONObject("settings");
        // Copies the six price keys the settings answer carries; the expected prices below, such
        // as 20000 for submitting, come from these.
        for (String k : new String[]{"price_regist", "price_publish", "price_tower", "price_diamond", "price_tower_diamond", "price_tower_publish"})
            PrefsHelper.getInstance("pricePublish").put(k, settings.getString(k));
    }

    @After
    public void cleanUp() throws Exception {
        // A condition that is true at once makes idleUntil run the looper a single time, which
        // flushes the re-enable task the debouncer posted.
        idleUntil(() -> true); // runs the re-enable ButterKnife's debounced clicks posted
        // Without this reset, a paid switch left by one test would make every later payment in the
        // class succeed.
        TestServer.setPaymentsPaid(false);
        deleteCreated();
    }

    @Test
    public void optionsAndPricesByStatus() {
        // Status "0" shows only the submit and diamond rows.
        UpgradeAdsActivity a = open("5", "0");
        assertShown(a, R.id.actUpgrade_submitAd, R.id.actUpgrade_Diamond);
        assertHidden(a, R.id.actUpgrade_tower, R.id.actUpgrade_TowerDiamond, R.id.actUpgrade_extension, R.id.actUpgrade_TowerExtension);
        assertEquals("20000", a.submitAdPriceText.getText().toString());
        assertEquals("40000", a.diamondPriceText.getText().toString());

        a = open("5", "1");
        assertShown(a, R.id.actUpgrade_extension, R.id.actUpgrade_tower, R.id.actUpgrade_Diamond, R.id.actUpgrade_TowerDiamond);
        assertHidden(a, R.id.actUpgrade_submitAd, R.id.actUpgrade_TowerExtension);
        assertEquals("15000", a.extensionPriceText.getText().toString());
        assertEquals("30000", a.towerPriceText.getText().toString());
        assertEquals("60000", a.towerDiamondPriceText.getText().toString());

        // With price_tower removed, the tower price shows 1000, so that value is not taken from
        // the settings answer.
        PrefsHelper.getInstance("pricePublish").remove("price_tower");
        a = open("5", "2");
        assertShown(a, R.id.actUpgrade_tower, R.id.actUpgrade_extension, R.id.actUpgrade_TowerExtension);
        assertHidden(a, R.id.actUpgrade_submitAd, R.id.actUpgrade_Diamond, R.id.actUpgrade_TowerDiamond);
        assertEquals("1000", a.towerPriceText.getText().toString());
        assertEquals("40000", a.towerExtensionPriceText.getText().toString());
    }

    @Test
    public void paymentPageAnswersUnpaidUnlessTheTestSwitchesItToPaid() throws Exception {
        // A real ad is created so that the stub can mark it published when a payment succeeds.
        int id = addAd("myads pay flat").getInt("AdvertiseId");
        MyAdsDetailsActivity details = Robolectric.buildActivity(MyAdsDetailsActivity.class,
                new Intent().putExtra("passFrom", "MyAdsFragment").putExtra("AdvertiseId", id).putExtra("AdvertiseTitle", "t")
                        .putExtra("totalViews", "0").putExtra("responseObject", myAd(id).toString())).setup().get();
        // The upgrade row starts UpgradeAdsActivity for a result. The test builds that screen from
        // the recorded intent and later returns its result by hand.
        details.findViewById(R.id._LinUpgrade).performClick();
        ShadowActivity.IntentForResult upgrade = shadowOf(details).getNextStartedActivityForResult();
        UpgradeAdsActivity a = Robolectric.buildActivity(UpgradeAdsActivity.class, upgrade.intent).setup().get();
        click(a, R.id.actUpgrade_submitAd);
        a.payButton.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        // Submitting alone under status "0" is PaymentFor 6, as paymentForByStatusAndSelection
        // also expects; the query parts are joined with "&&".
        assertEquals(ApiConfig.PAYMENT_URL + "?UserId=" + USER + "&&AdvertiseId=" + id + "&&PaymentFor=6", page.getDataString());

        // unpaid: the page sends the user back with paystatus=failed and the options are offered again
        Intent back = returnFrom(page.getDataString());
        assertTrue(back.getDataString().startsWith("amlak://payment?paystatus=failed&payInfo="));
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(back, 0);
        assertEquals(UpgradeAdsActivity.class.getName(), target.activityInfo.name);
        // A fresh screen is built from the redirect, as the system would start one from the
        // browser link.
        UpgradeAdsActivity failed = Robolectric.buildActivity(UpgradeAdsActivity.class, back).setup().get();
        assertEquals("پرداخت  لغو شد", ShadowToast.getTextOfLatestToast());
        assertFalse(failed.isFinishing());
        assertShown(failed, R.id.actUpgrade_submitAd);
        assertEquals("20000", failed.submitAdPriceText.getText().toString());
        assertFalse(MyAdsDetailsActivity.upgradeRequested);
        // The failed payment leaves the ad unpublished on the server.
        assertEquals("0", myAd(id).getString("is_publish"));

        // paid (only by the test's own switch): success closes the page and the ad's screen reports the upgrade
        TestServer.setPaymentsPaid(true);
        UpgradeAdsActivity paid = Robolectric.buildActivity(UpgradeAdsActivity.class, returnFrom(page.getDataString())).setup().get();
        assertEquals("پرداخت با موفقیت انجام شد", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());
        assertEquals("ok", shadowOf(paid).getResultIntent().getStringExtra("payResult"));
        // The stub marks the ad published once the paid switch is on.
        assertEquals("1", myAd(id).getString("is_publish"));
        // The result is cancelled and carries no data, yet the details screen finishes and reports
        // "UpgradeAds". It therefore does not learn of the upgrade from this result's data, and
        // the flag is false again afterwards.
        shadowOf(details).receiveResult(upgrade.intent, Activity.RESULT_CANCELED, null);
        assertTrue(details.isFinishing());
        assertEquals("UpgradeAds", shadowOf(details).getResultIntent().getStringExtra("resultMyAdsDetails"));
        assertFalse(MyAdsDetailsActivity.upgradeRequested);
    }

    @Test
    public void giftCodeIsSent() throws Exception {
        UpgradeAdsActivity a = open("5", "0");
        click(a, R.id.actUpgrade_submitAd);
        assertShown(a, R.id.lyt_ET_submitAd);
        // An empty code field is refused with a toast before any request is made.
        a.submitAdButton.performClick();
        assertEquals("کد هدیه خود را وارد کنید", ShadowToast.getTextOfLatestToast());
        a.submitAdCodeInput.setText("GIFT2020");
        a.submitAdButton.performClick();
        // The button label changes once the server accepts the code.
        assertTrue(idleUntil(() -> a.submitAdButton.getText().toString().equals("حذف کد هدیه")));
        // The stub's log shows the code together with PaymentFor 6, the type of the selected
        // submit option.
        assertTrue(serverLogHas("gift code used: GIFT2020 (6)")); // the selected PaymentFor is its type
    }

    @Test
    public void towerGiftCodeIsSentAndARefusedCodeIsNotTaken() throws Exception {
        UpgradeAdsActivity a = open("5", "1");
        click(a, R.id.actUpgrade_tower);
        a.editTextTower.setText("NOSUCHCODE");
        // Records the log length so that only entries written by this click are searched.
        int sent = TestServer.log().size();
        a.towerButton.performClick();
        assertTrue(idleUntil(() -> "کد هدیه پذیرفته نشد".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestServer.log().subList(sent, TestServer.log().size()).contains("POST API/api/gift_code.php -> 404"));
        // After a 404 the code is not marked submitted and the button keeps its confirm label.
        assertFalse(a.codeSubmitted);
        assertEquals("تایید کد هدیه", a.towerButton.getText().toString());
    }

    @Test
    public void paymentForByStatusAndSelection() {
        int sub = R.id.actUpgrade_submitAd, dia = R.id.actUpgrade_Diamond, tow = R.id.actUpgrade_tower,
                td = R.id.actUpgrade_TowerDiamond, ext = R.id.actUpgrade_extension, te = R.id.actUpgrade_TowerExtension;
        // Expected codes under status "0": submit with diamond gives 5 and submit alone gives 6,
        // while diamond alone or no choice is refused.
        assertEquals("5", payFor("0", sub, dia));
        assertEquals("6", payFor("0", sub));
        assertEquals("s1", payFor("0", dia));
        assertEquals("s1", payFor("0"));
        assertEquals("4", payFor("1", ext));
        assertEquals("2", payFor("1", dia));
        // Under status "1", tower with diamond and the combined tower-diamond row both give 3.
        assertEquals("3", payFor("1", tow, dia));
        assertEquals("1", payFor("1", tow));
        assertEquals("3", payFor("1", td));
        assertEquals("s1", payFor("1"));
        assertEquals("7", payFor("2", te));
        // Under status "2", extension with tower gives the same 7 as the tower-extension row,
        // while tower alone is refused.
        assertEquals("7", payFor("2", ext, tow));
        assertEquals("4", payFor("2", ext));
        assertEquals("s1", payFor("2", tow));
    }

    /** PaymentFor of the payment page the pay button opens, or "s1" when it refuses. */
    private static String payFor(String status, int... rows) {
        UpgradeAdsActivity a = open("5", status);
        for (int row : rows) click(a, row);
        a.payButton.performClick();
        Intent page = shadowOf(a).getNextStartedActivity();
        // No started activity means the pay button refused the choice; the toast confirms that
        // before the "s1" marker is returned.
        if (page == null) {
            assertEquals("لطفا مقادیر صحیح را انتخاب کنید", ShadowToast.getTextOfLatestToast());
            return "s1";
        }
        return page.getData().getQueryParameter("PaymentFor");
    }

    /** Opens the payment page as the browser does and gives the intent its redirect raises. */
    private static Intent returnFrom(String pageUrl) throws Exception {
        // paymentRedirect gives the address the payment page redirects to; it is wrapped in a VIEW
        // intent, as a browser raises one.
        Intent back = new Intent(Intent.ACTION_VIEW, Uri.parse(paymentRedirect(pageUrl)));
        // A link opened from a browser carries the BROWSABLE category, and an intent filter
        // matches it only if it declares that category.
        back.addCategory(Intent.CATEGORY_BROWSABLE);
        return back;
    }

    private static UpgradeAdsActivity open(String adId, String status) {
        // The ad id and the status are both passed as strings.
        return Robolectric.buildActivity(UpgradeAdsActivity.class, new Intent().putExtra("AdvertiseId", adId)
                .putExtra("adStatus", status)).setup().get();
    }

    /** A tap on an option row (the ripple hands it to its child). */
    private static void click(UpgradeAdsActivity a, int row) {
        ((ViewGroup) a.findViewById(row)).getChildAt(0).performClick();
    }

    private static void assertShown(Activity a, int... ids) {
        // The view's resource name is the assertion message, so a failure names the row.
        for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), View.VISIBLE, a.findViewById(id).getVisibility());
    }

    private static void assertHidden(Activity a, int... ids) {
        // Expects GONE, so a row that is only INVISIBLE fails.
        for (int id : ids) assertEquals(a.getResources().getResourceEntryName(id), View.GONE, a.findViewById(id).getVisibility());
    }
}
