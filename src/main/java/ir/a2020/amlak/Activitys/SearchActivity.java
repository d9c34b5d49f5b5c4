/*
 * Shows a searchable list of property ads. Text typed in the SearchView and filter values returned
 * from SearchFilterActivity are gathered in the shared searchParams object, which searchAds turns
 * into the server's request fields and posts through the app's Volley queue. Responses are parsed
 * into AdItem objects in the ads list, which backs the HomeListAdapter that refreshList creates
 * and attaches. Failed requests go to handleError, which may show an info dialog. The filterActive
 * flag decides whether a submit or refresh runs a search or only resets the list, and a back press
 * clears an active filter before it lets the screen close.
 */
package ir.a2020.amlak.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.banner.HomeListAdapter;
import config.ApiConfig;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.Fragments.Category.CategoryFragment;
import ir.a2020.amlak.Fragments.Home.SearchFilterActivity;
import ir.a2020.amlak.R;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;

import logging.AppLog;
import model.AdItem;
import app.util.AdSearchRequest;
import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, HomeListAdapter.OnItemClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener {
    /**
     * Backing list shared with the adapter. It is cleared on every search response or error, and a
     * null entry in it stands for the loading footer row.
     */
    private List<AdItem> ads = new ArrayList<>();
    Context context;
    ImageView filterButton;
    HomeListAdapter adapter;
    RecyclerView recyclerView;
    SearchView searchView;
    /**
     * Holds the screen's internal filter keys, such as CategoryId as a title, _GetPrice1 and
     * searchTitle. It is filled by onActivityResult and the query submit, and replaced with an
     * empty object whenever the filter is switched off.
     */
    JSONObject searchParams;
    RelativeLayout refreshLayout;
    RelativeLayout watermarkLayout;
    RelativeLayout loadingLayout;
    TextView messageText;
    /**
     * Index of the most recently inserted loading footer in ads.
     */
    private int lastPosition;
    /**
     * Set from the filter screen's result or by a non-empty submit, and reset only by
     * onBackPressed. While it is true, refreshList and submits run a server search, and
     * addLoadingFooter adds nothing.
     */
    public boolean filterActive = false;
    boolean wasFilterActive = false;
    /**
     * Raised at the start of searchAds. While it is true, addLoadingFooter adds no footer.
     */
    private boolean requestInProgress = false;

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // The application context is used for the toasts and the connectivity service.
        // showInfoDialog builds its dialog from the activity instead, because a Dialog needs an
        // activity window.
        context = SearchActivity.this.getApplicationContext();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 onward and switches the status bar to
        // dark icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must run before any view field is touched below, and it also wires every listener
        // through setListeners.
        findViews();

        // When the caller passes "from" = "btnFilter", the filter screen opens at once. Its result
        // comes back to onActivityResult under request code 110, the same code the filter button
        // uses.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String from = extras.getString("from");
            if (from != null) {
                if (from.equals("btnFilter")) {
                    Intent intent = new Intent(getApplicationContext(), SearchFilterActivity.class);
                    startActivityForResult(intent, 110);
                }
            }
        }

        // Must exist before any filter result or submit writes into it.
        searchParams = new JSONObject();
        loadingLayout.setVisibility(View.GONE);

        // Online, refreshList builds the adapter, and because filterActive starts false it only
        // hides the loading view without calling the server. Offline, no adapter is created here,
        // and the screen shows the retry layout and the watermark message instead.
        if (AppUtils.isNetworkConnected(getApplication())) {
            refreshList(false, false, null);
        } else {
            fadeOutLoading();
            ads.clear();
            refreshLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
            messageText.setText("اینترنت در دسترس نمی باشد.");
            watermarkLayout.setVisibility(View.VISIBLE);
        }

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                } else {
                    boolean filterActive = wasFilterActive;
                }
            }
        });
    }

    /**
     * Fades the loading layout from fully opaque to transparent over 1000 ms, once. The layout is
     * set to GONE only in onAnimationEnd, so it stays visible while the fade runs.
     */
    private void fadeOutLoading() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(0);
        alphaAnimation.setRepeatMode(Animation.RESTART);

        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        loadingLayout.startAnimation(alphaAnimation);
    }

    /**
     * Translates the internal keys in params into the server's request body and posts it. Example:
     * {"searchTitle":"x","_GetPrice1":"500","Evacuating":"2"} becomes SearchTerm "x", Area "",
     * PriceFrom 500, PriceTo 0, AreaSizeFrom 0, AreaSizeTo 0, DocumentType 3, ContructionYear 0,
     * Evacuating "", is_diamond "" and CategoryId 0.
     */
    private void searchAds(final JSONObject params) {
        Log.e("api_start", ":3 ");
        requestInProgress = true;
        // This local object shadows the field, so the caller's params keep their internal keys and
        // every call builds a fresh request body.
        JSONObject searchParams = new JSONObject();
        // A missing CategoryId leaves category empty, which falls through to the default below and
        // sends 0.
        String category = "";
        try {
            if (params.has("CategoryId")) {
                category = params.getString("CategoryId");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Map the category title chosen in the filter to its server id
        int categoryId = 0;
        switch (category) {
            case "خانه":
                categoryId = 1;
                break;
            case "آپارتمان":
                categoryId = 2;
                break;
            case "اداری و تجاری":
                categoryId = 3;
                break;
            case "باغ":
                categoryId = 4;
                break;
            case "کلنگی":
                categoryId = 5;
                break;
            case "زمین":
                categoryId = 6;
                break;
            case "رهن و اجاره":
                categoryId = 7;
                break;
            case "رهن و اجاره » آپارتمان":
                categoryId = 8;
                break;
            case "رهن و اجاره » باغ":
                categoryId = 9;
                break;
            case "رهن و اجاره » خانه":
                categoryId = 10;
                break;
            case "رهن و اجاره » اداری، تجاری و صنعتی":
                categoryId = 11;
                break;
            case "مشارکت در ساخت":
                categoryId = 12;
                break;
            case "پیش فروش":
                categoryId = 13;
                break;
            case "خواهان":
                categoryId = 14;
                break;
            case "پکیج":
                categoryId = 15;
                break;
            case "آپارتمان و سوئیت":
                categoryId = 16;
                break;
            case "باغ و ویلا":
                categoryId = 17;
                break;
            case "دفتر کار":
                categoryId = 18;
                break;
            case "دفتر":
                categoryId = 19;
                break;
            // Any title not listed, including an empty one, keeps categoryId at 0.
            default:
                break;
        }
        // Every field is written on every path, with a neutral default when its key is missing or
        // blank, so the body always carries the full set.
        try {
            if (params.has("searchTitle")) {
                searchParams.put("SearchTerm", params.getString("searchTitle"));
            } else {
                searchParams.put("SearchTerm", "");
            }

            if (params.has("_GetAdvertiseLimitedArea")) {
                searchParams.put("Area", params.getString("_GetAdvertiseLimitedArea"));
            } else {
                searchParams.put("Area", "");
            }

            // The blank-string check keeps getLong from throwing on "". org.json coerces numeric
            // text, so "500" is sent as 500.
            if (params.has("_GetPrice1") && !params.get("_GetPrice1").equals("")) {
                searchParams.put("PriceFrom", params.getLong("_GetPrice1"));
            } else {
                searchParams.put("PriceFrom", 0);
            }
            if (params.has("_GetPrice2") && !params.get("_GetPrice2").equals("")) {
                searchParams.put("PriceTo", params.getLong("_GetPrice2"));
            } else {
                searchParams.put("PriceTo", 0);
            }

            if (params.has("_GetAreaSize1")) {
                searchParams.put("AreaSizeFrom", !params.get("_GetAreaSize1").equals("") ? params.getInt("_GetAreaSize1") : 0);
            } else {
                searchParams.put("AreaSizeFrom", 0);
            }
            if (params.has("_GetAreaSize2")) {
                searchParams.put("AreaSizeTo", !params.get("_GetAreaSize2").equals("") ? params.getInt("_GetAreaSize2") : 0);
            } else {
                searchParams.put("AreaSizeTo", 0);
            }


            // A missing or blank DocumentType is sent as 3, not 0.
            if (params.has("DocumentType")) {
                searchParams.put("DocumentType", !params.get("DocumentType").equals("") ? params.getInt("DocumentType") : 3);
            } else {
                searchParams.put("DocumentType", 3);
            }

            if (params.has("ContructionYear")) {
                searchParams.put("ContructionYear", !params.get("ContructionYear").equals("") ? params.getInt("ContructionYear") : 0);
            } else {
                searchParams.put("ContructionYear", 0);
            }


            // A value whose text is "2" is sent as an empty string. Any other value must parse as
            // an int; with "1" the body gets 1.
            if (params.has("Evacuating")) {
                Log.e("ggggg","Evacuating: " + params.get("Evacuating"));
                if (!params.get("Evacuating").toString().equals("2")) {
                    searchParams.put("Evacuating", params.getInt("Evacuating"));
                } else {
                    searchParams.put("Evacuating", "");
                }
            } else {
                searchParams.put("Evacuating", "");
            }

            if (params.has("_Diamond")) {
                if (!params.get("_Diamond").toString().equals("2")) {
                    searchParams.put("is_diamond", params.getInt("_Diamond"));
                } else {
                    searchParams.put("is_diamond", "");
                }
            } else {
                searchParams.put("is_diamond", "");
            }

            // The category is always sent as the numeric id mapped above, never as the title held
            // in params.
            searchParams.put("CategoryId", categoryId);

            Log.e("ggggg","api_AdvertiseSearch3: " + searchParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdSearchRequest adSearchRequest = new AdSearchRequest(Request.Method.POST, ApiConfig.SEARCH_URL, searchParams, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray jsonArrayResponse) {
                AppLog.log("" + jsonArrayResponse);
                // Old results are dropped before parsing, so the list shows only this response.
                ads.clear();
                loadingLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                try {
                    // An empty array shows the watermark message and a toast. parseAds still runs,
                    // and with no elements it only refreshes the adapter over the now empty list.
                    if (jsonArrayResponse.toString().equals("[]")) {
                        watermarkLayout.setVisibility(View.VISIBLE);
                        messageText.setText("آگهی در 2020 ثبت نشده");
                        Toast.makeText(context, "آگهی یافت نشد.", Toast.LENGTH_SHORT).show();
                    } else {
                        watermarkLayout.setVisibility(View.GONE);
                    }
                    parseAds(jsonArrayResponse, false, false, params);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                // A failed search also empties the list before the error is classified.
                ads.clear();
                // No adapter yet when the screen opened offline (refreshList never ran).
                if (adapter != null) adapter.notifyDataSetChanged();
                loadingLayout.setVisibility(View.GONE);
                handleError(error);
            }
        });

        AppController.getInstance().addToRequestQueueWithTag(adSearchRequest, "1");
    }

    /**
     * Called once from findViews. It installs the listeners that handle the search view, the
     * filter button and the retry layout.
     */
    private void setListeners() {

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context, "", Toast.LENGTH_SHORT).show();

                String title = "";
                try {
                    title = String.valueOf(searchView.getQuery());
                    searchParams.put("searchTitle", title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs a server search when the query text is non-empty or a filter is active.
                // Otherwise it rebuilds the list without a request.
                if (!title.equals("") | SearchActivity.this.filterActive) {
                    searchAds(searchParams);
                } else {
                    refreshList(false, false, null);
                }
            }
        });

        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });

        // SearchView keeps a single query text listener, so the activity registered right after
        // replaces this one and receives all submits.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                return false;
            }
        });

        searchView.setOnQueryTextListener(this);

        // Uses request code 110, which onActivityResult checks.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), SearchFilterActivity.class);
                startActivityForResult(intent, 110);
            }
        });

        // Tapping the retry layout hides it and rebuilds the adapter.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshLayout.setVisibility(View.GONE);
                refreshList(false, false, null);
            }
        });

    }

    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Looks up every view the screen uses and starts the filter icon in its inactive state.
     */
    private void findViews() {
        filterButton = findViewById(R.id.frgHome_BtnSearch1);
        filterButton.setImageResource(R.drawable.ic_filter);
        refreshLayout = findViewById(R.id.frgHome_RelRefreshLayout1);
        loadingLayout = findViewById(R.id.frgHome_RelLoadingA1);
        watermarkLayout = findViewById(R.id.FrgHome_RelWatermark1);
        messageText = findViewById(R.id.FrgHome_txtLogo1);
        recyclerView = findViewById(R.id.recyclerView_Frg_G1);
        searchView = findViewById(R.id.frg_H_searchview1);
        // The activity registers as the search-click and click listener here, but setListeners
        // runs afterward and replaces both.
        searchView.setOnSearchClickListener(this);
        searchView.setOnClickListener(this);
        searchView.getFilterTouchesWhenObscured();
        searchView.setOnCloseListener(this);

        setListeners();
    }

    /**
     * Builds one AdItem per element of the response array, appends it to ads, and refreshes the
     * adapter once at the end. A missing key makes getString or getInt throw, which ends the loop.
     * Items added before that stay in ads without a notify, and the exception reaches onResponse's
     * catch.
     */
    private void parseAds(JSONArray jsonArrayResponse, boolean fullImageMode,
                          boolean showInfoPanel, JSONObject params) throws JSONException {
        for (int q = 0; q < jsonArrayResponse.length(); q++) {
            JSONObject data = jsonArrayResponse.getJSONObject(q);
            // Fallback image name for ads without pictures.
            String imgUrl = "ic_logo";
            // Publishes the response through CategoryFragment's static field. The assignment
            // happens only when the array has at least one element.
            CategoryFragment.latestAdsPage = jsonArrayResponse;
            int AdvertiseId = data.getInt("AdvertiseId");
            String AdvertiseTitle = data.getString("AdvertiseTitle");
            String AdvertiseDescription = data.getString("AdvertiseDescription");
            JSONArray jsonArrayPictures = null;

            // A null or "[]" Pictures value keeps the fallback. Otherwise the first picture's
            // PictureUrl is appended to IMAGE_URL_PREFIX, so "a.jpg" becomes IMAGE_URL_PREFIX +
            // "a.jpg", and the full array is passed on.
            if (!data.isNull("Pictures") && !data.getString("Pictures").equals("[]")) {
                String PictureUrl = data.getJSONArray("Pictures").getJSONObject(0).getString("PictureUrl");
                imgUrl = ApiConfig.IMAGE_URL_PREFIX + PictureUrl;
                if (!data.isNull("Pictures")) {
                    jsonArrayPictures = data.getJSONArray("Pictures");
                }
            }

            String Price = data.getString("Price");
            String CreatedOn = data.getString("CreatedOn");
            String MortgagePrice = data.getString("MortgagePrice");
            String RentPrice = data.getString("RentPrice");
            Boolean IsForRent = false;
            String AdvertiseCategoryId = data.getString("AdvertiseCategoryId");

            // Categories 7 to 11 are the mortgage and rent categories
            if (AdvertiseCategoryId.equals("7") | AdvertiseCategoryId.equals("8") | AdvertiseCategoryId.equals("9") | AdvertiseCategoryId.equals("10") | AdvertiseCategoryId.equals("11"))
                IsForRent = true;

            int AdvertiseType = data.getInt("AdvertiseType");
            int AdvertiserType = data.getInt("AdvertiserType");
            String RealEstateAgencyName = data.getString("RealEstateAgencyName");

            // org.json returns the text "null" for a JSON null, so both that and an empty name
            // become "".
            if (RealEstateAgencyName.equals("") | RealEstateAgencyName.equals("null")) {
                RealEstateAgencyName = "";
            }
            String AdvertiseLimitedArea = data.getString("AdvertiseLimitedArea");

            String IsDiamond = data.getString("is_diamond");
            String IsTower = data.getString("is_tower");
            String PublishedAt = data.getString("published_at");

            ads.add(new AdItem(AdvertiseId, AdvertiseTitle, AdvertiseDescription, imgUrl, Price, CreatedOn, IsForRent,
                    MortgagePrice, RentPrice, AdvertiseType, AdvertiseLimitedArea, AdvertiserType,
                    jsonArrayPictures, RealEstateAgencyName, IsTower, IsDiamond, PublishedAt));
        }
        // One full notify after the loop redraws the list with all the new items at once.
        adapter.setLoading(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Registered in refreshList as the adapter's load-more callback. It appends a footer only when
     * no filter is active and no request is in progress.
     */
    private void addLoadingFooter() {
        if (!filterActive) {
            if (!requestInProgress) {
                // A null item stands for the loading footer row
                ads.add(null);
                // With 10 ads already in the list, the footer goes to index 10 and only that
                // position is notified as inserted.
                lastPosition = ads.size() - 1;
                Log.d("hjkjhkjhk", "Setup_RecyclerView: " + lastPosition);
                adapter.notifyItemInserted(lastPosition);
            }
        }
    }

    /**
     * Sorts a Volley failure into the dialog to show. The NoConnectionError branch shows no
     * dialog.
     */
    private void handleError(VolleyError error) {

        // Volley's NoConnectionError extends NetworkError, so it must be tested before the next
        // branch or it would take the no-internet dialog.
        if (error instanceof NoConnectionError) {
            ConnectivityManager conMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo netInfo = null;
            if (conMgr != null) {
                netInfo = conMgr.getActiveNetworkInfo();
                if (netInfo != null) {
                    boolean isConnected = netInfo.isConnectedOrConnecting();
                }
            }
        } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException) {
            // Action "0" makes the dialog's button also finish this screen.
            showInfoDialog("خطا", "عدم دسترسی به اینترنت، " + getResources().getString(R.string.str_error_try), "بازگشت", "0");
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            // The error body is decoded as UTF-8 JSON. Only error_text "no advertises yet" shows a
            // dialog, and its action "1" only dismisses it. A body that does not parse shows
            // nothing.
            try {
                String errorBody = new String(error.networkResponse.data, "utf-8");

                JSONObject data = new JSONObject(errorBody);
                Log.d("responss__Error", "data: " + data);
                if (data.has("error_text")) {
                    if (data.getString("error_text").equals("no advertises yet")) {
                        showInfoDialog("یافت نشد", "کاربر گرامی در شهر و دسته انتخاب شده، آگهی یافت نشد", "بازگشت", "1");
                    }
                }
            } catch (JSONException je) {
            } catch (UnsupportedEncodingException uue) {
            }
        }
    }

    /**
     * Shows a modal dialog built from the dialog_info layout. The close icon always just dismisses
     * it, while the OK button also finishes the activity when action is "0".
     */
    private void showInfoDialog(String title, String message, String buttonText, final String action) {
        final Dialog dialog = new Dialog(SearchActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_info);
        // With cancelable off, neither back nor an outside touch dismisses the dialog, so the user
        // must use one of its two buttons.
        dialog.setCancelable(false);
        final ImageView bt_close = dialog.findViewById(R.id.bt_close);
        TextView titleView = dialog.findViewById(R.id.title);
        TextView messageView = dialog.findViewById(R.id.dialogUp_content);
        AppCompatButton btnOK = dialog.findViewById(R.id.dialogUp_bt_download);
        // The window attributes are copied so that only the size changes to wrap-content. They are
        // applied once the dialog has been shown.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        titleView.setText(title);
        messageView.setText(message);
        btnOK.setText(buttonText);

        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Action "0" closes the screen as well
                if (action.equals("0")) {
                    SearchActivity.this.finish();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Recreates the layout manager and adapter over the same ads list on every call, and registers
     * addLoadingFooter for load-more. Only with filterActive does it copy the current query into
     * searchParams, show the loading view and search. Otherwise it hides the loading view and
     * sends no request.
     */
    void refreshList(final boolean fullImageMode, boolean showInfoPanel, JSONObject params) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        adapter = new HomeListAdapter(ads, getApplicationContext(), this, recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(() -> addLoadingFooter());
        if (filterActive) {
            try {
                String title = String.valueOf(searchView.getQuery());
                searchParams.put("searchTitle", title);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            loadingLayout.setVisibility(View.VISIBLE);
            searchAds(searchParams);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdItem item) {
        // Opens the details screen for the tapped ad, passing its title and id.
        Intent intent = new Intent(getApplicationContext(), AdDetailsActivity.class);
        intent.putExtra("AdvertiseTitle", item.getTitle());
        intent.putExtra("AdvertiseId", item.getId());
        intent.putExtra("passFrom", "HomeFragment");
        startActivity(intent);
    }

    /**
     * The query is read back from the view and stored as searchTitle. Any non-empty query turns
     * the filter state on, switches the icon to active and searches. An empty query with no filter
     * shows the loading view and calls refreshList, which hides it again since filterActive is
     * false. Returning false leaves the SearchView's default submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {

        String title = "";
        try {
            title = String.valueOf(searchView.getQuery());
            searchParams.put("searchTitle", title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!title.equals("") | filterActive) {
            loadingLayout.setVisibility(View.VISIBLE);
            filterButton.setImageResource(R.drawable.ic_filter_active);
            filterActive = true;
            searchAds(searchParams);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            refreshList(false, false, null);

        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Returning false lets the SearchView handle text changes itself, and no search runs while
        // typing.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the filter screen's OK result is handled. Any other request or result code goes
        // straight to super.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            // A missing extra counts as false, which takes the reset path below.
            filterActive = (data.getBooleanExtra("isSearchFilterValue", false));

            if (filterActive) {
                try {
                    // Each extra is copied into searchParams under the internal key that searchAds
                    // reads, with blank values stored as "".
                    if (!data.getStringExtra("_strAdvertiseCategoryId").isEmpty()) {
                        searchParams.put("CategoryId", data.getStringExtra("_strAdvertiseCategoryId"));
                    } else {
                        searchParams.put("CategoryId", "");
                    }
                    if (!data.getStringExtra("_strAdvertiseLimitedArea").isEmpty()) {
                        searchParams.put("_GetAdvertiseLimitedArea", data.getStringExtra("_strAdvertiseLimitedArea"));
                    } else {
                        searchParams.put("_GetAdvertiseLimitedArea", "");
                    }
                    if (!data.getStringExtra("_strPrice1").isEmpty()) {
                        searchParams.put("_GetPrice1", data.getStringExtra("_strPrice1"));
                    } else {
                        searchParams.put("_GetPrice1", "");
                    }
                    if (!data.getStringExtra("_strPrice2").isEmpty()) {
                        searchParams.put("_GetPrice2", data.getStringExtra("_strPrice2"));
                    } else {
                        searchParams.put("_GetPrice2", "");
                    }
                    if (!data.getStringExtra("_strAreaSize1").isEmpty()) {
                        searchParams.put("_GetAreaSize1", data.getStringExtra("_strAreaSize1"));
                    } else {
                        searchParams.put("_GetAreaSize1", "");
                    }
                    if (!data.getStringExtra("_strAreaSize2").isEmpty()) {
                        searchParams.put("_GetAreaSize2", data.getStringExtra("_strAreaSize2"));
                    } else {
                        searchParams.put("_GetAreaSize2", "");
                    }
                    if (!data.getStringExtra("_strDocumentType").isEmpty()) {
                        searchParams.put("DocumentType", data.getStringExtra("_strDocumentType"));
                    } else {
                        searchParams.put("DocumentType", "");
                    }

                    // "2" marks a filter value the user left unset
                    if (!data.getStringExtra("_Evacuating").isEmpty()) {
                        searchParams.put("Evacuating", Integer.parseInt(data.getStringExtra("_Evacuating")));
                    } else {
                        searchParams.put("Evacuating", "2");
                    }
                    if (!data.getStringExtra("_Diamond").isEmpty()) {
                        searchParams.put("_Diamond", Integer.parseInt(data.getStringExtra("_Diamond")));
                    } else {
                        searchParams.put("_Diamond", "2");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // A CountDownTimer whose interval equals its total length fires onFinish once after
            // the delay, 800 ms before a search and 500 ms before a reset, while the loading view
            // is already showing.
            CountDownTimer countDownTimer;
            if (filterActive) {
                filterButton.setImageResource(R.drawable.ic_filter_active);
                loadingLayout.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(800, 800) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        searchAds(searchParams);
                    }
                };

            } else {
                // Replacing the object drops every previous filter key, so a later search starts
                // from defaults.
                searchParams = new JSONObject();
                filterButton.setImageResource(R.drawable.ic_filter);
                loadingLayout.setVisibility(View.VISIBLE);
                countDownTimer = new CountDownTimer(500, 500) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        refreshList(false, false, null);
                    }
                };
            }
            countDownTimer.start();

        }

        // Every result is forwarded to super, whatever its code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * With a filter active, the first back press clears the query, the focus, the stored
     * "SearchFilterData" preferences, the params and the active icon, and keeps the screen open
     * without reloading the list. The next press closes the screen.
     */
    @Override
    public void onBackPressed() {
        if (filterActive) {
            filterActive = false;
            searchView.setQuery("", false);
            searchView.clearFocus();
            PrefsHelper.getInstance("SearchFilterData").clear();
            searchParams = new JSONObject();
            filterButton.setImageResource(R.drawable.ic_filter);
        } else {
            super.onBackPressed();
        }
    }

}
