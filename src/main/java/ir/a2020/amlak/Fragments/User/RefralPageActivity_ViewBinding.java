package ir.a2020.amlak.Fragments.User;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

import l0.b_2;
import l0.c_2;

/**
 * Connects the activity's fields and click handlers to views in its layout. The field and method
 * names must match those in the activity.
 */
public class RefralPageActivity_ViewBinding implements Unbinder {
  private View refreshLayoutView;

  private View inviteLinkView;

  public RefralPageActivity_ViewBinding(final RefralPageActivity target, View source) {
    View view;
    target._TxtUserRefCode = c_2.c(source, R.id.ActRefral_TxtUserRefCode, "field '_TxtUserRefCode'", TextView.class);
    target.ActRefral__txtNumberOfInvite = c_2.c(source, R.id.ActRefral_txtNumberOfInvite, "field 'ActRefral__txtNumberOfInvite'", TextView.class);
    target.ActRefral_RaffleDescription = c_2.c(source, R.id.ActRefral_RaffleDescription, "field 'ActRefral_RaffleDescription'", TextView.class);
    target.ActRefral_txtIsInRaffle = c_2.c(source, R.id.ActRefral_txtIsInRaffle, "field 'ActRefral_txtIsInRaffle'", TextView.class);
    target.ActRefral_txtInviteLink = c_2.c(source, R.id.ActRefral_txtInviteLink, "field 'ActRefral_txtInviteLink'", TextView.class);
    target.ActRefral_txtRafDesc = c_2.c(source, R.id.ActRefral_txtRafDesc, "field 'ActRefral_txtRafDesc'", TextView.class);
    // The refresh panel is both a bound field and a click target. The view is looked up once, cast
    // for the field and kept for the listener.
    view = c_2.b(source, R.id.ActRefral__RelRefreshLayout, "field '_RelRefreshLayout' and method 'onClick_RelRefreshLayout'");
    target._RelRefreshLayout = c_2.a(view, R.id.ActRefral__RelRefreshLayout, "field '_RelRefreshLayout'", RelativeLayout.class);
    refreshLayoutView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick_RelRefreshLayout();
      }
    });
    // Loading overlay, bound as a field only, with no click handler.
    target._RelLoadingA = c_2.c(source, R.id.ActRefral_RelLoadingA, "field '_RelLoadingA'", RelativeLayout.class);
    // The invite link panel, like the refresh panel, is both a field and a click target calling
    // onClick_LinInviteLink.
    view = c_2.b(source, R.id.ActRefral_LinInviteLink, "field '_LinInviteLink' and method 'onClick_LinInviteLink'");
    target._LinInviteLink = c_2.a(view, R.id.ActRefral_LinInviteLink, "field '_LinInviteLink'", LinearLayout.class);
    inviteLinkView = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View v) {
        target.onClick_LinInviteLink();
      }
    });
  }
}
