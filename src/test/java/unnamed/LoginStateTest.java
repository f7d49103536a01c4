/*
 * Checks LoginState's gates and sign-in flow while this object is registered on the default
 * EventBus to collect the LoginState tips and EventType account events it posts. runAction refuses
 * when signed out and posts LOGIN_TIPS. requestEmbed refuses an account with vip_type 1 and posts
 * VIP_TIPS. signIn from a JSON reply notifies listeners, sets UserSession.userId and stores the
 * login flag and user JSON in SettingStore. setLoggedIn(false) resets these and posts LOGOUT.
 * tearDown always signs out, so the singleton starts each test signed out.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {
    public final List<LoginState> tips = new ArrayList<>();

    @Subscribe
    public void onTip(LoginState tip) {
        tips.add(tip);
    }

    public final List<EventType> accountEvents = new ArrayList<>();

    @Subscribe
    public void onAccount(EventType event) {
        accountEvents.add(event);
    }

    @Before
    public void setUp() {
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        LoginState.getInstance().setLoggedIn(false);
    }

    @Test
    public void gatesStayClosedWithoutLoginAndVipFeaturesWithoutVip() throws Exception {
        boolean[] ran = new boolean[1];
        LoginState.runAction(() -> ran[0] = true, true);
        assertFalse(ran[0]);
        // The tip is read right after runAction returns, so it is posted before the call ends.
        assertEquals(LoginState.LOGIN_TIPS, tips.get(0));

        // A plain account, as the stand-in server's sign-in gives.
        LoginState.getInstance().signIn(new JSONObject(
                "{\"token\":\"t\",\"user\":{\"id\":\"1\",\"nick\":\"n\",\"vip_type\":1}}"));
        LoginState.runAction(() -> ran[0] = true, true);
        assertTrue(ran[0]);
        ran[0] = false;
        // The same signed-in account is turned away here, so this gate checks more than login.
        LoginState.requestEmbed(() -> ran[0] = true, true);
        assertFalse(ran[0]);
        assertEquals(LoginState.VIP_TIPS, tips.get(1));
    }

    @Test
    public void listenersFollowSignInAndOut() throws Exception {
        String[] nick = new String[1];
        int[] tier = new int[1];
        // The listener receives id, vip tier, nick, expiry and avatar, and keeps only nick and
        // tier.
        UserInfoListener listener = (id, vip, n, expire, avatar) -> {
            nick[0] = n;
            tier[0] = vip;
        };
        LoginState.getInstance().addListener(listener);
        LoginState.getInstance().signIn(new JSONObject(
                "{\"token\":\"t\",\"user\":{\"id\":\"7\",\"nick\":\"driver\",\"vip_type\":3}}"));
        assertEquals("driver", nick[0]);
        assertEquals(3, tier[0]);
        assertEquals("7", UserSession.userId);
        // Kept for the next start.
        assertEquals(1, SettingStore.getIntItem(SettingStore.loginStatu));
        assertEquals("driver", new JSONObject(SettingStore.getStringItem(SettingStore.userJson)).getString("nick"));
        // Signing out resets the listener to an empty nick and tier 0 and stores 0 as the login
        // flag.
        LoginState.getInstance().setLoggedIn(false);
        assertEquals(0, SettingStore.getIntItem(SettingStore.loginStatu));
        // LOGIN from signIn and LOGOUT from setLoggedIn(false), in that order.
        assertEquals(java.util.Arrays.asList(EventType.LOGIN, EventType.LOGOUT), accountEvents);
        assertEquals("", nick[0]);
        assertEquals(0, tier[0]);
        assertFalse(LoginState.isLoggedIn());
        // Removed so that sign-ins in later tests on the same singleton do not reach this
        // listener.
        LoginState.getInstance().removeListener(listener);
    }
}
