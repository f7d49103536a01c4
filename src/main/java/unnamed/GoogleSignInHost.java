package unnamed;

import android.content.Context;

/**
 * Google sign-in of the account form: the page's context (the activity that starts the sign-in
 * screen) and the API client that registers the returned id token.
 */
public final class GoogleSignInHost {
    public final Context context;
    public final ApiClient api;

    public GoogleSignInHost(Context context) {
        this.context = context;
        this.api = new ApiClient();
    }
}
