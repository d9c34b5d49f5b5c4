/*
 * Connects the ad-type bottom sheet's views to its fields and click handlers. The constructor
 * finds two check-mark images and three clickable views in the inflated sheet and stores the
 * images in the sheet's fields. It routes each click through a debouncing listener to a sheet
 * method. unbind undoes all of this exactly once.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

public class NewAd2Fragment$BottomSheetFragmentAdType_ViewBinding implements Unbinder {
    /**
     * Held until unbind runs; a null here means the bindings are already cleared, so a second
     * unbind throws.
     */
    private NewAd2Fragment.BottomSheetFragmentAdType target;

    /**
     * The three clicked views are kept only so unbind can detach their listeners.
     */
    private View closeButtonView;
    private View offeringButtonView;
    private View requestButtonView;

    public NewAd2Fragment$BottomSheetFragmentAdType_ViewBinding(final NewAd2Fragment.BottomSheetFragmentAdType target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view is not an ImageView; the
        // quoted text names the field in that error.
        target._CheckOffering = Utils.findRequiredViewAsType(source, R.id.btmSheetAd_CheckOffering, "field '_CheckOffering'", ImageView.class);
        target._CheckRequest = Utils.findRequiredViewAsType(source, R.id.btmSheetAd_CheckRequest, "field '_CheckRequest'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btmSheetAd_imgClose, "method 'onClickBtmSheetAd__imgClose'");
        this.closeButtonView = view;
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd__imgClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btmSheetAd_LinOffering, "method 'onClickBtmSheetAd_LinOffering'");
        this.offeringButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd_LinOffering();
            }
        });
        view = Utils.findRequiredView(source, R.id.btmSheetAd_LinRequest, "method 'onClickBtmSheetAd_LinRequest'");
        this.requestButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd_LinRequest();
            }
        });
    }

    @Override
    public void unbind() {
        NewAd2Fragment.BottomSheetFragmentAdType target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._CheckOffering = null;
        target._CheckRequest = null;
        // Listeners are removed before the references are dropped, so the released views can no
        // longer call into the sheet.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        offeringButtonView.setOnClickListener(null);
        offeringButtonView = null;
        requestButtonView.setOnClickListener(null);
        requestButtonView = null;
    }
}
