package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;

import ir.a2020.amlak.R;
import bindings.ClickListener;
import bindings.ViewUtils;

/**
 * Binding for the roof-light sheet. It looks up the four direction checkboxes and wires submit and
 * close. A missing id fails when the binding is created.
 */
public class NewAd1Fragment$BottomSheetFragmentAdvertiser_ViewBinding implements Unbinder {

   public NewAd1Fragment$BottomSheetFragmentAdvertiser_ViewBinding(
      final NewAd1Fragment.BottomSheetFragmentAdvertiser target, View source) {

      View view;

      target.CheckNorth = ViewUtils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckNorth, "field 'CheckNorth'", CheckBox.class);
      target.CheckSouth = ViewUtils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckSouth, "field 'CheckSouth'", CheckBox.class);
      target.CheckEast = ViewUtils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckEast, "field 'CheckEast'", CheckBox.class);
      target.CheckWest = ViewUtils.findRequiredViewAsType(source, R.id.btmSheetRooflight_CheckWest, "field 'CheckWest'", CheckBox.class);

      view = ViewUtils.findRequiredView(source, R.id.btmSheetRooflight_BtnSubmit, "method 'btmSheetRooflight_BtnSubmit'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View p0) {
            target.btmSheetRooflight_BtnSubmit();
         }
      });

      view = ViewUtils.findRequiredView(source, R.id.btmSheetRooflight_imgClose, "method 'clickOnimgClose'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnimgClose();
         }
      });

   }

   /**
    * Nothing is released, so the listeners keep a reference to the sheet after unbind.
    */
   @Override
   public void unbind() {

   }
}
