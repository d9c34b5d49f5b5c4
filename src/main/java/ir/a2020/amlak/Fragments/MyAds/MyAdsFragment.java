/*
 * Shows the signed-in user's own ads in a list, fetched by a POST request that carries the user id
 * read from stored preferences, and lets the user log in or out from the same screen. onCreateView
 * binds the views and wires the swipe, retry-panel and static RefreshNotifier triggers, then calls
 * loadAds. loadAds attaches a fresh adapter over the shared advertises list and, unless
 * HomeActivity.accessToken is "false", calls fetchAdvertises. The response listener refills
 * advertises and keeps the raw array in advertisesJson, which openAdDetails searches by id to hand
 * one ad's JSON to the details screen. Results from the details screen (code 66) and the login
 * screen (code 2000) call loadAds again.
 */
package ir.a2020.amlak.Fragments.MyAds;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;

import app.util.AdSearchRequest;

import config.ApiConfig;

import ir.a2020.amlak.Fragments.User.UserLogin.LoginActivity;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import myads.MyAdsAdapter;

import model.MyAd;

import logging.AppLog;

import prefs.PrefsHelper;

/**
 * Taps on list rows arrive through MyAdsAdapter.OnItemClickListener and go to openAdDetails; the
 * View.OnClickListener method has an empty body.
 */
public class MyAdsFragment extends Fragment implements View.OnClickListener, MyAdsAdapter.OnItemClickListener {

    Context context;
    /**
     * Set by updateLoginState. It decides whether a failed load shows the retry panel and whether
     * the login button logs out or opens the login screen.
     */
    private boolean isRegistered;
    RelativeLayout refreshLayout;
    RelativeLayout  watermarkLayout;
    RelativeLayout loadingLayout;
    TextView logoTextView;

    /**
     * Static so that the static updateUserGreeting can reach it; it holds whichever button the
     * latest bindViews found.
     */
    @SuppressLint("StaticFieldLeak")
    static Button logInButton;
    @SuppressLint("StaticFieldLeak")
    static TextView infoTextView;

    RecyclerView recyclerView;
    MyAdsAdapter adapter;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * One list instance, shared with every adapter that loadAds creates. It is cleared and
     * refilled in place, so notifyDataSetChanged on the current adapter is enough to show the new
     * content.
     */
    private List<MyAd> advertises = new ArrayList<>();

    RequestQueue requestQueue;
    /**
     * Raw response array that openAdDetails searches. It is assigned inside the parse loop, so an
     * empty response leaves the previously stored array in place.
     */
    JSONArray advertisesJson;
    /**
     * The empty string means the id has not been read; loadAds calls updateLoginState only while
     * it is empty.
     */
    String userId = "";

    /**
     * One object is reused across fetches; each put of "user_id" replaces the earlier value.
     */
    private JSONObject requestParams = new JSONObject();

    /**
     * Static hook that lets other code ask the current view to reload; setupListeners replaces it
     * with a new instance each time a view is created.
     */
    public static RefreshNotifier refreshNotifier;




