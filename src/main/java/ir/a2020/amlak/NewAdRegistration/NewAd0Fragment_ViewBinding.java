package ir.a2020.amlak.NewAdRegistration;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

/**
 * Binds the 19 category rows of NewAd0Fragment by id. Each field name must match the quoted text
 * in its binding, because that text appears in the error raised when a view is missing.
 */
public class NewAd0Fragment_ViewBinding implements Unbinder {
    private NewAd0Fragment target;

    public NewAd0Fragment_ViewBinding(NewAd0Fragment target, View source) {
        this.target = target;
        // Field frg0_Rel1 binds to id frg0_Lin1. The Rel field names map onto the Lin ids,
        // numbered the same.
        target.frg0_Rel1 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin1, "field 'frg0_Rel1'",
                LinearLayout.class);
        target.frg0_Rel2 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin2, "field 'frg0_Rel2'",
                LinearLayout.class);
        target.frg0_Rel3 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin3, "field 'frg0_Rel3'",
                LinearLayout.class);
        target.frg0_Rel4 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin4, "field 'frg0_Rel4'",
                LinearLayout.class);
        target.frg0_Rel5 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin5, "field 'frg0_Rel5'",
                LinearLayout.class);
        target.frg0_Rel6 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin6, "field 'frg0_Rel6'",
                LinearLayout.class);
        target.frg0_Rel7 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin7, "field 'frg0_Rel7'",
                LinearLayout.class);
        target.frg0_Rel8 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin8, "field 'frg0_Rel8'",
                LinearLayout.class);
        target.frg0_Rel9 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin9, "field 'frg0_Rel9'",
                LinearLayout.class);
        target.frg0_Rel10 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin10, "field 'frg0_Rel10'",
                LinearLayout.class);
        target.frg0_Rel11 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin11, "field 'frg0_Rel11'",
                LinearLayout.class);
        target.frg0_Lin12 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin12, "field 'frg0_Lin12'",
                LinearLayout.class);
        target.frg0_Lin13 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin13, "field 'frg0_Lin13'",
                LinearLayout.class);
        target.frg0_Lin14 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin14, "field 'frg0_Lin14'",
                LinearLayout.class);
        target.frg0_Lin15 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin15, "field 'frg0_Lin15'",
                LinearLayout.class);
        target.frg0_Lin16 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin16, "field 'frg0_Lin16'",
                LinearLayout.class);
        target.frg0_Lin17 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin17, "field 'frg0_Lin17'",
                LinearLayout.class);
        target.frg0_Lin18 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin18, "field 'frg0_Lin18'",
                LinearLayout.class);
        target.frg0_Lin19 = Utils.findRequiredViewAsType(source, R.id.frg0_Lin19, "field 'frg0_Lin19'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewAd0Fragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.frg0_Rel1 = null;
        target.frg0_Rel2 = null;
        target.frg0_Rel3 = null;
        target.frg0_Rel4 = null;
        target.frg0_Rel5 = null;
        target.frg0_Rel6 = null;
        target.frg0_Rel7 = null;
        target.frg0_Rel8 = null;
        target.frg0_Rel9 = null;
        target.frg0_Rel10 = null;
        target.frg0_Rel11 = null;
        target.frg0_Lin12 = null;
        target.frg0_Lin13 = null;
        target.frg0_Lin14 = null;
        target.frg0_Lin15 = null;
        target.frg0_Lin16 = null;
        target.frg0_Lin17 = null;
        target.frg0_Lin18 = null;
        target.frg0_Lin19 = null;
    }
}
