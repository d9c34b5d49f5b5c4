/*
 * Runs the last step of a multi-step ad form: it rebuilds a JSON payload from values that earlier
 * steps saved in the "AdFragmentData" preferences, takes a phone number, and on submit either
 * opens login or uploads the ad with its images. refreshSubmitState runs when the view is created
 * and again when login returns; it reads the registration flag and calls buildAdJson, whose adJson
 * field is the payload that every later request carries. Submit picks a mode, 0 or 1 for a new ad
 * and 2 or 3 for an edit, and an edit with removed images first goes through sendDeletedImages.
 * Both upload outcomes end in onUploadFinished. On failure it sorts the error into a message and
 * posts a log report. On success it clears the saved form data and, two seconds later, returns a
 * result to its caller or opens the details screen.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;

import config.ApiConfig;

import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.Fragments.MyAds.MyAdsDetailsActivity;
import ir.a2020.amlak.Fragments.User.UserLogin.LoginActivity;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import java.io.File;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;


import network.ImageUploadRequest;
import network.VolleyHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import prefs.PrefsHelper;

import request.ReportLogRequest;

import app.util.AppUtils;
import app.util.JsonObjectRequest;

/**
 * A simple {@link Fragment} subclass.
 */

public class NewAd3Fragment extends Fragment {

    /**
     * Views bound by ButterKnife.bind in onCreateView. They stay null until that call, so no
     * method that touches them may run before the view exists.
     */
    @BindView(R.id.frg2_BtnSubmit)
    Button _BtnSubmit;
    @BindView(R.id.frg2_EditeTEmail)
    EditText _EditeTEmail;
    @BindView(R.id.frg2_EditeTPhone)
    EditText _EditeTPhone;
    @BindView(R.id.frg2_LblEmail)
    TextView _LblEmail;
    @BindView(R.id.frg2_LblPhone)
    TextView _LblPhone;
    /**
     * Spinner inside the loading overlay. It is made invisible once the overlay shows a final
     * success or error message, so the text stands alone.
     */
    @BindView(R.id.frg3_loading)
    ProgressBar frg3_loading;

    /**
     * Filled by buildAdJson from saved form values. These fields only hold values while the
     * payload is being built.
     */
    private String adTitle, adDescription, adScope;
    /**
     * adType and advertiserType come from label comparisons and are always 0 or 1. documentType is
     * only assigned when its key exists, so otherwise it keeps its last value, which starts at 0.
     * advertiseId is read only on the edit path and is passed as the ad ID for modes 2 and 3.
     */
    int adType, documentType, advertiserType,advertiseId;
    /**
     * Queue from the VolleyHelper instance, used only for the multipart upload. The delete and log
     * requests go through the AppController queue instead.
     */
    private RequestQueue requestQueue;
    /**
     * Overlay and its label are found in findLoadingViews and are not bound by ButterKnife. They
     * must be set before refreshSubmitState or any upload runs.
     */
    RelativeLayout loadingLayout;
    TextView loadingLabel;
    /**
     * Category-specific values. Checkbox booleans are stored through String.valueOf, so the
     * payload carries the strings "true" and "false" rather than JSON booleans.
     */
    private String isSuburb, houseArea,
            wantToExchange, numberOfRooms, numberOfFloors, numberOfUnits,
            isOfficialDocument, isEvacuating,
            skylightType, propertyCriterion;
    /**
     * Decides the success route in onUploadFinished: only "MyAdsDetailsActivity" returns a result
     * to the caller. Any other value, including this empty start value, opens the details screen.
     * Starting at "" keeps the equals call there from failing when nothing was read.
     */
    private String returnTarget="";
    /**
     * All three start false. isUserRegistered is reassigned by every refreshSubmitState call, and
     * isUploading is cleared in both upload callbacks.
     */
    private boolean isUploading,isUserRegistered, isSubmitClicked = false;
    /**
     * Replaced by hasImageGallery with the stored gallery list, or set to null when an upload goes
     * without images. It is passed to the multipart request together with a count that matches it.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private ImageUploadRequest multiRequest;

    /**
     * Category ID read from "_LinAdCategory". It picks the price handling and the switch branch in
     * buildAdJson, and its string cases are "1" to "11".
     */
    String adCategoryId;
    /**
     * doorType is always normalised to 0, 1, 3 or 2, where 2 replaces any other or missing saved
     * value.
     */
    int alleyWidth, propertyWidth,doorType,constructionYear;

