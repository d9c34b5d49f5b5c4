/*
 * Wires SearchFilterActivity to its layout: the constructor looks up eleven views into the
 * activity's fields and puts a click listener on fifteen views, each forwarding to one activity
 * method with no arguments. Four clear buttons and the four choice views are both stored in a
 * field and given a listener, so the same view is found twice under the same id. The listener
 * views are also kept in this object's own fields so that unbind can detach them later. unbind
 * must run at most once, after the constructor, and it releases both the activity's fields and the
 * listeners.
 */
package ir.a2020.amlak.Fragments.Home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

/**
 * ButterKnife binding for SearchFilterActivity, written by hand: its fields and the clicks of its
 * rows, clear buttons, choices and the submit and clear-all buttons (ids of activity_search_filter).
 */
public class SearchFilterActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives views and clicks; null after unbind, which is how a second unbind
   * call is detected.
   */
  private SearchFilterActivity target;
  /**
   * Each of the View fields below holds a view that has a listener pointing at the activity, kept
   * only so that unbind can clear that listener.
   */
  private View advertiseCategoryRow;
  private View categoryClearButton;
  private View limitedAreaClearButton;
  private View priceClearButton;
  private View areaSizeClearButton;
  private View documentTypeClearButton;
  private View clearAllButton;
  private View submitButton;
  private View documentChoice1;
  private View documentChoice2;
  private View evacuatingCheck;
  private View diamondCheck;
  private View limitedAreaRow;
  private View priceRow;
  private View areaSizeRow;

  /**
   * findRequiredView and findRequiredViewAsType throw at once if an id is missing from source or
   * has the wrong type, so a layout change surfaces here and not later as a null field.
   */
  public SearchFilterActivity_ViewBinding(final SearchFilterActivity target, View source) {
    this.target = target;

    // This id is looked up again for limitedAreaClearButton below; both lookups return the same
    // view, so _BtnCAdvertiseLimitedArea is also the view whose clicks call
    // onClick_BtnCAdvertiseLimitedArea.
    target._BtnCAdvertiseLimitedArea = Utils.findRequiredViewAsType(source, R.id.btn_CAdvertiseLimitedArea, "field '_BtnCAdvertiseLimitedArea'", ImageView.class);
    target._BtnCPrice = Utils.findRequiredViewAsType(source, R.id.btn_CPrice, "field '_BtnCPrice'", ImageView.class);
    target._BtnCAreaSize = Utils.findRequiredViewAsType(source, R.id.btn_CAreaSize, "field '_BtnCAreaSize'", ImageView.class);
    target._BtnCDocumentType = Utils.findRequiredViewAsType(source, R.id.btn_CDocumentType, "field '_BtnCDocumentType'", ImageView.class);
    target._IconAdvertiseLimitedArea = Utils.findRequiredViewAsType(source, R.id.frg_IconAdvertiseLimitedArea, "field '_IconAdvertiseLimitedArea'", ImageView.class);
    target._IconPrice = Utils.findRequiredViewAsType(source, R.id.frg_IconPrice, "field '_IconPrice'", ImageView.class);
    target._IconAreaSize = Utils.findRequiredViewAsType(source, R.id.frg_IconAreaSize, "field '_IconAreaSize'", ImageView.class);
    // The document-type radio buttons and the two check boxes are likewise bound twice: as typed
    // fields here and as click targets further down.
    target._CheckD1 = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckD1, "field '_CheckD1'", RadioButton.class);
    target._CheckD2 = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckD2, "field '_CheckD2'", RadioButton.class);
    target._CheckEvacuating = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckEvacuating, "field '_CheckEvacuating'", CheckBox.class);
    target._CheckDiamond = Utils.findRequiredViewAsType(source, R.id.frgSearch_CheckDiamond, "field '_CheckDiamond'", CheckBox.class);

    advertiseCategoryRow = Utils.findRequiredView(source, R.id.frgSearch_LinAdvertiseCategoryId, "method 'showBottomSheetAdvertiser'");
    // DebouncingOnClickListener ignores further taps that arrive before the current one has been
    // handled, across all views bound this way, so a double tap cannot open two sheets or dialogs
    // or submit twice.
    advertiseCategoryRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetAdvertiser();
      }
    });
    // The category clear button has no field on the activity; only its click is bound.
    categoryClearButton = Utils.findRequiredView(source, R.id.frgSearch_BtnCAdvertiseCategoryId, "method 'onClick_BtnCAdvertiseCategoryId'");
    categoryClearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCAdvertiseCategoryId();
      }
    });
    limitedAreaClearButton = Utils.findRequiredView(source, R.id.btn_CAdvertiseLimitedArea, "method 'onClick_BtnCAdvertiseLimitedArea'");
    limitedAreaClearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCAdvertiseLimitedArea();
      }
    });
    priceClearButton = Utils.findRequiredView(source, R.id.btn_CPrice, "method 'onClick_BtnCPrice'");
    priceClearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCPrice();
      }
    });
    areaSizeClearButton = Utils.findRequiredView(source, R.id.btn_CAreaSize, "method 'onClick_BtnCAreaSize'");
    areaSizeClearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCAreaSize();
      }
    });
    documentTypeClearButton = Utils.findRequiredView(source, R.id.btn_CDocumentType, "method 'onClick_BtnCDocumentType'");
    documentTypeClearButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnCDocumentType();
      }
    });
    clearAllButton = Utils.findRequiredView(source, R.id.frgSearch_BtnClearAll, "method 'onClick_BtnClearAllFilters'");
    clearAllButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnClearAllFilters();
      }
    });
    // Clicking submit only calls onClick_BtnSubmitSearch; reading the chosen filters is left to
    // that method.
    submitButton = Utils.findRequiredView(source, R.id.frgSearch_BtnSubmit, "method 'onClick_BtnSubmitSearch'");
    submitButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_BtnSubmitSearch();
      }
    });
    // For a RadioButton or CheckBox the checked state changes before the click listener runs, so
    // onClick_CheckD1 and the three handlers after it see the new state.
    documentChoice1 = Utils.findRequiredView(source, R.id.frgSearch_CheckD1, "method 'onClick_CheckD1'");
    documentChoice1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckD1();
      }
    });
    documentChoice2 = Utils.findRequiredView(source, R.id.frgSearch_CheckD2, "method 'onClick_CheckD2'");
    documentChoice2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckD2();
      }
    });
    evacuatingCheck = Utils.findRequiredView(source, R.id.frgSearch_CheckEvacuating, "method 'onClick_CheckEvacuating'");
    evacuatingCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckEvacuating();
      }
    });
    diamondCheck = Utils.findRequiredView(source, R.id.frgSearch_CheckDiamond, "method 'onClick_CheckDiamond'");
    diamondCheck.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick_CheckDiamond();
      }
    });
    // The three rows below open the limited-area sheet and the price and area-size dialogs; the
    // row views have no activity fields.
    limitedAreaRow = Utils.findRequiredView(source, R.id.frgSearch_LinAdvertiseLimitedArea, "method 'showBottomSheetAdvertiseLimitedArea'");
    limitedAreaRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showBottomSheetAdvertiseLimitedArea();
      }
    });
    priceRow = Utils.findRequiredView(source, R.id.frgSearch_LinPrice, "method 'showDialogPrice'");
    priceRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogPrice();
      }
    });
    areaSizeRow = Utils.findRequiredView(source, R.id.frgSearch_LinAreaSize, "method 'showDialogAreaSize'");
    areaSizeRow.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDialogAreaSize();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before anything else, so a second call
    // throws IllegalStateException instead of nulling fields again.
    SearchFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields lets the views be released even if the activity object is
    // still reachable.
    target._BtnCAdvertiseLimitedArea = null;
    target._BtnCPrice = null;
    target._BtnCAreaSize = null;
    target._BtnCDocumentType = null;
    target._IconAdvertiseLimitedArea = null;
    target._IconPrice = null;
    target._IconAreaSize = null;
    target._CheckD1 = null;
    target._CheckD2 = null;
    target._CheckEvacuating = null;
    target._CheckDiamond = null;

    // Each listener is removed before its field is nulled; the anonymous listeners hold the
    // activity, so a view left with its listener would keep the activity alive.
    advertiseCategoryRow.setOnClickListener(null);
    advertiseCategoryRow = null;
    categoryClearButton.setOnClickListener(null);
    categoryClearButton = null;
    limitedAreaClearButton.setOnClickListener(null);
    limitedAreaClearButton = null;
    priceClearButton.setOnClickListener(null);
    priceClearButton = null;
    areaSizeClearButton.setOnClickListener(null);
    areaSizeClearButton = null;
    documentTypeClearButton.setOnClickListener(null);
    documentTypeClearButton = null;
    clearAllButton.setOnClickListener(null);
    clearAllButton = null;
    submitButton.setOnClickListener(null);
    submitButton = null;
    documentChoice1.setOnClickListener(null);
    documentChoice1 = null;
    documentChoice2.setOnClickListener(null);
    documentChoice2 = null;
    evacuatingCheck.setOnClickListener(null);
    evacuatingCheck = null;
    diamondCheck.setOnClickListener(null);
    diamondCheck = null;
    limitedAreaRow.setOnClickListener(null);
    limitedAreaRow = null;
    priceRow.setOnClickListener(null);
    priceRow = null;
    areaSizeRow.setOnClickListener(null);
    areaSizeRow = null;
  }
}
