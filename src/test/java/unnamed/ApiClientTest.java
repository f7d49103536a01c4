/*
 * Each test sends one ApiMethod through a fresh ApiClient that points at an ApiStandIn serving
 * files from a temporary replies folder, then reads what the listener got back. send records each
 * callback as code, message, data and tag, and polls until a new entry appears. The tests expect
 * code 0 on success, 1 for a method with no reply on the server, and -1 once the server is
 * stopped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.app.api.ApiStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The request pipeline against the loopback stand-in of the API server. */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn server;
    /**
     * Shared by every send call, which uses the list size taken before the request to find the new
     * reply.
     */
    private final List<Object[]> replies = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        File dir = folder.newFolder("replies");
        // The one reply file holds a single theme named Night, which storeListComesBackWithItsTag
        // checks.
        Files.write(new File(dir, "theme_list_page.json").toPath(),
                "{\"total\":1,\"list\":[{\"id\":1,\"name\":\"Night\"}]}".getBytes("UTF-8"));
        server = new ApiStandIn(0, dir);
        ApiClient.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
        LoginState.getInstance().setLoggedIn(false);
    }

    /**
     * Waits up to 500 rounds of 10 ms, idling the main looper each time so that a callback posted
     * there can run; if nothing arrives, replies.get(before) throws IndexOutOfBoundsException.
     */
    private Object[] send(ApiMethod method, JSONObject body) throws Exception {
        ApiClient client = new ApiClient();
        client.setListener((code, msg, data, tag) -> replies.add(new Object[] {code, msg, data, tag}));
        int before = replies.size();
        client.request(method, body, "tag", false);
        for (int i = 0; i < 500 && replies.size() == before; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return replies.get(before);
    }

    @Test
    public void storeListComesBackWithItsTag() throws Exception {
        Object[] reply = send(ApiMethod.METHOD_THEME_LIST, new JSONObject().put("keyword", ""));
        assertEquals(0, reply[0]);
        JSONObject data = (JSONObject) reply[2];
        assertEquals("Night", data.getJSONArray("list").getJSONObject(0).getString("name"));
        // The tag comes back as a TaggedValue that pairs the method with the string passed to
        // request.
        TaggedValue tag = (TaggedValue) reply[3];
        assertEquals(ApiMethod.METHOD_THEME_LIST, tag.method);
        assertEquals("tag", tag.value);
    }

    @Test
    public void signInGivesAPlainAccount() throws Exception {
        Object[] login = send(ApiMethod.METHOD_LOGIN, new JSONObject().put("account", "driver"));
        // The test passes the login reply's data to LoginState itself; a nick of driver and no VIP
        // show how the account was built from it.
        LoginState.getInstance().signIn((JSONObject) login[2]);
        assertTrue(LoginState.isLoggedIn());
        assertEquals("driver", LoginState.getInstance().getUser().nick);
        assertFalse(LoginState.getInstance().getUser().isVip());
    }

    @Test
    public void unknownPathAndDeadServerAreErrors() throws Exception {
        // METHOD_WEATHER gets code 1 from the running server; after stop, METHOD_CONFIG cannot
        // reach it and gets -1.
        assertEquals(1, send(ApiMethod.METHOD_WEATHER, new JSONObject())[0]);
        server.stop();
        assertEquals(-1, send(ApiMethod.METHOD_CONFIG, new JSONObject())[0]);
    }
}
