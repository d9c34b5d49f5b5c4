package ir.a2020.amlak.NewAdRegistration;

import android.view.View;

import binding.ClickListener;
import binding.ViewUtils;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

/**
 * Connects the refresh icon in the toolbar to onClickimgRefresh, which shows the reset dialog.
 */
public class NewAdActivity_ViewBinding implements Unbinder {

    private View refreshView;

    public NewAdActivity_ViewBinding(final NewAdActivity target, View source) {
        // The lookup fails when the layout has no itmToolbar_imgRefresh.
        refreshView = ViewUtils.findRequiredView(source, R.id.itmToolbar_imgRefresh, "method 'onClickimgRefresh'");
        refreshView.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickimgRefresh();
            }
        });
    }

}
