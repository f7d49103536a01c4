package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answer of an API server call: the result code, its message, the data object and the tag the
 * request was sent with (which call it was).
 */
public interface SetupActionListener {

    void onResponse(int code, String message, JSONObject data, TaggedValue tag) throws JSONException;
}
