/*
 * Connects the category sheet fragment to its inflated view. The constructor looks up nineteen row
 * layouts and a close image in source, stores the rows in the fragment's fields, and sends
 * debounced clicks on the close image to the fragment's close handler. unbind reverses this
 * exactly once: it nulls the fragment's row fields and detaches the listener. The target field
 * doubles as the guard against a second unbind.
 */
package ir.a2020.amlak.Fragments.Home;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

public class SearchFilterActivity$BottomSheetFragmentAdvertiseCategory_ViewBinding implements Unbinder {
  /**
   * Held only until unbind runs; a null value here means the bindings were already cleared.
   */
  private SearchFilterActivity.BottomSheetFragmentAdvertiseCategory target;
  private View closeButton;

  public SearchFilterActivity$BottomSheetFragmentAdvertiseCategory_ViewBinding(
      final SearchFilterActivity.BottomSheetFragmentAdvertiseCategory target, View source) {
    this.target = target;
    // Each lookup throws if the view is missing or is not a LinearLayout. The quoted name appears
    // in the error message.
    target.frg0_Lin1 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin1, "field 'frg0_Lin1'", LinearLayout.class);
    target.frg0_Lin2 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin2, "field 'frg0_Lin2'", LinearLayout.class);
    target.frg0_Lin3 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin3, "field 'frg0_Lin3'", LinearLayout.class);
    target.frg0_Lin4 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin4, "field 'frg0_Lin4'", LinearLayout.class);
    target.frg0_Lin5 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin5, "field 'frg0_Lin5'", LinearLayout.class);
    target.frg0_Lin6 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin6, "field 'frg0_Lin6'", LinearLayout.class);
    target.frg0_Lin7 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin7, "field 'frg0_Lin7'", LinearLayout.class);
    target.frg0_Lin8 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin8, "field 'frg0_Lin8'", LinearLayout.class);
    target.frg0_Lin9 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin9, "field 'frg0_Lin9'", LinearLayout.class);
    target.frg0_Lin10 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin10, "field 'frg0_Lin10'", LinearLayout.class);
    target.frg0_Lin11 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin11, "field 'frg0_Lin11'", LinearLayout.class);
    target.frg0_Lin12 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin12, "field 'frg0_Lin12'", LinearLayout.class);
    target.frg0_Lin13 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin13, "field 'frg0_Lin13'", LinearLayout.class);
    target.frg0_Lin14 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin14, "field 'frg0_Lin14'", LinearLayout.class);
    target.frg0_Lin15 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin15, "field 'frg0_Lin15'", LinearLayout.class);
    target.frg0_Lin16 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin16, "field 'frg0_Lin16'", LinearLayout.class);
    target.frg0_Lin17 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin17, "field 'frg0_Lin17'", LinearLayout.class);
    target.frg0_Lin18 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin18, "field 'frg0_Lin18'", LinearLayout.class);
    target.frg0_Lin19 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin19, "field 'frg0_Lin19'", LinearLayout.class);

    // An untyped lookup is enough because this view only gets a click listener, so any View
    // subclass is accepted.
    closeButton =
        Utils.findRequiredView(source, R.id.btmSheetAd_imgClose, "method 'onClickBtmSheetAd__imgClose'");
    // ButterKnife's debouncing listener ignores repeated clicks that arrive before it re-enables
    // itself on the main thread, so a fast double tap runs the close handler once.
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClickBtmSheetAd__imgClose();
      }
    });
  }
  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any clearing, so a repeated call throws
    // instead of clearing twice.
    SearchFilterActivity.BottomSheetFragmentAdvertiseCategory target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every row field drops the fragment's references to the views of the layout it was
    // bound to.
    target.frg0_Lin1 = null;
    target.frg0_Lin2 = null;
    target.frg0_Lin3 = null;
    target.frg0_Lin4 = null;
    target.frg0_Lin5 = null;
    target.frg0_Lin6 = null;
    target.frg0_Lin7 = null;
    target.frg0_Lin8 = null;
    target.frg0_Lin9 = null;
    target.frg0_Lin10 = null;
    target.frg0_Lin11 = null;
    target.frg0_Lin12 = null;
    target.frg0_Lin13 = null;
    target.frg0_Lin14 = null;
    target.frg0_Lin15 = null;
    target.frg0_Lin16 = null;
    target.frg0_Lin17 = null;
    target.frg0_Lin18 = null;
    target.frg0_Lin19 = null;

    // The close listener is removed as well, so the view no longer refers back to the fragment
    // through the anonymous class.
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
