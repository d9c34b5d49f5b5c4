/*
 * Attaches a debounced click listener to the ad-scope sheet's close image and removes it again on
 * unbind. The constructor finds the view with Utils.findRequiredView, which fails when the id is
 * missing from the layout.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.view.View;

import butterknife.Unbinder;

import ir.a2020.amlak.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAd1Fragment$BottomSheetFragmentAdScope_ViewBinding implements Unbinder {
    private NewAd1Fragment.BottomSheetFragmentAdScope target;
    /**
     * Kept so unbind can take off the listener it set.
     */
    private View imgCloseView;


   public NewAd1Fragment$BottomSheetFragmentAdScope_ViewBinding(NewAd1Fragment.BottomSheetFragmentAdScope target, View source) {
      this.target = target;

      View view;


      view = Utils.findRequiredView(source, R.id.btmSheetAdScope_imgClose, "method 'onClickbtmSheetAdScope_imgClose'");
      this.imgCloseView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            throw null;
         }
      });


   }

    @Override
    public void unbind() {
        NewAd1Fragment.BottomSheetFragmentAdScope target = this.target;
        // Unbind works once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        imgCloseView.setOnClickListener(null);
        imgCloseView = null;
    }
}
