/*
 * First step of the phone sign-in. onCreate records who opened the screen, may ask for SMS
 * permission, and wires two mode buttons that switch loginMode and show or hide the registration
 * fields. The send-code button validates the input, saves it to PowerPUserData and replaces step 1
 * with UserLogin2Fragment in the same activity. The fragment works with whatever was saved, so
 * saving must happen before it is added.
 */
package ir.a2020.amlak.Fragments.User.UserLogin;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.AppUtils;
import ir.a2020.amlak.R;

import prefs.PrefsHelper;

/**
 * Log in or register. Step 1 (this screen) takes the phone number and, to register, the user's details,
 * and stores them in prefs PowerPUserData; step 2 ({@link UserLogin2Fragment}) sends the SMS code and
 * checks it. The fragment reads {@link #loginMode} and {@link #openFrom} (who opened this screen).
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Either "Login" or "Register"; it starts as "Login" to match the registration fields being
     * hidden until the register button is tapped.
     */
    public String loginMode = "Login";
    /**
     * Static, so it outlives this activity; it is reset on each onCreate so a value from an
     * earlier launch does not leak in.
     */
    public static String openFrom = "";

    EditText mobileText, nameText, birthDateText, refCodeText, agencyNameText, agencyCodeText;
    CheckBox isRealEstateAgentCheck;
    LinearLayout registerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        openFrom = getIntent().hasExtra("openFrom") ? getIntent().getStringExtra("openFrom") : "";
        // SmsReceiver fills in the code only once RECEIVE_SMS is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !AppUtils.isPermissionGranted(this, Manifest.permission.RECEIVE_SMS)) {
            // The request code 11 is not checked anywhere in this class, and the result is not
            // waited for, so the form works whether or not permission is granted.
            requestPermissions(new String[]{Manifest.permission.RECEIVE_SMS}, 11);
        }

        mobileText = findViewById(R.id.login_EditeMobile);
        nameText = findViewById(R.id.login_EditeName);
        birthDateText = findViewById(R.id.login_EditeBDate);
        refCodeText = findViewById(R.id.login_EditeRefCode);
        isRealEstateAgentCheck = findViewById(R.id.login_CheckIsRealEstateAgent);
        agencyNameText = findViewById(R.id.login_EditeAgencyName);
        agencyCodeText = findViewById(R.id.login_EditeAgencyCode);
        registerLayout = findViewById(R.id.login_LinRegister);

        Button loginButton = findViewById(R.id.login_BtnModeLogin);
        Button registerButton = findViewById(R.id.login_BtnModeRegister);
        Button sendCodeButton = findViewById(R.id.login_BtnSendCode);
        // Switching back to login only hides the registration fields and does not clear them;
        // goToCodeStep ignores them in this mode.
        loginButton.setOnClickListener(v -> {
            loginMode = "Login";
            registerLayout.setVisibility(View.GONE);
        });
        registerButton.setOnClickListener(v -> {
            loginMode = "Register";
            registerLayout.setVisibility(View.VISIBLE);
        });
        sendCodeButton.setOnClickListener(v -> goToCodeStep());
    }

    private void goToCodeStep() {
        // Input is trimmed, so a mobile made of spaces counts as empty.
        String mobile = mobileText.getText().toString().trim();
        String name = nameText.getText().toString().trim();
        // The mobile is checked first, then the name only in register mode; the first failing
        // check shows a toast and stops.
        if (mobile.equals("")) {
            Toast.makeText(this, "شماره موبایل را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        if (loginMode.equals("Register") && name.equals("")) {
            Toast.makeText(this, "نام خود را وارد کنید", Toast.LENGTH_SHORT).show();
            return;
        }
        PrefsHelper userData = PrefsHelper.getInstance("PowerPUserData");
        // In login mode only the mobile is saved; any registration values stored by an earlier
        // attempt remain in prefs.
        userData.putString("UserMobile", mobile);
        if (loginMode.equals("Register")) {
            userData.putString("UserName", name);
            // Birth date, referral code and agency fields are optional and may be saved as empty
            // strings; the agency fields are saved even when the agent box is unchecked.
            userData.putString("UserBDate", birthDateText.getText().toString().trim());
            userData.putString("UserRefCode", refCodeText.getText().toString().trim());
            userData.putBoolean("UserIsRealEstateAgent", isRealEstateAgentCheck.isChecked());
            userData.putString("UserRealEstateAgentName", agencyNameText.getText().toString().trim());
            userData.putString("UserRealEstateAgentcode", agencyCodeText.getText().toString().trim());
        }
        // Step 1 is hidden and the fragment is added into login_container; the fragment is not put
        // on the back stack, so back leaves the activity instead of returning to step 1.
        findViewById(R.id.login_Step1).setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction()
                .add(R.id.login_container, new UserLogin2Fragment())
                .commit();
    }
}
