/*
 * Lets the user choose paid upgrades for one advertisement, optionally apply a gift code, and
 * continue to a payment page in the browser. onCreate sets up the toolbar and calls initView,
 * which binds the views, wires the click listeners and then reads the intent. An adStatus extra of
 * "0", "1" or "2" makes showUpgradeOptions show the matching option rows with their stored prices.
 * An intent without adStatus is handled as the return from the payment page. Row clicks toggle
 * check boxes, and getPaymentType turns the status and the checked boxes into the payment code
 * used both in the payment URL and in gift-code requests, while codeSubmitted and activeCodeLayout
 * carry gift-code state between the network callback and the button listeners.
 */
package ir.a2020.amlak.Activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.balysv.materialripple.MaterialRippleLayout;

import config.ApiConfig;
import ir.a2020.amlak.Fragments.MyAds.MyAdsDetailsActivity;
import ir.a2020.amlak.R;

import java.util.Objects;

import logging.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

import prefs.PrefsHelper;
import app.util.AppUtils;

public class UpgradeAdsActivity extends AppCompatActivity {

    TextView toolbarTitle;


    /**
     * Kept as a field so the anonymous listeners below can pass the activity to Toast, since
     * inside them `this` is the listener.
     */
    Context context = this;



    Button payButton, submitAdButton,  towerButton, diamondButton, towerDiamondButton;

    /**
     * Status string "0", "1" or "2" that picks the visible options and the branch taken in
     * getPaymentType; stays empty until initView reads it from the intent or from the
     * "upgradState" prefs.
     */
    String adStatus = "";

    /**
     * Sent as the AdvertiseId query parameter of the payment URL, and saved to prefs so it can be
     * restored when the payment page reports a failure.
     */
    String advertiseId = "";

    String selectedType;

    MaterialRippleLayout submitAdUpgrade, towerUpgrade, diamondUpgrade, towerDiamondUpgrade, extensionUpgrade, towerUpgradeExtension;
    CheckBox submitAdCheckBox, towerCheckBox, diamondCheckBox, towerDiamondCheckBox, extensionCheckBox, towerExtensionCheckBox;
    TextView submitAdPriceText, towerPriceText, diamondPriceText, towerDiamondPriceText, extensionPriceText, towerExtensionPriceText;
    LinearLayout submitAdInputLayout, towerInputLayout, diamondInputLayout, towerDiamondInputLayout;
    EditText submitAdCodeInput, editTextTower;
    /**
     * Becomes true only when the gift-code server answers with success. The four code buttons and
     * the row listeners all share this one flag, so a code accepted in one row also stops the
     * other rows from showing or hiding their code fields.
     */
    boolean codeSubmitted = false;
    /**
     * Holds the id name of the input layout whose code was accepted, such as "lyt_ET_tower", as a
     * plain string that updateCodeButtons compares against its four literals.
     */
    String activeCodeLayout = "";

    RequestQueue requestQueue;
    /**
     * Replaced with a new object on every submitAdCode call.
     */
    JSONObject requestBody = null;

    /**
     * Posts the code together with the current payment type to the gift-code endpoint. Any success
     * response is logged and counts as acceptance: the body is not checked before codeSubmitted,
     * activeCodeLayout and the button labels change. On error the user sees a toast, the error is
     * logged, and the state is left unchanged.
     */
    private void submitAdCode(String code, final String type, final String codeLayout) {
        String url = ApiConfig.GIFT_CODE_URL;

        requestBody = new JSONObject();

        try {
            requestBody.put("code", code);
            requestBody.put("type", type);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        Request<JSONObject> jsonArrayRequest = new JsonObjectRequest(Request.Method.POST, url, requestBody, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {

                AppLog.debug(response + "");

                // Set inside the response callback, which runs after the request completes, so the
                // flag stays false while the request is pending.
                codeSubmitted = true;
                activeCodeLayout = codeLayout;

                updateCodeButtons();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Toast.makeText(context, "کد هدیه پذیرفته نشد", Toast.LENGTH_SHORT).show();

                Log.e("api_GetTenTAGss", "onErrorResponse: " + error);
            }
        }) {

        };
        // A new queue is created on every call and stored in the field, replacing the reference to
        // the previous one.
        requestQueue = Volley.newRequestQueue(getApplicationContext());
        // The tag lets requests be cancelled as a group through RequestQueue.cancelAll.
        jsonArrayRequest.setTag("HomeFragment");
        requestQueue.add(jsonArrayRequest);
    }

