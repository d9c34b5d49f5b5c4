/*
 * Connects the fragment's code field, timer and info labels and its next and refresh-code buttons
 * to the views with the matching ids under the given root, then routes each button's clicks to the
 * fragment's verify or refresh handler through a debouncing listener. The constructor does every
 * lookup at once and fails if a required view is absent. unbind undoes all of it: it nulls the
 * fragment's fields and removes both listeners, and it may run only once per binding.
 */
package ir.a2020.amlak.Fragments.User.UserLogin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

/**
 * Binds the code field, the timer and info labels and the two buttons of the SMS-code step, and the
 * buttons' click handlers.
 */
public class UserLogin2Fragment_ViewBinding implements Unbinder {
  private UserLogin2Fragment target;

  /**
   * Kept apart from the fragment's field so unbind can still detach the listener after it has
   * nulled that field.
   */
  private View btnNextView;

  private View btnRefreshCodeView;

  public UserLogin2Fragment_ViewBinding(final UserLogin2Fragment target, View source) {
    this.target = target;

    View view;
    target._EditeResponseCode = Utils.findRequiredViewAsType(source, R.id._EditeResponseCode, "field '_EditeResponseCode'", EditText.class);
    // The description string only appears in the error thrown when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id._BtnNext, "field '_BtnNext' and method 'onClickBtnVerefy'");
    target._BtnNext = Utils.castView(view, R.id._BtnNext, "field '_BtnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnVerefy();
      }
    });
    target._LblTimer = Utils.findRequiredViewAsType(source, R.id._LblTimer, "field '_LblTimer'", TextView.class);
    target._LblInfo = Utils.findRequiredViewAsType(source, R.id._LblInfo, "field '_LblInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id._BtnRefreshCode, "field '_BtnRefreshCode' and method 'onClickBtnRefreshCode'");
    target._BtnRefreshCode = Utils.castView(view, R.id._BtnRefreshCode, "field '_BtnRefreshCode'", Button.class);
    btnRefreshCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickBtnRefreshCode();
      }
    });
  }

  @Override
  public void unbind() {
    UserLogin2Fragment target = this.target;
    // Clearing target marks the binding as spent, so a second unbind fails here instead of
    // touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._EditeResponseCode = null;
    target._BtnNext = null;
    target._LblTimer = null;
    target._LblInfo = null;
    target._BtnRefreshCode = null;

    // Listeners are removed after the fields are cleared; until then the views would still call
    // into the fragment.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnRefreshCodeView.setOnClickListener(null);
    btnRefreshCodeView = null;
  }
}
