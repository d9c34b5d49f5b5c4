/*
 * Collects search filters on one screen: category, limited area, price range, area-size range,
 * document type and two on/off flags. It keeps them in static fields and in the "SearchFilterData"
 * preference store, and hands them back to the caller as result extras. onCreate resets the
 * statics to their defaults and binds the views; restoreSavedFilters then reloads the stored
 * choices into both the fields and the row labels. Click handlers, the range dialog, the category
 * sheet and the area-picker result each update the statics and labels. Some of them write
 * preferences at once, while others leave that to returnFilterResult, which persists the rest,
 * sets RESULT_OK and finishes.
 */
package ir.a2020.amlak.Fragments.Home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.a2020.amlak.R;
import ir.a2020.amlak.SelectLimitedAreaActivity;

import prefs.PrefsHelper;

public class SearchFilterActivity extends AppCompatActivity {

    TextView toolbarTitle;

    /**
     * Row labels shared with the static nested category sheet, which writes advertiseCategoryText
     * directly. They are assigned in bindViews, so code that touches them before that call sees
     * null.
     */
    private static TextView advertiseCategoryText,
                            limitedAreaText,
                            priceText,
                            areaSizeText;

    /**
     * Current filter values, where an empty string means unset. The plain min/max pairs drive the
     * labels and the returned extras, while the saved* copies decide what returnFilterResult
     * writes to preferences. restoreSavedFilters fills only the plain pairs, so a range loaded
     * from storage and not edited leaves its saved* copies empty.
     */
    public static String advertiseCategoryId = "",
            limitedArea = "",
            priceMin = "",
            priceMax = "",
            areaSizeMin = "",
            areaSizeMax = "",
            savedPriceMin = "",
            savedPriceMax = "",
            savedAreaSizeMin = "",
            savedAreaSizeMax = "";


    /**
     * documentType is 0 or 1 for the two radio choices and 3 for none; restoreSavedFilters turns a
     * stored 3 into -1. evacuatingState and diamondState are 1 when checked and 2 when not. The -1
     * initializers are replaced in onCreate before anything is restored.
     */
    public static int documentType = 3,
                      evacuatingState = -1,
                      diamondState = -1;

    /**
     * Clear button for the category row; it is static because the nested sheet makes it visible
     * after a pick.
     */
    private static ImageView categoryClearButton;
    /**
     * Set to this activity in onCreate. It is read for color lookups, dialog inflation and the
     * picker intent, including from inside listeners.
     */
    static Context context;




    /**
     * Clear buttons for the area, price, size and document rows. Each is shown once its row holds
     * a value and hidden by its own click handler and by clear-all.
     */
    @BindView(R.id.btn_CAdvertiseLimitedArea)
    ImageView _BtnCAdvertiseLimitedArea;
    @BindView(R.id.btn_CPrice)
    ImageView _BtnCPrice;
    @BindView(R.id.btn_CAreaSize)
    ImageView _BtnCAreaSize;
    @BindView(R.id.btn_CDocumentType)
    ImageView _BtnCDocumentType;


    @BindView(R.id.frg_IconAdvertiseLimitedArea)
    ImageView _IconAdvertiseLimitedArea;
    @BindView(R.id.frg_IconPrice)
    ImageView _IconPrice;
    @BindView(R.id.frg_IconAreaSize)
    ImageView _IconAreaSize;

    /**
     * The two document-type radios; onClick_CheckD1 and onClick_CheckD2 map them to documentType 0
     * and 1.
     */
    @BindView(R.id.frgSearch_CheckD1)
    RadioButton _CheckD1;
    @BindView(R.id.frgSearch_CheckD2)
    RadioButton _CheckD2;
    /**
     * Flag checkboxes. Their checked state is read after each click to set evacuatingState or
     * diamondState.
     */
    @BindView(R.id.frgSearch_CheckEvacuating)
    CheckBox _CheckEvacuating;
    @BindView(R.id.frgSearch_CheckDiamond)
    CheckBox _CheckDiamond;


    /**
     * The sheet most recently created by showBottomSheetAdvertiser. Its row and close handlers
     * dismiss through this field, not through the fragment itself.
     */
    static BottomSheetFragmentAdvertiseCategory bottomSheetCategory;






