/*
 * Checks that ReletiveLayout.runOnUiThread runs its action only for a paid account. It tries three
 * states in turn: logged out, a tier 1 account, and a tier 2 account. The two refused states are
 * told apart by the text of the latest toast.
 */
package android.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoginState;

/** The member-only gate: no login and a plain account get a notice; a paid tier runs the action. */
@RunWith(RobolectricTestRunner.class)
public class ReletiveLayoutTest {
    @After
    public void tearDown() {
        // Logs out after the test, so the account set in it does not reach later tests.
        LoginState.getInstance().setLoggedIn(false);
    }

    @Test
    public void runsOnlyForPaidMembers() throws Exception {
        ReletiveLayout layout = new ReletiveLayout(RuntimeEnvironment.getApplication());
        boolean[] ran = new boolean[1];
        // While logged out the action must not run and only the login notice is shown.
        layout.runOnUiThread(() -> ran[0] = true);
        assertFalse(ran[0]);
        assertEquals("未登录账号", ShadowToast.getTextOfLatestToast());

        // A signed-in account with vip_type 1 is still refused, with the member-only notice.
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"1\",\"vip_type\":1}}"));
        layout.runOnUiThread(() -> ran[0] = true);
        assertFalse(ran[0]);
        assertEquals("会员专属功能，请获得会员后使用", ShadowToast.getTextOfLatestToast());

        // Only a test may make the account paid.
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"1\",\"vip_type\":2}}"));
        layout.runOnUiThread(() -> ran[0] = true);
        // With vip_type 2 the same call runs the action.
        assertTrue(ran[0]);
    }
}