    /**
     * Reads six prices from the "pricePublish" prefs and falls back to the text "1000" when a key
     * is missing. For example, status "0" with no stored price_regist shows "1000" in the
     * submit-ad price. Any status other than "0", "1" or "2" changes no row or price.
     */
    private void showUpgradeOptions(String adStatus) {

        String priceTower;
        if (PrefsHelper.getInstance("pricePublish").contains("price_tower")) {
            priceTower = PrefsHelper.getInstance("pricePublish").getString("price_tower");
        } else {
            priceTower = "1000";
        }
        String priceDiamond;
        if (PrefsHelper.getInstance("pricePublish").contains("price_diamond")) {
            priceDiamond = PrefsHelper.getInstance("pricePublish").getString("price_diamond");
        } else {
            priceDiamond = "1000";
        }
        String priceExtension;
        // The stored keys do not match the field names: the extension price comes from
        // "price_publish" and the submit-ad price comes from "price_regist".
        if (PrefsHelper.getInstance("pricePublish").contains("price_publish")) {
            priceExtension = PrefsHelper.getInstance("pricePublish").getString("price_publish");
        } else {
            priceExtension = "1000";
        }
        String priceSubmitAd;
        if (PrefsHelper.getInstance("pricePublish").contains("price_regist")) {
            priceSubmitAd = PrefsHelper.getInstance("pricePublish").getString("price_regist");
        } else {
            priceSubmitAd = "1000";
        }
        String priceTowerDiamond;
        if (PrefsHelper.getInstance("pricePublish").contains("price_tower_diamond")) {
            priceTowerDiamond = PrefsHelper.getInstance("pricePublish").getString("price_tower_diamond");
        } else {
            priceTowerDiamond = "1000";
        }
        String priceTowerExtension;
        if (PrefsHelper.getInstance("pricePublish").contains("price_tower_publish")) {
            priceTowerExtension = PrefsHelper.getInstance("pricePublish").getString("price_tower_publish");
        } else {
            priceTowerExtension = "1000";
        }


        switch (adStatus) {
            case "0":
                submitAdUpgrade.setVisibility(View.VISIBLE);
                diamondUpgrade.setVisibility(View.VISIBLE);
                towerUpgrade.setVisibility(View.GONE);
                towerDiamondUpgrade.setVisibility(View.GONE);
                extensionUpgrade.setVisibility(View.GONE);
                towerUpgradeExtension.setVisibility(View.GONE);

                submitAdPriceText.setText(priceSubmitAd);
                diamondPriceText.setText(priceDiamond);


                break;
            // Only three rows get an explicit visibility here. The tower, diamond and
            // tower-diamond rows keep whatever visibility the layout gives them, while their
            // prices are still filled in.
            case "1":
                submitAdUpgrade.setVisibility(View.GONE);
                extensionUpgrade.setVisibility(View.VISIBLE);
                towerUpgradeExtension.setVisibility(View.GONE);

                towerPriceText.setText(priceTower);
                diamondPriceText.setText(priceDiamond);
                extensionPriceText.setText(priceExtension);
                towerDiamondPriceText.setText(priceTowerDiamond);

                break;
            // Status "2" offers the tower, extension and tower-extension rows and hides the rest.
            case "2":

                submitAdUpgrade.setVisibility(View.GONE);
                diamondUpgrade.setVisibility(View.GONE);
                towerDiamondUpgrade.setVisibility(View.GONE);
                towerUpgrade.setVisibility(View.VISIBLE);
                extensionUpgrade.setVisibility(View.VISIBLE);
                towerUpgradeExtension.setVisibility(View.VISIBLE);

                towerPriceText.setText(priceTower);
                extensionPriceText.setText(priceExtension);
                towerExtensionPriceText.setText(priceTowerExtension);
                break;
        }
    }

