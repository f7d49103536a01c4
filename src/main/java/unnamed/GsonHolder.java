package unnamed;

import com.google.gson.Gson;

/** The one Gson the navigation SDK client uses to read and write its JSON models. */
public final class GsonHolder {
    public static final Gson gson = new Gson();

    private GsonHolder() {
    }
}
