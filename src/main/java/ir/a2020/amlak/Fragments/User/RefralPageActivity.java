/*
 * Shows the signed-in user's referral screen: their user name as referral code, plus an invite
 * count, raffle status, raffle description and invite link fetched from the server. onCreate binds
 * the views, sets up swipe-to-refresh and reads the code from prefs, then calls refreshData.
 * refreshData checks login, token and network before fetchInviteInfo sends the request. Two
 * overlays are toggled throughout: a loading view shown while waiting and a tap-to-retry view
 * shown after a failure. The retry view and the swipe gesture both re-enter refreshData, and
 * tapping the invite row shares a text with the app link and the stored code.
 */
package ir.a2020.amlak.Fragments.User;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import config.ApiConfig;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import ir.a2020.amlak.App.AppController;
import ir.a2020.amlak.HomeActivity;
import ir.a2020.amlak.R;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;

import app.util.AppUtils;

public class RefralPageActivity extends AppCompatActivity {

    @BindView(R.id.ActRefral_TxtUserRefCode)
    TextView _TxtUserRefCode;
    @BindView(R.id.ActRefral_txtNumberOfInvite)
    TextView ActRefral__txtNumberOfInvite;
    @BindView(R.id.ActRefral_RaffleDescription)
    TextView ActRefral_RaffleDescription;
    @BindView(R.id.ActRefral_txtIsInRaffle)
    TextView ActRefral_txtIsInRaffle;
    @BindView(R.id.ActRefral_txtInviteLink)
    TextView ActRefral_txtInviteLink;
    @BindView(R.id.ActRefral_txtRafDesc)
    TextView ActRefral_txtRafDesc;
    @BindView(R.id.ActRefral__RelRefreshLayout)
    RelativeLayout _RelRefreshLayout;
    @BindView(R.id.ActRefral_RelLoadingA)
    RelativeLayout _RelLoadingA;
    @BindView(R.id.ActRefral_LinInviteLink)
    LinearLayout _LinInviteLink;

    TextView toolbarTitle;
    SwipeRefreshLayout swipeRefresh;

    /**
     * Set from the server's InviteLink on each successful fetch.
     */
    String inviteLink;
    /**
     * Referral code appended to the shared text. It stays empty unless the prefs mark the user as
     * registered and also hold a user name.
     */
    String refCode = "";

    /**
     * Picks one of four outcomes from login state, token and connectivity. Only the path with a
     * token and a network returns early, after starting fetchInviteInfo; the loading view and
     * spinner are then left for the response callbacks to clear. Every other path hides the
     * loading view, shows a toast and stops the spinner at the end.
     */
    private void refreshData(){
        _RelLoadingA.setVisibility(View.VISIBLE);

        Toast toast;
        if (AppUtils.isUserLoggedIn()){
            // An empty token with a logged-in user shows the retry view so the user can try again.
            if (HomeActivity.accessToken.equals("")){
                _RelLoadingA.setVisibility(View.GONE);
                _RelRefreshLayout.setVisibility(View.VISIBLE);

                toast = Toast.makeText(getApplicationContext(), "لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT);
            }
            else {
                if (AppUtils.isNetworkConnected(this)) {
                    fetchInviteInfo();
                    // Returning here skips the toast and spinner reset below; the listeners in
                    // fetchInviteInfo reset the spinner and the overlays instead.
                    return;
                } else {
                    _RelLoadingA.setVisibility(View.GONE);
                    _RelRefreshLayout.setVisibility(View.VISIBLE);

                    toast = Toast.makeText(this, "اینترنت در دسترس نیست", Toast.LENGTH_SHORT);

                }
            }
        }
        else {
            _RelLoadingA.setVisibility(View.GONE);
            // A user who is not logged in gets no retry view, only the toast.
            _RelRefreshLayout.setVisibility(View.GONE);

            toast = Toast.makeText(this, "لطفا وارد حساب کاربر خود شوید.", Toast.LENGTH_SHORT);
        }

        // toast is assigned on every branch that reaches here, so show() never sees an unset
        // variable.
        toast.show();
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Must run before setupViews and refreshData, which both dereference swipeRefresh.
     */
    private void setupSwipeRefresh() {
        swipeRefresh = findViewById(R.id.ActRefral_SwipeR_layout);
        swipeRefresh.setColorSchemeResources(
                R.color.refresh_progress_1,
                R.color.refresh_progress_2,
                R.color.refresh_progress_3);
    }

    /**
     * Wires the pull gesture to refreshData and fills the referral code from the user-data prefs.
     * The code is shown only when the registered flag is present and true and a user name is
     * stored. A registered user without a stored name keeps the layout's default text and an empty
     * refCode.
     */
    private void setupViews() {

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });

        //userName
        if (PrefsHelper.getInstance("PowerPUserData").contains("UserIsRegister")
                && PrefsHelper.getInstance("PowerPUserData").getBoolean("UserIsRegister")){

            if (PrefsHelper.getInstance("PowerPUserData").contains("UserUserName")){
                String userName = PrefsHelper.getInstance("PowerPUserData").getString("UserUserName") ;
                _TxtUserRefCode.setText(userName);
                refCode = userName;
            }
        }
        else {
            // Unregistered users see a sign-up prompt in place of the code, and refCode stays
            // empty.
            _TxtUserRefCode.setText("ابتدا در Acme ثبت نام کنید.");
        }
    }

