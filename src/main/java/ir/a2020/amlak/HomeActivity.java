/*
 * Runs the app's home screen. Four tab fragments share one container and are switched by hiding
 * and showing, so a tab keeps its view once it has been added. onCreate builds the views, wires
 * the bottom bar and posts a settings request. The reply fills a notice text, may raise an update
 * dialog and stores ad prices. onCreate then restores a saved access token unless it has expired,
 * and the floating button leads to the new-ad screen once the rules are accepted. Fonts, the
 * token, the tab index and the two reset flags are static, so other classes can read or set them
 * without a reference to the activity.
 */
package ir.a2020.amlak;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.ronash.pushe.Pushe;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.AuthFailureError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;

import ads.AdLoader;
import config.ApiConfig;
import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.Fragments.Category.CategoryFragment;
import ir.a2020.amlak.Fragments.Home.HomeFragment;
import ir.a2020.amlak.Fragments.MyAds.MyAdsFragment;
import ir.a2020.amlak.Fragments.User.UserFragment;
import ir.a2020.amlak.NewAdRegistration.NewAdActivity;
import logging.AppLog;
import logging.LogWriter;
import prefs.PrefsHelper;
import startup.StartupTask;
import app.util.AppUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tags "1" to "4" name the home, category, my-ads and user fragments. setupViews and onBackPressed
 * look fragments up by these tags, so they must match the tags given in the add calls.
 */
public class HomeActivity extends AppCompatActivity {
    // --- تب‌ها ---
    public static int lastTabIndex = -1;

    // --- متغیرهای مهم عمومی ---
    int appVersionCode;
    public static String encodedValue = "0EReLSMMquLedmgo98ySvPXfrnlVzBsny2AxSWNx5JyR6yFuCb6JTJKn4l3yTK5hOB9iX-TKW2RlDpXCM239MByIEIr8uJp3a3oJRcbCKuKio1F1Qxb63GCNF6dyf6CIWfLAxH-nyCulZqxlbuQRLTyIywmwhaCQXFUrt_g5m9RqgS8xbegbJ4_ew7nk3bmN9WNliwY5T4g_upm1ziTviVVyQ0VKEVA_5fhyWRGgWnqXGxZhTTLxBedIgZ57UeCJn5snEt9vWRSFqlAB8ohRMEQ1K8dDNyF2RZ3T5VZTYGi1d9tsyxHzlzppY0FWwbDuTqGDPPg0k9roBPbdpks_ZTuxoKEYFlEf8lqlJZHvOHrNfwfVt9_mMKfqymz1gRtdiiKFxZC5sCi4BH1G291D_AINCDyvtwNZawrrDC8t8-e1vQAJZvHGjpi1oisF0DaThGc-STezWahykgZID50W9RIUWL7yfbvgzby6zvy57zsGOcOs1Yjv7B51tXvDzvvLsgDv81V1y2Gsvafsqs9DiZPdRAyQVhrgUG8mnXw3i8Af7L2yANEy_ucQVXLdgyhn0guBk6cIGqSSNxC4LN5-vJ8WUOI9qvdZv9Z1ckbbPzQrrFtquWGQ7MLvLKhSMjoBdKaE1aYmrnQY8v1mEPb4K7Ud-zXIg04WDoVnhmlGmn-chK3C";
    /**
     * The tab listener reads and clears resetUser and resetMyAds. When one is true as its tab is
     * reopened, that fragment is detached and attached again before it is shown. The flag then
     * goes back to false, so the rebuild happens once per request.
     */
    public static boolean resetUser = false, resetMyAds = false, pendingReload;
    /**
     * Holds the string "false", not null, when there is no session. restoreSession overwrites it
     * with the stored token only while that token has not expired.
     */
    public static String accessToken = "false";

    // --- متغیرهای مهم کار با فرگمنت ها ---
    Fragment currentFragment;
    /**
     * Each tab field holds either the fragment the manager restored under its tag or a fresh
     * instance. Only homeFragment is added at start; the others are added when first selected.
     */
    HomeFragment homeFragment;
    CategoryFragment categoryFragment;
    MyAdsFragment myAdsFragment;
    UserFragment userFragment;
    final FragmentManager fragmentManager = getSupportFragmentManager();

    // --- متغیرهای مهم کار با فونت ---
    public static Typeface iranSansBold;
    /**
     * Filled in setupViews and kept static so FontApplier and showAcceptDialog use the same loaded
     * typefaces. Both are null until setupViews has run.
     */
    public static Typeface iranSans;

