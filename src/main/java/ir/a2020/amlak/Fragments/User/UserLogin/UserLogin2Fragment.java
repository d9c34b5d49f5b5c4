/*
 * Runs the second login step: it asks the server to text a verification code to the mobile number
 * saved by the earlier step, then sends that code back to either a register or a login endpoint.
 * onCreateView reads the mode from the hosting LoginActivity and the staged user data from the
 * "PowerPUserData" preferences, then calls sendSmsCode. A successful SMS request starts
 * countDownTimer, which drives the status label. The code reaches registerUser or loginUser
 * through the Next button, the text watcher, or an incoming SMS via SmsReceiver. On success either
 * method writes the user and token preferences, updates the opening screen, and finishes the
 * activity with RESULT_OK.
 */
package ir.a2020.amlak.Fragments.User.UserLogin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callbacks.SmsCallback;

import co.ronash.pushe.Pushe;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;

import config.ApiConfig;

import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.Fragments.MyAds.MyAdsFragment;
import ir.a2020.amlak.Fragments.User.UserFragment;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SmsReceiver;

import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import prefs.PrefsHelper;

import app.util.AppUtils;

public class UserLogin2Fragment extends Fragment {

    /**
     * Either "Register" or "Login", copied from LoginActivity.loginMode in onCreateView; it stays
     * "" for any other value, and every submit then takes the loginUser branch.
     */
    String mode = "";
    /**
     * Set once, when the fragment instance is created, so it is read before onCreateView runs.
     */
    String deviceId = AppUtils.getAndroidId(AppController.getInstance());
    String deviceType = AppUtils.getDeviceName();
    /**
     * Replaced in onCreateView by the push library's id, or by "not found" if that lookup throws;
     * sent only as PushId in registerUser.
     */
    String pushId = "";
    /**
     * Static, so the last split SMS body is shared by every instance of this fragment.
     */
    static String[] smsParts;
    /**
     * When false, onTick stops writing the countdown, so a status text set during a check stays
     * visible; onClickBtnRefreshCode sets it back to true.
     */
    boolean updateTimerLabel = true;
    @BindView(R.id._EditeResponseCode)
    EditText _EditeResponseCode;
    @BindView(R.id._BtnNext)
    Button _BtnNext;
    @BindView(R.id._LblTimer)
    TextView _LblTimer;
    @BindView(R.id._LblInfo)
    TextView _LblInfo;
    @BindView(R.id._BtnRefreshCode)
    Button _BtnRefreshCode;
    /**
     * Static, so the value set in onCreateView is shared across instances; it also decides the
     * topic subscription in both success handlers.
     */
    static boolean isRealEstateAgent;
    String phoneNumber;
    String fullName;
    String birthDate;
    String refCode;
    String agencyName;
    String agencyCode;
    /**
     * Kept only for the debug log in showReceivedCode; requests use phoneNumber, which holds the
     * same preference value.
     */
    String savedMobile;

