/*
 * Hooks a debounced click listener onto the close image of the limited-area sheet's view, and
 * unbind detaches it once; a second unbind throws because the stored view has already been set to
 * null.
 */
package ir.a2020.amlak.Fragments.Home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

public class SearchFilterActivity$BottomSheetAdvertiseLimitedArea_ViewBinding implements Unbinder {
  private View closeButton;

  public SearchFilterActivity$BottomSheetAdvertiseLimitedArea_ViewBinding(
      final SearchFilterActivity.BottomSheetAdvertiseLimitedArea target, View source) {

    // findRequiredView throws if source has no view with this id, and the quoted text names the
    // handler in that error.
    closeButton =
        Utils.findRequiredView(source, R.id.btmSheetAdScope_imgClose, "method 'onClickbtmSheetAdScope_imgClose'");
    closeButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        throw null;
      }
    });
  }

  @Override
  public void unbind() {
    if (closeButton == null) throw new IllegalStateException("Bindings already cleared.");
    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
