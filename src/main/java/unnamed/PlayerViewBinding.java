/*
 * Holds the views of one of two player layouts behind a single set of View-typed fields. Each
 * constructor fills those fields from its own widget types and records in variant which layout it
 * came from, and getRoot switches on that value to return the root layout. To use widget-specific
 * methods, a caller casts a field to the type its layout supplied.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.ixveza.widget.view.LTitleBar;
import com.ixveza.widget.view.LrcView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.ruffian.library.widget.RView;
import androidx.viewbinding.ViewBinding;

public final class PlayerViewBinding implements ViewBinding
{
    /**
     * Set to 0 by the first constructor and 1 by the second; only getRoot reads it.
     */
    public final byte variant;
    public final LinearLayout rootLayout;
    public final View titleView;
    public final View actionView;
    public final View actionView2;
    public final View iconView;
    /**
     * Typed TextView so it can hold a CheckBox in variant 0 and an RTextView in variant 1.
     */
    public final TextView checkBox;
    public final View contentView;
    public final View footerView;
    public final View dividerView;
    public final View seekView;
    public final View lyricView;
    public final View panelLayout;
    public final View bottomLayout;
    public final View infoLayout;
    public final View extraLayout;
    public final View leftLayout;
    public final View lrcView;
    
    /**
     * Variant 0: a field can hold a different kind of widget than in variant 1, e.g. lyricView
     * gets a SeekBar here and an RTextView there, and panelLayout a SeekBar here and an
     * RFrameLayout there.
     */
    public PlayerViewBinding(final RLinearLayout rootLayout, final CheckBox checkBox, final RLinearLayout titleView, final RView contentView, final RLinearLayout actionView, final RView footerView, final SeekBar lyricView, final TextView infoLayout, final RadioGroup radioGroup, final LrcView lrcView, final LinearLayout optionsLayout, final RLinearLayout actionView2, final RView dividerView, final RLinearLayout iconView, final RView seekView, final SeekBar panelLayout, final TextView extraLayout, final SeekBar bottomLayout, final TextView leftLayout, final NestedScrollView scrollView, final LTitleBar titleBar) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.footerView = footerView;
        this.lyricView = lyricView;
        this.infoLayout = infoLayout;
        this.lrcView = lrcView;
        this.actionView2 = actionView2;
        this.dividerView = dividerView;
        this.iconView = iconView;
        this.seekView = seekView;
        this.panelLayout = panelLayout;
        this.extraLayout = extraLayout;
        this.bottomLayout = bottomLayout;
        this.leftLayout = leftLayout;
    }
    
    /**
     * Variant 1: most fields receive RTextView widgets, panelLayout gets an RFrameLayout, and
     * bottomLayout, infoLayout, extraLayout and leftLayout get plain LinearLayouts.
     */
    public PlayerViewBinding(final LinearLayout rootLayout, final RTextView titleView, final RTextView actionView, final RTextView actionView2, final RTextView iconView, final RTextView checkBox, final RTextView contentView, final RTextView footerView, final RTextView dividerView, final RTextView seekView, final RTextView lyricView, final RFrameLayout panelLayout, final LinearLayout bottomLayout, final RView divider1, final RView divider2, final RView divider3, final RView divider4, final LinearLayout infoLayout, final LinearLayout extraLayout, final LinearLayout leftLayout, final RTextView lrcView) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.actionView = actionView;
        this.actionView2 = actionView2;
        this.iconView = iconView;
        this.checkBox = checkBox;
        this.contentView = contentView;
        this.footerView = footerView;
        this.dividerView = dividerView;
        this.seekView = seekView;
        this.lyricView = lyricView;
        this.panelLayout = panelLayout;
        this.bottomLayout = bottomLayout;
        this.infoLayout = infoLayout;
        this.extraLayout = extraLayout;
        this.leftLayout = leftLayout;
        this.lrcView = lrcView;
    }
    
    @Override
    public final View getRoot() {
        switch (this.variant) {
            case 0: {
                // The cast cannot fail because the variant 0 constructor only accepts an
                // RLinearLayout root; both branches return the same object.
                return (RLinearLayout)this.rootLayout;
            }
            default: {
                return this.rootLayout;
            }
        }
    }
}