    public UserLogin2Fragment() {
        // Required empty public constructor
    }
    /**
     * Called by the SmsReceiver listener registered in onCreateView. It puts the code from the
     * message into the input field and shows a checking status instead of the countdown.
     */
    @SuppressLint("SetTextI18n")
    public void showReceivedCode(String bodyMessage) {
        // The code is taken as the text after the first ':' and trimmed, e.g. a body "code: 12345"
        // gives "12345". The body must contain a ':' or reading smsParts[1] throws.
        smsParts = bodyMessage.split(":");
        Log.d("UserLogin2Fragments", savedMobile + " getmobile");
        // Stops the timer from overwriting the checking text set on the next lines.
        updateTimerLabel = false;
        _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextTitle));
        _LblTimer.setText("درحال بررسی کد " + smsParts[1].trim() + "  " + "لطفا منتظر بمانید");
        // Putting the code in the field is how an SMS leads to a submit: the text watcher added in
        // onCreateView acts on field changes and submits once the length reaches 5.
        _EditeResponseCode.setText(smsParts[1].trim());
        AppUtils.hideKeyboard(getActivity());
    }

    /**
     * Binds the views, resolves the mode and the staged user data, requests the SMS, and adds the
     * auto-submit watcher. LoginActivity.loginMode must already be set, because the cast and
     * equals calls run on each creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_user_login2, container, false);
        // Bind the view to butterKnife
        ButterKnife.bind(this, rootView);
        // ADJUST_RESIZE lets the layout shrink above the keyboard. The keyboard is then toggled
        // open explicitly further down, after the code field takes focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Any exception from the push id lookup is caught, and "not found" is sent instead, so
        // registration can still go ahead.
        try {
            pushId = Pushe.getBrimevioId(getActivity());
        } catch (Exception ex) {
            pushId = "not found";
        }
        // The listener keeps a reference to this fragment instance. A new instance created later
        // replaces it by calling setListener again.
        SmsReceiver.setListener(new SmsCallback() {
            @Override
            public void onSmsReceived(String smsBody) {
                showReceivedCode(smsBody);
            }
        });
        // Any mode other than these two leaves mode as "", so no SMS is requested below and later
        // submits take the login path.
        if (((LoginActivity) getActivity()).loginMode.equals("Register")) {
            mode = "Register";
        } else if (((LoginActivity) getActivity()).loginMode.equals("Login")) {
            mode = "Login";
        }
        prepareLayout();
        // With no saved mobile number, no SMS is requested and phoneNumber stays null.
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserMobile")) {
            phoneNumber = PrefsHelper.getInstance("PowerPUserData").getString("UserMobile");
            savedMobile = PrefsHelper.getInstance("PowerPUserData").getString("UserMobile");
            // Register mode loads the profile fields saved by the previous step. They are sent
            // as-is by registerUser when the code is submitted.
            if (mode.equals("Register")) {
                fullName = PrefsHelper.getInstance("PowerPUserData").getString("UserName");
                birthDate = PrefsHelper.getInstance("PowerPUserData").getString("UserBDate");
                refCode = PrefsHelper.getInstance("PowerPUserData").getString("UserRefCode");
                isRealEstateAgent = PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRealEstateAgent");
                agencyName = PrefsHelper.getInstance("PowerPUserData").getString("UserRealEstateAgentName");
                agencyCode = PrefsHelper.getInstance("PowerPUserData").getString("UserRealEstateAgentcode");
                // The second argument is ignored by sendSmsCode; only the phone number goes into
                // the request body.
                sendSmsCode(phoneNumber, "");
            } else if (mode.equals("Login")) {
                fullName = "";
                birthDate = "";
                refCode = "";
                isRealEstateAgent = false;
                agencyName = "";
                agencyCode = "";
                sendSmsCode(phoneNumber, "");
            }
        }
        // Focus plus a forced keyboard toggle lets the user type the code straight away, even with
        // the ALWAYS_HIDDEN input mode set above.
        _EditeResponseCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        // Submits automatically once a five-digit code has been entered
        _EditeResponseCode.addTextChangedListener(new AppUtils.TextWatcherAdapter<EditText>(_EditeResponseCode) {
            @Override
            public void onEditableChanged(
                    EditText editText, Editable text) {
                // The watcher acts only at exactly five characters, so a shorter code needs the
                // Next button and a longer one is never auto-submitted.
                if (editText.getText().length() == 5) {
                    _BtnNext.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.item_click_scale));
                    String code = _EditeResponseCode.getText().toString();
                    if (!code.equals("")) {
                        // This mirrors onClickBtnVerefy; both paths must send the same arguments
                        // to registerUser or loginUser.
                        updateTimerLabel = false;
                        _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextTitle));
                        _LblTimer.setText("درحال بررسی اطلاعات...");
                        // Any mode other than "Register" logs in, including the "" left by an
                        // unknown loginMode.
                        if (mode.equals("Register")) {
                            registerUser(
                                    phoneNumber, deviceId, deviceType, pushId, fullName,
                                    birthDate, refCode, isRealEstateAgent, agencyName,
                                    agencyCode, code
                            );
                        } else {
                            loginUser(
                                    phoneNumber, code
                            );
                        }
                    } else {
                        Toast.makeText(getActivity(), "کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return rootView;
    }

    private void prepareLayout() {

    }

    /**
     * POSTs {"mobile": phoneNumber} to ApiConfig.sendSmsUrl through the shared Volley queue. A
     * "done" reply enables Next and starts an 86-second countdown. Any error shows the refresh
     * button and disables Next. Calling it again starts a new timer in countDownTimer.
     */
    private void sendSmsCode(final String phoneNumber, String verCode) {
        String url = ApiConfig.sendSmsUrl;
        JSONObject jsonBody = new JSONObject();
        try {
            // If put fails, the exception is only printed and the request is still sent, with
            // whatever the body holds.
            jsonBody.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest smsRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("responss__SendSms", jsonObject + "_");
                try {
                    // Only message == "done" starts the countdown. Any other reply changes nothing
                    // on screen, so the label, Next and the refresh button keep their previous
                    // state.
                    if (jsonObject.has("message")) {
                        if (jsonObject.getString("message").equals("done")) {
                            _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextTitle));
                            _LblTimer.setText("درحال بررسی...");
                            // Next is enabled only here and disabled when the timer finishes or
                            // the request fails. This ties manual submission to a live code
                            // window.
                            _BtnNext.setEnabled(true);
                            // Runs for 86000 ms with a tick about every 1000 ms. onFinish then
                            // expires the window, and the stop and detach callbacks plus
                            // successful logins cancel it.
                            countDownTimer = new CountDownTimer(86000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    // Uses the non-short-circuit & operator, which gives the same
                                    // result as && here. The test is true only for ticks with
                                    // between 30 and 35 seconds left, about five ticks, each
                                    // showing the same hint.
                                    if (millisUntilFinished < 35000 & millisUntilFinished > 30000) {
                                        _LblInfo.setVisibility(View.VISIBLE);
                                        _LblInfo.setText(R.string.str_isNotSendSms);
                                    }
                                    if (updateTimerLabel) {
                                        // The first roughly five seconds show the checking text,
                                        // and the countdown appears once less than 81000 ms
                                        // remain. For example, 65400 ms gives 65 s, which is 1
                                        // minute and 5 seconds, shown as "01:05".
                                        if (millisUntilFinished < 81000) {
                                            int seconds = (int) (millisUntilFinished / 1000);
                                            int minutes = seconds / 60;
                                            seconds = seconds % 60;
                                            _LblTimer.setText(String.format("%02d", minutes) + ":" + String.format("%02d", seconds));
                                        } else {
                                            _LblTimer.setText("درحال بررسی...");
                                        }
                                    }
                                }

                                // Expiry swaps the countdown for an error-coloured prompt, shows
                                // the refresh button and disables Next. A late SMS can still fill
                                // the field and auto-submit through the text watcher.
                                public void onFinish() {
                                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                    _LblTimer.setText("لطفا کد تایید را مجددا دریافت نمایید.");
                                    _BtnRefreshCode.setVisibility(View.VISIBLE);
                                    _BtnNext.setEnabled(false);
                                }
                            }.start();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("responss__ErrorSendSms", error + "_");
                // Null when no HTTP response was received, for example on timeouts or no
                // connection. The ServerError branch checks it before reading the body.
                NetworkResponse response = error.networkResponse;
                // Exceptions from these two calls are swallowed, for example when getActivity()
                // returns null. The statements after the block then run unprotected.
                try {
                    _LblTimer.setText(R.string.str_errorTry);
                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                } catch (Exception ex) {
                    // ignore
                }
                // Every failure leaves the same recovery state: refresh visible and Next disabled.
                _BtnRefreshCode.setVisibility(View.VISIBLE);
                _BtnNext.setEnabled(false);
                AppUtils.hideKeyboard(getActivity());
                // Volley's NoConnectionError extends NetworkError, so it is handled here: the
                // toast depends on whether the device reports an active connection. The next
                // branch is then reached through a ConnectException cause.
                if (error instanceof NetworkError) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (ni != null && ni.isConnectedOrConnecting()) {
                        Toast.makeText(getActivity(), "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof NoConnectionError || error.getCause() instanceof ConnectException) {
                    Toast.makeText(getActivity(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                    // On a ServerError the raw body is searched as plain text rather than parsed
                    // as JSON, so any body containing the marker matches.
                    if (response != null) {
                        Log.e("UserLogin2Fragments", String.valueOf(response.statusCode));
                        if (error.networkResponse.data != null) {
                            String jsonObjectStr = new String(error.networkResponse.data);
                            Log.i("responss__ErrorRespon2", jsonObjectStr + "_");

                            if (jsonObjectStr.contains("UserNotFound-PhoneNumber")) {
                                _LblTimer.setText(R.string.str_errorNotUserFound);
                                _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                // For an unknown number the refresh button, made visible above, is
                                // disabled, so retrying with the same number is blocked on this
                                // screen.
                                _BtnRefreshCode.setEnabled(false);
                            }
                        }
                    }
                }
            }
        }) {
            // Sets the Content-Type header that Volley sends for this request body.
            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };
        // Requests run asynchronously through the app-wide queue, and the listeners above run
        // later on the main thread. This method returns before any reply arrives.
        AppController.getInstance().addToRequestQueue(smsRequest);
    }

    /**
     * POSTs the staged profile and the entered code to ApiConfig.registerUrl. Success is only
     * message == "done". Failures map either Volley error types or the server's JSON message to a
     * toast or to the timer label.
     */
    private void registerUser(final String username, String deviceId, String deviceType, String pushId,
                              String name, String birthDate, String refCode,
                              boolean isRealEstateAgent, String agencyName, String agencyCode,
                              String verifyCode) {
        String register_url = ApiConfig.registerUrl;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("FirstName", name);
            jsonBody.put("LastName", name);
            jsonBody.put("City", "city");
            jsonBody.put("PhoneNumber", username);
            jsonBody.put("Email", "a" + phoneNumber + "@gmail.com");
            jsonBody.put("PushId", pushId);
            jsonBody.put("DeviceId", deviceId);
            jsonBody.put("DeviceType", deviceType);
            // The boolean is sent as a number, 1 for an agent and 0 otherwise.
            jsonBody.put("IsRealEstateAgent", isRealEstateAgent ? 1 : 0);
            jsonBody.put("RealEstateAgencyName", agencyName);
            jsonBody.put("GuildIdentity", agencyCode);
            jsonBody.put("JobtTitle", birthDate);
            jsonBody.put("UserRefCode", refCode);
            jsonBody.put("verify_code", verifyCode);
            Log.e("UserLogin2Fragments", "userRegister: " + username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This request keeps Volley's default content type, unlike sendSmsCode, which overrides
        // getBodyContentType.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, register_url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("UserLogin2Fragments", "onResponsee: " + response);
                        try {
                            if (response.has("message")) {
                                // Any reply without message == "done" is ignored silently: no
                                // toast, and the label keeps its checking text.
                                if (response.getString("message").equals("done")) {

                                    // Agents are subscribed to the "amlaak" push topic only after
                                    // the server confirms registration.
                                    if (isRealEstateAgent)
                                        Pushe.subscribe(getActivity(), "amlaak");
                                    // Both stores are cleared first, which removes the staged
                                    // registration fields read in onCreateView. Only the keys
                                    // written below remain afterwards.
                                    PrefsHelper.getInstance("PowerPUserData").clear();
                                    PrefsHelper.getInstance("PowerAppToken").clear();
                                    // If "user_id" is missing, getString throws JSONException,
                                    // which is only printed. The keys written before it stay saved
                                    // and the activity is not finished.
                                    PrefsHelper.getInstance("PowerPUserData").putBoolean("UserIsRegister", true);
                                    PrefsHelper.getInstance("PowerPUserData").putString("UserId", response.getString("user_id"));
                                    PrefsHelper.getInstance("PowerPUserData").putString("UserUserName", username);
                                    PrefsHelper.getInstance("PowerPUserData").putString("UserFullName", fullName);
                                    PrefsHelper.getInstance("PowerPUserData").putString("_EditeTEmail", "a" + username + "@gmail.com");
                                    PrefsHelper.getInstance("PowerAppToken").putString("access_token", "toookenCode)");
                                    PrefsHelper.getInstance("PowerAppToken").putLong("expires", AppUtils.getNextMonthDate());
                                    PrefsHelper.getInstance("PowerAppToken").putString("curentTime", AppUtils.getCurrentDateTime());
                                    HomeActivity.accessToken = "tokennnnnnnn";
                                    // Tells the screen that opened LoginActivity to refresh, based
                                    // on LoginActivity.openFrom. Any other value skips the
                                    // refresh, but the flag below is still set.
                                    if (LoginActivity.openFrom.equals("UserFragment"))
                                        UserFragment.updateLoginState();
                                    else if (LoginActivity.openFrom.equals("MyAdsFragment"))
                                        MyAdsFragment.updateUserGreeting();
                                    // Sets the HomeActivity flag for the other screen, whichever
                                    // one did not open the login: resetUser when opened from
                                    // MyAdsFragment, otherwise resetMyAds.
                                    if (LoginActivity.openFrom.equals("MyAdsFragment")) {
                                        HomeActivity.resetUser = true;
                                    } else {
                                        HomeActivity.resetMyAds = true;
                                    }
                                    // The timer is stopped before finishing, so its callbacks
                                    // don't write to views after the activity closes.
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                    // The caller gets RESULT_OK with extra "resultL" = "ok"; this
                                    // is the only result this fragment sets.
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("resultL", "ok");
                                    getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                    getActivity().finish();
                                    // The toast is picked by mode, so a register-mode success
                                    // shows the registration message.
                                    Toast toast = mode.equals("Register") ?
                                            Toast.makeText(getActivity(), "عضویت شما در 2020 انجام شد", Toast.LENGTH_SHORT) :
                                            Toast.makeText(getActivity(), "به 2020 خوش آمدید", Toast.LENGTH_SHORT);
                                    toast.show();
                                    AppUtils.hideKeyboard(getActivity());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Read up front because the ServerError branch parses its data as the server's
                // JSON error body.
                NetworkResponse response = error.networkResponse;
                Log.i("responss__Errorregister", error + "_");
                // Branches are tested in order and the first match wins. A ServerError whose cause
                // is also a ConnectException therefore shows the connection toast, not the server
                // message.
                if (error instanceof NetworkError) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (ni != null && ni.isConnectedOrConnecting()) {
                        Toast.makeText(getActivity(), "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof NoConnectionError || error.getCause() instanceof ConnectException) {
                    Toast.makeText(getActivity(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof MalformedURLException) {
                    Toast.makeText(getActivity(), "خطایی رخ داده است مجدد تلاش کنید", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                        || error.getCause() instanceof JSONException
                        || error.getCause() instanceof XmlPullParserException) {
                    Toast.makeText(getActivity(), "خطا در پردازش داده ها، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof OutOfMemoryError) {
                    Toast.makeText(getActivity(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                    // A ServerError without a response body falls to the generic server toast in
                    // the else branch.
                    if (response != null) {
                        try {
                            // The body is decoded with the platform default charset. A body that
                            // isn't JSON throws, and the catch shows the failed-registration
                            // toast.
                            JSONObject jsonObject = new JSONObject(new String(response.data));
                            if (jsonObject.has("message")) {
                                Log.e("UserLogin2Fragments", "onErrorResponse: " + jsonObject.getString("message"));
                                // Only these exact message strings get specific handling. A JSON
                                // body without a "message" key shows nothing at all.
                                if (jsonObject.getString("message").equals("verify code is wrong")) {
                                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                    _LblTimer.setText("کد وارد شده معتبر نمی باشد.");
                                } else if (jsonObject.getString("message").equals("UserWithThisPhoneNumberAlreadyExist")) {
                                    Toast.makeText(getActivity(), "کاربر گرامی شما با این شماره قبلا ثبت نام کرده اید.", Toast.LENGTH_SHORT).show();
                                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                    _LblTimer.setText("کاربر گرامی شما با این شماره قبلا ثبت نام کرده اید.");
                                } else if (jsonObject.getString("message").equals("UserWithThisEmailAlreadyExist")) {
                                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                    _LblTimer.setText("کاربر گرامی شما با این شماره قبلا ثبت نام کرده اید.");
                                } else if (jsonObject.getString("message").equals("An error has occurred.")) {
                                    Toast.makeText(getActivity(), "خطایی رخ داده است.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "خطایی رخ داده است،لطفا لحظاتی دیگر تلاش کنید.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException exception) {
                            // Reached when the error body is not valid JSON or its "message" value
                            // can't be read.
                            Toast.makeText(getActivity(), "ثبت نام با خطا مواجه شد، لطفا مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "خطایی در پرداز اطلاعات سرور رخ داده است", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof java.net.SocketException) {
                    Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "خطایی رخ داده است، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

    /**
     * POSTs the phone number and code to ApiConfig.loginUrl. Unlike registerUser, success is
     * signalled by a "user_data" object in the reply, not by message == "done".
     */
    private void loginUser(final String username, String verifyCode) {
        String url = ApiConfig.loginUrl;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("verify_code", verifyCode);
            jsonBody.put("PhoneNumber", username);
            Log.e("UserLogin2Fragments", "userLogin: " + username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Runs for every successful HTTP reply, including one whose body only reports a wrong
        // code.
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                // This runs before the reply is inspected, so an agent is subscribed even when the
                // reply reports a wrong code. In login mode onCreateView sets the flag to false.
                if (isRealEstateAgent)
                    Pushe.subscribe(getActivity(), "amlaak");
                Log.d("UserLogin2Fragments", "onResponseelogin: " + response);

                try {
                    // Each of the four fields read from user_data must be present. A missing one
                    // throws JSONException after the earlier keys were written, and the activity
                    // stays open.
                    if (response.has("user_data")) {
                        JSONObject userData = response.getJSONObject("user_data");
                        // Unlike registerUser, the preference stores aren't cleared first, so keys
                        // not overwritten here keep their earlier values.
                        PrefsHelper.getInstance("PowerPUserData").putString("UserId", userData.getString("Id"));
                        PrefsHelper.getInstance("PowerPUserData").putBoolean("UserIsRegister", true);
                        PrefsHelper.getInstance("PowerPUserData").putString("UserUserName", userData.getString("PhoneNumber"));
                        PrefsHelper.getInstance("PowerPUserData").putString("UserFullName", userData.getString("FirstName"));
                        PrefsHelper.getInstance("PowerPUserData").putString("_EditeTEmail", userData.getString("Email"));
                        PrefsHelper.getInstance("PowerAppToken").putString("access_token", "tokenGets");
                        PrefsHelper.getInstance("PowerAppToken").putLong("expires", AppUtils.getNextMonthDate());
                        PrefsHelper.getInstance("PowerAppToken").putString("curentTime", AppUtils.getCurrentDateTime());
                        HomeActivity.accessToken = "tokennnnnnnn";
                        // The same notify-and-finish sequence as in registerUser; changes to one
                        // should be mirrored in the other.
                        if (LoginActivity.openFrom.equals("UserFragment"))
                            UserFragment.updateLoginState();
                        else if (LoginActivity.openFrom.equals("MyAdsFragment"))
                            MyAdsFragment.updateUserGreeting();
                        if (LoginActivity.openFrom.equals("MyAdsFragment")) {
                            HomeActivity.resetUser = true;
                        } else {
                            HomeActivity.resetMyAds = true;
                        }
                        // Cancelling before finish keeps the timer from updating views of a
                        // closing activity.
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("resultL", "ok");
                        getActivity().setResult(Activity.RESULT_OK, returnIntent);
                        getActivity().finish();
                        Toast toast = mode.equals("Register") ?
                                Toast.makeText(getActivity(), "عضویت شما در 2020 انجام شد", Toast.LENGTH_SHORT) :
                                Toast.makeText(getActivity(), "به 2020 خوش آمدید", Toast.LENGTH_SHORT);
                        toast.show();
                        AppUtils.hideKeyboard(getActivity());
                    } else if (response.has("message")) {
                        if (response.getString("message").equals("verify code is wrong")) {
                            Toast.makeText(getActivity(), "کد وارد شده معتبر نمی باشد.", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Maps Volley error types to toasts, and maps the server's JSON "message" to a toast and
        // the label for ServerError.
        Response.ErrorListener errorListener = new Response.ErrorListener() {


            @Override
            public void onErrorResponse(VolleyError error) {

                Log.i("responss__Errorlogin", error.getMessage() + "_");

                Log.i("responss__ErrorRespon3", error + "_");
                if (error instanceof NetworkError) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    // Same outcome as the other handlers with the condition inverted: no active
                    // network, or one that isn't connecting, means the device is offline.
                    if (ni == null || !ni.isConnectedOrConnecting()) {
                        Toast.makeText(getActivity(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof NoConnectionError || error.getCause() instanceof ConnectException) {
                    Toast.makeText(getActivity(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof MalformedURLException) {
                    Toast.makeText(getActivity(), "خطایی رخ داده است مجدد تلاش کنید", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ParseError || error.getCause() instanceof IllegalStateException
                        || error.getCause() instanceof JSONException
                        || error.getCause() instanceof XmlPullParserException) {
                    Toast.makeText(getActivity(), "خطا در پردازش داده ها، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof OutOfMemoryError) {
                    Toast.makeText(getActivity(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof AuthFailureError) {
                    Toast.makeText(getActivity(), "خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...", Toast.LENGTH_SHORT).show();
                } else if (error instanceof ServerError || error.getCause() instanceof ServerError) {
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        try {
                            // Decoded with the platform default charset. A body that isn't JSON is
                            // caught below and reported with a generic toast.
                            JSONObject jsonObject = new JSONObject(new String(response.data));
                            if (jsonObject.has("message")) {
                                // The login endpoint reports a bad code with "Failed to verify
                                // phone"; the register endpoint's "verify code is wrong" is not
                                // checked here.
                                if (jsonObject.getString("message").equals("Failed to verify phone")) {
                                    Toast.makeText(getActivity(), "کد وارد شده معتبر نمی باشد.", Toast.LENGTH_SHORT).show();
                                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                    _LblTimer.setText("کد وارد شده معتبر نمی باشد.");
                                } else if (jsonObject.getString("message").equals("UserNotFound-PhoneNumber")) {
                                    Toast.makeText(getActivity(), "مشخصات کاربری شما یافت نشد، لطفا اقدام به ثبت نام نمایید", Toast.LENGTH_SHORT).show();
                                    // An unknown user stops the countdown, so the not-found text
                                    // stays on the label instead of being overwritten by ticks.
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                    _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_error));
                                    _LblTimer.setText("مشخصات کاربری شما یافت نشد، لطفا اقدام به ثبت نام نمایید");
                                } else if (jsonObject.getString("message").equals("ModelNotValid")) {
                                    Toast.makeText(getActivity(), "داده های ارسالی صحیح نمی باشد، لطفا با بخش پشتیبانی تماس بگیرید", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "خطا در ثبت نام", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException exception) {
                            Toast.makeText(getActivity(), "ثبت نام با خطا مواجه شد، لطفا مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), "خطایی در پرداز اطلاعات سرور رخ داده است", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof TimeoutError || error.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof java.net.SocketException) {

                    Toast.makeText(getActivity(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "خطایی رخ داده است، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }

        };
        // The empty anonymous subclass overrides nothing, so the request behaves as a plain
        // JsonObjectRequest.
        JsonObjectRequest loginRequest = new JsonObjectRequest(Request.Method.POST, url, jsonBody, listener, errorListener) {};
        AppController.getInstance().addToRequestQueue(loginRequest);
    }

    /**
     * Requests a new code for the same number, allowing the next timer's ticks to write to the
     * label again.
     */
    @OnClick(R.id._BtnRefreshCode)
    void onClickBtnRefreshCode() {
        updateTimerLabel = true;
        sendSmsCode(phoneNumber, "");
        // INVISIBLE keeps the button's space in the layout. The button reappears only when the new
        // timer finishes or the request fails.
        _BtnRefreshCode.setVisibility(View.INVISIBLE);
    }

    /**
     * Manual submit. It shares the watcher's logic but accepts a code of any non-empty length.
     */
    @OnClick(R.id._BtnNext)
    void onClickBtnVerefy() {

        _BtnNext.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.item_click_scale));
        String code = _EditeResponseCode.getText().toString();
        // An empty field only shows a toast, and the timer keeps updating the label.
        if (!code.equals("")) {
            updateTimerLabel = false;
            _LblTimer.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextTitle));
            _LblTimer.setText("درحال بررسی اطلاعات...");
            if (mode.equals("Register")) {
                registerUser(
                        phoneNumber, deviceId, deviceType, pushId, fullName,
                        birthDate, refCode, isRealEstateAgent, agencyName,
                        agencyCode, code);
            } else {
                loginUser(
                        phoneNumber, code
                );
            }
        } else {
            Toast.makeText(getActivity(), "کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Shared by sendSmsCode, which assigns it, and by both success handlers, the login not-found
     * branch, onStop and onDetach, which cancel it. It is null until the first "done" SMS reply.
     */
    CountDownTimer countDownTimer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Get the parameters
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Stops the ticks from calling getActivity() and touching views after detaching. Calling
        // cancel on an already cancelled timer is harmless.
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void onStop() {
        // Cancelled before super.onStop so no tick runs while the fragment is stopped. onStart
        // doesn't restart it, so the countdown resumes only after a new sendSmsCode.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
