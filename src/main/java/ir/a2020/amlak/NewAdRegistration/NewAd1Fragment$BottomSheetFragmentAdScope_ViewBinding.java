package ir.a2020.amlak.NewAdRegistration;

import android.view.View;

import butterknife.Unbinder;

import ir.a2020.amlak.R;
import bindings.ClickListener;
import bindings.ViewUtils;

/**
 * Binding for the scope sheet. Its close view is required in the layout, and its click handler
 * throws instead of calling any method.
 */
public class NewAd1Fragment$BottomSheetFragmentAdScope_ViewBinding implements Unbinder {

   public NewAd1Fragment$BottomSheetFragmentAdScope_ViewBinding(NewAd1Fragment.BottomSheetFragmentAdScope target, View source) {

      View view;


      view = ViewUtils.findRequiredView(source, R.id.btmSheetAdScope_imgClose, "method 'onClickbtmSheetAdScope_imgClose'");
      view.setOnClickListener(new ClickListener() {
         @Override
         public void doClick(View p0) {
            // Any click on this view throws a NullPointerException.
            throw null;
         }
      });


   }

   @Override
   public void unbind() {

   }
}
