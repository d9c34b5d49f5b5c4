/*
 * Wires MyAdsDetailsActivity to its layout: eight views go into activity fields, and four views
 * get click listeners that forward to the edit, upgrade, delete and preview methods. The edit and
 * upgrade views are both a field and a click target, so one lookup serves both through castView.
 * Each listener view is also kept here so unbind can detach it; unbind clears the activity's
 * fields and listeners and may be called once.
 */
package ir.a2020.amlak.Fragments.MyAds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

/**
 * Connects the activity's bound fields and its edit, upgrade, delete and preview handlers to the
 * views of activity_my_ads_details.
 */
public class MyAdsDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private MyAdsDetailsActivity target;

  private View editView;

  private View upgradeView;

  private View deleteView;

  private View previewView;

  public MyAdsDetailsActivity_ViewBinding(final MyAdsDetailsActivity target, View source) {
    this.target = target;
    // Reused for each lookup below; after each step its view is copied into the matching field
    // before it is reassigned.
    View view;
    // The description names both the field and the method, so the exception from a missing id says
    // which binding needed it.
    view = Utils.findRequiredView(source, R.id._LinEdite, "field '_LinEdite' and method 'onClick_LinEdite'");
    // castView checks that the view found above is a LinearLayout and throws otherwise, instead of
    // looking it up a second time.
    target._LinEdite = Utils.castView(view, R.id._LinEdite, "field '_LinEdite'", LinearLayout.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinEdite();
      }
    });
    view = Utils.findRequiredView(source, R.id._LinUpgrade, "field '_LinUpgrade' and method 'onClick_LinUpgrade'");
    target._LinUpgrade = Utils.castView(view, R.id._LinUpgrade, "field '_LinUpgrade'", LinearLayout.class);
    upgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinUpgrade();
      }
    });
    // These six views are display only and get no listener.
    target._RelRate = Utils.findRequiredViewAsType(source, R.id._RelRate, "field '_RelRate'", RelativeLayout.class);
    target._txtRate = Utils.findRequiredViewAsType(source, R.id._txtRate, "field '_txtRate'", TextView.class);
    target._txtStutusDescription = Utils.findRequiredViewAsType(source, R.id._txtStutusDescription, "field '_txtStutusDescription'", TextView.class);
    target._txtStatus = Utils.findRequiredViewAsType(source, R.id._txtStatus, "field '_txtStatus'", TextView.class);
    target._txtTitle = Utils.findRequiredViewAsType(source, R.id._txtTitle, "field '_txtTitle'", TextView.class);
    target._txtTime = Utils.findRequiredViewAsType(source, R.id._txtTime, "field '_txtTime'", TextView.class);
    // The delete view has no activity field; it is kept in deleteView only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id._LinDelete, "method 'onClick_LinDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinDelete();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPreview, "method 'onClick_btnPreview'");
    previewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_btnPreview();
      }
    });
  }

  @Override
  public void unbind() {
    MyAdsDetailsActivity target = this.target;
    // A second unbind lands here because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._LinEdite = null;
    target._LinUpgrade = null;
    target._RelRate = null;
    target._txtRate = null;
    target._txtStutusDescription = null;
    target._txtStatus = null;
    target._txtTitle = null;
    target._txtTime = null;

    // Removing the listeners drops the views' references to the activity, whose methods each
    // anonymous listener calls.
    editView.setOnClickListener(null);
    editView = null;
    upgradeView.setOnClickListener(null);
    upgradeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    previewView.setOnClickListener(null);
    previewView = null;
  }
}
