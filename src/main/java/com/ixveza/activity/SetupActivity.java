/*
 * Hosts the settings screen: a ViewPager2 of setup pages whose sections are chosen from a vertical
 * side list in landscape or from a scrollable TabLayout in portrait, with swiping disabled in
 * both. onCreate inflates the layout for the current orientation through setDefaultLayout and
 * publishes the activity in the static instance, which onDestroy clears along with its adapters
 * and listeners. The optional developer section is kept in two places, the step list of
 * stepManager and the side-list adapter, and ensureDeveloperItem, removeDeveloperItem and
 * updateDeveloperItem keep both in line with the developer-mode flag in SettingStore.
 */
package com.ixveza.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.ixveza.R;
import com.ixveza.theme.ThemeManager;
import com.ixveza.utils.enums.ScreenOrientation;
import com.ixveza.utils.model.SetupInfo;

import java.util.Objects;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.ActivityResultEvent;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.PagerPageAdapter;
import unnamed.ClickListener2;
import unnamed.ListenerAdapter;
import unnamed.MainThreads;
import unnamed.SettingStore;
import unnamed.SetupAdapter;
import unnamed.SetupStep;
import unnamed.SetupTabsTask;
import unnamed.TabTitleProvider;
import unnamed.ThemeUtils;
import unnamed.KeyMappings;

