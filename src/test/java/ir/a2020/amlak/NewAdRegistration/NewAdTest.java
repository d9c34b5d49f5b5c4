/*
 * Robolectric tests drive the new-ad wizard through its fragment steps against a stub server,
 * checking validation, bottom sheets, the limited-area and picture pickers, picture compression,
 * login on submit, the three-step edit flow, resetting the wizard and the error report sent after
 * a refused upload. Tests and the screens share state through PrefsHelper stores: "AdFragmentData"
 * holds the draft, and "OpenActivity" names the screen that opened the wizard, which selects the
 * new-ad or the edit path. The helpers click, step, sheet and show let the main looper run and
 * wait for the expected fragment or dialog before a test reads views. Ads a test creates are
 * recorded in posted and deleted after each test.
 */
package ir.a2020.amlak.NewAdRegistration;

import static ir.a2020.amlak.Fragments.MyAds.MyAdsFixture.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

import javax.imageio.ImageIO;

import ir.a2020.amlak.Fragments.MyAds.MyAdsDetailsActivity;
import ir.a2020.amlak.Fragments.User.UserLogin.LoginActivity;
import ir.a2020.amlak.MultipleImagesSelector.ImagesSelectorActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SelectLimitedAreaActivity;
import network.ImageUploadRequest;
import network.VolleyHelper;
import prefs.PrefsHelper;
import stub.TestServer;

/** Post a new ad in 4 steps, edit one in 3, reset the wizard, and NewAd3's error report. */
@RunWith(RobolectricTestRunner.class)
public class NewAdTest {
    static {
        // Runs once when the class is loaded, so the stub server's base URL call happens before
        // any test or Robolectric setup.
        TestServer.baseUrl();
    }

    /**
     * Ids of ads this test class created on the server, filled by upload and by tests that parse
     * the server's answer; cleanUp deletes each one.
     */
    private final ArrayList<Integer> posted = new ArrayList<>();

    /**
     * After every test, including failed ones, sends one delete request per recorded id and then
     * runs the fixture's own cleanup.
     */
    @After
    public void cleanUp() throws Exception {
        // The id is an int, so it goes into the JSON unquoted, while USER is quoted as a string.
        for (int id : posted)
            post("API/api/delete_advertise.php", "{\"AdvertiseId\":" + id + ",\"UserId\":\"" + USER + "\",\"DeleteReason\":\"test\"}");
        deleteCreated();
    }

    /**
     * The full new-ad path: category, then title, area, roof light and picture, then type,
     * advertiser, area and price, then submit with a login in between; the stored ad is then
     * checked field by field.
     */
    @Test
    public void postsNewAdInFourStepsWithPicture() throws Exception {
        // With no user data stored, the first submit has to start LoginActivity instead of
        // uploading.
        PrefsHelper.getInstance("PowerPUserData").clear(); // logged out: the login comes at the submit
        // "HomeActivity" selects the four-step new-ad path; the edit tests store
        // "MyAdsDetailsActivity" instead.
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity"); // as HomeActivity's new-ad button
        // setup() takes the activity through create, start and resume, so step 0 is attached when
        // the test looks for it.
        NewAdActivity a = Robolectric.buildActivity(NewAdActivity.class).setup().get();

        // step 0: the category
        click(step(a, NewAd0Fragment.class).getView().findViewById(R.id.frg0_Lin2));
        // Choosing the frg0_Lin2 row moves to step 1 with category 2, which the server copy
        // confirms below as AdvertiseCategoryId 2.
        Fragment s1 = step(a, NewAd1Fragment.class);

        // step 1 refuses empty fields and a missing roof light (category 2)
        click(s1.getView().findViewById(R.id.goNextButton2));
        // assertSame shows that the empty form left the same step 1 fragment in place instead of
        // moving on.
        assertSame(s1, step(a, NewAd1Fragment.class));
        assertEquals("وارد کردن این فیلد اجباری است.", text(s1, R.id.frg1_LblTitle));
        // Category 2 requires a roof light, so its error label shows while none is chosen.
        assertEquals(View.VISIBLE, s1.getView().findViewById(R.id.frg1_LblErrorRoofLight).getVisibility());
        ((EditText) s1.getView().findViewById(R.id.frg0_ETextTitle)).setText("wizard flat in Qasrdasht");
        ((EditText) s1.getView().findViewById(R.id.frg0_ETextDescription)).setText("sunny 2-bedroom flat, 3rd floor");
        // The area row starts SelectLimitedAreaActivity for a result; Robolectric only records
        // that start, so the test plays the answer back with receiveResult.
        click(s1.getView().findViewById(R.id.frg0_RelADScope));
        ShadowActivity.IntentForResult area = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SelectLimitedAreaActivity.class.getName(), area.intent.getComponent().getClassName());
        // The fragment reads the chosen area from this extra; the same value returns later as the
        // ad's AdvertiseLimitedArea.
        shadowOf(a).receiveResult(area.intent, Activity.RESULT_OK, new Intent().putExtra("resultSelectAdLimitedArea", "قصردشت"));
        click(s1.getView().findViewById(R.id.frg0_RelRoofLight));
        // sheet finds the bottom sheet opened by the roof-light row; ticking north and submitting
        // writes the choice into the step's label.
        View roof = sheet(a).getView();
        click(roof.findViewById(R.id.btmSheetRooflight_CheckNorth));
        click(roof.findViewById(R.id.btmSheetRooflight_BtnSubmit));
        assertEquals("شمالی", text(s1, R.id.frg0_LblRoofLight));

