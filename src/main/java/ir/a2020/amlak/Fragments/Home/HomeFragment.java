/*
 * Shows a scrolling list of property ads plus a banner slider, loading ads from a server with
 * Volley and adding further pages as the user scrolls. onCreateView binds the views, installs
 * listeners and calls loadAds. loadAds rebuilds the RecyclerView adapter and sends either a paged
 * request (fetchAds) or a filtered search (fetchFilteredAds). Both responses feed parseAds, which
 * appends to the shared adsList. The first successful page of a fresh view starts fetchBannerUrls,
 * whose result goes through initBanner to a timer-driven DiscreteScrollView. pageNumber,
 * clearOnNextLoad and loadingItemIndex are shared by the load-more path and the response handlers,
 * so a restart of the list resets them together.
 */
package ir.a2020.amlak.Fragments.Home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.yarolegovich.discretescrollview.DSVOrientation;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.InfiniteScrollAdapter;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import ir.a2020.amlak.Activitys.SearchActivity;
import ir.a2020.amlak.AdDetailsActivity;
import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import app.banner.BannerSliderAdapter;
import app.banner.HomeListAdapter;

import app.util.AdSearchRequest;
import app.util.AppUtils;
import config.ApiConfig;
import prefs.PrefsHelper;
import options.ScrollOptions;

import banner.BannerItem;
import model.AdItem;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import com.android.volley.ParseError;
import com.android.volley.TimeoutError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Home screen fragment that also acts as the listener for list item clicks, the search view, back
 * stack changes and banner item changes; onClick, onBackStackChanged, onQueryTextChange and
 * onClose have empty or constant bodies, so only item clicks, query submission and banner changes
 * run code here.
 */
