/*
 * Supplies ViewPager2 pages from a fragment list given by the caller, while page creation, the
 * item count and release are native methods bound in the static block.
 */
package com.ixveza.widget.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import np.dcc.protect.EntryPoint;

public class SetupPageAdapter extends FragmentStateAdapter {
    public List l;

    // Binds the native implementations of this class's methods.
    static {
        EntryPoint.stub(185);
    }

    public SetupPageAdapter(FragmentActivity fragmentActivity, List<Fragment> mFragmentList) {
        super(fragmentActivity);
        // Keeps the caller's list reference itself, not a copy.
        this.l = mFragmentList;
    }

    @Override
    public native Fragment createFragment(int position);

    @Override
    public native int getItemCount();

    public native void release();
}