    /**
     * advertiserId is only updated when "UserId" is saved. A null value given to org.json put
     * removes the key, so the payload then has no AdvertiserId.
     */
    private String advertiseCategoryId, advertiserId;
    /**
     * The ad payload. A fresh object is built on each buildAdJson call when a category is saved;
     * otherwise it stays null. Submit writes the phone number into it, so a saved category is a
     * precondition for submit.
     */
    private JSONObject adJson;
    public NewAd3Fragment() {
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_ad3, container, false);
        // Must come before anything that writes to the bound button, labels or phone field,
        // because refreshSubmitState below does exactly that.
        ButterKnife.bind(this, view);
        // Overlay lookups happen here because the overlay is not bound by ButterKnife.
        findLoadingViews(view);

        // The helper is created with the hosting activity first. Then the queue of the shared
        // instance is kept for the image upload.
        new VolleyHelper(getActivity());
        requestQueue = VolleyHelper.getInstance().getRequestQueue();
        // Builds the payload from what earlier steps saved and sets the button text from the login
        // state. For a registered user it also fills the phone field, which fires the phone
        // listener and writes that value back to preferences.
        refreshSubmitState();
        // The spinner is made visible now, but its overlay stays hidden until submit shows it.
        frg3_loading.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
        return view;
    }

    /**
     * Sends the IDs of images removed during an edit. Only on success does it go on to upload the
     * edited ad, mode 2 if a gallery remains and mode 3 if not. On failure the overlay is hidden and
     * the button enabled again, so the user can submit once more.
     */
    private void sendDeletedImages(JSONArray deletedImages) {
         // The POST body is the JSON array of removed image IDs. The success body is not
         // inspected: any success response moves on to the upload.
         JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                ApiConfig.DELETE_IMAGES_URL, deletedImages, new Response.Listener<JSONObject>() {
            @SuppressLint("NewApi")
            @Override
            public void onResponse(JSONObject response) {
                // hasImageGallery also reloads imageFiles from preferences, so the upload below
                // sends the current stored list.
                if (hasImageGallery()){
                    uploadAdWithImages(advertiseId, 2);

                }else {
                    // Cleared so the request receives no file list; uploadAdWithImages pairs this
                    // with a count of 0.
                    imageFiles = null;
                    uploadAdWithImages(advertiseId, 3);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responss__ErrorResponse",error+"_");
                Toast.makeText(getActivity(), "خطا در ارسال اطلاعات", Toast.LENGTH_SHORT).show();
                loadingLayout.setVisibility(View.GONE);
                _BtnSubmit.setEnabled(true);
            }
        }) {
        };
        // Queued through AppController with tag "1", a different queue from the requestQueue field
        // that the multipart upload uses.
        AppController.getInstance().addToRequestQueueWithTag(jsonObjReq, "1");
    }

    /**
     * mode 0 or 1 posts to the add URL, and 2 or 3 to the edit URL. For example, mode 0 with three
     * stored images sends count 3 to ADD_ADVERTISE_URL, while mode 3 sends count 0 and a null list
     * to EDIT_ADVERTISE_URL. New ads pass ID 0.
     */
    private void uploadAdWithImages(int advertiseId, int mode) {
        frg3_loading.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLabel.setText("در حال ارسال تصاویر");
        // RequestQueue.start in Volley stops any running dispatchers and starts fresh ones before
        // the request is added.
        requestQueue.start();
        // Calling hasImageGallery here reloads imageFiles, so the count and the list handed to the
        // request come from the same stored gallery.
        int count = hasImageGallery() ? imageFiles.size() : 0;
        String requestUrl = mode <= 1 ? ApiConfig.ADD_ADVERTISE_URL : ApiConfig.EDIT_ADVERTISE_URL;
        // The constructor takes the error listener first and the success listener second, followed
        // by files, count, ID, payload, mode and URL.
        multiRequest = new ImageUploadRequest(
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        isUploading = false;
                        _BtnSubmit.setEnabled(true);
                        loadingLabel.setText("خطا در ارسال اطلاعات");
                        frg3_loading.setVisibility(View.INVISIBLE);
                        // A two-second timer whose ticks do nothing. onFinish hides the overlay,
                        // so the error text stays visible for about two seconds.
                        new CountDownTimer(2000, 1000) {
                            public void onFinish() {
                                loadingLayout.setVisibility(View.GONE);
                            }

                            public void onTick(long millisUntilFinished) {
                                // millisUntilFinished    The amount of time until finished.
                            }
                        }.start();

                        // A null response sends onUploadFinished down its error branch. That
                        // branch replaces the label text with a more specific message while this
                        // timer is still running.
                        onUploadFinished(null, error,mode);
                    }
                },
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        isUploading = false;
                        onUploadFinished(response, null,mode);
                    }
                },
                imageFiles, count, advertiseId, adJson, mode, requestUrl);
        multiRequest.setTag("MultiRequest");
        // 60-second timeout, zero retries and backoff multiplier 1. A multipart upload therefore
        // gets a single attempt, so a slow server is never sent the whole body twice.
        multiRequest.setRetryPolicy(new DefaultRetryPolicy(60000, 0, 1));

        requestQueue.add(multiRequest);

    }

    /**
     * Each edit of the email field is saved under "_EditeTEmail". This class never adds the email
     * to adJson.
     */
    @OnTextChanged(value = R.id.frg2_EditeTEmail, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterEmailTextChanged(Editable editable) {
        PrefsHelper.getInstance("AdFragmentData").putString("_EditeTEmail", editable.toString());
    }
    /**
     * The local adJson hides the payload field, so building a report leaves the ad payload
     * untouched. The payload is instead passed in as text inside fullMessage.
     */
    private void sendErrorLog(String shortMessage, String fullMessage) {
        JSONObject adJson = new JSONObject();
        try {
            adJson.put("LogLevelId", "0001");
            adJson.put("ShortMessage", shortMessage);
            adJson.put("FullMessage", fullMessage);
            adJson.put("PageUrl", "AdvertiserId");
            adJson.put("UserId", "7");
            Log.e("Response", "api_reportLogsss: "+adJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Posts the report and only shows a toast for either outcome. No retry and no effect on
        // the upload state.
        ReportLogRequest jsonObjReq = new ReportLogRequest(Request.Method.POST,
                ApiConfig.REPORT_LOG_URL, adJson, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Toast.makeText(getActivity(), "گزارش خطا ارسال شد", Toast.LENGTH_SHORT).show();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getActivity(), "گزارش خطا ارسال نشد", Toast.LENGTH_SHORT).show();

                VolleyLog.e("error", "api_reportLogerror_: " + error.getMessage());
            }
        }) {
        };

        AppController.getInstance().addToRequestQueueWithTag(jsonObjReq, "1");

    }


    /**
     * A null response selects the error path. error must then be non-null, because its message is
     * read at once. mode is only used on success, to decide whether local image files are removed.
     */
    void onUploadFinished(Object response, VolleyError error, int mode) {
        if (response == null) {
            VolleyLog.e("error","ErrorBookMark: " + error.getMessage());
            // Sets a classified label and sends a log report first. When the server returned a
            // body, the next lines replace that label with the raw body and message.
            handleUploadError(error,"0");
            NetworkResponse networkResponse = error.networkResponse;
            if(networkResponse != null){
                // Decoded with the platform default charset, which is UTF-8 on Android.
                String body = new String(networkResponse.data);
                Log.d("er000: ", "onErrorResponse: " + body);
                loadingLabel.setText("خطا در ارسال اطلاعات0 \n " + body+"\n "+error.getMessage());

            }

        } else {

            // Saved form data is cleared only after success. A failed upload keeps it, so the user
            // can submit again with the same values.
            PrefsHelper.getInstance("AdFragmentData").clear();
            // Modes 0 and 2 are the uploads that had a gallery. Only then are the files in the
            // local images folder removed.
            if (mode == 0 | mode == 2) {
                File imagesDir = new File(Environment.getExternalStorageDirectory() + "/Amlak2020/Images");

                if (imagesDir.isDirectory()) {
                    String[] children = imagesDir.list();
                    // File.list returns null when the path cannot be read. Each child is deleted,
                    // and a failed delete, such as a non-empty subfolder, is ignored.
                    if (children != null){
                        for (int i = 0; i < children.length; i++) {
                            new File(imagesDir, children[i]).delete();
                        }
                    }
                }
            }

            loadingLabel.setText("آگهی با موفقیت ثبت شد.");
            frg3_loading.setVisibility(View.INVISIBLE);
            // Waits two seconds so the success message can be read before this screen closes.
            new CountDownTimer(2000, 1000) {
                public void onFinish() {
                    // Opened from the details screen: the result goes back through setResult with
                    // the response text. Otherwise the details screen is started with the same
                    // response text.
                    if (returnTarget.equals("MyAdsDetailsActivity")) {
                        Intent intent = new Intent();
                        intent.putExtra("resultMyAdsDetails", "edite");
                        intent.putExtra("passFrom", "AddNevAdvertise");
                        intent.putExtra("getResponseAdData", String.valueOf(response));
                        getActivity().setResult(Activity.RESULT_OK, intent);
                    } else {
                        Intent intent = new Intent(getActivity(), MyAdsDetailsActivity.class);
                        intent.putExtra("passFrom", "AddNevAdvertise");
                        intent.putExtra("getResponseAdData", String.valueOf(response));
                        startActivity(intent);

                    }
                    // Static flag raised on both routes before the hosting activity is finished.
                    HomeActivity.resetMyAds = true;
                    getActivity().finish();
                }

                public void onTick(long millisUntilFinished) {
                    // millisUntilFinished    The amount of time until finished.
                }
            }.start();
        }

    }


    /**
     * Returns true only when "IsuploadFile" exists and is true and "ImageGallery" exists. Then
     * imageFiles is replaced with the stored list. For example, "IsuploadFile" true with no
     * gallery saved returns false, and a false result leaves imageFiles as it was.
     */
    private boolean hasImageGallery() {

        if (PrefsHelper.getInstance("AdFragmentData").contains("IsuploadFile")) {
            if (PrefsHelper.getInstance("AdFragmentData").getBoolean("IsuploadFile")) {
                if (PrefsHelper.getInstance("AdFragmentData").contains("ImageGallery")) {
                    imageFiles = (ArrayList) PrefsHelper.getInstance("AdFragmentData").getObject("ImageGallery", Object.class);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Picks one user message and one report text; the first matching test wins. Volley's
     * NoConnectionError extends NetworkError, so no-connection errors take the first branch. The
     * second branch is then reached through a ConnectException cause. Every case ends in
     * sendErrorLog.
     */
    private void handleUploadError(VolleyError error, String apiError0) {
        String errorBody ="";
        // Reads the response body only when both the error and its response exist, and decodes it
        // as UTF-8 for the report.
        NetworkResponse storedNetworkResponse = error != null ? error.networkResponse : null;
        if (error != null && storedNetworkResponse != null && storedNetworkResponse.data != null) {
            errorBody = new String(storedNetworkResponse.data, StandardCharsets.UTF_8);
        }

        // Default report text. The MalformedURLException and OutOfMemoryError branches leave
        // either the report or the label as it was.
        String reportMessage = "خطایی رخ داده است مجدد تلاش کنید3";

        // Stays "_" unless the server-error branch below fills it with the parsed JSON body or the
        // error message.
        String errorInfo = "_";
        if (error instanceof NetworkError) {
            // A network error while a connection is active or connecting means the server could
            // not be reached. With no active network it is reported as no internet.
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = null;
            if (connectivityManager != null) {
                networkInfo = connectivityManager.getActiveNetworkInfo();
            }
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                loadingLabel.setText("عدم دسترسی به سرور، بعدا تلاش کنید");
                reportMessage = "عدم دسترسی به سرور، بعدا تلاش کنید0";
            } else {
                loadingLabel.setText("اینترنت در دسترس نمی باشد ");
                reportMessage = "اینترنت در دسترس نمی باشد0";
            }
        } else if (error instanceof NoConnectionError || (error.getCause() instanceof ConnectException)) {
            Toast.makeText(getActivity(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
            loadingLabel.setText("خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...");
            reportMessage = "اینترنت در دسترس نمی باشد2";

        } else if (error.getCause() instanceof MalformedURLException) {
            loadingLabel.setText("خطایی رخ داده است مجدد تلاش کنید3");
        } else if (error instanceof ParseError || (error.getCause() instanceof IllegalStateException)
                || (error.getCause() instanceof JSONException)
                || (error.getCause() instanceof XmlPullParserException)) {

            Toast.makeText(getActivity(), "خطا در پردازش داده ها، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
            loadingLabel.setText("خطا در پردازش داده ها، لطفا مجددا تلاش کنید...");
            reportMessage = " ParseError +IllegalStateException+JSONException+XmlPullParserException خطا در ارسال درخواست رخ داده است، مجدد تلاش کنید.4";
        } else if (error.getCause() instanceof OutOfMemoryError) {

            // Only the report text changes here. The label keeps the generic error text that the
            // upload error listener already set.
            reportMessage = "Out Of Memory Error..5 OutOfMemoryError";
        } else if (error instanceof AuthFailureError) {
            Toast.makeText(getActivity(), "خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...", Toast.LENGTH_SHORT).show();
            loadingLabel.setText("خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...");
            reportMessage = "server couldn't find the authenticated request.6 ";
        } else if (error instanceof ServerError || (error.getCause() instanceof ServerError)) {

            Toast.makeText(getActivity(), "خطا در ارسال جزئیات آگهی به سرور...", Toast.LENGTH_SHORT).show();
            loadingLabel.setText("خطا در ارسال جزئیات آگهی به سرور...");
            byte[] htmlBodyBytes;
            try {
                // The server body is expected to be JSON. If parsing fails, the label falls back
                // to the error message and errorInfo records that the object was missing.
                htmlBodyBytes = error.networkResponse.data;
                JSONObject obj = new JSONObject(new String(htmlBodyBytes));
                loadingLabel.setText("خطا در ارسال اطلاعات 1\n " + obj+ "\n " + error.getMessage());

                errorInfo = "object: " + obj;

            } catch (JSONException e) {
                loadingLabel.setText(" خطا در ارسال اطلاعات 2" + error.getMessage());
                errorInfo = "object:null: " + error.getMessage();
                e.printStackTrace();
            }
            reportMessage = "خطا در ارسال جزئیات آگهی به سرور... ";
        } else if (error instanceof TimeoutError || (error.getCause() instanceof SocketTimeoutException)) {

            Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
            loadingLabel.setText("خطا در اتصال به سرور، لطفا مجددا تلاش کنید...");
            reportMessage = "خطایی رخ داده است، مجددا تلاش کنید.8 TimeoutError";
        }
        else if((error.getCause() instanceof SocketException)){

            Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
            loadingLabel.setText("خطا در اتصال به سرور، لطفا مجددا تلاش کنید...");
            reportMessage = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f.8 TimeoutError";
        }
        else {
            loadingLabel.setText("خطایی رخ داده است، لطفا مجددا تلاش کنید");
            reportMessage = "\u062e\u0637\u0627\u06cc\u06cc \u0631\u062e \u062f\u0627\u062f\u0647 \u0627\u0633\u062a\u060c \u0644\u0637\u0641\u0627 \u0645\u062c\u062f\u062f\u0627 \u062a\u0644\u0627\u0634 \u06a9\u0646\u06cc\u062f9";
        }
        // The full message joins errorInfo, the error message, the decoded body, today's date, the
        // error and the whole ad payload. The server can then see exactly what was sent.
        sendErrorLog(reportMessage, " eroorInfo: " + errorInfo + " //////--error.getMessage(): " +  error.getMessage()+"/////--errorBody: " + errorBody+
        " ////--Time: " + AppUtils.getTodayDate() + " ////--error: " + error+" /////////---AllDataSentToServer:: " + adJson);
    }

    /**
     * Saves the phone text under "_EditeTPhone" on every change, including the change made when
     * refreshSubmitState fills the field with the stored user name.
     */
    @OnTextChanged(value = R.id.frg2_EditeTPhone, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void afterPhoneTextChanged(Editable editable) {
        PrefsHelper.getInstance("AdFragmentData").putString("_EditeTPhone", editable.toString());
    }

    /**
     * 1001 is the login request sent from the submit handler. After login the registration state
     * and the payload are rebuilt and the button is enabled again, so the next submit can go ahead.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so a cancelled login also reloads the state. If the user is
        // still unregistered, the next submit opens login again.
        if(requestCode == 1001){
            refreshSubmitState();
            _BtnSubmit.setEnabled(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The button stays disabled for the whole upload. It is enabled again on an empty phone, a JSON
     * put failure, a missing open-source key or a failed request. The unregistered path leaves it
     * disabled until the login returns.
     */
    @OnClick(R.id.frg2_BtnSubmit)
    void onClickfrg2_BtnSubmit() {

        isSubmitClicked = true;
        // Disabled at once so a second tap cannot start a second upload while the first is in
        // flight.
        _BtnSubmit.setEnabled(false);

        boolean isPhoneValid = true;


        _LblEmail.setVisibility(View.GONE);
        _LblPhone.setVisibility(View.GONE);

        // Only an empty field is rejected. Any other text, whitespace included, is accepted as the
        // phone number.
        if (_EditeTPhone.getText().toString().equals("")) {
            _LblPhone.setVisibility(View.VISIBLE);
            isPhoneValid = false;
            _BtnSubmit.setEnabled(true);

        }else {
            try {
                // Written into the payload built earlier, so the field value overrides anything
                // buildAdJson put under this key.
                adJson.put("AdvertiserPhoneNumber", _EditeTPhone.getText().toString());
            } catch (JSONException e) {
                _BtnSubmit.setEnabled(true);
                e.printStackTrace();
            }
        }

        if (isPhoneValid) {
            if (!isUserRegistered) {
                // Request code 1001 is the value that onActivityResult checks. The button stays
                // disabled until that result arrives.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 1001);
            } else {
                frg3_loading.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingLabel.setText("در حال ارسال اطلاعات آگهی...");
                // The origin saved under "OpenAddAdvers" decides a new ad versus an edit. Any
                // value other than the two handled here sends nothing.
                if (PrefsHelper.getInstance("OpenActivity").contains("OpenAddAdvers")) {
                    String openedFrom = PrefsHelper.getInstance("OpenActivity").getString("OpenAddAdvers");
                    if (openedFrom.equals("HomeActivity")) {

                        // Cleared first so a list left from an earlier call is not sent. If no
                        // gallery is stored, it stays null for mode 1.
                        imageFiles = null;
                        if (hasImageGallery()) {
                            // New ads use ID 0: mode 0 sends the gallery and mode 1 sends no
                            // files.
                            uploadAdWithImages(0, 0);
                        } else {
                            uploadAdWithImages(0, 1);
                        }

                    } else if (openedFrom.equals("MyAdsDetailsActivity")) {
                        // Set here as well as in readReturnTarget, so the success route always
                        // returns a result to the details screen after an edit.
                        returnTarget = "MyAdsDetailsActivity";

                        // An edit needs the saved ad ID. Without it this branch sends nothing.
                        if (PrefsHelper.getInstance("AdFragmentData").contains("_Advertiseid")) {
                            advertiseId = PrefsHelper.getInstance("AdFragmentData").getInt("_Advertiseid");
                            // The presence of "DeletedImage" triggers the delete call, but the IDs
                            // are read from "DeletedImageJsonArray". If that text does not parse,
                            // the empty array made just above is sent.
                            if (PrefsHelper.getInstance("AdFragmentData").contains("DeletedImage")) {

                                JSONArray deletedImages= new JSONArray();
                                try {
                                    deletedImages = new JSONArray(PrefsHelper.getInstance("AdFragmentData")
                                            .getString("DeletedImageJsonArray"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // The delete request runs first, and the edit upload only starts
                                // from its success callback. The server therefore removes old
                                // images before the edited ad arrives.
                                sendDeletedImages(deletedImages);
                            }else {
                                if (hasImageGallery()){
                                    uploadAdWithImages(advertiseId, 2);

                                }else {
                                    imageFiles = null;
                                    uploadAdWithImages(advertiseId, 3);
                                }

                            }
                        }


                    }

                }else {
                    // No saved origin: the button is enabled again so the user can retry.
                    _BtnSubmit.setEnabled(true);
                }
            }
        }
    }





    private void refreshSubmitState() {

        // Reads the origin first, so the success route is known before any upload can finish.
        readReturnTarget();
        _LblEmail.setVisibility(View.GONE);
        _LblPhone.setVisibility(View.GONE);

        // A missing flag counts as unregistered. The submit button then shows the text for sending
        // a confirmation code, and submit goes to login.
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserIsRegister")) {
            isUserRegistered = PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRegister");
            if (isUserRegistered) {
                _BtnSubmit.setText("تأیید");
                // A registered user's stored user name fills the phone field. The phone listener
                // then saves it as the phone value.
                _EditeTPhone.setText(PrefsHelper.getInstance("PowerPUserData").getString("UserUserName"));
            } else _BtnSubmit.setText("\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0628\u0647 \u0634\u0645\u0627\u0631\u06c0 \u0645\u0648\u0628\u0627\u06cc\u0644");

        } else {
            isUserRegistered = false;
            _BtnSubmit.setText("\u0627\u0631\u0633\u0627\u0644 \u06a9\u062f \u062a\u0623\u06cc\u06cc\u062f \u0628\u0647 \u0634\u0645\u0627\u0631\u06c0 \u0645\u0648\u0628\u0627\u06cc\u0644");
        }
        // Rebuilt last on every call, so after login the payload carries the newly saved "UserId".
        buildAdJson();
    }

    private void buildAdJson(){
        // Nothing is built without a saved category, so adJson keeps its previous value, which
        // starts as null.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory")) {
            adCategoryId = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdCategory");

            if (PrefsHelper.getInstance("PowerPUserData").contains("UserId")) {
                advertiserId = PrefsHelper.getInstance("PowerPUserData").getString("UserId");
            }

            advertiseCategoryId = adCategoryId;

            adTitle = PrefsHelper.getInstance("AdFragmentData").getString("_ETextTitle");
            adDescription = PrefsHelper.getInstance("AdFragmentData").getString("_ETextDescription");
            // Each label is compared with one fixed label. A match gives 0 and any other saved
            // text gives 1.
            adType = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdType").equals("درخواستی") ? 0 : 1;
            adScope = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdScope");
            advertiserType = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdvertiser").equals("شخصی") ? 0 : 1;
            // Only read when the key exists. Otherwise documentType keeps its last value, which is
            // 0 on first use.
            if (PrefsHelper.getInstance("AdFragmentData").contains("_LinOoghafi")){
                documentType = PrefsHelper.getInstance("AdFragmentData").getString("_LinOoghafi").equals("ملکی") ? 0 : 1;
            }
            isSuburb = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckInSuburb"));
            houseArea = PrefsHelper.getInstance("AdFragmentData").getString("_RelHouseArea");

            Long price = 0L;
            wantToExchange = "false" ;
            // Categories 7 to 11 get no sale price and no exchange flag: Price stays 0 and
            // WantToExchange is "false". Those categories send mortgage and rent values below.
            if (!adCategoryId.equals("7") && !adCategoryId.equals("8")
                    && !adCategoryId.equals("9") && !adCategoryId.equals("10")
                    && !adCategoryId.equals("11")){
                // Read as a long and sent as a JSON number. The mortgage and rent values of
                // categories 7 to 11 are sent as strings.
                price = PrefsHelper.getInstance("AdFragmentData").getLong("_RelPrice") ;
                wantToExchange = String.valueOf(PrefsHelper.getInstance("AdFragmentData")
                        .getBoolean("_CheckSwap")) ;
            }

            // A new object on each call drops category fields from an earlier build, so switching
            // category leaves no stray keys.
            adJson = new JSONObject();
            try {
                // org.json removes the key when the value is null. An advertiserId that was never
                // saved simply leaves this key out.
                adJson.put("AdvertiserId", advertiserId);

                adJson.put("AdvertiseCategoryId", advertiseCategoryId);
                adJson.put("AdvertiseTitle", adTitle);
                adJson.put("AdvertiseDescription", adDescription);
                adJson.put("AdvertiseType", adType);
                adJson.put("AdvertiseLimitedArea", adScope);
                adJson.put("AdvertiserType", advertiserType);
                adJson.put("DocumentType", documentType);
                adJson.put("IsSuburb", isSuburb);
                adJson.put("AreaSize", houseArea);
                adJson.put("Price", price);
                adJson.put("WantToExchange", wantToExchange);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Each category adds its own fields on top of the common ones. An unknown ID adds
            // nothing.
            switch (adCategoryId) {
                // Building land with rooms and floors. The widths must be saved as integer text,
                // because Integer.parseInt runs outside the try and only JSONException is caught
                // there.
                case "1":
                    skylightType = PrefsHelper.getInstance("AdFragmentData"). getString("_LblRoofLight");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    alleyWidth = Integer.parseInt(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthAlley"));
                    propertyWidth = Integer.parseInt(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthEstate"));
                    propertyCriterion = PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate");
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        // Keeps 0, 1 and 3 and maps anything else to 2. For example, a saved 5
                        // becomes 2, a saved 3 stays 3, and no saved value also gives 2.
                        doorType= savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2;
                    } else {doorType= 2;}

                    try {
                        adJson.put("SkylightType", skylightType);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("AlleyWidth", alleyWidth);
                        adJson.put("PropertyWidth", propertyWidth);
                        adJson.put("PropertyCriterion", propertyCriterion);
                        adJson.put("DoorType", doorType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Like case 1 but with a unit count and no width or criterion fields.
                case "2":
                    skylightType = PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight");
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    numberOfUnits = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        doorType = savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2 ;
                    }else {
                        doorType= 2;
                    }

                    try {
                        adJson.put("SkylightType", skylightType);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("NumberOfUnits", numberOfUnits);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("DoorType", doorType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 2's fields plus IsOfficialDocument, sent as the string "true" or "false".
                case "3":
                    skylightType = PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight");
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    numberOfUnits = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    isOfficialDocument = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckOfficeDocuments"));
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        doorType = savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2 ;
                    }else {
                        doorType= 2;
                    }

                    try {
                        adJson.put("SkylightType", skylightType);
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("NumberOfUnits", numberOfUnits);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("IsOfficialDocument", isOfficialDocument);
                        adJson.put("DoorType", doorType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
                // No door type is read or sent here, so the payload has no DoorType key for this
                // category.
                case "4":
                    skylightType = PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight");
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));

                    try {
                        adJson.put("SkylightType", skylightType);
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("Evacuating", isEvacuating);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Puts the same key set as case 1, in a different order, and needs the same
                // integer text for both widths.
                case "5":
                    skylightType = PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight");
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        doorType = savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2 ;
                    }else {
                        doorType= 2;
                    }

                    alleyWidth = Integer.parseInt(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthAlley"));
                    propertyWidth = Integer.parseInt(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthEstate"));
                    propertyCriterion = PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate");

                    try {
                        adJson.put("SkylightType", skylightType);
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("DoorType", doorType);
                        adJson.put("AlleyWidth", alleyWidth);
                        adJson.put("PropertyWidth", propertyWidth);
                        adJson.put("PropertyCriterion", propertyCriterion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Only the two widths and the criterion are added on top of the common fields: no
                // rooms, year or door type.
                case "6":
                    alleyWidth = Integer.parseInt(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthAlley"));
                    propertyWidth = Integer.parseInt(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthEstate"));
                    propertyCriterion = PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate");

                    try {
                        adJson.put("AlleyWidth", alleyWidth);
                        adJson.put("PropertyWidth", propertyWidth);
                        adJson.put("PropertyCriterion", propertyCriterion);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // The first rent category. An empty deposit or rent becomes "0", so "" is sent as
                // "0" and "500" stays "500".
                case "7":
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    String relDeposit = PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                    relDeposit = relDeposit.equals("") ? "0" : relDeposit;
                    String    relRentAmount = PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                    relRentAmount = relRentAmount.equals("") ? "0" : relRentAmount;
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        doorType = savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2 ;
                    }else {
                        doorType= 2;
                    }

                    try {
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("MortgagePrice", relDeposit);
                        adJson.put("RentPrice", relRentAmount);
                        adJson.put("DoorType", doorType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Case 7's rent handling plus skylight, floors, units and evacuation.
                case "8":
                    skylightType = PrefsHelper.getInstance("AdFragmentData").getString("_LblRoofLight");
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    numberOfUnits = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    String  relDeposit_ = PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                    relDeposit_ = relDeposit_.equals("") ? "0" : relDeposit_;
                    String    relRentAmount_ = PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                    relRentAmount_ = relRentAmount_.equals("") ? "0" : relRentAmount_;
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        doorType = savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2 ;
                    }else {
                        doorType= 2;
                    }

                    try {
                        adJson.put("SkylightType", skylightType);
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("NumberOfUnits", numberOfUnits);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("MortgagePrice", relDeposit_);
                        adJson.put("RentPrice", relRentAmount_);
                        adJson.put("DoorType", doorType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Rent values without a door type, so DoorType is absent for this category.
                case "9":
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    String     relDeposit_1 = PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                    relDeposit_1 = relDeposit_1.equals("") ? "0" : relDeposit_1;
                    String     relRentAmount_1 = PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                    relRentAmount_1= relRentAmount_1.equals("") ? "0" : relRentAmount_1;

                    try {
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("MortgagePrice", relDeposit_1);
                        adJson.put("RentPrice", relRentAmount_1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Same rent handling as case 9, with DoorType normalised as in the other cases.
                case "10":
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    String     relDeposit_2 = PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                    relDeposit_2 = relDeposit_2.equals("") ? "0" : relDeposit_2;
                    String     relRentAmount_2 = PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                    relRentAmount_2 = relRentAmount_2.equals("") ? "0" : relRentAmount_2;
                    if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
                        int savedDoorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
                        doorType= savedDoorType == 1 || savedDoorType == 0 || savedDoorType == 3 ? savedDoorType : 2;
                    } else {doorType= 2;}


                    try {
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("MortgagePrice", relDeposit_2);
                        adJson.put("RentPrice", relRentAmount_2);
                        adJson.put("DoorType", doorType);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                // Adds units and IsOfficialDocument, but no door type.
                case "11":
                    constructionYear = PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction");
                    numberOfRooms = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                    numberOfFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    numberOfUnits = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit");
                    isEvacuating = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
                    isOfficialDocument = String.valueOf(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckOfficeDocuments"));
                    String     relDeposit_3 = PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                    relDeposit_3 = relDeposit_3.equals("") ? "0" : relDeposit_3;
                    String     relRentAmount_3 = PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                    relRentAmount_3 = relRentAmount_3.equals("") ? "0" : relRentAmount_3;

                    try {
                        adJson.put("ConstructionYear", constructionYear);
                        adJson.put("NumberOfRooms", numberOfRooms);
                        adJson.put("NumberOfFloor", numberOfFloors);
                        adJson.put("NumberOfUnits", numberOfUnits);
                        adJson.put("Evacuating", isEvacuating);
                        adJson.put("IsOfficialDocument", isOfficialDocument);
                        adJson.put("MortgagePrice", relDeposit_3);
                        adJson.put("RentPrice", relRentAmount_3);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;

            }

        }

    }


    /**
     * Only the two known origins change returnTarget. A missing key or any other value leaves the
     * previous target in place.
     */
    private void readReturnTarget(){
        if (PrefsHelper.getInstance("OpenActivity").contains("OpenAddAdvers")) {
            String openedFrom = PrefsHelper.getInstance("OpenActivity").getString("OpenAddAdvers");
            if (openedFrom.equals("HomeActivity")) {
                returnTarget = "HomeActivity";
            } else if (openedFrom.equals("MyAdsDetailsActivity")) {
                returnTarget = "MyAdsDetailsActivity";
            }

        }
    }

    /**
     * Both views come from the inflated layout. Without this call the overlay and its label stay
     * null and every status update would fail.
     */
    private void findLoadingViews(View view) {
        loadingLayout = view.findViewById(R.id.frg3_RelLoadingA);
        loadingLabel = view.findViewById(R.id.frg3_textLblLoading);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