    public MyAdsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        context = getActivity();
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_my_ads, container, false);
        // Wires the @OnClick method for the login button.
        ButterKnife.bind(this, view);

        // Views must be bound first, because setupListeners runs updateLoginState, which writes to
        // infoTextView, refreshLayout, watermarkLayout and logoTextView.
        bindViews(view);
        setupListeners();
        // The loading panel stays up until the response or error listener, or loadAds' no-token
        // branch, hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        loadAds();

        return view;
    }
    /**
     * Looks up every view the fragment touches and sets the three colours the swipe spinner cycles
     * through.
     */
    private void bindViews(View view) {
        infoTextView = view.findViewById(R.id.FrgMyAds_TXTInfo);
        logInButton = view.findViewById(R.id.FrgMyAds_BtnLogIn);
        recyclerView = view.findViewById(R.id.recyclerView_Frg_MyAds);
        swipeRefreshLayout = view.findViewById(R.id.MyAdsFragment_SwipeR_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        loadingLayout = view.findViewById(R.id.FrgMyAd_RelLoadingA);
        refreshLayout = view.findViewById(R.id.FrgMyAd_RelRefreshLayout);
        watermarkLayout = view.findViewById(R.id.FrgB_RelWatermark);
        logoTextView = view.findViewById(R.id.FrgB_txtLogo);
    }
    /**
     * Sends {"user_id": userId} to ApiConfig.advertisesUrl. AdSearchRequest delivers the reply as
     * a JSONArray, and failures go to the error listener.
     */
    private void fetchAdvertises(String userId) {
        try {
            requestParams.put("user_id",userId);
            Log.e("fghfghfgh","api_GetAdvertises: "+userId);


        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Volley runs both listeners on the main thread, so they may change views directly.
        Request<JSONArray> request = new AdSearchRequest(Request.Method.POST, ApiConfig.advertisesUrl, requestParams, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                // Handle response

                AppLog.log(String.valueOf(response));
                // Cleared first, so the list holds only this response's ads and none from an
                // earlier load.
                advertises.clear();
                loadingLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                // Stops the swipe spinner whether the load began from a swipe or not.
                swipeRefreshLayout.setRefreshing(false);

                try {
                    // An empty array prints as "[]". That case shows the watermark with the "no
                    // ads submitted" text; any other content hides it.
                    if (response.toString().equals("[]")){
                        watermarkLayout.setVisibility(View.VISIBLE);
                        logoTextView.setText(R.string.str_isNotSubmitAdvertises);
                    }else {
                        watermarkLayout.setVisibility(View.GONE);
                    }

                    // A missing key or a wrong type throws JSONException, which the catch below
                    // takes. Ads parsed before that item stay in the list, and the notify at the
                    // end is not reached.
                    for (int i = 0; i < response.length(); i++) {
                        boolean isRent = false;
                        // The same array is assigned on every pass, so one assignment per response
                        // is stored.
                        advertisesJson = response;
                        JSONObject adObject = response.getJSONObject(i);
                        int advertiseId = adObject.getInt("AdvertiseId");
                        String advertiseTitle = adObject.getString("AdvertiseTitle");
                        String advertiseDetail = adObject.getString("AdvertiseDescription");

                        // Placeholder kept when the ad has no usable picture.
                        String advertiseImage = "ic_logo";
                        // isNull is true for a missing key or JSON null, and getString on an empty
                        // array gives "[]". Only the first picture is used: with Pictures
                        // [{"PictureUrl":"a/b.jpg"}], advertiseImage becomes imageBaseUrl +
                        // "/a/b.jpg".
                        if (!adObject.isNull("Pictures") && !adObject.getString("Pictures").equals("[]") ){
                            JSONArray jsonIconArray = adObject.getJSONArray("Pictures");
                            JSONObject iconPic = jsonIconArray.getJSONObject(0);
                            String outerUrl = iconPic.getString("PictureUrl");
                            advertiseImage = ApiConfig.imageBaseUrl + "/" + outerUrl;
                        }

                        String advertiseStatus = adObject.getString("AdvertiseStatus");
                        String advertisePrice = adObject.getString("Price");
                        String advertiseDate = adObject.getString("CreatedOn");
                        String advertiseMortgageP = adObject.getString("MortgagePrice");
                        String advertiseRentPrice = adObject.getString("RentPrice");
                        // getString returns a number's text, so a category id of 9 becomes "9" and
                        // matches the comparisons below.
                        String advertiseCategory = adObject.getString("AdvertiseCategoryId");
                        // Category ids 7 through 11, compared as strings, mark the ad as a rental.
                        if(advertiseCategory.equals("7") | advertiseCategory.equals("8") | advertiseCategory.equals("9")
                                | advertiseCategory.equals("10") | advertiseCategory.equals("11"))
                            isRent = true;
                        // TotalView must be an integer in the JSON; it is stored as text for the
                        // model.
                        String totalView = String.valueOf(adObject.getInt("TotalView"));
                        int advertiseType = adObject.getInt("AdvertiseType");
                        String is_publish = adObject.getString("is_publish");
                        String expired = adObject.getString("expired");
                        String published_at = adObject.getString("published_at");




                        // The argument order must match the MyAd constructor; isRent comes from
                        // the category test above.
                        advertises.add(new MyAd(advertiseId, advertiseTitle, advertiseDetail, advertiseImage, advertisePrice, advertiseDate,advertiseStatus,totalView,isRent,advertiseMortgageP, advertiseRentPrice,advertiseType,is_publish,expired,published_at));
                    }



                    // One notify after the whole loop redraws the list once for the full batch.
                    adapter.notifyDataSetChanged();


                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {



                // networkResponse is null when no HTTP reply arrived, as with a lost connection or
                // a timeout.
                NetworkResponse errorResponse = error.networkResponse;
                // Becomes false only when the server says the user has no ads, which keeps the
                // retry panel hidden in that case.
                boolean doRefresh = true;
                Toast toast;
                // Failure empties the list, so no ads from an earlier load remain on screen.
                advertises.clear();
                swipeRefreshLayout.setRefreshing(false);
                loadingLayout.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();

                // The branches are tested in order and the first match picks the message. Volley's
                // NoConnectionError is a subclass of NetworkError, so it is caught by this first
                // branch; the later branch applies only when the cause is a ConnectException.
                if (error instanceof NetworkError) {
                    ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // ni is null when cm is null or no network is active. Both cases, like a
                    // network that is not connecting, get the no-internet message; otherwise the
                    // server is taken to be unreachable.
                    NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
                    if (ni == null || !ni.isConnectedOrConnecting()) {
                        toast = Toast.makeText(getActivity(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT);
                    } else {
                        toast = Toast.makeText(getActivity(), "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT);
                    }

                } else if (error instanceof NoConnectionError || error.getCause() instanceof ConnectException) {
                    toast = Toast.makeText(getActivity(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT);

                } else if (error.getCause() instanceof MalformedURLException) {
                    toast = Toast.makeText(getActivity(), "خطایی رخ داده است مجدد تلاش کنید", Toast.LENGTH_SHORT);

                } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                        || error.getCause() instanceof JSONException
                        || error.getCause() instanceof XmlPullParserException
                        ) {
                    toast = Toast.makeText(getActivity(), "خطا در پردازش داده ها، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT);

                } else if (error.getCause() instanceof OutOfMemoryError) {
                    toast = Toast.makeText(getActivity(), "Out Of Memory Error", Toast.LENGTH_SHORT);

                } else if (error instanceof AuthFailureError) {
                    toast = Toast.makeText(getActivity(), "خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...", Toast.LENGTH_SHORT);

                } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                    if (error.networkResponse != null) {
                        // errorResponse is the same object as error.networkResponse, which the
                        // enclosing test has shown to be non-null.
                        Log.i("responss__ErrorRespon42", new String(errorResponse.data) + "_");

                        try {
                            JSONObject errorObject = new JSONObject(new String(error.networkResponse.data));

                            if (errorObject.has("error_text")) {
                                String errorText = errorObject.getString("error_text");

                                if (errorText.equals("no advertise for this user")) {
                                    doRefresh = false;
                                    watermarkLayout.setVisibility(View.VISIBLE);
                                    logoTextView.setText(R.string.str_isNotSubmitAdvertises);
                                } else {
                                    watermarkLayout.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "خطایی رخ داده است،لطفا لحظاتی دیگر تلاش کنید.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException e) {
                            watermarkLayout.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "خطایی رخ داده است،لطفا لحظاتی دیگر تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }
                        // The server's error text was handled above, no generic message
                        toast = null;

                    } else
                        toast = Toast.makeText(getActivity(), "خطایی در پرداز اطلاعات سرور رخ داده است", Toast.LENGTH_SHORT);

                } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
                    toast = Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT);

                } else if (error.getCause() instanceof SocketException || error.getCause() instanceof SocketException) {
                    toast = Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT);

                } else {
                    toast = Toast.makeText(getActivity(), "خطایی رخ داده است، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT);
                }

                // toast is null only after the server-error branch with a response body.
                if (toast != null) {
                    toast.show();
                }
                // The retry panel appears only for a registered user and only when the failure was
                // not the no-ads case. The non-short-circuit & evaluates both flags and gives the
                // same result as &&.
                if (isRegistered & doRefresh) {
                    Toast.makeText(getActivity(), "خطا در دریافت 'آگهی های من' ", Toast.LENGTH_SHORT).show();
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                }
            }
        }

        );

        // A single attempt that waits up to 90000 ms; a failure is not retried.
        request.setRetryPolicy(new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                // Each attempt may wait 90000 ms, which is 90 seconds, for the server.
                return 90000;
            }

            @Override
            public int getCurrentRetryCount() {
                return 90000;
            }

            @Override
            public void retry(VolleyError error) throws VolleyError {
                // Rethrowing ends the request at once and sends the error to onErrorResponse.
                throw error;
            }
        });

        // One queue serves every fetch of this fragment. The tag lets onDestroy cancel the pending
        // request before the queue is stopped.
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(context);
        request.setTag("api_GetMyAdvertises");
        // Queuing starts the request on Volley's network threads; the reply comes back through the
        // listeners above.
        requestQueue.add(request);
    }

    /**
     * updateLoginState runs first, so isRegistered and userId are set before any load. Then the
     * swipe gesture, a tap on the retry panel and the static notifier are each wired to loadAds.
     */
    private void setupListeners() {
        updateLoginState();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadAds();
            }
        });
        refreshLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the panel before reloading; a failed reload can show it again.
                refreshLayout.setVisibility(View.GONE);
                loadAds();
            }
        });

        // Set up the listener
        refreshNotifier = new RefreshNotifier();
        refreshNotifier.setListener(new RefreshNotifier.RefreshListener() {
            @Override
            public void onRefresh() {
                loadAds();
            }
        });
    }

    /**
     * Holds at most one listener; setListener replaces any earlier one.
     */
    public static class RefreshNotifier {
        private RefreshListener listener;

        public interface RefreshListener {
            void onRefresh();
        }

        public void setListener(RefreshListener listener) {
            this.listener = listener;
        }

        /**
         * Calls the listener if one is set and does nothing otherwise.
         */
        public void notifyListener(boolean refresh) {
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }

    /**
     * Reads "PowerPUserData". If UserIsRegister is true, isRegistered becomes true and the method
     * returns early, but userId is read only when both UserUserName and UserFullName exist. If the
     * key is missing, the logged-out texts are shown. If it is present but false, no view changes
     * and isRegistered becomes false.
     */
    private void updateLoginState() {
        // Cleared first, so the id comes only from the preferences as they are now.
        userId = "";
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserIsRegister")) {
            boolean isRegister = PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRegister");
            // Set for phone number info
            if (isRegister) {
                this.isRegistered = true;
                if (PrefsHelper.getInstance("PowerPUserData").contains("UserUserName")) {
                    String accUName = PrefsHelper.getInstance("PowerPUserData").getString("UserUserName");
                    if (PrefsHelper.getInstance("PowerPUserData").contains("UserFullName")) {
                        String accFName = PrefsHelper.getInstance("PowerPUserData").getString("UserFullName");
                        userId = PrefsHelper.getInstance("PowerPUserData").getString("UserId");
                        infoTextView.setText(accFName + " عزیز، شما با شماره تلفن " + accUName + " وارد حساب کاربری خود شده اید.");
                    } else{
                        infoTextView.setText("شما با شماره تلفن " + accUName + " وارد حساب کاربری خود شده اید.");
                    }

                    logInButton.setText("خروج از حساب");
                }
                // Returning here skips the reset below, so a registered user keeps isRegistered
                // true.
                return;
            }
        } else {
            infoTextView.setText("برای استفاده از تمامی امکانات 2020، وارد حساب کاربریتان شوید.");
            refreshLayout.setVisibility(View.GONE);
            watermarkLayout.setVisibility(View.VISIBLE);
            logoTextView.setText("کاربر گرامی ابتدا در 2020 وارد شوید.");
            logInButton.setText("ورود به حساب");
        }
        this.isRegistered = false;
    }

    /**
     * Static, so it can run without an instance. It writes to the static views from the last
     * bindViews and changes neither userId nor isRegistered.
     */
    public static void updateUserGreeting() {
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserIsRegister")) {
            boolean isRegister = PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRegister");
            // The user name is read before isRegister is tested, and it is used only in the
            // registered branch.
            String accUName = PrefsHelper.getInstance("PowerPUserData").getString("UserUserName");
            if (isRegister) {
                if (PrefsHelper.getInstance("PowerPUserData").contains("UserFullName")) {
                    String accFName = PrefsHelper.getInstance("PowerPUserData").getString("UserFullName");
                        infoTextView.setText(accFName + " عزیز، شما با شماره تلفن " + accUName + " وارد حساب کاربری خود شده اید.");
                } else
                        infoTextView.setText("شما با شماره تلفن " + accUName + " وارد حساب کاربری خود شده اید.");
                    logInButton.setText("خروج از حساب");
                }
            }

        }



    /**
     * Walks advertisesJson for objects whose AdvertiseId equals advId and starts the details
     * screen for each match, passing that ad's full JSON as text. Code 66 ties the screen's result
     * to onActivityResult.
     */
    private void openAdDetails(int advId,MyAd advertise ) {

        JSONObject jsonObject;
        try {

                for (int i=0;i<advertisesJson.length();i++) {
                    jsonObject = advertisesJson.getJSONObject(i);

                   if (jsonObject.getInt("AdvertiseId") == advId) {
                       Intent toDetails = new Intent(getActivity(), MyAdsDetailsActivity.class);
                       toDetails.putExtra("AdvertiseTitle", advertise.getTitle());
                       toDetails.putExtra("AdvertiseId", advertise.getAdvertiseId());
                       toDetails.putExtra("passFrom", "MyAdsFragment");
                       toDetails.putExtra("responseObject", String.valueOf(jsonObject));
                       toDetails.putExtra("totalViews",  advertise.getTotalView());
                       startActivityForResult(toDetails, 66);
                   }
                }

        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new adapter and layout manager over the same advertises list. The
     * watermark is hidden here, and the response or error handler shows it again if needed.
     */
    void loadAds() {

        // An empty userId triggers a re-read from preferences before fetching.
        if (userId.equals(""))
            updateLoginState();

        adapter = new MyAdsAdapter(advertises, getActivity(),this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        watermarkLayout.setVisibility(View.GONE);

        // "false" is the token value the logout path stores. With it, no request is sent and only
        // the loading and refresh views are reset.
        if (!HomeActivity.accessToken.equals("false")) {
            fetchAdvertises(userId);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            loadingLayout.setVisibility(View.GONE);
            // A registered user without a token gets an error toast and the retry panel; a user
            // who is not registered gets the log-in prompt on the watermark.
            if (isRegistered) {
                Toast.makeText(getActivity(), "خطا در دریافت 'آگهی های من' ", Toast.LENGTH_SHORT).show();
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                refreshLayout.setVisibility(View.GONE);
                watermarkLayout.setVisibility(View.VISIBLE);
                logoTextView.setText("کاربر گرامی ابتدا در 2020 وارد شوید.");
            }
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests tagged "api_GetMyAdvertises" are cancelled and the queue's threads end.
        if (requestQueue != null) {
            requestQueue.cancelAll("api_GetMyAdvertises");
            // Stopped after cancelling, so the tagged request is dropped before the queue's
            // threads end.
            requestQueue.stop();
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(MyAd advertise) {
        // The id is passed next to the model so openAdDetails can match it against the raw JSON.
        openAdDetails(advertise.getAdvertiseId(),advertise);
    }

    /**
     * Code 66 comes from the details screen and reloads only when it returns "deleted", "IsEdited"
     * or "UpgradeAds". Code 2000 comes from the login screen: updateLoginState runs before loadAds
     * so the new user id is in place when the request goes out.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 66) {
            if (resultCode == Activity.RESULT_OK) {
                String result = data.getStringExtra("resultMyAdsDetails");


                if ( result.equals("deleted") || result.equals("IsEdited") || result.equals("UpgradeAds")) {
                    loadAds();
                }
            }
        } else if (requestCode == 2000) {
            if (resultCode == Activity.RESULT_OK) {
                updateLoginState();
                String result = data.getStringExtra("resultL");

                loadAds();
            }

        }

        // Calls the base implementation after the fragment's own handling, whatever the request
        // code.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Bound by ButterKnife. A registered user is logged out: both preference stores are cleared,
     * the token becomes "false", the list is emptied and HomeActivity.resetUser is set.
     * updateLoginState then finds no UserIsRegister key and shows the logged-out texts. Anyone
     * else is sent to LoginActivity under code 2000.
     */
    @OnClick(R.id.FrgMyAds_BtnLogIn)
    void onClick_FrgMyAds_BtnLogIn() {
        if (isRegistered) {
            Toast.makeText(getActivity(), "عملیات با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
            PrefsHelper.getInstance("PowerPUserData").clear();
            PrefsHelper.getInstance("PowerAppToken").clear();
            HomeActivity.accessToken = "false";
            isRegistered = false;
            advertises.clear();
            adapter.notifyDataSetChanged();
            HomeActivity.resetUser = true;
            updateLoginState();
            watermarkLayout.setVisibility(View.VISIBLE);
        } else {
            Intent goToLogin = new Intent(getActivity(), LoginActivity.class);
            goToLogin.putExtra("openFrom", "MyAdsFragment");
            startActivityForResult(goToLogin, 2000);
        }
    }

}
