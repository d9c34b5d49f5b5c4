/*
 * Static Android helpers: permission and connectivity checks, keyboard show and hide, device and
 * OS labels, login state read from a preferences store, date stamps from the device clock,
 * relative-time labels, and one blocking message dialog. The dialog is the only shared state:
 * showMessageDialog stores it in a static field that dismissProgressDialog and the dialog's own
 * buttons read later. getUserId and isUserLoggedIn read the same stored key and treat a missing
 * value and an empty one alike.
 */
package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.firebase.iid.FirebaseInstanceId;

import ir.a2020.amlak.R;

import prefs.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static.
 */
public class AppUtils {
    /**
     * Holds the last dialog built by showMessageDialog; each later dismiss call or button click
     * acts on whatever this field holds at that moment, and nothing here clears it.
     */
    public static Dialog dialog;

    public static boolean isPermissionGranted(androidx.appcompat.app.AppCompatActivity activity, String permission) {
        // True only when the permission is already held; nothing is requested here.
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Does nothing while the activity has no content view. Focus moves to the field first so the
     * soft input targets it.
     */
    public static void showKeyboard(Activity activity, EditText editText) {
        View v = activity.findViewById(android.R.id.content);
        if (v != null) {
            editText.requestFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Avoids repeating the maker when the model already begins with it, case-sensitively: maker
     * abc with model abc x1 gives Abc X1, while maker abc with model Z9 gives Abc Z9, where the
     * model is left as is.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalizeWords(model);
        } else {
            return capitalizeWords(manufacturer) + " " + model;
        }
    }

    public static String getUserOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Upper-cases the first letter at the start and after each whitespace; a non-letter does not
     * use up the pending upper-case, so 1st way becomes 1St Way. Null or empty input is returned
     * unchanged.
     */
    private static String capitalizeWords(String toConvert) {
        if (TextUtils.isEmpty(toConvert)) return toConvert;
        char[] array = toConvert.toCharArray();
        // Uppercasing the first character
        boolean upCaseNext = true;
        StringBuilder sb = new StringBuilder();
        for (char c : array) {
            if (upCaseNext && Character.isLetter(c)) {
                sb.append(Character.toUpperCase(c));
                upCaseNext = false;
            } else {
                if (Character.isWhitespace(c)) {
                    upCaseNext = true;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static String getFirebaseToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }

    /**
     * Returns the literal text false, never null or empty, when no non-empty id is stored, so
     * callers must compare against that string.
     */
    public static String getUserId() {
        String token;
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserId"))
            token = PrefsHelper.getInstance("PowerPUserData").getString("UserId");
        else token = "";

        if (token.equals(""))
            return "false";
        else
            return token;
    }

    /**
     * Uses the default time zone and locale; a new formatter per call means no formatter instance
     * is shared between threads.
     */
    public static String getCurrentDateTime() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return format.format(new Date());
    }

    public static String getCurrentMinuteStamp() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm");
        return format.format(new Date());
    }

    /**
     * Packs year, month and day into eight digits, so later days give larger ints and results
     * compare numerically.
     */
    public static int getTodayDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return Integer.parseInt(format.format(new Date()));
    }

    /**
     * Calendar.add clamps the day when the next month is shorter, so day 31 becomes that month's
     * last day, and it rolls the year over as needed.
     */
    public static int getNextMonthDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return Integer.parseInt(format.format(calendar.getTime()));
    }