    /**
     * Packs each filter into the result intent as a string, with integers turned into text by
     * concatenation with "". It persists only entries that hold a value or a selection, then
     * finishes with RESULT_OK. Empty values still go into the extras. Nothing is removed from
     * preferences here, so keys written earlier by the click handlers stay as they are.
     */
    private void returnFilterResult() {
        Intent intent = new Intent();

        //************* _strAdvertiseCategoryId ******
        intent.putExtra("_strAdvertiseCategoryId", advertiseCategoryId);
        // A cleared id is "" with length 0 and is not written; a picked label such as a
        // three-character one passes the test.
        if (advertiseCategoryId.length() > 2)
            PrefsHelper.getInstance("SearchFilterData").putString("_strAdvertiseCategoryId", advertiseCategoryId);

        //************* _strAdvertiseLimitedArea ******
        intent.putExtra("_strAdvertiseLimitedArea", limitedArea);
        if (!limitedArea.equals(""))
            PrefsHelper.getInstance("SearchFilterData").putString("_strAdvertiseLimitedArea", limitedArea);

        //************* _strPrice1 ******
        intent.putExtra("_strPrice1", priceMin);
        // Bounds are persisted from the saved* copies rather than from the values just put in the
        // extras. A bound only restored from storage is therefore returned but not rewritten; its
        // key is still there because restoring removes nothing.
        if (!savedPriceMin.equals(""))
            PrefsHelper.getInstance("SearchFilterData").putString("_strPrice1", savedPriceMin);

        //************* _strPrice2 ******
        intent.putExtra("_strPrice2", priceMax);
        if (!savedPriceMax.equals(""))
            PrefsHelper.getInstance("SearchFilterData").putString("_strPrice2", savedPriceMax);

        //************* _strAreaSize1 ******
        intent.putExtra("_strAreaSize1", areaSizeMin);
        if (!savedAreaSizeMin.equals(""))
            PrefsHelper.getInstance("SearchFilterData").putString("_strAreaSize1", savedAreaSizeMin);

        //************* _strAreaSize2 ******
        intent.putExtra("_strAreaSize2", areaSizeMax);
        if (!savedAreaSizeMax.equals(""))
            PrefsHelper.getInstance("SearchFilterData").putString("_strAreaSize2", savedAreaSizeMax);

        //************* _Evacuating ******
        intent.putExtra("_Evacuating", ""+ evacuatingState);
        // Only a checked flag (1) is written; with 2 the store is left as it is, and the click
        // handler has already removed the key in that case.
        if (evacuatingState == 1)
            PrefsHelper.getInstance("SearchFilterData").putInt("_Evacuating", evacuatingState);

        //************* _strDocumentType ******
        intent.putExtra("_strDocumentType", ""+ documentType);
        // The left-hand test is covered by the right-hand one, so only documentType 0 or 1 is
        // written; 3 and -1 are not.
        if (documentType != 3 && (documentType == 0 | documentType == 1))
            PrefsHelper.getInstance("SearchFilterData").putInt("_strDocumentType", documentType);

        //************* _Diamond ******
        intent.putExtra("_Diamond", ""+ diamondState);
        if (diamondState == 1)
            PrefsHelper.getInstance("SearchFilterData").putInt("_Diamond", diamondState);


        //************* isSearchFilterDown ******
        if (!advertiseCategoryId.isEmpty()
                | !limitedArea.isEmpty()
                | !priceMin.isEmpty()
                | !priceMax.isEmpty()
                | !areaSizeMin.isEmpty()
                | !areaSizeMax.isEmpty()

                | evacuatingState != 2
                | documentType != 3

                | diamondState != 2

        ) {
            // Any set filter makes isSearchFilterValue true and isSearchFilterDown false. The
            // operands use non-short-circuit |, so all of them are evaluated. With every default
            // (empty strings, evacuating 2, document 3, diamond 2) the else branch runs; with only
            // diamondState set to 1, this branch runs.
            intent.putExtra("isSearchFilterDown", false);
            intent.putExtra("isSearchFilterValue", true);
        } else {
            intent.putExtra("isSearchFilterDown", true);
            intent.putExtra("isSearchFilterValue", false);
        }

        // The result has to be set before finish() for the caller to receive these extras.
        setResult(AppCompatActivity.RESULT_OK, intent);
        finish();
    }



