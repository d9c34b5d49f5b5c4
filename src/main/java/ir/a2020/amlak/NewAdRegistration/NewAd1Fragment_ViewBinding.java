/*
 * Connects a NewAd1Fragment to its layout and routes view events to it. The constructor fills two
 * EditText fields, four TextView labels, two RelativeLayout rows and two divider views. It also
 * adds listeners: text changes in the description and title fields call onDescriptionTextChanged
 * and onTitleTextChanged, and clicks on three rows call showRoofLightSheet, showDocumentTypeSheet
 * and pickAdScope. Each view that gets a listener is also kept in a field of this class, so unbind
 * can detach exactly that listener before dropping its references.
 */
package ir.a2020.amlak.NewAdRegistration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.a2020.amlak.R;

public class NewAd1Fragment_ViewBinding implements Unbinder {
    private NewAd1Fragment target;

    /**
     * Views and watchers are held here, not only in the fragment, because
     * removeTextChangedListener needs the same watcher instance that was added.
     */
    private View descriptionView;
    private TextWatcher descriptionWatcher;
    private View titleView;
    private TextWatcher titleWatcher;
    private View roofLightView;
    private View documentTypeView;
    private View adScopeView;

    public NewAd1Fragment_ViewBinding(NewAd1Fragment target, View source) {
        this.target = target;
        View view;
        // findRequiredView and castView split the lookup so the raw view can be kept for listener
        // removal while the fragment gets the typed EditText. Both throw with the quoted
        // description if the id is absent or the type differs.
        view = Utils.findRequiredView(source, R.id.frg0_ETextDescription, "field '_ETextDescription' and method 'onDescriptionTextChanged'");
        target._ETextDescription = Utils.castView(view, R.id.frg0_ETextDescription, "field '_ETextDescription'", EditText.class);
        this.descriptionView = view;
        // Calls the fragment on every onTextChanged, including changes made with setText in code,
        // and passes no arguments, so any text the fragment needs comes from its own field.
        descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onDescriptionTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) this.descriptionView).addTextChangedListener(descriptionWatcher);

        view = Utils.findRequiredView(source, R.id.frg0_ETextTitle, "field '_ETextTitle' and method 'onTitleTextChanged'");
        target._ETextTitle = Utils.castView(view, R.id.frg0_ETextTitle, "field '_ETextTitle'", EditText.class);
        this.titleView = view;
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTitleTextChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) this.titleView).addTextChangedListener(titleWatcher);

        target._LblTitle = Utils.findRequiredViewAsType(source, R.id.frg1_LblTitle, "field '_LblTitle'",
                TextView.class);
        target._LblDescription = Utils.findRequiredViewAsType(source, R.id.frg1_LblDescription, "field '_LblDescription'",
                TextView.class);
        target._LblErrorAdScope = Utils.findRequiredViewAsType(source, R.id.frg1_LblErrorAdScope, "field '_LblErrorAdScope'",
                TextView.class);
        target._LblErrorRoofLight = Utils.findRequiredViewAsType(source, R.id.frg1_LblErrorRoofLight, "field '_LblErrorRoofLight'",
                TextView.class);
        // The roof light row opens the roof-light sheet, the class BottomSheetFragmentAdvertiser.
        view = Utils.findRequiredView(source, R.id.frg0_RelRoofLight, "field '_RelRoofLight' and method 'showRoofLightSheet'");
        target._RelRoofLight = Utils.castView(view, R.id.frg0_RelRoofLight, "field '_RelRoofLight'", RelativeLayout.class);
        this.roofLightView = view;
        // DebouncingOnClickListener drops a further click that arrives before its reset runs, so a
        // quick double tap calls showRoofLightSheet once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRoofLightSheet();
            }
        });
        view = Utils.findRequiredView(source, R.id.frg0_RelDocumentType, "field '_RelDocumentType' and method 'showDocumentTypeSheet'");
        target._RelDocumentType = Utils.castView(view, R.id.frg0_RelDocumentType, "field '_RelDocumentType'", RelativeLayout.class);
        this.documentTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDocumentTypeSheet();
            }
        });
        target.divider__RelRoofLight = Utils.findRequiredView(source, R.id.divider__RelRoofLight,
                "field 'divider__RelRoofLight'");
        target.divider_RelDocumentType = Utils.findRequiredView(source, R.id.divider_RelDocumentType,
                "field 'divider_RelDocumentType'");

        // The ad-scope row has no fragment field. Only the click handler is bound, and adScopeView
        // keeps the view so unbind can clear that handler.
        view = Utils.findRequiredView(source, R.id.frg0_RelADScope, "method 'pickAdScope'");
        this.adScopeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickAdScope();
            }
        });
    }

    @Override
    public void unbind() {
        NewAd1Fragment target = this.target;
        // Same single-use rule as the other binding: a second call throws because target is
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target._ETextDescription = null;
        target._ETextTitle = null;
        target._LblTitle = null;
        target._LblDescription = null;
        target._LblErrorAdScope = null;
        target._LblErrorRoofLight = null;
        target._RelRoofLight = null;
        target._RelDocumentType = null;
        target.divider__RelRoofLight = null;
        // The fragment fields are cleared first. The listeners are then removed from the kept
        // views, so those views stop calling into a fragment whose views are gone.
        target.divider_RelDocumentType = null;
        ((TextView) descriptionView).removeTextChangedListener(descriptionWatcher);
        descriptionWatcher = null;
        descriptionView = null;
        ((TextView) titleView).removeTextChangedListener(titleWatcher);
        titleWatcher = null;
        titleView = null;
        // Setting the listener to null means a click on a view that is still referenced no longer
        // reaches the fragment.
        roofLightView.setOnClickListener(null);
        roofLightView = null;
        documentTypeView.setOnClickListener(null);
        documentTypeView = null;
        adScopeView.setOnClickListener(null);
        adScopeView = null;
    }
}
