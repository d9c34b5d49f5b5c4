/*
 * Builds the user tab: shows the login state and the chosen city from prefs. Taps on its rows open
 * login, profile editing, the referral screen, bookmarks, about, the city picker, the phone dialer
 * or a share sheet. onCreateView binds the views, then calls updateLoginState and updateCityLabel,
 * which both need those views bound first. The login views and login state are static, so
 * updateLoginState runs without an instance but writes to whichever views were bound last. A city
 * pick comes back through onActivityResult, which restarts the home screen.
 */
package ir.a2020.amlak.Fragments.User;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.a2020.amlak.Activitys.EditeUserProfileActivity;
import ir.a2020.amlak.Fragments.User.UserLogin.LoginActivity;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;
import ir.a2020.amlak.SelectCityActivity;

import prefs.PrefsHelper;

public class UserFragment extends Fragment {

    /**
     * Static and assigned only in bindViews; updateLoginState dereferences them, so a view must
     * have been created first.
     */
    static TextView userInfoText;
    static Button loginButton;

    /**
     * Filled by updateLoginState and passed to the profile editor.
     */
    private static String userId;
    /**
     * True whenever the registered key exists in prefs, whatever its stored value; it gates the
     * profile row.
     */
    private static boolean isRegistered;
    private Context context;

    @BindView(R.id.frgUser_LinShareRefralCode)
    LinearLayout frgUser_LinShareRefralCode;
    @BindView(R.id.userFg_txtMyCity)
    TextView _txtMyCity;

    /**
     * Matches the result in onActivityResult to the request started by onClick_linCity.
     */
    private int cityRequestCode = 101;
    private String cityName = "";



    /**
     * ButterKnife does not bind static fields, so these two views are found by hand.
     */
    private void bindViews(View view){
        loginButton = view.findViewById(R.id.userFg_txtLogin);
        userInfoText = view.findViewById(R.id.userFg_txtUserInfo);

    }

    /**
     * If the registered key exists, isRegistered becomes true and userId is read even when the
     * stored flag is false. Only a true flag hides the login button and shows the user name; a
     * false flag leaves the layout's text. Without the key, a sign-in prompt is shown and the
     * button is left as it is.
     */
    public static void updateLoginState(){

        if (PrefsHelper.getInstance("PowerPUserData").contains("UserIsRegister")){
            boolean isLogin = PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRegister");
            String userName = PrefsHelper.getInstance("PowerPUserData").getString("UserUserName") ;
            userId  = PrefsHelper.getInstance("PowerPUserData").getString("UserId");

            isRegistered = true;
            if (isLogin)
            {
                loginButton.setVisibility(View.GONE);

                userInfoText.setText("کاربر Acme عزیز، شما با شماره تلفن " + userName + " وارد حساب کاربری خود شده اید.");
            }
        }

        else {
            isRegistered = false;

            userInfoText.setText("برای استفاده از تمامی امکانات Acme، وارد حساب کاربریتان شوید.");
        }
    }

    /**
     * With no city stored, the label gets cityName's current value, which on a fresh fragment is
     * its initial value.
     */
    private void updateCityLabel(){
        if (PrefsHelper.getInstance("userCitydata").contains("myCity")){
            cityName = PrefsHelper.getInstance("userCitydata").getString("myCity");

            _txtMyCity.setText(cityName);
        }
        else
            _txtMyCity.setText(cityName);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the city picker acts; a cancelled pick leaves the screen unchanged.
        // The host activity is finished before a new HomeActivity starts, so the old one is not
        // left below it.
        if (requestCode == cityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                getActivity().finish();

                startActivity(new Intent(getActivity(), HomeActivity.class));
            }
        }
    }

    @OnClick(R.id.userFg_lblinfo)
    void onClick_lblinfo(){
    }

    @OnClick(R.id.frgUser_LinCity)
    void onClick_linCity(){
        Intent intent = new Intent(getActivity(), SelectCityActivity.class);
        intent.putExtra("from", "UserFragment");
        startActivityForResult(intent, cityRequestCode);
    }

    @OnClick(R.id.userFg_txtLogin)
    void onClick_txtLogin(){
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.putExtra("openFrom", "UserFragment");
        startActivity(intent);
    }

    @OnClick(R.id.frgUser_LinAboutUs)
    void onClick_LinAboutUs(){
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        intent.putExtra("activityTitle", "درباره Acme");
        startActivity(intent);
    }

    @OnClick(R.id.frgUser_LinSuport)
    void onClick_LinSuport(){
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        // ACTION_DIAL only fills in the dialer, and the user still places the call, so no call
        // permission is needed.
        callIntent.setData(Uri.parse("tel:09000000000"));
        startActivity(callIntent);
    }

    @OnClick(R.id.frgUser_LinRefralCode)
    void onClick_LinRefralCode(){
        startActivity(new Intent(getActivity(), RefralPageActivity.class));
    }

    @OnClick(R.id.frgUser_LinBookMark)
    void onClick_LinBookMark(){
        startActivity(new Intent(getActivity(), BookMarkActivity.class));
    }

    /**
     * send invite link to user friends
     */
    @OnClick(R.id.frgUser_LinShareRefralCode)
    void onClick_btnShareRefralCode(){
        // Unlike the share on the referral screen, this text carries no referral code and skips
        // the login check.
        frgUser_LinShareRefralCode.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.item_click));

        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Site");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.str_2020InvitedLink) +
                "https://app.example/\n");

        startActivity(Intent.createChooser(intent, "Share via"));
    }

    @OnClick(R.id.frgUser_LinProfile)
    void onClick_LinProfile(){
        // isRegistered and userId come from the last updateLoginState run, not from prefs at tap
        // time.
        if(isRegistered){
            Intent intent = new Intent(context, EditeUserProfileActivity.class);
            intent.putExtra("userId", userId);
            startActivity(intent);
        }
        else
            Toast.makeText(context, "کاربر گرامی Acme لطفا ابتدا ثبت نام کنید", Toast.LENGTH_SHORT).show();
    }


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_user, container, false);
        ButterKnife.bind(this, view);
        // Kept for the intent and toast in onClick_LinProfile.
        context = getActivity();

        bindViews(view);

        // Must follow bindViews, which sets the static views this call writes to.
        updateLoginState();
        updateCityLabel();

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
