/*
 * Fills the nineteen row fields of a CategoryFragment from an inflated view, with one lookup per
 * id, and is what ButterKnife.bind(this, view) in the fragment runs. It writes the fields
 * directly, which is why they cannot be private in the fragment.
 */
package ir.a2020.amlak.Fragments.Category;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

public class CategoryFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType looks up the id under source and casts the view to LinearLayout. A
     * missing view, or a view of another type, throws IllegalStateException with the quoted field
     * description in its message, for example "field 'frg0_Lin7'". A layout lacking any of the
     * nineteen ids therefore fails at bind time, before setClickListeners runs.
     */
    public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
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
     * Because the body is empty, calling this several times, or never, gives the same result.
     */
    @Override
    public void unbind() {
        // Bound views are not released here.
    }
}
