/*
 * Binds the sheet class named BottomSheetFragmentAdvertiser to its layout. The four direction
 * check boxes go into its fields, and the submit button and close image get debounced listeners
 * that call btmSheetRooflight_BtnSubmit and clickOnimgClose. unbind clears those fields and
 * listeners and releases the two kept views.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import ir.a2020.amlak.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAd1Fragment$BottomSheetFragmentAdvertiser_ViewBinding implements Unbinder {
    private NewAd1Fragment.BottomSheetFragmentAdvertiser target;
    private View btnSubmitView;
    private View imgCloseView;


   /**
    * The target must be final for the anonymous listeners to reach it, and the source view must
    * hold every id below or the lookups fail.
    */
   public NewAd1Fragment$BottomSheetFragmentAdvertiser_ViewBinding(
      final NewAd1Fragment.BottomSheetFragmentAdvertiser target, View source) {
      this.target = target;

      View view;

      // Each view must be a CheckBox; the sheet reads isChecked from these fields on submit.
      target.CheckNorth = Utils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckNorth, "field 'CheckNorth'", CheckBox.class);
      target.CheckSouth = Utils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckSouth, "field 'CheckSouth'", CheckBox.class);
      target.CheckEast = Utils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckEast, "field 'CheckEast'", CheckBox.class);
      target.CheckWest = Utils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckWest, "field 'CheckWest'", CheckBox.class);

      view = Utils.findRequiredView(source, R.id.btmSheetRooflight_BtnSubmit, "method 'btmSheetRooflight_BtnSubmit'");
      this.btnSubmitView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.btmSheetRooflight_BtnSubmit();
         }
      });

      view = Utils.findRequiredView(source, R.id.btmSheetRooflight_imgClose, "method 'clickOnimgClose'");
      this.imgCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnimgClose();
         }
      });

   }

    @Override
    public void unbind() {
        NewAd1Fragment.BottomSheetFragmentAdvertiser target = this.target;
        // Calling unbind twice throws, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.CheckNorth = null;
        target.CheckSouth = null;
        target.CheckEast = null;
        target.CheckWest = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
