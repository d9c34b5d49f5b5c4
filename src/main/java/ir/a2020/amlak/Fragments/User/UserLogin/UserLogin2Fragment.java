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

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callbacks.SmsCallback;

import co.ronash.pushe.Pushe;

import com.android.volley.Response;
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

import l1.g_2;
import l1.j_2;

import m1.l_2;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import prefs.PrefsHelper;

import utils.AppUtils;

public class UserLogin2Fragment extends Fragment {

    String mode = "";
    String deviceId = AppUtils.getDeviceId();
    String deviceType = AppUtils.getDeviceType();
    String pushId = "";
    static String[] mobileParts;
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
    static boolean isRealEstateAgent;
    String phoneNumber;
    String fullName;
    String birthDate;
    String refCode;
    String agencyName;
    String agencyCode;
    String savedMobile;

    public UserLogin2Fragment() {
        // Required empty public constructor
    }
    @SuppressLint("SetTextI18n")
    public void showReceivedCode(String bodyMessage) {
        mobileParts = bodyMessage.split(":");
        Log.d("UserLogin2Fragments", savedMobile + " getmobile");
        updateTimerLabel = false;
        _LblTimer.setTextColor(q.a_2.c(n(), R.color.colorTextTitle));
        _LblTimer.setText("درحال بررسی کد " + mobileParts[1].trim() + "  " + "لطفا منتظر بمانید");
        _EditeResponseCode.setText(mobileParts[1].trim());
        AppUtils.hideKeyboard(n());
    }

