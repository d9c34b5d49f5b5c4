package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

/**
 * Binds the advertiser sheet: it finds the two check icons and routes the close, personal and
 * estate-agent clicks to the sheet's handlers.
 */
public class NewAd2Fragment$BottomSheetFragmentAdvertiser_ViewBinding implements Unbinder {
    private View closeButtonView;
    private View estateAgentButtonView;
    private View personalButtonView;

    public NewAd2Fragment$BottomSheetFragmentAdvertiser_ViewBinding(final NewAd2Fragment.BottomSheetFragmentAdvertiser target, View source) {
        target._CheckPersonal = binding.ViewUtils.findViewAsType(source, R.id.btmSheetAdvertise_CheckPersonal, "field '_CheckPersonal'", ImageView.class);
        target._CheckEstateAgent = binding.ViewUtils.findViewAsType(source, R.id.btmSheetAdvertise_CheckEstateAgent, "field '_CheckEstateAgent'", ImageView.class);
        // This close button uses the same view id as in the ad-type sheet, but it sits in a
        // separate layout.
        View view = binding.ViewUtils.findView(source, R.id.btmSheetAd_imgClose, "method 'onClickBtmSheetAd__imgClose'");
        this.closeButtonView = view;
        view.setOnClickListener(new binding.ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd__imgClose();
            }
        });
        view = binding.ViewUtils.findView(source, R.id.btmSheetAdvertise_LinPersonal, "method 'onClickBtmSheetAd_LinPersonal'");
        this.personalButtonView = view;
        view.setOnClickListener(new binding.ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd_LinPersonal();
            }
        });
        view = binding.ViewUtils.findView(source, R.id.btmSheetAdvertise_LinEstateAgent, "method 'onClickBtmSheetAd_LinEstateAgent'");
        this.estateAgentButtonView = view;
        view.setOnClickListener(new binding.ClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtmSheetAd_LinEstateAgent();
            }
        });
    }
}
