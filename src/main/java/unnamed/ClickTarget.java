package unnamed;

import android.content.Context;

/**
 * The account page's state: its context, the holder that shows the avatar, and the API client
 * that uploads a newly picked avatar (null until the page has signed in to the server).
 */
public class ClickTarget {
    public Context context;
    public ImageHolder holder;
    public ApiClient apiClient;

    public ClickTarget(Context context) {
        this.context = context;
    }
}
