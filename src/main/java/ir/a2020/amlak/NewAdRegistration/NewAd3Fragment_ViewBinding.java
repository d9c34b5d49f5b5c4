/*
 * Binds the contact and submit views of the third ad-entry layout to NewAd3Fragment. The phone and
 * email edit texts send finished edits to the fragment through TextWatchers kept here. The submit
 * button's clicks go through a debouncing listener. unbind nulls the fragment's fields and removes
 * those listeners through the saved views and watcher instances, and throws if it is called twice.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

public class NewAd3Fragment_ViewBinding implements Unbinder {
    /**
     * Stays non-null until unbind; a null value is what makes a second unbind throw.
     */
    private NewAd3Fragment target;

    private View phoneView;
    /**
     * Kept so unbind can pass the identical watcher to removeTextChangedListener.
     */
    private TextWatcher phoneWatcher;
    private View emailView;
    private TextWatcher emailWatcher;
    private View submitButtonView;

    public NewAd3Fragment_ViewBinding(final NewAd3Fragment target, View source) {
        this.target = target;
        View view;
        view = Utils.findRequiredView(source, R.id.frg2_EditeTPhone, "field '_EditeTPhone' and method 'afterPhoneTextChanged'");
        target._EditeTPhone = Utils.castView(view, R.id.frg2_EditeTPhone, "field '_EditeTPhone'", EditText.class); phoneView = view;
        // Only afterTextChanged calls into the fragment, with the full Editable; the other two
        // callbacks are empty interface stubs.
        phoneWatcher = new TextWatcher() { @Override public void afterTextChanged(Editable s) { target.afterPhoneTextChanged(s); } @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { } @Override public void onTextChanged(CharSequence s, int start, int before, int count) { } };
        ((TextView) view).addTextChangedListener(phoneWatcher);
        // The labels and the progress bar get no listener, so they have no saved view field and
        // unbind only nulls them on the fragment.
        target._LblPhone = Utils.findRequiredViewAsType(source, R.id.frg2_LblPhone, "field '_LblPhone'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frg2_EditeTEmail, "field '_EditeTEmail' and method 'afterEmailTextChanged'");
        target._EditeTEmail = Utils.castView(view, R.id.frg2_EditeTEmail, "field '_EditeTEmail'", EditText.class); emailView = view;
        emailWatcher = new TextWatcher() { @Override public void afterTextChanged(Editable s) { target.afterEmailTextChanged(s); } @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { } @Override public void onTextChanged(CharSequence s, int start, int before, int count) { } };
        ((TextView) view).addTextChangedListener(emailWatcher);
        target._LblEmail = Utils.findRequiredViewAsType(source, R.id.frg2_LblEmail, "field '_LblEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.frg2_BtnSubmit, "field '_BtnSubmit' and method 'onClickfrg2_BtnSubmit'");
        target._BtnSubmit = Utils.castView(view, R.id.frg2_BtnSubmit, "field '_BtnSubmit'", Button.class); submitButtonView = view;
        // The debouncing listener drops a repeat click that arrives before the previous one is
        // handled, so a double tap on submit triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() { @Override public void doClick(View v) { target.onClickfrg2_BtnSubmit(); } });
        target.frg3_loading = Utils.findRequiredViewAsType(source, R.id.frg3_loading, "field 'frg3_loading'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // A local copy is needed because this.target is cleared before the fragment fields are
        // nulled through it.
        NewAd3Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._EditeTPhone = null;
        target._LblPhone = null;
        target._EditeTEmail = null;
        target._LblEmail = null;
        target._BtnSubmit = null;
        target.frg3_loading = null;
        ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
        phoneWatcher = null;
        phoneView = null;
        ((TextView) emailView).removeTextChangedListener(emailWatcher);
        emailWatcher = null;
        emailView = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
