/*
 * Binds the views of the second ad-entry layout to fields of NewAd2Fragment, and routes their
 * clicks and text edits to its handler methods. The constructor looks up each view by id in the
 * source view and stores it on the target. For each view that gets a listener, it also keeps that
 * view, and for edit texts the watcher, in a private field here. unbind is the only step that
 * undoes this. It nulls the target's fields and detaches every listener through those private
 * fields. It may run only once after construction.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

/**
 * Implements ButterKnife's Unbinder, so the owner must call unbind when the fragment's views are
 * torn down, or the listeners keep a reference to the fragment.
 */
public class NewAd2Fragment_ViewBinding implements Unbinder {
    /**
     * Doubles as the bound/unbound flag: it is non-null from the constructor until the first
     * unbind, which sets it to null.
     */
    private NewAd2Fragment target;

    /**
     * Each of these view fields exists only so unbind can reach the same view again to remove its
     * listener; views bound without a listener have no field here.
     */
    private View numberOfRoomsView;
    private View floorsView;
    private View priceView;
    private View unitView;
    private View yearView;
    private View checkInSuburbView;
    private View swapView;
    private View officeDocumentsView;
    private View doorFromYardView;
    private View doorFromBuildingView;
    private View doorFromBuildingAndYardView;
    private View isExtractView;
    private View widthEstateView;
    /**
     * The watcher instance is kept because removeTextChangedListener only removes the exact object
     * that was added; a new TextWatcher would not match.
     */
    private TextWatcher widthEstateWatcher;
    private View zabeteEstateView;
    private TextWatcher zabeteEstateWatcher;
    private View widthAlleyView;
    private TextWatcher widthAlleyWatcher;
    private View securityDepositView;
    private View rentAmountView;
    private View houseAreaView;
    private View adTypeView;
    private View advertiserView;