    // --- متغیرهای مهم کار با UI ---
    BottomNavigationViewEx bottomNav;
    FloatingActionButton fab;

    // --- متغیرهای مهم کار با API ---
    PackageInfo packageInfo;

    // --- سایر متغیرهای عمومی ---
    private Context context = this;

    /**
     * Set by the first back press on the home tab and cleared 2000 ms later, so only a second
     * press inside that window leaves the activity.
     */
    boolean backPressedOnce = false;

    public HomeActivity() {
        String value = ApiConfig.configValue;
    }

    /**
     * Plays the scale-in animation on the floating button once, from onCreate, after setupViews
     * has found the button.
     */
    private void startFabAnimation() {
        fab.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_fab_in));
    }

    /**
     * Sends one POST with no body and handles the reply later on Volley's callback. Nothing waits
     * for it, so the home screen is usable before the settings arrive.
     */
    private void fetchSettings() {
        // The local-server flag picks between the settings script under the base URL and the
        // configured server URL.
        String url = ApiConfig.useLocalServer ? ApiConfig.baseUrl + "API/api/settings.php" : ApiConfig.serverUrl;

        //--- Get versionCode ---//
        try {
            packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            // This is read before the request is queued because onResponse compares against it. If
            // the package lookup fails it stays 0, so any positive server version then raises the
            // update dialog.
            appVersionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // All reads share one JSONException catch, so a missing key stops the handler
                // where it fails. For example, without "mobile_text" neither the version check nor
                // the price storage runs.
                try {
                    AppLog.log(response.toString());

                    JSONObject settings = response.getJSONObject("settings");

                    String notice = settings.getString("mobile_text");
                    HomeFragment.scrollingText.setText(notice);
                    HomeFragment.scrollingText.setSelected(true);


                    // The server sends the version as a string. "12" against an installed code of
                    // 11 gives 12 > 11 and the update dialog opens, while "11" shows nothing.
                    long serverVerCode = Long.valueOf(settings.getString("app_version"));
                    if (serverVerCode > appVersionCode)
                        HomeActivity.this.showUpdateDialog("");



                    String price_regist = settings.getString("price_regist");
                    String price_publish = settings.getString("price_publish");
                    String price_tower = settings.getString("price_tower");
                    String price_diamond = settings.getString("price_diamond");
                    String price_tower_diamond = settings.getString("price_tower_diamond");
                    String price_tower_publish = settings.getString("price_tower_publish");

                    // The six prices are kept as the strings the server sent, all in the
                    // "pricePublish" store under their JSON key names. They replace whatever an
                    // earlier launch saved.
                    PrefsHelper.getInstance("pricePublish").put("price_regist", price_regist);
                    PrefsHelper.getInstance("pricePublish").put("price_publish", price_publish);
                    PrefsHelper.getInstance("pricePublish").put("price_tower", price_tower);
                    PrefsHelper.getInstance("pricePublish").put("price_diamond", price_diamond);
                    PrefsHelper.getInstance("pricePublish").put("price_tower_diamond", price_tower_diamond);
                    PrefsHelper.getInstance("pricePublish").put("price_tower_publish", price_tower_publish);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };

        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A failed request is only logged, so the notice, the version check and the stored
                // prices keep their previous state.
                VolleyLog.e("error", "api_GetStrAndVersionCode: " + error.getMessage());
            }
        };

        JsonObjectRequest jsonReq = new JsonObjectRequest(Request.Method.POST, url, null, responseListener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Starts from Volley's default headers, drops any Authorization entry and copies
                // the rest into a new map.
                Map<String, String> headers = super.getHeaders();
                Map<String, String> newHeaders = new HashMap<>();
                headers.remove("Authorization");
                // Host goes in first and putAll follows, so a Host already present in the default
                // headers would replace this one.
                if (ApiConfig.useLocalServer)
                    newHeaders.put("Host", ApiConfig.hostHeader);
                newHeaders.putAll(headers);
                return newHeaders;
            }
        };
        
        AppController.getInstance().addToRequestQueue(jsonReq);
    }

    private void restoreSession() {
        // A session is restored only when the "curentTime" key exists; its expiry is then read
        // from the separate "expires" key.
        if (PrefsHelper.getInstance("PowerAppToken").contains("curentTime")) {
            long expireTime = PrefsHelper.getInstance("PowerAppToken").getLong("expires");
            // While today's value from AppUtils is below the stored expiry, the token is reused.
            // On or after it, the user data and token stores are both cleared and a long toast is
            // shown.
            if (AppUtils.getTodayDate() < expireTime)
                accessToken = PrefsHelper.getInstance("PowerAppToken").getString("access_token");
            else {
                PrefsHelper.getInstance("PowerPUserData").clear();
                PrefsHelper.getInstance("PowerAppToken").clear();
                Toast.makeText(context, "کاربر گرامی مجددا وارد نمونه شوید", Toast.LENGTH_LONG).show();
            }
        }
    }

    private void setupViews() {
        // --- بارگذاری فونت‌ها ---
        iranSansBold = ResourcesCompat.getFont(this, R.font.iransans_b);
        // Fonts load before the bar is set up because FontApplier, called from setupBottomNav,
        // puts iranSansBold on the bar's labels.
        iranSans = ResourcesCompat.getFont(this, R.font.iransans);

        // --- شناسایی کامپوننت‌های UI ---
        fab = findViewById(R.id.fab);
        bottomNav = findViewById(R.id.bottomNavViewBar);

        // --- تنظیمات نوار پایین (BottomNavigationViewEx) ---
        bottomNav.enableAnimation(false);
        // Turns off the bar's animation and shifting modes, shows every label and sizes icons 21
        // by 21.
        bottomNav.enableShiftingMode(false);
        bottomNav.enableItemShiftingMode(false);
        bottomNav.setTextVisibility(true);
        bottomNav.setIconSize(21, 21);
        // Position 4 is the home item. onBackPressed selects the same position when returning
        // home, and the listener records 4 as lastTabIndex for it.
        bottomNav.setCurrentItem(4);

        // --- ایجاد فرگمنت‌ها ---
        // A recreated activity (after a rotation, say) takes back the tabs its manager restored.
        homeFragment = fragmentManager.findFragmentByTag("1") != null ? (HomeFragment) fragmentManager.findFragmentByTag("1") : new HomeFragment();
        // Same lookup as for home: tag "2" for category, "3" for my ads and "4" for the user tab.
        categoryFragment = fragmentManager.findFragmentByTag("2") != null ? (CategoryFragment) fragmentManager.findFragmentByTag("2") : new CategoryFragment();
        myAdsFragment = fragmentManager.findFragmentByTag("3") != null ? (MyAdsFragment) fragmentManager.findFragmentByTag("3") : new MyAdsFragment();
        userFragment = fragmentManager.findFragmentByTag("4") != null ? (UserFragment) fragmentManager.findFragmentByTag("4") : new UserFragment();

        // --- افزودن اولیه فرگمنت هوم ---
        if (!homeFragment.isAdded())
            fragmentManager.beginTransaction()
                    .add(R.id.fragment_container, homeFragment, "1")
                    .commit();

        // The current tab is the one shown: home, or the restored tab that was showing.
        currentFragment = homeFragment;
        // Because of the array order, if more than one restored tab were visible, the last one in
        // the array would become current.
        for (Fragment tab : new Fragment[]{categoryFragment, myAdsFragment, userFragment})
            if (tab.isAdded() && !tab.isHidden())
                currentFragment = tab;

        // --- رویداد دکمه افزودن آگهی ---
        fab.setOnClickListener(view -> {
            // Acceptance of the rules is a stored boolean. Until it is true, the button opens the
            // rules dialog, whose confirm button sets it and starts the same screen.
            if (PrefsHelper.getInstance("PowrtPUserIsFirstLogin").getBoolean("isAcceptLaw")) {
                Intent intent = new Intent(HomeActivity.this, NewAdActivity.class);
                // Writes "HomeActivity" under "OpenAddAdvers" in the "OpenActivity" store before
                // starting the new-ad screen.
                PrefsHelper.getInstance("OpenActivity").remove("OpenAddAdvers");
                PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity");
                HomeActivity.this.startActivity(intent);
            } else {
                showAcceptDialog("قوانین و شرایط", getResources().getString(R.string.str_2020Rules));
            }
        });
    }

    private void setupBottomNav() {
        // Each branch does nothing when its tab is already current and returns true so the bar
        // marks the item selected. An unknown item returns false.
        BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_home:
                        // Home is always added in setupViews, so this branch only needs
                        // showFragment.
                        if (currentFragment != homeFragment) {
                            showFragment(homeFragment);
                            currentFragment = homeFragment;
                            lastTabIndex = 4;
                        }
                        return true;
                    case R.id.navigation_category:
                        if (currentFragment != categoryFragment) {
                            // A tab not yet in the manager is added, and the current one hidden,
                            // in one transaction. After that it is only shown and hidden, so it
                            // keeps its view between switches.
                            if (!fragmentManager.getFragments().contains(categoryFragment)) {
                                fragmentManager.beginTransaction()
                                        .add(R.id.fragment_container, categoryFragment, "2")
                                        .hide(currentFragment)
                                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .commit();
                            } else {
                                showFragment(categoryFragment);
                            }
                            // currentFragment is updated only after the transaction is built,
                            // because showFragment and the add branch both hide the fragment it
                            // still points to.
                            currentFragment = categoryFragment;
                            lastTabIndex = 3;
                        }
                        return true;
                    case R.id.navigation_bookmark:
                        if (currentFragment != myAdsFragment) {
                            if (!fragmentManager.getFragments().contains(myAdsFragment)) {
                                fragmentManager.beginTransaction()
                                        .add(R.id.fragment_container, myAdsFragment, "3")
                                        .hide(currentFragment)
                                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .commit();
                            } else {
                                if (resetMyAds && myAdsFragment != null) {
                                    // commitNow runs the detach and the attach at once, so the
                                    // fragment's view is rebuilt before showFragment queues the
                                    // show.
                                    fragmentManager.beginTransaction().detach(myAdsFragment).commitNow();
                                    fragmentManager.beginTransaction().attach(myAdsFragment).commitNow();
                                    resetMyAds = false;
                                    showFragment(myAdsFragment);
                                } else {
                                    showFragment(myAdsFragment);
                                }
                            }
                            currentFragment = myAdsFragment;
                            // Positions recorded by this listener are 1 for my ads, 0 for user, 3
                            // for category and 4 for home; -1 means no tab has been chosen yet.
                            lastTabIndex = 1;
                        }
                        return true;
                    case R.id.navigation_user:
                        if (currentFragment != userFragment) {
                            if (!fragmentManager.getFragments().contains(userFragment)) {
                                fragmentManager.beginTransaction()
                                        .add(R.id.fragment_container, userFragment, "4")
                                        .hide(currentFragment)
                                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                                        .commit();
                            } else {
                                if (resetUser && userFragment != null) {
                                    fragmentManager.beginTransaction().detach(userFragment).commitNow();
                                    fragmentManager.beginTransaction().attach(userFragment).commitNow();
                                    resetUser = false;
                                    showFragment(userFragment);
                                } else {
                                    showFragment(userFragment);
                                }
                            }
                            currentFragment = userFragment;
                            lastTabIndex = 0;
                        }
                        return true;
                }
                return false;
            }
        };
        bottomNav.setOnNavigationItemSelectedListener(navigationListener);
        // Must run after setupViews has loaded iranSansBold, since it walks the bar's views and
        // sets that typeface on each label.
        FontApplier.applyTypeface(getApplicationContext(), bottomNav);
    }

    /**
     * Static helper nested in the activity; it uses no instance state.
     */
    public static class FontApplier extends AppCompatActivity {
        public static void applyTypeface(Context context, View view) {
            try {
                // Walks the view tree depth first. A ViewGroup recurses into each child, a
                // TextView gets the bold font, and any other view is left alone. Any exception
                // during the walk stops it silently.
                if (view instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int i = 0; i < viewGroup.getChildCount(); i++)
                        applyTypeface(context, viewGroup.getChildAt(i));
                } else if (view instanceof TextView)
                    ((TextView) view).setTypeface(iranSansBold);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Hides currentFragment and shows the given one in a faded transaction; a null argument does
     * nothing. Callers update currentFragment afterwards.
     */
    private void showFragment(Fragment fragmentToShow) {
        if (fragmentToShow != null)
            fragmentManager.beginTransaction()
                    .hide(currentFragment)
                    .show(fragmentToShow)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
    }

    private void openSite() {
        final String siteUrl = "https://sample-site.example/";
        // Opens the site in whatever app handles ACTION_VIEW for the link. If none does, the
        // exception is caught and nothing happens.
        Intent vIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl));
        try {
            startActivity(vIntent);
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Both download buttons open the site. The dialog cannot be cancelled, so the back key and
     * outside touches leave it open.
     */
    private void showUpdateDialog(String updateType) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_update_flat);
        dialog.setCancelable(false);

        // Copies the window's current attributes and sets width and height to wrap the content.
        // They are applied at the end, after show().
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        View bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        View dialogUp_bt_download = dialog.findViewById(R.id.dialogUp_bt_download);
        dialogUp_bt_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSite();
            }
        });

        View dialogUp_bt_downloadSite = dialog.findViewById(R.id.dialogUp_bt_downloadSite);
        dialogUp_bt_downloadSite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSite();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * Shows the rules dialog with the given title; the message view is hidden.
     */
    public void showAcceptDialog(String title, final String message) {

        View view = LayoutInflater.from(this).inflate(R.layout.dialog_info_accept, null);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setView(view);
        // Buttons get null listeners here and real ones in onShow, because getButton returns them
        // only once the dialog is shown. A listener set directly on a button also stops the dialog
        // closing by itself, which is why each handler calls dismiss.
        dialogBuilder.setPositiveButton("موافقم", null);
        dialogBuilder.setNegativeButton("لغو", null);
        TextView titleDlg = view.findViewById(R.id.dialog_info_accept_txtTitle);
        titleDlg.setText(title);
        TextView txtInfoDlg = view.findViewById(R.id.dialog_info_accept_txtMessage);
        txtInfoDlg.setVisibility(View.GONE);

        final AlertDialog dialog = dialogBuilder.create();

        txtInfoDlg.setTypeface(iranSans);
        titleDlg.setTypeface(iranSans);

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {

                //---------------------------------- حالت تایید ----------------------------------//
                Button button_confirm = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                button_confirm.setTextSize(19);
                button_confirm.setTextColor(getResources().getColor(R.color.colorGreen1));
                button_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeActivity.this, NewAdActivity.class);
                        PrefsHelper.getInstance("OpenActivity").remove("OpenAddAdvers");
                        PrefsHelper.getInstance("OpenActivity").put("OpenAddAdvers", "HomeActivity");
                        HomeActivity.this.startActivity(intent);
                        // Marks the rules as accepted, so later taps on the floating button go
                        // straight to the new-ad screen.
                        PrefsHelper.getInstance("PowrtPUserIsFirstLogin").putBoolean("isAcceptLaw", true);
                        dialog.dismiss();
                    }
                });

                //---------------------------------- حالت رد ----------------------------------//
                Button button_reject = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                button_reject.setTextSize(18);
                button_reject.setPadding(0, 0, 150, 0);
                button_reject.setGravity(Gravity.RIGHT);
                button_reject.setTextColor(getResources().getColor(R.color.color_txt_black));
                button_reject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });

        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));

        dialog.show();
        Display display = getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);
        // The dialog takes 88 percent of the display width, truncated. A 1080-pixel-wide screen
        // gives 1080 * 0.88 = 950.4, so 950 pixels. The layout is set after show().
        int width = (int) (size.x * 0.8800000000000001);

        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onBackPressed() {
        // Back first returns to the home tab from any other tab, then clears an active home
        // filter, and only after that applies the press-twice-to-exit rule.
        if (!"1".equals(currentFragment.getTag())) {
            showFragment(homeFragment);
            currentFragment = homeFragment;
            // Reselects position 4 on the bar to match. This path leaves lastTabIndex as it was.
            bottomNav.setCurrentItem(4);
        } else if (homeFragment.filterActive)
            homeFragment.resetFilter();
        else {
            // A second press within 2000 ms of the first goes to the default handler, which leaves
            // the activity.
            if (backPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.backPressedOnce = true;
            Toast.makeText(this, "برای خروج دوباره کلید «بازگشت» را بزنید.", Toast.LENGTH_SHORT).show();

            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: the layout must be set before setupViews looks up its views, and
        // setupViews must run before setupBottomNav, which uses the bar and the bold font.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        Pushe.initialize(this, true);
        String requestTag = UUID.randomUUID().toString();
        PrefsHelper.getInstance("PowerPUserData");
        AppLog.setWriter(new LogWriter());
        setupViews();
        setupBottomNav();
        startFabAnimation();
        // Runs after the views are set up; its reply is handled later, on Volley's callback.
        fetchSettings();
        restoreSession();
        // The light status bar flag exists only from API 23 (M) on, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        new StartupTask(getApplicationContext());
        new AdLoader(this).load();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