    /**
     * Reloads each stored filter into its static field and its row, turning rows that hold a value
     * dark and showing their clear button. It writes to the static labels from bindViews and to
     * the ButterKnife-bound views, so onCreate calls it only after both are set up.
     */
    @SuppressLint("SetTextI18n")
    private void restoreSavedFilters() {
        //*********************** Advertise Category Id ********************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strAdvertiseCategoryId")) {
            // The category is loaded only when its key exists; otherwise the empty value set by
            // onCreate stays and the row keeps its layout text.
            advertiseCategoryId = PrefsHelper.getInstance("SearchFilterData").getString("_strAdvertiseCategoryId");
            advertiseCategoryText.setText(advertiseCategoryId);
            categoryClearButton.setVisibility(View.VISIBLE);
            advertiseCategoryText.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color2020PrimaryDark));
        }


        //*********************** Limited Area ********************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strAdvertiseLimitedArea")) {
            limitedArea = PrefsHelper.getInstance("SearchFilterData").getString("_strAdvertiseLimitedArea");
            limitedAreaText.setText(limitedArea);
            limitedAreaText.setTextColor(ContextCompat.getColor(context, R.color.color2020PrimaryDark));
            // A restored area shows its clear button just as a fresh pick in onActivityResult
            // does.
            _BtnCAdvertiseLimitedArea.setVisibility(View.VISIBLE);
        }



        //********************* Price ************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strPrice1"))
            priceMin = PrefsHelper.getInstance("SearchFilterData").getString("_strPrice1");
        else
            priceMin = "";

        // A missing key resets that side to empty, so a range stored with one side restores with
        // only that side.
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strPrice2"))
            priceMax = PrefsHelper.getInstance("SearchFilterData").getString("_strPrice2");
        else
            priceMax = "";

        // The label is built only when at least one side is set, and then exactly one of the three
        // branches matches. Example: min "" and max "900" takes the first branch, with the
        // open-bound word on the lower side; "100" and "" takes the second; "100" and "900" takes
        // the third.
        if ( !(priceMin.equals("") & priceMax.equals("")) ) {
            
            //-- if Min field is empty
            if ((priceMin.equals("") & !priceMax.equals("")))
                priceText.setText(" از هرچقدر" + " تا " + priceMax + " تومان");
            
            //-- if Max field is empty
            else if ((!priceMin.equals("") & priceMax.equals("")))
                priceText.setText("از " + priceMin + " تومان تا هرچقدر");
            
            //-- if both Min and Max are NOT empty
            else if ((!priceMin.equals("") & !priceMax.equals("")))
                priceText.setText("از " + priceMin + " تومان تا " + priceMax + " تومان");

            
            // These two run whichever branch built the label.
            _BtnCPrice.setVisibility(View.VISIBLE);
            priceText.setTextColor(ContextCompat.getColor(context, R.color.color2020PrimaryDark));
        }



        //********************* Area Size Level ************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strAreaSize1"))
            areaSizeMin = PrefsHelper.getInstance("SearchFilterData").getString("_strAreaSize1");
        else
            areaSizeMin = "";

        // Same rule as the price bounds: a missing key leaves that side empty.
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strAreaSize2"))
            areaSizeMax = PrefsHelper.getInstance("SearchFilterData").getString("_strAreaSize2");
        else
            areaSizeMax = "";

        // Same three-way label as price, with the metre unit word in place of the currency word.
        // Example: min "80" and max "" takes the second branch.
        if ( !(areaSizeMin.equals("") & areaSizeMax.equals("")) ) {
            //-- if Min field is empty
            if ((areaSizeMin.equals("") & !areaSizeMax.equals("")))
                areaSizeText.setText(" از هرچقدر" + " تا " + areaSizeMax + " متر");

            //-- if Max field is empty
            else if ((!areaSizeMin.equals("") & areaSizeMax.equals("")))
                areaSizeText.setText("از " + areaSizeMin + " متر تا هرچقدر");

            //-- if both Min and Max are NOT empty
            else if ((!areaSizeMin.equals("") & !areaSizeMax.equals("")))
                areaSizeText.setText("از " + areaSizeMin + "متر تا " + areaSizeMax + " متر");



            _BtnCAreaSize.setVisibility(View.VISIBLE);
            areaSizeText.setTextColor(ContextCompat.getColor(context, R.color.color2020PrimaryDark));
        }



        //*********************  Document Type ************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_strDocumentType")) {
            // A stored 0 or 1 checks the matching radio and shows the clear button. A stored 3
            // unchecks both radios, hides the button and leaves documentType at -1. Any other
            // stored number changes no widget and is kept as read. Without a stored key the type
            // goes back to 3.
            documentType = PrefsHelper.getInstance("SearchFilterData").getInt("_strDocumentType");

            switch (documentType) {
                case 0:
                    _CheckD1.setChecked(true);
                    _BtnCDocumentType.setVisibility(View.VISIBLE);
                    break;

                case 1:
                    _CheckD2.setChecked(true);
                    _BtnCDocumentType.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    _CheckD1.setChecked(false);
                    _CheckD2.setChecked(false);
                    documentType = -1;
                    _BtnCDocumentType.setVisibility(View.INVISIBLE);
            }
        } else
            documentType = 3;



        //*********************  Evacuating / تخلیه فوری ************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_Evacuating")) {
            // A stored value other than 1 is normalised to 2 and unchecked, and a missing key
            // gives the same state.
            evacuatingState = PrefsHelper.getInstance("SearchFilterData").getInt("_Evacuating");
            if (evacuatingState == 1) {
                _CheckEvacuating.setChecked(true);
                evacuatingState = 1;
            } else {
                _CheckEvacuating.setChecked(false);
                evacuatingState = 2;
            }
        } else {
            evacuatingState = 2;
            _CheckEvacuating.setChecked(false);
        }





        //*********************  Diamond / الماس ************************
        if (PrefsHelper.getInstance("SearchFilterData").contains("_Diamond")) {
            // Same normalisation as the evacuating flag: 1 stays checked, and every other case,
            // including a missing key, becomes 2.
            diamondState = PrefsHelper.getInstance("SearchFilterData").getInt("_Diamond");
            if (diamondState == 1) {
                _CheckDiamond.setChecked(true);
                diamondState = 1;
            } else {
                _CheckDiamond.setChecked(false);
                diamondState = 2;
            }
        } else {
            diamondState = 2;
            _CheckDiamond.setChecked(false);
        }


        
    }










