package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Base of the launcher's pages: a fragment that keeps its host and context while attached, makes
 * its view through onCreateView(inflater, container) and hands the context to
 * onViewCreated(context) once that view exists.
 */
public abstract class ViewContext extends Fragment {
    /** The host and context of the attached page; both null while detached. */
    public Object host;
    public Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        host = getHost();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
        context = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return onCreateView(inflater, container);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(context);
    }

    /** Sets the page up once its view exists. */
    public void onViewCreated(Context context) {
    }
}
