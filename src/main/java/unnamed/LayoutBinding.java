/*
 * One ViewBinding type serves three layouts, told apart by kind. Kind 0 is the store dialog rooted
 * in an RLinearLayout, kind 1 a screen rooted in an RConstraintLayout, and kind 2 a size handle
 * rooted in a SizeHandleView. Each constructor fills root and the nine generic child slots in its
 * own order. Kinds 0 and 2 also store the same views under their named fields, while kind 1 fills
 * only the generic slots. getRoot casts root back to the type its kind implies.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget.view.Loading;
import com.ixveza.widget3.base.SizeHandleView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import com.stx.xhb.androidx.XBanner;
import androidx.viewbinding.ViewBinding;

public final class LayoutBinding implements ViewBinding {

    /**
     * Set only by the constructor used: 0, 1 or 2.
     */
    public final byte kind;
    public final ViewGroup root;
    /**
     * Each generic slot holds a different widget type in each layout, so a caller must know kind
     * before casting one. For example, firstChild is a TextView in kind 1, a TabLayout in kind 0
     * and an RView in kind 2.
     */
    public final View firstChild;
    public final View secondChild;
    public final View thirdChild;
    public final View fourthChild;
    public final View fifthChild;
    public final View sixthChild;
    public final View seventhChild;
    public final View eighthChild;
    public final View ninthChild;
    /** The size handle's views under the names SizeHandleView reads (kind 2 only). */
    public View sizeBorder, sizeBottom, sizeBottomDots, sizeLeft, sizeLeftDots, sizeRight, sizeRightDots, sizeTop, sizeTopDots;
    /** The store dialog's views (dialog_download, kind 0) under their layout ids' names. */
    public View downTab, imports, searchBar, themeClear, themeKeyword, themeSearch, themeSort, titleBack, viewPager2;

    /**
     * Arguments do not map to slots in order. The fifth argument goes to sixthChild and the
     * seventh to thirdChild. The RLinearLayout and LTitleBar arguments are not stored.
     */
    public LayoutBinding(RConstraintLayout rConstraintLayout, TextView textView, TextView textView2, RTextView rTextView, TextView textView3, ImageView imageView, TextView textView4, Loading loading, TextView textView5, XBanner xBanner, RLinearLayout rLinearLayout, LTitleBar lTitleBar) {
        kind = 1;
        root = rConstraintLayout;
        firstChild = textView;
        secondChild = textView2;
        fourthChild = rTextView;
        sixthChild = textView3;
        eighthChild = imageView;
        thirdChild = textView4;
        fifthChild = loading;
        seventhChild = textView5;
        ninthChild = xBanner;
    }

    /**
     * Uses the same interleaved slot order as kind 1. Each view also lands in its named field, so
     * both access paths reach one object.
     */
    public LayoutBinding(RLinearLayout rLinearLayout, TabLayout tabLayout, RFrameLayout rFrameLayout, RFrameLayout rFrameLayout2, RFrameLayout rFrameLayout3, EditText editText, RFrameLayout rFrameLayout4, RFrameLayout rFrameLayout5, RFrameLayout rFrameLayout6, ViewPager2 viewPager2) {
        kind = 0;
        root = rLinearLayout;
        firstChild = tabLayout;
        secondChild = rFrameLayout;
        fourthChild = rFrameLayout2;
        sixthChild = rFrameLayout3;
        seventhChild = editText;
        eighthChild = rFrameLayout4;
        thirdChild = rFrameLayout5;
        fifthChild = rFrameLayout6;
        ninthChild = viewPager2;
        downTab = tabLayout;
        imports = rFrameLayout;
        searchBar = rFrameLayout2;
        themeClear = rFrameLayout3;
        themeKeyword = editText;
        themeSearch = rFrameLayout4;
        themeSort = rFrameLayout5;
        titleBack = rFrameLayout6;
        this.viewPager2 = viewPager2;
    }

    /**
     * Here the arguments fill firstChild through ninthChild in order, and each is mirrored into
     * its size field.
     */
    public LayoutBinding(SizeHandleView sizeHandleView, RView rView, RFrameLayout rFrameLayout, RView rView2, RFrameLayout rFrameLayout2, RView rView3, RFrameLayout rFrameLayout3, RView rView4, RFrameLayout rFrameLayout4, RView rView5) {
        kind = 2;
        root = sizeHandleView;
        firstChild = rView;
        secondChild = rFrameLayout;
        thirdChild = rView2;
        fourthChild = rFrameLayout2;
        fifthChild = rView3;
        sixthChild = rFrameLayout3;
        seventhChild = rView4;
        eighthChild = rFrameLayout4;
        ninthChild = rView5;
        sizeBorder = rView;
        sizeBottom = rFrameLayout;
        sizeBottomDots = rView2;
        sizeLeft = rFrameLayout2;
        sizeLeftDots = rView3;
        sizeRight = rFrameLayout3;
        sizeRightDots = rView4;
        sizeTop = rFrameLayout4;
        sizeTopDots = rView5;
    }

    @Override
    public final View getRoot() {
        // The cast always matches, because each constructor pairs its kind with its own root type.
        byte b = kind;
        ViewGroup viewGroup = root;
        switch (b) {
            case 0:
                return (RLinearLayout) viewGroup;
            case 1:
                return (RConstraintLayout) viewGroup;
            default:
                return (SizeHandleView) viewGroup;
        }
    }
}
