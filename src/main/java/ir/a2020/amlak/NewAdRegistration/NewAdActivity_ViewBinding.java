/*
 * Connects the toolbar refresh view of NewAdActivity to its onClickimgRefresh handler through a
 * debouncing click listener. unbind removes that listener once and throws on a second call.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

public class NewAdActivity_ViewBinding implements Unbinder {
    private NewAdActivity target;

    /**
     * The only bound view, kept so unbind can detach its listener.
     */
    private View refreshView;

    public NewAdActivity_ViewBinding(final NewAdActivity target, View source) {
        this.target = target;
        // Only a listener is bound and no activity field is assigned, so the layout just has to
        // contain this id.
        refreshView = Utils.findRequiredView(source, R.id.itmToolbar_imgRefresh, "method 'onClickimgRefresh'");
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickimgRefresh();
            }
        });
    }

    @Override
    public void unbind() {
        // Unlike the fragment binders, this one has no activity fields to null, so it only clears
        // the flag and the listener.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
