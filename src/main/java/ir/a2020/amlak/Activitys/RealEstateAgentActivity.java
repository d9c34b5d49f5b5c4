/*
 * Shows a real-estate agent's profile screen. It reads an agent id from the launching intent,
 * POSTs it as JSON to the seller-info endpoint with Volley, and splits the reply among a header
 * (name, slogan, logo, banner), a contact-info tab and an ads tab. A full-screen overlay shows a
 * loading animation until the reply arrives. A failure swaps the overlay to a tap-to-retry panel,
 * except a server "not found" reply, which opens a dialog whose button closes the screen. onCreate
 * builds the views and fragments before any request is sent, and onDestroy cancels requests by the
 * tag each request is given.
 */
package ir.a2020.amlak.Activitys;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;

import app.util.FragmentPagerAdapterImpl;

import ir.a2020.amlak.R;

import androidx.core.content.ContextCompat;
import config.ApiConfig;
import agent.ui.AdsFragment;
import agent.ui.InfoFragment;
import com.bumptech.glide.request.RequestOptions;

import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.NoConnectionError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

public class RealEstateAgentActivity extends AppCompatActivity {


    CircularImageView sellerAvatar;
    ImageView sellerBanner;
    TextView sellerTitle, sellerDesc;
    AppBarLayout appBarLayout;
    /**
     * Holds the activity itself, so listeners and callbacks can use it as the Context for system
     * services, dialogs, toasts and the request queue.
     */
    Context context = this;
    private CollapsingToolbarLayout collapsingToolbar;
    private TabLayout tabLayout;
    ViewPager viewPager;
    String agentId;
    RequestQueue requestQueue;
    /**
     * Both fragments are created with the activity, so the pager adapter and the network callbacks
     * work on the same instances.
     */
    AdsFragment adsFragment = new AdsFragment();
    InfoFragment infoFragment = new InfoFragment();
    private ImageView loadingImage;
    private RelativeLayout noInternetLayout;
    private LinearLayout noConnectionLayout;
    /**
     * Overwritten on every fetch; it only carries the body of the latest request.
     */
    JSONObject requestBody = null;

    /**
     * Passes the whole "realestate_adv" array to the ads tab, which does its own display.
     */
    private void addAdvertisements(JSONArray advArray) {
        adsFragment.displayAds(advArray);
    }