    /**
     * fetch Invite Info
     */
    private void fetchInviteInfo() {
        // Sends a GET with a bearer token and the user's id (the token is no real one). On success it fills the invite count, raffle text,
        // description and link, and saves the link in prefs.
        String url = ApiConfig.INVITE_INFO_URL + "?user_id=" + AppUtils.getUserId();
        Response.Listener<JSONObject> listener = new Response.Listener<JSONObject>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(JSONObject response) {
                // Stops the spinner before parsing, so it also ends when parsing fails.
                swipeRefresh.setRefreshing(false);

                try {
                    // Each get call throws JSONException when its key is missing or has the wrong
                    // type, which jumps to the catch. Fields set before the failing key keep their
                    // new values, and later ones keep their old values.
                    ActRefral__txtNumberOfInvite.setText(response.getInt("NumberOfInvite") + "  نفر  ");

                    // A later false response clears an earlier message.
                    if (response.getBoolean("isInRaffle")){
                        ActRefral_txtIsInRaffle.setText("شما مجاز به ورود به قرعه کشی یک دستگاه گوشی هوشمند شدید");
                    } else {
                        ActRefral_txtIsInRaffle.setText("");
                    }

                    ActRefral_txtRafDesc.setText(response.getString("RaffleDescription"));
                    inviteLink = response.getString("InviteLink");
                    ActRefral_txtInviteLink.setText(response.getString("InviteLink"));
                    // The link is saved in the same user-data prefs that setupViews reads from.
                    PrefsHelper.getInstance("PowerPUserData").putString("InviteLink", response.getString("InviteLink"));

                    // Both overlays are hidden only after every field has parsed.
                    _RelLoadingA.setVisibility(View.GONE);
                    _RelRefreshLayout.setVisibility(View.GONE);
                }
                catch (JSONException e) {
                    _RelRefreshLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(RefralPageActivity.this, "خطا در دریافت اطلاعات از سرور", Toast.LENGTH_SHORT).show();
                    _RelLoadingA.setVisibility(View.GONE);
                    _RelRefreshLayout.setVisibility(View.VISIBLE);

                    e.printStackTrace();
                }
            }
        };

        // Any Volley failure restores the retry view and stops the spinner. Only timeout, network
        // and server errors add a toast; an auth failure or a parse error shows the retry view
        // alone.
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                _RelRefreshLayout.setVisibility(View.VISIBLE);
                _RelLoadingA.setVisibility(View.GONE);

                swipeRefresh.setRefreshing(false);

                if (error instanceof TimeoutError || error instanceof NetworkError || error instanceof ServerError) {
                    Toast.makeText(getApplicationContext(), "خطا در اتصال به سرور، لطفا مجددا تلاش کنید", Toast.LENGTH_SHORT).show();
                }
            }
        };

        // The body is null, so the JSON content type below only labels a GET that carries no body.
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The token is read each time Volley asks for headers, not when the request object
                // is built.
                String creds = "Bearer " + HomeActivity.accessToken;

                Map<String,String> params = super.getHeaders();
                Map<String, String> headers = new HashMap<>();
                // replace any existing Authorization header with the bearer token
                params.remove("Authorization");
                headers.put("Authorization", creds);
                // putAll runs after put, so without the remove above, an Authorization entry in
                // the base headers would overwrite the bearer value.
                headers.putAll(params);
                return headers;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=utf-8";
            }
        };

        // Volley delivers the callbacks later on the main thread, after refreshData has already
        // returned.
        AppController.getInstance().addToRequestQueue(request);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refral_page);

        Toolbar toolbar = findViewById(R.id.toolbar_ActRefral);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle = findViewById(R.id.ActRefral_toolbarTitle);
        toolbarTitle.setText("معرفی");

        // The navigation icon exists only once home-as-up is enabled above, so this tint must
        // follow those calls.
        toolbar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // dark status bar icons
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        // Must come after setContentView and before any use of the bound fields, including the
        // visibility calls and setupViews below.
        ButterKnife.bind(this);
        setupSwipeRefresh();

        // The retry view starts hidden; refreshData and the callbacks show it again only on
        // failure.
        _RelRefreshLayout.setVisibility(View.GONE);
        setupViews();

        _RelLoadingA.setVisibility(View.VISIBLE);

        refreshData();
    }

    /**
     * Every menu item, not only the up arrow, closes the screen through back handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.ActRefral__RelRefreshLayout)
    void onClick_RelRefreshLayout(){
        _RelRefreshLayout.setVisibility(View.GONE);

        refreshData();
    }

    /**
     * send invite link to user friends
     */
    @OnClick(R.id.ActRefral_LinInviteLink)
    void onClick_LinInviteLink(){
        _LinInviteLink.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.item_click_scale));

        // Login is checked again at tap time. This is separate from the registered flag that
        // setupViews used to fill refCode.
        if (AppUtils.isUserLoggedIn()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "Sample Site");
            intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.str_2020InvitedLink) +
                    "https://app.example/\nشناسه معرف هنگام ثبت نام:\n" + refCode);

            // createChooser shows the app picker every time, even when the user has a default
            // share target.
            startActivity(Intent.createChooser(intent, "Share via"));
        }
        else {
            Toast.makeText(this, "کاربر گرامی لطفا ابتدا در Acme ثبت نام کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
