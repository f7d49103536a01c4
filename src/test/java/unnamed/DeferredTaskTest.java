package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deferred hand-over of an API reply to the client's listener. */
@RunWith(RobolectricTestRunner.class)
public class DeferredTaskTest {

    @Test
    public void replyReachesTheListenerAndItsFailureStaysInside() {
        ApiClient client = new ApiClient();
        JSONObject data = new JSONObject();
        TaggedValue tag = new TaggedValue(ApiMethod.METHOD_CONFIG, null, false);
        Object[] got = new Object[4];
        client.setListener((code, message, body, t) -> {
            got[0] = code;
            got[1] = message;
            got[2] = body;
            got[3] = t;
            throw new JSONException("bad reply");
        });
        // The listener's exception only shows a toast; run() returns normally.
        new DeferredTask(client, 7, "ok", data, tag).run();
        assertEquals(7, got[0]);
        assertEquals("ok", got[1]);
        assertSame(data, got[2]);
        assertSame(tag, got[3]);

        // Without a listener the reply is dropped.
        client.setListener(null);
        new DeferredTask(client, 0, "late", data, tag).run();
    }
}
