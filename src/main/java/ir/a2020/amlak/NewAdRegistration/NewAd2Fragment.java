/*
 * Runs the second step of a new-ad form, and every answer lives in the "AdFragmentData"
 * preferences store rather than in the views. onCreateView binds the views and caches several
 * labels in static fields, which the nested bottom sheets also write to directly. It then restores
 * saved answers, hides rows that do not apply to the stored category and wires the next button.
 * Number dialogs, checkboxes and text boxes write to the store as the user acts. The next button
 * fills defaults for untouched keys, checks required rows and asks the host activity's navigator
 * to move on.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import ir.a2020.amlak.R;
import prefs.PrefsHelper;

import java.text.DecimalFormat;

/**
 * The fragment must sit in a NewAdActivity, because the next button casts getActivity() to reach
 * its navigator. The store is fetched with PrefsHelper.getInstance("AdFragmentData") at each use
 * rather than kept in a field.
 */
public class NewAd2Fragment extends Fragment {
    /**
     * The sheets last shown are kept in static fields. Their close and select handlers dismiss the
     * sheet itself, which after a rotation is the restored instance, not the one kept here.
     */
    static BottomSheetFragmentAdType adTypeSheet;
    static BottomSheetFragmentAdvertiser advertiserSheet;
    /**
     * Holds the category code as a string such as "7", read by applyCategoryVisibility. It stays
     * null when no "_LinAdCategory" key is stored. The next-button checks call equals on it, so an
     * earlier step must store that key before the button is pressed.
     */
    String adCategory;
    /**
     * Holds the edit text of the number dialog opened most recently. showNumberDialog reassigns it
     * on each call, and that dialog's watcher and OK handler read the input through this field.
     */
    EditText dialogEditText;
    /**
     * The pattern "0,000" groups digits by three with at least four digits. For example, 2500000
     * formats as "2,500,000", but 5 would become "0,005". That padding is why callers format only
     * amounts of four or more digits and print smaller ones unchanged.
     */
    DecimalFormat decimalFormat = new DecimalFormat("0,000");
    private Button goNextButton;
    /**
     * This is the price row; applyCategoryVisibility hides it for codes 7 to 11, which show
     * deposit and rent rows instead.
     */
    @BindView(R.id.frg0_RelPrice) RelativeLayout frg0_RelPrice;
    @BindView(R.id.frg2_RelCheckIsExtract) RelativeLayout _RelCheckIsExtract;
    @BindView(R.id.frg2_RelNumberOfRooms) RelativeLayout _RelNumberOfRooms;
    @BindView(R.id.frg2_RelNumberBuildingUnit) RelativeLayout _RelNumberBuildingUnit;
    @BindView(R.id.frg2_RelNumberBuildingFloors) RelativeLayout _RelNumberBuildingFloors;
    @BindView(R.id.frg2_RelYearOfConstruction) RelativeLayout _RelYearOfConstruction;
    /**
     * These labels are static so the nested static bottom sheets can write to them without holding
     * the fragment. initViews reassigns them on each inflation, so they refer to the latest
     * inflated layout.
     */
    static TextView lblYearOfConstruction;
    static TextView lblAdType;
    static TextView lblAdvertiser;
    static TextView lblNumberOfRooms;
    static TextView lblNumberBuildingFloors;
    static TextView lblNumberBuildingUnit;
    /**
     * The frame holds the three free-text boxes. It is shown for codes 1, 5 and 6, and hidden with
     * its three keys removed for most other codes.
     */
    @BindView(R.id.frg2_FrameL_Zabete_WidthEstate_WidthAlley) FrameLayout FrameL_Zabete_WidthEstate_WidthAlley;
    @BindView(R.id.frg2_EditeTWidthEstate) EditText _EditeTWidthEstate;
    @BindView(R.id.frg2_EditeTWidthAlley) EditText _EditeTWidthAlley;
    @BindView(R.id.frg2_EditeTZabeteEstate) EditText _EditeTZabeteEstate;
    @BindView(R.id.frg2_LinDoorFromYard_DoorFromBuilding) LinearLayout _LinDoorFromYard_DoorFromBuilding;
    @BindView(R.id.divider_LinDoorFromYard_DoorFromBuilding) View divider_LinDoorFromYard_DoorFromBuilding;
    @BindView(R.id.divider_RelCheckIsExtract) View divider_RelCheckIsExtract;
    @BindView(R.id.divider_RelNumberOfRooms) View divider_RelNumberOfRooms;
    @BindView(R.id.divider_RelNumberBuildingUnit) View divider_RelNumberBuildingUnit;
    @BindView(R.id.divider_RelNumberBuildingFloors) View divider_RelNumberBuildingFloors;
    @BindView(R.id.divider__RelYearOfConstruction) View divider__RelYearOfConstruction;
    @BindView(R.id.divider_CheckSwap) View divider_CheckSwap;
    @BindView(R.id.frg2_RelOfficeDocuments) RelativeLayout _RelOfficeDocuments;
    @BindView(R.id.divider__CheckOfficeDocuments) View divider__CheckOfficeDocuments;
    @BindView(R.id.frg2_CheckSwap) CheckBox _CheckSwap;
    @BindView(R.id.frg2_CheckInSuburb) CheckBox _CheckInSuburb;
    @BindView(R.id.frg2_CheckOfficeDocuments) CheckBox _CheckOfficeDocuments;
    @BindView(R.id.frg2_CheckDoorFromYard) RadioButton _CheckDoorFromYard;
    @BindView(R.id.frg2_CheckDoorFromBuilding) RadioButton _CheckDoorFromBuilding;
    @BindView(R.id.frg2_CheckDoorFromBuildingAndYard) RadioButton _CheckDoorFromBuildingAndYard;
    @BindView(R.id.frg2_CheckIsExtract) CheckBox _CheckIsExtract;
    /**
     * The next button shows or hides the error labels for ad type, advertiser, area, rooms, floors
     * and units. The price error label is only ever hidden, by that button or by
     * applyCategoryVisibility.
     */
    @BindView(R.id.frg2_LblErrorNumberOfRooms) TextView _LblErrorNumberOfRooms;
    @BindView(R.id.frg2_LblErrorAdType) TextView _LblErrorAdType;
    @BindView(R.id.frg2_LblErrorAdvertiser) TextView _LblErrorAdvertiser;
    @BindView(R.id.frg2_LblErrorHouseArea) TextView _LblErrorHouseArea;
    @BindView(R.id.frg2_LblErrorYearOfConstruction) TextView _LblErrorYearOfConstruction;
    @BindView(R.id.frg2_LblErrorWidthEstate) TextView _LblErrorWidthEstate;
    @BindView(R.id.frg2_LblErrorWidthAlley) TextView _LblErrorWidthAlley;
    @BindView(R.id.frg2_LblErrorPrice) TextView _LblErrorPrice;
    @BindView(R.id.frg2_LblErrorNumberBuildingFloors) TextView _LblErrorNumberBuildingFloors;
    @BindView(R.id.frg2_LblErrorNumberBuildingUnit) TextView _LblErrorNumberBuildingUnit;
    /**
     * These are static like the labels above; the number dialog's OK handler also writes to them.
     */
    static TextView lblPrice;
    static TextView lblHouseArea;
    static TextView lblDeposit;
    static TextView lblRentAmount;
    /**
     * applyCategoryVisibility makes the deposit and rent rows visible for codes 7 to 11; otherwise
     * they keep their layout visibility.
     */
    @BindView(R.id.frg2_RelSecurityDeposit) RelativeLayout _RelSecurityDeposit;
    @BindView(R.id.divider_RelSecurityDeposit) View divider_RelSecurityDeposit;
    @BindView(R.id.frg2_RelRentAmount) RelativeLayout _RelRentAmount;
    @BindView(R.id.divider_RelRentAmount) View divider_RelRentAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_new_ad2, container, false);
        // Binding must come first, because initViews and fillFieldsFromData use the @BindView
        // fields and binding registers the @OnClick and @OnTextChanged handlers. Since the text
        // handlers are live before the restore, each setText on the three boxes in
        // fillFieldsFromData runs its handler and writes the value back to the store.
        ButterKnife.bind(this, view);
        // Labels must be found before fillFieldsFromData writes restored values into them.
        initViews(view);
        fillFieldsFromData();
        return view;
    }

    private void initViews(View view) {
        goNextButton = view.findViewById(R.id.goNextButton2);
        lblAdType = view.findViewById(R.id.frg2_LblAdType);
        lblAdvertiser = view.findViewById(R.id.frg2_LblAdvertiser);
        lblYearOfConstruction = view.findViewById(R.id.frg2_LblYearOfConstruction);
        lblNumberOfRooms = view.findViewById(R.id.frg2_LblNumberOfRooms);
        lblHouseArea = view.findViewById(R.id.frg2_LblHouseArea);
        lblPrice = view.findViewById(R.id.frg2_LblPrice);
        lblNumberBuildingFloors = view.findViewById(R.id.frg2_LblNumberBuildingFloors);
        lblNumberBuildingUnit = view.findViewById(R.id.frg2_LblNumberBuildingUnit);
        lblDeposit = view.findViewById(R.id.frg2_LblDeposit);
        lblRentAmount = view.findViewById(R.id.frg2_LblRentAmount);
    }

    /**
     * Restores the form from the store. applyCategoryVisibility runs first, so keys it removes for
     * hidden rows are already gone and their blocks below are skipped. For each key present, the
     * label gets the stored text in the primary dark color; an absent key leaves the layout's text
     * and color.
     */
    private void fillFieldsFromData() {
        applyCategoryVisibility();

        // Ad type and advertiser are stored as the display text picked in the bottom sheets, so
        // they are shown as they are.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdType")) {
            lblAdType.setText(PrefsHelper.getInstance("AdFragmentData").getString("_LinAdType"));
            lblAdType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdvertiser")) {
            lblAdvertiser.setText(PrefsHelper.getInstance("AdFragmentData").getString("_LinAdvertiser"));
            lblAdvertiser.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelPrice")) {
            // Price is kept as a long. A stored 0, which the next button may write when no price
            // was entered, only greys the label. Below 1000 the number is printed as it is; from
            // 1000 up it is grouped, so 1500000 shows as "1,500,000" plus the currency word.
            Long price = PrefsHelper.getInstance("AdFragmentData").getLong("_RelPrice");
            if(price == 0)
            {
                lblPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
            }
            else
            {
                if(price<1000)
                {
                    lblPrice.setText(price+" تومان ");
                }
                else {

                    lblPrice.setText(decimalFormat.format(price)+" تومان");
                }
                lblPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
            }
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelHouseArea")) {
            lblHouseArea.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
            lblHouseArea.setText(PrefsHelper.getInstance("AdFragmentData").getString("_RelHouseArea") + " متر مربع");
        }
        // Deposit and rent are read as strings, and "0" leaves the label untouched. For a digit
        // string, a length under 4 is the same cut as a value under 1000: "2500" is parsed and
        // shown as "2,500". Long.parseLong needs the string to hold only digits.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelDeposit")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit").equals("0")) {
                String deposit = PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                if (!deposit.equals("0")) {
                    lblDeposit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    if (deposit.length() < 4)
                        lblDeposit.setText(deposit + " تومان ");
                    else {
                        lblDeposit.setText(decimalFormat.format(Long.parseLong(deposit)) + " تومان");
                    }
                }
            }
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelRentAmount")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount").equals("0")) {
                String rentAmount = PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                if (!rentAmount.equals("0")) {
                    lblRentAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    if (rentAmount.length() < 4)
                        lblRentAmount.setText(rentAmount + " تومان ");
                    else{
                        lblRentAmount.setText(decimalFormat.format(Long.parseLong(rentAmount)) + " تومان");}
                }
            }
        }
        // For rooms, floors and units, "0" is the default written by fillMissingDefaults, so it
        // leaves the placeholder. Rooms are also skipped when the text reads "null", and units
        // when it is empty.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberOfRooms")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms").equals("null")) {
                String roomNumber = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                if (!roomNumber.equals("0")) {
                    lblNumberOfRooms.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                    lblNumberOfRooms.setText(roomNumber);
                }
            }
        }
        // The year is an int, with 0 as the unset default from fillMissingDefaults; concatenating
        // with the empty string turns it into text.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelYearOfConstruction")) {
            if (PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction") != 0) {
                lblYearOfConstruction.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                lblYearOfConstruction.setText(""+PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction"));
            }
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberBuildingFloors")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors").equals("0")) {
                String buildingFloors = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                if (!buildingFloors.equals("0")) {
                    lblNumberBuildingFloors.setText(buildingFloors);
                    lblNumberBuildingFloors.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                }
            }
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberBuildingUnit")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit").equals("0")) {
                String buildingUnits = PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit");
                if (!buildingUnits.equals("")) {
                    lblNumberBuildingUnit.setText(buildingUnits);
                    lblNumberBuildingUnit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                }
            }
        }
        // Checkbox keys hold booleans copied straight into the boxes; an absent key leaves the
        // layout's checked state.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_CheckInSuburb")) {
            _CheckInSuburb.setChecked(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckInSuburb"));
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_CheckSwap")) {
            _CheckSwap.setChecked(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckSwap"));
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_CheckOfficeDocuments")) {
            _CheckOfficeDocuments.setChecked(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckOfficeDocuments"));
        }
        // Door codes are 0 for building, 1 for yard and 3 for both, matching the three click
        // handlers below; any other stored number checks no button.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_DoorType")) {
            int doorType = PrefsHelper.getInstance("AdFragmentData").getInt("_DoorType");
            if (doorType == 1) {
                _CheckDoorFromYard.setChecked(true);
            } else if (doorType == 0) {
                _CheckDoorFromBuilding.setChecked(true);
            } else if (doorType == 3) {
                _CheckDoorFromBuildingAndYard.setChecked(true);
            }
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_CheckIsExtract")) {
            _CheckIsExtract.setChecked(PrefsHelper.getInstance("AdFragmentData").getBoolean("_CheckIsExtract"));
        }
        // A "0" here is the default from fillMissingDefaults and is skipped, so the box stays
        // empty instead of showing 0.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_EditeTWidthEstate")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthEstate").equals("0")) {
                _EditeTWidthEstate.setText(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthEstate"));
            }
        }
        if (PrefsHelper.getInstance("AdFragmentData").contains("_EditeTWidthAlley")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthAlley").equals("0")) {
                _EditeTWidthAlley.setText(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthAlley"));
            }
        }
        // Any stored text except "null" is put back. This setText runs
        // afterZabeteEstateTextChanged, which adds the "M" prefix when missing and stores the
        // result.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_EditeTZabeteEstate")) {
            if (!PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate").equals("null")) {
                _EditeTZabeteEstate.setText(PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate"));
            }

        }
        // Validates the step and moves on. The checks compare label text with placeholder strings,
        // so labels must be reset to exactly those strings for a row to count as unset.
        goNextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs before the checks so each optional key that later steps read exists, even
                // if the user left those rows untouched.
                fillMissingDefaults();
                boolean allDataEntered = true;
                // Ad type and advertiser count as unset while their label reads ">"; the sheets
                // replace that text when a choice is made.
                if (lblAdType.getText().toString().equals(">")) {
                    _LblErrorAdType.setText("وارد کردن این فیلد اجباری است.");
                    _LblErrorAdType.setVisibility(View.VISIBLE);
                    allDataEntered = false;
                } else {
                    _LblErrorAdType.setVisibility(View.GONE);
                }
                if (lblAdvertiser.getText().toString().equals(">")) {
                    _LblErrorAdvertiser.setText("وارد کردن این فیلد اجباری است.");
                    _LblErrorAdvertiser.setVisibility(View.VISIBLE);
                    allDataEntered = false;
                } else _LblErrorAdvertiser.setVisibility(View.GONE);
                // Area is required for every category. Its placeholder is the same string the
                // dialog writes back when zero is entered.
                if (lblHouseArea.getText().toString().equals("انتخاب")) {
                    _LblErrorHouseArea.setText("وارد کردن این فیلد اجباری است.");
                    _LblErrorHouseArea.setVisibility(View.VISIBLE);
                    allDataEntered = false;
                } else _LblErrorHouseArea.setVisibility(View.GONE);
                // Rooms are required only when the code is none of 1 to 7 or 12 to 15, for example
                // "9" or "17". The single & evaluates every equals call, so adCategory must be
                // non-null here.
                if (!adCategory.equals("4") &
                        !adCategory.equals("1") &
                        !adCategory.equals("2") &
                        !adCategory.equals("6") &
                        !adCategory.equals("3") &
                        !adCategory.equals("5") &
                        !adCategory.equals("7")&
                        !adCategory.equals("12") &
                        !adCategory.equals("13") &
                        !adCategory.equals("14") &
                        !adCategory.equals("15")) {
                    if (lblNumberOfRooms.getText().toString().equals("انتخاب")) {
                        _LblErrorNumberOfRooms.setText("وارد کردن این فیلد اجباری است.");
                        _LblErrorNumberOfRooms.setVisibility(View.VISIBLE);
                        allDataEntered = false;
                    } else _LblErrorNumberOfRooms.setVisibility(View.GONE);
                }
                // The floors check, and the units check nested in it, run only for a code outside
                // 1 to 19. No code from 1 to 19 reaches them.
                if (!adCategory.equals("4") &
                        !adCategory.equals("1") &
                        !adCategory.equals("2") &
                        !adCategory.equals("6") &
                        !adCategory.equals("3") &
                        !adCategory.equals("5") &
                        !adCategory.equals("7") &
                        !adCategory.equals("8") &
                        !adCategory.equals("9") &
                        !adCategory.equals("10") &
                        !adCategory.equals("11") &
                        !adCategory.equals("12") &
                        !adCategory.equals("13") &
                        !adCategory.equals("14") &
                        !adCategory.equals("15") &
                        !adCategory.equals("16") &
                        !adCategory.equals("17") &
                        !adCategory.equals("18") &
                        !adCategory.equals("19")) {
                    if (lblNumberBuildingFloors.getText().toString().equals("انتخاب")) {
                        _LblErrorNumberBuildingFloors.setText("وارد کردن این فیلد اجباری است.");
                        _LblErrorNumberBuildingFloors.setVisibility(View.VISIBLE);
                        allDataEntered = false;
                    } else _LblErrorNumberBuildingFloors.setVisibility(View.GONE);
                    if (adCategory.equals("2")) {
                        if (lblNumberBuildingUnit.getText().toString().equals("انتخاب")) {
                            _LblErrorNumberBuildingUnit.setText("وارد کردن این فیلد اجباری است.");
                            _LblErrorNumberBuildingUnit.setVisibility(View.VISIBLE);
                            allDataEntered = false;
                        } else _LblErrorNumberBuildingUnit.setVisibility(View.GONE);
                    }
                }
                // Codes 7 to 11 have no price row, so price is skipped for them. For other codes,
                // an unset price becomes a stored 0 unless the code is 12 to 19. In that case, or
                // when a price is set, the price error label is hidden.
                if (!adCategory.equals("7") &
                        !adCategory.equals("8") &
                        !adCategory.equals("9") &
                        !adCategory.equals("10") &
                        !adCategory.equals("11")) {
                    // A missing price is stored as zero and does not block the next step
                    if (lblPrice.getText().toString().equals("انتخاب") &
                            !adCategory.equals("12") &
                            !adCategory.equals("13") &
                            !adCategory.equals("14") &
                            !adCategory.equals("15") &
                            !adCategory.equals("16") &
                            !adCategory.equals("17") &
                            !adCategory.equals("18") &
                            !adCategory.equals("19")) {
                        PrefsHelper.getInstance("AdFragmentData").putLong("_RelPrice", 0L);
                    }
                    else {
                        _LblErrorPrice.setVisibility(View.GONE);
                    }
                }
                // Navigation happens only when no required check failed; failed rows keep their
                // error text visible.
                if (allDataEntered)
                    ((NewAdActivity) getActivity()).getNavigator().next();
            }
        });
    }

    // Hides the fields that do not apply to the selected category and clears their stored values
    private void applyCategoryVisibility() {
        // With no stored category nothing is hidden and adCategory stays null. Each case hides
        // rows that do not apply and removes their keys, so answers from an earlier category are
        // not carried into the ad. The swap flag is set to false instead of removed, so the box
        // restores unchecked.
        if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdCategory")) {
            adCategory = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdCategory");
            // Code "15" has no case, so, like an unknown code, it leaves every row as laid out and
            // clears no key.
            switch (adCategory) {
                // Codes 1 and 5 show the three text boxes and drop office documents and the unit
                // count.
                case "1":
                case "5":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.VISIBLE);
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    break;
                // Code 2 keeps the room, floor and unit rows but drops office documents and the
                // three text boxes.
                case "2":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    break;
                // Code 3 is one of two codes, with 11, that show the office documents row. It
                // keeps that key and drops the text boxes and door type.
                case "3":
                    _RelOfficeDocuments.setVisibility(View.VISIBLE);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    break;
                // Code 4 keeps rooms, year and floors, but hides documents, text boxes, door type,
                // units and the extract check.
                case "4":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelCheckIsExtract.setVisibility(View.GONE);
                    divider_RelCheckIsExtract.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckIsExtract");
                    break;
                // Code 6 shows the text boxes and hides almost every building row: year, rooms,
                // door, floors, units and extract.
                case "6":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.VISIBLE);
                    _RelYearOfConstruction.setVisibility(View.GONE);
                    divider__RelYearOfConstruction.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelYearOfConstruction");
                    _RelNumberOfRooms.setVisibility(View.GONE);
                    divider_RelNumberOfRooms.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberOfRooms");
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelNumberBuildingFloors.setVisibility(View.GONE);
                    divider_RelNumberBuildingFloors.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingFloors");
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelCheckIsExtract.setVisibility(View.GONE);
                    divider_RelCheckIsExtract.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckIsExtract");
                    break;
                // Codes 7 to 11 replace the price row with the deposit and rent rows and hide the
                // price error. Code 7 also drops floors, units and the extract check.
                case "7":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    divider__CheckOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    _RelNumberBuildingFloors.setVisibility(View.GONE);
                    divider_RelNumberBuildingFloors.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingFloors");
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelCheckIsExtract.setVisibility(View.GONE);
                    divider_RelCheckIsExtract.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckIsExtract");
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    // The swap flag is stored as false instead of removed, so fillFieldsFromData
                    // finds it and unchecks the box.
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    _LblErrorPrice.setVisibility(View.GONE);
                    frg0_RelPrice.setVisibility(View.GONE);
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelSecurityDeposit.setVisibility(View.VISIBLE);
                    divider_RelSecurityDeposit.setVisibility(View.VISIBLE);
                    _RelRentAmount.setVisibility(View.VISIBLE);
                    divider_RelRentAmount.setVisibility(View.VISIBLE);
                    break;
                // Code 8 hides price, documents, swap, text boxes and door, but keeps floors,
                // units and the extract check.
                case "8":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    divider__CheckOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _LblErrorPrice.setVisibility(View.GONE);
                    frg0_RelPrice.setVisibility(View.GONE);
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelSecurityDeposit.setVisibility(View.VISIBLE);
                    divider_RelSecurityDeposit.setVisibility(View.VISIBLE);
                    _RelRentAmount.setVisibility(View.VISIBLE);
                    divider_RelRentAmount.setVisibility(View.VISIBLE);
                    break;
                // Code 9 differs from 8 by also dropping units and the extract check.
                case "9":
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    divider__CheckOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _RelCheckIsExtract.setVisibility(View.GONE);
                    divider_RelCheckIsExtract.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckIsExtract");
                    _LblErrorPrice.setVisibility(View.GONE);
                    frg0_RelPrice.setVisibility(View.GONE);
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelSecurityDeposit.setVisibility(View.VISIBLE);
                    divider_RelSecurityDeposit.setVisibility(View.VISIBLE);
                    _RelRentAmount.setVisibility(View.VISIBLE);
                    divider_RelRentAmount.setVisibility(View.VISIBLE);
                    break;
                // Code 10 drops units but keeps floors and the extract check.
                case "10":
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    divider__CheckOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _LblErrorPrice.setVisibility(View.GONE);
                    frg0_RelPrice.setVisibility(View.GONE);
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelSecurityDeposit.setVisibility(View.VISIBLE);
                    divider_RelSecurityDeposit.setVisibility(View.VISIBLE);
                    _RelRentAmount.setVisibility(View.VISIBLE);
                    divider_RelRentAmount.setVisibility(View.VISIBLE);
                    break;
                // Code 11 shows office documents and keeps floors, units and the extract check,
                // hiding only swap, text boxes, door and price.
                case "11":
                    _RelOfficeDocuments.setVisibility(View.VISIBLE);
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _LblErrorPrice.setVisibility(View.GONE);
                    frg0_RelPrice.setVisibility(View.GONE);
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelSecurityDeposit.setVisibility(View.VISIBLE);
                    divider_RelSecurityDeposit.setVisibility(View.VISIBLE);
                    _RelRentAmount.setVisibility(View.VISIBLE);
                    divider_RelRentAmount.setVisibility(View.VISIBLE);
                    break;
                // Codes 12 to 14 hide every optional building row, the text boxes and swap. What
                // remains are the rows this method never hides, such as area, price and the suburb
                // box.
                case "12":
                case "13":
                case "14":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    divider__CheckOfficeDocuments.setVisibility(View.GONE);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _RelYearOfConstruction.setVisibility(View.GONE);
                    divider__RelYearOfConstruction.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelYearOfConstruction");
                    _RelNumberOfRooms.setVisibility(View.GONE);
                    divider_RelNumberOfRooms.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberOfRooms");
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelNumberBuildingFloors.setVisibility(View.GONE);
                    divider_RelNumberBuildingFloors.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingFloors");
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelCheckIsExtract.setVisibility(View.GONE);
                    divider_RelCheckIsExtract.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckIsExtract");
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    break;
                // Codes 16 to 19 match 12 to 14 except that the rooms row stays, which fits the
                // next button requiring rooms for them.
                case "16":
                case "17":
                case "18":
                case "19":
                    _RelOfficeDocuments.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckOfficeDocuments");
                    divider__CheckOfficeDocuments.setVisibility(View.GONE);
                    FrameL_Zabete_WidthEstate_WidthAlley.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTZabeteEstate");
                    PrefsHelper.getInstance("AdFragmentData").remove("_EditeTWidthAlley");
                    _RelYearOfConstruction.setVisibility(View.GONE);
                    divider__RelYearOfConstruction.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelYearOfConstruction");
                    divider_LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    _LinDoorFromYard_DoorFromBuilding.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_DoorType");
                    _RelNumberBuildingFloors.setVisibility(View.GONE);
                    divider_RelNumberBuildingFloors.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingFloors");
                    _RelNumberBuildingUnit.setVisibility(View.GONE);
                    divider_RelNumberBuildingUnit.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                    _RelCheckIsExtract.setVisibility(View.GONE);
                    divider_RelCheckIsExtract.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").remove("_CheckIsExtract");
                    _CheckSwap.setVisibility(View.GONE);
                    divider_CheckSwap.setVisibility(View.GONE);
                    PrefsHelper.getInstance("AdFragmentData").putBoolean("_CheckSwap", false);
                    break;
            }
        }
    }

    /**
     * Each opener passes a field code from 0 to 7. getSavedValue, the length caps and the OK
     * handler all switch on this code, so a new field needs a case in each. Price, deposit and
     * rent (0, 6, 7) also get the amount-in-words line.
     */
    @OnClick(R.id.frg0_RelPrice)
    public void showDialogBoxEnterPrice() {
        showNumberDialog("قیمت", "قیمت به تومان", 0);
    }

    @OnClick(R.id.frg2_RelHouseArea)
    public void showDialogBoxEnterHouseArea() {
        showNumberDialog("متراژ", "", 1);
    }

    @OnClick(R.id.frg2_RelNumberOfRooms)
    public void showDialogBoxEnterNumberOfRooms() {
        showNumberDialog("تعداد اتاق", "", 2);
    }

    @OnClick(R.id.frg2_RelYearOfConstruction)
    public void showDialogBoxEnterYearOfConstruction() {
        showNumberDialog("سال ساخت", "", 3);
    }

    @OnClick(R.id.frg2_RelNumberBuildingFloors)
    public void showDialogBoxEnterNumberBuildingFloors() {
        showNumberDialog("تعداد طبقات", "", 4);
    }

    @OnClick(R.id.frg2_RelNumberBuildingUnit)
    public void showDialogBoxEnterNumberBuildingUnit() {
        showNumberDialog("تعداد واحد", "", 5);
    }

    @OnClick(R.id.frg2_RelSecurityDeposit)
    public void showDialogBoxEnterDeposit() {
        showNumberDialog("ودیعه", "ودیعه به تومان", 6);

    }

    @OnClick(R.id.frg2_RelRentAmount)
    public void showDialogBoxEnterRentAmount() {
        showNumberDialog("اجاره", "اجاره به تومان", 7);
    }

    /**
     * Returns the text to prefill the dialog with. An absent key gives the empty string, as does a
     * stored "0" for rooms, floors or units or a 0 year. Price returns its long as text, so a
     * stored 0 prefills "0".
     */
    private String getSavedValue(int fieldType) {
        String value="";
        switch (fieldType) {
            case 0:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelPrice"))
                    return String.valueOf(PrefsHelper.getInstance("AdFragmentData").getLong("_RelPrice"));
                break;
            case 1:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelHouseArea"))
                    return PrefsHelper.getInstance("AdFragmentData").getString("_RelHouseArea");
                break;
            case 2:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberOfRooms")) {
                    if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms").equals("0"))
                        return PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberOfRooms");
                }
                break;
            case 3:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelYearOfConstruction")) {
                    if (PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction") != 0)
                        return String.valueOf(PrefsHelper.getInstance("AdFragmentData").getInt("_RelYearOfConstruction"));
                }
                break;
            case 4:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberBuildingFloors")) {
                    if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors").equals("0"))
                        return PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingFloors");
                    return value;
                }
                break;
            case 5:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberBuildingUnit")) {
                    if (!PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit").equals("0"))
                        return PrefsHelper.getInstance("AdFragmentData").getString("_RelNumberBuildingUnit");
                }
                break;
            case 6:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelDeposit"))
                    return PrefsHelper.getInstance("AdFragmentData").getString("_RelDeposit");
                break;
            case 7:
                if (PrefsHelper.getInstance("AdFragmentData").contains("_RelRentAmount"))
                    return PrefsHelper.getInstance("AdFragmentData").getString("_RelRentAmount");
                break;
        }
        return value;
    }

    /**
     * Builds and shows a new dialog on each call. It stores the edit text in dialogEditText, caps
     * input length and prefills the saved value. Its OK handler parses the text, writes or removes
     * the key for fieldType and updates the matching static label.
     */
    public void showNumberDialog(String title, String hint, int fieldType) {

        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_box_ad_enternumber, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);

        TextView titleView = dialogView.findViewById(R.id.DialogAd_title);
        dialogEditText = dialogView.findViewById(R.id.DialogAd_editText);
        dialogEditText.setHint(hint);
        TextView errorView = dialogView.findViewById(R.id.DialogAd_masError);
        TextView amountWordsView = dialogView.findViewById(R.id.DialogAd_txtPriceW);
        // Money fields show their amount in words under the input, refreshed after each edit.
        if (fieldType == 0 | fieldType == 6 | fieldType == 7) {
            amountWordsView.setVisibility(View.VISIBLE);
            dialogEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    if (!dialogEditText.getText().toString().equals("")) {
                        // Parsing assumes the field holds only digits. The length caps below keep
                        // every amount within a long.
                        Long price = Long.parseLong(dialogEditText.getText().toString());
                        // Typing 1200, for example, shows "1 هزار 200" followed by the currency
                        // word; an emptied box shows the currency word alone.
                        String priceWord = NumberToWords.toPersianWords(price).trim();
                        amountWordsView.setText(priceWord + " تومان");
                    } else {
                        amountWordsView.setText(" تومان ");
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Drops a leading zero from a two-digit entry
                    if (dialogEditText.getText().length() == 2) {
                        String text = dialogEditText.getText().toString();
                        if (text.charAt(0) == '0') {
                            text = text.substring(1);
                            dialogEditText.setText(text);
                            Selection.setSelection(dialogEditText.getText(), dialogEditText.getText().length());
                        }
                    }
                }
            });
        }
        // Length caps per field: price 12 digits, area 6, rooms 2, year 4, floors 2, units 2,
        // deposit 10, rent 9.
        if (fieldType == 0) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        } else if (fieldType == 1) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        } else if (fieldType == 2) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        } else if (fieldType == 3) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        } else if (fieldType == 4) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        } else if (fieldType == 5) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        } else if (fieldType == 6) {
            // Deposit and rent hide the dialog's error text view; other fields leave it as laid
            // out.
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
            errorView.setVisibility(View.GONE);
        } else if (fieldType == 7) {
            dialogEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            errorView.setVisibility(View.GONE);
        }

        titleView.setText(title);
        // Prefilling fires the money watcher, so the words line shows the saved amount at once,
        // and the cursor goes after the last digit.
        dialogEditText.setText(getSavedValue(fieldType));
        dialogEditText.setSelection(dialogEditText.getText().length());


        // The null listeners only make the dialog create the buttons; the real handlers are
        // attached to the buttons in onShow.
        builder.setNegativeButton("لغو", null);
        builder.setPositiveButton("ثبت", null);

        final AlertDialog numberDialog = builder.create();
        numberDialog.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // getButton returns the buttons only after the dialog is created, so the text size
                // and listeners are set here. A listener set on the button replaces the dialog's
                // own click handling, so each handler dismisses explicitly.
                Button cancelButton = numberDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                cancelButton.setTextSize(17);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                Button okButton = numberDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                okButton.setTextSize(17);
                okButton.setOnClickListener(new View.OnClickListener() {

                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(View v) {
                        // An empty box counts as 0. Long.valueOf needs digits only, and the caps
                        // of at most 12 characters keep the number well inside a long.
                        Long inserted = 0L;
                        if (!dialogEditText.getText().toString().equals("")) {
                            inserted = Long.valueOf(dialogEditText.getText().toString());
                        }

                        switch (fieldType) {
                            case 0:
                                // Zero removes the price key and restores the placeholder, which
                                // the next button may later turn into a stored 0.
                                if (inserted == 0) {
                                    lblPrice.setText("انتخاب");
                                    lblPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelPrice");
                                } else {
                                    PrefsHelper.getInstance("AdFragmentData").putLong("_RelPrice", inserted);
                                    if (inserted.toString().length() < 4)
                                        lblPrice.setText(inserted + " تومان ");
                                    else lblPrice.setText(decimalFormat.format(inserted) + " تومان");
                                    lblPrice.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                }
                                break;
                            case 1:
                                // Area, rooms, floors and units treat zero as invalid. A toast
                                // asks for a correct value and the key is removed, so the row
                                // fails its required check until it is entered again.
                                if (inserted == 0) {
                                    Toast.makeText(getActivity(), title + " را به درستی وارد نمایید.", Toast.LENGTH_SHORT).show();
                                    lblHouseArea.setText("انتخاب");
                                    lblHouseArea.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelHouseArea");
                                } else {
                                    PrefsHelper.getInstance("AdFragmentData").put("_RelHouseArea", inserted);
                                    lblHouseArea.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                    lblHouseArea.setText(inserted + " متر مربع");
                                }
                                break;
                            case 2:
                                if (inserted == 0) {
                                    Toast.makeText(getActivity(), title + " را به درستی وارد نمایید.", Toast.LENGTH_SHORT).show();

                                    lblNumberOfRooms.setText("انتخاب");
                                    lblNumberOfRooms.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberOfRooms");
                                } else {
                                    PrefsHelper.getInstance("AdFragmentData").put("_RelNumberOfRooms", inserted);
                                    lblNumberOfRooms.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                    lblNumberOfRooms.setText(inserted.toString());
                                }
                                break;
                            case 3:
                                if (inserted == 0) {
                                    lblYearOfConstruction.setText("انتخاب");
                                    lblYearOfConstruction.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelYearOfConstruction");
                                } else {
                                    // A year is accepted only from 1340 to 1400 inclusive. For
                                    // example, 1399 is stored as an int, while 1401 shows a toast
                                    // and leaves both store and label unchanged. The 4-digit cap
                                    // keeps parseInt in range.
                                    int yearOfConstruction = Integer.parseInt(inserted.toString());
                                    if (yearOfConstruction <= 1400 & yearOfConstruction >= 1340) {
                                        PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", yearOfConstruction);
                                        lblYearOfConstruction.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                        lblYearOfConstruction.setText(inserted.toString());
                                    } else {
                                        Toast.makeText(getActivity(),
                                                "سال ساخت را به درستی وارد نمایید.", Toast.LENGTH_SHORT).show();

                                    }
                                }
                                break;
                            case 4:
                                if (inserted == 0) {

                                    Toast.makeText(getActivity(), title + " را به درستی وارد نمایید.", Toast.LENGTH_SHORT).show();
                                    lblNumberBuildingFloors.setText("انتخاب");
                                    lblNumberBuildingFloors.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingFloors");
                                } else {

                                    PrefsHelper.getInstance("AdFragmentData").put("_RelNumberBuildingFloors", inserted);
                                    lblNumberBuildingFloors.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                    lblNumberBuildingFloors.setText(inserted.toString());
                                }
                                break;
                            case 5:
                                if (inserted == 0) {

                                    Toast.makeText(getActivity(), title + " را به درستی وارد نمایید.", Toast.LENGTH_SHORT).show();
                                    lblNumberBuildingUnit.setText("انتخاب");
                                    lblNumberBuildingUnit.setTextColor(ContextCompat.getColor(getActivity(), R.color.grey1));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelNumberBuildingUnit");
                                } else {

                                    PrefsHelper.getInstance("AdFragmentData").put("_RelNumberBuildingUnit", inserted);
                                    lblNumberBuildingUnit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                    lblNumberBuildingUnit.setText(inserted.toString());
                                }
                                break;

                            case 6:
                                // Deposit and rent reset to color_txt_gray instead of the grey1
                                // used by other fields.
                                if (inserted == 0) {
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelDeposit");
                                    lblDeposit.setText("انتخاب");
                                    lblDeposit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_gray));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelDeposit");
                                } else {
                                    PrefsHelper.getInstance("AdFragmentData").put("_RelDeposit", inserted);
                                    if (inserted.toString().length() < 4)
                                        lblDeposit.setText(inserted + " تومان ");
                                    else lblDeposit.setText(decimalFormat.format(inserted) + " تومان");
                                    lblDeposit.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                }
                                break;
                            case 7:
                                if (inserted == 0) {
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelRentAmount");
                                    lblRentAmount.setText("انتخاب");
                                    lblRentAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_txt_gray));
                                    PrefsHelper.getInstance("AdFragmentData").remove("_RelRentAmount");

                                } else {
                                    PrefsHelper.getInstance("AdFragmentData").put("_RelRentAmount", inserted);
                                    if (inserted.toString().length() < 4)
                                        lblRentAmount.setText(inserted + " تومان ");
                                    else lblRentAmount.setText(decimalFormat.format(inserted) + " تومان");
                                    lblRentAmount.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
                                }
                                break;
                        }
                        // Every path reaches this, including a rejected year, so an invalid entry
                        // closes the dialog and must be typed again.
                        dialog.dismiss();


                    }
                });
            }
        });


        // The rounded background is set before showing.
        numberDialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.rounded_linear));


        numberDialog.show();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        final Point size = new Point();
        display.getSize(size);

        // After show, the window is sized to 85% of the display width, so a 1080 px display gives
        // 918, with height following the content.
        numberDialog.getWindow().setLayout((int) (size.x * 0.85), RelativeLayout.LayoutParams.WRAP_CONTENT);

        Window window = numberDialog.getWindow();
        // Clearing these flags lets the dialog window take focus and the input method. The soft
        // input mode opens the keyboard as soon as the dialog appears.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * Writes a zero default for each optional key the user never set, so later steps can read them
     * all. Rooms, floors and units get the string "0" and the year the int 0. fillFieldsFromData
     * and getSavedValue treat these zeros as unset when the step is shown again.
     */
    void fillMissingDefaults() {
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberOfRooms"))
            PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberOfRooms", "0");
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_RelYearOfConstruction"))
            PrefsHelper.getInstance("AdFragmentData").putInt("_RelYearOfConstruction", 0);
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberBuildingFloors"))
            PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingFloors", "0");
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_RelNumberBuildingUnit"))
            PrefsHelper.getInstance("AdFragmentData").putString("_RelNumberBuildingUnit", "0");
        // The || skips the reads when the key is absent. A box the user emptied is left reading
        // "M" by the prefix handler, so "M" counts as empty, like "".
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_EditeTZabeteEstate") ||
                PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate").equals("") |
                PrefsHelper.getInstance("AdFragmentData").getString("_EditeTZabeteEstate").equals("M"))
            PrefsHelper.getInstance("AdFragmentData").putString("_EditeTZabeteEstate", "0");
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_EditeTWidthEstate") ||
                PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthEstate").equals(""))
            PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthEstate", "0");
        if (!PrefsHelper.getInstance("AdFragmentData").contains("_EditeTWidthAlley") ||
                PrefsHelper.getInstance("AdFragmentData").getString("_EditeTWidthAlley").equals(""))
            PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthAlley", "0");
    }

    /**
     * Each keystroke writes the whole box text to the store; restoring text in fillFieldsFromData
     * also runs these handlers.
     */
    @OnTextChanged(R.id.frg2_EditeTWidthAlley)
    void afterWidthAlleyTextChanged(Editable s) {
        PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthAlley", s.toString());
    }

    @OnTextChanged(R.id.frg2_EditeTWidthEstate)
    void afterWidthEstateTextChanged(Editable s) {

        PrefsHelper.getInstance("AdFragmentData").putString("_EditeTWidthEstate", s.toString());
    }

    @OnTextChanged(R.id.frg2_EditeTZabeteEstate)
    void afterZabeteEstateTextChanged(Editable s) {
        // Keeps a leading "M". setText re-enters this handler with the prefixed text, which passes
        // the check and is stored. The cursor moves to the end so typing continues after the last
        // character; for example, typing "5" into an empty box leaves "M5".
        if (!s.toString().startsWith("M")) {
            _EditeTZabeteEstate.setText("M" + s.toString());
            Selection.setSelection(_EditeTZabeteEstate.getText(), _EditeTZabeteEstate.getText().length());
        }
        PrefsHelper.getInstance("AdFragmentData").putString("_EditeTZabeteEstate", s.toString());
    }

    @OnClick(R.id.frg2_CheckSwap)
    public void onClickCheckSwap() {
        PrefsHelper editor = PrefsHelper.getInstance("AdFragmentData");
        // The click has already toggled the box, so its new state is what gets stored.
        if (_CheckSwap.isChecked()) editor.putBoolean("_CheckSwap", true);
        else editor.putBoolean("_CheckSwap", false);
    }

    @OnClick(R.id.frg2_CheckInSuburb)
    public void onClickCheckInSuburb() {
        PrefsHelper editor = PrefsHelper.getInstance("AdFragmentData");
        if (_CheckInSuburb.isChecked())
            editor.putBoolean("_CheckInSuburb", true);
        else editor.putBoolean("_CheckInSuburb", false);
    }

    @OnClick(R.id.frg2_CheckOfficeDocuments)
    public void onClickCheckOfficeDocuments() {
        PrefsHelper editor = PrefsHelper.getInstance("AdFragmentData");
        if (_CheckOfficeDocuments.isChecked())
            editor.putBoolean("_CheckOfficeDocuments", true);
        else editor.putBoolean("_CheckOfficeDocuments", false);
    }

    @OnClick(R.id.frg2_CheckDoorFromBuilding)
    public void onClickCheckDoorFromBuilding() {
        // Door codes 0, 1 and 3 are the values fillFieldsFromData maps back to the three radio
        // buttons.
        PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", 0);
    }

    @OnClick(R.id.frg2_CheckDoorFromYard)
    public void onClickCheckDoorFromYard() {
        PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", 1);
    }

    @OnClick(R.id.frg2_CheckDoorFromBuildingAndYard)
    public void onClickCheckDoorFromBuildingAndYard() {
        PrefsHelper.getInstance("AdFragmentData").putInt("_DoorType", 3);
    }

    @OnClick(R.id.frg2_CheckIsExtract)
    public void onClickCheckIsExtract() {
        PrefsHelper editor = PrefsHelper.getInstance("AdFragmentData");
        if (_CheckIsExtract.isChecked())
            editor.putBoolean("_CheckIsExtract", true);
        else editor.putBoolean("_CheckIsExtract", false);
    }

    /**
     * Renders an amount by groups of three digits with unit words. Digits stay as numerals, e.g.
     * 2500000 becomes "2 میلیون 500". Amounts above 999,999,999,999 overflow the 12-digit split,
     * which the 12-digit cap on the price field keeps out.
     */
    public static class NumberToWords {
        public static String toPersianWords(long value) {
            // Zero returns "0" at once, because otherwise every group would add nothing.
            if (value == 0) {
                return "0";
            }

            StringBuilder words = new StringBuilder();

            // Splits the amount into billions, millions, thousands and the rest
            String formatted = new DecimalFormat("000000000000").format(value);

            // For example, 1200 pads to "000000001200", giving groups 0, 0, 1 and 200, which
            // become "1 هزار 200".
            int billions = Integer.parseInt(formatted.substring(0, 3));
            int millions = Integer.parseInt(formatted.substring(3, 6));
            int thousands = Integer.parseInt(formatted.substring(6, 9));
            int hundreds = Integer.parseInt(formatted.substring(9, 12));

            if (billions != 0) {
                words.append(groupToWords(billions)).append(" میلیارد ");
            }

            if (millions != 0) {
                words.append(groupToWords(millions)).append(" میلیون ");
            }

            if (thousands != 0) {
                words.append((thousands == 1 ? "1" : groupToWords(thousands)) + " هزار ");
            }

            words.append(groupToWords(hundreds));

            // Strips leading spaces and collapses inner runs of two or more spaces. A trailing
            // space left by an empty last group is removed by the caller's trim.
            return words.toString().replaceAll("^\\s+", "").replaceAll("\\b\\s{2,}\\b", " ");
        }

        private static String groupToWords(int group) {
            // An empty group adds nothing, so a zero hundreds group leaves the unit word of the
            // group before it last.
            if (group == 0) return "";
            return "" + group;

        }
    }

    /**
     * Lets the user choose who places the ad. The choice goes to the store and, through the static
     * lblAdvertiser, straight to the parent form, so that form's view must already be inflated.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetFragmentAdvertiser extends BottomSheetDialogFragment {

        @BindView(R.id.btmSheetAdvertise_CheckPersonal)
        ImageView _CheckPersonal;
        @BindView(R.id.btmSheetAdvertise_CheckEstateAgent)
        ImageView _CheckEstateAgent;

        /**
         * Holds the stored choice read in onCreateView; the select handlers do not update it.
         */
        private String selectedAdvertiser = "";

        @OnClick(R.id.btmSheetAd_imgClose)
        public void onClickBtmSheetAd__imgClose() {
            // Closing dismisses without touching the store or the label.
            dismiss();
        }

        @OnClick(R.id.btmSheetAdvertise_LinPersonal)
        public void onClickBtmSheetAd_LinPersonal() {
            _CheckPersonal.setVisibility(View.VISIBLE);
            _CheckEstateAgent.setVisibility(View.INVISIBLE);
            // onCreateView compares the stored text against this literal to mark the saved choice,
            // so both must match; any other stored text marks the agent row.
            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdvertiser", "شخصی");
            lblAdvertiser.setText("شخصی");
            lblAdvertiser.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
            dismiss();
        }

        @OnClick(R.id.btmSheetAdvertise_LinEstateAgent)
        public void onClickBtmSheetAd_LinEstateAgent() {
            _CheckPersonal.setVisibility(View.INVISIBLE);
            _CheckEstateAgent.setVisibility(View.VISIBLE);
            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdvertiser", "مشاور املاک");
            lblAdvertiser.setText("مشاور املاک");
            lblAdvertiser.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
            dismiss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.btm_sheet_advertise, container, false);
            // Binding wires the clicks first. The saved choice then decides which check mark is
            // visible; with no key, both keep their layout visibility.
            ButterKnife.bind(this, view);

            if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdvertiser")) {
                selectedAdvertiser = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdvertiser");
                if (selectedAdvertiser.equals("شخصی")) {
                    _CheckPersonal.setVisibility(View.VISIBLE);
                    _CheckEstateAgent.setVisibility(View.INVISIBLE);
                } else {
                    _CheckPersonal.setVisibility(View.INVISIBLE);
                    _CheckEstateAgent.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }
    }

    /**
     * Lets the user choose the ad type. Like the advertiser sheet, it writes the store and the
     * parent's static lblAdType directly, then dismisses itself.
     */
    @SuppressLint("ValidFragment")
    public static class BottomSheetFragmentAdType extends BottomSheetDialogFragment {

        @BindView(R.id.btmSheetAd_CheckOffering)
        ImageView _CheckOffering;
        @BindView(R.id.btmSheetAd_CheckRequest)
        ImageView _CheckRequest;

        private String selectedAdType = "";

        @OnClick(R.id.btmSheetAd_imgClose)
        public void onClickBtmSheetAd__imgClose() {

            dismiss();
        }

        @OnClick(R.id.btmSheetAd_LinOffering)
        public void onClickBtmSheetAd_LinOffering() {
            _CheckOffering.setVisibility(View.VISIBLE);
            _CheckRequest.setVisibility(View.INVISIBLE);
            // The display text itself is stored. fillFieldsFromData copies it into lblAdType and
            // onCreateView compares it with this literal, so a change must be made in all three
            // places.
            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdType", "ارائه");
            lblAdType.setText("ارائه");
            lblAdType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
            dismiss();
        }

        @OnClick(R.id.btmSheetAd_LinRequest)
        public void onClickBtmSheetAd_LinRequest() {
            _CheckOffering.setVisibility(View.INVISIBLE);
            _CheckRequest.setVisibility(View.VISIBLE);
            PrefsHelper.getInstance("AdFragmentData").putString("_LinAdType", "درخواستی");
            lblAdType.setText("درخواستی");
            lblAdType.setTextColor(ContextCompat.getColor(getActivity(), R.color.color2020PrimaryDark));
            dismiss();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.btm_sheet_ad_type, container, false);
            ButterKnife.bind(this, view);

            // Any stored text other than the offering literal marks the request row.
            if (PrefsHelper.getInstance("AdFragmentData").contains("_LinAdType")) {
                selectedAdType = PrefsHelper.getInstance("AdFragmentData").getString("_LinAdType");
                if (selectedAdType.equals("ارائه")) {
                    _CheckOffering.setVisibility(View.VISIBLE);
                    _CheckRequest.setVisibility(View.INVISIBLE);
                } else {
                    _CheckOffering.setVisibility(View.INVISIBLE);
                    _CheckRequest.setVisibility(View.VISIBLE);
                }
            }
            return view;
        }


    }

    @OnClick(R.id.frg2_LinAdType)
    public void showBottomSheetAdType() {
        // A new sheet is made each time and saved in the static field.
        adTypeSheet = new BottomSheetFragmentAdType();
        // getTag() of a fragment not yet added is null, so the sheet is shown without a tag, and
        // each click adds another sheet to the activity's fragment manager.
        adTypeSheet.show(getActivity().getSupportFragmentManager(), adTypeSheet.getTag());
    }

    @OnClick(R.id.frg2_LinAdvertiser)
    public void showBottomSheetAdvertiser() {
        advertiserSheet = new BottomSheetFragmentAdvertiser();
        advertiserSheet.show(getActivity().getSupportFragmentManager(), advertiserSheet.getTag());
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }
}
