/*
 * Shows one of the user's own ads with its status, view count and posting time, and offers edit,
 * upgrade, delete and preview actions. onCreate fills the screen from intent extras that carry the
 * ad as JSON text, and updateStatusView turns the status, publish and expiry codes into a label, a
 * description and the visibility of the edit and upgrade rows. Before editing, saveAdToPrefs
 * copies the ad's fields into the "AdFragmentData" preference store for NewAdActivity to read.
 * That store is cleared again whenever a request-code-66 result comes back. Deleting goes through
 * a dialog and a Volley POST, and outcomes reach the caller through the "resultMyAdsDetails"
 * extra.
 */
package ir.a2020.amlak.Fragments.MyAds;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import androidx.core.content.ContextCompat;
import config.ApiConfig;
import ir.a2020.amlak.Activitys.UpgradeAdsActivity;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.NewAdRegistration.NewAdActivity;
import ir.a2020.amlak.R;

import java.util.ArrayList;

import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;
import app.util.AppUtils;

/**
 * The screen keeps a single parsed ad in adDetails, and every action reads from it: edit copies it
 * to preferences, preview forwards it as text, and the result handlers redraw the status from it.
 * The typed fields below are filled as a side effect of saveAdToPrefs, so they hold meaningful
 * values only after that method has run at least once.
 */
public class MyAdsDetailsActivity extends AppCompatActivity {

    /**
     * These views are bound by ButterKnife.bind in onCreate, so they are null until that call and
     * must not be touched earlier. updateStatusView hides _LinEdite and _LinUpgrade for some
     * statuses and never shows them again, so a hidden row stays hidden for the life of the
     * activity.
     */
    @BindView(R.id._LinEdite)
    LinearLayout _LinEdite;
    @BindView(R.id._LinUpgrade)
    LinearLayout _LinUpgrade;
    @BindView(R.id._RelRate)
    RelativeLayout _RelRate;
    @BindView(R.id._txtRate)
    TextView _txtRate;
    @BindView(R.id._txtStutusDescription)
    TextView _txtStutusDescription;
    @BindView(R.id._txtStatus)
    TextView _txtStatus;
    @BindView(R.id._txtTitle)
    TextView _txtTitle;
    @BindView(R.id._txtTime)
    TextView _txtTime;
    /**
     * Holds the custom toolbar title, since the Toolbar's own title is blanked in onCreate.
     */
    TextView toolbarTitleView;

    /**
     * Set to "AddNevAdvertise" only when the screen is opened from that path in onCreate. Both
     * back handlers test it to decide whether MyAdsFragment should be told to refresh.
     */
    String sourceScreen = "";
    /**
     * Becomes true after a successful edit or upgrade result on request code 66, and makes both
     * back handlers return an "IsEdited" result to the caller.
     */
    boolean isEdited = false;
    /**
     * Title sent to AdDetailsActivity by the preview button. It is updated after an edit so the
     * preview shows the new title.
     */
    String currentTitle;

    /**
     * Ad id used by the delete request, the upgrade screen, the preview and the first key written
     * by saveAdToPrefs. It stays 0 if no bundle arrives, or if the AddNevAdvertise parse fails
     * before the id is read.
     */
    int advertiseId;

    /**
     * The ad as a JSONObject. It is replaced after a successful edit with the "adv_info" object
     * from the editor's response, and stays null if parsing fails in onCreate.
     */
    JSONObject adDetails;
    /**
     * View count as text from the MyAdsFragment extras. It is null on the AddNevAdvertise path,
     * which is why onClick_LinEdite checks for null before copying it.
     */
    private String totalViews;

    /**
     * The fields from here to doorType mirror the values saveAdToPrefs reads. Several are stored
     * as strings because the editor expects text under the matching preference keys. categoryId
     * also chooses which category branch of that method runs.
     */
    int categoryId;
    String adTitle;
    String adDescription;
    String adType;
    String limitedArea;
    String advertiserType;
    String documentType;
    boolean isSuburb;

    /**
     * areaSize is stored in preferences as text, while price stays a Long and is written with
     * putLong.
     */
    int areaSize;
    Long price;
    boolean wantToExchange;
    String advertiserEmail;
    private String displayOrder;

    String numberOfRooms;
    String numberOfFloors;
    String skylightType;
    String alleyWidth;
    String propertyWidth;
    String propertyCriterion;
    boolean isOfficialDocument;
    int constructionYear;
    String numberOfUnits;
    boolean isEvacuating;
    int doorType;

    /**
     * Status code handed to UpgradeAdsActivity as "adStatus". It starts at "0" and is changed only
     * by updateStatusView: "0" while awaiting payment, "1" when published, "2" when expired. Other
     * statuses leave the previous value in place.
     */
    String adStatusCode = "0";
    /**
     * advertiseStatus and createdOn are written by saveAdToPrefs. The status shown on screen is
     * read directly from adDetails instead.
     */
    int advertiseStatus;
    String createdOn;

    /**
     * One request body kept for the activity's whole life. Each deleteAd call overwrites the same
     * three keys before the POST is built.
     */
    private JSONObject requestParams = new JSONObject();

    /**
     * A static flag that is read only when the upgrade screen returns (request code 3000). If it
     * is true, this activity reports "UpgradeAds" to its caller and closes. UpgradeAdsActivity sets
     * it when the payment page returns success; it is cleared once read.
     */
    public static boolean upgradeRequested;


