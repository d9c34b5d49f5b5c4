/*
 * Connects the advertiser bottom sheet's views to its fields and click handlers. The constructor
 * finds the two check-mark images and three clickable views, fills the sheet's image fields and
 * routes each click through a debouncing listener to the matching sheet method. unbind clears the
 * fields and listeners and may run only once.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

public class NewAd2Fragment$BottomSheetFragmentAdvertiser_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks it to refuse a second call.
     */
    private NewAd2Fragment.BottomSheetFragmentAdvertiser target;

    private View closeButtonView;
    private View estateAgentButtonView;
    private View personalButtonView;

    public NewAd2Fragment$BottomSheetFragmentAdvertiser_ViewBinding(final NewAd2Fragment.BottomSheetFragmentAdvertiser target, View source) {
        this.target = target;
        // Each required lookup fails with the quoted field or method name when its view is absent
        // from the sheet layout.
        target._CheckPersonal = Utils.findRequiredViewAsType(source, R.id.btmSheetAdvertise_CheckPersonal, "field '_CheckPersonal'", ImageView.class);
        target._CheckEstateAgent = Utils.findRequiredViewAsType(source, R.id.btmSheetAdvertise_CheckEstateAgent, "field '_CheckEstateAgent'", ImageView.class);
        // The close view is found by btmSheetAd_imgClose, the same id the ad-type sheet uses, so
        // both sheet layouts must define it.
        View view = Utils.findRequiredView(source, R.id.btmSheetAd_imgClose, "method 'onClickBtmSheetAd__imgClose'");
        this.closeButtonView = view;
        // Debouncing keeps a quick double tap from running the close handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd__imgClose();
            }
        });
        view = Utils.findRequiredView(source, R.id.btmSheetAdvertise_LinPersonal, "method 'onClickBtmSheetAd_LinPersonal'");
        this.personalButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd_LinPersonal();
            }
        });
        view = Utils.findRequiredView(source, R.id.btmSheetAdvertise_LinEstateAgent, "method 'onClickBtmSheetAd_LinEstateAgent'");
        this.estateAgentButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd_LinEstateAgent();
            }
        });
    }

    @Override
    public void unbind() {
        NewAd2Fragment.BottomSheetFragmentAdvertiser target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._CheckPersonal = null;
        target._CheckEstateAgent = null;
        // Listeners are cleared first, then the stored views are released.
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
        personalButtonView.setOnClickListener(null);
        personalButtonView = null;
        estateAgentButtonView.setOnClickListener(null);
        estateAgentButtonView = null;
    }
}