    /**
     * Every id used below must exist in source; the required-view lookups throw, with the quoted
     * description naming the field or method, if one is missing, so a layout change that drops an
     * id fails here and not later.
     */
    public NewAd2Fragment_ViewBinding(final NewAd2Fragment target, View source) {
        this.target = target;
        // A typed lookup with no listener: the view is found and cast in one call, and nothing is
        // kept here because unbind only has to null the target field.
        target.FrameL_Zabete_WidthEstate_WidthAlley = Utils.findRequiredViewAsType(source, R.id.FrameL_Zabete_WidthEstate_WidthAlley, "field 'FrameL_Zabete_WidthEstate_WidthAlley'", FrameLayout.class);
        // Reused for each view that needs both a target field and a listener, so the untyped view
        // can be stored and given a listener after the cast.
        View view;
        // The two-step find-then-cast is used instead of the typed lookup because the plain View
        // is also needed for the saved field and setOnClickListener.
        view = Utils.findRequiredView(source, R.id.frg0_RelNumberOfRooms, "field '_RelNumberOfRooms' and method 'showDialogBoxEnterNumberOfRooms'");
        target._RelNumberOfRooms = Utils.castView(view, R.id.frg0_RelNumberOfRooms, "field '_RelNumberOfRooms'", RelativeLayout.class); numberOfRoomsView = view;
        // ButterKnife's debouncing listener drops a click that arrives before the previous one has
        // been handled, so a quick double tap opens the dialog once. The handler takes no
        // arguments.
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterNumberOfRooms(); } });
        view = Utils.findRequiredView(source, R.id.frg0_RelNumberBuildingFloors, "field '_RelNumberBuildingFloors' and method 'showDialogBoxEnterNumberBuildingFloors'");
        target._RelNumberBuildingFloors = Utils.castView(view, R.id.frg0_RelNumberBuildingFloors, "field '_RelNumberBuildingFloors'", RelativeLayout.class); floorsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterNumberBuildingFloors(); } });
        view = Utils.findRequiredView(source, R.id.frg0_RelPrice, "field 'frg0_RelPrice' and method 'showDialogBoxEnterPrice'");
        target.frg0_RelPrice = Utils.castView(view, R.id.frg0_RelPrice, "field 'frg0_RelPrice'", RelativeLayout.class); priceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterPrice(); } });
        view = Utils.findRequiredView(source, R.id.frg0_RelNumberBuildingUnit, "field '_RelNumberBuildingUnit' and method 'showDialogBoxEnterNumberBuildingUnit'");
        target._RelNumberBuildingUnit = Utils.castView(view, R.id.frg0_RelNumberBuildingUnit, "field '_RelNumberBuildingUnit'", RelativeLayout.class); unitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterNumberBuildingUnit(); } });
        // Bound without a listener, so this row has no private view field and is not touched in
        // unbind beyond nulling the target field.
        target._RelCheckIsExtract = Utils.findRequiredViewAsType(source, R.id.frg2_RelCheckIsExtract, "field '_RelCheckIsExtract'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.frg0_RelYearOfConstruction, "field '_RelYearOfConstruction' and method 'showDialogBoxEnterYearOfConstruction'");
        target._RelYearOfConstruction = Utils.castView(view, R.id.frg0_RelYearOfConstruction, "field '_RelYearOfConstruction'", RelativeLayout.class); yearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterYearOfConstruction(); } });
        // This container and the dividers below are bound only so the fragment can reach them, for
        // example to show or hide sections; the binder attaches nothing to them.
        target._LinDoorFromYard_DoorFromBuilding = Utils.findRequiredViewAsType(source, R.id.frg2_LinDoorFromYard_DoorFromBuilding, "field '_LinDoorFromYard_DoorFromBuilding'", LinearLayout.class);
        // Dividers are bound as plain View with no cast, so any view type in the layout is
        // accepted for these ids.
        target.divider_LinDoorFromYard_DoorFromBuilding = Utils.findRequiredView(source, R.id.divider_LinDoorFromYard_DoorFromBuilding, "field 'divider_LinDoorFromYard_DoorFromBuilding'");
        target.divider_RelNumberOfRooms = Utils.findRequiredView(source, R.id.divider_RelNumberOfRooms, "field 'divider_RelNumberOfRooms'");
        target.divider__RelYearOfConstruction = Utils.findRequiredView(source, R.id.divider__RelYearOfConstruction, "field 'divider__RelYearOfConstruction'");
        target.divider_RelNumberBuildingFloors = Utils.findRequiredView(source, R.id.divider_RelNumberBuildingFloors, "field 'divider_RelNumberBuildingFloors'");
        target.divider_RelNumberBuildingUnit = Utils.findRequiredView(source, R.id.divider_RelNumberBuildingUnit, "field 'divider_RelNumberBuildingUnit'");
        target.divider_RelCheckIsExtract = Utils.findRequiredView(source, R.id.divider_RelCheckIsExtract, "field 'divider_RelCheckIsExtract'");
        target.divider__CheckOfficeDocuments = Utils.findRequiredView(source, R.id.divider__CheckOfficeDocuments, "field 'divider__CheckOfficeDocuments'");
        // For check boxes, the click listener replaces any direct state callback, and the handler
        // gets no arguments. The fragment must read the checked state from the field set on the
        // line before.
        view = Utils.findRequiredView(source, R.id.frg2_CheckInSuburb, "field '_CheckInSuburb' and method 'onClickCheckInSuburb'");
        target._CheckInSuburb = Utils.castView(view, R.id.frg2_CheckInSuburb, "field '_CheckInSuburb'", CheckBox.class); checkInSuburbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckInSuburb(); } });
        view = Utils.findRequiredView(source, R.id.frg2_CheckSwap, "field '_CheckSwap' and method 'onClickCheckSwap'");
        target._CheckSwap = Utils.castView(view, R.id.frg2_CheckSwap, "field '_CheckSwap'", CheckBox.class); swapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckSwap(); } });
        view = Utils.findRequiredView(source, R.id.frg2_CheckOfficeDocuments, "field '_CheckOfficeDocuments' and method 'onClickCheckOfficeDocuments'");
        target._CheckOfficeDocuments = Utils.castView(view, R.id.frg2_CheckOfficeDocuments, "field '_CheckOfficeDocuments'", CheckBox.class); officeDocumentsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckOfficeDocuments(); } });
        // The three door options are bound as RadioButton, so the layout must declare these ids as
        // radio buttons or the cast fails at bind time.
        view = Utils.findRequiredView(source, R.id.frg2_CheckDoorFromYard, "field '_CheckDoorFromYard' and method 'onClickCheckDoorFromYard'");
        target._CheckDoorFromYard = Utils.castView(view, R.id.frg2_CheckDoorFromYard, "field '_CheckDoorFromYard'", RadioButton.class); doorFromYardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckDoorFromYard(); } });
        view = Utils.findRequiredView(source, R.id.frg2_CheckDoorFromBuilding, "field '_CheckDoorFromBuilding' and method 'onClickCheckDoorFromBuilding'");
        target._CheckDoorFromBuilding = Utils.castView(view, R.id.frg2_CheckDoorFromBuilding, "field '_CheckDoorFromBuilding'", RadioButton.class); doorFromBuildingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckDoorFromBuilding(); } });
        view = Utils.findRequiredView(source, R.id.frg2_CheckDoorFromBuildingAndYard, "field '_CheckDoorFromBuildingAndYard' and method 'onClickCheckDoorFromBuildingAndYard'");
        target._CheckDoorFromBuildingAndYard = Utils.castView(view, R.id.frg2_CheckDoorFromBuildingAndYard, "field '_CheckDoorFromBuildingAndYard'", RadioButton.class); doorFromBuildingAndYardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckDoorFromBuildingAndYard(); } });
        view = Utils.findRequiredView(source, R.id.frg2_CheckIsExtract, "field '_CheckIsExtract' and method 'onClickCheckIsExtract'");
        target._CheckIsExtract = Utils.castView(view, R.id.frg2_CheckIsExtract, "field '_CheckIsExtract'", CheckBox.class); isExtractView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickCheckIsExtract(); } });
        // Edit texts get a TextWatcher instead of a click listener; the EditText field and the
        // saved view are the same object.
        view = Utils.findRequiredView(source, R.id.frg2_EditeTWidthEstate, "field '_EditeTWidthEstate' and method 'afterWidthEstateTextChanged'");
        target._EditeTWidthEstate = Utils.castView(view, R.id.frg2_EditeTWidthEstate, "field '_EditeTWidthEstate'", EditText.class); widthEstateView = view;
        // Only afterTextChanged forwards to the fragment, passing the Editable. The before and
        // on-change callbacks are required by the interface and do nothing, so the handler sees
        // each edit once it is complete.
        widthEstateWatcher = new TextWatcher() { @Override public void afterTextChanged(Editable s) { target.afterWidthEstateTextChanged(s); } @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { } @Override public void onTextChanged(CharSequence s, int start, int before, int count) { } };
        ((TextView) view).addTextChangedListener(widthEstateWatcher);
        // Same watcher pattern as the estate width field, with its own watcher instance so each
        // field can be detached on its own.
        view = Utils.findRequiredView(source, R.id.frg2_EditeTZabeteEstate, "field '_EditeTZabeteEstate' and method 'afterZabeteEstateTextChanged'");
        target._EditeTZabeteEstate = Utils.castView(view, R.id.frg2_EditeTZabeteEstate, "field '_EditeTZabeteEstate'", EditText.class); zabeteEstateView = view;
        zabeteEstateWatcher = new TextWatcher() { @Override public void afterTextChanged(Editable s) { target.afterZabeteEstateTextChanged(s); } @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { } @Override public void onTextChanged(CharSequence s, int start, int before, int count) { } };
        ((TextView) view).addTextChangedListener(zabeteEstateWatcher);
        view = Utils.findRequiredView(source, R.id.frg2_EditeTWidthAlley, "field '_EditeTWidthAlley' and method 'afterWidthAlleyTextChanged'");
        target._EditeTWidthAlley = Utils.castView(view, R.id.frg2_EditeTWidthAlley, "field '_EditeTWidthAlley'", EditText.class); widthAlleyView = view;
        widthAlleyWatcher = new TextWatcher() { @Override public void afterTextChanged(Editable s) { target.afterWidthAlleyTextChanged(s); } @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { } @Override public void onTextChanged(CharSequence s, int start, int before, int count) { } };
        ((TextView) view).addTextChangedListener(widthAlleyWatcher);
        // Error labels are bound with no listener; they are plain TextView fields for the fragment
        // to set or clear.
        target._LblErrorAdType = Utils.findRequiredViewAsType(source, R.id._LblErrorAdType, "field '_LblErrorAdType'", TextView.class);
        target._LblErrorAdvertiser = Utils.findRequiredViewAsType(source, R.id._LblErrorAdvertiser, "field '_LblErrorAdvertiser'", TextView.class);
        target._LblErrorPrice = Utils.findRequiredViewAsType(source, R.id._LblErrorPrice, "field '_LblErrorPrice'", TextView.class);
        target._LblErrorHouseArea = Utils.findRequiredViewAsType(source, R.id._LblErrorHouseArea, "field '_LblErrorHouseArea'", TextView.class);
        target._LblErrorNumberOfRooms = Utils.findRequiredViewAsType(source, R.id._LblErrorNumberOfRooms, "field '_LblErrorNumberOfRooms'", TextView.class);
        target._LblErrorYearOfConstruction = Utils.findRequiredViewAsType(source, R.id._LblErrorYearOfConstruction, "field '_LblErrorYearOfConstruction'", TextView.class);
        target._LblErrorNumberBuildingFloors = Utils.findRequiredViewAsType(source, R.id._LblErrorNumberBuildingFloors, "field '_LblErrorNumberBuildingFloors'", TextView.class);
        target._LblErrorNumberBuildingUnit = Utils.findRequiredViewAsType(source, R.id._LblErrorNumberBuildingUnit, "field '_LblErrorNumberBuildingUnit'", TextView.class);
        target._LblErrorWidthEstate = Utils.findRequiredViewAsType(source, R.id._LblErrorWidthEstate, "field '_LblErrorWidthEstate'", TextView.class);
        target._LblErrorWidthAlley = Utils.findRequiredViewAsType(source, R.id._LblErrorWidthAlley, "field '_LblErrorWidthAlley'", TextView.class);
        target._RelOfficeDocuments = Utils.findRequiredViewAsType(source, R.id.frg2_RelOfficeDocuments, "field '_RelOfficeDocuments'", RelativeLayout.class);
        // Deposit and rent rows use the same click-to-dialog pattern as the rows above and are
        // detached in unbind the same way.
        view = Utils.findRequiredView(source, R.id.frg0_RelSecurityDeposit, "field '_RelSecurityDeposit' and method 'showDialogBoxEnterDeposit'");
        target._RelSecurityDeposit = Utils.castView(view, R.id.frg0_RelSecurityDeposit, "field '_RelSecurityDeposit'", RelativeLayout.class); securityDepositView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterDeposit(); } });
        view = Utils.findRequiredView(source, R.id.frg0_RelRentAmount, "field '_RelRentAmount' and method 'showDialogBoxEnterRentAmount'");
        target._RelRentAmount = Utils.castView(view, R.id.frg0_RelRentAmount, "field '_RelRentAmount'", RelativeLayout.class); rentAmountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterRentAmount(); } });
        target.divider_RelRentAmount = Utils.findRequiredView(source, R.id.divider_RelRentAmount, "field 'divider_RelRentAmount'");
        target.divider_RelSecurityDeposit = Utils.findRequiredView(source, R.id.divider_RelSecurityDeposit, "field 'divider_RelSecurityDeposit'");
        target.divider_CheckSwap = Utils.findRequiredView(source, R.id.divider_CheckSwap, "field 'divider_CheckSwap'");
        // This view is bound only for its click handler and is not assigned to any field of the
        // fragment. The private field here is its only stored reference, and unbind needs it to
        // detach the listener.
        view = Utils.findRequiredView(source, R.id.frg0_RelHouseArea, "method 'showDialogBoxEnterHouseArea'"); houseAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showDialogBoxEnterHouseArea(); } });
        // The ad type and advertiser views open bottom sheets, not dialogs, and like the house
        // area row they have no target field.
        view = Utils.findRequiredView(source, R.id.frg2_AdType, "method 'showBottomSheetAdType'"); adTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showBottomSheetAdType(); } });
        view = Utils.findRequiredView(source, R.id.frg2_RelAdvertiser, "method 'showBottomSheetAdvertiser'"); advertiserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.showBottomSheetAdvertiser(); } });
    }

    /**
     * Must be called at most once per binder. The field clearing and listener removal both rely on
     * the views captured by the constructor.
     */
    @Override
    public void unbind() {
        // Copied to a local first because this.target is nulled next, while the fields below are
        // still cleared through the local reference.
        NewAd2Fragment target = this.target;
        // A second call finds target already null and throws, so double unbinding shows up as an
        // error and not as a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling every bound field leaves the fragment holding no views of the discarded layout,
        // so those views can be collected while the fragment instance lives on.
        target.FrameL_Zabete_WidthEstate_WidthAlley = null;
        target._RelNumberOfRooms = null;
        target._RelNumberBuildingFloors = null;
        target.frg0_RelPrice = null;
        target._RelNumberBuildingUnit = null;
        target._RelCheckIsExtract = null;
        target._RelYearOfConstruction = null;
        target._LinDoorFromYard_DoorFromBuilding = null;
        target.divider_LinDoorFromYard_DoorFromBuilding = null;
        target.divider_RelNumberOfRooms = null;
        target.divider__RelYearOfConstruction = null;
        target.divider_RelNumberBuildingFloors = null;
        target.divider_RelNumberBuildingUnit = null;
        target.divider_RelCheckIsExtract = null;
        target.divider__CheckOfficeDocuments = null;
        target._CheckInSuburb = null;
        target._CheckSwap = null;
        target._CheckOfficeDocuments = null;
        target._CheckDoorFromYard = null;
        target._CheckDoorFromBuilding = null;
        target._CheckDoorFromBuildingAndYard = null;
        target._CheckIsExtract = null;
        target._EditeTWidthEstate = null;
        target._EditeTZabeteEstate = null;
        target._EditeTWidthAlley = null;
        target._LblErrorAdType = null;
        target._LblErrorAdvertiser = null;
        target._LblErrorPrice = null;
        target._LblErrorHouseArea = null;
        target._LblErrorNumberOfRooms = null;
        target._LblErrorYearOfConstruction = null;
        target._LblErrorNumberBuildingFloors = null;
        target._LblErrorNumberBuildingUnit = null;
        target._LblErrorWidthEstate = null;
        target._LblErrorWidthAlley = null;
        target._RelOfficeDocuments = null;
        target._RelSecurityDeposit = null;
        target._RelRentAmount = null;
        target.divider_RelRentAmount = null;
        target.divider_RelSecurityDeposit = null;
        target.divider_CheckSwap = null;
        // Each click listener captured the fragment, so removing it breaks the view-to-fragment
        // reference; the binder's own view reference is dropped right after.
        numberOfRoomsView.setOnClickListener(null);
        numberOfRoomsView = null;
        floorsView.setOnClickListener(null);
        floorsView = null;
        priceView.setOnClickListener(null);
        priceView = null;
        unitView.setOnClickListener(null);
        unitView = null;
        yearView.setOnClickListener(null);
        yearView = null;
        checkInSuburbView.setOnClickListener(null);
        checkInSuburbView = null;
        swapView.setOnClickListener(null);
        swapView = null;
        officeDocumentsView.setOnClickListener(null);
        officeDocumentsView = null;
        doorFromYardView.setOnClickListener(null);
        doorFromYardView = null;
        doorFromBuildingView.setOnClickListener(null);
        doorFromBuildingView = null;
        doorFromBuildingAndYardView.setOnClickListener(null);
        doorFromBuildingAndYardView = null;
        isExtractView.setOnClickListener(null);
        isExtractView = null;
        ((TextView) widthEstateView).removeTextChangedListener(widthEstateWatcher);
        // The watcher is nulled only after removeTextChangedListener has used it, because removal
        // needs the identical instance that was added.
        widthEstateWatcher = null;
        widthEstateView = null;
        ((TextView) zabeteEstateView).removeTextChangedListener(zabeteEstateWatcher);
        zabeteEstateWatcher = null;
        zabeteEstateView = null;
        ((TextView) widthAlleyView).removeTextChangedListener(widthAlleyWatcher);
        widthAlleyWatcher = null;
        widthAlleyView = null;
        // The listener-only views (house area, ad type, advertiser) are detached here too, even
        // though the fragment never had fields for them.
        securityDepositView.setOnClickListener(null);
        securityDepositView = null;
        rentAmountView.setOnClickListener(null);
        rentAmountView = null;
        houseAreaView.setOnClickListener(null);
        houseAreaView = null;
        adTypeView.setOnClickListener(null);
        adTypeView = null;
        advertiserView.setOnClickListener(null);
        advertiserView = null;
    }
}