public class HomeFragment extends Fragment implements HomeListAdapter.OnItemClickListener, SearchView.OnQueryTextListener,
        SearchView.OnCloseListener, FragmentManager.OnBackStackChangedListener, DiscreteScrollView.OnItemChangedListener, View.OnClickListener {

    /**
     * Placeholder over the slider; fadeOutShimmer hides it once initBanner runs, whether the
     * banners loaded or not.
     */
    private ShimmerFrameLayout shimmerLayout;
    /**
     * Reset to false in every onCreateView and set on the first successful page 1, so
     * fetchBannerUrls runs at most once per created view.
     */
    private boolean firstLoadDone = false;
    /**
     * Assigned only in initBannerPicker, so it stays null until banner URLs have been received.
     */
    private DiscreteScrollView bannerPicker;
    private InfiniteScrollAdapter bannerAdapter;
    /**
     * Display width in pixels, read in onCreateView and handed to BannerSliderAdapter.
     */
    int screenWidth;
    /**
     * Created in initBannerPicker and cancelled in onDestroy.
     */
    Timer autoScrollTimer;
    /**
     * Holds only the paged ad requests; it is created lazily in fetchAds, filtered by tag in
     * onStop and stopped in onDestroy, while banner, search and log requests go to the
     * AppController queue.
     */
    RequestQueue requestQueue;
    /**
     * Set to the host activity in onCreateView; the error handlers and the lazy Volley queue read
     * it, so it must be set before the first loadAds.
     */
    Context context;
    /**
     * Static so it can be reached without a fragment instance; bindViews points it at the current
     * view's TextView every time a view is created.
     */
    @SuppressLint("StaticFieldLeak")
    public static TextView scrollingText;
    Map<String, String> params = new HashMap<>();
    RelativeLayout sliderLayout;
    /**
     * Backing list of HomeListAdapter; a null entry is the loading-row placeholder that loadMore
     * appends and the fetchAds handlers remove again.
     */
    private List<AdItem> adsList = new ArrayList<>();
    HomeListAdapter adsAdapter;
    RecyclerView recyclerView;
    AppBarLayout appBar;
    ImageView filterButton;
    LinearLayout searchLayout;
    /**
     * Chooses the request path: when true, loadAds, swipe refresh and query submission all call
     * fetchFilteredAds, and loadMore does nothing.
     */
    public boolean filterActive = false;
    /**
     * Filter values under keys such as "_GetPrice1", created empty in onCreateView, filled in
     * onActivityResult and read by fetchFilteredAds.
     */
    JSONObject filterParams;
    RelativeLayout refreshLayout;
    RelativeLayout loadingLayout;
    SwipeRefreshLayout swipeRefresh;
    /**
     * Kept up to date by the global layout listener in setListeners.
     */
    boolean keyboardVisible;
    View rootView;
    TextView refreshText;
    /**
     * Bundle given to onCreateView; when it is non-null, the first page response does not request
     * banners.
     */
    Bundle savedState;
    RelativeLayout watermarkLayout;
    TextView logoText;
    /**
     * -1 marks a restart: fetchAds turns -1 into 0 and then increments, so a restart requests page
     * 1 and each later call requests the next page (1, 2, 3 …).
     */
    private int pageNumber = -1;
    /**
     * While true, loadMore adds no loading row, and the next fetchAds response empties adsList
     * before appending and clears the flag. fetchFilteredAds also sets it, so the first unfiltered
     * page after a filter replaces the filtered rows.
     */
    private boolean clearOnNextLoad = false;
    private boolean pullToRefresh = false;
    /**
     * Index of the null loading row in adsList, recorded by loadMore and used by the fetchAds
     * handlers to remove that row.
     */
    private int loadingItemIndex;

    /**
     * Filled by showBanners and wrapped by BannerSliderAdapter in initBannerPicker.
     */
    private ArrayList<BannerItem> bannerItems = new ArrayList<BannerItem>();
    /**
     * Reused for every page request; fetchAds overwrites the same four keys each time, so only the
     * current page and city are sent.
     */
    private JSONObject requestParams = new JSONObject();
    private List<String> bannerList = new ArrayList<String>();
    private JSONArray picturesArray = new JSONArray();

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public HomeFragment() {
    }

    /**
     * Wraps each URL in a BannerItem whose last argument is its index (three URLs give items 0, 1,
     * 2), then builds the picker. Any exception while doing so hides the slider and shows the
     * default scrolling text instead.
     */
    private void showBanners(String[] pics) {

        try {

            for (int i = 0; i < pics.length; i++) {
                bannerItems.add(new BannerItem(R.string.app_name, R.string.app_name, pics[i], i));
            }

            initBannerPicker();
        } catch (Exception e) {
            sliderLayout.setVisibility(View.GONE);
            scrollingText.setText(getResources().getString(R.string.str_scrollingtext));
            scrollingText.setSelected(true);
        }
    }

    /**
     * Fades the loading overlay from opaque to transparent over 700 ms; the view is set to GONE
     * when the animation ends, because an alpha animation without fill-after restores the view's
     * look once it finishes.
     */
    private void fadeOutLoading() {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(700);
        fadeOutAnimation.setRepeatCount(0);
        fadeOutAnimation.setRepeatMode(Animation.RESTART);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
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

        loadingLayout.startAnimation(fadeOutAnimation);
    }

    /**
     * Same fade as fadeOutLoading, but over 500 ms and for the shimmer placeholder.
     */
    private void fadeOutShimmer() {
        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
        fadeOutAnimation.setDuration(500);
        fadeOutAnimation.setRepeatCount(0);
        fadeOutAnimation.setRepeatMode(Animation.RESTART);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        shimmerLayout.startAnimation(fadeOutAnimation);
    }

    /**
     * Builds the search body from the filter JSON and posts it to searchAdvertisesUrl; the
     * response replaces the whole list. Setting clearOnNextLoad keeps loadMore from adding loading
     * rows, and it stays set until an unfiltered page response consumes it.
     */
    private void fetchFilteredAds(JSONObject searchFilterData) {

        clearOnNextLoad = true;

        JSONObject object = new JSONObject();

        // Stays at its initial value when the key is absent or cannot be read, which then matches
        // no case below.
        String categoryStr = "";
        try {

            if (searchFilterData.has("_GetAdvertiseCategoryId"))
                categoryStr = searchFilterData.getString("_GetAdvertiseCategoryId");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // map the selected category title to the server's category id
        int categoryId = 0;
        // A title that matches no case leaves categoryId at 0, the same value fetchAds sends as
        // category_id; for example, the title on the first case becomes CategoryId 2.
        switch (categoryStr) {
            case "آپارتمان":
                categoryId = 2;
                break;
            case "خواهان":
                categoryId = 14;
                break;
            case "خانه":
                categoryId = 1;
                break;
            case "زمین":
                categoryId = 6;
                break;
            case "کلنگی":
                categoryId = 5;
                break;
            case "دفتر کار":
                categoryId = 18;
                break;
            case "باغ و ویلا":
                categoryId = 17;
                break;
            case "پیش فروش":
                categoryId = 13;

                break;
            case "پکیج":
                categoryId = 15;

                break;
            case "رهن و اجاره":
                categoryId = 7;

                break;
            case "دفتر":
                categoryId = 19;

                break;
            case "مشارکت در ساخت":
                categoryId = 12;

                break;
            // The titles joined with "»" are subcategories of the title mapped to 7; ids 8 to 11
            // and 7 are the ones parseAds treats as rent ads.
            case "رهن و اجاره » خانه":
                categoryId = 10;

                break;
            case "رهن و اجاره » آپارتمان":
                categoryId = 8;
                break;
            case "رهن و اجاره » باغ":
                categoryId = 9;
                break;
            case "رهن و اجاره » اداری، تجاری و صنعتی":
                categoryId = 11;
                break;
            case "اداری و تجاری":
                categoryId = 3;
                break;
            case "آپارتمان و سوئیت":
                categoryId = 16;
                break;
            case "باغ":
                categoryId = 4;

                break;
            default:
                break;
        }

        // Every key is always sent: text fields default to "" and numeric ranges to 0. getLong and
        // getInt also parse numeric strings, but a value that is not numeric throws, and the catch
        // then skips every later key, CategoryId included.
        try {
            if (searchFilterData.has("searchTitle"))
                object.put("SearchTerm", searchFilterData.getString("searchTitle"));
            else object.put("SearchTerm", "");

            if (searchFilterData.has("_GetAdvertiseLimitedArea"))
                object.put("Area", searchFilterData.getString("_GetAdvertiseLimitedArea"));
            else object.put("Area", "");

            if (searchFilterData.has("_GetPrice1")) {
                // onActivityResult stores "" for an unset bound, so "5000" becomes PriceFrom 5000
                // and "" becomes PriceFrom 0.
                if (!searchFilterData.get("_GetPrice1").equals("")) {
                    object.put("PriceFrom", searchFilterData.getLong("_GetPrice1"));
                } else object.put("PriceFrom", 0);
            } else object.put("PriceFrom", 0);

            if (searchFilterData.has("_GetPrice2")) {

                if (!searchFilterData.get("_GetPrice2").equals("")) {
                    object.put("PriceTo", searchFilterData.getLong("_GetPrice2"));
                } else object.put("PriceTo", 0);

            } else object.put("PriceTo", 0);

            if (searchFilterData.has("_GetAreaSize1")) {

                if (!searchFilterData.get("_GetAreaSize1").equals("")) {
                    object.put("AreaSizeFrom", searchFilterData.getInt("_GetAreaSize1"));
                } else object.put("AreaSizeFrom", 0);

            } else object.put("AreaSizeFrom", 0);

            if (searchFilterData.has("_GetAreaSize2")) {

                if (!searchFilterData.get("_GetAreaSize2").equals("")) {
                    object.put("AreaSizeTo", searchFilterData.getInt("_GetAreaSize2"));
                } else object.put("AreaSizeTo", 0);

            } else object.put("AreaSizeTo", 0);

            object.put("CategoryId", categoryId);

        } catch (Exception e) {
            e.printStackTrace();
        }


        // Queued on the AppController queue with tag "1", so the cancel in onStop, which targets
        // the fragment's own queue, does not touch it.
        AdSearchRequest searchRequest = new AdSearchRequest(Request.Method.POST,
                ApiConfig.searchAdvertisesUrl, object,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {



                        // The previous rows are dropped before parsing, so a filtered result
                        // always replaces the list instead of adding to it.
                        adsList.clear();
                        loadingLayout.setVisibility(View.GONE);
                        refreshLayout.setVisibility(View.GONE);
                        swipeRefresh.setRefreshing(false);

                        try {
                            // An empty result is detected by its JSON text "[]". parseAds still
                            // runs with zero items, which notifies the adapter so the cleared list
                            // is drawn.
                            if (response.toString().equals("[]"))
                            {
                                watermarkLayout.setVisibility(View.VISIBLE);
                                logoText.setText("آگهی در 2020 ثبت نشده");
                                Toast.makeText(context, "آگهی یافت نشد.", Toast.LENGTH_SHORT).show();
                            }
                            else
                                watermarkLayout.setVisibility(View.GONE);

                            parseAds(response, false, false, searchFilterData);
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                swipeRefresh.setRefreshing(false);

                adsList.clear();
                adsAdapter.notifyDataSetChanged();
                refreshText.setText("مشکل در دریافت آگهی ها.");
                refreshLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);

                logRequestError(error, "0");

                if (error instanceof NoConnectionError) {
                    // With no connection error, this uses the active network to tell an
                    // unreachable server (network up) apart from no network at all.
                    ConnectivityManager cm = (ConnectivityManager)
                            context.getSystemService(Context.CONNECTIVITY_SERVICE);

                    NetworkInfo networkInfo = null;
                    if (cm != null)
                        networkInfo = cm.getActiveNetworkInfo();

                    if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                        showError("عدم دسترسی به سرور، بعدا تلاش کنید");
                    } else {
                        showError("اینترنت در دسترس نمی باشد");
                    }

                } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException) {
                    showError("اینترنت در دسترس نمی باشد");
                } else if (error.getCause() instanceof MalformedURLException) {
                    showError("خطایی رخ داده است مجدد تلاش کنید");
                } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                        || error.getCause() instanceof JSONException
                        || error.getCause() instanceof XmlPullParserException) {
                    showError("\"خطا در ارسال درخواست رخ داده است، مجدد تلاش کنید.");
                } else if (error.getCause() instanceof OutOfMemoryError) {
                    showError("خطایی رخ داده است مجدد تلاش کنید..");
                } else if (error instanceof AuthFailureError) {
                    showError("خطایی رخ داده است مجدد تلاش کنید...");
                } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                    showError("خطا در سرور رخ داده است، لحظاتی دیگر تلاش کنید");
                } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
                    showError("خطایی رخ داده است، مجددا تلاش کنید.");
                } else if (error.getCause() instanceof SocketException) {
                    showError("خطایی رخ داده است، مجددا تلاش کنید.");
                } else {
                    showError("خطایی رخ داده است، لطفا مجددا تلاش کنید");
                }
            }
        });

        AppController.getInstance().addToRequestQueueWithTag(searchRequest, "1");
    }

    /**
     * Requests the next page of unfiltered ads for the chosen city. The response either appends,
     * replaces the list (when clearOnNextLoad is set), or ends paging on an empty page.
     */
    private void fetchAds(boolean showLoading, boolean isSilent, JSONObject searchFilterData) {
        if (pageNumber == -1)
            pageNumber = 0;
        pageNumber++;

        // Uses the city stored under "myCityId", or "2" when none has been saved.
        String cityIdStr = PrefsHelper.getInstance("userCitydata").contains("myCityId") ?
                PrefsHelper.getInstance("userCitydata").getString("myCityId") : "2";

        try {
            // value carries the page number computed above; cut, category_id and city keep the
            // same values from page to page unless the stored city changes.
            requestParams.put("value", pageNumber);
            requestParams.put("cut", 24);
            requestParams.put("category_id", 0);
            requestParams.put("city", cityIdStr);
        } catch (JSONException e) {e.printStackTrace();}

        Log.e("api_start", ":   " + requestParams);


        Request<JSONArray> pageRequest = new AdSearchRequest(Request.Method.POST,
                ApiConfig.getAdvertisesUrl, requestParams,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        swipeRefresh.setRefreshing(false);
                        refreshLayout.setVisibility(View.GONE);


                        try {
                            // Three cases: an empty page after page 1 ends paging, an empty page 1
                            // shows the watermark, and any other page is parsed. The single &
                            // evaluates both sides but gives the same result as && here.
                            if (response.toString().equals("[]") & pageNumber > 1) {

                                // This mirrors loadMore, which only adds the null row while
                                // clearOnNextLoad is false; inside this branch pageNumber is above
                                // 1, so only the flag decides.
                                if (pageNumber != 1 & !clearOnNextLoad) {

                                    adsList.remove(loadingItemIndex);
                                    adsAdapter.notifyItemRemoved(loadingItemIndex);
                                }

                                if (clearOnNextLoad) {
                                    adsList.clear();
                                    clearOnNextLoad = false;
                                }

                                // end of loading

                            } else if (response.toString().equals("[]") & pageNumber == 1) {
                                watermarkLayout.setVisibility(View.VISIBLE);
                                logoText.setText("آگهی در 2020 ثبت نشده");
                            } else {


                                // Example: with 24 ads and the null row at index 24, page 2
                                // removes index 24 and then appends its ads after the first 24.
                                if (pageNumber != 1 & !clearOnNextLoad) {

                                    adsList.remove(loadingItemIndex);
                                    adsAdapter.notifyItemRemoved(loadingItemIndex);
                                }

                                if (clearOnNextLoad) {
                                    adsList.clear();
                                    clearOnNextLoad = false;
                                }

                                // Runs after the loading row has been removed and any restart
                                // clear has happened, so new ads land at the end of the current
                                // list.
                                parseAds(response, showLoading, isSilent, searchFilterData);

                                watermarkLayout.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            fadeOutLoading();
                        }


                        // Banners are fetched only for page 1 of a fresh view (no saved state) and
                        // only once per view, because firstLoadDone is reset in onCreateView. Later pages
                        // just hide the loading overlay.
                        if (pageNumber == 1) {
                            if (!firstLoadDone & savedState == null) {

                                firstLoadDone = true;
                                fadeOutLoading();
                                fetchBannerUrls();

                            } else
                                fadeOutLoading();
                        } else loadingLayout.setVisibility(View.GONE);


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed later page only removes its loading row and keeps the rows already
                // shown; only a failed page 1 clears the list and shows a message.
                if (pageNumber > 1) {

                    if (pageNumber != 1 & !clearOnNextLoad) {

                        adsList.remove(loadingItemIndex);
                        adsAdapter.notifyItemRemoved(loadingItemIndex);
                    }


                } else {
                    swipeRefresh.setRefreshing(false);
                    adsList.clear();
                    adsAdapter.notifyDataSetChanged();

                    refreshLayout.setVisibility(View.VISIBLE);
                    refreshText.setText("مشکل در دریافت آگهی ها.");

                    if (error instanceof NoConnectionError) {
                        ConnectivityManager cm = (ConnectivityManager)
                                context.getSystemService(Context.CONNECTIVITY_SERVICE);

                        NetworkInfo networkInfo = null;
                        if (cm != null)
                            networkInfo = cm.getActiveNetworkInfo();

                        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                            showError("عدم دسترسی به سرور، بعدا تلاش کنید");
                        } else {
                            showError("اینترنت در دسترس نمی باشد");
                        }

                    } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException) {
                        showError("اینترنت در دسترس نمی باشد");
                    } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                            || error.getCause() instanceof JSONException
                            || error.getCause() instanceof XmlPullParserException) {
                        showError("خطا در ارسال درخواست رخ داده است، مجدد تلاش کنید.");
                    } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                        showError("خطا در سرور رخ داده است، لحظاتی دیگر تلاش کنید");
                        // The server's error body is read as UTF-8 JSON, and one specific
                        // error_text value replaces the generic server message with a
                        // city-specific one; showError overwrites the message shown just before.
                        String errorBody = null;
                        try {
                            errorBody = new String(error.networkResponse.data, "utf-8");
                            // convert byte array to json object
                            JSONObject data = new JSONObject(errorBody);
                            Log.d("responss__Error", "data: " + data);
                            if (data.has("error_text"))
                                if (data.getString("error_text").equals("no advertises yet"))
                                    showError("در شهر مورد نظر آگهی یافت  نشد");

                        } catch (JSONException | UnsupportedEncodingException e) {
                            // ignore unreadable error bodies
                        }


                    } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
                        showError("خطایی رخ داده است، مجددا تلاش کنید.");
                    } else if (error.getCause() instanceof SocketException) {
                        showError("خطایی رخ داده است، مجددا تلاش کنید.");
                    } else {
                        showError("خطایی رخ داده است، لطفا مجددا تلاش کنید");
                    }
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Copies the parent headers without Authorization. Host is put first, so a Host
                // entry from the parent headers would replace it in putAll.
                Map<String, String> params = super.getHeaders();
                Map<String, String> header = new HashMap<>();
                params.remove("Authorization");
                // send the API host name explicitly when requests go to the alternate address
                if (ApiConfig.useIpAddress)
                    header.put("Host", ApiConfig.hostName);

                header.putAll(params);

                return header;
            }
        };

        // Adding request to request queue
        pageRequest.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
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

        // One queue per screen, made on the first page request and stopped in onDestroy.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        // This tag must match the one cancelled in onStop, or leaving the screen would not cancel
        // pending page requests.
        pageRequest.setTag("api_GetAdvertises");
        requestQueue.add(pageRequest);

    }

    /**
     * Fetches the banner image paths. The request goes to the IP or the named base URL, but each
     * path in the response is prefixed with ApiConfig.baseUrl; for example, an entry "x.jpg"
     * becomes baseUrl + "x.jpg". Both parse and network failures lead to initBanner(true, …),
     * which hides the slider.
     */
    private void fetchBannerUrls() {
        String url;

        if (ApiConfig.useIpAddress)
            url = ApiConfig.ipBaseUrl + ApiConfig.bannersPath;
        else
            url = ApiConfig.baseUrl + ApiConfig.bannersPath;

        Response.Listener<String> listener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Map<String, String> params = new HashMap<>();
                String[] bannerUrls = {};
                try {
                    JSONArray array = new JSONArray(response);

                    bannerUrls = new String[array.length()];

                    for (int i = 0; i < array.length(); i++) {
                        bannerUrls[i] = ApiConfig.baseUrl + array.getString(i);
                    }
                    // An empty JSON array still counts as success and shows the slider with zero
                    // items.
                    initBanner(false, bannerUrls);
                } catch (JSONException e) {
                    // The partly filled array is passed along, but initBanner ignores the list
                    // when the error flag is true.
                    initBanner(true, bannerUrls);
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                initBanner(true, new String[]{});
            }
        };


        // Sent untagged on the shared AppController queue, so leaving the screen does not cancel
        // it.
        StringRequest bannerRequest = new StringRequest(Request.Method.POST, url,
                listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = super.getHeaders();
                Map<String, String> header = new HashMap<>();
                params.remove("Authorization");
                if (ApiConfig.useIpAddress)
                    header.put("Host", ApiConfig.hostName);

                header.putAll(params);

                return header;
            }
        };

        AppController.getInstance().addToRequestQueue(bannerRequest);
    }

    /**
     * Posts an error report to logErrorUrl, with the user id appended to the short message;
     * success and failure responses are both ignored, so logging never changes the screen.
     */
    private void logError(String message, String fullMessage) {
        Log.e("api_start", ":2 ");

        String url = ApiConfig.logErrorUrl;
        JSONObject obj = new JSONObject();
        try {
            obj.put("LogLevelId", 40);
            obj.put("ShortMessage", message + "    UserID: " + AppUtils.getUserId());
            obj.put("FullMessage", fullMessage);
            obj.put("Id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest logRequest = new JsonObjectRequest(Request.Method.POST, url,
                obj, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // HomeActivity.encodedValue must be non-null here, because String.concat throws on
                // a null argument; the resulting Bearer value replaces any Authorization header
                // from the parent.
                String key = "Bearer ".concat(HomeActivity.encodedValue);

                Map<String, String> params = super.getHeaders();
                Map<String, String> header = new HashMap<>();
                params.remove("Authorization");
                header.put("Authorization", key);
                header.putAll(params);
                return header;
            }
        };

        // Adding request to request queue
        AppController.getInstance().addToRequestQueueWithTag(logRequest, "1");
    }

    /**
     * Wires the search bar, keyboard detection, filter button, retry layout and swipe refresh; it
     * uses views from bindViews, so it must run after bindViews.
     */
    private void setListeners() {
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search bar opens SearchActivity without extras, while the filter button
                // below adds "from" = "btnFilter".
                HomeFragment.this.startActivity(new Intent(getActivity(), SearchActivity.class));

            }
        });

        // Registered on the activity's decor view, so it runs on every layout pass of the whole
        // window, not only of this fragment.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                Rect r = new Rect();
                View contentView = getActivity().getWindow()
                        .getDecorView();
                contentView.getWindowVisibleDisplayFrame(r);
                int screenHeight = getActivity().getWindow().getDecorView()
                        .getRootView().getHeight();
                // r.bottom will be the actual usable height of the screen,
                // which means we can use this information to determine if the keyboard is open.
                // If there is a significant size difference in the usable height of the
                // screen compared to the total height of the screen, we can be certain that the
                // keyboard is showing.
                double keyboardHeight = screenHeight - r.bottom;
                // Example: a root height of 2000 px with a visible bottom of 1200 px gives 800 >
                // 300, so the keyboard counts as open and the app bar is expanded.
                if (keyboardHeight > screenHeight * 0.15) {
                    keyboardVisible = true;
                    appBar.setExpanded(true);
                } else
                    keyboardVisible = false;
            }
        });

        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("from", "btnFilter");
                HomeFragment.this.startActivity(intent);
            }
        });

        // The error path has already emptied adsList, so setting pageNumber to -1 is enough to
        // restart from page 1.
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshLayout.setVisibility(View.GONE);
                pageNumber = -1;
                loadAds(false, false, null);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The "| false" leaves filterActive's value unchanged, so this is a plain test of
                // filterActive.
                if (filterActive | false) {
                    fetchFilteredAds(filterParams);
                } else {

                    // Restarts paging at page 1 and sets clearOnNextLoad so that the first
                    // response replaces the rows shown instead of appending to them.
                    loadingItemIndex = 0;
                    pageNumber = -1;
                    clearOnNextLoad = true;
                    pullToRefresh = true;
                    loadAds(false, false, null);

                }
            }
        });
    }

    /**
     * Looks up the views from the inflated layout and sizes the slider from the display width.
     */
    private void bindViews(View rootView) {

        shimmerLayout = rootView.findViewById(R.id.actEL_shimmer_view_homeSlider);
        sliderLayout = rootView.findViewById(R.id.FrgHome_RelSlider);
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The slider height is 48% of the display width; for example, 1080 px gives (int) 518.4 =
        // 518 px.
        sliderLayout.getLayoutParams().height = (int) (size.x * 0.48);

        scrollingText = rootView.findViewById(R.id.scrollingtext);

        recyclerView = rootView.findViewById(R.id.recyclerView_Frg_G);
        appBar = rootView.findViewById(R.id.appbar);
        filterButton = rootView.findViewById(R.id.frgHome_BtnSearch);
        filterButton.setImageResource(R.drawable.ic_filter);

        refreshLayout = rootView.findViewById(R.id.frgHome_RelRefreshLayout);
        refreshText = rootView.findViewById(R.id.ActRefral__txtRefreshLayout);
        loadingLayout = rootView.findViewById(R.id.frgHome_RelLoadingA);

        swipeRefresh = rootView.findViewById(R.id.frgHome_SwipeR_layout);
        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3);

        RelativeLayout rel = rootView.findViewById(R.id.FrgHome_RelLoadingA2);
        watermarkLayout = rootView.findViewById(R.id.FrgHome_RelWatermark);
        logoText = rootView.findViewById(R.id.FrgHome_txtLogo);

        searchLayout = rootView.findViewById(R.id.actDetailAd_LinSearch);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onPause() {
        super.onStop();
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onResume() {
        super.onStop();
    }

    /**
     * Cancels only pending page requests on the fragment queue, by the tag set in fetchAds;
     * banner, search and log requests keep running.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (requestQueue != null)
            requestQueue.cancelAll("api_GetAdvertises");
    }

    /**
     * Sends a remote log entry whose short message matches the branch the user-facing chain would
     * take, and whose full message holds the error text, time and given status code; the last
     * branch leaves out the time. The instanceof order matters for the same reason as in the error
     * handlers, since NoConnectionError is a NetworkError.
     */
    private void logRequestError(VolleyError error, String statusCode) {
        if (error instanceof NoConnectionError) {
            ConnectivityManager cm = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = null;
            if (cm != null)
                networkInfo = cm.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                logError("****عدم دسترسی به سرور، بعدا تلاش کنید0", "error.getMessage(): " + error.getMessage() +
                        "  Time: " + AppUtils.getCurrentDateTime() + "error: " + error +
                        "  StatusCode: " + statusCode);
            } else {
                logError("****اینترنت در دسترس نمی باشد1", error.getMessage() +
                        "  Time: " + AppUtils.getCurrentDateTime() +
                        "  StatusCode: " + statusCode);
            }

        } else if (error instanceof NetworkError || error.getCause() instanceof ConnectException) {
            logError("****اینترنت در دسترس نمی باشد.2 NetworkError+ConnectException",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error.getCause() instanceof MalformedURLException) {
            logError("****خطایی رخ داده است مجدد تلاش کنید3 MalformedURLException",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                || error.getCause() instanceof JSONException
                || error.getCause() instanceof XmlPullParserException) {
            logError("****خطا در ارسال درخواست رخ داده است، مجدد تلاش کنید." +
                            "4 ParseError +IllegalStateException+JSONException+XmlPullParserException ",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error.getCause() instanceof OutOfMemoryError) {
            logError("Out Of Memory Error..5 OutOfMemoryError****",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error instanceof AuthFailureError) {
            logError("server couldn't find the authenticated request.6**** AuthFailureError",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            logError("****خطا در سرور رخ داده است، لحظاتی دیگر تلاش کنید7 ServerError",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
            logError("****خطایی رخ داده است، مجددا تلاش کنید.8 TimeoutError",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else if (error.getCause() instanceof SocketException) {
            logError("****خطایی رخ داده است، مجددا تلاش کنید.8 TimeoutError",
                    "error.getMessage(): " + error.getMessage() +
                            "  Time: " + AppUtils.getCurrentDateTime() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        } else {
            logError("****خطایی رخ داده است، لطفا مجددا تلاش کنید9",
                    "error.getMessage(): " + error.getMessage() +
                            " error: " + error +
                            "  StatusCode: " + statusCode);
        }
    }

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        bannerAdapter.getRealPosition(adapterPosition);
    }

    @Override
    public void onBackStackChanged() {

    }

    /**
     * Opens the detail screen with the ad's title and id, plus a passFrom marker naming this
     * fragment.
     */
    @Override
    public void onItemClick(AdItem item) {
        Intent intent = new Intent(getActivity(), AdDetailsActivity.class);
        intent.putExtra("AdvertiseTitle", item.getTitle());
        intent.putExtra("AdvertiseId", item.getId());
        intent.putExtra("passFrom", "HomeFragment");
        startActivity(intent);
    }

    /**
     * Handles request code 110 with RESULT_OK only. Each of the six string extras must be present,
     * because isEmpty on a missing (null) extra throws, and the catch only handles JSONException.
     * Empty extras are stored as "" so that fetchFilteredAds sends 0 or "".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 110 && resultCode == Activity.RESULT_OK) {
            filterActive = data.getBooleanExtra("isSearchFilterValue", false);
            if (filterActive) {
                try {
                    if (!data.getStringExtra("_strAdvertiseCategoryId").isEmpty())
                        filterParams.put("_GetAdvertiseCategoryId", data.getStringExtra("_strAdvertiseCategoryId"));
                    else filterParams.put("_GetAdvertiseCategoryId", "");

                    if (!data.getStringExtra("_strAdvertiseLimitedArea").isEmpty())
                        filterParams.put("_GetAdvertiseLimitedArea", data.getStringExtra("_strAdvertiseLimitedArea"));
                    else filterParams.put("_GetAdvertiseLimitedArea", "");

                    if (!data.getStringExtra("_strPrice1").isEmpty())
                        filterParams.put("_GetPrice1", data.getStringExtra("_strPrice1"));
                    else filterParams.put("_GetPrice1", "");

                    if (!data.getStringExtra("_strPrice2").isEmpty())
                        filterParams.put("_GetPrice2", data.getStringExtra("_strPrice2"));
                    else filterParams.put("_GetPrice2", "");

                    if (!data.getStringExtra("_strAreaSize1").isEmpty())
                        filterParams.put("_GetAreaSize1", data.getStringExtra("_strAreaSize1"));
                    else filterParams.put("_GetAreaSize1", "");

                    if (!data.getStringExtra("_strAreaSize2").isEmpty())
                        filterParams.put("_GetAreaSize2", data.getStringExtra("_strAreaSize2"));
                    else filterParams.put("_GetAreaSize2", "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Shows the loading overlay and sets the filter icon, then runs the request when the
            // timer finishes: after 800 ms for a filtered search, or after 500 ms for a restart of
            // the plain list. CountDownTimer calls onFinish on the thread that created it, here
            // the main thread, so the request can touch views.
            CountDownTimer timer;
            if (filterActive) {
                filterButton.setImageResource(R.drawable.ic_filter_active);
                loadingLayout.setVisibility(View.VISIBLE);
                timer = new CountDownTimer(800, 800) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        fetchFilteredAds(filterParams);
                    }
                };
            } else {
                filterButton.setImageResource(R.drawable.ic_filter);
                loadingLayout.setVisibility(View.VISIBLE);
                timer = new CountDownTimer(500, 500) {
                    public void onTick(long millisUntilFinished) {
                    }

                    public void onFinish() {
                        // The unfiltered list starts again at page 1 and replaces the rows shown.
                        pageNumber = -1;
                        clearOnNextLoad = true;
                        loadAds(false, false, null);
                    }
                };
            }
            timer.start();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public boolean onQueryTextChange(String s) {
        return false;
    }

    /**
     * An unfiltered submission does not reset pageNumber, so if page 2 is loaded, it requests page
     * 3 and appends unless clearOnNextLoad is set; false is returned in both cases.
     */
    @Override
    public boolean onQueryTextSubmit(String s) {
        if (filterActive | false) {
            loadingLayout.setVisibility(View.VISIBLE);
            filterButton.setImageResource(R.drawable.ic_filter_active);
            filterActive = true;
            fetchFilteredAds(filterParams);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            loadAds(false, false, null);
        }
        return false;
    }

    @Override
    public boolean onClose() {
        return false;
    }

    /**
     * Clears the stored search filter so that filter values do not carry over into a newly created
     * fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

        PrefsHelper.getInstance("SearchFilterData").clear();

    }

    /**
     * Order matters: context is set before any request can need it, views are bound before
     * listeners use them, and filterParams and savedState are set before loadAds, whose response
     * handlers read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();

        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        bindViews(rootView);

        setListeners();

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenWidth = displaymetrics.widthPixels;

        scrollingText.setSelected(true);
        firstLoadDone = false;

        filterParams = new JSONObject();
        loadingLayout.setVisibility(View.VISIBLE);
        savedState = savedInstanceState;
        loadAds(false, false, null);
        return rootView;
    }

    /**
     * Clears the stored filter, stops the banner auto-scroll and stops the fragment's queue, so no
     * page response arrives after this point.
     */
    @Override
    public void onDestroy() {
        PrefsHelper.getInstance("SearchFilterData").clear();

        if (autoScrollTimer != null)
            autoScrollTimer.cancel();
        if (requestQueue != null)
            requestQueue.stop();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Does nothing unless a filter is active. Otherwise it clears the filter state and, after 500
     * ms, reloads from page 1; clearOnNextLoad, still set by fetchFilteredAds, makes that first
     * page replace the filtered rows.
     */
    public void resetFilter() {
        if (filterActive) {
            filterActive = false;
            PrefsHelper.getInstance("SearchFilterData").clear();
            filterButton.setImageResource(R.drawable.ic_filter);
            loadingLayout.setVisibility(View.VISIBLE);

            new CountDownTimer(500, 500) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    loadingItemIndex = 0;
                    pageNumber = -1;
                    loadAds(false, false, null);
                }
            }.start();
        }
    }

    /**
     * Rebuilds the layout manager and adapter around the same adsList on every call, so existing
     * rows are kept. Old scroll listeners are removed before the new adapter is made, and the
     * load-more callback captures this call's arguments for every later page.
     */
    void loadAds(boolean showLoading, boolean isSilent, JSONObject searchFilterData) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.clearOnScrollListeners();
        adsAdapter = new HomeListAdapter(adsList, getActivity(), this, recyclerView);
        recyclerView.setAdapter(adsAdapter);

        //set load more listener for the RecyclerView adapter
        adsAdapter.setLoadMoreListener(() -> {
            loadMore(showLoading, isSilent, searchFilterData);

        });

        if (filterActive) {
            loadingLayout.setVisibility(View.VISIBLE);
            fetchFilteredAds(filterParams);
        } else {
            loadingLayout.setVisibility(View.VISIBLE);
            fetchAds(showLoading, isSilent, searchFilterData);
        }
    }

    /**
     * Example: with 24 ads, a null row is appended at index 24 and loadingItemIndex becomes 24
     * before the next page is requested; when filtering or restarting, nothing happens.
     */
    private void loadMore(boolean showLoading, boolean isSilent, JSONObject searchFilterData) {

        // ProgressBar at the bottom of recyclerView
        if (!filterActive & !clearOnNextLoad) {
            adsList.add(null);
            loadingItemIndex = adsList.size() - 1;
            adsAdapter.notifyItemInserted(loadingItemIndex);

            fetchAds(showLoading, isSilent, searchFilterData);
        }
    }

    /**
     * Moves the banner picker one item back on each timer tick. The Timer runs it on a background
     * thread, so the scroll is posted to the UI thread; InfiniteScrollAdapter lets the position
     * keep decreasing without reaching an end.
     */
    private class AutoScrollTask extends TimerTask {

        private AutoScrollTask() {
            bannerPicker.getAdapter();
        }

        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // Any exception during the scroll is printed, so the timer keeps firing.
                        bannerPicker.smoothScrollToPosition(bannerPicker.getCurrentItem() - 1);


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    /**
     * Always fades the shimmer first. On error, the slider is hidden, the default scrolling text
     * is restored and the loading overlay is faded; otherwise, the slider is shown and filled from
     * urlList.
     */
    private void initBanner(boolean bannerUrlsError, String[] urlList) {
        fadeOutShimmer();
        Log.d("jkjjjk", "BannerInit: 5");
        if (bannerUrlsError) {
            sliderLayout.setVisibility(View.GONE);
            scrollingText.setText(getResources().getString(R.string.str_scrollingtext));
            scrollingText.setSelected(true);
            fadeOutLoading();
        } else {
            sliderLayout.setVisibility(View.VISIBLE);
            showBanners(urlList);
        }
    }

    /**
     * Wraps the banner adapter in an InfiniteScrollAdapter for endless scrolling, shrinks side
     * items to 93% scale and starts the auto-scroll timer; firstLoadDone keeps this to one call
     * per created view.
     */
    private void initBannerPicker() {
        bannerPicker = rootView.findViewById(R.id.item_picker);
        bannerPicker.setOrientation(DSVOrientation.HORIZONTAL);
        bannerPicker.addOnItemChangedListener(this);
        bannerAdapter = InfiniteScrollAdapter.wrap(new BannerSliderAdapter(bannerItems, screenWidth));
        bannerPicker.setAdapter(bannerAdapter);

        bannerPicker.setItemTransitionTimeMillis(ScrollOptions.getTransitionTime());

        bannerPicker.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.93f)
                .build());

        // scroll the banners automatically
        autoScrollTimer = new Timer();
        // First banner move after 4 s, then every 6 s, until onDestroy cancels the timer.
        autoScrollTimer.scheduleAtFixedRate(new HomeFragment.AutoScrollTask(), 4000, 6000);

    }

    /**
     * Converts each JSON ad into an AdItem and appends it to adsList. A missing required key
     * throws, which stops the loop: rows added before it stay, but the adapter update at the end
     * is skipped, and the caller's catch handles the exception.
     */
    private void parseAds(JSONArray adsArray, boolean showLoading, boolean isSilent, JSONObject searchFilterData) throws JSONException {

        for (int i = 0; i < adsArray.length(); i++) {
            JSONObject adJsonObject = adsArray.getJSONObject(i);

            int adId = adJsonObject.getInt("AdvertiseId");
            String adTitle = adJsonObject.getString("AdvertiseTitle");
            String adDescription = adJsonObject.getString("AdvertiseDescription");
            String adImgUrl = "ic_logo";
            JSONArray pictures = null;

            // isNull covers both an absent key and JSON null, and the "[]" text check covers an
            // empty array; only then is the first picture's URL, prefixed with imageBaseUrl, used
            // instead of the "ic_logo" name.
            if (!adJsonObject.isNull("Pictures") && !adJsonObject.getString("Pictures").equals("[]")) {
                JSONArray imgArray = adJsonObject.getJSONArray("Pictures");
                adImgUrl = ApiConfig.imageBaseUrl + imgArray.getJSONObject(0).getString("PictureUrl");

                // picture urls
                if (!adJsonObject.isNull("Pictures"))
                    pictures = adJsonObject.getJSONArray("Pictures");
            }

            // Prices and the date are kept as the server's text; getString turns numbers into
            // their string form.
            String saleprice = adJsonObject.getString("Price");
            String createdDate = adJsonObject.getString("CreatedOn");
            String mortgagePrice = adJsonObject.getString("MortgagePrice");
            String rentPrice = adJsonObject.getString("RentPrice");
            Boolean isRent = false;

            String categoryId = adJsonObject.getString("AdvertiseCategoryId");

            // Category ids 7–11 are the rent and mortgage categories in fetchFilteredAds, so those
            // ads get the isRent flag.
            if (categoryId.equals("7") | categoryId.equals("8") | categoryId.equals("9")
                    | categoryId.equals("10") | categoryId.equals("11"))
                isRent = true;

            int advertiseType = adJsonObject.getInt("AdvertiseType");
            int advertiserType = adJsonObject.getInt("AdvertiserType");
            String agencyName = adJsonObject.getString("RealEstateAgencyName");
            // org.json's getString returns the text "null" for a JSON null, so both that and ""
            // are stored as "".
            if (agencyName.equals("") | agencyName.equals("null"))
                agencyName = "";

            String areaLimited = adJsonObject.getString("AdvertiseLimitedArea");
            String isDiamond = adJsonObject.getString("is_diamond");
            String isTower = adJsonObject.getString("is_tower");
            String publishedAt = adJsonObject.getString("published_at");

            adsList.add(new AdItem(adId, adTitle, adDescription,
                    adImgUrl, saleprice, createdDate, isRent,
                    mortgagePrice, rentPrice, advertiseType, areaLimited, advertiserType,
                    pictures, agencyName, isTower, isDiamond, publishedAt));
        }


        // Marks loading as finished on the adapter, then redraws the whole list, because rows may
        // have been removed, cleared and appended in the same response.
        adsAdapter.setLoading(false);
        adsAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the error on both the watermark and the retry layout, hides the loading overlay and
     * the slider, and empties adsList. The message replaces the generic retry text that the
     * calling error handler set just before.
     */
    private void showError(String error) {
        fadeOutLoading();
        swipeRefresh.setRefreshing(false);

        adsList.clear();
        logoText.setText(error);
        refreshText.setText(error);

        refreshLayout.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        watermarkLayout.setVisibility(View.VISIBLE);

        sliderLayout.setVisibility(View.GONE);
        scrollingText.setText(getResources().getString(R.string.str_scrollingtext));
    }

}
