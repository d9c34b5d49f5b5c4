/*
 * Binds UserFragment's two annotated fields and attaches click handlers to nine views in the
 * fragment's layout, each forwarding to one of the fragment's click methods. The share row is the
 * only view that is both a field and a click target. The other tappable rows are held privately
 * here so unbind can detach their listeners. The constructor needs every id present with the right
 * type and throws on the first one that is missing; unbind may run once.
 */
package ir.a2020.amlak.Fragments.User;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserFragment_ViewBinding implements Unbinder {
  private UserFragment target;

  private View shareRefralCodeView;

  private View bookMarkView;

  private View refralCodeView;

  private View lblinfoView;

  private View suportView;

  private View profileView;

  private View loginView;

  private View aboutUsView;

  private View cityView;

  /**
   * Lookups run in the order written, so a failure midway leaves earlier listeners attached and
   * later fields unset.
   */
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure reports what needed
    // this id.
    view = Utils.findRequiredView(source, R.id.frgUser_LinShareRefralCode, "field 'frgUser_LinShareRefralCode' and method 'onClick_btnShareRefralCode'");
    target.frgUser_LinShareRefralCode = Utils.castView(view, R.id.frgUser_LinShareRefralCode, "field 'frgUser_LinShareRefralCode'", LinearLayout.class);
    shareRefralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_btnShareRefralCode();
      }
    });
    // Field only, with no click handler; updateCityLabel writes to it.
    target._txtMyCity = Utils.findRequiredViewAsType(source, R.id.userFg_txtMyCity, "field '_txtMyCity'", TextView.class);
    // Click-only bindings skip the cast, because setOnClickListener on View is all they need.
    view = Utils.findRequiredView(source, R.id.frgUser_LinBookMark, "method 'onClick_LinBookMark'");
    bookMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinBookMark();
      }
    });
    view = Utils.findRequiredView(source, R.id.frgUser_LinRefralCode, "method 'onClick_LinRefralCode'");
    refralCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinRefralCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.userFg_txtLogin, "method 'onClick_txtLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_txtLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.frgUser_LinAboutUs, "method 'onClick_LinAboutUs'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinAboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.frgUser_LinSuport, "method 'onClick_LinSuport'");
    suportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinSuport();
      }
    });
    // This id must exist in the layout, or construction fails here like any other lookup.
    view = Utils.findRequiredView(source, R.id.userFg_lblinfo, "method 'onClick_lblinfo'");
    lblinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_lblinfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.frgUser_LinCity, "method 'onClick_linCity'");
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_linCity();
      }
    });
    // Profile taps reach onClick_LinProfile, which chooses between opening the editor and showing
    // a toast.
    view = Utils.findRequiredView(source, R.id.frgUser_LinProfile, "method 'onClick_LinProfile'");
    profileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinProfile();
      }
    });
  }

  @Override
  public void unbind() {
    UserFragment target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the two bound fields are cleared; the static login views that bindViews sets are left
    // untouched.
    target.frgUser_LinShareRefralCode = null;
    target._txtMyCity = null;

    // Each listener is removed before its reference is dropped, so the views stop pointing back at
    // the fragment.
    shareRefralCodeView.setOnClickListener(null);
    shareRefralCodeView = null;
    bookMarkView.setOnClickListener(null);
    bookMarkView = null;
    refralCodeView.setOnClickListener(null);
    refralCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    suportView.setOnClickListener(null);
    suportView = null;
    lblinfoView.setOnClickListener(null);
    lblinfoView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    profileView.setOnClickListener(null);
    profileView = null;
  }
}
