/*
 * Runs one avatar upload end to end against an ApiStandIn server that serves a reply file from a
 * temporary folder. It checks that the ApiClient listener receives code 0, the parsed reply JSON
 * and the same TaggedValue that was passed in. The server's address goes into the static
 * ApiClient.baseUrl before the client and task are built. The server is stopped after the test.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import example.app.api.ApiStandIn;

import okhttp3.MediaType;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** The avatar upload: a multipart form to the API root, the reply to the client's listener. */
@RunWith(RobolectricTestRunner.class)
public class AvatarUploadTaskTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private ApiStandIn server;

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void uploadReachesTheStandInAndComesBackTagged() throws Exception {
        File dir = folder.newFolder("replies");
        // The reply file is named after the upload method, and the server returns its JSON as the
        // reply data.
        Files.write(new File(dir, "upload_avatar.json").toPath(), "{\"avatar\":\"a.png\"}".getBytes("UTF-8"));
        server = new ApiStandIn(0, dir);
        // baseUrl is static, so it must be set before the upload runs, and it stays set for any
        // later test in the same process.
        ApiClient.baseUrl = server.baseUrl();
        File avatar = folder.newFile("me.png");
        Files.write(avatar.toPath(), new byte[] {1, 2, 3});

        List<Object[]> replies = new ArrayList<>();
        ApiClient client = new ApiClient();
        client.setListener((code, msg, data, tag) -> replies.add(new Object[] {code, data, tag}));
        TaggedValue tag = new TaggedValue(ApiMethod.METHOD_UPLOAD_AVATAR, null, true);
        new AvatarUploadTask(client, new JSONObject(), avatar, MediaType.get("image/*"), tag).run();
        // The reply arrives asynchronously, so this polls up to 500 rounds of 10 ms (about five
        // seconds). Each round idles the Robolectric main looper so that a reply posted to the
        // main thread is delivered.
        for (int i = 0; i < 500 && replies.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Each recorded entry is {code, data, tag}: index 0 is the code, 1 the reply JSON and 2
        // the tag.
        assertEquals(0, replies.get(0)[0]);
        assertEquals("a.png", ((JSONObject) replies.get(0)[1]).getString("avatar"));
        assertEquals(tag, replies.get(0)[2]);
    }
}