    @Override
    public View u0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_user_login2, container, false);
        // Bind the view to butterKnife
        ButterKnife.bind(this, rootView);
        n().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        try {
            pushId = Pushe.getBrimevioId(n());
        } catch (Exception ex) {
            pushId = "not found";
        }
        SmsReceiver.setListener(new SmsCallback() {
            @Override
            public void onSmsReceived(String smsCode) {
                showReceivedCode(smsCode);
            }
        });
        if (((LoginActivity) n()).loginMode.equals("Register")) {
            mode = "Register";
        } else if (((LoginActivity) n()).loginMode.equals("Login")) {
            mode = "Login";
        }
        prepareLayout();
        if (PrefsHelper.getPrefs("PowerPUserData").contains("UserMobile")) {
            phoneNumber = PrefsHelper.getPrefs("PowerPUserData").getString("UserMobile");
            savedMobile = PrefsHelper.getPrefs("PowerPUserData").getString("UserMobile");
            if (mode.equals("Register")) {
                fullName = PrefsHelper.getPrefs("PowerPUserData").getString("UserName");
                birthDate = PrefsHelper.getPrefs("PowerPUserData").getString("UserBDate");
                refCode = PrefsHelper.getPrefs("PowerPUserData").getString("UserRefCode");
                isRealEstateAgent = PrefsHelper.getPrefs("PowerPUserData").getBoolean("UserIsRealEstateAgent");
                agencyName = PrefsHelper.getPrefs("PowerPUserData").getString("UserRealEstateAgentName");
                agencyCode = PrefsHelper.getPrefs("PowerPUserData").getString("UserRealEstateAgentcode");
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
        _EditeResponseCode.requestFocus();
        InputMethodManager imm = (InputMethodManager) n().getSystemService(n().INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
        // Submits automatically once a five-digit code has been entered
        _EditeResponseCode.addTextChangedListener(new AppUtils.ViewTextWatcher<EditText>(_EditeResponseCode) {
            @Override
            public void onTextEdited(
                    EditText editText, Editable text) {
                if (editText.getText().length() == 5) {
                    _BtnNext.startAnimation(AnimationUtils.loadAnimation(n(), R.anim.item_click_scale));
                    String code = _EditeResponseCode.getText().toString();
                    if (!code.equals("")) {
                        updateTimerLabel = false;
                        _LblTimer.setTextColor(q.a_2.c(n(), R.color.colorTextTitle));
                        _LblTimer.setText("درحال بررسی اطلاعات...");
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
                        Toast.makeText(n(), "کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        return rootView;
    }

    private void prepareLayout() {

    }

    private void sendSmsCode(final String phoneNumber, String verCode) {
        String register_url = ApiConfig.sendSmsUrl;
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        l_2 smsRequest = new l_2(1, register_url, jsonBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Log.i("responss__SendSms", jsonObject + "_");
                try {
                    if (jsonObject.has("message")) {
                        if (jsonObject.getString("message").equals("done")) {
                            _LblTimer.setTextColor(q.a_2.c(n(), R.color.colorTextTitle));
                            _LblTimer.setText("درحال بررسی...");
                            _BtnNext.setEnabled(true);
                            countDownTimer = new CountDownTimer(86000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    if (millisUntilFinished < 35000 & millisUntilFinished > 30000) {
                                        _LblInfo.setVisibility(View.VISIBLE);
                                        _LblInfo.setText(R.string.str_isNotSendSms);
                                    }
                                    if (updateTimerLabel) {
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

                                public void onFinish() {
                                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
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
                l1.e_2 response = error.networkResponse;
                try {
                    _LblTimer.setText(R.string.str_errorTry);
                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                } catch (Exception ex) {
                    // ignore
                }
                _BtnRefreshCode.setVisibility(View.VISIBLE);
                _BtnNext.setEnabled(false);
                AppUtils.hideKeyboard(n());
                if (error instanceof l1.f_2) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            n().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (ni != null && ni.isConnectedOrConnecting()) {
                        Toast.makeText(n(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(n(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof l1.d_2 || error.getCause() instanceof ConnectException) {
                    Toast.makeText(n(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error instanceof l1.i_2 || error.getCause() instanceof l1.i_2) {
                    if (response != null) {
                        Log.e("UserLogin2Fragments", String.valueOf(response.a));
                        if (error.networkResponse.b != null) {
                            String jsonObjectStr = new String(error.networkResponse.b);
                            Log.i("responss__ErrorRespon2", jsonObjectStr + "_");

                            if (jsonObjectStr.contains("UserNotFound-PhoneNumber")) {
                                _LblTimer.setText(R.string.str_errorNotUserFound);
                                _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                                _BtnRefreshCode.setEnabled(false);
                            }
                        }
                    }
                }
            }
        }) {
            @Override
            public String y() {
                return "application/json; charset=utf-8";
            }
        };
        AppController.getInstance().addToRequestQueue(smsRequest);
    }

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
            jsonBody.put("IsRealEstateAgent", isRealEstateAgent ? 1 : 0);
            jsonBody.put("RealEstateAgencyName", agencyName);
            jsonBody.put("GuildIdentity", agencyCode);
            jsonBody.put("JobtTitle", birthDate);
            jsonBody.put("verify_code", verifyCode);
            Log.e("UserLogin2Fragments", "userRegister: " + username);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String requestBody = jsonBody.toString();
        l_2 jsonObjectRequest = new l_2(1, register_url, jsonBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d("UserLogin2Fragments", "onResponsee: " + response);
                        try {
                            if (response.has("message")) {
                                if (response.getString("message").equals("done")) {

                                    if (isRealEstateAgent)
                                        Pushe.subscribe(n(), "amlaak");
                                    PrefsHelper.getPrefs("PowerPUserData").clear();
                                    PrefsHelper.getPrefs("PowerAppToken").clear();
                                    PrefsHelper.getPrefs("PowerPUserData").putBoolean("UserIsRegister", true);
                                    PrefsHelper.getPrefs("PowerPUserData").putString("UserId", response.getString("user_id"));
                                    PrefsHelper.getPrefs("PowerPUserData").putString("UserUserName", username);
                                    PrefsHelper.getPrefs("PowerPUserData").putString("UserFullName", fullName);
                                    PrefsHelper.getPrefs("PowerPUserData").putString("_EditeTEmail", "a" + username + "@gmail.com");
                                    PrefsHelper.getPrefs("PowerAppToken").putString("access_token", "toookenCode)");
                                    PrefsHelper.getPrefs("PowerAppToken").putLong("expires", AppUtils.getExpireTime());
                                    PrefsHelper.getPrefs("PowerAppToken").putTime("curentTime", AppUtils.getCurrentTime());
                                    HomeActivity.accessToken = "tokennnnnnnn";
                                    if (LoginActivity.openFrom.equals("UserFragment"))
                                        UserFragment.updateLoginState();
                                    else if (LoginActivity.openFrom.equals("MyAdsFragment"))
                                        MyAdsFragment.updateUserGreeting();
                                    if (LoginActivity.openFrom.equals("MyAdsFragment")) {
                                        HomeActivity.resetUser = true;
                                    } else {
                                        HomeActivity.resetMyAds = true;
                                    }
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra("resultL", "ok");
                                    n().setResult(Activity.RESULT_OK, returnIntent);
                                    n().finish();
                                    Toast toast = mode.equals("Register") ?
                                            Toast.makeText(n(), "عضویت شما در 2020 انجام شد", Toast.LENGTH_SHORT) :
                                            Toast.makeText(n(), "به 2020 خوش آمدید", Toast.LENGTH_SHORT);
                                    toast.show();
                                    AppUtils.hideKeyboard(n());
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                l1.e_2 response = error.networkResponse;
                Log.i("responss__Errorregister", error + "_");
                if (error instanceof l1.f_2) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            n().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (ni != null && ni.isConnectedOrConnecting()) {
                        Toast.makeText(n(), "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(n(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof l1.d_2 || error.getCause() instanceof ConnectException) {
                    Toast.makeText(n(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof MalformedURLException) {
                    Toast.makeText(n(), "خطایی رخ داده است مجدد تلاش کنید", Toast.LENGTH_SHORT).show();
                } else if (error instanceof g_2 || error.getCause() instanceof IllegalStateException
                        || error.getCause() instanceof JSONException
                        || error.getCause() instanceof XmlPullParserException) {
                    Toast.makeText(n(), "خطا در پردازش داده ها، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof OutOfMemoryError) {
                    Toast.makeText(n(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof l1.a_2) {
                    Toast.makeText(n(), "خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...", Toast.LENGTH_SHORT).show();
                } else if (error instanceof l1.i_2 || error.getCause() instanceof l1.i_2) {
                    if (response != null) {
                        try {
                            String jsonObjectStr = new String(response.b);
                            JSONObject jsonObject = new JSONObject(jsonObjectStr);
                            if (jsonObject.has("message")) {
                                Log.e("UserLogin2Fragments", "onErrorResponse: " + jsonObject.getString("message"));
                                if (jsonObject.getString("message").equals("verify code is wrong")) {
                                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                                    _LblTimer.setText("کد وارد شده معتبر نمی باشد.");
                                } else if (jsonObject.getString("message").equals("UserWithThisPhoneNumberAlreadyExist")) {
                                    Toast.makeText(n(), "کاربر گرامی شما با این شماره قبلا ثبت نام کرده اید.", Toast.LENGTH_SHORT).show();
                                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                                    _LblTimer.setText("کاربر گرامی شما با این شماره قبلا ثبت نام کرده اید.");
                                } else if (jsonObject.getString("message").equals("UserWithThisEmailAlreadyExist")) {
                                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                                    _LblTimer.setText("کاربر گرامی شما با این شماره قبلا ثبت نام کرده اید.");
                                } else if (jsonObject.getString("message").equals("An error has occurred.")) {
                                    Toast.makeText(n(), "خطایی رخ داده است.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(n(), "خطایی رخ داده است،لطفا لحظاتی دیگر تلاش کنید.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException exception) {
                            Toast.makeText(n(), "ثبت نام با خطا مواجه شد، لطفا مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(n(), "خطایی در پرداز اطلاعات سرور رخ داده است", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof j_2 || error.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(n(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof java.net.SocketException) {
                    Toast.makeText(n(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(n(), "خطایی رخ داده است، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        });
        AppController.getInstance().addToRequestQueue(jsonObjectRequest);
    }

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
        final String requestBody = jsonBody.toString();
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                if (isRealEstateAgent)
                    Pushe.subscribe(n(), "amlaak");
                Log.d("UserLogin2Fragments", "onResponseelogin: " + response);

                try {
                    if (response.has("user_data")) {
                        JSONObject userData = response.getJSONObject("user_data");
                        PrefsHelper.getPrefs("PowerPUserData").putBoolean("UserIsRegister", true);
                        PrefsHelper.getPrefs("PowerPUserData").putString("UserId", userData.getString("Id"));
                        PrefsHelper.getPrefs("PowerPUserData").putString("UserUserName", userData.getString("PhoneNumber"));
                        PrefsHelper.getPrefs("PowerPUserData").putString("UserFullName", userData.getString("FirstName"));
                        PrefsHelper.getPrefs("PowerPUserData").putString("_EditeTEmail", userData.getString("Email"));
                        PrefsHelper.getPrefs("PowerAppToken").putString("access_token", "tokenGets");
                        PrefsHelper.getPrefs("PowerAppToken").putLong("expires", AppUtils.getExpireTime());
                        PrefsHelper.getPrefs("PowerAppToken").putTime("curentTime", AppUtils.getCurrentTime());
                        HomeActivity.accessToken = "tokennnnnnnn";
                        if (LoginActivity.openFrom.equals("UserFragment"))
                            UserFragment.updateLoginState();
                        else if (LoginActivity.openFrom.equals("MyAdsFragment"))
                            MyAdsFragment.updateUserGreeting();
                        if (LoginActivity.openFrom.equals("MyAdsFragment")) {
                            HomeActivity.resetUser = true;
                        } else {
                            HomeActivity.resetMyAds = true;
                        }
                        if (countDownTimer != null)
                            countDownTimer.cancel();
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("resultL", "ok");
                        n().setResult(Activity.RESULT_OK, returnIntent);
                        n().finish();
                        Toast toast = mode.equals("Register") ?
                                Toast.makeText(n(), "عضویت شما در 2020 انجام شد", Toast.LENGTH_SHORT) :
                                Toast.makeText(n(), "به 2020 خوش آمدید", Toast.LENGTH_SHORT);
                        toast.show();
                        AppUtils.hideKeyboard(n());
                    } else if (response.has("message")) {
                        if (response.getString("message").equals("verify code is wrong")) {
                            Toast.makeText(n(), "کد وارد شده معتبر نمی باشد.", Toast.LENGTH_SHORT).show();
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

                Log.i("responss__Errorlogin", error.getMessage() + "_");

                Log.i("responss__ErrorRespon3", error + "_");
                if (error instanceof l1.f_2) {
                    ConnectivityManager connectivityManager = (ConnectivityManager)
                            n().getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo ni = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
                    if (ni == null || !ni.isConnectedOrConnecting()) {
                        Toast.makeText(n(), "اینترنت در دسترس نمی باشد", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(n(), "عدم دسترسی به سرور، بعدا تلاش کنید", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof l1.d_2 || error.getCause() instanceof ConnectException) {
                    Toast.makeText(n(), "خطا در اتصال به اینترنت، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof MalformedURLException) {
                    Toast.makeText(n(), "خطایی رخ داده است مجدد تلاش کنید", Toast.LENGTH_SHORT).show();
                } else if (error instanceof g_2 || error.getCause() instanceof IllegalStateException
                        || error.getCause() instanceof JSONException
                        || error.getCause() instanceof XmlPullParserException) {
                    Toast.makeText(n(), "خطا در پردازش داده ها، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof OutOfMemoryError) {
                    Toast.makeText(n(), "Out Of Memory Error", Toast.LENGTH_SHORT).show();
                } else if (error instanceof l1.a_2) {
                    Toast.makeText(n(), "خطا در احرازهویت شما، لطفا در وارد کردن اطلاعات دقت کنید...", Toast.LENGTH_SHORT).show();
                } else if (error instanceof l1.i_2 || error.getCause() instanceof l1.i_2) {
                    l1.e_2 response = error.networkResponse;
                    if (response != null) {
                        try {
                            String jsonObjectStr = new String(response.b);
                            JSONObject jsonObject = new JSONObject(jsonObjectStr);
                            if (jsonObject.has("message")) {
                                if (jsonObject.getString("message").equals("Failed to verify phone")) {
                                    Toast.makeText(n(), "کد وارد شده معتبر نمی باشد.", Toast.LENGTH_SHORT).show();
                                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                                    _LblTimer.setText("کد وارد شده معتبر نمی باشد.");
                                } else if (jsonObject.getString("message").equals("UserNotFound-PhoneNumber")) {
                                    Toast.makeText(n(), "مشخصات کاربری شما یافت نشد، لطفا اقدام به ثبت نام نمایید", Toast.LENGTH_SHORT).show();
                                    if (countDownTimer != null)
                                        countDownTimer.cancel();
                                    _LblTimer.setTextColor(q.a_2.c(n(), R.color.color_txt_error));
                                    _LblTimer.setText("مشخصات کاربری شما یافت نشد، لطفا اقدام به ثبت نام نمایید");
                                } else if (jsonObject.getString("message").equals("ModelNotValid")) {
                                    Toast.makeText(n(), "داده های ارسالی صحیح نمی باشد، لطفا با بخش پشتیبانی تماس بگیرید", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(n(), "خطا در ثبت نام", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (JSONException exception) {
                            Toast.makeText(n(), "ثبت نام با خطا مواجه شد، لطفا مجددا تلاش کنید.", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(n(), "خطایی در پرداز اطلاعات سرور رخ داده است", Toast.LENGTH_SHORT).show();
                    }
                } else if (error instanceof j_2 || error.getCause() instanceof SocketTimeoutException) {
                    Toast.makeText(n(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else if (error.getCause() instanceof java.net.SocketException) {

                    Toast.makeText(n(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید...", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(n(), "خطایی رخ داده است، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }

        };
        l_2 loginRequest = new l_2(1, url, jsonBody, listener, errorListener) {};
        AppController.getInstance().addToRequestQueue(loginRequest);
    }

    @OnClick(R.id._BtnRefreshCode)
    void onClick() {
        updateTimerLabel = true;
        sendSmsCode(phoneNumber, "");
        _BtnRefreshCode.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id._BtnNext)
    void onClickBtnVerefy() {

        _BtnNext.startAnimation(AnimationUtils.loadAnimation(n(), R.anim.item_click_scale));
        String code = _EditeResponseCode.getText().toString();
        if (!code.equals("")) {
            updateTimerLabel = false;
            _LblTimer.setTextColor(q.a_2.c(n(), R.color.colorTextTitle));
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
            Toast.makeText(n(), "کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();
        }
    }
    CountDownTimer countDownTimer;

    @Override
    public void k0(Bundle savedInstanceState) {
        super.k0(savedInstanceState);
    }

    @Override
    public void q0(Bundle savedInstanceState) {
        super.q0(savedInstanceState);
        if (s() != null) {
            // Get the parameters
            String mParam1 = s().getString("param1");
            String mParam2 = s().getString("param2");
        }
    }

    @Override
    public void x0() {
        super.x0();
    }

    @Override
    public void L0() {
        super.L0();
    }

    @Override
    public void y0() {
        super.y0();
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    @Override
    public void O0() {
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.O0();
    }

    @Override
    public void v0() {
        super.v0();
    }

    @Override
    public void G0() {
        super.G0();
    }

    @Override
    public void N0() {
        super.N0();
    }
}