        // a picture through the selector, square-cropped and recompressed into Amlak2020/Images
        File picture = picture(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 400, 300);
        // Both storage permissions are granted before the pick, so neither reading the picture nor
        // writing its compressed copy is refused.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        click(s1.getView().findViewById(R.id.frg_PickImage));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The selector is built from the started intent as a real activity, because the recorded
        // start does not run it.
        ImagesSelectorActivity selector = Robolectric.buildActivity(ImagesSelectorActivity.class, pick.intent).setup().get();
        RecyclerView grid = selector.findViewById(R.id.selector_recycler);
        // The grid fills asynchronously, so the test waits for its single cell before clicking it.
        idleUntil(() -> grid.getChildCount() == 1);
        click(grid.getChildAt(0));
        click(selector.findViewById(R.id.selector_btnDone));
        // The selector's answer holds exactly the picked picture's absolute path under
        // "selector_results".
        assertEquals(Arrays.asList(picture.getAbsolutePath()), shadowOf(selector).getResultIntent().getStringArrayListExtra("selector_results"));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(selector).getResultIntent());
        // Compression runs off the click; the draft's IsuploadFile flag marks that a picture is
        // ready to upload.
        assertTrue(idleUntil(() -> PrefsHelper.getInstance("AdFragmentData").getBoolean("IsuploadFile")));
        // The first gallery entry is the compressed copy, not the original picture.
        String compressed = gallery().get(0);
        assertTrue(compressed.contains("Amlak2020/Images/"));
        BufferedImage square = ImageIO.read(new File(compressed));
        // The 400x300 picture is cropped to a square on its shorter side: 300x300.
        assertEquals(300, square.getWidth());
        assertEquals(300, square.getHeight());
        click(s1.getView().findViewById(R.id.goNextButton2));

        // step 2: type, advertiser, area (required), price
        Fragment s2 = step(a, NewAd2Fragment.class);
        // A second empty submit on step 2 must keep the step and show the required-field message
        // under both type and advertiser.
        click(s2.getView().findViewById(R.id.goNextButton2));
        assertSame(s2, step(a, NewAd2Fragment.class));
        assertEquals("وارد کردن این فیلد اجباری است.", text(s2, R.id._LblErrorAdType));
        assertEquals("وارد کردن این فیلد اجباری است.", text(s2, R.id._LblErrorAdvertiser));
        click(s2.getView().findViewById(R.id.frg2_AdType));
        click(sheet(a).getView().findViewById(R.id.btmSheetAd_LinOffering));
        click(s2.getView().findViewById(R.id.frg2_RelAdvertiser));
        click(sheet(a).getView().findViewById(R.id.btmSheetAdvertise_LinPersonal));
        click(s2.getView().findViewById(R.id.goNextButton2));
        // Type and advertiser are now set, but the house area is still empty, so its error label
        // shows.
        assertEquals(View.VISIBLE, s2.getView().findViewById(R.id._LblErrorHouseArea).getVisibility());
        // enterNumber opens the row's number dialog, types the value and confirms it.
        enterNumber(s2.getView().findViewById(R.id.frg0_RelHouseArea), "120");
        enterNumber(s2.getView().findViewById(R.id.frg0_RelPrice), "3500000000");
        // The price is shown with thousands separators and a suffix: 3500000000 becomes
        // "3,500,000,000" followed by the suffix.
        assertEquals("3,500,000,000 تومان", text(s2, R.id.frg2_LblPrice));
        click(s2.getView().findViewById(R.id.goNextButton2));

        // step 3: submit asks a logged-out user to log in; back from the login the phone is the user's
        // and submit uploads the ad with its picture
        Fragment s3 = step(a, NewAd3Fragment.class);
        View submit = s3.getView().findViewById(R.id.frg2_BtnSubmit);
        ((EditText) s3.getView().findViewById(R.id.frg2_EditeTPhone)).setText("09350000000");
        click(submit);
        ShadowActivity.IntentForResult login = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        // Submit stays disabled while the login screen is pending, so a second tap cannot start a
        // second login.
        assertFalse(submit.isEnabled());
        logIn();
        // The "resultL" extra is what the step reads back from the login; the user's data was
        // stored by logIn just before.
        shadowOf(a).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("resultL", "ok"));
        assertTrue(submit.isEnabled());
        assertEquals(PHONE, ((EditText) s3.getView().findViewById(R.id.frg2_EditeTPhone)).getText().toString());
        click(submit);
        // The upload runs through the network queue, so the test waits for the loading label's
        // text instead of checking it at once.
        assertTrue(idleUntil(() -> text(s3, R.id.frg3_textLblLoading).equals("آگهی با موفقیت ثبت شد.")));
        // Three seconds of main-looper time pass so the delayed finish and the start of the
        // details screen both take place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(a.isFinishing());
        // The details screen gets "AddNevAdvertise" as passFrom and the server's full answer,
        // whose adv_info.AdvertiseId is kept for cleanup.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAdsDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("AddNevAdvertise", details.getStringExtra("passFrom"));
        JSONObject answer = new JSONObject(details.getStringExtra("getResponseAdData")).getJSONObject("adv_info");
        posted.add(answer.getInt("AdvertiseId"));
        // After a successful post, the draft's category key is removed and the compressed copy is
        // deleted.
        assertFalse(PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory"));
        assertFalse(new File(compressed).exists());

        // The server copy shows how choices map: offering gives AdvertiseType 1, a personal
        // advertiser gives AdvertiserType 0, and the roof light goes to SkylightType.
        JSONObject ad = myAd(answer.getInt("AdvertiseId"));
        assertEquals("wizard flat in Qasrdasht", ad.getString("AdvertiseTitle"));
        assertEquals(2, ad.getInt("AdvertiseCategoryId"));
        assertEquals("قصردشت", ad.getString("AdvertiseLimitedArea"));
        assertEquals("شمالی", ad.getString("SkylightType"));
        assertEquals(120, ad.getInt("AreaSize"));
        assertEquals(3500000000L, ad.getLong("Price"));
        assertEquals(1, ad.getInt("AdvertiseType"));
        assertEquals(0, ad.getInt("AdvertiserType"));
        assertEquals(PHONE, ad.getString("AdvertiserPhoneNumber"));
        assertEquals(1, ad.getJSONArray("Pictures").length());
    }

    @Test
    public void priceLongerThanALongIsCutToTwelveDigits() throws Exception {
        // Step 2 is shown without steps 0 and 1, so the category it depends on is stored in the
        // draft first.
        PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "2");
        NewAd2Fragment s2 = show(Robolectric.buildActivity(NewAdActivity.class).setup().get(), new NewAd2Fragment());
        // Twenty digits are cut to the first twelve, 123456789012, which are then formatted with
        // separators.
        enterNumber(s2.getView().findViewById(R.id.frg0_RelPrice), "12345678901234567890");
        assertEquals("123,456,789,012 تومان", text(s2, R.id.frg2_LblPrice));
    }

    @Test
    public void sheetShownAgainAfterRotationClosesOnSelect() throws Exception {
        // The activity is recreated while the ad-type sheet is open; the fragment manager restores
        // the sheet, and picking a row in the restored sheet must still store the type and dismiss
        // it.
        PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", "2");
        ActivityController<NewAdActivity> c = Robolectric.buildActivity(NewAdActivity.class).setup();
        click(show(c.get(), new NewAd2Fragment()).getView().findViewById(R.id.frg2_AdType));
        c.recreate();
        DialogFragment restored = sheet(c.get());
        click(restored.getView().findViewById(R.id.btmSheetAd_LinOffering));
        assertEquals("ارائه", PrefsHelper.getInstance("AdFragmentData").getString("_LinAdType"));
        // isAdded false shows the restored sheet was removed from the fragment manager, not only
        // hidden.
        assertFalse(restored.isAdded());
    }

    @Test
    public void failedImageDeletionLetsTheEditBeSentAgain() throws Exception {
        // An edit of an existing ad with a picture deletion pending, so the submit has a deletion
        // request to send first.
        logIn();
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "MyAdsDetailsActivity");
        PrefsHelper draft = draft("12");
        // The ad to edit is created on the server by addAd, and its id goes into the draft as
        // _Advertiseid.
        draft.putInt("_Advertiseid", addAd("edit me").getInt("AdvertiseId"));
        draft.putBoolean("DeletedImage", true);
        // An empty deletion list still marks a deletion through the DeletedImage flag.
        draft.putString("DeletedImageJsonArray", "[]");
        NewAd3Fragment s3 = show(Robolectric.buildActivity(NewAdActivity.class).setup().get(), new NewAd3Fragment());
        View submit = s3.getView().findViewById(R.id.frg2_BtnSubmit);
        // With the server stopped, the submit fails; the restart in finally runs even if the wait
        // fails, so later tests find a server.
        TestServer.stop();
        try {
            click(submit);
            // Submit being enabled again is the sign that the failure was handled.
            assertTrue(idleUntil(submit::isEnabled));
        } finally {
            TestServer.restart();
        }
        // After the failure, the loading overlay is hidden so the form can be used again.
        assertEquals(View.GONE, s3.getView().findViewById(R.id.frg3_RelLoadingA).getVisibility());
        // The same draft is sent again and now succeeds, so nothing was left half-applied by the
        // failed try.
        click(submit);
        assertTrue(idleUntil(() -> text(s3, R.id.frg3_textLblLoading).equals("آگهی با موفقیت ثبت شد.")));
    }

    @Test
    public void rentedGardenSendsItsEvacuatingFlag() throws Exception {
        logIn();
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity");
        draft("9");
        NewAdActivity a = Robolectric.buildActivity(NewAdActivity.class).setup().get();
        NewAd3Fragment s3 = show(a, new NewAd3Fragment());
        click(s3.getView().findViewById(R.id.frg2_BtnSubmit));
        assertTrue(idleUntil(() -> text(s3, R.id.frg3_textLblLoading).equals("آگهی با موفقیت ثبت شد.")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int id = new JSONObject(shadowOf(a).getNextStartedActivity().getStringExtra("getResponseAdData"))
                .getJSONObject("adv_info").getInt("AdvertiseId");
        posted.add(id);
        // optString gives an empty string when the field is missing, so this also fails if the
        // flag was not sent at all.
        assertEquals("false", myAd(id).optString("Evacuating"));
    }

    /** The draft fields that every category needs, as the first two steps store them. */
    private static PrefsHelper draft(String category) {
        PrefsHelper draft = PrefsHelper.getInstance("AdFragmentData");
        draft.putString("_LinAdCategory", category);
        draft.putString("_ETextTitle", "category " + category + " ad");
        draft.putString("_ETextDescription", "a description long enough");
        draft.putString("_LinAdScope", "قصردشت");
        draft.putString("_LinAdType", "ارائه");
        draft.putString("_LinAdvertiser", "شخصی");
        draft.putString("_RelHouseArea", "300");
        return draft;
    }

    /** Puts this step in the wizard's place, as the navigator does. */
    private static <F extends Fragment> F show(NewAdActivity a, F step) throws Exception {
        // commitNow applies the replacement at once in the wizard's container, where step looks
        // for the current fragment.
        a.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, step).commitNow();
        // A condition that is already true, so this only lets queued main-looper work run, such as
        // the fragment's view setup.
        idleUntil(() -> true);
        return step;
    }

    @Test
    public void editsAdInThreeStepsDeletingPicture() throws Exception {
        logIn();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        // Two pictures of different widths, so their files, named after the width, do not
        // overwrite each other.
        int id = upload(new ArrayList<>(Arrays.asList(picture(dir, 200, 200), picture(dir, 210, 210))));
        JSONArray pictures = myAd(id).getJSONArray("Pictures");
        // The details screen is opened as from MyAdsFragment, with the ad's current server JSON as
        // responseObject.
        MyAdsDetailsActivity d = Robolectric.buildActivity(MyAdsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyAdsDetailsActivity.class).putExtra("passFrom", "MyAdsFragment").putExtra("AdvertiseId", id)
                .putExtra("AdvertiseTitle", "edit me").putExtra("totalViews", "0").putExtra("responseObject", myAd(id).toString()))
                .setup().get();
        // The edit button starts the wizard for a result; the test builds the wizard from that
        // recorded intent.
        click(d.findViewById(R.id._LinEdite));
        ShadowActivity.IntentForResult edit = shadowOf(d).getNextStartedActivityForResult();
        NewAdActivity a = Robolectric.buildActivity(NewAdActivity.class, edit.intent).setup().get();

        // 3 steps: the first is NewAd1, with the ad's pictures; closing one marks it for deletion
        Fragment s1 = step(a, NewAd1Fragment.class);
        RecyclerView images = s1.getView().findViewById(R.id.frg_RecyclerView);
        // The ad's pictures load asynchronously, so the test waits until both cells exist.
        idleUntil(() -> images.getChildCount() == 2);
        click(images.getChildAt(0).findViewById(R.id.itmImage_imgClose));
        assertEquals(1, images.getAdapter().getItemCount());
        // Closing the first picture records its server PictureId under "picid" in the draft's
        // deletion list.
        JSONObject deleted = new JSONArray(PrefsHelper.getInstance("AdFragmentData").getString("DeletedImageJsonArray")).getJSONObject(0);
        assertEquals(pictures.getJSONObject(0).getString("PictureId"), deleted.getString("picid"));
        ((EditText) s1.getView().findViewById(R.id.frg0_ETextTitle)).setText("edit me, edited");
        click(s1.getView().findViewById(R.id.goNextButton2));
        // Step 2 is already filled from the ad, so it goes straight on to step 3.
        click(step(a, NewAd2Fragment.class).getView().findViewById(R.id.goNextButton2));
        Fragment s3 = step(a, NewAd3Fragment.class);
        click(s3.getView().findViewById(R.id.frg2_BtnSubmit));
        assertTrue(idleUntil(() -> text(s3, R.id.frg3_textLblLoading).equals("آگهی با موفقیت ثبت شد.")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // the result goes back to the ad's page, which shows the edited ad
        assertTrue(a.isFinishing());
        // In the edit flow the wizard finishes with a result instead of starting the details
        // screen, and the result carries "edite".
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertEquals("edite", result.getStringExtra("resultMyAdsDetails"));
        // Handing the result to the details screen makes it show the edited title.
        shadowOf(d).receiveResult(edit.intent, Activity.RESULT_OK, result);
        assertEquals("edit me, edited", ((TextView) d.findViewById(R.id._txtTitle)).getText().toString());
        JSONObject ad = myAd(id);
        assertEquals("edit me, edited", ad.getString("AdvertiseTitle"));
        assertEquals(1, ad.getJSONArray("Pictures").length());
        // The picture left on the server is the second one, so only the closed picture was
        // deleted.
        assertEquals(pictures.getJSONObject(1).getString("PictureId"), ad.getJSONArray("Pictures").getJSONObject(0).getString("PictureId"));
    }

    @Test
    public void resetStartsTheAdAgain() throws Exception {
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity");
        NewAdActivity a = Robolectric.buildActivity(NewAdActivity.class).setup().get();
        click(step(a, NewAd0Fragment.class).getView().findViewById(R.id.frg0_Lin5));
        ((EditText) step(a, NewAd1Fragment.class).getView().findViewById(R.id.frg0_ETextTitle)).setText("half typed");
        // A file placed in Amlak2020/Images stands for an earlier compressed picture, which the
        // reset must remove.
        File kept = picture(new File(Environment.getExternalStorageDirectory(), "Amlak2020/Images"), 20, 20);
        // Typing into the title already writes it to the draft, so the reset has something to
        // clear.
        assertEquals("half typed", PrefsHelper.getInstance("AdFragmentData").getString("_ETextTitle"));

        click(a.findViewById(R.id.itmToolbar_imgRefresh));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the reset dialog clears the draft and shows step 0 again, which step waits
        // for.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        step(a, NewAd0Fragment.class);
        assertFalse(PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory"));
        assertFalse(PrefsHelper.getInstance("AdFragmentData").contains("_ETextTitle"));
        assertFalse(kept.exists());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedUploadSendsTheReportLog() throws Exception {
        // The user "404" is one the stub server refuses, so the upload fails with its message.
        logIn("404"); // a user the server doesn't know: it refuses the ad
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity");
        PrefsHelper draft = PrefsHelper.getInstance("AdFragmentData");
        // The draft is filled as steps 1 and 2 need it; choosing category 12 on step 0 keeps these
        // fields, so both steps pass straight through.
        draft.putString("_LinAdCategory", "12");
        draft.putString("_ETextTitle", "refused ad");
        draft.putString("_ETextDescription", "a description long enough");
        draft.putString("_LinAdScope", "قصردشت");
        draft.putString("_LinAdType", "ارائه");
        draft.putString("_LinAdvertiser", "شخصی");
        draft.putString("_RelHouseArea", "300");
        NewAdActivity a = Robolectric.buildActivity(NewAdActivity.class).setup().get();
        click(step(a, NewAd0Fragment.class).getView().findViewById(R.id.frg0_Lin12));
        click(step(a, NewAd1Fragment.class).getView().findViewById(R.id.goNextButton2));
        click(step(a, NewAd2Fragment.class).getView().findViewById(R.id.goNextButton2));
        Fragment s3 = step(a, NewAd3Fragment.class);
        click(s3.getView().findViewById(R.id.frg2_BtnSubmit));
        // After the refusal, the wizard sends an error report and confirms it with a toast; the
        // test waits for that toast.
        assertTrue(idleUntil(() -> "گزارش خطا ارسال شد".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(text(s3, R.id.frg3_textLblLoading).contains("user not found"));
        // The server log shows the report reached log_error.php and was answered with 200.
        assertTrue(serverLogHas("POST API/api/log_error.php -> 200"));
        // After the refusal the draft, the enabled submit and the open wizard are all kept for
        // another try.
        assertTrue(draft.contains("_ETextTitle")); // the draft is kept for another try
        assertTrue(s3.getView().findViewById(R.id.frg2_BtnSubmit).isEnabled());
        assertFalse(a.isFinishing());
    }

    /** Posts an ad with these pictures as NewAd3 does (mode 0) and returns its id. */
    private int upload(ArrayList<File> files) throws Exception {
        JSONObject adJson = new JSONObject().put("AdvertiserId", USER).put("city", "77").put("AdvertiseCategoryId", "2")
                .put("AdvertiseTitle", "edit me").put("AdvertiseDescription", "flat to be edited").put("AdvertiseType", 1)
                .put("AdvertiseLimitedArea", "قصردشت").put("AdvertiserType", 0).put("AreaSize", "90").put("Price", 2500000L)
                .put("SkylightType", "شمالی").put("NumberOfRooms", "2");
        // A one-element array, because the lambdas can only write into an effectively final
        // variable.
        String[] answer = new String[1];
        // The helper is created with the test application before getInstance() is called below.
        new VolleyHelper(RuntimeEnvironment.getApplication());
        // The error listener stores "error ..." text, so a failed upload makes the JSON parse
        // below throw and fails the test.
        VolleyHelper.getInstance().getRequestQueue().add(new ImageUploadRequest(e -> answer[0] = "error " + e,
                r -> answer[0] = r, files, files.size(), 0, adJson, 0, config.ApiConfig.ADD_ADVERTISE_URL));
        assertTrue(idleUntil(() -> answer[0] != null));
        int id = new JSONObject(answer[0]).getJSONObject("adv_info").getInt("AdvertiseId");
        posted.add(id);
        return id;
    }

    /**
     * Writes a JPEG of random colours of the given size into dir and returns the file.
     */
    private static File picture(File dir, int width, int height) throws Exception {
        dir.mkdirs();
        // Seeded with the width, so the same size always gives the same pixels.
        Random random = new Random(width);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        // nextInt(0xFFFFFF) yields 0 to 0xFFFFFE, a random RGB value without alpha.
        for (int x = 0; x < width; x++) for (int y = 0; y < height; y++) image.setRGB(x, y, random.nextInt(0xFFFFFF));
        // The name depends only on the width, so two pictures of the same width in one folder
        // share one file.
        File file = new File(dir, "pic" + width + ".jpg");
        ImageIO.write(image, "jpg", file);
        return file;
    }

    /**
     * A number row opens an AlertDialog with a text field; the value is typed there and confirmed
     * with the positive button.
     */
    private static void enterNumber(View row, String number) throws Exception {
        click(row);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.DialogAd_editText)).setText(number);
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** Clicks, then lets the main looper run (the step change, and ButterKnife's click debounce). */
    private static void click(View view) throws Exception {
        view.performClick();
        idleUntil(() -> true);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F step(NewAdActivity a, Class<F> type) throws Exception {
        assertTrue(idleUntil(() -> type.isInstance(a.getSupportFragmentManager().findFragmentById(android.R.id.content))));
        return (F) a.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /**
     * Returns the first DialogFragment that has a view and a showing dialog, or fails the test
     * when none is shown.
     */
    private static DialogFragment sheet(NewAdActivity a) throws Exception {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f instanceof DialogFragment && f.getView() != null && ((DialogFragment) f).getDialog().isShowing()) return (DialogFragment) f;
        throw new AssertionError("no bottom sheet shown");
    }

    /**
     * Reads a view's text as a String; the view must be a TextView.
     */
    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void stepOneKeepsTheDraftWithNoCategorySaved() throws Exception {
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "MyAdsDetailsActivity");
        PrefsHelper.getInstance("AdFragmentData").putString("_ETextTitle", "no category yet");
        NewAd1Fragment s1 = step(editFlow(), NewAd1Fragment.class);
        assertEquals("no category yet", ((EditText) s1.getView().findViewById(R.id.frg0_ETextTitle)).getText().toString());
        click(s1.getView().findViewById(R.id.goNextButton2));
        assertEquals(View.VISIBLE, s1.getView().findViewById(R.id.frg1_LblDescription).getVisibility());
    }

    @Test
    public void editKeepsNewPicturesApartFromTheAdsOwn() throws Exception {
        editDraft(SERVER_PICTURES);
        NewAdActivity a = editFlow();
        NewAd1Fragment s1 = step(a, NewAd1Fragment.class);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File one = picture(dir, 40, 30), two = picture(dir, 50, 50);
        pick(s1, one);
        // Four items, not five, show that a repeated pick replaces the earlier new pictures
        // instead of adding to them.
        pick(s1, one, two); // the picker hands the earlier pick back with the new one
        assertEquals(4, s1.imageAdapter.getItemCount());
        assertEquals(2, gallery().size());

        // to step 2 and back: the new pictures are still shown, and are no server pictures
        click(s1.getView().findViewById(R.id.goNextButton2));
        step(a, NewAd2Fragment.class);
        // Going back from step 2 must return to the same step 1 with its four pictures.
        a.onBackPressed();
        assertSame(s1, step(a, NewAd1Fragment.class));
        assertEquals(4, s1.imageAdapter.getItemCount());
        // Index 2 is the first new picture, since the two server pictures come first at 0 and 1.
        s1.onImageClose(2, null); // the first new picture; the second is still to upload
        // Closing a new picture marks no server deletion, and IsuploadFile stays true while one
        // new picture is left.
        assertFalse(PrefsHelper.getInstance("AdFragmentData").contains("DeletedImage"));
        assertTrue(PrefsHelper.getInstance("AdFragmentData").getBoolean("IsuploadFile"));
        assertEquals(1, gallery().size());
        assertTrue(gallery().get(0).contains("Amlak2020/Images/"));
    }

    @Test
    public void editScreenMadeAgainKeepsDeletionsAndNewPictures() throws Exception {
        editDraft(SERVER_PICTURES);
        NewAd1Fragment s1 = step(editFlow(), NewAd1Fragment.class);
        s1.onImageClose(0, null);
        pick(s1, picture(RuntimeEnvironment.getApplication().getCacheDir(), 40, 30));

        s1 = step(editFlow(), NewAd1Fragment.class); // the screen made again, as after a rotation
        // Two items on the new screen: server picture 12 and the new picture.
        assertEquals(2, s1.imageAdapter.getItemCount());
        s1.onImageClose(0, null);
        JSONArray deleted = new JSONArray(PrefsHelper.getInstance("AdFragmentData").getString("DeletedImageJsonArray"));
        // The deletion list keeps its order: 11 from the first screen, then 12 from this one.
        assertEquals("11", deleted.getJSONObject(0).getString("picid"));
        assertEquals("12", deleted.getJSONObject(1).getString("picid"));
        s1.onImageClose(0, null); // the new picture
        // Closing the last new picture empties the list and clears IsuploadFile.
        assertEquals(0, s1.imageAdapter.getItemCount());
        assertFalse(PrefsHelper.getInstance("AdFragmentData").getBoolean("IsuploadFile"));
    }

    @Test
    public void emptyPickClearsThePicturesAndNoOverlayStays() throws Exception {
        NewAd1Fragment s1 = createStep();
        pick(s1, picture(RuntimeEnvironment.getApplication().getCacheDir(), 40, 30));
        assertEquals(1, gallery().size());
        pick(s1);
        assertEquals(0, gallery().size());
        assertEquals(0, s1.imageAdapter.getItemCount());
    }

    @Test
    public void compressionScalesDownAndDropsPicturesItCannotWrite() throws Exception {
        NewAd1Fragment s1 = createStep();
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File blocker = new File(Environment.getExternalStorageDirectory(), "Amlak2020");
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile()); // the pictures' folder can't be made
        pick(s1, picture(dir, 60, 60), picture(dir, 70, 70));
        assertEquals(0, gallery().size());
        assertEquals(0, s1.imageAdapter.getItemCount());

        assertTrue(blocker.delete());
        // Once the folder can be made, a 2000x1500 picture is cropped to 1500x1500 and then scaled
        // down to 612x612.
        pick(s1, picture(dir, 2000, 1500));
        assertEquals(1, s1.imageAdapter.getItemCount());
        BufferedImage square = ImageIO.read(new File(gallery().get(0)));
        assertEquals(612, square.getWidth());
        assertEquals(612, square.getHeight());
    }

    /**
     * Two server pictures with ids 11 and 12, as an edit draft stores them.
     */
    private static final String SERVER_PICTURES = "[{\"PictureUrl\":\"content/Images/a.jpg\",\"PictureId\":11,\"Title\":\"a.jpg\"},"
            + "{\"PictureUrl\":\"content/Images/b.jpg\",\"PictureId\":12,\"Title\":\"b.jpg\"}]";

    /**
     * Opens the new-ad path, picks category 12 and returns step 1.
     */
    private static NewAd1Fragment createStep() throws Exception {
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity");
        NewAdActivity a = Robolectric.buildActivity(NewAdActivity.class).setup().get();
        click(step(a, NewAd0Fragment.class).getView().findViewById(R.id.frg0_Lin12));
        return step(a, NewAd1Fragment.class);
    }

    /** An edit draft as MyAdsDetailsActivity leaves it, with these saved pictures. */
    private static void editDraft(String pictures) {
        PrefsHelper draft = PrefsHelper.getInstance("AdFragmentData");
        draft.putString("_Pictures", pictures);
        draft.putString("_ETextTitle", "edit me");
        draft.putString("_ETextDescription", "a description long enough");
        draft.putString("_LinAdScope", "قصردشت");
        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "MyAdsDetailsActivity");
    }

    /**
     * Builds the wizard with "OpenActivityF" set to "MyAdsDetailsActivity", as the edit path
     * starts it.
     */
    private static NewAdActivity editFlow() {
        return Robolectric.buildActivity(NewAdActivity.class, new Intent(RuntimeEnvironment.getApplication(), NewAdActivity.class)
                .putExtra("OpenActivityF", "MyAdsDetailsActivity")).setup().get();
    }

    /** Hands step 1 the picker's answer and waits until the pictures are compressed. */
    private static void pick(NewAd1Fragment s1, File... pictures) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (File picture : pictures) paths.add(picture.getAbsolutePath());
        s1.onActivityResult(123, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selector_results", paths));
        assertTrue(idleUntil(() -> s1.getView().findViewById(R.id.frg1_RelLoadingA).getVisibility() == View.GONE));
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<String> gallery() {
        return (java.util.List<String>) PrefsHelper.getInstance("AdFragmentData").getObject("ImageGallery", Object.class);
    }
}