    /**
     * The pager is set up before tabLayout.setupWithViewPager, which builds its tabs from the
     * adapter's page titles.
     */
    private void initViews() {
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager);
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        appBarLayout = findViewById(R.id.appbar);
        sellerAvatar = findViewById(R.id.sellerAvatar);
        sellerBanner = findViewById(R.id.sellerBanner);
        sellerTitle = findViewById(R.id.sellerTitle);
        sellerDesc = findViewById(R.id.SellerDesc);
    }

    private void initAppBarListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // -1 marks that the range has not been read yet, so getTotalScrollRange is called only
            // on the first offset callback.
            int totalScrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (totalScrollRange == -1) {
                    totalScrollRange = appBarLayout.getTotalScrollRange();
                }
            }
        });
    }

    /**
     * noInternetLayout is the overlay that covers the content. Its two children, the loading image
     * and the retry panel, are toggled by showLoading and showNoInternet.
     */
    private void initNoConnectionView() {
        noConnectionLayout = findViewById(R.id.lyt_no_connection);
        loadingImage = findViewById(R.id.img_loading);
        noInternetLayout = findViewById(R.id.layout_no_internet);
        noInternetLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        // Glide plays the raw loading resource in the image view, which a plain setImageResource
        // would not animate.
        Glide.with(this).load(R.raw.loding).into(loadingImage);
        showLoading();

        // A tap on the retry panel hides the panel, shows the loading image again and re-sends the
        // request with the agentId from the intent, reusing the same request queue.
        noConnectionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingImage.setVisibility(View.VISIBLE);
                noConnectionLayout.setVisibility(View.GONE);
                fetchSellerInfo(agentId);
            }
        });
    }

    private void setInfoData(JSONObject realEstateData) {
        infoFragment.displayData(realEstateData);
    }

    /**
     * The overlay stays visible, so the content stays hidden until a later request succeeds.
     */
    private void showNoInternet() {
        noInternetLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.GONE);
        noConnectionLayout.setVisibility(View.VISIBLE);
    }


    /**
     * The retry panel is shown for every error except one case: a server error whose body is JSON
     * with error_text equal to "not found". That case opens the not-found dialog instead, and its
     * button finishes the activity because isStay is "0".
     */
    private void handleRequestError(VolleyError error) {
        boolean showNoInternetText = true;
        if (error instanceof NetworkError) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (manager != null) {
                activeNetwork = manager.getActiveNetworkInfo();
            }
            if (activeNetwork != null) {
                activeNetwork.isConnectedOrConnecting();
            }
        } else if (error instanceof NoConnectionError || error.getCause() instanceof ConnectException || error.getCause() instanceof MalformedURLException || error instanceof ParseError ||
                error.getCause() instanceof IllegalStateException || error.getCause() instanceof JSONException || error.getCause() instanceof XmlPullParserException
                || error.getCause() instanceof OutOfMemoryError || error instanceof AuthFailureError) {
        } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
            //**************************اگر هیچ صاحب آگهی درشهر ودسته بندی انتخاب شده وجود خارجی نداشباشد***********************
            try {
                // The body is decoded as UTF-8 and then parsed. A body that is not JSON, or that
                // has no error_text, leaves notFound false, so the retry panel is shown.
                String errorString = new String(error.networkResponse.data, "utf-8");
                JSONObject jObj = null;
                String error_text = null;
                boolean notFound = false;
                try {
                    jObj = new JSONObject(errorString);
                    if (jObj.has("error_text")) {
                        error_text = jObj.getString("error_text");
                        notFound = error_text.equals("not found");
                    }
                } catch (JSONException e) {
                }

                if (notFound) {
                    showErrorDialog("یافت نشد", "کاربر گرامی در شهر و دسته انتخاب شده، محصولی یافت نشد", "برگشت", "0");
                    showNoInternetText = false;
                }
            } catch (UnsupportedEncodingException e) {
            }
        } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException ||
                error.getCause() instanceof ConnectTimeoutException || error.getCause() instanceof SocketException) {
        }
        if (showNoInternetText) {
            showNoInternet();
        }
    }

    /**
     * Every step needs IsRealEstateAgent to equal "1". If that key is missing, getString throws,
     * and the JSONException goes up to the caller, which still fills the info and ads tabs.
     */
    private void bindSellerData(JSONObject sellerResponse) throws JSONException {
        if (!sellerResponse.isNull("realestate_data")) {
            JSONObject realEstateDataObject = sellerResponse.getJSONObject("realestate_data");
            if (realEstateDataObject.getString("IsRealEstateAgent").equals("1")) {
                if (!realEstateDataObject.isNull("RealEstateAgencyName")) {
                    String agencyName = realEstateDataObject.getString("RealEstateAgencyName");
                    String title;
                    // The title is normalized to start with the word املاک. For example, "مشاور
                    // املاک نور" loses both words to give "  نور", which is trimmed and prefixed
                    // to give "املاک نور". A name without املاک is only prefixed and is not
                    // trimmed.
                    if (containsIgnoreCase(agencyName, "املاک")) {
                        title = "املاک ";
                        agencyName = agencyName.replaceAll("املاک", "");
                        if (containsIgnoreCase(agencyName, "مشاور")) {
                            agencyName = agencyName.replaceAll("مشاور", "");
                            title = title + agencyName.trim();
                        } else {
                            title = title + agencyName.trim();
                        }
                        agencyName = title;
                    } else {
                        title = "املاک ";
                        title = title + agencyName;
                        agencyName = title;
                    }

                    // a title mentioning 2020 (Latin or Persian digits) is shown as " 2020 " only
                    boolean has2020 = agencyName.contains("2020");
                    boolean hasPersian2020 = agencyName.contains("۲۰۲۰");
                    sellerTitle.setText(has2020 | hasPersian2020 ? " 2020 " : agencyName);

                }

                if (!realEstateDataObject.isNull("RealEstateSlogan")) {
                    sellerDesc.setText(realEstateDataObject.getString("RealEstateSlogan"));
                }
                // When the logo key is present but null, the bundled default logo is shown. When
                // the key is absent, the avatar keeps whatever the layout set.
                if (realEstateDataObject.has("RealEstateLogo")) {
                    if (!realEstateDataObject.isNull("RealEstateLogo")) {
                        String sellerImage = realEstateDataObject.getString("RealEstateLogo");
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.ic_no_image);
                        options.error(R.drawable.ic_no_image);
                        // The server sends a relative path that is appended to IMAGE_BASE_URL. The
                        // placeholder shows while loading, and the error drawable shows if the
                        // load fails.
                        Glide.with(getApplicationContext())
                                .load(ApiConfig.IMAGE_BASE_URL + sellerImage)
                                .apply(options).into(sellerAvatar);
                    } else {
                        sellerAvatar.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.logo2020));
                    }
                }
                // Unlike the logo, a null or absent banner leaves the banner view unchanged.
                if (realEstateDataObject.has("RealEstateBanner")) {
                    if (!realEstateDataObject.isNull("RealEstateBanner")) {
                        String sellerImage = realEstateDataObject.getString("RealEstateBanner");
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.download);
                        options.error(R.drawable.ic_no_image);
                        Glide.with(getApplicationContext())
                                .load(ApiConfig.IMAGE_BASE_URL + sellerImage)
                                .apply(options).into(sellerBanner);
                    }
                }

            }
        }
    }

    /**
     * Info is page 0 and ads is page 1, so setCurrentItem(1) opens the screen on the ads tab.
     */
    private void setupViewPager(ViewPager viewPager) {
        FragmentPagerAdapterImpl adapter = new FragmentPagerAdapterImpl(getSupportFragmentManager());
        adapter.addFragment(infoFragment, "اطلاعات تماس");
        adapter.addFragment(adsFragment, "آگهی ها");
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        // A limit of 2 keeps both pages attached, so neither fragment's view is destroyed while
        // the other is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    /**
     * isStay "0" makes the main button finish the activity. Any other value, and the close button,
     * only dismiss the dialog.
     */
    private void showErrorDialog(String title, String content, String btName, String isStay) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update);
        // Back presses and outside taps cannot dismiss the dialog, so the user has to pick one of
        // its two buttons.
        dialog.setCancelable(false);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied and then given WRAP_CONTENT size. They are
        // written back after show(), so the dialog window takes that size.
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        ((TextView) dialog.findViewById(R.id.title)).setText(title);
        ((TextView) dialog.findViewById(R.id.dialogUp_content)).setText(content);
        ((AppCompatButton) dialog.findViewById(R.id.dialogUp_bt_download)).setText(btName);
        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.dialogUp_bt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStay.equals("0")) {
                    finish();
                }
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }

    private void showLoading() {
        noInternetLayout.setVisibility(View.VISIBLE);
        loadingImage.setVisibility(View.VISIBLE);
        noConnectionLayout.setVisibility(View.GONE);
    }

    /**
     * The request body is {"user_id": user_id}. A missing id (null) is sent as is, because nothing
     * here validates it.
     */
    public void fetchSellerInfo(final String user_id) {
        String    url = ApiConfig.SELLER_INFO_URL;


        try {
            requestBody = new JSONObject();
            requestBody.put("user_id", user_id);
            Log.d("api_GetSellerInfo", "jsonBody " + requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Request<JSONObject> jsObjRequests = new JsonObjectRequest(Request.Method.POST, url, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject responseAgent) {
                Log.d("responss___", "onResponsee:api_GetSellerInfo " + responseAgent);
                // The overlay is hidden on any successful reply, even one with no usable sections.
                noInternetLayout.setVisibility(View.GONE);
                try {
                    // Each section is parsed in its own try. A malformed header, info block or ads
                    // array therefore does not stop the remaining sections from being shown.
                    bindSellerData(responseAgent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!responseAgent.isNull("realestate_data")) {
                    try {
                        JSONObject realEstateDataObject = responseAgent.getJSONObject("realestate_data");
                        setInfoData(realEstateDataObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                if (!responseAgent.isNull("realestate_adv")) {
                    try {
                        final JSONArray advArray = responseAgent.getJSONArray("realestate_adv");
                        addAdvertisements(advArray);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("TAGss", "onErrorResponse: " + error);
                handleRequestError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // params.putAll(superHeaders) runs after Content-Type is set, so a header from
                // Volley with the same key would replace it.
                Map<String, String> superHeaders = super.getHeaders();
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json");
                Log.e("getHeaderss", "getHeaders: " + params);
                params.putAll(superHeaders);
                return params;
            }
        };

        // Adding request to request queue; one queue per screen, stopped in onDestroy
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
        // This tag must match the one in onDestroy's cancelAll, or pending requests would still
        // reach their callbacks after the activity is gone.
        jsObjRequests.setTag("SellerActivity");
        requestQueue.add(jsObjRequests);
    }

    /**
     * A null on either side is treated as an empty string, so a null or empty `what` always
     * matches. Both sides are lowercased with the default locale.
     */
    public boolean containsIgnoreCase(String src, String what) {
        src = src == null ? "" : src;
        what = what == null ? "" : what;
        return src.toLowerCase().contains(what.toLowerCase());
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_estate_agent);
        Bundle extras = getIntent().getExtras();

        // initViews must run first: the listener needs appBarLayout, and initNoConnectionView puts
        // up the loading overlay that the fetch later hides.
        initViews();
        initAppBarListener();
        initNoConnectionView();

        // An empty title stops the collapsing toolbar from showing a default title above the
        // seller header.
        collapsingToolbar.setTitle("");

        if (extras != null) {
            agentId = extras.getString("agentId");
            Log.e("TAG", "onCreate:  : _id:" + agentId);
            // Sent after the first layout, which creates both tabs' views that the answer fills.
            viewPager.post(() -> fetchSellerInfo(agentId));
        } else {
            // Without extras no request is sent, so the loading overlay stays up and only this
            // toast reports the problem.
            Toast.makeText(context,"دسته بندی دریافت نشد",Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue exists only after the first fetch, which is skipped when there were no extras.
        // Stopping the queue also ends its dispatcher threads.
        if (requestQueue != null) {
            requestQueue.cancelAll("SellerActivity");
            requestQueue.stop();
        }
    }

}