    /**
     * Sends a POST to ApiConfig.deleteAdUrl with the ad id, user id and typed reason. On any
     * server response it returns "deleted" to the caller and closes. On a network or HTTP error it
     * only shows a toast and keeps the screen open. The request runs asynchronously, so the delete
     * dialog is already gone before either callback fires.
     */
    private void deleteAd(int AdvertiseId, String deleteReason, String userId) {
        try {
            // JSONObject.put can throw for a null key or a non-finite number. Neither can happen
            // with these literal keys, so the catch only logs.
            requestParams.put("AdvertiseId", AdvertiseId);
            requestParams.put("UserId", userId);
            requestParams.put("DeleteReason", deleteReason);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The empty anonymous subclass adds no overrides. The body, the URL and the two listeners
        // fully define the request.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                Request.Method.POST, ApiConfig.deleteAdUrl, requestParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Any parsed JSON response counts as success, whatever the body says, and
                        // the caller then sees "deleted" with RESULT_OK.
                        Toast.makeText(MyAdsDetailsActivity.this, "حذف آگهی با موفقیت انجام شد.", Toast.LENGTH_SHORT).show();
                        Intent setIntent = new Intent();
                        // The caller tells the outcomes of this screen apart by the value of
                        // "resultMyAdsDetails": "deleted", "IsEdited" or "UpgradeAds".
                        setIntent.putExtra("resultMyAdsDetails", "deleted");
                        setResult(RESULT_OK, setIntent);
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The failure toast says removing the ad failed. The error is logged and
                        // the user can try again from the dialog.
                        Toast.makeText(MyAdsDetailsActivity.this, "خطا در حذف آگهی.", Toast.LENGTH_SHORT).show();
                        Log.i("responss__ErrorResponse", error + "_");

                    }
                }) {
        };

        // The request is queued on the app-wide Volley queue under tag "1", so anything cancelling
        // that tag can also drop this delete.
        AppController.getInstance().addToRequestQueueWithTag(jsonObjReq, "1");
    }

    private void initViews() {

    }

    private void initListeners() {

    }

    /**
     * Copies the ad into the "AdFragmentData" preferences under keys named after the editor's
     * widgets, and also sets the matching fields here. The store is cleared first, so no value
     * from an earlier ad survives. Each key is written only when the JSON value is present and not
     * null, so an absent field leaves its key unset. A JSONException from any getter aborts the
     * rest of the method, and the caller catches it.
     */
    private void saveAdToPrefs(JSONObject adData) throws JSONException {
        // The ad id is written after the clear and before any JSON read, so it is stored even if a
        // later read throws.
        PrefsHelper.getInstance("AdFragmentData").clear();
        PrefsHelper.getInstance("AdFragmentData").putInt("_Advertiseid", advertiseId);
        // isNull is true both for a missing key and for an explicit JSON null, so either case
        // skips the field.
        if (!adData.isNull("CreatedOn")) {
            createdOn = adData.getString("CreatedOn");
            PrefsHelper.getInstance("AdFragmentData").putString("CreatedOn", createdOn);
        }
        if (!adData.isNull("AdvertiseStatus")) {
            advertiseStatus = adData.getInt("AdvertiseStatus");
            PrefsHelper.getInstance("AdFragmentData").putInt("AdvertiseStatus", advertiseStatus);
        }
        if (!adData.isNull("AdvertiseCategoryId")) {
            categoryId = adData.getInt("AdvertiseCategoryId");
            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdCategory", String.valueOf(categoryId));
        }
        if (!adData.isNull("AdvertiseTitle")) {
            adTitle = adData.getString("AdvertiseTitle");
            PrefsHelper.getInstance("AdFragmentData").putString("_ETextTitle", adTitle);
        }
        if (!adData.isNull("AdvertiseDescription")) {
            adDescription = adData.getString("AdvertiseDescription");
            PrefsHelper.getInstance("AdFragmentData").putString("_ETextDescription", adDescription);
        }
        // The numeric type code maps to one of two Persian labels: 0 gives the first label, and
        // any other value, say 1 or 5, gives the second. The editor receives the label text, not
        // the code.
        if (!adData.isNull("AdvertiseType")) {
            int adTypeCode = adData.getInt("AdvertiseType");
            adType = adTypeCode == 0 ? "درخواستی" : "ارائه";

            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdType", adType);
        }
        if (!adData.isNull("AdvertiseLimitedArea")) {
            limitedArea = adData.getString("AdvertiseLimitedArea");
            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdScope", limitedArea);
        }
        // Advertiser and document type follow the same rule: code 0 picks the first label and any
        // other code picks the second.
        if (!adData.isNull("AdvertiserType")) {
            int advertiserTypeCode = adData.getInt("AdvertiserType");
            advertiserType = advertiserTypeCode == 0 ? "شخصی" : "مشاور املاک";

            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdvertiser", advertiserType);
        }
        if (!adData.isNull("DocumentType")) {
            int documentTypeCode = adData.getInt("DocumentType");
            documentType = documentTypeCode == 0 ? "ملکی" : "اوقافی";

            PrefsHelper.getInstance("AdFragmentData").putString("_LinOoghafi", documentType);
        }
        if (!adData.isNull("IsSuburb")) {
            // getString turns a number into its text, so a value of 1 becomes "1" and yields true.
            // A JSON true becomes "true" and yields false, because only "1" is accepted. The same
            // rule applies to WantToExchange and Evacuating below.
            isSuburb = adData.getString("IsSuburb").equals("1");
            PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckInSuburb", isSuburb);
        }
        if (!adData.isNull("AreaSize")) {
            areaSize = adData.getInt("AreaSize");
            PrefsHelper.getInstance("AdFragmentData").putString("_RelHouseArea", String.valueOf(areaSize));
        }
        // Price is read as a long, so a value like 2500000000, which does not fit in an int, is
        // kept intact.
        if (!adData.isNull("Price")) {
            price = adData.getLong("Price");
            PrefsHelper.getInstance("AdFragmentData").putLong("_RelPrice", price);
        }
        if (!adData.isNull("WantToExchange")) {
            wantToExchange = adData.getString("WantToExchange").equals("1");
            PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", wantToExchange);
        }

        // The email is written into a second store, "PowerPUserData", as well. That store is not
        // cleared by the clear call above.
        if (!adData.isNull("AdvertiserEmail")) {
            advertiserEmail = adData.getString("AdvertiserEmail");
            PrefsHelper.getInstance("AdFragmentData").putString("_EditeTEmail", advertiserEmail);
            PrefsHelper.getInstance("PowerPUserData").putString("_EditeTEmail", advertiserEmail);
        }
        // getString on an array returns its JSON text, so an empty array compares equal to "[]"
        // and is skipped. A non-empty array is stored raw and also turned into full image URLs.
        if (!adData.isNull("Pictures") && !adData.getString("Pictures").equals("[]")) {
            JSONArray jsonArrayPictures = adData.getJSONArray("Pictures");
            PrefsHelper.getInstance("AdFragmentData").putString("_Pictures", jsonArrayPictures.toString());

            ArrayList<String> galleryUrls = new ArrayList<>();
            // Each picture is parsed inside its own try, so a malformed entry is logged and left
            // out while the remaining entries are still collected.
            for (int i = 0; i < jsonArrayPictures.length(); i++) {
                try {
                    JSONObject pictureObject = jsonArrayPictures.getJSONObject(i);
                    String pictureUrl = pictureObject.get("PictureUrl").toString();
                    // The server sends relative picture paths. Prefixing ApiConfig.imageBaseUrl
                    // makes a path such as "a/b.jpg" into the base URL followed by "a/b.jpg".
                    String imageUrl = ApiConfig.imageBaseUrl + pictureUrl;
                    int pictureId = pictureObject.getInt("PictureId");
                    galleryUrls.add(imageUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The list keeps the server's order, minus any entries that failed to parse.
            PrefsHelper.getInstance("AdFragmentData").putList("ImageGallery", galleryUrls);
        }
        if (!adData.isNull("DisplayOrder")) {
            // DisplayOrder is read as an int and stored as its decimal text, for example 3 becomes
            // "3".
            displayOrder = String.valueOf(adData.getInt("DisplayOrder"));
            PrefsHelper.getInstance("AdFragmentData").putString("_DisplayOrder", displayOrder);
        }
        // Category-specific fields. categoryId is the value read above, or an earlier value if
        // AdvertiseCategoryId was null this time; it is 0 if the field was never set. A value
        // outside 1 to 11 matches no case, so no extra keys are written.
        switch (categoryId) {
            case 1:
                if (!adData.isNull("SkylightType")) {
                    skylightType = adData.getString("SkylightType");
                    PrefsHelper.getInstance("AdFragmentData").putString("_LblRoofLight", skylightType);
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                // A construction year of 0 is kept in the field but not written to preferences, so
                // the editor sees no year at all rather than 0. Every category branch repeats this
                // rule.
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                // WantToExchange was already stored above for every category. This second read in
                // category 1 writes the same value again.
                if (!adData.isNull("WantToExchange")) {
                    wantToExchange = adData.getString("WantToExchange").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", wantToExchange);
                }
                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("AlleyWidth")) {
                    alleyWidth = String.valueOf(adData.getInt("AlleyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthAlley", alleyWidth);
                }
                if (!adData.isNull("PropertyWidth")) {
                    propertyWidth = String.valueOf(adData.getInt("PropertyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthEstate", propertyWidth);
                }
                if (!adData.isNull("PropertyCriterion")) {
                    propertyCriterion = adData.getString("PropertyCriterion");
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTZabeteEstate", propertyCriterion);
                }
                // In categories 1 to 5 the door type goes only to preferences through a local.
                // Categories 7 to 11 also set the doorType field.
                if (!adData.isNull("DoorType")) {
                    int doorTypeCode = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorTypeCode);
                }
                break;
            case 2:
                if (!adData.isNull("SkylightType")) {
                    skylightType = adData.getString("SkylightType");
                    PrefsHelper.getInstance("AdFragmentData").putString("_LblRoofLight", skylightType);
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("NumberOfUnits")) {
                    numberOfUnits = String.valueOf(adData.getInt("NumberOfUnits"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingUnit", numberOfUnits);
                }

                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("AlleyWidth")) {
                    alleyWidth = String.valueOf(adData.getInt("AlleyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthAlley", alleyWidth);
                }
                if (!adData.isNull("PropertyWidth")) {
                    propertyWidth = String.valueOf(adData.getInt("PropertyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthEstate", propertyWidth);
                }
                if (!adData.isNull("PropertyCriterion")) {
                    propertyCriterion = adData.getString("PropertyCriterion");
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTZabeteEstate", propertyCriterion);
                }
                if (!adData.isNull("DoorType")) {
                    int doorTypeCode = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorTypeCode);
                }
                break;
            case 3:
                if (!adData.isNull("SkylightType")) {
                    skylightType = adData.getString("SkylightType");
                    PrefsHelper.getInstance("AdFragmentData").putString("_LblRoofLight", skylightType);
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("NumberOfUnits")) {
                    numberOfUnits = String.valueOf(adData.getInt("NumberOfUnits"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingUnit", numberOfUnits);
                }

                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                // getBoolean accepts a JSON boolean or the text "true" or "false". Any other
                // value, such as the number 1, throws and aborts the rest of saveAdToPrefs.
                if (!adData.isNull("IsOfficialDocument")) {
                    isOfficialDocument = adData.getBoolean("IsOfficialDocument");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckOfficeDocuments", isOfficialDocument);
                }
                if (!adData.isNull("DoorType")) {
                    int doorTypeCode = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorTypeCode);
                }
                break;
            case 4:
                if (!adData.isNull("SkylightType")) {
                    skylightType = adData.getString("SkylightType");
                    PrefsHelper.getInstance("AdFragmentData").putString("_LblRoofLight", skylightType);
                }
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                break;
            case 5:
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("AlleyWidth")) {
                    alleyWidth = String.valueOf(adData.getInt("AlleyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthAlley", alleyWidth);
                }
                if (!adData.isNull("PropertyWidth")) {
                    propertyWidth = String.valueOf(adData.getInt("PropertyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthEstate", propertyWidth);
                }
                if (!adData.isNull("PropertyCriterion")) {
                    propertyCriterion = adData.getString("PropertyCriterion");
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTZabeteEstate", propertyCriterion);
                }
                if (!adData.isNull("DoorType")) {
                    int doorTypeCode = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorTypeCode);
                }
                break;
            case 6:
                if (!adData.isNull("AlleyWidth")) {
                    alleyWidth = String.valueOf(adData.getInt("AlleyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthAlley", alleyWidth);
                }
                if (!adData.isNull("PropertyWidth")) {
                    propertyWidth = String.valueOf(adData.getInt("PropertyWidth"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthEstate", propertyWidth);
                }
                if (!adData.isNull("PropertyCriterion")) {
                    propertyCriterion = adData.getString("PropertyCriterion");
                    PrefsHelper.getInstance("AdFragmentData").putString("_EditeTZabeteEstate", propertyCriterion);
                }
                break;
            case 7:
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("DoorType")) {
                    doorType = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorType);
                }
                // Deposit and rent are read as ints and stored as decimal text under the editor's
                // keys. Of the shown branches, only categories 7 to 11 carry them.
                if (!adData.isNull("MortgagePrice")) {
                    String Deposit = String.valueOf(adData.getInt("MortgagePrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelDeposit", Deposit);
                }
                if (!adData.isNull("RentPrice")) {
                    String RentAmount = String.valueOf(adData.getInt("RentPrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelRentAmount", RentAmount);
                }
                break;
            case 8:
                if (!adData.isNull("SkylightType")) {
                    skylightType = adData.getString("SkylightType");
                    PrefsHelper.getInstance("AdFragmentData").putString("_LblRoofLight", skylightType);
                }
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("NumberOfUnits")) {
                    numberOfUnits = String.valueOf(adData.getInt("NumberOfUnits"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingUnit", numberOfUnits);
                }
                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("DoorType")) {
                    doorType = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorType);
                }
                if (!adData.isNull("MortgagePrice")) {
                    String Deposit = String.valueOf(adData.getInt("MortgagePrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelDeposit", Deposit);
                }
                if (!adData.isNull("RentPrice")) {
                    String RentAmount = String.valueOf(adData.getInt("RentPrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelRentAmount", RentAmount);
                }
                break;
            case 9:
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("MortgagePrice")) {
                    String Deposit = String.valueOf(adData.getInt("MortgagePrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelDeposit", Deposit);
                }
                if (!adData.isNull("RentPrice")) {
                    // Building the text from an int local gives the same stored text as the other
                    // branches, for example 1500 becomes "1500".
                    int RentAmount = adData.getInt("RentPrice");
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelRentAmount", String.valueOf(RentAmount));
                }
                break;
            case 10:
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("DoorType")) {
                    doorType = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorType);
                }
                if (!adData.isNull("MortgagePrice")) {
                    String Deposit = String.valueOf(adData.getInt("MortgagePrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelDeposit", Deposit);
                }
                if (!adData.isNull("RentPrice")) {
                    String RentAmount = String.valueOf(adData.getInt("RentPrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelRentAmount", RentAmount);
                }
                break;
            case 11:
                if (!adData.isNull("ConstructionYear")) {
                    constructionYear = adData.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", constructionYear);
                    }
                }
                if (!adData.isNull("NumberOfRooms")) {
                    numberOfRooms = String.valueOf(adData.getInt("NumberOfRooms"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", numberOfRooms);
                }
                if (!adData.isNull("NumberOfFloor")) {
                    numberOfFloors = String.valueOf(adData.getInt("NumberOfFloor"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", numberOfFloors);
                }
                if (!adData.isNull("NumberOfUnits")) {
                    numberOfUnits = String.valueOf(adData.getInt("NumberOfUnits"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingUnit", numberOfUnits);
                }

                if (!adData.isNull("Evacuating")) {
                    isEvacuating = adData.getString("Evacuating").equals("1");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckIsExtract", isEvacuating);
                }
                if (!adData.isNull("IsOfficialDocument")) {
                    isOfficialDocument = adData.getBoolean("IsOfficialDocument");
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckOfficeDocuments", isOfficialDocument);
                }
                if (!adData.isNull("DoorType")) {
                    doorType = adData.getInt("DoorType");
                    PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", doorType);
                }
                if (!adData.isNull("MortgagePrice")) {
                    String Deposit = String.valueOf(adData.getInt("MortgagePrice"));
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelDeposit", Deposit);
                }
                if (!adData.isNull("RentPrice")) {
                    int RentAmount = adData.getInt("RentPrice");
                    PrefsHelper.getInstance("AdFragmentData").putString("_RelRentAmount", String.valueOf(RentAmount));
                }
                break;

        }
    }

    /**
     * Maps a status code plus two flags to the status label, its color and a description, and may
     * hide the edit or upgrade row. is_publish and expired are compared as the texts "0" and "1".
     * Callers that open from a fresh edit or creation pass "" as the reason and "0" for expired.
     * Some branches also set adStatusCode, which the upgrade button later sends along.
     */
    private void updateStatusView(
            String advertiseStatus, String DeleteReason,
            String is_publish, String expired) {
        // The description color is reset first because several branches switch it to the error
        // color. Without the reset, a later call would keep the red from an earlier status.
        _txtStutusDescription.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.black_80));
        // A status text outside the listed cases changes nothing except the reset color, so the
        // previous label and description stay on screen.
        switch (advertiseStatus) {

            case "0":
            case "1":
                // Codes "0" and "1" share a branch. When not yet published the ad is awaiting
                // payment and adStatusCode is "0"; once published it is awaiting review and the
                // upgrade row is hidden.
                if (is_publish.equals("0")) {
                    adStatusCode = "0";
                    _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.amber_900));
                    _txtStatus.setText("در انتظار پرداخت");
                    _txtStutusDescription.setText("آگهی شما با موفقیت ثبت شد و پیش از بررسی نیاز به پرداخت دارد.");

                } else {
                    _LinUpgrade.setVisibility(View.GONE);
                    _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color2020PrimaryDark));
                    _txtStatus.setText("در انتظار بررسی");
                    _txtStutusDescription.setText("آگهی شما با موفقیت ثبت شد و در صف بررسی ناظر قرار گرفته است.\nزمان انتظار در صف برای تایید آگهی توسط ناظر، حداکثر 6 ساعت در روزهای کاری خواهد بود.");
                }
                break;

            // Code "2" is "needs correction". The upgrade row is hidden, and the description
            // depends on the reason text.
            case "2":
                _LinUpgrade.setVisibility(View.GONE);
                _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTextTitle));
                _txtStatus.setText("نیاز به اصلاح");

                // An empty reason, as passed after an edit or creation, gives the plain notice.
                // Any text other than the literal "null" is shown in red. The literal "null",
                // which getString yields for a JSON null, gives a generic red notice.
                if (DeleteReason.equals("")) {
                    _txtStutusDescription.setText("کاربر گرامی آگهی شما نیاز به اصلاح دارد.");
                } else if (!DeleteReason.equals("null")) {
                    _txtStutusDescription.setText(DeleteReason);
                    _txtStutusDescription.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_txt_error));
                } else {
                    _txtStutusDescription.setText("کاربر گرامی مشخصات یا عنوان آگهی شما نیاز به اصلاح دارد.");
                    _txtStutusDescription.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_txt_error));
                }
                break;
            // Code "3" with is_publish "1" means published: expired "0" shows the published label
            // with an empty description, and any other expiry value shows expired, hides the edit
            // row and asks for payment. With is_publish other than "1", nothing but the color
            // reset happens.
            case "3":
                if (is_publish.equals("1")) {

                    if (expired.equals("0")) {
                        adStatusCode = "1";
                        _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorGreen1));
                        _txtStatus.setText("منتشر شد");
                        _txtStutusDescription.setText("");

                    } else {
                        adStatusCode = "2";
                        _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_txt_error));
                        _txtStatus.setText("منقضی شده");
                        _LinEdite.setVisibility(View.GONE);
                        _txtStutusDescription.setText("آگهی شما منقضی شد و جهت نمایش نیاز به پرداخت دارد.");

                    }

                }

                break;
            // Code "4" is "rejected", with the same three-way reason rule as code "2". Both the
            // empty and the "null" cases show the same rejection text, but only "null" turns it
            // red.
            case "4":
                _LinUpgrade.setVisibility(View.GONE);
                _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color2020PrimaryDark));
                _txtStatus.setText("رد شد");
                if (DeleteReason.equals("")) {
                    _txtStutusDescription.setText("متاسفانه آگهی شما تایید نشد.");
                } else if (!DeleteReason.equals("null")) {
                    _txtStutusDescription.setText(DeleteReason);
                    _txtStutusDescription.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_txt_error));
                } else {
                    _txtStutusDescription.setText("متاسفانه آگهی شما تایید نشد.");
                    _txtStutusDescription.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_txt_error));
                }

                break;

            // Code "8" shows the awaiting-payment state when not published, with both expiry
            // values giving the same texts. When published it shows awaiting review and hides the
            // upgrade row.
            case "8":
                if (is_publish.equals("0")) {
                    if (expired.equals("1")) {
                        adStatusCode = "0";
                        _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.amber_900));
                        _txtStatus.setText("در انتظار پرداخت");
                        _txtStutusDescription.setText("آگهی شما با موفقیت ثبت شد و پیش از بررسی نیاز به پرداخت دارد.");
                    } else {
                        adStatusCode = "0";
                        _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.amber_900));
                        _txtStatus.setText("در انتظار پرداخت");
                        _txtStutusDescription.setText("آگهی شما با موفقیت ثبت شد و پیش از بررسی نیاز به پرداخت دارد.");

                    }

                } else {
                    _LinUpgrade.setVisibility(View.GONE);
                    _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color2020PrimaryDark));
                    _txtStatus.setText("در انتظار بررسی");
                    _txtStutusDescription.setText("آگهی شما با موفقیت ثبت شد و در صف بررسی ناظر قرار گرفته است.\nزمان انتظار در صف برای تایید آگهی توسط ناظر، حداکثر 6 ساعت در روزهای کاری خواهد بود.");
                }
                break;
            // The "pay" value shows a review-queue message worded for a completed payment and
            // hides the upgrade row.
            case "pay":
                _LinUpgrade.setVisibility(View.GONE);
                _txtStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color2020PrimaryDark));
                _txtStatus.setText("در انتظار بررسی");
                _txtStutusDescription.setText("پرداخت با موفقیت ثبت شد و در صف بررسی ناظر قرار گرفته است.\nزمان انتظار در صف برای تایید آگهی توسط ناظر، حداکثر 6 ساعت در روزهای کاری خواهد بود.");

                break;

        }
    }

    /**
     * Builds and shows the delete-reason dialog from the shared enter-number layout, reshaped into
     * a multi-line right-aligned text box. title and hint fill the heading and the empty-field
     * hint. Submitting a non-empty reason starts deleteAd for the current advertiseId.
     */
    public void showDeleteDialog(String title, String hint) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_box_ad_enternumber, null);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);

        TextView DialogAd_title = view.findViewById(R.id.DialogAd_title);
        TextView DialogAd_masError = view.findViewById(R.id.DialogAd_masError);
        EditText DialogAd_editText = view.findViewById(R.id.DialogAd_editText);
        DialogAd_masError = view.findViewById(R.id.DialogAd_masError);

        DialogAd_title.setText(title);

        InputFilter[] filterArray = new InputFilter[1];
        // The reason is capped at 100 characters by an input filter, so typed or pasted text
        // beyond that is cut off.
        filterArray[0] = new InputFilter.LengthFilter(100);
        DialogAd_editText.setFilters(filterArray);

        DialogAd_editText.setHint(hint);

        // Right gravity suits the Persian text. The box shows 4 lines, grows to 6 and then scrolls
        // inside itself; IME_FLAG_NO_ENTER_ACTION lets Enter insert a newline instead of acting as
        // a submit key.
        DialogAd_editText.setGravity(Gravity.RIGHT);
        DialogAd_editText.setSingleLine(false);
        DialogAd_editText.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        DialogAd_editText.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT);
        DialogAd_editText.setLines(4);
        DialogAd_editText.setMaxLines(6);
        DialogAd_editText.setVerticalScrollBarEnabled(true);
        DialogAd_editText.setMovementMethod(ScrollingMovementMethod.getInstance());
        DialogAd_editText.setScrollBarStyle(View.SCROLLBARS_INSIDE_INSET);
        DialogAd_masError.setVisibility(View.GONE);

        DialogAd_editText.setSelection(DialogAd_editText.getText().length());
        // The buttons are created with null listeners and given their real ones in onShow. A
        // listener set directly on the Button replaces the dialog's automatic dismiss, so an empty
        // reason can keep the dialog open.
        alertDialogBuilder.setNegativeButton("لغو", null);
        alertDialogBuilder.setPositiveButton("ثبت", null);
        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                negativeButton.setTextSize(17);
                negativeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positiveButton.setTextSize(17);
                positiveButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only a fully empty reason is refused. A reason of just spaces passes and
                        // is sent as typed.
                        String DeleteReason = DialogAd_editText.getText().toString();
                        if (DeleteReason.equals("")) {
                            Toast.makeText(MyAdsDetailsActivity.this, "لطفا دلیل حذف آگهی را بنویسید.", Toast.LENGTH_SHORT).show();
                        } else {
                            // AppUtils.getUserId returns the text "false" when no user id is
                            // available. In that case a permission toast is shown and no request
                            // is sent.
                            String userId = AppUtils.getUserId();
                            if (!userId.equals("false")) {
                                deleteAd(advertiseId, DeleteReason, userId);
                            } else {
                                Toast.makeText(MyAdsDetailsActivity.this, "کاربر گرامی مجوز حذف این آگهی ندارید.", Toast.LENGTH_SHORT).show();
                            }

                            // The dialog closes as soon as a request is queued or refused, without
                            // waiting for the server. The delete outcome is reported afterwards by
                            // the toasts in deleteAd.
                            dialog.dismiss();
                        }
                    }
                });

            }
        });
        // The rounded background replaces the dialog's default frame, and it is set before show so
        // the first frame already uses it.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));
        dialog.show();

        // The width is set after show because the dialog's window layout is finalized when it is
        // shown. The dialog takes 85 percent of the screen width, so a 1080-pixel-wide display
        // gives (int)(1080 * .85) = 918 pixels, with the height wrapping the content.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        dialog.getWindow().setLayout((int) (size.x * .85), WindowManager.LayoutParams.WRAP_CONTENT);

        Window window = dialog.getWindow();
        // Clearing these two flags lets the dialog window take focus and talk to the input method.
        // ALWAYS_VISIBLE then opens the keyboard together with the dialog so the reason can be
        // typed at once.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Listener for callback from  result to this activity
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 66 is the editor started from onClick_LinEdite. resultCode and the
        // "resultMyAdsDetails" extra choose between a full edit and an upgrade made from inside
        // the editor.
        if (requestCode == 66) {
            if (resultCode == RESULT_OK) {

                String resultMyAdsDetails = data.getStringExtra("resultMyAdsDetails");
                if (resultMyAdsDetails.equals("edite")) {
                    isEdited = true;
                    // Only an editor result whose "passFrom" is "AddNevAdvertise" carries a fresh
                    // copy of the ad. That copy replaces adDetails and the preference mirror, and
                    // the title, status and time are redrawn from it.
                    if (data.getStringExtra("passFrom").equals("AddNevAdvertise")) {
                        try {
                            adDetails = new JSONObject(data.getStringExtra("getResponseAdData"));
                            adDetails = adDetails.getJSONObject("adv_info");
                            saveAdToPrefs(adDetails);
                            _txtTitle.setText(adDetails.getString("AdvertiseTitle"));
                            currentTitle = adDetails.getString("AdvertiseTitle");
                            // An empty reason and expired "0" are passed, so an edited ad never
                            // shows a rejection reason or the expired state here.
                            updateStatusView(adDetails.getString("AdvertiseStatus"),
                                    "", adDetails.getString("is_publish"), "0");
                            // This text overrides the description updateStatusView just set, so
                            // after an edit the user always sees the edited-and-queued message.
                            // The rate row is then removed with GONE.
                            _txtStutusDescription.setText("آگهی شما با موفقیت ویرایش شد و در صف بررسی ناظر قرار گرفته است.\nزمان انتظار در صف برای تایید آگهی توسط ناظر، حداکثر 6 ساعت در روزهای کاری خواهد بود.");
                            _txtTime.setText(AppUtils.formatElapsedTime(adDetails.getString("CreatedOn")));
                            _RelRate.setVisibility(View.GONE);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (resultMyAdsDetails.equals("UpgradeAdsActivity")) {
                    isEdited = true;
                    try {
                        updateStatusView(adDetails.getString("AdvertiseStatus"),
                                "", adDetails.getString("is_publish"),
                                adDetails.getString("expired"));
                        _RelRate.setVisibility(View.GONE);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
            // The editor's copy of the ad is wiped however the editor closed, so stale fields
            // cannot leak into the next editor session.
            PrefsHelper.getInstance("AdFragmentData").clear();
        } else if (requestCode == 3000) {
            // The static flag is read and reset before anything else. When set, this screen passes
            // "UpgradeAds" back and finishes. finish only schedules the close, so the resultCode
            // check below still runs.
            if (upgradeRequested) {
                upgradeRequested = false;
                Intent setIntent = new Intent();
                setIntent.putExtra("resultMyAdsDetails", "UpgradeAds");
                setResult(RESULT_OK, setIntent);
                finish();
            }
            if (resultCode == RESULT_OK) {
                String payResult = data.getStringExtra("payResult");
                if (payResult.equals("ok")) {

                }
            }
        }
        // The super call runs last for both request codes, so fragments and other registered
        // result handlers still receive the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the toolbar and status bar, binds the views, then fills the screen from the extras
     * according to "passFrom". "MyAdsFragment" supplies the title, id, view count and ad JSON
     * directly, while "AddNevAdvertise" supplies the creation response, whose "adv_info" object
     * holds the ad. With no extras, the views keep their layout defaults.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ads_details);
        Toolbar toolbar = findViewById(R.id.toolbar_MyAdsDetail);
        // The Toolbar's built-in title is blanked because the visible title is the separate
        // toolbarTitle view set just below.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbarTitleView = findViewById(R.id.toolbarTitle);
        toolbarTitleView.setText(" آگهی\u200cهای من");
        // The back arrow is tinted black to match the dark status bar icons set next.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);

        // dark status bar icons
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check. On
            // older devices the icons keep the system color.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Binding must follow setContentView, since the bound views come from that layout, and
        // precede every use of the underscore fields below.
        ButterKnife.bind(this);
        initViews();
        initListeners();
        Bundle bundle = getIntent().getExtras();

        if (bundle != null) {
            String passFrom = bundle.getString("passFrom");
            if (passFrom.equals("MyAdsFragment")) {
                String AdvertiseTitle = bundle.getString("AdvertiseTitle");

                advertiseId = bundle.getInt("AdvertiseId");
                currentTitle = AdvertiseTitle;

                _txtTitle.setText(AdvertiseTitle);
                totalViews = bundle.getString("totalViews");
                // A view count of "0" hides the rate row with INVISIBLE, which keeps its space in
                // the layout. The creation path uses GONE, which collapses it.
                if (bundle.getString("totalViews").equals("0")) {
                    _RelRate.setVisibility(View.INVISIBLE);
                } else {
                    _txtRate.setText(bundle.getString("totalViews"));
                }
                try {
                    // The ad JSON arrives as text under "responseObject" and is parsed here. A
                    // parse error leaves adDetails null and the time and status unset.
                    adDetails = new JSONObject(bundle.getString("responseObject"));
                    _txtTime.setText(AppUtils.formatElapsedTime(adDetails.getString("CreatedOn")));

                    updateStatusView(adDetails.getString("AdvertiseStatus"),
                            adDetails.getString("DeleteReason"), adDetails.getString("is_publish"),
                            adDetails.getString("expired"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (passFrom.equals("AddNevAdvertise")) {

                sourceScreen = "AddNevAdvertise";
                try {

                    Log.e("TAG", "MyAdsDetails: : " + getIntent().getStringExtra("getResponseAdData"));
                    adDetails = new JSONObject(getIntent().getStringExtra("getResponseAdData"));
                    adDetails = adDetails.getJSONObject("adv_info");

                    advertiseId = Integer.parseInt(adDetails.getString("AdvertiseId"));
                    _txtTitle.setText(adDetails.getString("AdvertiseTitle"));
                    currentTitle = adDetails.getString("AdvertiseTitle");
                    // sourceScreen was set to "AddNevAdvertise" just above, so this conditional
                    // passes "0" for expired and a newly created ad is never shown as expired.
                    updateStatusView(adDetails.getString("AdvertiseStatus"),
                            "",
                            adDetails.getString("is_publish"),
                            sourceScreen.equals("AddNevAdvertise") ? "0" : adDetails.getString("expired"));
                    // The freshly-registered-and-queued message replaces whatever description the
                    // status branch chose.
                    _txtStutusDescription.setText("آگهی شما با موفقیت ثبت شد و در صف بررسی ناظر قرار گرفته است.\nزمان انتظار در صف برای تایید آگهی توسط ناظر، حداکثر 6 ساعت در روزهای کاری خواهد بود.");
                    _txtTime.setText(AppUtils.formatElapsedTime(adDetails.getString("CreatedOn")));
                    _RelRate.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Opens NewAdActivity in edit mode with request code 66. The ad is first copied into the
     * "AdFragmentData" store the editor reads, along with the view count when it is known and not
     * "0". The "OpenActivity" marker and the "OpenActivityF" extra both name this screen as the
     * editor's caller.
     */
    @OnClick(R.id._LinEdite)
    void onClick_LinEdite() {
        try {

            try {

                saveAdToPrefs(adDetails);
                if (totalViews != null && !totalViews.equals("0")) {
                    PrefsHelper.getInstance("AdFragmentData").putString("_TotalView", totalViews);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(this, NewAdActivity.class);
            // The marker key is removed before being written again, so the editor finds exactly
            // this screen's name.
            PrefsHelper.getInstance("OpenActivity").remove("OpenAddAdvers");
            PrefsHelper.getInstance("OpenActivity").putString("OpenAddAdvers", "MyAdsDetailsActivity");

            intent.putExtra("OpenActivityF", "MyAdsDetailsActivity");
            // If the first copy threw before the category key was written, for example on a bad
            // field read, the copy runs once more before the editor opens.
            if (!PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory")) {
                try {

                    saveAdToPrefs(adDetails);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            startActivityForResult(intent, 66);
        } catch (Exception e) {

        }
    }

    /**
     * Starts UpgradeAdsActivity with request code 3000, passing the id as text and the current
     * adStatusCode. The static upgradeRequested flag is read when that screen returns.
     */
    @OnClick(R.id._LinUpgrade)
    void onClick_LinUpgrade() {
        Intent intent = new Intent(MyAdsDetailsActivity.this, UpgradeAdsActivity.class);
        intent.putExtra("AdvertiseId", advertiseId + "");
        intent.putExtra("adStatus", adStatusCode);
        startActivityForResult(intent, 3000);
    }

    /**
     * Deleting always goes through the reason dialog; no request is sent until a reason is entered
     * and submitted.
     */
    @OnClick(R.id._LinDelete)
    void onClick_LinDelete() {
        showDeleteDialog("حذف آگهی", "دلیل حذف آگهی");
    }

    /**
     * Opens the public ad view for this ad. adDetails is passed as JSON text under
     * "responseObject"; String.valueOf turns a null adDetails into the text "null".
     */
    @OnClick(R.id.btnPreview)
    void onClick_btnPreview() {
        Intent intent = new Intent(MyAdsDetailsActivity.this, AdDetailsActivity.class);
        intent.putExtra("passFrom", "MyAdsDetailsActivity");
        intent.putExtra("AdvertiseTitle", currentTitle);
        intent.putExtra("AdvertiseId", advertiseId);
        intent.putExtra("responseObject", String.valueOf(adDetails));

        startActivity(intent);

    }

    /**
     * The toolbar up arrow repeats the result and refresh logic of onBackPressed.
     * super.onBackPressed is called here, which skips this class's own onBackPressed, so the logic
     * has to be repeated to apply on this path.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if (isEdited) {

                    Intent setIntent = new Intent();
                    setIntent.putExtra("resultMyAdsDetails", "IsEdited");
                    setResult(RESULT_OK, setIntent);
                }
                // An ad that was just created makes MyAdsFragment refresh, but only when
                // HomeActivity.lastTabIndex is 1, so the list picks up the new ad when the user
                // lands back on it.
                if (sourceScreen.equals("AddNevAdvertise")) {
                    if (HomeActivity.lastTabIndex == 1) {
                        MyAdsFragment.refreshNotifier.notifyListener(true);
                    }
                }
                super.onBackPressed();
                break;
        }
        // Reached for every item, including home after the back press has already been started.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The hardware back path. It returns "IsEdited" to the caller after an edit or upgrade, and
     * asks MyAdsFragment to refresh after a new ad, on the same rules as the toolbar up arrow.
     */
    @Override
    public void onBackPressed() {
        if (isEdited) {

            Intent setIntent = new Intent();
            setIntent.putExtra("resultMyAdsDetails", "IsEdited");
            setResult(RESULT_OK, setIntent);
        }
        if (sourceScreen.equals("AddNevAdvertise")) {
            if (HomeActivity.lastTabIndex == 1) {
                MyAdsFragment.refreshNotifier.notifyListener(true);
            }
        }

        super.onBackPressed();
    }


}
