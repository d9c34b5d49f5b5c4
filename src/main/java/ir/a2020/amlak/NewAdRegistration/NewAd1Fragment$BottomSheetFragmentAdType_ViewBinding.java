package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;
import bindings.ClickListener;
import bindings.ViewUtils;

/**
 * Binding for the document-type sheet. It looks up both check images and wires the three clickable
 * rows. Any of these ids missing from the layout fails when the binding is created.
 */
public class NewAd1Fragment$BottomSheetFragmentAdType_ViewBinding implements Unbinder {

   public NewAd1Fragment$BottomSheetFragmentAdType_ViewBinding(final NewAd1Fragment.BottomSheetFragmentAdType target, View source) {

      View view;

      target.CheckOoghafi = ViewUtils.findRequiredViewAsType(source, R.id.btmSheetAd_CheckOoghafi, "field 'CheckOoghafi'", ImageView.class);
      target.CheckTitleDeed = ViewUtils.findRequiredViewAsType(source, R.id.btmSheetAd_CheckTitleDeed, "field 'CheckTitleDeed'", ImageView.class);

      view = ViewUtils.findRequiredView(source, R.id.btmSheetAd_LinOoghafi, "method 'clickOnLinOoghafi'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnLinOoghafi();
         }
      });

      view = ViewUtils.findRequiredView(source, R.id.btmSheetAd_LinTitleDeed, "method 'clickOnLinTitleDeed'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnLinTitleDeed();
         }
      });

      view = ViewUtils.findRequiredView(source, R.id.btmSheetAd_imgClose, "method 'clickOnimgClose'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnimgClose();
         }
      });

   }

   /**
    * There are no references to clear, so unbinding leaves the listeners attached.
    */
   @Override
   public void unbind() {

   }
}