    /**
     * For each of the four code rows, the row named by activeCodeLayout gets its button relabelled
     * and every other row's code field is hidden, so only the accepted code stays visible. For
     * example, with "lyt_ET_tower" the tower button is relabelled and the submit-ad, diamond and
     * tower-diamond fields are hidden. The extension rows are not touched.
     */
    private void updateCodeButtons() {
        if (activeCodeLayout.equals("lyt_ET_submitAd")) {
            submitAdButton.setText("حذف کد هدیه");
        } else {
            submitAdInputLayout.setVisibility(View.GONE);
        }
        if (activeCodeLayout.equals("lyt_ET_tower")) {
            towerButton.setText("حذف کد هدیه");
        } else {
            towerInputLayout.setVisibility(View.GONE);
        }
        if (activeCodeLayout.equals("lyt_ET_Diamond")) {
            diamondButton.setText("حذف کد هدیه");
        } else {
            diamondInputLayout.setVisibility(View.GONE);
        }
        if (activeCodeLayout.equals("lyt_ET_TowerDiamond")) {
            towerDiamondButton.setText("حذف کد هدیه");
        } else {
            towerDiamondInputLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the views of activity_upgrade_ads. Several views are held only in locals and are
     * not kept after this method returns.
     */
    private void bindViews() {
        payButton = findViewById(R.id.btnPay);

        submitAdButton = findViewById(R.id.btn_submitAd);

        towerButton = findViewById(R.id.btn_tower);

        diamondButton = findViewById(R.id.btn_Diamond);

        towerDiamondButton = findViewById(R.id.btn_TowerDiamond);

        Button extensionButton = findViewById(R.id.btn_extension);

        Button towerExtensionButton = findViewById(R.id.btn_TowerExtension);


        towerUpgrade = findViewById(R.id.actUpgrade_tower);

        diamondUpgrade = findViewById(R.id.actUpgrade_Diamond);

        towerDiamondUpgrade = findViewById(R.id.actUpgrade_TowerDiamond);

        extensionUpgrade = findViewById(R.id.actUpgrade_extension);

        submitAdUpgrade = findViewById(R.id.actUpgrade_submitAd);

        towerUpgradeExtension = findViewById(R.id.actUpgrade_TowerExtension);


        towerCheckBox = findViewById(R.id.chb_tower);

        diamondCheckBox = findViewById(R.id.chb_Diamond);

        towerDiamondCheckBox = findViewById(R.id.chb_TowerDiamond);

        extensionCheckBox = findViewById(R.id.chb_extension);

        submitAdCheckBox = findViewById(R.id.chb_submitAd);

        towerExtensionCheckBox = findViewById(R.id.chb_TowerExtension);


        towerPriceText = findViewById(R.id.p_tower);

        diamondPriceText = findViewById(R.id.p_Diamond);

        towerDiamondPriceText = findViewById(R.id.p_TowerDiamond);

        extensionPriceText = findViewById(R.id.p_extension);

        submitAdPriceText = findViewById(R.id.p_submitAd);

        towerExtensionPriceText = findViewById(R.id.p_TowerExtension);


        submitAdCodeInput = findViewById(R.id.ET_submitAd);

        editTextTower = findViewById(R.id.ET_tower);

        EditText editTextDiamond = findViewById(R.id.ET_Diamond);

        EditText editTextTowerDiamond = findViewById(R.id.ET_TowerDiamond);

        EditText editTextExtension = findViewById(R.id.ET_extension);

        EditText editTextTowerExtension = findViewById(R.id.ET_TowerExtension);


        submitAdInputLayout = findViewById(R.id.lyt_ET_submitAd);

        towerInputLayout = findViewById(R.id.lyt_ET_tower);

        diamondInputLayout = findViewById(R.id.lyt_ET_Diamond);

        towerDiamondInputLayout = findViewById(R.id.lyt_ET_TowerDiamond);

        LinearLayout extensionInputLayout = findViewById(R.id.lyt_ET_extension);

        LinearLayout towerExtensionInputLayout = findViewById(R.id.lyt_ET_TowerExtension);


        // Must run after the lookups above, because every listener it installs dereferences these
        // fields.
        setClickListeners();
    }

    private void afterViewsBound() {

    }

    /**
     * Maps adStatus and the checked boxes to a payment code. "s1" marks a combination the pay
     * button rejects. Status "0": both boxes give "5", submit-ad alone gives "6", otherwise "s1".
     * Status "1": a checked extension box gives "4" whatever else is checked; otherwise diamond
     * alone gives "2", tower alone gives "1", a checked tower-diamond box or diamond plus tower
     * gives "3", and none gives "s1". Status "2": tower-extension, or extension plus tower, gives
     * "7"; extension alone gives "4"; otherwise "s1".
     */
    private String getPaymentType() {

        switch (adStatus) {
            case "0":
                //s1->در صورت مثبت نبودن مقداری که از سوییچ ها بودست می آید
                //5->ثبت آگهی+الماسی شدن

                if (diamondCheckBox.isChecked() & submitAdCheckBox.isChecked()) {
                    return "5";
                } else if (diamondCheckBox.isChecked() & !submitAdCheckBox.isChecked()) {
                    return "s1";
                } else if (!diamondCheckBox.isChecked() & submitAdCheckBox.isChecked()) {
                    return "6";
                } else if (!diamondCheckBox.isChecked() & !submitAdCheckBox.isChecked()) {
                    return "s1";
                }
                break;
            case "1":

                //4->انتشار+تبلیغ
                //3->برج+الماسی+تبلیغ
                //2->الماسی
                //1->برجی
                if (extensionCheckBox.isChecked()) {
                    return "4";
                } else if (diamondCheckBox.isChecked() & !towerCheckBox.isChecked() & !towerDiamondCheckBox.isChecked()) {
                    return "2";
                } else if (towerCheckBox.isChecked() & !diamondCheckBox.isChecked() & !towerDiamondCheckBox.isChecked()) {
                    return "1";
                } else if (towerDiamondCheckBox.isChecked()) {
                    return "3";
                } else if (diamondCheckBox.isChecked() & towerCheckBox.isChecked()) {
                    return "3";
                } else if (diamondCheckBox.isChecked() & towerCheckBox.isChecked() & towerDiamondCheckBox.isChecked()) {
                    return "3";
                } else if (!diamondCheckBox.isChecked() & !towerCheckBox.isChecked() & !towerDiamondCheckBox.isChecked()) {
                    return "s1";
                }
                break;
            case "2":
                //7->همه چی
                //4->انتشار + تبلیغ
                //s1->لغو
                if (towerExtensionCheckBox.isChecked()) {
                    return "7";
                } else if (extensionCheckBox.isChecked() & towerCheckBox.isChecked()) {
                    return "7";
                } else if (extensionCheckBox.isChecked() & !towerCheckBox.isChecked()) {
                    return "4";
                } else if (!extensionCheckBox.isChecked() & towerCheckBox.isChecked()) {
                    return "s1";
                } else if (!extensionCheckBox.isChecked() & !towerCheckBox.isChecked()) {
                    return "s1";
                }
                break;
        }
        // Reached only when adStatus is none of "0", "1" or "2", because each case above returns
        // for every combination of its check boxes.
        return "6";
    }


    private void setClickListeners() {
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment page is opened only when this id is not the string "false";
                // otherwise the click does nothing and shows no message.
                String UserId = AppUtils.getUserId();

                String PaymentFor = getPaymentType();

                if (PaymentFor.equals("s1")) {
                    Toast.makeText(context, "لطفا مقادیر صحیح را انتخاب کنید", Toast.LENGTH_SHORT).show();
                } else {
                    if (!UserId.equals("false")) {
                        // For user 12, ad 34 and code "5" this gives
                        // PAYMENT_URL?UserId=12&&AdvertiseId=34&&PaymentFor=5, with the values
                        // inserted as they are.
                        String url = ApiConfig.PAYMENT_URL + "?UserId=" + UserId + "&&" + "AdvertiseId" + "=" + advertiseId + "&&" + "PaymentFor" + "=" + PaymentFor;
                        // ACTION_VIEW hands the URL to a browser. The payment page later reopens
                        // this activity with a data URI, which initView handles in its no-adStatus
                        // branch.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }
            }
        });

        // Each row click flips its check box. The code field follows the box only while no code
        // has been accepted, so once a code is accepted the fields stay as updateCodeButtons left
        // them.
        submitAdUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (submitAdCheckBox.isChecked()) {
                    submitAdCheckBox.setChecked(false);
                    if (!codeSubmitted) {
                        submitAdInputLayout.setVisibility(View.GONE);
                    }
                } else {
                    submitAdCheckBox.setChecked(true);
                    if (!codeSubmitted) {
                        submitAdInputLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        towerUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (towerCheckBox.isChecked()) {
                    towerCheckBox.setChecked(false);
                    if (!codeSubmitted) {
                        towerInputLayout.setVisibility(View.GONE);
                    }
                } else {
                    towerCheckBox.setChecked(true);
                    // This listener and the ones below only write selectedType; getPaymentType
                    // reads the check boxes and not this field.
                    selectedType = "2";
                    if (!codeSubmitted) {
                        towerInputLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        diamondUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (diamondCheckBox.isChecked()) {
                    diamondCheckBox.setChecked(false);
                    if (!codeSubmitted) {
                        diamondInputLayout.setVisibility(View.GONE);
                    }
                } else {
                    diamondCheckBox.setChecked(true);
                    selectedType = "2";
                    if (!codeSubmitted) {
                        diamondInputLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        towerDiamondUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (towerDiamondCheckBox.isChecked()) {
                    towerDiamondCheckBox.setChecked(false);
                    if (!codeSubmitted) {
                        towerDiamondInputLayout.setVisibility(View.GONE);
                    }
                } else {
                    towerDiamondCheckBox.setChecked(true);
                    selectedType = "2";
                    if (!codeSubmitted) {
                        towerDiamondInputLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Checking extension also clears the tower, diamond and tower-diamond boxes and hides
        // their code fields. Unchecking extension does not restore them.
        extensionUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (extensionCheckBox.isChecked()) {
                    extensionCheckBox.setChecked(false);
                } else {
                    extensionCheckBox.setChecked(true);
                    towerDiamondCheckBox.setChecked(false);
                    towerDiamondInputLayout.setVisibility(View.GONE);
                    diamondCheckBox.setChecked(false);
                    diamondInputLayout.setVisibility(View.GONE);
                    towerCheckBox.setChecked(false);
                    towerInputLayout.setVisibility(View.GONE);
                    selectedType = "2";
                }
            }
        });


        // Toggles only its own box. Under status "2" a checked box gives "7" regardless of the
        // other boxes.
        towerUpgradeExtension.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (towerExtensionCheckBox.isChecked()) {
                    towerExtensionCheckBox.setChecked(false);

                } else {
                    towerExtensionCheckBox.setChecked(true);
                    selectedType = "2";
                }
            }
        });


        // While a code is accepted, this button clears the field and resets the shared flag, but
        // it does not show again the code fields that updateCodeButtons hid. Otherwise it submits
        // the typed code with the payment type of the boxes checked at that moment.
        submitAdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (codeSubmitted) {
                    submitAdButton.setText("تایید کد هدیه");
                    submitAdCodeInput.setText("");
                    codeSubmitted = false;
                    return;
                }

                if (submitAdCodeInput.getText().toString().equals("")) {
                    Toast.makeText(context, "کد هدیه خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else {
                    String code = submitAdCodeInput.getText().toString();
                    submitAdCode(code, getPaymentType(), "lyt_ET_submitAd");
                }
            }
        });

        // The empty-field check comes first, so with an accepted code and an empty field this
        // shows the empty-code toast and does not reset the flag.
        towerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (editTextTower.getText().toString().equals("")) {
                    Toast.makeText(context, "کد هدیه خود را وارد کنید", Toast.LENGTH_SHORT).show();
                } else if (!codeSubmitted) {
                    submitAdCode(editTextTower.getText().toString(), getPaymentType(), "lyt_ET_tower");
                } else {
                    towerButton.setText("تایید کد هدیه");
                    codeSubmitted = false;
                }
            }
        });

        // Only switches the label and may clear the shared flag; this listener sends no gift-code
        // request.
        diamondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!codeSubmitted) {
                    diamondButton.setText("تایید کد هدیه");
                } else {
                    diamondButton.setText("حذف کد هدیه");
                    codeSubmitted = false;
                }
            }
        });

        // Same label and flag handling as the diamond button, also without a request.
        towerDiamondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!codeSubmitted) {
                    towerDiamondButton.setText("تایید کد هدیه");
                } else {
                    towerDiamondButton.setText("حذف کد هدیه");
                    codeSubmitted = false;
                }
            }
        });


    }

    /**
     * Inflates the layout, installs the toolbar with an empty built-in title because the title is
     * shown in a separate text view, enables the up arrow and tints it, then calls initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upgrade_ads);

        Toolbar toolbar = findViewById(R.id.toolbar_UpgradeAds);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("ارتقاء آگهی");

        Drawable upArrow = toolbar.getNavigationIcon();
        // The navigation icon is read after setDisplayHomeAsUpEnabled, and the black tint is
        // applied to that drawable.
        upArrow.setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);


        // Change Color Of StatusBar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M), so older devices skip
            // this and keep the default status-bar icons.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);


        }


        initView();

    }

    /**
     * Binds the views and listeners first, then reads the intent, so showUpgradeOptions always
     * finds its rows assigned. A launch with an adStatus extra shows the options; an intent
     * without one is handled as the return from the payment page.
     */
    private void initView() {

        ButterKnife.bind(this);
        bindViews();
        afterViewsBound();


        Intent data = getIntent();
        Bundle bundle = data.getExtras();
        if (bundle != null || data.getData() != null) {

            Log.d("UpgradeAdsActivity", "onCreate:data0 intent.getData()");

            advertiseId = data.getStringExtra("AdvertiseId");

            adStatus = data.getStringExtra("adStatus");
            // A fresh launch also saves the id and status to the "upgradState" prefs so the
            // failure branch below can restore them.
            if (null != adStatus) {
                Log.d("UpgradeAdsActivity", "onCreate:data1 " + bundle.toString());
                showUpgradeOptions(adStatus);

                // Kept so the options can be shown again when the payment is cancelled
                PrefsHelper.getInstance("upgradState").put("AdvertiseId", advertiseId);
                PrefsHelper.getInstance("upgradState").put("adStatus", adStatus);
            } else {
                // Returning from the payment page
                String dataString = data.getAction();
                Uri uri = data.getData();
                // Objects.equals compares without dereferencing the query value, so a missing
                // paystatus matches neither branch and the activity stays open without options.
                if (Objects.equals(uri.getQueryParameter("paystatus"), "success")) {
                    String payInfo = uri.getQueryParameter("payInfo");
                    Toast.makeText(context, "پرداخت با موفقیت انجام شد", Toast.LENGTH_SHORT).show();
                    Intent returnIntent = new Intent();
                    returnIntent.putExtra("payResult", "ok");
                    // setResult has to come before finish for the result to be delivered to the
                    // launching activity.
                    setResult(Activity.RESULT_OK, returnIntent);

                    MyAdsDetailsActivity.upgradeRequested = true;

                    finish();
                } else if (Objects.equals(uri.getQueryParameter("paystatus"), "failed")) {
                    String payInfo = uri.getQueryParameter("payInfo");
                    Toast.makeText(context, "پرداخت  لغو شد", Toast.LENGTH_SHORT).show();

                    // Restores the values saved on the fresh launch, because the payment page's
                    // return intent carries no adStatus or AdvertiseId extras.
                    if (PrefsHelper.getInstance("upgradState").contains("AdvertiseId")) {
                        advertiseId = PrefsHelper.getInstance("upgradState").getString("AdvertiseId");
                    }

                    if (PrefsHelper.getInstance("upgradState").contains("adStatus")) {
                        adStatus = PrefsHelper.getInstance("upgradState").getString("adStatus");
                    }

                    // The options are shown again only when both restored values are non-empty;
                    // the non-short-circuit & evaluates both comparisons.
                    if (!advertiseId.equals("")&!adStatus.equals("")) {
                        showUpgradeOptions(adStatus);
                    }
                }
            }

        }


    }

    /**
     * The toolbar's up arrow acts as the back button; the item is still passed on to the
     * superclass afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home)
            super.onBackPressed();
        return super.onOptionsItemSelected(item);
    }

}
