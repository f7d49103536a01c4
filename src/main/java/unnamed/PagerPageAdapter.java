package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixveza.R;
import com.ixveza.theme.ThemeManager;

import java.util.ArrayList;

/**
 * Page adapter of a ViewPager2. Kind 0 (home in create mode) shows the given page views in
 * {@link #items}. Kind 1 (settings screen) shows one page per {@link SetupStep} in
 * {@link #steps}; a step with a page fragment ({@link #setupPage}) shows it, the other steps open
 * with the step's title.
 */
public final class PagerPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final byte kind;
    /** Kind 0: the pages, in order. */
    public final ArrayList<View> items = new ArrayList<>();
    /** Kind 1: the settings steps, in order. */
    public final ArrayList<SetupStep> steps = new ArrayList<>();
    /** Bound pages, themed again when day/night changes, those held out of the window too. */
    private final ThemeSet themeSet = new ThemeSet();

    public PagerPageAdapter(Context context, byte kind) {
        this.context = context;
        this.kind = kind;
        ThemeManager.registerThemeListener(context, themeSet);
    }

    public void addStep(SetupStep step) {
        steps.add(step);
        notifyItemInserted(steps.size() - 1);
    }

    /** The step at position changed (e.g. login page replaced by the user page). */
    public void refreshStep(int position) {
        notifyItemChanged(position);
    }

    public void notifyStepRemoved(int position) {
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return kind == 0 ? items.size() : steps.size();
    }

    @Override
    public int getItemViewType(int position) {
        return kind == 0 ? position : steps.get(position).ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new RecyclerView.ViewHolder(page) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout page = (FrameLayout) holder.itemView;
        page.removeAllViews();
        themeSet.register(page);
        Fragment setupPage = kind == 1 ? setupPage(steps.get(position)) : null;
        if (setupPage != null && page.getContext() instanceof FragmentActivity) {
            // A step's page is a fragment: it goes into the page once the page is in the window.
            if (page.getId() == View.NO_ID) {
                page.setId(View.generateViewId());
            }
            FragmentManager fragments = ((FragmentActivity) page.getContext()).getSupportFragmentManager();
            page.post(() -> {
                if (page.isAttachedToWindow() && !fragments.isStateSaved()) {
                    fragments.beginTransaction().replace(page.getId(), setupPage).commitNow();
                }
            });
            return;
        }
        View content = kind == 0 ? items.get(position) : stepPage(page.getContext(), steps.get(position));
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        page.addView(content, new FrameLayout.LayoutParams(-1, -1));
    }

    /** The page of a settings step; null for a step that opens with its title only. */
    private static Fragment setupPage(SetupStep step) {
        switch (step) {
            case SETUP_LOGIN:
                return new LoginSetupPage();
            case SETUP_USER:
                return new UserSetupPage();
            case SETUP_HOME:
                return new HomeSetupPage();
            case SETUP_MUSIC:
                return new MusicSetupPage();
            case SETUP_WIDGETS:
                return new WidgetsSetupPage();
            case SETUP_APPS:
                return new AppsSetupPage();
            case SETUP_FUNCTION:
                return new FunctionSetupPage();
            case SETUP_ABOUT:
                return new NativeListFragment();
            case SETUP_DEVELOPER:
                return new DeveloperSetupPage();
            default:
                return null;
        }
    }

    private static final int[] STEP_TITLES = {
            R.string.setup_item_user, R.string.setup_item_user, R.string.setup_item_home,
            R.string.setup_item_music, R.string.setup_item_widget, R.string.setup_item_apps,
            R.string.setup_item_function, R.string.setup_item_about, R.string.setup_item_developer};

    private static View stepPage(Context context, SetupStep step) {
        TextView title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        title.setText(STEP_TITLES[step.ordinal()]);
        return title;
    }
}