    public static void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the content view's window token, so the keyboard is hidden for the window whichever
     * field has focus.
     */
    public static void hideKeyboard(Activity activity) {
        View view = activity.findViewById(android.R.id.content);
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Each type is looked up twice; a null result makes that side false through short-circuiting
     * before getState is reached.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // && binds tighter than ||, so this is true when the mobile or the wifi network reports
        // CONNECTED.
        return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null &&
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED ||
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI) != null &&
                        connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * Same test as getUserId, as a boolean: false when the key is missing or holds an empty
     * string.
     */
    public static boolean isUserLoggedIn() {
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserId")) {
            return !PrefsHelper.getInstance("PowerPUserData").getString("UserId").equals("");
        } else return false;
    }

    /**
     * Builds, shows and stores a titled message dialog. context builds it; activity is used only
     * when activity_id equals 0, in which case the action button finishes the activity before
     * dismissing. activity_id must be non-null for that click to work.
     */
    public static void showMessageDialog(
            final Activity activity, Context context, String title, String message, String btn, final String activity_id
    ) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_message);
        // Back presses and outside touches do not close it, so only the two buttons dismiss it.
        dialog.setCancelable(false);
        // Attributes are copied now but applied only after show, sizing the window to its content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = LinearLayout.LayoutParams.WRAP_CONTENT;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        TextView dialog_title = dialog.findViewById(R.id.title);
        dialog_title.setText(title);

        TextView contentTV = dialog.findViewById(R.id.dialogUp_content);
        contentTV.setText(message);

        AppCompatButton download = dialog.findViewById(R.id.dialogUp_bt_download);
        download.setText(btn);

        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.dialogUp_bt_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Compared by value, so any id other than the string 0 just closes the dialog.
                if (activity_id.equals("0")) {
                    activity.finish();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Parses yyyy-MM-dd HH:mm:ss text in the default time zone and labels the elapsed time in
     * truncated whole units: 90 minutes ago gives 5400 seconds and 90 minutes, so the hours branch
     * yields 1 with the hour label. Under a minute, or a future time because the difference is
     * then negative, gives the fixed label with no number. Null or unparseable input prints the
     * trace and returns an empty string.
     */
    public static String formatTimeAgo(String dateString) {
        String timeAgo = "";
        try {
            Date startDate = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(dateString);
            Date endDate = new Date();

            long seconds = TimeUnit.MILLISECONDS.toSeconds(endDate.getTime() - startDate.getTime());
            long minutes = TimeUnit.MILLISECONDS.toMinutes(endDate.getTime() - startDate.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(endDate.getTime() - startDate.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(endDate.getTime() - startDate.getTime());

            if (seconds < 60)
                timeAgo = " دقایقی پیش ";
            else if (minutes < 60)
                timeAgo = minutes + " دقیقه پیش ";
            else if (hours < 24)
                timeAgo = hours + " ساعت پیش ";
            else timeAgo = days + " روز پیش ";

        } catch (Exception e) {
            e.printStackTrace();
            timeAgo = "";
        }

        return timeAgo;
    }

    /**
     * Same parsing, thresholds and labels as formatTimeAgo, so both return identical text for the
     * same input.
     */
    public static String formatElapsedTime(String dateString) {
        String timeAgo = "";
        try {
            Date startDate = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss").parse(dateString);
            Date endDate = new Date();

            long seconds = TimeUnit.MILLISECONDS.toSeconds(endDate.getTime() - startDate.getTime());
            long minutes = TimeUnit.MILLISECONDS.toMinutes(endDate.getTime() - startDate.getTime());
            long hours = TimeUnit.MILLISECONDS.toHours(endDate.getTime() - startDate.getTime());
            long days = TimeUnit.MILLISECONDS.toDays(endDate.getTime() - startDate.getTime());

            if (seconds < 60)
                timeAgo = " دقایقی پیش ";
            else if (minutes < 60)
                timeAgo = minutes + " دقیقه پیش ";
            else if (hours < 24)
                timeAgo = hours + " ساعت پیش ";
            else timeAgo = days + " روز پیش ";

        } catch (Exception e) {
            e.printStackTrace();
            timeAgo = "";
        }
        return timeAgo;
    }

    /**
     * Convenience base class which leaves methods undefined implicitly implementing
     * {@link android.text.TextWatcher} by not implementing a number of
     * methods it does not care about.
     *
     * @param <T> the type for a value
     */
    public static abstract class TextWatcherAdapter<T> implements TextWatcher {

        /**
         * Fixed at construction and handed back on every change, letting one subclass serve
         * several fields.
         */
        private T value;

        public TextWatcherAdapter(final T value) {
            this.value = value;
        }

        /**
         * @param value    the value specified in {@link #TextWatcherAdapter(Object) constructor}
         * @param editable the instance of editable parsed
         * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
         */
        public abstract void onEditableChanged(final T value, final Editable editable);

        @Override
        public void afterTextChanged(Editable s) {
            onEditableChanged(value, s);
        }

        // NOP default implementations

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


}
