/*
 * Binder that ButterKnife.bind(SelectCategoryActivity) creates to fill the activity's nineteen
 * panel fields. The constructor looks up each id under the source view, checks that it is a
 * LinearLayout and assigns it to the matching field. Every field is therefore set before bind
 * returns.
 */
package ir.a2020.amlak.Activitys;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

public class SelectCategoryActivity_ViewBinding implements Unbinder {
    /**
     * source is the view tree to search; for an activity this is its decor view.
     * findRequiredViewAsType throws IllegalStateException when an id is absent or the view is not
     * a LinearLayout. A layout lacking any of the nineteen ids therefore fails at bind time rather
     * than on the first click.
     */
    public SelectCategoryActivity_ViewBinding ( final SelectCategoryActivity target, View source ) {
        // The string argument names the target field and is used only to describe a failed lookup
        // or cast.
        target.frg0_Lin1 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin1, "field 'frg0_Lin1'", LinearLayout.class);
        target.frg0_Lin2 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin2, "field 'frg0_Lin2'", LinearLayout.class);
        target.frg0_Lin3 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin3, "field 'frg0_Lin3'", LinearLayout.class);
        target.frg0_Lin4 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin4, "field 'frg0_Lin4'", LinearLayout.class);
        target.frg0_Lin5 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin5, "field 'frg0_Lin5'", LinearLayout.class);
        target.frg0_Lin6 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin6, "field 'frg0_Lin6'", LinearLayout.class);
        target.frg0_Lin7 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin7, "field 'frg0_Lin7'", LinearLayout.class);
        target.frg0_Lin8 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin8, "field 'frg0_Lin8'", LinearLayout.class);
        target.frg0_Lin9 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin9, "field 'frg0_Lin9'", LinearLayout.class);
        target.frg0_Lin10 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin10, "field 'frg0_Lin10'", LinearLayout.class);
        target.frg0_Lin11 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin11, "field 'frg0_Lin11'", LinearLayout.class);
        target.frg0_Lin12 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin12, "field 'frg0_Lin12'", LinearLayout.class);
        target.frg0_Lin13 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin13, "field 'frg0_Lin13'", LinearLayout.class);
        target.frg0_Lin14 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin14, "field 'frg0_Lin14'", LinearLayout.class);
        target.frg0_Lin15 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin15, "field 'frg0_Lin15'", LinearLayout.class);
        target.frg0_Lin16 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin16, "field 'frg0_Lin16'", LinearLayout.class);
        target.frg0_Lin17 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin17, "field 'frg0_Lin17'", LinearLayout.class);
        target.frg0_Lin18 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin18, "field 'frg0_Lin18'", LinearLayout.class);
        target.frg0_Lin19 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin19, "field 'frg0_Lin19'", LinearLayout.class);
    }

    /**
     * Does nothing, so the target's fields keep their view references after unbind.
     */
    @Override
    public void unbind () {

    }
}
