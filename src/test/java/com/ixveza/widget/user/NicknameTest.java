/*
 * Checks that the nickname view shows the signed-in user's nick while it is attached, and that it
 * keeps its last text once it is taken off screen, even when the login state changes afterwards.
 */
package com.ixveza.widget.user;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginState;

/** The nickname view follows the account while it is on screen. */
@RunWith(RobolectricTestRunner.class)
public class NicknameTest {
    @After
    public void tearDown() {
        // Signs out after each test so the login singleton carries no user into the next one.
        LoginState.getInstance().setLoggedIn(false);
    }

    @Test
    public void showsTheSignedInNickAndStopsFollowingWhenDetached() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Nickname nickname = new Nickname(activity);
        activity.setContentView(nickname);
        LoginState.getInstance().signIn(new JSONObject("{\"token\":\"t\",\"user\":{\"id\":\"3\",\"nick\":\"driver\"}}"));
        assertEquals("driver", nickname.getText().toString());

        // Replacing the content view detaches the nickname view, so the sign-out below must leave
        // its text at "driver".
        activity.setContentView(new android.widget.FrameLayout(activity));
        LoginState.getInstance().setLoggedIn(false);
        assertEquals("driver", nickname.getText().toString());
    }
}
