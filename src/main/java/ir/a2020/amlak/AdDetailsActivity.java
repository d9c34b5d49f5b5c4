/*
 * Shows one property advertisement fetched from the server. onCreate binds the views and puts up a
 * loading overlay. loadData then reads the launching screen from the passFrom extra, lets
 * registerView decide whether this visit counts as a new view, and posts a detail request. The
 * reply feeds initResponseData, which fills and reveals rows chosen by category id, builds the
 * picture slider or folds the header to toolbar height, and shows an agency card. setData fills a
 * horizontal list of similar ads from the same reply. Bookmark state lives in isBookmarked and
 * bookmarkId, which the reply, the user's bookmark list and the set and delete requests update.
 */
package ir.a2020.amlak;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.stfalcon.frescoimageviewer.ImageViewer;

import ir.a2020.amlak.Activitys.RealEstateAgentActivity;
import ir.a2020.amlak.App.AppController;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AdItem;
import adapter.AdsAdapter;
import slider.ImageItem;
import slider.PictureSliderAdapter;
import slider.SliderItem;
import dao.AdViewDb;
import entity.AdViewRecord;
import config.ApiConfig;
import app.util.AppUtils;
import logging.AppLog;
import prefs.PrefsHelper;

public class AdDetailsActivity extends AppCompatActivity implements View.OnClickListener, AdsAdapter.OnAdClickListener {

    @BindView(R.id.actDet_RelLoadingA2)
    RelativeLayout actDet_RelLoadingA2;
    @BindView(R.id.FrgHome_RelSlider2)
    RelativeLayout FrgHome_RelSlider2;
    /**
     * Hidden until the detail reply arrives; showActionButtons then fades it in together with the
     * bookmark button.
     */
    @BindView(R.id.actDet_btnShare)
    ImageView actDet_btnShare;
    /**
     * Its icon shows bookmark state: the active drawable once isBookmarked is set, the inactive
     * one after a successful delete. moveActionButtonsToToolbar re-anchors it when the ad has no
     * pictures.
     */
    @BindView(R.id.actDet_btnBookmark)
    FloatingActionButton _btnBookmark;

    @BindView(R.id.actDet_RelAdvertiseCategoryId2)
    RelativeLayout _RelAdvertiseCategoryId;
    @BindView(R.id.actDet_RelAdvertiseType2)
    RelativeLayout _RelAdvertiseType;
    @BindView(R.id.actDet_RelAdvertiseLimitedArea2)
    RelativeLayout _RelAdvertiseLimitedArea;
    @BindView(R.id.actDet_RelAdvertiserType2)
    RelativeLayout _RelAdvertiserType;
    @BindView(R.id.actDet_RelDocumentType2)
    RelativeLayout _RelDocumentType;
    @BindView(R.id.actDet_RelIsSuburb2)
    RelativeLayout _RelIsSuburb;
    @BindView(R.id.actDet_RelWantToExchange2)
    RelativeLayout _RelWantToExchange;
    @BindView(R.id.actDet_RelSkylightType2)
    RelativeLayout _RelSkylightType;
    @BindView(R.id.actDet_RelAreaSize2)
    RelativeLayout _RelAreaSize;
    @BindView(R.id.actDet_RelConstructionYear2)
    RelativeLayout _RelConstructionYear;

    @BindView(R.id.actDet_RelNumberOfRoom)
    RelativeLayout _RelNumberOfRooms;
    @BindView(R.id.actDet_RelNumberOfFloor)
    RelativeLayout _RelNumberOfFloor;
    @BindView(R.id.actDet_RelEvacuating2)
    RelativeLayout _RelEvacuating;
    @BindView(R.id.actDet_RelDoorFromBuilding2)
    RelativeLayout _RelDoorFromBuilding;

    @BindView(R.id.actDet_RelAlleyWidth2)
    RelativeLayout _RelAlleyWidth;
    @BindView(R.id.actDet_RelPropertyWidth2)
    RelativeLayout _RelPropertyWidth;
    @BindView(R.id.actDet_RelPropertyCriterion2)
    RelativeLayout _RelPropertyCriterion;
    @BindView(R.id.actDet_RelIsOfficialDocument2)
    RelativeLayout _RelIsOfficialDocument;
    @BindView(R.id.actDet_RelNumberOfUnits2)
    RelativeLayout _RelNumberOfUnits;
    @BindView(R.id.actDet_RelPrice2)
    RelativeLayout _RelPrice;

    @BindView(R.id.actDet_RelRentPrice2)
    RelativeLayout _RelRentPrice;
    @BindView(R.id.actDet_RelMortgagePrice2)
    RelativeLayout _RelMortgagePrice;

    /**
     * Shown only when the reply carries AdvertiseTitle; the same text becomes toolbarText.
     */
    @BindView(R.id.actDet_txtAdvertiseTitle)
    TextView _txtAdvertiseTitle;
    @BindView(R.id.actDet_txtAdvertiseDescription)
    TextView _txtAdvertiseDescription;
    @BindView(R.id.actDet_txtAdvertiseType)
    TextView _txtAdvertiseType;
    @BindView(R.id.actDet_txtAdvertiseLimitedArea)
    TextView _txtAdvertiseLimitedArea;
    @BindView(R.id.actDet_txtAdvertiseLimitedArea1)
    TextView _txtAdvertiseLimitedArea1;
    @BindView(R.id.actDet_txtAdvertiserType)
    TextView _txtAdvertiserType;
    @BindView(R.id.actDet_txtDocumentType)
    TextView _txtDocumentType;
    @BindView(R.id.actDet_txtIsSuburb)
    TextView _txtIsSuburb;
    @BindView(R.id.actDet_txtTime)
    TextView _txtTime;
    @BindView(R.id.actDet_txtWantToExchange)
    TextView _txtWantToExchange;
    /**
     * Shows the id echoed by the reply, not the one from the intent.
     */
    @BindView(R.id.actDet_txtAdvertiseId)
    TextView _txtAdvertiseId;
    @BindView(R.id.actDet_txtAdvertiseCategoryId)
    TextView _txtAdvertiseCategoryId;
    @BindView(R.id.actDet_txtSkylightType)
    TextView _txtSkylightType;

    @BindView(R.id.txtNumberOfRooms)
    TextView _txtNumberOfRooms;
    @BindView(R.id.txtNumberOfFloor)
    TextView _txtNumberOfFloor;
    @BindView(R.id.txtEvacuating)
    TextView _txtEvacuating;
    @BindView(R.id.txtDoorFromBuilding)
    TextView _txtDoorFromBuilding;
    /**
     * Label whose text changes with DoorType, while the paired value text is always the yes label.
     */
    @BindView(R.id.lblDoorFromBuilding)
    TextView _lblDoorFromBuilding;

    @BindView(R.id.txtAlleyWidth)
    TextView _txtAlleyWidth;
    @BindView(R.id.txtPropertyWidth)
    TextView _txtPropertyWidth;
    @BindView(R.id.txtPropertyCriterion)
    TextView _txtPropertyCriterion;
    @BindView(R.id.txtIsOfficialDocument)
    TextView _txtIsOfficialDocument;

    @BindView(R.id.txtNumberOfUnits)
    TextView _txtNumberOfUnits;
    @BindView(R.id.txtPrice)
    TextView _txtPrice;
    /**
     * Shows the sale price divided by the area size; its row is lin_price2, which rental and
     * several other categories hide again.
     */
    @BindView(R.id.txtAreaSizePrice)
    TextView _txtAreaSizePrice;
    /**
     * Row holding the per-area price; showAreaSizePrice shows it and hideAreaSizePrice hides it.
     */
    @BindView(R.id.lin_price2)
    RelativeLayout lin_price2;
    /**
     * Row for the sale price. The Price key shows it, and hidePrice, setRentPrice and
     * setMortgagePrice hide it again.
     */
    @BindView(R.id.lin_price)
    LinearLayout lin_price;
    @BindView(R.id.lblPriceT)
    TextView _lblPriceT;

    @BindView(R.id.txtRentPrice)
    TextView _txtRentPrice;
    @BindView(R.id.lblRentPriceT)
    TextView _lblRentPriceT;
    /**
     * Rent row; both setRentPrice and setMortgagePrice make it visible.
     */
    @BindView(R.id.lin_RentPrice)
    LinearLayout lin_RentPrice;

    @BindView(R.id.txtMortgagePrice)
    TextView _txtMortgagePrice;
    @BindView(R.id.lblMortgagePriceT)
    TextView _lblMortgagePriceT;
    /**
     * Mortgage row, shown only by setMortgagePrice.
     */
    @BindView(R.id.lin_MortgagePrice)
    LinearLayout lin_MortgagePrice;

    @BindView(R.id.actDet_txtConstructionYear)
    TextView _txtConstructionYear;
    /**
     * Container for the construction year, shown only when a category branch reads a non-zero
     * year.
     */
    @BindView(R.id.AdgridRau31)
    LinearLayout lin_ConstructionYear;
    @BindView(R.id.AdgridR_AdvertSize)
    LinearLayout lin_AreaSize;
    @BindView(R.id.actDet_txtAreaSize)
    TextView _txtAreaSize;

    /**
     * Strip of share and bookmark controls. showActionButtons hides it, and
     * moveActionButtonsToToolbar shows it again when the ad has no pictures.
     */
    @BindView(R.id.AdgridBtnRuQR1)
    LinearLayout lin_ShareBookmark;
    /**
     * Agency logo, loaded with Glide from BASE_URL plus the relative path found in UserInfo.
     */
    @BindView(R.id.adDet_agencyImg)
    ImageView agencyLogo;
    @BindView(R.id.adDet_agencyTitle)
    TextView agencyTitle;
    @BindView(R.id.adDet_agencySlogan)
    TextView agencySlogan;
    /**
     * Agency card parent. It is visible only when UserInfo marks the advertiser as an agent, and
     * hidden when UserInfo is null or the flag is anything but 1.
     */
    @BindView(R.id.actDet_RelRealEstateLayout)
    RelativeLayout realEstateLayoutParent;
    /**
     * Tapping this card opens RealEstateAgentActivity with agentId.
     */
    @BindView(R.id.actDet_linearRelRealEstateLayout)
    LinearLayout realEstateLayout;
    /**
     * Rebuilt by each setupSimilarList call, always over the same adItems list that setData
     * appends to.
     */
    private AdsAdapter similarAdapter;
    /**
     * Last construction year read; 0 means not given and keeps the year container as it was.
     */
    int constructionYear;
    /**
     * Bookmark state read by the bookmark button. It becomes true from the detail reply's flag,
     * from a matching entry in loadBookmarks or from a successful setBookmark. It becomes false
     * only after deleteBookmark gets a reply.
     */
    boolean isBookmarked;
    /**
     * Server id of this ad's bookmark, needed by deleteBookmark; null until one of the sources
     * above supplies it.
     */
    String bookmarkId;
    /**
     * Id taken from the intent extra and used for the detail request and for view tracking.
     * advertiseId below is the id echoed by the reply, and the bookmark and report requests use
     * that one.
     */
    int requestedAdvertiseId;
    /**
     * Title shown in the toolbar once the page scrolls past 60 pixels or when the ad has no
     * pictures; empty until the reply carries AdvertiseTitle.
     */
    String toolbarText = "";
    /**
     * Name of the launching screen, taken from the passFrom extra. It chooses the request in
     * loadData and gates view reporting and bookmarking. Several methods call equals on it, so the
     * extra must be present.
     */
    String passFrom;
    String isSuburb;
    /**
     * Id from UserInfo, passed on to RealEstateAgentActivity; null until a reply with UserInfo is
     * read.
     */
    String agentId;
    /**
     * DoorType from the reply. Most branches label 0, 1 and 3, while category 5 handles only 0 and
     * 1.
     */
    int doorType;
    Toolbar toolbar;
    /**
     * Text view inside the toolbar that carries the title; the collapsing toolbar's own title is
     * kept empty, so this view is the only title shown.
     */
    TextView toolbarTitle;
    /**
     * Found in initViews. Its height and expanded state change when the ad has no pictures.
     */
    AppBarLayout appBarLayout;
    NestedScrollView scrollView;
    /**
     * Local store of when each ad was last counted as viewed; registerView creates it.
     */
    AdViewDb viewDb;
    /**
     * True when this visit should be reported to the view endpoint. registerView sets it, and the
     * detail reply or loadBookmarks reads it before calling postAdvertiseView.
     */
    private boolean viewPending;

