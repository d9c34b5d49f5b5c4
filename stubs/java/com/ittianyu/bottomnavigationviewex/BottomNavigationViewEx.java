// Stand-in for com.github.ittianyu:BottomNavigationViewEx (not served): a material BottomNavigationView with the
// extra setters the app calls.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationViewEx extends BottomNavigationView {
    private boolean textVisible = true;
    private boolean shifting = true;

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Without animation the selected label keeps the unselected label's size. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        if (!enable && getItemTextAppearanceInactive() != 0)
            setItemTextAppearanceActive(getItemTextAppearanceInactive());
        return this;
    }

    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        shifting = enable;
        updateLabels();
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        textVisible = visibility;
        updateLabels();
        return this;
    }

    /** Icon size in dp. */
    public BottomNavigationViewEx setIconSize(float width, float height) {
        // Width and height are reduced to the larger of the two, so icons come out square, whereas
        // the library sizes each icon's width and height separately.
        setItemIconSize((int) (Math.max(width, height) * getResources().getDisplayMetrics().density));
        return this;
    }

    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    private void updateLabels() {
        setLabelVisibilityMode(!textVisible ? NavigationBarView.LABEL_VISIBILITY_UNLABELED
                : shifting ? NavigationBarView.LABEL_VISIBILITY_SELECTED : NavigationBarView.LABEL_VISIBILITY_LABELED);
    }
}