/////////////*************************************** Price or AreaSize Dialog Box Begin ****************************************//////////////////
    // type 0 edits the price range, type 1 the area size range
    public void showRangeDialog(final String title, final String unit, final int type, final int icon) {
        // Inflated with no parent because the AlertDialog supplies the container. context must
        // already hold this activity, which onCreate sets.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_box_advertise_area, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(dialogView);

        //--------//
        final TextView titleView = dialogView.findViewById(R.id.DialogAdArea_Title);
        final ImageView iconView = dialogView.findViewById(R.id.DialogAdArea_icon);
        final TextView lblMeter1 = dialogView.findViewById(R.id.DialogAdArea_lblMeter1);
        final TextView lblMeter2 = dialogView.findViewById(R.id.DialogAdArea_lblMeter2);

        final EditText txtAreaFrom = dialogView.findViewById(R.id.DialogAdArea_TxtAreaFrom);
        final EditText txtAreaTo = dialogView.findViewById(R.id.DialogAdArea_TxtAreaTo);
        final Button btnSubmit = dialogView.findViewById(R.id.DialogAdArea_BtnSubmit);

        // Title, icon and unit come from the caller; the same layout serves both ranges, and only
        // these four views differ between them.
        titleView.setText(title);
        iconView.setImageResource(icon);
        lblMeter1.setText(unit);
        lblMeter2.setText(unit);


        //*******************************
        if (type == 0) {
            //-- Price
            if (!priceMin.equals("هرچقدر"))
                txtAreaFrom.setText(priceMin);

            // Both fields are prefilled the same way: the current bound is copied unless it equals
            // the open-bound word used in the row labels. An empty bound leaves its field blank,
            // and a type other than 0 or 1 leaves both fields blank.
            if (!priceMax.equals("هرچقدر"))
                txtAreaTo.setText(priceMax);


        } else if (type == 1) {

            //-- Area Size
            if (!areaSizeMin.equals("هرچقدر"))
                txtAreaFrom.setText(areaSizeMin);
            
            if (!areaSizeMax.equals("هرچقدر"))
            txtAreaTo.setText(areaSizeMax);



        }






        //-------------*******************************-------------//
        AlertDialog dialog = builder.create();
        // getWindow() returns the dialog's window once create() has returned; this call and the
        // sizing block at the end rely on that.
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));
        dialog.show();
        //-------------*******************************-------------//




        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View view) {



                // Bounds are kept as the raw typed text with no parsing, so the row label and the
                // returned extras show exactly what was entered.
                String areaTo = txtAreaTo.getText().toString();
                String areaFrom = txtAreaFrom.getText().toString();



                // Both fields empty means "remove this range". The row goes back to its
                // placeholder text, gray color and hidden clear button, and the stored bounds go.
                if (areaFrom.equals("") && areaTo.equals("")) {
                    switch (type) {
                        case 0:
                            //-- Price
                            if (areaFrom.equals("")) {
                                priceMin = areaFrom;
                                // Clearing the saved* copy along with the bound means
                                // returnFilterResult will not write this side back.
                                savedPriceMin = "";
                                PrefsHelper.getInstance("SearchFilterData").remove("_strPrice1");
                            }

                            if (areaTo.equals("")) {
                                priceMax = areaTo;
                                savedPriceMax = "";
                                PrefsHelper.getInstance("SearchFilterData").remove("_strPrice2");
                            }
                            // The price row goes back to its placeholder text. GONE is used here,
                            // which also frees the button's layout space, while the row clear
                            // handlers use INVISIBLE.
                            priceText.setText("تعیین قیمت");
                            _BtnCPrice.setVisibility(View.GONE);
                            priceText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
                            break;

                        case 1:
                            //-- Area Size
                            if (areaFrom.equals("")) {
                                areaSizeMin = areaFrom;
                                savedAreaSizeMin = "";
                                PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize1");
                            }

                            if (areaTo.equals("")) {
                                areaSizeMax = areaTo;
                                savedAreaSizeMax = "";
                                PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize2");
                            }
                            areaSizeText.setText("متراژ");
                            _BtnCAreaSize.setVisibility(View.GONE);
                            areaSizeText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
                            break;
                    }



                } else {

                    // Open-bound word for a side left empty; a filled side replaces it with its
                    // number and unit. Example: price from "" to "900" gives a label running from
                    // the open-bound word to 900 followed by the currency word.
                    String lblMin = "هرچقدر", lblMax = "هرچقدر";

                    switch (type) {
                        // Price
                        case 0: {
                            // The live bound and its saved copy both take the typed text. A
                            // non-empty side is not written to preferences here but later by
                            // returnFilterResult, while an empty side has its key removed at once.
                            priceMin = areaFrom; savedPriceMin = areaFrom;
                            if (areaFrom.equals("")) { PrefsHelper.getInstance("SearchFilterData").remove("_strPrice1"); }
                            else { lblMin = priceMin + " تومان";}


                            priceMax = areaTo; savedPriceMax = areaTo;
                            if (areaTo.equals("")) { PrefsHelper.getInstance("SearchFilterData").remove("_strPrice2"); }
                            else { lblMax = priceMax + " تومان"; }


                            priceText.setText("از " + lblMin + " تا " + lblMax);
                            _BtnCPrice.setVisibility(View.VISIBLE);
                            priceText.setTextColor(ContextCompat.getColor(context, R.color.color2020PrimaryDark));

                            break;}



                        // Area Size
                        case 1: {

                            // As in the price branch, an empty side deletes its stored key.
                            if (areaFrom.equals("")) {areaSizeMin = areaFrom; savedAreaSizeMin = ""; PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize1");}
                            else {areaSizeMin = areaFrom; savedAreaSizeMin = areaFrom; lblMin = areaSizeMin + " متر";}


                            // The upper side follows the same rule as the lower one,
                            // independently, so one side can be set while the other is cleared.
                            if (areaTo.equals("")) {areaSizeMax = areaTo; savedAreaSizeMax = ""; PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize2"); }
                            else {areaSizeMax = areaTo; savedAreaSizeMax = areaTo; lblMax = areaSizeMax + " متر"; }


                            // The row turns dark with its clear button shown whenever at least one
                            // side was typed.
                            areaSizeText.setText("از " + lblMin + " تا " + lblMax);
                            _BtnCAreaSize.setVisibility(View.VISIBLE);
                            areaSizeText.setTextColor(ContextCompat.getColor(context, R.color.color2020PrimaryDark));

                            break;}
                    }
                }
                // Both submit paths end by dismissing. Closing the dialog any other way never
                // reaches this listener, so every value stays as it was.
                dialog.dismiss();
            }
        });


        //**************************************//
        Display display = getWindowManager().getDefaultDisplay();
        // The dialog is 85% of the display's pixel width, truncated to an int. Example: a display
        // 1080 pixels wide gives (int)(0.85 * 1080) = 918.
        Point size = new Point();
        display.getSize(size);
        int targetWidth = (int) (0.85 * size.x);
        dialog.getWindow().setLayout(targetWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        Window dialogWindow = dialog.getWindow();
        // Clearing these flags lets the dialog window take focus and input-method focus, so its
        // text fields can bring up the keyboard. The soft-input mode then asks for the keyboard
        // whenever the window gains focus.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }//-- End of showRangeDialog()



/////////////*************************************** Price or AreaSize Dialog Box End ****************************************//////////////////






    public void bindViews() {
        // Fills the static row labels and the category clear button from the activity layout.
        // restoreSavedFilters and the category sheet both write to these, so this must run first.
        advertiseCategoryText = this.findViewById(R.id.frgSearch_TxtAdvertiseCategoryId);
        limitedAreaText = this.findViewById(R.id.frgSearch_TxtAdvertiseLimitedArea);
        priceText = this.findViewById(R.id.frgSearch_TxtPrice);
        areaSizeText = this.findViewById(R.id.frgSearch_TxtAreaSize);

        categoryClearButton = this.findViewById(R.id.frgSearch_BtnCAdvertiseCategoryId);
    }



    /**
     * Creates a new sheet on each call and stores it in the static field that the sheet's handlers
     * dismiss. The fragment has not been added yet, so getTag() returns null and the sheet is
     * shown without a tag.
     */
    @OnClick
    public void showBottomSheetAdvertiser() {
        bottomSheetCategory = new BottomSheetFragmentAdvertiseCategory();
        bottomSheetCategory.show(getSupportFragmentManager(), bottomSheetCategory.getTag());
    }


    //[ check Activity Result ]
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 124 is the request code used by showBottomSheetAdvertiseLimitedArea; other codes and
        // non-OK results go straight to super. The chosen area goes only into the static field and
        // the label here, and returnFilterResult persists it when the search is submitted.
        if (requestCode == 124 && resultCode == AppCompatActivity.RESULT_OK)
        {
            String limitedArea = data.getStringExtra("resultSelectAdLimitedArea");
            limitedAreaText.setText(limitedArea);
            limitedAreaText.setTextColor(ContextCompat.getColor(context, R.color.color2020PrimaryDark));


            // The local variable hides the static field of the same name, so the assignment
            // qualifies it with the class name.
            SearchFilterActivity.limitedArea = limitedArea;
            _BtnCAdvertiseLimitedArea.setVisibility(View.VISIBLE);
        }


        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Resets the category row to its placeholder and removes the stored key at once. INVISIBLE
     * keeps the button's space in the layout.
     */
    @SuppressLint("ResourceAsColor")
    @OnClick
    void onClick_BtnCAdvertiseCategoryId() {
        categoryClearButton.setVisibility(View.INVISIBLE);
        advertiseCategoryText.setText("انتخاب دسته بندی");
        advertiseCategoryId = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strAdvertiseCategoryId");
        advertiseCategoryText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
    }


    /**
     * The same reset for the limited-area row: placeholder text, gray color, empty static field
     * and key removed.
     */
    @OnClick
    void onClick_BtnCAdvertiseLimitedArea() {
        _BtnCAdvertiseLimitedArea.setVisibility(View.INVISIBLE);
        limitedAreaText.setText("تعیین محل");
        limitedArea = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strAdvertiseLimitedArea");
        limitedAreaText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
    }


    /**
     * Clears both price bounds and both saved copies, so returnFilterResult neither returns a
     * price nor writes one.
     */
    @OnClick
    void onClick_BtnCPrice() {
        _BtnCPrice.setVisibility(View.INVISIBLE);
        priceText.setText("تعیین قیمت");
        priceMin = "";
        priceMax = "";
        savedPriceMin = "";
        savedPriceMax = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strPrice1");
        PrefsHelper.getInstance("SearchFilterData").remove("_strPrice2");
        priceText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
    }


    /**
     * The area-size counterpart of the price reset, with the same effect on the returned extras
     * and on preferences.
     */
    @OnClick
    void onClick_BtnCAreaSize() {
        _BtnCAreaSize.setVisibility(View.INVISIBLE);
        areaSizeText.setText("متراژ");
        areaSizeMin = "";
        areaSizeMax = "";
        savedAreaSizeMin = "";
        savedAreaSizeMax = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize1");
        PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize2");
        areaSizeText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
    }



    /**
     * Puts the document type back to 3, the value returnFilterResult treats as no filter, and
     * unchecks both radios.
     */
    @OnClick
    void onClick_BtnCDocumentType() {
        _BtnCDocumentType.setVisibility(View.INVISIBLE);
        _CheckD1.setChecked(false);
        _CheckD2.setChecked(false);
        documentType = 3;
        PrefsHelper.getInstance("SearchFilterData").remove("_strDocumentType");
    }


    /**
     * Runs the same resets as each row's clear handler and also unchecks both flags. The statics
     * end at the values onCreate sets (empty strings, 3, 2, 2), and every preference key this
     * class writes is removed.
     */
    @OnClick
    void onClick_BtnClearAllFilters() {
        //******************* Advertise Category Id *********************
        categoryClearButton.setVisibility(View.INVISIBLE);
        advertiseCategoryText.setText("انتخاب دسته بندی");
        advertiseCategoryId = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strAdvertiseCategoryId");
        advertiseCategoryText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));



        //******************** Limited Area *********************
        _BtnCAdvertiseLimitedArea.setVisibility(View.INVISIBLE);
        limitedAreaText.setText("تعیین محل");
        limitedArea = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strAdvertiseLimitedArea");
        limitedAreaText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));



        //********************* Price ********************
        _BtnCPrice.setVisibility(View.INVISIBLE);
        priceText.setText("تعیین قیمت");
        priceMin = "";
        priceMax = "";
        savedPriceMin = "";
        savedPriceMax = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strPrice1");
        PrefsHelper.getInstance("SearchFilterData").remove("_strPrice2");
        priceText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));



        //********************** Area Size Level ***************************
        _BtnCAreaSize.setVisibility(View.INVISIBLE);
        areaSizeText.setText("متراژ");
        areaSizeMin = "";
        areaSizeMax = "";
        savedAreaSizeMin = "";
        savedAreaSizeMax = "";
        PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize1");
        PrefsHelper.getInstance("SearchFilterData").remove("_strAreaSize2");
        areaSizeText.setTextColor(ContextCompat.getColor(context, R.color.color_txt_gray3));
        


        //******************** Document Type *******************************
        _BtnCDocumentType.setVisibility(View.INVISIBLE);
        _CheckD1.setChecked(false);
        _CheckD2.setChecked(false);
        documentType = 3;
        PrefsHelper.getInstance("SearchFilterData").remove("_strDocumentType");
        
        
        
        //******************** Evacuating *******************************
        PrefsHelper.getInstance("SearchFilterData").remove("_Evacuating");
        evacuatingState = 2;
        _CheckEvacuating.setChecked(false);


        //******************** Diamond *******************************
        PrefsHelper.getInstance("SearchFilterData").remove("_Diamond");
        diamondState = 2;
        _CheckDiamond.setChecked(false);
    }



    /**
     * Submitting only delegates; the result extras and finish() come from returnFilterResult.
     */
    @OnClick
    void onClick_BtnSubmitSearch() {
        returnFilterResult();
    }



    /**
     * Unlike price and size, the document type is written to preferences at the moment of the
     * click.
     */
    @OnClick
    void onClick_CheckD1() {
        documentType = 0;
        PrefsHelper.getInstance("SearchFilterData").putInt("_strDocumentType", 0);
        _BtnCDocumentType.setVisibility(View.VISIBLE);

        _CheckD1.setChecked(true);
    }

    /**
     * Mirrors onClick_CheckD1 with the value 1.
     */
    @OnClick
    void onClick_CheckD2() {
        documentType = 1;
        PrefsHelper.getInstance("SearchFilterData").putInt("_strDocumentType", 1);
        _BtnCDocumentType.setVisibility(View.VISIBLE);

        _CheckD2.setChecked(true);
    }


    /**
     * The box is read after the click has toggled it. Checked stores 1, and unchecked removes the
     * key and sets 2, so an unchecked flag never stays stored.
     */
    @OnClick
    void onClick_CheckEvacuating() {
        if (_CheckEvacuating.isChecked()) {
            PrefsHelper.getInstance("SearchFilterData").putInt("_Evacuating", 1);
            evacuatingState = 1;
        } else {
            PrefsHelper.getInstance("SearchFilterData").remove("_Evacuating");
            evacuatingState = 2;
        }


    }


    /**
     * The same pattern as the evacuating flag, on the diamond key.
     */
    @OnClick
    void onClick_CheckDiamond() {
        if (_CheckDiamond.isChecked()) {
            PrefsHelper.getInstance("SearchFilterData").putInt("_Diamond", 1);
            diamondState = 1;
        } else {
            PrefsHelper.getInstance("SearchFilterData").remove("_Diamond");
            diamondState = 2;
        }


    }


    /**
     * Opens the area picker; its answer comes back through onActivityResult under the same request
     * code 124.
     */
    @OnClick
    public void showBottomSheetAdvertiseLimitedArea() {
        startActivityForResult(new Intent(context, SelectLimitedAreaActivity.class), 124);
    }






    /**
     * Opens the range dialog for price (type 0) with its title, currency word and wallet icon.
     */
    @OnClick
    public void showDialogPrice() { showRangeDialog("قیمت کل", "تومان", 0, R.drawable.ic_wallet); }



    /**
     * Opens the range dialog for area size (type 1) with the metre word and area icon.
     */
    @OnClick
    public void showDialogAreaSize() { showRangeDialog("متراژ", "متر", 1, R.drawable.ic_area); }








    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_filter);

        //------------------------
        Toolbar toolbar_SearchFilter = findViewById(R.id.toolbar_SearchFilter);
        // The toolbar's own title is left empty; the visible title goes into the separate
        // toolbarTitle view.
        toolbar_SearchFilter.setTitle("");
        setSupportActionBar(toolbar_SearchFilter);

        // getSupportActionBar() refers to the toolbar installed just above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbarTitle = findViewById(R.id.toolbarTitle);
        toolbarTitle.setText("فیلترها");
        // SRC_ATOP tints the up arrow black, keeping its shape and replacing only its color.
        toolbar_SearchFilter.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.SRC_ATOP);




        //***************************************//
        context = this;
        // context is assigned on the line above, before binding and restore, because
        // restoreSavedFilters and the dialogs read it. ButterKnife.bind fills the @BindView fields
        // and attaches the @OnClick handlers.
        ButterKnife.bind(this);
        // The light status-bar flag, which draws dark status icons, exists from API 23 (M), hence
        // the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        // The statics outlive the activity, so each launch resets them before reading preferences.
        // Without this, a value left from an earlier visit would still apply after its key had
        // been removed.
        advertiseCategoryId = "";
        limitedArea = "";
        priceMin = "";
        priceMax = "";
        areaSizeMin = "";
        areaSizeMax = "";

        savedPriceMin = "";
        savedPriceMax = "";
        savedAreaSizeMin = "";
        savedAreaSizeMax = "";

        documentType = 3;

        evacuatingState = 2;
        diamondState = 2;

        // Order matters: bindViews must fill the static labels before restoreSavedFilters writes
        // to them.
        bindViews();
        restoreSavedFilters();
    }





    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow acts like Back. The activity finishes without setResult, so the caller
            // gets RESULT_CANCELED and no filter extras.
            case android.R.id.home:
                super.onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }





    /**
     * Category picker sheet. Each row writes its label straight into the activity's static
     * category field and text view, then dismisses the shared sheet instance.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetFragmentAdvertiseCategory extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {


        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }



        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {

            View v = inflater.inflate(R.layout.btm_sheet_advertisecategory, container, false);
            // Binding fills the nineteen row fields and the close listener, and bindCategoryClicks
            // dereferences those fields, so it must run after this call.
            ButterKnife.bind(this, v);

            bindCategoryClicks();
            return v;
        }



        /**
         * Gives each of the nineteen rows a listener that stores its fixed label as the category,
         * shows it in the activity's static label, reveals the clear button, darkens the text and
         * dismisses the sheet. The choice is not persisted here; returnFilterResult writes it on
         * submit. Dismissal goes through the static bottomSheetCategory, which is this fragment
         * when the sheet was opened by showBottomSheetAdvertiser.
         */
        private void bindCategoryClicks() {
            //**************************** MyAdvertise = "خانه" **************************************//
            this.frg0_Lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "خانه";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    // getActivity() returns the host activity while the sheet is attached, which
                    // is the case when one of its rows is clicked.
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });



            //*********************************** MyAdvertise = "آپارتمان" ********************************************//
            this.frg0_Lin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "آپارتمان";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });



            //*****************************  MyAdvertise = "اداری و تجاری" *****************************************//
            this.frg0_Lin3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "اداری و تجاری";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //************************************ MyAdvertise = "باغ" ************************************************//
            this.frg0_Lin4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "باغ";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //*********************** MyAdvertise = "کلنگی" ********************************************//
            this.frg0_Lin5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "کلنگی";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //******************************** MyAdvertise = "زمین" ****************************//
            this.frg0_Lin6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "زمین";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "رهن و اجاره" ***************************//
            this.frg0_Lin7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "رهن و اجاره";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "رهن و اجاره -> آپارتمان" ***************************//
            this.frg0_Lin8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rows 8 to 11 join a parent and a sub-category with "»" in a single label,
                    // and the whole text becomes the category value.
                    advertiseCategoryId = "رهن و اجاره » آپارتمان";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });



            //**************************** MyAdvertise = "رهن و اجاره -> باغ" ***************************//
            this.frg0_Lin9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "رهن و اجاره » باغ";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "رهن و اجاره -> خانه" ***************************//
            this.frg0_Lin10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "رهن و اجاره » خانه";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "رهن و اجاره -> اداری, تجاری و صنعتی" ***************************//
            this.frg0_Lin11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "رهن و اجاره » اداری، تجاری و صنعتی";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });






            //**************************** MyAdvertise = "مشارکت در ساخت" ***************************//
            this.frg0_Lin12.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "مشارکت در ساخت";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "پیش فروش" ***************************//
            this.frg0_Lin13.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "پیش فروش";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "خواهان" ***************************//
            this.frg0_Lin14.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "خواهان";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //**************************** MyAdvertise = "پکیج" ***************************//
            this.frg0_Lin15.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "پکیج";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //********************************** MyAdvertise = "آپارتمان و سوئیت" ****************//
            this.frg0_Lin16.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "آپارتمان و سوئیت";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //******************************** MyAdvertise = "باغ و ویلا" *************************//
            this.frg0_Lin17.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "باغ و ویلا";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //******************************* MyAdvertise = "دفتر کار" ******************************//
            this.frg0_Lin18.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "دفتر کار";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });




            //********************************* MyAdvertise = "دفتر" *******************************//
            this.frg0_Lin19.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    advertiseCategoryId = "دفتر";
                    advertiseCategoryText.setText(advertiseCategoryId);
                    categoryClearButton.setVisibility(View.VISIBLE);
                    advertiseCategoryText.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    bottomSheetCategory.dismiss();
                }
            });
        }








        /**
         * The category binding class attaches this to the close image through a debounced
         * listener; it dismisses via the same static field as the rows.
         */
        @OnClick
        public void onClickBtmSheetAd__imgClose() {
            bottomSheetCategory.dismiss();
        }



        /**
         * Row views filled by the binding class on ButterKnife.bind and set back to null by its
         * unbind.
         */
        @BindView(R.id.frg0_Lin1) LinearLayout frg0_Lin1;
        @BindView(R.id.frg0_Lin2) LinearLayout frg0_Lin2;
        @BindView(R.id.frg0_Lin3) LinearLayout frg0_Lin3;
        @BindView(R.id.frg0_Lin4) LinearLayout frg0_Lin4;
        @BindView(R.id.frg0_Lin5) LinearLayout frg0_Lin5;
        @BindView(R.id.frg0_Lin6) LinearLayout frg0_Lin6;
        @BindView(R.id.frg0_Lin7) LinearLayout frg0_Lin7;
        @BindView(R.id.frg0_Lin8) LinearLayout frg0_Lin8;
        @BindView(R.id.frg0_Lin9) LinearLayout frg0_Lin9;
        @BindView(R.id.frg0_Lin10) LinearLayout frg0_Lin10;
        @BindView(R.id.frg0_Lin11) LinearLayout frg0_Lin11;

        @BindView(R.id.frg0_Lin12) LinearLayout frg0_Lin12;
        @BindView(R.id.frg0_Lin13) LinearLayout frg0_Lin13;
        @BindView(R.id.frg0_Lin14) LinearLayout frg0_Lin14;
        @BindView(R.id.frg0_Lin15) LinearLayout frg0_Lin15;
        @BindView(R.id.frg0_Lin16) LinearLayout frg0_Lin16;
        @BindView(R.id.frg0_Lin17) LinearLayout frg0_Lin17;
        @BindView(R.id.frg0_Lin18) LinearLayout frg0_Lin18;
        @BindView(R.id.frg0_Lin19) LinearLayout frg0_Lin19;


    }

    /**
     * Declares no members. Its binding class attaches a debounced listener to the close image in
     * the view it is given.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetAdvertiseLimitedArea extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {





    }




}
