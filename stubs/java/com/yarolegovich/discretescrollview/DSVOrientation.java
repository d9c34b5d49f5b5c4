// Stand-in for com.yarolegovich:discrete-scrollview (not served): the scroll direction of a DiscreteScrollView.
package com.yarolegovich.discretescrollview;

public enum DSVOrientation {
    HORIZONTAL, VERTICAL
}
