package com.ixveza.theme.widget;


/**
 * The rounded layouts (RLinearLayout, RFrameLayout, RConstraintLayout, RRelativeLayout, RView,
 * LTitleBar) are themed through their background like any view.
 */
public class RLinearLayoutWidget extends ViewWidget {

}
