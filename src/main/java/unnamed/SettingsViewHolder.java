/*
 * Holds the views of a settings layout for view binding. Each field is typed Object, so any reader
 * must cast back to the widget type given to the constructor. getRoot relies on rootLayout holding
 * the RLinearLayout root, and the cast throws if it does not.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixveza.widget.view.LTitleBar;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RView;
import androidx.viewbinding.ViewBinding;

public final class SettingsViewHolder implements ViewBinding {
    public final Object rootLayout;
    public Object seekBar;
    public Object textView;
    public final Object layout1;
    public Object layout2;
    public Object layout3;
    public Object firstView;
    public Object secondView;
    public final Object thirdView;
    public Object layout4;
    public Object layout5;
    public Object layout6;
    public Object fifthView;
    public Object sixthView;
    public Object seventhView;

    /**
     * Arguments are stored in order, with the fourth to sixth RView going to fifthView, sixthView
     * and seventhView.
     */
    public SettingsViewHolder(RLinearLayout root, SeekBar seekBar, TextView textView, RLinearLayout layout1, RLinearLayout layout2, RLinearLayout layout3, RView view1, RView view2, RView view3, RadioGroup radioGroup, TextView labelView, RLinearLayout layout4, RLinearLayout layout5, RLinearLayout layout6, RView view4, RView view5, RView view6, LTitleBar titleBar) {
        this.rootLayout = root;
        this.seekBar = seekBar;
        this.textView = textView;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.firstView = view1;
        this.secondView = view2;
        this.thirdView = view3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.fifthView = view4;
        this.sixthView = view5;
        this.seventhView = view6;
    }

    @Override
    public View getRoot() {
        return (RLinearLayout) this.rootLayout;
    }
}
