/*
 * Binds the document-type bottom sheet to its layout. The constructor stores the two tick images
 * in the sheet's fields and gives the two option rows and the close image debounced listeners that
 * call the sheet's matching methods. unbind reverses this: it clears the sheet's fields, removes
 * each listener and drops the kept views.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAd1Fragment$BottomSheetFragmentAdType_ViewBinding implements Unbinder {
    private NewAd1Fragment.BottomSheetFragmentAdType target;
    private View linOoghafiView;
    private View linTitleDeedView;
    private View imgCloseView;


   /**
    * target is final because the three anonymous listeners capture it.
    */
   public NewAd1Fragment$BottomSheetFragmentAdType_ViewBinding(final NewAd1Fragment.BottomSheetFragmentAdType target, View source) {
      this.target = target;

      View view;

      // Each lookup fails if the id is absent or the view is not an ImageView; the quoted text
      // names the field in that failure.
      target.CheckOoghafi = Utils.findRequiredViewAsType(source, R.id.btmSheetAd_CheckOoghafi, "field 'CheckOoghafi'", ImageView.class);
      target.CheckTitleDeed = Utils.findRequiredViewAsType(source, R.id.btmSheetAd_CheckTitleDeed, "field 'CheckTitleDeed'", ImageView.class);

      view = Utils.findRequiredView(source, R.id.btmSheetAd_LinOoghafi, "method 'clickOnLinOoghafi'");
      this.linOoghafiView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnLinOoghafi();
         }
      });

      view = Utils.findRequiredView(source, R.id.btmSheetAd_LinTitleDeed, "method 'clickOnLinTitleDeed'");
      this.linTitleDeedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.clickOnLinTitleDeed();
         }
      });

      view = Utils.findRequiredView(source, R.id.btmSheetAd_imgClose, "method 'clickOnimgClose'");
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
        NewAd1Fragment.BottomSheetFragmentAdType target = this.target;
        // A second unbind throws, as the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.CheckOoghafi = null;
        target.CheckTitleDeed = null;
        // Listeners are removed before the views are released, so the rows stop calling into a
        // sheet whose fields are now null.
        linOoghafiView.setOnClickListener(null);
        linOoghafiView = null;
        linTitleDeedView.setOnClickListener(null);
        linTitleDeedView = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
