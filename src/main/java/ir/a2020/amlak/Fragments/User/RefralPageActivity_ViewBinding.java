/*
 * Connects RefralPageActivity's annotated fields to views under a given root. It routes taps on
 * the retry overlay and on the invite-link row to the activity's click methods. The constructor
 * does every lookup at once, so each listed id must exist in the layout with the declared type.
 * unbind reverses this by clearing the fields and both listeners, and it can run only once.
 */
package ir.a2020.amlak.Fragments.User;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RefralPageActivity_ViewBinding implements Unbinder {
  private RefralPageActivity target;

  private View refreshLayoutView;

  private View inviteLinkView;

  /**
   * Views are looked up in field order; the first missing id or wrong type throws, leaving the
   * fields after it unset.
   */
  public RefralPageActivity_ViewBinding(final RefralPageActivity target, View source) {
    this.target = target;

    View view;
    target._TxtUserRefCode = Utils.findRequiredViewAsType(source, R.id.ActRefral_TxtUserRefCode, "field '_TxtUserRefCode'", TextView.class);
    target.ActRefral__txtNumberOfInvite = Utils.findRequiredViewAsType(source, R.id.ActRefral_txtNumberOfInvite, "field 'ActRefral__txtNumberOfInvite'", TextView.class);
    target.ActRefral_RaffleDescription = Utils.findRequiredViewAsType(source, R.id.ActRefral_RaffleDescription, "field 'ActRefral_RaffleDescription'", TextView.class);
    target.ActRefral_txtIsInRaffle = Utils.findRequiredViewAsType(source, R.id.ActRefral_txtIsInRaffle, "field 'ActRefral_txtIsInRaffle'", TextView.class);
    target.ActRefral_txtInviteLink = Utils.findRequiredViewAsType(source, R.id.ActRefral_txtInviteLink, "field 'ActRefral_txtInviteLink'", TextView.class);
    target.ActRefral_txtRafDesc = Utils.findRequiredViewAsType(source, R.id.ActRefral_txtRafDesc, "field 'ActRefral_txtRafDesc'", TextView.class);
    // The retry overlay is both a field and a click target. The raw View is kept in
    // refreshLayoutView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.ActRefral__RelRefreshLayout, "field '_RelRefreshLayout' and method 'onClick_RelRefreshLayout'");
    target._RelRefreshLayout = Utils.castView(view, R.id.ActRefral__RelRefreshLayout, "field '_RelRefreshLayout'", RelativeLayout.class);
    refreshLayoutView = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the first one has been
    // handled, so a quick double tap starts one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_RelRefreshLayout();
      }
    });
    target._RelLoadingA = Utils.findRequiredViewAsType(source, R.id.ActRefral_RelLoadingA, "field '_RelLoadingA'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ActRefral_LinInviteLink, "field '_LinInviteLink' and method 'onClick_LinInviteLink'");
    target._LinInviteLink = Utils.castView(view, R.id.ActRefral_LinInviteLink, "field '_LinInviteLink'", LinearLayout.class);
    inviteLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick_LinInviteLink();
      }
    });
  }

  @Override
  public void unbind() {
    RefralPageActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target._TxtUserRefCode = null;
    target.ActRefral__txtNumberOfInvite = null;
    target.ActRefral_RaffleDescription = null;
    target.ActRefral_txtIsInRaffle = null;
    target.ActRefral_txtInviteLink = null;
    target.ActRefral_txtRafDesc = null;
    target._RelRefreshLayout = null;
    target._RelLoadingA = null;
    target._LinInviteLink = null;

    // Removing the listeners means the views no longer reference the activity through the
    // anonymous handlers.
    refreshLayoutView.setOnClickListener(null);
    refreshLayoutView = null;
    inviteLinkView.setOnClickListener(null);
    inviteLinkView = null;
  }
}