    private RecyclerView similarList;
    /**
     * Queue created by each detail load and kept so onDestroy can cancel by tag. Bookmark, report
     * and view requests go through AppController instead.
     */
    RequestQueue requestQueue;

    /**
     * Intent extras, read once in onCreate; loadData does nothing when they are null.
     */
    Bundle extras;
    /**
     * Index of the slider page on screen. The pager listener from setupPictures keeps it, and the
     * full-screen viewer opens on it.
     */
    private int currentPicture;
    /**
     * Similar_Adv array from the detail reply, or null when that key is missing or null; setData
     * reads it.
     */
    JSONArray similarAds;
    JSONArray pictures;
    String userName;
    /**
     * The pattern groups digits by three and forces at least four integer digits. So 2500000
     * prints as 2,500,000 and 1000 as 1,000, while 5 would print as 0,005. The price setters
     * therefore print values under 1000 with toString instead.
     */
    DecimalFormat priceFormat = new DecimalFormat("0,000");
    private List<AdItem> adItems = new ArrayList<>();
    /**
     * Picture URLs keyed by their index written as text, 0, 1 and so on; setupPictures fills it.
     */
    HashMap<String, String> pictureUrls = new HashMap<>();
    /**
     * Items handed to the full-screen viewer; setupPictures appends one per picture.
     */
    List<ImageItem> imageItems = new ArrayList<>();
    String title, description, advertiseType, limitedArea, advertiserType, documentType, priceText, roomCount, floorCount, unitCount, evacuating, alleyWidth, propertyWidth, propertyCriterion, officialDocument, wantToExchange,
            mortgagePrice, rentPrice, link;
    /**
     * Number dialled by the call button; it stays 0 when the reply has no AdvertiserPhoneNumber.
     */
    String phoneNumber = "0";
    /**
     * Agency name after the UserInfo rewrite. initResponseData reads UserInfo before
     * AdvertiserType, so the advertiser row can show this name. Without an agency name in the
     * reply it stays empty.
     */
    String agencyName = "";
    /**
     * Id echoed by the reply; it stays 0 if the reply lacks AdvertiseId.
     */
    int advertiseId;
    /**
     * categoryId picks the label and the extra rows in initResponseData. areaSize must be read
     * before Price because showAreaSizePrice divides by it.
     */
    int categoryId, areaSize;


    /**
     * Its built-in title is set empty in onCreate and by the scroll listener, leaving toolbarTitle
     * to show the text.
     */
    private CollapsingToolbarLayout collapsingToolbar;
    /**
     * Set by setHasPictures. Near the top of the page, the scroll listener clears the titles only
     * when this is true.
     */
    Boolean hasPictures = Boolean.FALSE;
    private ViewPager picturePager;
    /**
     * Holds one dot per slider page; addDots rebuilds it on every page change.
     */
    private LinearLayout dotsLayout;
    private PictureSliderAdapter pictureAdapter;
    /**
     * The retry panel. showNoConnection shows it and a tap on it reloads; noInternetLayout is the
     * overlay around the loading state, and loadingImage is the animated spinner.
     */
    private LinearLayout noConnectionLayout;
    private RelativeLayout noInternetLayout;
    private ImageView loadingImage;
    /**
     * One request body for the activity's life. Each detail load writes its keys into it with put,
     * which replaces earlier values stored under the same key.
     */
    private JSONObject requestBody = new JSONObject();

