/*
 * Calls the login and user-info controllers directly against the backend, checking in turn that a
 * valid login stores a token that can fetch the seeded user, that a wrong password fails without
 * storing a token, and that an unknown token makes the user-info call fail and post one
 * LogoutEvent.
 */
package com.telnovan.carrier;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.event.LogoutEvent;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.utils.SharedPreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The login round trip through the controllers, as the screens call them.
 */
public class LoginRoundTripTest extends AppTestCase {
    /**
     * JUnit makes a new test instance for each test, so the list holds only the events of the
     * current test.
     */
    private final List<LogoutEvent> mLogouts = new ArrayList<>();

    /**
     * Without a threadMode, EventBus delivers the event on the thread that posts it.
     */
    @Subscribe
    public void onLogoutEvent(LogoutEvent event) {
        mLogouts.add(event);
    }

    @Test
    public void accountLoginSavesTheTokenThatServesTheUser() {
        logIn();
        assertFalse(LoginController.getInstance().getToken().isEmpty());
        // blockingFirst waits for the first emission, so the assertions see the server's answer.
        ControllerMessage<UserInfo> user = UserInfoController.getInstance().getUserInfo().blockingFirst();
        assertTrue(user.isSuccess());
        // PHONE is the phone number of the seeded user that logIn signs in as.
        assertEquals(PHONE, user.getObject().phoneNumber);
    }

    @Test
    public void aWrongPasswordComesBackAsAFailedMessage() {
        // A rejected login is reported as a failed message with a non-empty text rather than as an
        // error, and no token gets stored.
        ControllerMessage message = LoginController.getInstance().accountLogin(USER, "wrong").blockingFirst();
        assertFalse(message.isSuccess());
        assertFalse(message.getMessage().isEmpty());
        assertTrue(LoginController.getInstance().getToken().isEmpty());
    }

    @Test
    public void anUnknownTokenPostsLogout() {
        // Puts an unknown token straight into the preferences file under sp_token, with no login
        // first.
        SharedPreferencesUtils.setParam(org.robolectric.RuntimeEnvironment.getApplication(), "sp_token", "unknown");
        // Registration comes after setUpApp has replaced the default bus, so only events posted in
        // this test are counted.
        EventBus.getDefault().register(this);
        assertFalse(UserInfoController.getInstance().getUserInfo().blockingFirst().isSuccess());
        // Exactly one logout must be posted for the one failed call.
        assertEquals(1, mLogouts.size());
    }
}
