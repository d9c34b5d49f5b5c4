/*
 * Binds the log in / log out view of MyAdsFragment to its handler and keeps that view so unbind
 * can remove the listener. unbind throws if called twice.
 */
package ir.a2020.amlak.Fragments.MyAds;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

/**
 * Connects the log in / log out button to onClick_FrgMyAds_BtnLogIn. The fragment looks up its
 * other views itself.
 */
public class MyAdsFragment_ViewBinding implements Unbinder {
  private MyAdsFragment target;

  private View logInView;

  public MyAdsFragment_ViewBinding(final MyAdsFragment target, View source) {
    this.target = target;
    // Throws at once if the fragment's view has no such id.
    logInView = Utils.findRequiredView(source, R.id.FrgMyAds_BtnLogIn, "method 'onClick_FrgMyAds_BtnLogIn'");
    logInView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_FrgMyAds_BtnLogIn();
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled before the listener is cleared, so a second call always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
    logInView.setOnClickListener(null);
    logInView = null;
  }
}
