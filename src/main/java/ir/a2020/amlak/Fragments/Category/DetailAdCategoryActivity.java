/*
 * Shows a paged list of ads for the category id passed in the "catId" extra, sending a POST to
 * ApiConfig.apiUrl for each page and appending every answer to one shared list. onCreate sets the
 * title and then calls initViews, initRefresh and initRecyclerView in that order. initRecyclerView
 * builds the adapter and makes the first loadAds call, and both the adapter's load-more callback
 * and the swipe refresh lead back into loadAds. The fields page, lastPosition and isRefreshing are
 * shared between these triggers and the Volley callbacks, which use them to decide whether to drop
 * the null placeholder row, clear the list or show the error view. Clicking a row opens the ad
 * details screen, and onDestroy cancels any pending request.
 */
package ir.a2020.amlak.Fragments.Category;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.banner.HomeListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import config.ApiConfig;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;

import ir.a2020.amlak.Activitys.SearchActivity;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.R;

import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import listener.OnLoadMoreListener;

import model.AdItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import com.android.volley.toolbox.Volley;

import app.util.AdSearchRequest;
import app.util.AppUtils;

// Lists the ads of one category, page by page, with pull-to-refresh
public class DetailAdCategoryActivity extends AppCompatActivity implements HomeListAdapter.OnItemClickListener {
    /**
     * Backing list for the adapter; a null entry at the end is the loading placeholder row while a
     * further page is being fetched.
     */
    private List<AdItem> ads = new ArrayList<>();
    /**
     * page is -1 before any load, meaning the next loadAds asks for page 1; otherwise it holds the
     * last page number requested. lastPosition is the index of the placeholder row, so the
     * callbacks can remove it.
     */
    private int page = -1, lastPosition;
    /**
     * True from a pull-to-refresh until a non-empty answer arrives; while it is set, load-more is
     * ignored and the next answer replaces the list instead of extending it.
     */
    private boolean isRefreshing = false;
    JSONArray jsonArrayValue = new JSONArray();
    private boolean hasMore;
    RequestQueue requestQueue;
    HomeListAdapter adapter = null;
    @BindView(R.id.actBookmark_recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ActDADCat_RelLoadingA)
    RelativeLayout loadingLayout;
    @BindView(R.id.ActDADCat_RelRefreshLayout)
    RelativeLayout errorLayout;
    @BindView(R.id.actBookmark_SwipeR_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout searchLayout;
    TextView titleView;
    int categoryId;
    Activity hostActivity;

    /**
     * Reused for every request; each loadAds overwrites the same four keys, so no value from an
     * earlier page is left behind.
     */
    private JSONObject requestBody = new JSONObject();

    @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_detail_ad_category);
            // Kept as the host activity handed to the message dialogs in the error listener.
            hostActivity = this;
            Toolbar toolbar = findViewById(R.id.toolbar_actBookmark);
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            titleView = findViewById(R.id.actBookmark_toolbarTitle);
            // Read after the up button is enabled above, since that is what gives the toolbar a
            // navigation icon to tint black.
            Drawable upArrow = toolbar.getNavigationIcon();
            upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
            // On API 23 and later the status bar icons are drawn dark.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // A missing "catId" gives 0, which matches no case below, so no title text is set
                // and 0 is sent as category_id.
                categoryId = bundle.getInt("catId");
                switch (categoryId){
                    case 1:
                        titleView.setText("خرید و فروش » خانه");
                        break;
                    case 2:
                        titleView.setText("خرید و فروش » آپارتمان");
                        break;
                    case 3:
                        titleView.setText("خرید و فروش » اداری، تجاری و صنعتی");
                        break;
                    case 4:
                        titleView.setText("خرید و فروش » باغ");
                        break;
                    case 5:
                        titleView.setText("خرید و فروش » کلنگی");
                        break;
                    case 6:
                        titleView.setText("خرید و فروش » زمین");
                        break;
                    case 7:
                        titleView.setText("رهن و اجاره");
                        break;
                    case 8:
                        titleView.setText("رهن و اجاره » آپارتمان");
                        break;
                    case 9:
                        titleView.setText("رهن و اجاره » باغ");
                        break;
                    case 10:
                        titleView.setText("رهن و اجاره » خانه");
                        break;
                    case 11:
                        titleView.setText("رهن و اجاره » اداری، تجاری و صنعتی");
                        break;
                    case 12:
                        titleView.setText("مشارکت در ساخت");
                        break;
                    case 13:
                        titleView.setText("پیش فروش");
                        break;
                    case 14:
                        titleView.setText("خواهان");
                        break;
                    case 15:
                        titleView.setText("پکیج");
                        break;

                }
            }
            // Binding runs after setContentView; initViews then looks the same views up again by
            // id and also wires the search bar. It must run before initRefresh and
            // initRecyclerView, which use swipeRefreshLayout and recyclerView.
            ButterKnife.bind(this);
            initViews();
            initRefresh();
            initRecyclerView();
        }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, and the call still falls through to the superclass handler
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    // init views function
    private void initViews(){
        recyclerView = findViewById(R.id.actBookmark_recyclerView);
        errorLayout = findViewById(R.id.ActDADCat_RelRefreshLayout);
        loadingLayout = findViewById(R.id.ActDADCat_RelLoadingA);
        swipeRefreshLayout = findViewById(R.id.actBookmark_SwipeR_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        searchLayout = findViewById(R.id.actDetailAd_LinSearch);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the search bar opens SearchActivity with the slide transition applied by
                // openActivityWithAnimation.
                openActivityWithAnimation(new Intent(getApplicationContext() , SearchActivity.class));
            }
        });
    }

    private void initRefresh() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page back to -1 makes the next loadAds request page 1. The old ads stay
                // on screen until the answer arrives, and the response listener clears them then
                // because isRefreshing is set.
                lastPosition = 0;
                page = -1;
                isRefreshing = true;
                initRecyclerView();
            }
        });
    }

    //init the recycler view function
    void initRecyclerView() {
        // Called on start and on each refresh; every call builds a fresh adapter over the same ads
        // list. Clearing scroll listeners drops any retry listener left behind by a failed page.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.clearOnScrollListeners();
        adapter = new HomeListAdapter(ads, this, this, recyclerView);
        recyclerView.setAdapter(adapter);

        // handle load more listener for when the list reach to the end
        adapter.setLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Skipped during a refresh so that a later-page request cannot interleave with the
                // page-1 reload.
                if (!isRefreshing) {
                    // A null row is appended as the loading placeholder and its index is kept. For
                    // example, with 20 ads shown the null goes to index 20 and lastPosition
                    // becomes 20, which the callbacks later remove.
                    ads.add(null);
                    lastPosition = ads.size() - 1;
                    adapter.notifyItemInserted(lastPosition);
                    loadAds();
                }
            }
        });

        loadAds();
    }

    // load the next page of ads of the selected category
    private void loadAds() {
        // With page at -1 the increment below yields 1; otherwise page moves on by one, for
        // example from 2 to 3. The error listener steps it back when a later page fails.
        if (page == -1) {
            page = 0;
        }
        page++;
        String cityId ="";
        // The city comes from the userCitydata preferences; without a stored myCityId the string
        // "2" is sent.
        if (PrefsHelper.getInstance("userCitydata").contains("myCityId")) {
            cityId=PrefsHelper.getInstance("userCitydata").getString("myCityId");
        }
        else {

            cityId ="2";
        }

        try {
         // "value" carries the page number, "cut" is fixed at 20, and the category and city narrow
         // the result.
         requestBody.put("value",page);
         requestBody.put("cut",20);
         requestBody.put("category_id",categoryId);
            requestBody.put("city",cityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AdSearchRequest adsRequest = new AdSearchRequest(Request.Method.POST, ApiConfig.apiUrl, requestBody, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(final JSONArray response) {
                // Any answer ends the refresh spinner and hides an error view left by an earlier
                // failure.
                swipeRefreshLayout.setRefreshing(false);
                errorLayout.setVisibility(View.GONE);
                Log.e("resposeApi", "response: " + response);
                try {
                    // An empty array for a page after the first ends the paging. When no refresh
                    // is running, only the placeholder is removed and the list keeps its rows.
                    if (response.toString().equals("[]") & page>1) {
                        if ((page !=1)& (!isRefreshing)) {
                            ads.remove(lastPosition);
                            adapter.notifyItemRemoved(lastPosition);
                        }

                        if (isRefreshing) {
                            ads.clear();
                            hasMore = false;
                        }

                    }
                    else {
                        if (response.toString().equals("[]") & page<1) {
                            Toast.makeText(DetailAdCategoryActivity.this, "یافت نشد", Toast.LENGTH_SHORT).show();

                        }
                        else {

                            // For pages after the first, the placeholder added by onLoadMore sits
                            // at lastPosition and is removed before the new rows are appended.
                            // Page 1, whether at start or after a refresh, has no placeholder.
                            if ((page!=1)&(!isRefreshing)) {
                                ads.remove(lastPosition);
                                adapter.notifyItemRemoved(lastPosition);
                            }


                            // A refresh replaces the list here, only once data has arrived, and
                            // ends the refresh state so that load-more works again.
                            if (isRefreshing) {
                                ads.clear();
                                isRefreshing = false;
                            }

                            for (int i = 0; i < response.length(); i++) {
                                JSONObject adObject = response.getJSONObject(i);
                                // The whole response array is stored in
                                // CategoryFragment.latestAdsPage; it is assigned on every pass, so
                                // after the loop it holds this page's array.
                                CategoryFragment.latestAdsPage = response;
                                JSONArray pictures = null;
                                int id = adObject.getInt("AdvertiseId");
                                String title = adObject.getString("AdvertiseTitle");
                                String description = adObject.getString("AdvertiseDescription");
                                String imagePath;

                                // Ads whose Pictures is null or empty get the name "ic_logo" as
                                // image. Otherwise the first picture's PictureUrl is joined to
                                // ApiConfig.imageBaseUrl, and the array itself is also passed to
                                // AdItem.
                                if (adObject.isNull("Pictures") || adObject.getString("Pictures").equals("[]")) {
                                    imagePath = "ic_logo";
                                } else {
                                    pictures = adObject.getJSONArray("Pictures");
                                    imagePath = pictures.getJSONObject(0).getString("PictureUrl");
                                    imagePath = adObject.isNull("Pictures") ? "" : ApiConfig.imageBaseUrl + imagePath;
                                }

                                String price = adObject.getString("Price");
                                String creationTime = adObject.getString("CreatedOn");
                                String mortgagePrice = adObject.getString("MortgagePrice");
                                String rentPrice = adObject.getString("RentPrice");
                                Boolean isRent = false;

                                String AdvertiseCategoryId = adObject.getString("AdvertiseCategoryId");
                                // Ads in categories 7 to 11, the rent and mortgage ones by the
                                // titles above, are flagged as rent ads.
                                Boolean rahn= AdvertiseCategoryId.equals("7") | AdvertiseCategoryId.equals("8") | AdvertiseCategoryId.equals("9") | AdvertiseCategoryId.equals("10") | AdvertiseCategoryId.equals("11");
                                if (rahn) {
                                    isRent=true;
                                }

                                int advertiseType = adObject.getInt("AdvertiseType");
                                int advertiserType = adObject.getInt("AdvertiserType");
                                String agencyTitle = adObject.getString("RealEstateAgencyName");
                                // org.json returns the text "null" for a JSON null, so both that
                                // and the empty string become an empty agency name.
                                if (agencyTitle.equals("")|agencyTitle.equals("null")) {
                                    agencyTitle = "";
                                }
                                String advertiseLimitedAreaTitle = adObject.getString("AdvertiseLimitedArea");
                                String isDiamond = adObject.getString("is_diamond");
                                String isTower = adObject.getString("is_tower");
                                String publishedAt = adObject.getString("published_at");
                                // Each ad is appended after the existing rows, so page 2 lands
                                // below page 1 in the same list.
                                ads.add(new AdItem(id, title, description, imagePath, price, creationTime,
                                        isRent, mortgagePrice, rentPrice, advertiseType, advertiseLimitedAreaTitle
                                        , advertiserType, pictures, agencyTitle,isTower,isDiamond,publishedAt));
                            }
                            // The adapter's loading flag is cleared and the whole list is redrawn
                            // after every appended page; the error listener clears the flag only
                            // after the next scroll instead.
                            adapter.setLoading(false);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The full-screen loading view is hidden once the first page has arrived.
                if (page == 1) {
                    loadingLayout.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("DetailCategoryAct", "error: " + error);
                // A failed later page only drops the loading placeholder. The list keeps what it
                // has, and no message is shown; once the user scrolls again, the next scroll to
                // the end asks for the same page again.
                if (page > 1) {
                    if ((!isRefreshing)& (page !=1)) {
                        ads.remove(lastPosition);
                        adapter.notifyItemRemoved(lastPosition);
                        // Stepping page back makes the retry ask for the same page: if page 3
                        // fails, page is left at 2, and the next loadAds raises it to 3 again.
                        page--;
                        // Only a scroll with nonzero dy counts, after which the listener removes
                        // itself; if a refresh comes first, initRecyclerView's
                        // clearOnScrollListeners drops it instead.
                        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                            @Override
                            public void onScrolled(RecyclerView view, int dx, int dy) {
                                if (dy != 0) {
                                    adapter.setLoading(false);
                                    view.removeOnScrollListener(this);
                                }
                            }
                        });
                    }
                }
                else {
                    // A failed first page, whether at start or after a refresh, empties the list
                    // and shows the error view in place of the loading view.
                    swipeRefreshLayout.setRefreshing(false);
                    ads.clear();
                    adapter.notifyDataSetChanged();
                    errorLayout.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.GONE);
                    if (error instanceof NetworkError) {
                        // A NetworkError is split by the device's active network: with none, or
                        // one that is not connecting, the no-internet toast is shown, and
                        // otherwise the server-unreachable toast.
                        ConnectivityManager cm = (ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo ni = null;
                        if (cm != null)
                            ni = cm.getActiveNetworkInfo();

                        if (ni == null || !ni.isConnectedOrConnecting())
                            Toast.makeText(DetailAdCategoryActivity.this, "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(DetailAdCategoryActivity.this, "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT).show();
                    } else if (error instanceof NoConnectionError ||  (error.getCause() instanceof ConnectException)) {
                        Toast.makeText(DetailAdCategoryActivity.this, "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                    } else if ((error instanceof ServerError) | (error.getCause() instanceof ServerError)) {
                        // the server answers with a JSON body carrying "error_text"
                        try {
                            // networkResponse holds the raw bytes of the failed answer, which are
                            // decoded as UTF-8 before they are parsed.
                            String responseString = new String(error.networkResponse.data, StandardCharsets.UTF_8);
                            JSONObject jObj = new JSONObject(responseString);
                            Log.e("DetailCategoryAct", "error: " + jObj.getString("error_text"));
                            if (jObj.getString("error_text").equals("no advertises yet")) {
                                // "no advertises yet" is the server's way of saying the category
                                // is empty. It is shown as a not-found dialog; any other
                                // error_text gets the error dialog below.
                                AppUtils.dismissProgressDialog();

                                AppUtils.showMessageDialog(hostActivity, DetailAdCategoryActivity.this, "یافت نشد", "کاربر گرامی در دسته بندی انتخاب شده آگهی یافت نشد", "برگشت", "0");

                            } else {

                                AppUtils.dismissProgressDialog();

                                AppUtils.showMessageDialog(hostActivity, DetailAdCategoryActivity.this, "خطا", getResources().getString(R.string.str_error), "برگشت", "0");

                            }
                        } catch (JSONException e) {

                            // A body that is not JSON, or that lacks error_text, gets the generic
                            // error dialog.
                            AppUtils.showMessageDialog(hostActivity, DetailAdCategoryActivity.this, "خطا", getResources().getString(R.string.str_error), "برگشت", "0");

                        }
                        // While a dialog is shown, both the error view and the loading view are
                        // hidden.
                        errorLayout.setVisibility(View.GONE);
                        loadingLayout.setVisibility(View.GONE);
                    }else
                        Toast.makeText(DetailAdCategoryActivity.this, "خطایی رخ داده است، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();

                }
            }
        });
        adsRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt may take up to 90 seconds before Volley reports a timeout.
                return 90000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 90000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // A single attempt: a timeout is not tried again.
                throw error;
            }


        });

        // One queue serves every page request of this screen; it is stopped in onDestroy.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The tag lets onDestroy cancel every pending page request of this screen at once.
        adsRequest.setTag("api_GetAdvertises");
        requestQueue.add(adsRequest);
    }

    // open the details page of the clicked ad
    @Override
    public void onItemClick(AdItem item) {
        // The details screen gets the ad's title and id, and passFrom is set to "HomeFragment"
        // from this screen as well.
        Intent intent = new Intent(this, AdDetailsActivity.class);
        intent.putExtra("AdvertiseTitle", item.getTitle());
        intent.putExtra("AdvertiseId", item.getId());
        intent.putExtra("passFrom","HomeFragment");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requestQueue != null) {
            // Volley does not deliver listeners of cancelled requests, so no callback touches the
            // views after the activity is gone; stop then shuts down the queue's dispatchers.
            requestQueue.cancelAll("api_GetAdvertises");
            requestQueue.stop();
        }
    }

    protected void openActivityWithAnimation(Intent mIntent) {
        startActivity(mIntent);
        // The custom transition is applied right after startActivity, which is when
        // overridePendingTransition takes effect.
        overridePendingTransition(R.anim.slide_in, R.anim.activity_in);
    }
}
