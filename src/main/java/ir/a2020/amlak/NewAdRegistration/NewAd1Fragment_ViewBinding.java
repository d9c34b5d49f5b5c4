package ir.a2020.amlak.NewAdRegistration;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import ir.a2020.amlak.R;

/**
 * Binds NewAd1Fragment views and attaches its listeners. The views and watchers are kept in fields
 * so that the bindings can be detached later.
 */
public class NewAd1Fragment_ViewBinding implements Unbinder {
    private View descriptionView;
    private TextWatcher descriptionWatcher;
    private View titleView;
    private TextWatcher titleWatcher;
    private View roofLightView;
    private View documentTypeView;
    private View adScopeView;

    public NewAd1Fragment_ViewBinding(NewAd1Fragment target, View source) {
        View view;
        // The quoted text names both the field and the handler. A missing view is therefore
        // reported against both.
        view = l0.c_2.b(source, R.id.frg0_ETextDescription, "field '_ETextDescription' and method 'onDescriptionTextChanged'");
        target._ETextDescription = l0.c_2.a(view, R.id.frg0_ETextDescription, "field '_ETextDescription'", EditText.class);
        this.descriptionView = view;
        descriptionWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence it_s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence it_s, int start, int before, int count) {
                target.onDescriptionTextChanged();
            }

            @Override
            public void afterTextChanged(Editable it_s) {
            }
        };
        ((TextView) this.descriptionView).addTextChangedListener(descriptionWatcher);

        view = l0.c_2.b(source, R.id.frg0_ETextTitle, "field '_ETextTitle' and method 'onTitleTextChanged'");
        target._ETextTitle = l0.c_2.a(view, R.id.frg0_ETextTitle, "field '_ETextTitle'", EditText.class);
        this.titleView = view;
        titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence it_s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence it_s, int start, int before, int count) {
                target.onTitleTextChanged();
            }

            @Override
            public void afterTextChanged(Editable it_s) {
            }
        };
        ((TextView) this.titleView).addTextChangedListener(titleWatcher);

        target._LblTitle = l0.c_2.c(source, R.id.frg1_LblTitle, "field '_LblTitle'",
                TextView.class);
        target._LblDescription = l0.c_2.c(source, R.id.frg1_LblDescription, "field '_LblDescription'",
                TextView.class);
        target._LblErrorAdScope = l0.c_2.c(source, R.id.frg1_LblErrorAdScope, "field '_LblErrorAdScope'",
                TextView.class);
        target._LblErrorRoofLight = l0.c_2.c(source, R.id.frg1_LblErrorRoofLight, "field '_LblErrorRoofLight'",
                TextView.class);
        // The roof light row opens the advertiser sheet through showBottomSheetAdvertiser, not a
        // roof-light handler. The pairing comes from the handler named in the quoted text.
        view = l0.c_2.b(source, R.id.frg0_RelRoofLight, "field '_RelRoofLight' and method 'showBottomSheetAdvertiser'");
        target._RelRoofLight = l0.c_2.a(view, R.id.frg0_RelRoofLight, "field '_RelRoofLight'", RelativeLayout.class);
        this.roofLightView = view;
        view.setOnClickListener(new l0.b_2() {
            @Override
            public void b(View it_s) {
                target.showBottomSheetAdvertiser();
            }
        });
        view = l0.c_2.b(source, R.id.frg0_RelDocumentType, "field '_RelDocumentType' and method 'showBottomSheetAdType'");
        target._RelDocumentType = l0.c_2.a(view, R.id.frg0_RelDocumentType, "field '_RelDocumentType'", RelativeLayout.class);
        this.documentTypeView = view;
        view.setOnClickListener(new l0.b_2() {
            @Override
            public void b(View it_s) {
                target.showBottomSheetAdType();
            }
        });
        // The dividers are bound as plain View, with no cast, so they can be any view type in the
        // layout.
        target.divider__RelRoofLight = l0.c_2.b(source, R.id.divider__RelRoofLight,
                "field 'divider__RelRoofLight'");
        target.divider_RelDocumentType = l0.c_2.b(source, R.id.divider_RelDocumentType,
                "field 'divider_RelDocumentType'");

        // The ad scope row is looked up only for its click handler. No field is set on the target,
        // and the error text names only the method.
        view = l0.c_2.b(source, R.id.frg0_RelADScope, "method 'showBottomSheetAdScope'");
        this.adScopeView = view;
        view.setOnClickListener(new l0.b_2() {
            @Override
            public void b(View it_s) {
                target.showBottomSheetAdScope();
            }
        });
    }

}