    // Whole hours between two dates in the given format; 0 when parsing fails.
    public static long hoursBetween(SimpleDateFormat format, String startDate, String endDate) {
        try {
            // TimeUnit.convert truncates toward zero, so 90 minutes apart gives 1 and 23 hours 59
            // minutes gives 23. A start later than the end gives a negative count, which
            // registerView makes positive with Math.abs.
            return TimeUnit.HOURS.convert(format.parse(endDate).getTime() - format.parse(startDate).getTime(),
                    TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            e.printStackTrace();
            // Any parse failure, including a null date, ends here with 0, which registerView
            // treats as less than 24 hours.
            return 0L;
        }
    }

    /**
     * Lays the similar ads out in one horizontal row. The adapter calls back into onAdClick on
     * this activity.
     */
    @SuppressLint("WrongConstant")
    private void setupSimilarList() {
        similarAdapter = new AdsAdapter(adItems, this, this);
        similarList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        similarList.setAdapter(similarAdapter);
    }

    /**
     * Looks up the views that ButterKnife does not bind. It must run after setContentView, and
     * initScrollListeners and the toolbar setup depend on the fields it sets.
     */
    private void initViews() {
        ViewCompat.setTransitionName(findViewById(R.id.app_bar_layout), "com.example.materializeyourapp.extraImage");
        toolbar = findViewById(R.id.actDet_toolbar);
        toolbarTitle = findViewById(R.id.actDet_txtToolbar);
        appBarLayout = findViewById(R.id.app_bar_layout);
        scrollView = findViewById(R.id.actDet_NestedScrollView);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        similarList = findViewById(R.id.actDet_RecyclRelatedAdvertises);
    }

    /**
     * Loads details for an ad opened from the user's own ads. Unlike loadAdvertiseDetails it sends
     * no user_id and reads neither the bookmark flag nor Similar_Adv. loadBookmarks posts a view
     * only for passFrom HomeFragment, so no view is reported on this path.
     */
    private void loadMyAdvertiseDetails(final int adId) {
        Log.e("", "api_GetMyAdvertisesDetail: _Advertiseid " + adId);
        String url = ApiConfig.ADVERTISE_DETAIL_URL;
        // The picture loading layer stays up until a reply arrives. setupPictures hides it 1100 ms
        // after building the slider, and the no-picture branch hides it at once.
        actDet_RelLoadingA2.setVisibility(View.VISIBLE);
        try {
            requestBody.put("advertise_id", adId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Volley delivers both callbacks on the main thread, so they may touch views directly.
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                prepareFadeOut();
                // Fades out the overlay and fades in the action buttons before any data is filled,
                // so the no-picture branch later can still pin the buttons to the toolbar.
                hideLoadingLayout();
                if (AppUtils.isUserLoggedIn()) {
                    loadBookmarks(adId);
                }
                try {
                    // A JSONException thrown partway through leaves the rows already filled on
                    // screen and skips the rest.
                    initResponseData(response);
                    response.getString("AdvertiseId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prepareFadeOut();
                // On failure the picture area is removed, and handleError decides whether the
                // retry screen appears.
                FrgHome_RelSlider2.setVisibility(View.GONE);
                VolleyLog.d("error", "ErrorBookMark: " + error.getMessage());
                Toast.makeText(getApplicationContext(), "خطا در دریافت جزئیات آگهی من", Toast.LENGTH_SHORT).show();
                handleError(error);
            }
        });
        // A fresh queue for each load; Volley.newRequestQueue starts its worker threads at once.
        // Keeping the reference lets onDestroy cancel the tagged request.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        jsonObjectRequest.setTag("api_GetMyAdvertisesDetail");
        requestQueue.add(jsonObjectRequest);
    }

    /**
     * Loads details for ads opened from the home, bookmark, receive or this screen. The reply also
     * carries this user's bookmark flag and the similar ads. It therefore drives view reporting,
     * bookmark state and the similar list before the rows are filled.
     */
    private void loadAdvertiseDetails(final int adId) {
        String url = ApiConfig.ADVERTISE_DETAIL_URL;
        actDet_RelLoadingA2.setVisibility(View.VISIBLE);
        try {
            requestBody.put("advertise_id", adId);
            // A logged-in user's id from prefs lets the server say whether this user bookmarked
            // the ad. Logged-out requests send an empty user_id.
            if (AppUtils.isUserLoggedIn()) {
                String userId = PrefsHelper.getInstance("PowerPUserData").getString("UserId");
                requestBody.put("user_id", userId);
                Log.e("ssas", "api_GetAdvertisesDetail: _Advertiseid " + adId);
            } else {
                requestBody.put("user_id", "");
                Log.e("ssas", "api_GetAdvertisesDetail: _Advertiseidelse if " + adId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request<JSONObject> jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                AppLog.log(response + "");
                prepareFadeOut();
                hideLoadingLayout();
                // Logged-out visitors who came from the home or bookmark screens report the view
                // here; logged-in ones through loadBookmarks. The single | evaluates both equals
                // calls, so passFrom must be non-null.
                if (!AppUtils.isUserLoggedIn()) {
                    if (passFrom.equals("HomeFragment") | passFrom.equals("BookMarkActivity")) {
                        if (viewPending) {
                            postAdvertiseView(adId);
                        }
                    }
                } else {
                    loadBookmarks(adId);
                }
                try {
                    // Only the text 1 marks the ad bookmarked. Any other value leaves the current
                    // state as it is, so loadBookmarks can still set it.
                    if (response.has("is_bookmark_by_this_user")) {
                        if (response.getString("is_bookmark_by_this_user").equals("1")) {
                            bookmarkId = response.getString("bookmark_id");
                            isBookmarked = true;
                            _btnBookmark.setImageResource(R.drawable.ic_bookmarked_active);
                        }
                    }
                    // A missing or null Similar_Adv key clears similarAds and hides the list, so
                    // setData then adds nothing.
                    if (!response.has("Similar_Adv")) {
                        similarAds = null;
                        similarList.setVisibility(View.GONE);
                    } else {
                        if (!response.isNull("Similar_Adv")) {
                            similarAds = response.getJSONArray("Similar_Adv");
                        } else {
                            similarAds = null;
                            similarList.setVisibility(View.GONE);
                        }
                    }
                    // setData must run after similarAds is assigned above. A screen opened from a
                    // similar-ad tap skips it, so its similar list stays hidden, as loadData set
                    // it.
                    if (!passFrom.equals("AdDetailsActivity")) {
                        setData();
                    }
                    // Rows are filled after the similar list. A JSONException inside setData is
                    // caught there, so it does not stop this call.
                    initResponseData(response);
                    response.getString("AdvertiseId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                prepareFadeOut();
                handleError(error);
                Log.e("", "onErrorResponse: " + error.getMessage());
            }
        });
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        jsonObjectRequest.setTag("api_GetAdvertisesDetail");
        requestQueue.add(jsonObjectRequest);
    }

    // Decides whether this visit should be reported: once per ad within 24 hours. A view still
    // pending from a load that failed and is tried again stays pending.
    private void registerView(int adId) {
        // Opens the view store on each call, so a retry through the no-connection layout gets a
        // new one.
        this.viewDb = new AdViewDb(this);
        // Both the stored stamp and this one are parsed below with yyyyMMddHHmm, so
        // getCurrentMinuteStamp must produce that form. Otherwise hoursBetween returns 0, and a
        // stored record is never old enough to count again.
        String currentDate = AppUtils.getCurrentMinuteStamp();
        // First visit to this ad: the time is stored and the view counts.
        if (!this.viewDb.exists(adId)) {
            this.viewPending = true;
            this.viewDb.insert(new AdViewRecord(adId, currentDate));
        } else if (this.viewPending || Math.abs((int) hoursBetween(new SimpleDateFormat("yyyyMMddHHmm"), this.viewDb.getView(adId).get("DateView"), currentDate)) > 24) {
            this.viewPending = true;
            this.viewDb.update(new AdViewRecord(adId, currentDate));
        } else {
            // A recent record, so this visit is not reported.
            this.viewPending = false;
        }
    }

    /**
     * Keeps the overlay up, drops the spinner and shows the retry panel, whose click listener from
     * initNoConnectionLayout calls loadData again.
     */
    private void showNoConnection() {
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.loadingImage.setVisibility(View.GONE);
        this.noConnectionLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses the request from passFrom. Every branch first calls registerView with the
     * AdvertiseId extra, which Bundle.getInt returns as 0 when it is absent. A passFrom value
     * outside the listed names sends no request, and the loading overlay stays up.
     */
    private void loadData() {
        if (this.extras != null) {
            this.passFrom = this.extras.getString("passFrom");
            // Ads from the user's own list use the request that carries no user_id and no similar
            // ads.
            if (this.passFrom.equals("MyAdsDetailsActivity")) {
                this.requestedAdvertiseId = this.extras.getInt("AdvertiseId");
                registerView(this.requestedAdvertiseId);
                try {
                    new JSONObject(this.extras.getString("responseObject"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                loadMyAdvertiseDetails(this.requestedAdvertiseId);
            } else if (this.passFrom.equals("HomeFragment") || this.passFrom.equals("BookMarkActivity") || this.passFrom.equals("ReceiveActivity")) {
                this.requestedAdvertiseId = this.extras.getInt("AdvertiseId");
                registerView(this.requestedAdvertiseId);
                loadAdvertiseDetails(this.requestedAdvertiseId);
            } else if (this.passFrom.equals("AdDetailsActivity")) {
                // Nested detail screens, opened from the similar list, hide their own similar list
                // before loading.
                similarList.setVisibility(View.GONE);
                this.requestedAdvertiseId = this.extras.getInt("AdvertiseId");
                registerView(this.requestedAdvertiseId);
                loadAdvertiseDetails(this.requestedAdvertiseId);
            }
        }
    }

    /**
     * Copies the detail reply into fields and views. org.json isNull is true for a missing key as
     * well as for a JSON null, so each guarded key is simply skipped when absent. The first part
     * sets shared text for every category. The final switch on categoryId adds the category rows
     * and hides price rows that do not apply. A type mismatch throws JSONException to the caller
     * and stops the fill at that key.
     */
    private void initResponseData(JSONObject response) throws JSONException {
        if (!response.isNull("AdvertiseTitle")) {
            this.title = response.getString("AdvertiseTitle");
            this._txtAdvertiseTitle.setText(this.title);
            this.toolbarText = this.title;
            this._txtAdvertiseTitle.setVisibility(View.VISIBLE);
        }
        if (!response.isNull("AdvertiserPhoneNumber")) {
            this.phoneNumber = response.getString("AdvertiserPhoneNumber");
        }
        if (!response.isNull("AdvertiseId")) {
            this.advertiseId = response.getInt("AdvertiseId");
            // The id is shown with two leading zeros, so 57 reads as 0057.
            this._txtAdvertiseId.setText("00" + this.advertiseId);
        }
        // A missing UserInfo key leaves the agency card as it was; a null one hides it.
        if (response.has("UserInfo")) {
            if (!response.isNull("UserInfo")) {
                JSONObject userInfo = response.getJSONObject("UserInfo");
                // getString throws when Id is missing, which ends the whole fill.
                agentId = userInfo.getString("Id");

                // The agent flag is compared as text, so only the value 1 shows the card.
                if (userInfo.getString("IsRealEstateAgent").equals("1")) {
                    if (!userInfo.isNull("RealEstateAgencyName")) {
                        this.agencyName = userInfo.getString("RealEstateAgencyName");
                        // Normalizes the name so it starts with the word املاک once. For example,
                        // مشاور املاک Sun loses املاک and then مشاور, and after trim it becomes
                        // املاک Sun. A name without املاک, such as مشاور Sun, gets the prefix
                        // untrimmed and keeps its مشاور, giving املاک مشاور Sun.
                        if ((containsIgnoreCase(agencyName, "املاک"))) {

                            agencyName = agencyName.replaceAll("املاک", "");
                            if ((containsIgnoreCase(agencyName, "مشاور"))) {
                                agencyName = agencyName.replaceAll("مشاور", "");
                                this.agencyName = "املاک " + agencyName.trim();
                            } else {
                                this.agencyName = "املاک " + agencyName.trim();

                            }

                        } else {
                            this.agencyName = "املاک " + agencyName;
                        }

                        // A name holding 2020 in Latin or Persian digits is replaced whole by 2020
                        // with a space on each side. The single | evaluates both contains calls.
                        if (agencyName.contains("2020") | agencyName.contains("۲۰۲۰")) {
                            agencyName = " 2020 ";
                        }
                        Log.e("iui00", "initResponseData: 1");
                        // The same name goes to the card and to the advertiser row. The
                        // AdvertiserType block below sets that row again when its key is present.
                        this.agencyTitle.setText(this.agencyName);
                        _txtAdvertiserType.setText(this.agencyName);
                    }
                    if (!userInfo.isNull("RealEstateSlogan")) {
                        this.agencySlogan.setText(userInfo.getString("RealEstateSlogan"));
                    } else {
                        // A null slogan clears the text instead of leaving whatever the view held.
                        this.agencySlogan.setText("");
                    }

                    if (userInfo.has("RealEstateLogo")) {
                        if (!userInfo.isNull("RealEstateLogo")) {
                            String logo = userInfo.getString("RealEstateLogo");
                            // Glide loads BASE_URL plus the relative logo path and shows the
                            // default user drawable while loading and on failure. A missing
                            // RealEstateLogo key leaves the view as it was.
                            Glide.with(this.getApplicationContext())
                                    .load(ApiConfig.BASE_URL + logo)
                                    .apply(new RequestOptions()
                                            .placeholder(R.drawable.user_ac)
                                            .error(R.drawable.user_ac))
                                    .into(this.agencyLogo);
                        } else {
                            this.agencyLogo.setImageDrawable(AppCompatResources.getDrawable(this.getApplicationContext(), R.drawable.ic_no_image));
                        }
                    }
                    // Shown only on the agent path; the else branches hide it for everyone else.
                    this.realEstateLayoutParent.setVisibility(View.VISIBLE);
                } else {
                    this.realEstateLayoutParent.setVisibility(View.GONE);
                }

            } else {
                this.realEstateLayoutParent.setVisibility(View.GONE);
            }
        }
        if (!response.isNull("CreatedOn")) {
            // AppUtils.formatTimeAgo turns CreatedOn into a relative time text.
            this._txtTime.setText(AppUtils.formatTimeAgo(response.getString("CreatedOn")));
        }
        if (!response.isNull("AdvertiseCategoryId")) {

            // categoryId also selects the branch of the second switch below. Without this key it
            // keeps its previous value, 0 on a fresh screen, and 0 matches no branch.
            this.categoryId = response.getInt("AdvertiseCategoryId");
            switch (this.categoryId) {
                case 1:
                    this._txtAdvertiseCategoryId.setText("فروش خانه");
                    break;
                case 2:
                    this._txtAdvertiseCategoryId.setText("فروش آپارتمان");
                    break;
                case 3:
                    this._txtAdvertiseCategoryId.setText("فروش اداری تجاری");
                    break;
                case 4:
                    this._txtAdvertiseCategoryId.setText("فروش باغ");
                    break;
                case 5:
                    this._txtAdvertiseCategoryId.setText("فروش کلنگی");
                    break;
                case 6:
                    this._txtAdvertiseCategoryId.setText("فروش زمین");
                    break;
                case 7:
                    this._txtAdvertiseCategoryId.setText("رهن و اجاره");
                    break;
                case 8:
                    this._txtAdvertiseCategoryId.setText("رهن و اجاره: آپارتمان");
                    break;
                case 9:
                    this._txtAdvertiseCategoryId.setText("رهن و اجاره: باغ");
                    break;
                case 10:
                    this._txtAdvertiseCategoryId.setText("رهن و اجاره: خانه");
                    break;
                case 11:
                    this._txtAdvertiseCategoryId.setText("رهن و اجاره: اداری و تجاری");
                    break;
                case 12:
                    this._txtAdvertiseCategoryId.setText("پیش فروش");
                    break;
                case 13:
                    this._txtAdvertiseCategoryId.setText("مشارکت در ساخت");
                    break;
                case 14:
                    this._txtAdvertiseCategoryId.setText("خواهان");
                    break;
                case 15:
                    this._txtAdvertiseCategoryId.setText("پکیج");
                    break;
                case 16:
                    this._txtAdvertiseCategoryId.setText("آپارتمان و سوئیت");
                    break;
                case 17:
                    this._txtAdvertiseCategoryId.setText("باغ و ویلا");
                    break;
                case 18:
                    this._txtAdvertiseCategoryId.setText("دفتر کار");
                    break;
                case 19:
                    this._txtAdvertiseCategoryId.setText("سایر");
                    break;
                // Ids outside 1 to 19 keep whatever text the label had, yet the row below is still
                // shown.
                default:
                    break;

            }
            this._txtAdvertiseCategoryId.setVisibility(View.VISIBLE);
            this._RelAdvertiseCategoryId.setVisibility(View.VISIBLE);
        }
        if (!response.isNull("AdvertiseDescription")) {
            this.description = response.getString("AdvertiseDescription");
            this._txtAdvertiseDescription.setText(this.description);
            this._txtAdvertiseDescription.setVisibility(View.VISIBLE);
        }
        if (!response.isNull("AdvertiseType")) {
            // 0 maps to the first label and any other number to the second.
            this.advertiseType = response.getInt("AdvertiseType") == 0 ? "درخواستی" : "ارائه";
            response.getInt("AdvertiseType");
            this._txtAdvertiseType.setText(this.advertiseType);
            this._txtAdvertiseType.setVisibility(View.VISIBLE);
            this._RelAdvertiseType.setVisibility(View.VISIBLE);
        }
        if (!response.isNull("AdvertiseLimitedArea")) {

            this.limitedArea = response.getString("AdvertiseLimitedArea");
            // The area appears twice: in one view with a leading preposition, in the other bare.
            this._txtAdvertiseLimitedArea.setText("در " + this.limitedArea);
            this._txtAdvertiseLimitedArea.setVisibility(View.VISIBLE);
            this._RelAdvertiseLimitedArea.setVisibility(View.VISIBLE);

            this._txtAdvertiseLimitedArea1.setText(this.limitedArea);
            this._txtAdvertiseLimitedArea1.setVisibility(View.VISIBLE);
            this._txtAdvertiseLimitedArea1.setVisibility(View.VISIBLE);


        }
        if (!response.isNull("AdvertiserType")) {
            // 0 maps to the personal label and any other number to the agent label. For agents the
            // row shows agencyName, set by the UserInfo block above, instead of the generic label.
            // A missing key leaves advertiserType as an empty string.
            this.advertiserType = response.getInt("AdvertiserType") == 0 ? "شخصی" : "مشاور املاک";
            String shownType = "مشاور املاک";
            if (this.advertiserType.equals(shownType)) {
                shownType = this.agencyName;
            } else {
                shownType = this.advertiserType;
            }
            this._txtAdvertiserType.setText(shownType);
            this._txtAdvertiserType.setVisibility(View.VISIBLE);
            this._RelAdvertiserType.setVisibility(View.VISIBLE);
            Log.e("iui00", "initResponseData: 2");
        } else {
            this.advertiserType = "";
        }
        if (!response.isNull("DocumentType")) {
            // 0 maps to the first document label and any other number to the second.
            this.documentType = response.getInt("DocumentType") == 0 ? "ملکی" : "اوقافی";
            this._txtDocumentType.setText(this.documentType);
            this._txtDocumentType.setVisibility(View.VISIBLE);
            this._RelDocumentType.setVisibility(View.VISIBLE);
        }
        if (!response.isNull("IsSuburb")) {
            // Boolean.valueOf is true only for the text true, in any letter case, so 1 or yes give
            // the no label. A no leaves the suburb row as the layout set it.
            this.isSuburb = Boolean.valueOf(response.getString("IsSuburb")) ? "بله" : "خیر";
            if (this.isSuburb.equals("بله")) {
                this._txtIsSuburb.setText(this.isSuburb);
                this._txtIsSuburb.setVisibility(View.VISIBLE);
                this._RelIsSuburb.setVisibility(View.VISIBLE);
            }

        }
        if (!response.isNull("AreaSize")) {
            // Read before Price on purpose, because showAreaSizePrice below divides by this field.
            // When the key is missing, areaSize keeps its previous value, 0 on a fresh screen, and
            // no per-area price appears.
            areaSize = response.getInt("AreaSize");
            this._txtAreaSize.setText("" + areaSize);
            this.lin_AreaSize.setVisibility(View.VISIBLE);

        }

        // The sale row is shown and the rent and mortgage rows are hidden; rental categories later
        // reverse this with hidePrice and the rent setters. For example, 0 shows the negotiable
        // label, 750 shows 750, and 2500000 shows 2,500,000 plus a per-area price.
        if (!response.isNull("Price")) {
            lin_price.setVisibility(View.VISIBLE);
            lin_RentPrice.setVisibility(View.GONE);
            lin_MortgagePrice.setVisibility(View.GONE);
            // getLong also accepts numeric text. The digits are kept in priceText, and the
            // price-row helpers log it.
            priceText = String.valueOf(response.getLong("Price"));
            Long actualPrice = Long.parseLong(priceText);
            if (actualPrice == 0) {
                this._txtPrice.setText("توافقی");

            } else if (actualPrice < 1000) {
                this._txtPrice.setText(actualPrice.toString());

            } else {
                this._txtPrice.setText(this.priceFormat.format(actualPrice));
                showAreaSizePrice(actualPrice, areaSize);

            }

        }

        if (!response.isNull("WantToExchange")) {
            // Same true-only rule as IsSuburb: only a yes shows the exchange row.
            this.wantToExchange = Boolean.valueOf(response.getString("WantToExchange")) ? "بله" : "خیر";
            if (this.wantToExchange.equals("بله")) {
                this._txtWantToExchange.setText(this.wantToExchange);
                this._txtWantToExchange.setVisibility(View.VISIBLE);
                this._RelWantToExchange.setVisibility(View.VISIBLE);
            }
        }
        // Kept for the share text, which joins the title and this link on two lines.
        if (!response.isNull("link")) {
            this.link = response.getString("link");
        }
        if (response.has("Pictures")) {
            // The single & evaluates both tests. getString on a JSON null gives the text null, so
            // a null Pictures value does not throw here. Only a non-null value that is not the
            // literal [] builds the slider.
            if (!response.isNull("Pictures") & !response.getString("Pictures").equals("[]")) {
                this.pictures = response.getJSONArray("Pictures");
                // Reading the first PictureUrl throws when it is missing, which ends the fill
                // before the category rows are set.
                this.pictures.getJSONObject(0).getString("PictureUrl");
                setHasPictures(true);
                setupPictures(this.pictures, true);
            } else {
                // No pictures: the header is cut to action-bar height and collapsed, the title
                // moves into the toolbar, and the share and bookmark buttons are pinned there.
                this.actDet_RelLoadingA2.setVisibility(View.GONE);
                this.FrgHome_RelSlider2.setVisibility(View.GONE);
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams();
                TypedValue tv = new TypedValue();
                // If the theme lacks actionBarSize, the app bar keeps its height but is still
                // collapsed.
                if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                    params.height = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
                }
                this.appBarLayout.setLayoutParams(params);
                this.appBarLayout.setExpanded(false);
                this.toolbarTitle.setText(this.toolbarText);
                setHasPictures(false);
                moveActionButtonsToToolbar();
            }
        }
        // Category rows. Sale categories 1 to 6 add building or land details. Rental categories 7
        // to 11 add rent and mortgage, then hide the sale price, the document row and the per-area
        // price. Categories 16 to 19 hide the document and per-area rows and may add rooms.
        // Categories 12 to 15 and unknown ids add nothing here.
        switch (this.categoryId) {
            case 1:
                // An empty SkylightType string is treated like a missing one and leaves the row
                // untouched.
                if (!response.isNull("SkylightType")) {
                    if (!response.getString("SkylightType").equals("")) {
                        String skylightType = response.getString("SkylightType");
                        this._txtSkylightType.setText(skylightType);
                        this._txtSkylightType.setVisibility(View.VISIBLE);
                        this._RelSkylightType.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    // Counts are compared as text with 0, which stands for not given, so only
                    // non-zero counts are shown.
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("ConstructionYear")) {
                    // A year of 0 means not given and keeps the year container as it was.
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("Evacuating")) {
                    this.evacuating = Boolean.valueOf(response.getString("Evacuating")) ? "بله" : "خیر";
                    if (this.evacuating.equals("بله")) {
                        this._txtEvacuating.setText(this.evacuating);
                        this._txtEvacuating.setVisibility(View.VISIBLE);
                        this._RelEvacuating.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("AlleyWidth")) {
                    this.alleyWidth = String.valueOf(response.getInt("AlleyWidth"));
                    if (!this.alleyWidth.equals("0")) {
                        this._txtAlleyWidth.setText(this.alleyWidth);
                        this._txtAlleyWidth.setVisibility(View.VISIBLE);
                        this._RelAlleyWidth.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("PropertyWidth")) {
                    this.propertyWidth = String.valueOf(response.getInt("PropertyWidth"));
                    if (!this.propertyWidth.equals("0")) {
                        this._txtPropertyWidth.setText(this.propertyWidth);
                        this._txtPropertyWidth.setVisibility(View.VISIBLE);
                        this._RelPropertyWidth.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("PropertyCriterion")) {
                    this.propertyCriterion = response.getString("PropertyCriterion");
                    if (!this.propertyCriterion.equals("0")) {
                        this._txtPropertyCriterion.setText(this.propertyCriterion);
                        this._txtPropertyCriterion.setVisibility(View.VISIBLE);
                        this._RelPropertyCriterion.setVisibility(View.VISIBLE);
                    }
                }
                // DoorType 0 labels a door from the building, 1 a door from the yard, and 3 both.
                // Other values leave the label text as it was.
                if (!response.isNull("DoorType")) {
                    this.doorType = response.getInt("DoorType");
                    if (this.doorType != 0) {
                        if (this.doorType == 1) {
                            this._lblDoorFromBuilding.setText("درب از حیاط");
                        } else if (this.doorType == 3) {
                            this._lblDoorFromBuilding.setText("درب از حیاط و ساختمان");
                        }
                    } else {
                        this._lblDoorFromBuilding.setText("درب از ساختمان");
                    }
                    // other door types keep the door row hidden
                    if (this.doorType == 0 || this.doorType == 1 || this.doorType == 3) {
                        this._txtDoorFromBuilding.setText("بله");
                        this._txtDoorFromBuilding.setVisibility(View.VISIBLE);
                        this._RelDoorFromBuilding.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Category 2 reads the rows of category 1 without alley width, property width and
            // criterion, and adds the unit count.
            case 2:
                if (!response.isNull("SkylightType")) {
                    if (!response.getString("SkylightType").equals("")) {
                        String skylightType = response.getString("SkylightType");
                        this._txtSkylightType.setText(skylightType);
                        this._txtSkylightType.setVisibility(View.VISIBLE);
                        this._RelSkylightType.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfUnits")) {
                    this.unitCount = String.valueOf(response.getInt("NumberOfUnits"));
                    if (!this.unitCount.equals("0")) {
                        this._txtNumberOfUnits.setText(this.unitCount);
                        this._txtNumberOfUnits.setVisibility(View.VISIBLE);
                        this._RelNumberOfUnits.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("Evacuating")) {
                    this.evacuating = Boolean.valueOf(response.getString("Evacuating")) ? "بله" : "خیر";
                    if (this.evacuating.equals("بله")) {
                        this._txtEvacuating.setText(this.evacuating);
                        this._txtEvacuating.setVisibility(View.VISIBLE);
                        this._RelEvacuating.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("DoorType")) {
                    this.doorType = response.getInt("DoorType");
                    if (this.doorType != 0) {
                        if (this.doorType == 1) {
                            this._lblDoorFromBuilding.setText("درب از حیاط");
                        } else if (this.doorType == 3) {
                            this._lblDoorFromBuilding.setText("درب از حیاط و ساختمان");
                        }
                    } else {
                        this._lblDoorFromBuilding.setText("درب از ساختمان");
                    }
                    if (this.doorType == 0 || this.doorType == 1 || this.doorType == 3) {
                        this._txtDoorFromBuilding.setText("بله");
                        this._txtDoorFromBuilding.setVisibility(View.VISIBLE);
                        this._RelDoorFromBuilding.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Category 3 reads skylight, rooms, year, floors, units and evacuating. It also reads
            // the official-document flag, which is shown whether it says yes or no.
            case 3:
                if (!response.isNull("SkylightType")) {
                    if (!response.getString("SkylightType").equals("")) {
                        String skylightType = response.getString("SkylightType");
                        this._txtSkylightType.setText(skylightType);
                        this._txtSkylightType.setVisibility(View.VISIBLE);
                        this._RelSkylightType.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfUnits")) {
                    this.unitCount = String.valueOf(response.getInt("NumberOfUnits"));
                    if (!this.unitCount.equals("0")) {
                        this._txtNumberOfUnits.setText(this.unitCount);
                        this._txtNumberOfUnits.setVisibility(View.VISIBLE);
                        this._RelNumberOfUnits.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("Evacuating")) {
                    this.evacuating = Boolean.valueOf(response.getString("Evacuating")) ? "بله" : "خیر";
                    if (this.evacuating.equals("بله")) {
                        this._txtEvacuating.setText(this.evacuating);
                        this._txtEvacuating.setVisibility(View.VISIBLE);
                        this._RelEvacuating.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("IsOfficialDocument")) {
                    // Like the other flags, only "true" maps to yes.
                    this.officialDocument = Boolean.valueOf(response.getString("IsOfficialDocument")) ? "بله" : "خیر";
                    this._txtIsOfficialDocument.setText(this.officialDocument);
                    this._txtIsOfficialDocument.setVisibility(View.VISIBLE);
                    this._RelIsOfficialDocument.setVisibility(View.VISIBLE);
                    break;
                }
                break;
            // Category 4 reads skylight, year, rooms, floors and evacuating. The inner break
            // leaves the switch just as the outer one would.
            case 4:
                if (!response.isNull("SkylightType")) {
                    if (!response.getString("SkylightType").equals("")) {
                        String skylightType = response.getString("SkylightType");
                        this._txtSkylightType.setText(skylightType);
                        this._txtSkylightType.setVisibility(View.VISIBLE);
                        this._RelSkylightType.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("Evacuating")) {
                    this.evacuating = Boolean.valueOf(response.getString("Evacuating")) ? "بله" : "خیر";
                    if (this.evacuating.equals("بله")) {
                        this._txtEvacuating.setText(this.evacuating);
                        this._txtEvacuating.setVisibility(View.VISIBLE);
                        this._RelEvacuating.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            // Category 5 has no skylight row. It reads alley width, property width and criterion
            // as well as the building counts.
            case 5:
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("Evacuating")) {
                    this.evacuating = Boolean.valueOf(response.getString("Evacuating")) ? "بله" : "خیر";
                    if (this.evacuating.equals("بله")) {
                        this._txtEvacuating.setText(this.evacuating);
                        this._txtEvacuating.setVisibility(View.VISIBLE);
                        this._RelEvacuating.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("AlleyWidth")) {
                    this.alleyWidth = String.valueOf(response.getInt("AlleyWidth"));
                    if (!this.alleyWidth.equals("0")) {
                        this._txtAlleyWidth.setText(this.alleyWidth);
                        this._txtAlleyWidth.setVisibility(View.VISIBLE);
                        this._RelAlleyWidth.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("PropertyWidth")) {
                    this.propertyWidth = String.valueOf(response.getInt("PropertyWidth"));
                    if (!this.propertyWidth.equals("0")) {
                        this._txtPropertyWidth.setText(this.propertyWidth);
                        this._txtPropertyWidth.setVisibility(View.VISIBLE);
                        this._RelPropertyWidth.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("PropertyCriterion")) {
                    this.propertyCriterion = response.getString("PropertyCriterion");
                    if (!this.propertyCriterion.equals("0")) {
                        this._txtPropertyCriterion.setText(this.propertyCriterion);
                        this._txtPropertyCriterion.setVisibility(View.VISIBLE);
                        this._RelPropertyCriterion.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("DoorType")) {
                    this.doorType = response.getInt("DoorType");
                    // Unlike the other door branches, DoorType 3 gets no label here and does not
                    // show the door row.
                    if (this.doorType != 0) {
                        if (this.doorType == 1) {
                            this._lblDoorFromBuilding.setText("درب از حیاط");
                        }
                    } else {
                        this._lblDoorFromBuilding.setText("درب از ساختمان");
                    }
                    if (this.doorType == 0 || this.doorType == 1) {
                        this._txtDoorFromBuilding.setText("بله");
                        this._txtDoorFromBuilding.setVisibility(View.VISIBLE);
                        this._RelDoorFromBuilding.setVisibility(View.VISIBLE);
                    }
                    break;
                }
                break;
            // Category 6 reads only the alley width, the property width and the criterion.
            case 6:
                if (!response.isNull("AlleyWidth")) {
                    this.alleyWidth = String.valueOf(response.getInt("AlleyWidth"));
                    if (!this.alleyWidth.equals("0")) {
                        this._txtAlleyWidth.setText(this.alleyWidth);
                        this._txtAlleyWidth.setVisibility(View.VISIBLE);
                        this._RelAlleyWidth.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("PropertyWidth")) {
                    this.propertyWidth = String.valueOf(response.getInt("PropertyWidth"));
                    if (!this.propertyWidth.equals("0")) {
                        this._txtPropertyWidth.setText(this.propertyWidth);
                        this._txtPropertyWidth.setVisibility(View.VISIBLE);
                        this._RelPropertyWidth.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("PropertyCriterion")) {
                    this.propertyCriterion = response.getString("PropertyCriterion");
                    if (!this.propertyCriterion.equals("0")) {
                        this._txtPropertyCriterion.setText(this.propertyCriterion);
                        this._txtPropertyCriterion.setVisibility(View.VISIBLE);
                        this._RelPropertyCriterion.setVisibility(View.VISIBLE);
                        break;
                    }
                }
                break;
            // Category 7 shows year, rooms, mortgage, rent and door. The sale price shown earlier
            // from Price is hidden at the end, even when neither rental price is present.
            case 7:
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                // The long is turned into text, and setMortgagePrice parses it back. That setter
                // shows both rental rows.
                if (!response.isNull("MortgagePrice")) {
                    this.mortgagePrice = String.valueOf(response.getLong("MortgagePrice"));
                    setMortgagePrice(this.mortgagePrice);
                }
                if (!response.isNull("RentPrice")) {
                    this.rentPrice = String.valueOf(response.getLong("RentPrice"));
                    setRentPrice(this.rentPrice);
                }
                if (!response.isNull("DoorType")) {
                    this.doorType = response.getInt("DoorType");
                    if (this.doorType != 0) {
                        if (this.doorType == 1) {
                            this._lblDoorFromBuilding.setText("درب از حیاط");
                        } else if (this.doorType == 3) {
                            this._lblDoorFromBuilding.setText("درب از حیاط و ساختمان");
                        }
                    } else {
                        this._lblDoorFromBuilding.setText("درب از ساختمان");
                    }
                    if (this.doorType == 0 || this.doorType == 1 || this.doorType == 3) {
                        this._txtDoorFromBuilding.setText("بله");
                        this._txtDoorFromBuilding.setVisibility(View.VISIBLE);
                        this._RelDoorFromBuilding.setVisibility(View.VISIBLE);
                    }
                }
                // Rental ads drop the sale price, the document row and the per-area price,
                // whatever the reply held.
                hidePrice();
                this._RelDocumentType.setVisibility(View.GONE);
                hideAreaSizePrice();
                break;
            // Category 8 adds skylight, floors, units and evacuating to the rental fields.
            case 8:
                if (!response.isNull("SkylightType")) {
                    if (!response.getString("SkylightType").equals("")) {
                        String skylightType = response.getString("SkylightType");
                        this._txtSkylightType.setText(skylightType);
                        this._txtSkylightType.setVisibility(View.VISIBLE);
                        this._RelSkylightType.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfUnits")) {
                    this.unitCount = String.valueOf(response.getInt("NumberOfUnits"));
                    if (!this.unitCount.equals("0")) {
                        this._txtNumberOfUnits.setText(this.unitCount);
                        this._txtNumberOfUnits.setVisibility(View.VISIBLE);
                        this._RelNumberOfUnits.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("Evacuating")) {
                    this.evacuating = Boolean.valueOf(response.getString("Evacuating")) ? "بله" : "خیر";
                    if (this.evacuating.equals("بله")) {
                        this._txtEvacuating.setText(this.evacuating);
                        this._txtEvacuating.setVisibility(View.VISIBLE);
                        this._RelEvacuating.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("MortgagePrice")) {
                    this.mortgagePrice = String.valueOf(response.getLong("MortgagePrice"));
                    setMortgagePrice(this.mortgagePrice);
                }
                if (!response.isNull("RentPrice")) {
                    this.rentPrice = String.valueOf(response.getLong("RentPrice"));
                    setRentPrice(this.rentPrice);
                }
                if (!response.isNull("DoorType")) {
                    this.doorType = response.getInt("DoorType");
                    if (this.doorType != 0) {
                        if (this.doorType == 1) {
                            this._lblDoorFromBuilding.setText("درب از حیاط");
                        } else if (this.doorType == 3) {
                            this._lblDoorFromBuilding.setText("درب از حیاط و ساختمان");
                        }
                    } else {
                        this._lblDoorFromBuilding.setText("درب از ساختمان");
                    }
                    if (this.doorType == 0 || this.doorType == 1 || this.doorType == 3) {
                        this._txtDoorFromBuilding.setText("بله");
                        this._txtDoorFromBuilding.setVisibility(View.VISIBLE);
                        this._RelDoorFromBuilding.setVisibility(View.VISIBLE);
                    }
                }
                hidePrice();
                this._RelDocumentType.setVisibility(View.GONE);
                hideAreaSizePrice();
                break;
            // Category 9 has no door or skylight rows.
            case 9:
                Log.e("AdDetailsActivity", "setMortgagePrice:0 ");
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("MortgagePrice")) {
                    this.mortgagePrice = String.valueOf(response.getLong("MortgagePrice"));
                    setMortgagePrice(this.mortgagePrice);
                }
                if (!response.isNull("RentPrice")) {
                    this.rentPrice = String.valueOf(response.getLong("RentPrice"));
                    setRentPrice(this.rentPrice);
                }
                hidePrice();
                this._RelDocumentType.setVisibility(View.GONE);
                hideAreaSizePrice();
                break;
            // Category 10 matches category 8 without the units and evacuating rows.
            case 10:
                if (!response.isNull("SkylightType")) {
                    if (!response.getString("SkylightType").equals("")) {
                        String skylightType = response.getString("SkylightType");
                        this._txtSkylightType.setText(skylightType);
                        this._txtSkylightType.setVisibility(View.VISIBLE);
                        this._RelSkylightType.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("MortgagePrice")) {
                    this.mortgagePrice = String.valueOf(response.getLong("MortgagePrice"));
                    setMortgagePrice(this.mortgagePrice);
                }
                if (!response.isNull("RentPrice")) {
                    this.rentPrice = String.valueOf(response.getLong("RentPrice"));
                    setRentPrice(this.rentPrice);
                }
                if (!response.isNull("DoorType")) {
                    this.doorType = response.getInt("DoorType");
                    if (this.doorType != 0) {
                        if (this.doorType == 1) {
                            this._lblDoorFromBuilding.setText("درب از حیاط");
                        } else if (this.doorType == 3) {
                            this._lblDoorFromBuilding.setText("درب از حیاط و ساختمان");
                        }
                    } else {
                        this._lblDoorFromBuilding.setText("درب از ساختمان");
                    }
                    if (this.doorType == 0 || this.doorType == 1 || this.doorType == 3) {
                        this._txtDoorFromBuilding.setText("بله");
                        this._txtDoorFromBuilding.setVisibility(View.VISIBLE);
                        this._RelDoorFromBuilding.setVisibility(View.VISIBLE);
                    }
                }
                hidePrice();
                this._RelDocumentType.setVisibility(View.GONE);
                hideAreaSizePrice();
                break;
            // Category 11 adds units and the official-document flag and has no door row.
            case 11:
                if (!response.isNull("ConstructionYear")) {
                    constructionYear = response.getInt("ConstructionYear");
                    if (constructionYear != 0) {
                        this._txtConstructionYear.setText("" + constructionYear);
                        this._txtConstructionYear.setVisibility(View.VISIBLE);
                        this.lin_ConstructionYear.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfFloor")) {
                    this.floorCount = String.valueOf(response.getInt("NumberOfFloor"));
                    if (!this.floorCount.equals("0")) {
                        this._txtNumberOfFloor.setText(this.floorCount);
                        this._txtNumberOfFloor.setVisibility(View.VISIBLE);
                        this._RelNumberOfFloor.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfUnits")) {
                    this.unitCount = String.valueOf(response.getInt("NumberOfUnits"));
                    if (!this.unitCount.equals("0")) {
                        this._txtNumberOfUnits.setText(this.unitCount);
                        this._txtNumberOfUnits.setVisibility(View.VISIBLE);
                        this._RelNumberOfUnits.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                if (!response.isNull("IsOfficialDocument")) {
                    this.officialDocument = Boolean.valueOf(response.getString("IsOfficialDocument")) ? "بله" : "خیر";
                    this._txtIsOfficialDocument.setText(this.officialDocument);
                    this._txtIsOfficialDocument.setVisibility(View.VISIBLE);
                    this._RelIsOfficialDocument.setVisibility(View.VISIBLE);
                }
                if (!response.isNull("MortgagePrice")) {
                    this.mortgagePrice = String.valueOf(response.getLong("MortgagePrice"));
                    setMortgagePrice(this.mortgagePrice);
                }
                if (!response.isNull("RentPrice")) {
                    this.rentPrice = String.valueOf(response.getLong("RentPrice"));
                    setRentPrice(this.rentPrice);
                }
                hidePrice();
                this._RelDocumentType.setVisibility(View.GONE);
                hideAreaSizePrice();
                break;
            // Categories 16 to 19 share one branch: document and per-area rows are hidden, and
            // rooms are shown when non-zero. The sale price row stays as the Price block left it.
            case 16:
            case 17:
            case 18:
            case 19: {
                this._RelDocumentType.setVisibility(View.GONE);
                hideAreaSizePrice();
                if (!response.isNull("NumberOfRooms")) {
                    this.roomCount = String.valueOf(response.getInt("NumberOfRooms"));
                    if (!this.roomCount.equals("0")) {
                        this._txtNumberOfRooms.setText(this.roomCount);
                        this._txtNumberOfRooms.setVisibility(View.VISIBLE);
                        this._RelNumberOfRooms.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Wires two scroll reactions: an app bar offset listener, and a content scroll listener that
     * swaps the toolbar title.
     */
    private void initScrollListeners() {
        this.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            int scrollRange = -1;


            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // -1 marks the range as not yet read; the first callback stores the app bar's
                // total scroll range.
                if (this.scrollRange == -1) {
                    this.scrollRange = appBarLayout.getTotalScrollRange();
                }



            }
        });
        this.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Past 60 pixels of content scroll, the ad title appears in the toolbar. At 60 or
                // less it is cleared only when there are pictures, because without them the title
                // set by the no-picture branch must stay.
                if (scrollY > 60) {
                    AdDetailsActivity.this.toolbarTitle.setText(AdDetailsActivity.this.toolbarText);
                } else if (AdDetailsActivity.this.hasPictures) {

                    AdDetailsActivity.this.collapsingToolbar.setTitle("");
                    AdDetailsActivity.this.toolbarTitle.setText("");

                }
            }

        });
    }

    public void loadUserName() {
        String name = "";
        // Only the key's presence is checked. The name comes from UserUserName and is empty
        // otherwise. It must be set before postAdvertiseView runs. That holds because detail
        // replies arrive in later main-thread callbacks, after onCreate has returned.
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserIsRegister")) {
            PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRegister");
            name = PrefsHelper.getInstance("PowerPUserData").getString("UserUserName");
        }
        this.userName = name;
    }

    /**
     * Finds the slider views and redraws the dots on page change. pictureAdapter is null until
     * setupPictures runs, but the pager reports page changes only once it has an adapter.
     */
    private void initSlider() {
        this.dotsLayout = findViewById(R.id.layout_dots);
        this.picturePager = findViewById(R.id.pager);
        this.picturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The adapter's count gives the number of dots, and position the one to highlight.
                AdDetailsActivity.this.addDots(AdDetailsActivity.this.dotsLayout, AdDetailsActivity.this.pictureAdapter.getCount(), position);
            }
        });
    }

    /**
     * Sets up the overlay shown while loading: an animated image that Glide loads from a raw
     * resource. Share and bookmark stay hidden until data arrives.
     */
    private void initNoConnectionLayout() {
        this.noConnectionLayout = findViewById(R.id.lyt_no_connection);
        this.loadingImage = findViewById(R.id.img_loading);
        this.noInternetLayout = findViewById(R.id.layout_no_internet);
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.loadingImage.setVisibility(View.VISIBLE);
        // INVISIBLE keeps their space in the layout, so nothing shifts when they fade in.
        this.actDet_btnShare.setVisibility(View.INVISIBLE);
        this._btnBookmark.setVisibility(View.INVISIBLE);
        Glide.with(this).load(Integer.valueOf(R.raw.loding)).into(this.loadingImage);
        showLoading();
        // A tap on the retry panel reloads: the spinner comes back, the panel hides, and loadData
        // registers the view and posts the request again.
        this.noConnectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdDetailsActivity.this.loadingImage.setVisibility(View.VISIBLE);
                AdDetailsActivity.this.noConnectionLayout.setVisibility(View.GONE);
                AdDetailsActivity.this.loadData();
            }
        });
    }

    /**
     * Order matters. Views must be bound and found before the listeners, the toolbar and the
     * overlay use them. Extras and the overlay must be ready before loadData posts the request.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is full screen, so the status bar stays hidden on this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_ad_details);
        ButterKnife.bind(this);
        initViews();
        initScrollListeners();
        // Reset before loadData, so registerView starts with no pending view.
        this.viewPending = false;
        initSlider();
        setSupportActionBar(toolbar);
        // Shows the up arrow; onOptionsItemSelected closes the screen when it is tapped.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.toolbarTitle.setText("");
        this.collapsingToolbar.setTitle("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Low-profile mode dims the system bars on Android 6.0 and later.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        }
        this.extras = getIntent().getExtras();
        initNoConnectionLayout();
        loadData();
        loadUserName();

    }

    /**
     * Turns the picture array into slider items. Each PictureUrl gets the BASE_URL prefix and goes
     * into the slider list, the URL map keyed by index and the viewer list. An element that fails
     * to parse is logged and skipped. When isEnable is false, the slider shows only the site logo;
     * the one call here passes true.
     */
    private void setupPictures(JSONArray imgList, boolean isEnable) {
        this.pictureAdapter = new PictureSliderAdapter(this, new ArrayList<SliderItem>());
        List<SliderItem> listPhoto = new ArrayList<>();

        if (isEnable) {
            for (int i = 0; i < imgList.length(); i++) {
                try {
                    JSONObject pictureJsonObject = imgList.getJSONObject(i);
                    SliderItem item = new SliderItem();
                    item.imageUrl = ApiConfig.BASE_URL + pictureJsonObject.get("PictureUrl").toString();
                    listPhoto.add(item);
                    this.pictureUrls.put("" + i, ApiConfig.BASE_URL + pictureJsonObject.get("PictureUrl").toString());
                    this.imageItems.add(new ImageItem(ApiConfig.BASE_URL + pictureJsonObject.get("PictureUrl").toString(), "desc", 0));


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            SliderItem item = new SliderItem();
            item.imageUrl = ApiConfig.BASE_URL + "content/Images/logo.png";
            listPhoto.add(item);
            this.pictureUrls.put("0", ApiConfig.BASE_URL + "content/Images/logo.png");
            this.imageItems.add(new ImageItem(ApiConfig.BASE_URL + "content/Images/logo.png", "desc", 0));
        }

        // The adapter is created empty and gets the list before it is attached to the pager.
        this.pictureAdapter.setItems(listPhoto);
        this.picturePager.setAdapter(this.pictureAdapter);
        this.picturePager.setCurrentItem(0);
        // Draws one dot per page, with the first one highlighted.
        addDots(this.dotsLayout, this.pictureAdapter.getCount(), 0);
        // A second page listener besides the one from initSlider. Both redraw the dots, and this
        // one also records the page for the viewer.
        this.picturePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                AdDetailsActivity.this.addDots(AdDetailsActivity.this.dotsLayout, AdDetailsActivity.this.pictureAdapter.getCount(), position);
                AdDetailsActivity.this.currentPicture = position;
            }
        });

        this.pictureAdapter.setOnItemClickListener(new PictureSliderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, SliderItem item) {
                // Fresco must be initialized before ImageViewer shows images; here that happens on
                // each tap.
                Fresco.initialize(AdDetailsActivity.this);
                // The full-screen viewer opens on the page the slider shows, with zoom and
                // swipe-to-dismiss, and formats each item by its URL.
                new ImageViewer.Builder<>(AdDetailsActivity.this, AdDetailsActivity.this.imageItems).setFormatter(new ImageViewer.Formatter<ImageItem>() {
                    @Override
                    public String format(ImageItem image) {
                        return image.getUrl();
                    }
                }).setStartPosition(AdDetailsActivity.this.currentPicture).hideStatusBar(true).allowZooming(true).allowSwipeToDismiss(true).show();
            }
        });
        // The picture loading layer stays up for 1100 ms after the slider is built, then is
        // hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AdDetailsActivity.this.actDet_RelLoadingA2.setVisibility(View.GONE);
            }
        }, 1100);

    }

    /**
     * Fades the loading overlay from opaque to clear over one second and removes it at the end.
     * The action buttons fade in at the same time.
     */
    private void hideLoadingLayout() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        fadeOut.setRepeatCount(0);
        fadeOut.setRepeatMode(Animation.RESTART);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                AdDetailsActivity.this.noInternetLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        this.noInternetLayout.startAnimation(fadeOut);
        showActionButtons();
    }

    /**
     * Makes share and bookmark visible and fades them in over one second, with one animation
     * shared by both. lin_ShareBookmark is hidden here; the no-picture branch, which runs later in
     * the same reply, shows it again.
     */
    private void showActionButtons() {
        AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(1000);
        fadeIn.setRepeatCount(0);
        fadeIn.setRepeatMode(Animation.RESTART);
        fadeIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                AdDetailsActivity.this.noInternetLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
        this.actDet_btnShare.setVisibility(View.VISIBLE);
        this._btnBookmark.setVisibility(View.VISIBLE);
        this.actDet_btnShare.startAnimation(fadeIn);
        this._btnBookmark.startAnimation(fadeIn);
        this.lin_ShareBookmark.setVisibility(View.GONE);
    }

    /**
     * Fills the similar list from similarAds. Each entry gives a title, an area, an id and the
     * first picture URL with the BASE_URL prefix. The URL is empty when Pictures is null or the
     * literal []. A JSONException stops the loop, and the ads added before it stay.
     */
    private void setData() {
        // A new adapter is attached on each call; it wraps the same adItems list.
        setupSimilarList();
        Log.d("hjhjjjjjss", "setData: " + similarAds);

        try {
            if (similarAds != null) {
                for (int i = 0; i < similarAds.length(); i++) {
                    JSONObject jsonObject = similarAds.getJSONObject(i);
                    String adTitle = jsonObject.getString("AdvertiseTitle");
                    String adArea = jsonObject.getString("AdvertiseLimitedArea");
                    int adId = jsonObject.getInt("AdvertiseId");
                    String pictureUrl = "";
                    if (!jsonObject.isNull("Pictures") && !jsonObject.getString("Pictures").equals("[]")) {
                        JSONArray pictures = jsonObject.getJSONArray("Pictures");
                        JSONObject firstPicture = pictures.getJSONObject(0);
                        pictureUrl = firstPicture.getString("PictureUrl");

                        pictureUrl = ApiConfig.BASE_URL + pictureUrl;
                    }
                    adItems.add(new AdItem(adTitle, pictureUrl, adArea, adId));
                    // The adapter is told after each added item, so the list grows one item at a
                    // time.
                    similarAdapter.notifyDataSetChanged();
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Pins the share and bookmark buttons to the top end when there is no picture header.
    private void moveActionButtonsToToolbar() {
        // Drops the anchor and pins the bookmark button to top|end.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) this._btnBookmark.getLayoutParams();
        params.topMargin = 25;
        params.setAnchorId(View.NO_ID);
        params.gravity = Gravity.TOP | Gravity.END;
        this._btnBookmark.setLayoutParams(params);
        this._btnBookmark.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            this._btnBookmark.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        }
        params = (CoordinatorLayout.LayoutParams) this.actDet_btnShare.getLayoutParams();
        params.topMargin = 25;
        params.setAnchorId(R.id.actDet_btnBookmark);
        params.gravity = Gravity.TOP | Gravity.END;
        this.actDet_btnShare.setLayoutParams(params);
        this.actDet_btnShare.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        if (sdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            this.actDet_btnShare.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.colorPrimary)));
        }
        this.lin_ShareBookmark.setVisibility(View.VISIBLE);
    }

    /**
     * Rebuilds the indicator row: count dots of 15 by 15 pixels with 10-pixel margins, all tinted
     * dark, then the current one tinted in the accent colour. A count of 0 draws nothing, and
     * current must be below count.
     */
    private void addDots(LinearLayout dotsLayout, int count, int current) {
        ImageView[] dots = new ImageView[count];
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(15, 15));
            layoutParams.setMargins(10, 10, 10, 10);
            dots[i].setLayoutParams(layoutParams);
            dots[i].setImageResource(R.drawable.shape_circle);
            dots[i].setColorFilter(ContextCompat.getColor(this, R.color.overlay_dark_10), PorterDuff.Mode.SRC_ATOP);
            dotsLayout.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[current].setColorFilter(ContextCompat.getColor(this, R.color.accent), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Hides the per-area price row, which rental and other categories use after the Price block
     * may have shown it.
     */
    private void hideAreaSizePrice() {
        Log.e("TAG", "initResponseDatadd:disableAreaSizePrice " + areaSize + priceText);
        lin_price2.setVisibility(View.GONE);
    }

    /**
     * Hides the sale price row; rental categories call it after their own price rows are set.
     */
    private void hidePrice() {

        lin_price.setVisibility(View.GONE);
    }

    /**
     * Overlay and spinner on, retry panel off: the state while a request is pending.
     */
    private void showLoading() {
        this.noInternetLayout.setVisibility(View.VISIBLE);
        this.loadingImage.setVisibility(View.VISIBLE);
        this.noConnectionLayout.setVisibility(View.GONE);
    }

    @OnClick(R.id.actDet_btnReport)
    void onClick_btnReport() {
        showReportDialog();
    }

    /**
     * Bookmarking needs a logged-in user who arrived from the home or bookmark screen. The single
     * & evaluates the passFrom checks even when logged out, so passFrom must not be null. Every
     * other origin only gets a toast.
     */
    @OnClick(R.id.actDet_btnBookmark)
    void onClick_btnBookmark() {
        final Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_click_scale);
        _btnBookmark.startAnimation(scaleAnimation);

        if (AppUtils.isUserLoggedIn() & (passFrom.equals("HomeFragment") || passFrom.equals("BookMarkActivity"))) {
            String userId = PrefsHelper.getInstance("PowerPUserData").getString("UserId");
            // An empty access token in HomeActivity is taken as an unfinished registration, and
            // nothing is sent.
            if (HomeActivity.accessToken.equals("")) {
                Toast.makeText(this, "ثبت نام انجام نشده است.", Toast.LENGTH_SHORT).show();
            } else {
                // Toggles on isBookmarked. Removal uses bookmarkId, which is set by the detail
                // response, by loadBookmarks or by the set-bookmark reply.
                if (isBookmarked) {
                    deleteBookmark(bookmarkId);
                } else {
                    setBookmark(userId);
                    // This toast appears at once, before the server answers. The icon changes only
                    // when setBookmark's reply succeeds.
                    Toast.makeText(this, getResources().getString(R.string.str_IsBookmarked), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Home visitors are told to register first. Every other case, such as a logged-in user
            // from a similar-ad tap, gets the not-bookmarked message.
            if (passFrom.equals("HomeFragment")) {
                Toast.makeText(this, "برای ثبت آگهی در لیست علاقه مندی ها ابتدا ثبت نام کنید.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.str_NotBookmarked), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @OnClick(R.id.actDet_btnShare)
    void onClick_btnShare() {
        final Animation scaleAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_click_scale);
        actDet_btnShare.startAnimation(scaleAnimation);
        // Sends the title and the link as plain text through the system chooser.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "SkyNils | Android Blog");
        sendIntent.putExtra(Intent.EXTRA_TEXT, title + "\n" + link);
        Intent shareIntent = Intent.createChooser(sendIntent, "Share via");
        startActivity(shareIntent);
    }

    @OnClick(R.id.actDet_linearRelRealEstateLayout)
    void onClick_RealEstateLayout() {
        Intent intent = new Intent(this, RealEstateAgentActivity.class);
        // agentId comes from UserInfo; it stays null when the reply had no UserInfo.
        intent.putExtra("agentId", agentId);
        this.startActivity(intent);
    }

    @OnClick(R.id.actDet_btnCallAmlak)
    void onClick_btnCallAmlak() {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        String uri = "tel:" + phoneNumber.trim();
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse(uri));
        startActivity(intent);
    }

    /**
     * Posts advertiseId from the reply together with the user id. Only a reply whose message is
     * exactly operation done flips the state and stores bookmark_id for a later delete. Any other
     * reply leaves the button as it was. Errors log the server body when there is one.
     */
    private void setBookmark(String userId) {
        String url = ApiConfig.SET_BOOKMARK_URL;

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("advertise_id", advertiseId);
            requestJson.put("user_id", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("sdsd", "api_SetBookMarks: " + requestJson);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("sdsds", "api_SetBookMarks response: " + response);
                try {
                    if (response.has("message"))
                        if (response.getString("message").equals("operation done")) {
                            isBookmarked = true;
                            _btnBookmark.setImageResource(R.drawable.ic_bookmarked_active);
                            bookmarkId = response.getString("bookmark_id");
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("error", "ErrorBookMark: " + error.getMessage());
                NetworkResponse networkResponse = error.networkResponse;
                if (networkResponse != null) {
                    Log.d("error", "ErrorBookMark: " + new String(networkResponse.data));
                }
            }
        });
        // Sent through the shared AppController queue under tag 1.
        AppController.getInstance().addToRequestQueueWithTag(jsonObjectRequest, "1");
    }

    /**
     * Deletes by bookmark id. Any successful reply resets the icon and the state without reading
     * the body. A failure only logs and leaves the button bookmarked.
     */
    private void deleteBookmark(final String bookmarkId) {
        String url = ApiConfig.DELETE_BOOKMARK_URL;

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("bookmark_id", bookmarkId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.e("api_DeleteBookMark", "onResponse: " + response);
                _btnBookmark.setImageResource(R.drawable.ic_bookmark_inactive);
                isBookmarked = false;

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("error", "ErrorBookMark: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueueWithTag(jsonObjectRequest, "1");
    }

    /**
     * Shows a report dialog 85 percent of the screen wide. The button listeners are set in onShow
     * because getButton returns the buttons only once the dialog is shown. Set there, these
     * listeners run in place of the default dismiss.
     */
    public void showReportDialog() {

        final View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_box_report, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setView(dialogView);
        builder.setNegativeButton("لغو", null);
        builder.setPositiveButton("ارسال", null);

        final AlertDialog dialog = builder.create();

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface dlg) {
                Button cancelButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                cancelButton.setTextSize(17);
                cancelButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();

                    }
                });
                Button sendButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                sendButton.setTextSize(17);
                sendButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // sendReport is called, then the dialog closes without waiting for its
                        // reply.
                        sendReport("");

                        dialog.dismiss();

                    }
                });
            }
        });

        // Gives the dialog window the rounded background drawable.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));

        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // setLayout runs after show so the window size holds. On a display 1080 pixels wide, the
        // dialog is (int)(0.85 * 1080) = 918 pixels wide.
        dialog.getWindow().setLayout((int) (0.85 * width), LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Posts a report for advertiseId with the device IP from getIpAddress and the Android id.
     * Success shows a toast; failure only logs.
     */
    private void sendReport(String reportDescription) {
        String url = ApiConfig.ADVERTISE_REPORTS_URL;

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("AdvertiseId", advertiseId);
            requestJson.put("ReportDescription", "ReportDescriptionReportDescription");
            requestJson.put("IpAdress", getIpAddress());
            requestJson.put("ClientId", AppUtils.getAndroidId(getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Toast.makeText(AdDetailsActivity.this, "گزارش ثبت شد", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("error", "ErrorAdvertiseReports: " + error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds a Bearer Authorization header from HomeActivity.accessToken and merges
                // the base headers after it, as loadBookmarks does.
                String auth = "Bearer ".concat(HomeActivity.accessToken);
                Map<String, String> headers = super.getHeaders();
                Map<String, String> params = new HashMap<>();
                headers.remove("Authorization");
                params.put("Authorization", auth);
                params.putAll(headers);
                return params;
            }
        };
        AppController.getInstance().addToRequestQueueWithTag(jsonObjectRequest, "1");
    }

    /**
     * Reports one view of adId with the IP, user agent, OS, userName and device id. Callers check
     * viewPending first. The reply is ignored, and failures only log.
     */
    private void postAdvertiseView(final int adId) {

        String url = ApiConfig.ADVERTISE_VIEWS_URL;

        JSONObject requestJson = new JSONObject();
        try {
            requestJson.put("advertise_id", adId);
            requestJson.put("IpAddress", getIpAddress());
            requestJson.put("UserAgent", getUserAgent());
            requestJson.put("UserOs", AppUtils.getUserOs());
            requestJson.put("UserName", userName);
            requestJson.put("DeviceId", AppUtils.getAndroidId(this.getApplicationContext()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, requestJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d("error", "ErrorPostAdvertiseViews: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueueWithTag(jsonObjectRequest, "1");
    }

    private String getUserAgent() {
        // The JVM's http.agent property, or an empty string when it is unset.
        String userAgent = System.getProperty("http.agent");
        if (userAgent == null) {
            userAgent = "";
        }
        return userAgent;
    }

    // Shows the retry layout unless the server answered "not found".
    private void handleError(VolleyError error) {
        boolean show = true;
        // A ServerError may arrive directly or wrapped as the cause.
        if ((error instanceof ServerError) || (error.getCause() instanceof ServerError)) {
            try {
                // The body is decoded as UTF-8. For example, {"error_text":"not found"} keeps the
                // retry screen away. Any other text, or a body that is not JSON, lets it show.
                JSONObject errorJson = new JSONObject(new String(error.networkResponse.data, "utf-8"));
                if (errorJson.has("error_text") && errorJson.getString("error_text").equals("not found")) {
                    show = false;
                }
            } catch (JSONException | UnsupportedEncodingException e) {
            }
        }
        if (show) {
            showNoConnection();
        }
    }

    /**
     * Records whether pictures exist, expands or collapses the app bar to match without animation,
     * and sets its activated state.
     */
    private void setHasPictures(boolean hasPictures) {
        this.hasPictures = hasPictures;
        this.appBarLayout.setExpanded(hasPictures, false);
        this.appBarLayout.setActivated(hasPictures);
    }

    /**
     * Shows the rent row in place of the sale row and formats the value like the sale price. 0
     * gives the negotiable label, values under 1000 their plain digits, and larger values are
     * grouped, so 4500000 gives 4,500,000. Callers pass text made from a long, so Long.parseLong
     * gets digits.
     */
    private void setRentPrice(String rentPrice) {
        lin_price.setVisibility(View.GONE);
        lin_RentPrice.setVisibility(View.VISIBLE);
        Long actualPrice = Long.parseLong(rentPrice);

        if (actualPrice == 0) {
            this._txtRentPrice.setText("توافقی");

        } else if (actualPrice < 1000) {
            this._txtRentPrice.setText(actualPrice.toString());

        } else {
            this._txtRentPrice.setText(this.priceFormat.format(actualPrice));

        }

    }

    /**
     * Shows both the mortgage and the rent rows and hides the sale row. When RentPrice exists,
     * setRentPrice runs next and fills the rent value. Formatting follows setRentPrice.
     */
    private void setMortgagePrice(String mortgagePrice) {
        lin_price.setVisibility(View.GONE);
        this._txtMortgagePrice.setVisibility(View.VISIBLE);
        this._RelMortgagePrice.setVisibility(View.VISIBLE);
        lin_RentPrice.setVisibility(View.VISIBLE);
        lin_MortgagePrice.setVisibility(View.VISIBLE);
        lin_MortgagePrice.setVisibility(View.VISIBLE);

        Long actualPrice = Long.parseLong(mortgagePrice);
        if (actualPrice == 0) {
            this._txtMortgagePrice.setText("توافقی");

        } else if (actualPrice < 1000) {
            this._txtMortgagePrice.setText(actualPrice.toString());

        } else {
            this._txtMortgagePrice.setText(this.priceFormat.format(actualPrice));

        }

    }

    /**
     * Called only for sale prices of 1000 or more; an area of 0 returns and leaves the row as it
     * was. The row gets the grouped quotient plus a currency suffix, so 3000000 over an area of
     * 120 shows 25,000. Rental categories hide the row afterwards.
     */
    private void showAreaSizePrice(Long priceLong, int area) {
        Log.e("TAG", "initResponseDatadd: " + areaSize + priceText);
        if (area == 0) {
            return;
        }
        // Integer division truncates. For example, 2500000 / 100 gives 25000 and 1000 / 3 gives
        // 333. An area of 0 has already returned above, so this never divides by zero.
        Long pricePerMeter = priceLong / area;

        lin_price2.setVisibility(View.VISIBLE);
        this._txtAreaSizePrice.setText(this.priceFormat.format(pricePerMeter) + " تومان ");

    }

    private String getIpAddress() {
        ConnectivityManager connManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        String ipAddress;
        if (connManager != null && connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
            ipAddress = getWifiIpAddress();
        } else {
            ipAddress = null;
        }
        if (TextUtils.isEmpty(ipAddress)) {
            ipAddress = getLocalIpAddress();
        }
        if (TextUtils.isEmpty(ipAddress)) {
            return "127.0.0.1";
        }
        return ipAddress;
    }

    /**
     * Returns null when Wi-Fi is off. WifiInfo holds the IPv4 address as an int with the first
     * octet in the lowest byte, so the bytes print low to high: 0x04030201 becomes 1.2.3.4.
     * Locale.ENGLISH keeps the digits ASCII whatever the device language.
     */
    private String getWifiIpAddress() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return null;
        }
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int intIp = wifiInfo.getIpAddress();
        return String.format(Locale.ENGLISH, "%d.%d.%d.%d", (intIp & 0xff), (intIp >> 8 & 0xff), (intIp >> 16 & 0xff), (intIp >> 24 & 0xff));
    }

    /**
     * Walks all interfaces in the order the system lists them and returns the first non-loopback
     * IPv4 address with non-empty text. Any exception, such as a null interface list, is logged
     * and gives null.
     */
    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface dev = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = dev.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        String ipAddressString = inetAddress.getHostAddress();
                        if (!TextUtils.isEmpty(ipAddressString)) {
                            return ipAddressString;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e("IP Address", "getLocalIpAddress", e);
        }
        return null;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Opens another detail screen for the tapped similar ad. With passFrom set to
     * AdDetailsActivity, that screen hides its similar list and skips setData. It also answers
     * bookmark taps with the not-bookmarked message, and neither of its load paths posts a view.
     */
    @Override
    public void onAdClick(AdItem item) {
        Intent intent = new Intent(this, AdDetailsActivity.class);
        intent.putExtra("AdvertiseTitle", item.getTitle());
        intent.putExtra("AdvertiseId", item.getAdvertiseId());
        intent.putExtra("passFrom", "AdDetailsActivity");
        startActivity(intent);
    }

    private void prepareFadeOut() {
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(1000);
        fadeOut.setRepeatCount(0);
        fadeOut.setRepeatMode(Animation.RESTART);
        fadeOut.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });
    }

    /**
     * Null text or a null part counts as empty, so a null part matches any text. Both sides are
     * lower-cased before contains, so ("ABC", "b") gives true.
     */
    public boolean containsIgnoreCase(String text, String part) {
        if (part == null) {
            part = "";
        }
        if (text == null) {
            text = "";
        }
        return text.toLowerCase().contains(part.toLowerCase());
    }

    /**
     * Fetches the logged-in user's bookmarks and scans every entry. A match on adId stores its
     * BookmarkId and marks the ad bookmarked; with duplicates the last match wins. A failed
     * request does nothing, so no view is posted and the state stays as the detail reply left it.
     */
    private void loadBookmarks(final int adId) {
        Response.Listener<JSONArray> responseListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Of the logged-in paths, only HomeFragment posts the pending view here, and it
                // does so before the bookmarks are scanned.
                if (passFrom.equals("HomeFragment") && viewPending) {
                    postAdvertiseView(adId);
                }
                try {
                    for (int i = 0; i < response.length(); i++) {
                        JSONObject bookmark = response.getJSONObject(i);
                        if (bookmark.getInt("AdvertiseId") == adId) {
                            bookmarkId = bookmark.getString("BookmarkId");
                            isBookmarked = true;
                            _btnBookmark.setImageResource(R.drawable.ic_bookmarked_active);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };
        // The Authorization header built from the access token replaces any Authorization header
        // from the base request. The other base headers are copied after it. The token names
        // nobody, so the user id goes in the query.
        String url = ApiConfig.BOOKMARKS_URL + "?user_id=" + PrefsHelper.getInstance("PowerPUserData").getString("UserId");
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.GET, url, null, responseListener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = "Bearer ".concat(HomeActivity.accessToken);
                Map<String, String> headers = super.getHeaders();
                Map<String, String> params = new HashMap<>();
                headers.remove("Authorization");
                params.put("Authorization", auth);
                params.putAll(headers);
                return params;
            }
        };
        // Goes through the shared AppController queue rather than requestQueue.
        AppController.getInstance().addToRequestQueue(jsonArrayRequest);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the detail requests carry these tags. They run on while the screen is stopped, so
        // details asked for before the user left still arrive. Bookmark, view and report requests
        // are not cancelled.
        if (this.requestQueue != null) {
            this.requestQueue.cancelAll("api_GetAdvertisesDetail");
            this.requestQueue.cancelAll("api_GetMyAdvertisesDetail");
        }
    }

    /**
     * Any NullPointerException raised while a touch is dispatched is swallowed and the event
     * reported as unhandled, so the touch is dropped instead of crashing the app.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * The toolbar's up arrow closes this screen; the item is still passed to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