public class SetupActivity
extends BaseActivity
implements TabLayout.OnTabSelectedListener
{
    /**
     * Page container (R.id.setup_cont); in landscape it changes page only in code, never by
     * swiping.
     */
    public ViewPager2 viewPager;
    /**
     * Side section list; only looked up in landscape, so it stays null in portrait.
     */
    public RecyclerView recyclerView;
    public SetupAdapter adapter;
    /**
     * Owns the steps list that ensureDeveloperItem, removeDeveloperItem and selectUserPage edit
     * directly; nothing in this class assigns it.
     */
    public PagerPageAdapter stepManager;
    public TabLayout tabLayout;
    /**
     * Kept so that setupTabs can detach the previous mediator before building a new one.
     */
    public TabLayoutMediator tabMediator;
    /**
     * Set at the end of onCreate and cleared first in onDestroy, so it is non-null only while an
     * activity is alive.
     */
    public static SetupActivity instance ;

    /**
     * Select which layout file to inflate according to screen orientation.
     * Collect resource references and register listeners.
     */
    @Override
    public void setDefaultLayout()
    {
        // The landscape layout holds the side list; the portrait one is assumed to hold the tab
        // strip instead.
        setContentView( orientation == ScreenOrientation.LANDSCAPE ? R.layout.activity_setup : R.layout.activity_setup_ver );
        //Resource View
        findViewById( R.id.back ).setOnClickListener( new ClickListener2( this, ( byte ) 19 ) );
        viewPager = findViewById( R.id.setup_cont );

        // Only landscape builds the side list and applies constraints here; portrait relies on
        // setupTabs for its navigation.
        if ( orientation == ScreenOrientation.LANDSCAPE ) {
            recyclerView = findViewById( R.id.setup_list );
            recyclerView.setHasFixedSize( true );

            if ( recyclerView != null && viewPager != null ) {

                // The seven entries below follow the same order as the tab titles in setupTabs, so
                // list index and page index match.
                adapter = new SetupAdapter(  this );
                recyclerView.setVisibility(View.VISIBLE);
                //one menu operation entry point
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_user ).setIcon( R.drawable.icon_setup_user ) );
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_home ).setIcon( R.drawable.icon_setup_home ) );
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_music ).setIcon( R.drawable.icon_setup_music ) );
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_widget ).setIcon( R.drawable.icon_setup_widget ) );
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_apps ).setIcon( R.drawable.icon_setuo_apps ) );
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_function ).setIcon( R.drawable.icon_setup_function ) );
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_about ).setIcon( R.drawable.icon_setup_about ) );
                // The side list runs down the column beside the pages.
                LinearLayoutManager layout = new LinearLayoutManager( this, RecyclerView.VERTICAL, false );
                recyclerView.setLayoutManager( layout );
                recyclerView.setAdapter( adapter );
                // Clicks on side-list rows are routed through this listener, because the pager's
                // own swiping is switched off below.
                adapter.clickListener = new ListenerAdapter( this, ( byte ) 10 );
                // Static page switch
                viewPager.setUserInputEnabled( false );
            }
            // Passing true means only the right-aligned branch of applyLayoutConstraints can run,
            // and only when layoutRight is set.
            applyLayoutConstraints(true);
        }
        // Delayed initialization
        MainThreads.postDelayed( new SetupTabsTask( this, ( byte ) 0 ), 222L );
    }


    /**
     * Tab position maps straight to page index, so selecting tab 3 scrolls the pager to page 3
     * with animation.
     */
    @Override
    public void onTabSelected( TabLayout.Tab tab )
    {
        // The tab listener can fire before the layout is bound or after teardown, so a missing
        // pager is ignored.
        if ( viewPager == null ) return;

        viewPager.setCurrentItem( tab.getPosition(), true );
    }

    @Override
    public void onTabUnselected( TabLayout.Tab tab ) {

    }

    /**
     * Insert the Developer option if it is not present yet.
     */
    public void ensureDeveloperItem() {
        // The step list is scanned by identity; when SETUP_DEVELOPER is already there, the method
        // returns before the side list is examined.
        if ( stepManager != null ) {
            boolean found = false;
            for ( SetupStep step : stepManager.steps ) {
                if ( step == SetupStep.SETUP_DEVELOPER ) {
                    found = true;
                    break;
                }
            }
            if ( found ) return;
            stepManager.addStep( SetupStep.SETUP_DEVELOPER );
        }
        if ( adapter != null ) {
            boolean found = false;
            for ( SetupInfo info : adapter.getItems() ) {
                // Side-list rows are matched by their title text, so the comparison depends on the
                // current locale's string for the developer item.
                if ( Objects.equals( info.getTitle(), AppUtils.getStringSafe( R.string.setup_item_developer ) ) ) {
                    found = true;
                    break;
                }
            }
            if ( !found ) {
                adapter.add( SetupInfo.build( SetupInfo.SetupType.IMAGE, R.string.setup_item_developer ).setIcon( R.drawable.icon_setup_developer ) );
            }
        }
    }

    /**
     * Called when a tab is reselected; nothing to do.
     */
    @Override
    public void onTabReselected( TabLayout.Tab r) {

    }

    /**
     * Puts SETUP_USER into the first page slot and redraws that page, then schedules a task after
     * 500 ms; an empty step list skips the replacement but still schedules the task.
     */
    public void selectUserPage() {

        if ( stepManager != null ) {

            if ( !stepManager.steps.isEmpty() ) {
                stepManager.steps.set( 0, SetupStep.SETUP_USER );
                stepManager.refreshStep( 0 );
            }
            MainThreads.postDelayed( new SetupTabsTask( this, ( byte ) 1 ), 500L );
        }
    }

    /**
     * The close animation is set after super.finish so it applies to this exit; main_enter brings
     * the previous screen back in while setup_exit slides this one out.
     */
    @Override
    public void finish( ) {

        super.finish( );
        // API 34 and up use the per-activity transition override; older releases fall back to
        // overridePendingTransition.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE )
            overrideActivityTransition( OVERRIDE_TRANSITION_CLOSE, R.anim.main_enter, R.anim.setup_exit );
        else
            overridePendingTransition( R.anim.main_enter, R.anim.setup_exit );
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // Only results for request code 9001 are forwarded, wrapped with their data in an event
        // posted through AppUtils; other results go no further than the superclass.
        if ( requestCode == 9001 ) {
            AppUtils.postEvent( new ActivityResultEvent( data ) );
        }
    }

    /**
     * Open animation mirrors the close pair in finish: setup_enter and main_exit here, main_enter
     * and setup_exit there.
     */
    @Override public void onCreate( Bundle saved ) {

        super.onCreate( saved );
        //apply the layout first
        setDefaultLayout(  );
        //open transition
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE )
            overrideActivityTransition( OVERRIDE_TRANSITION_OPEN, R.anim.setup_enter, R.anim.main_exit);
        else
            overridePendingTransition(R.anim.setup_enter, R.anim.main_exit);

        instance = this;
    }

    @Override
    public void onDestroy() {
        // Cleared first, so code reading the static field sees null while the rest of teardown
        // runs.
        instance = null;

        if ( adapter != null ) {

            // Listener and adapter references are dropped so they no longer hold on to the
            // destroyed activity.
            adapter.clearListener( this );
            adapter = null;
        }
        if ( stepManager != null ) {

            stepManager.steps.clear();
            stepManager = null;
        }
        if ( tabLayout != null ) {

            tabLayout.removeOnTabSelectedListener( this );
            tabLayout = null;
        }

        if ( recyclerView != null ) {

            recyclerView.setAdapter( null );
            recyclerView = null;
        }
        // ThemeManager.instance is read right after, so initialization is checked first.
        ThemeManager.checkInitialized();
        // The theme-listener map is keyed by activity; removing this key lets the destroyed
        // activity be released from it.
        Map listenerMap = ThemeManager.instance.themeListeners;
        Set listeners = ( Set ) listenerMap.get(this);
        if (listeners != null) {
            listeners.clear();
            listenerMap.remove(this);
        }
        ThemeUtils.clearActivity( this );
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event ) {

        // When the key mapping reports the event as handled, it is consumed and the default key
        // handling is skipped.
        boolean block = KeyMappings.handleKeyEvent( this, event );

        if ( block ) return true;

        return super.onKeyDown( keyCode, event );
    }

    public void removeDeveloperItem() {
        if ( stepManager != null ) {
            // Index example: with eight steps and developer last, devIndex is 7, so step 7 is
            // removed and the adapter is told about that single position.
            int devIndex = stepManager.steps.indexOf(SetupStep.SETUP_DEVELOPER);
            if (devIndex >= 0) {
                stepManager.steps.remove(devIndex);
                stepManager.notifyStepRemoved(devIndex);
            }
        }
        if ( adapter != null ) {
            SetupInfo info = null;
            // Looks for the developer row by title, the same rule ensureDeveloperItem uses.
            for ( int i = 0 ; i < adapter.getItems( ).size() ; i++ ) {
                SetupInfo item = adapter.getItems( ).get( i );
                if ( Objects.equals( item.getTitle( ), AppUtils.getStringSafe( R.string.setup_item_developer ) ) ) {
                   info = item;
                   break;
                }
            }
            if ( info != null ) {
                adapter.remove( info );
                // After removal the list is scrolled to its new last row, for example row 6 when
                // seven rows remain.
                adapter.scrollToPosition( adapter.getItemCount() - 1 );
            }
        }
    }

    /**
     * Landscape edits the side list and step list in place; portrait rebuilds the tabs, and
     * setupTabs itself adds or removes the developer item.
     */
    public void updateDeveloperItem() {
        boolean enabled = SettingStore.getBooleanItem(SettingStore.developerMode);
        if ( orientation ==  ScreenOrientation.LANDSCAPE) {
            if ( !enabled ) removeDeveloperItem();
            else ensureDeveloperItem();
        } else setupTabs();
    }

    /**
     * Jumps to page 0 without animation and syncs whichever navigator the orientation uses; any
     * exception thrown on the way is swallowed.
     */
    public void resetToFirstPage() {
        try {
            if ( viewPager != null ) {
                RecyclerView.Adapter adapter = viewPager.getAdapter();
                if ( adapter != null && adapter.getItemCount() >= 0 ) {

                    viewPager.setCurrentItem( 0, false );
                    // Portrait moves the tab highlight; landscape scrolls the side list back to
                    // its first row.
                    if ( orientation == ScreenOrientation.PORTRAIT ) {
                        if ( tabLayout != null ) {
                            TabLayout.Tab tab = tabLayout.getTabAt( 0 );

                            if ( tab != null ) tab.select();

                        }

                    } else if( this.adapter != null )
                            this.adapter.scrollToPosition( 0 );

                }

            }
        } catch ( Exception err) {
            // ignored
        }
    }

    /**
     * Initialize TabLayout configuration and mediator for vertical mode.
     */
    public void setupTabs() {
        // Both views must exist, since the mediator needs a TabLayout and a ViewPager2.
        if ( viewPager == null || tabLayout == null ) return;
        //Clean up previous mediator if necessary
        if ( tabMediator != null && tabMediator.isAttached() ) {
            // detach unregisters the mediator's adapter observer, tab and page listeners.
            tabMediator.detach();
        }

        // Tab titles are listed in page order; TabTitleProvider gets this list when the mediator
        // builds the tabs.
        ArrayList<String> tabTitles = new ArrayList<>();
        tabTitles.add( getString( R.string.setup_item_user ) );
        tabTitles.add( getString( R.string.setup_item_home ) );
        tabTitles.add( getString( R.string.setup_item_music ) );
        tabTitles.add( getString( R.string.setup_item_widget ) );
        tabTitles.add( getString( R.string.setup_item_apps ) );
        tabTitles.add( getString( R.string.setup_item_function ) );
        tabTitles.add( getString( R.string.setup_item_about ) );

        // With developer mode on there are eight titles and the developer step is ensured; with it
        // off there are seven and the step is removed, so tab count and page count stay equal.
        boolean developerModeEnabled = SettingStore.getBooleanItem(SettingStore.developerMode);
        if ( developerModeEnabled ) {
            tabTitles.add( getString( R.string.setup_item_developer ) );
            ensureDeveloperItem();
        } else removeDeveloperItem();

        // The false argument turns off auto refresh, so tabs are not rebuilt when the pager
        // adapter changes; setupTabs has to be called again instead.
        tabMediator = new TabLayoutMediator( tabLayout, viewPager, false, new TabTitleProvider( tabTitles, ( byte ) 2 ) );
        tabMediator.attach();
        // Swiping stays off in portrait too; pages change only through tab selection.
        viewPager.setUserInputEnabled( false );
        // default offscreen page limit
        viewPager.setOffscreenPageLimit( -1 );

        // Scrollable mode keeps eight tabs usable when they don't fit the strip width.
        tabLayout.setTabMode( TabLayout.MODE_SCROLLABLE );
        // Registered on every call, next to the mediator's own listener, so onTabSelected also
        // moves the pager.
        tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Rebuilds the placement of the side panel (item_back) and the page container (setup_cont) in
     * a fresh ConstraintSet, with animated changes; the constraint set is applied only when
     * layoutRight is set or when landscape is false, and otherwise the layout is left as inflated.
     */
    public void applyLayoutConstraints( boolean landscape ) {
        // One 10 dp gap, converted to pixels once, is used for every margin below.
        int paddingPx = AppUtils.dpToPx( this, 10.0f );

        ConstraintLayout container = ( ConstraintLayout ) findViewById( R.id.page_radius );

        // Starting a delayed transition before applyTo makes the constraint change animate instead
        // of jumping.
        TransitionManager.beginDelayedTransition( container, null );

        if ( SettingStore.getBooleanItem( SettingStore.layoutRight ) ) {

            // A new, empty ConstraintSet is built from scratch, so the views keep only the
            // constraints set here.
            ConstraintSet cs = new ConstraintSet();

            cs.getParameters( R.id.item_back ).layout.leftToLeft = ConstraintSet.PARENT_ID;
            cs.getParameters( R.id.item_back ).layout.rightToRight = ConstraintSet.PARENT_ID;
            cs.setMargin(R.id.item_back, ConstraintSet.TOP, paddingPx);
            cs.setMargin(R.id.item_back, ConstraintSet.END, paddingPx);
            cs.setMargin(R.id.item_back, ConstraintSet.BOTTOM, paddingPx);
            cs.setMargin(R.id.item_back, ConstraintSet.LEFT, paddingPx);
            // 0 equals ConstraintSet.PARENT_ID, so the bottom and right edges are tied to the
            // parent.
            cs.connect( R.id.item_back, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
            cs.connect( R.id.item_back, ConstraintSet.LEFT, R.id.setup_cont, ConstraintSet.RIGHT);
            cs.connect( R.id.item_back, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
            cs.connect( R.id.item_back, ConstraintSet.TOP, R.id.statusbar, ConstraintSet.BOTTOM);
            cs.getParameters( R.id.item_back ).layout.horizontalWeight = 1f;

            cs.getParameters( R.id.setup_cont ).layout.leftToLeft = ConstraintSet.PARENT_ID;
            cs.getParameters( R.id.setup_cont ).layout.rightToRight = ConstraintSet.PARENT_ID;;
            cs.setMargin(R.id.setup_cont, ConstraintSet.TOP, paddingPx);
            cs.setMargin(R.id.setup_cont, ConstraintSet.LEFT, paddingPx);
            cs.setMargin(R.id.setup_cont, ConstraintSet.BOTTOM, paddingPx);
            cs.connect( R.id.setup_cont, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            cs.connect( R.id.setup_cont, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            cs.connect( R.id.setup_cont, ConstraintSet.RIGHT, R.id.item_back, ConstraintSet.LEFT);
            cs.connect( R.id.setup_cont, ConstraintSet.TOP, R.id.statusbar, ConstraintSet.BOTTOM);
            // With match-constraint widths the chain splits 3:1; of 800 px free, the pages get 600
            // px and the panel 200 px.
            cs.getParameters( R.id.setup_cont ).layout.horizontalWeight = 3f;
            cs.applyTo( container);
        }

        else if ( !landscape ) {

            // Mirror of the branch above: the panel sits on the left and the pages on the right.
            ConstraintSet cs = new ConstraintSet();

            cs.getParameters( R.id.setup_cont ).layout.leftToLeft = ConstraintSet.PARENT_ID;
            cs.getParameters( R.id.setup_cont ).layout.rightToRight = ConstraintSet.PARENT_ID;;
            cs.setMargin( R.id.setup_cont, ConstraintSet.TOP, paddingPx);
            cs.setMargin( R.id.setup_cont, ConstraintSet.END, paddingPx );
            cs.setMargin( R.id.setup_cont, ConstraintSet.BOTTOM, paddingPx);
            cs.setMargin( R.id.setup_cont, ConstraintSet.LEFT, paddingPx);
            cs.connect( R.id.setup_cont, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM);
            cs.connect( R.id.setup_cont, ConstraintSet.LEFT, R.id.item_back, ConstraintSet.RIGHT);
            cs.connect( R.id.setup_cont, ConstraintSet.RIGHT, 0, ConstraintSet.RIGHT);
            cs.connect( R.id.setup_cont, ConstraintSet.TOP, R.id.statusbar, ConstraintSet.BOTTOM);
            cs.getParameters( R.id.setup_cont ).layout.horizontalWeight = 3f;

            cs.getParameters( R.id.item_back ).layout.leftToLeft = ConstraintSet.PARENT_ID;;
            cs.getParameters( R.id.item_back ).layout.rightToRight = ConstraintSet.PARENT_ID;
            cs.setMargin( R.id.item_back, ConstraintSet.TOP, paddingPx);
            cs.setMargin( R.id.item_back, ConstraintSet.LEFT, paddingPx);
            cs.setMargin( R.id.item_back, ConstraintSet.BOTTOM, paddingPx);
            cs.connect( R.id.item_back, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            cs.connect( R.id.item_back, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT );
            cs.connect( R.id.item_back, ConstraintSet.RIGHT, R.id.setup_cont, ConstraintSet.LEFT);
            cs.connect( R.id.item_back, ConstraintSet.TOP, R.id.statusbar, ConstraintSet.BOTTOM);
            // Same 1:3 split as the right-side branch, only with the sides swapped.
            cs.getParameters( R.id.item_back ).layout.horizontalWeight = 1.0f;

            // The new constraints are applied to the page_radius container, with the transition
            // started above.
            cs.applyTo( container );
        }
    }
}
