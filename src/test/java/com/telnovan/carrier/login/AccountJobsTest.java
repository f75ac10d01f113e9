/*
 * Drives the account flows end to end: resetting a forgotten password by SMS code, changing it
 * from settings, logging out, and reacting to a token the backend has dropped. Each test starts
 * the app through the inherited helpers. It types into views by id and clicks, then waits on a
 * condition, because the screens react to backend answers after the click returns. Results are
 * read from toasts, from the screens started next and from LoginController's saved token.
 * openSettings, changePassWord and assertLoggedOut are shared steps, and accountLogin and token
 * come from LoginJobsTest.
 */
package com.telnovan.carrier.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.login.LoginActivity;
import com.telnovan.carrier.activity.personal_info.EditPassWordActivity;
import com.telnovan.carrier.activity.personal_info.ForgetPassWordActivity;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.controller.UserInfoController;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Set;

import static com.telnovan.carrier.login.LoginJobsTest.accountLogin;
import static com.telnovan.carrier.login.LoginJobsTest.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgotten and changed password, log out and an expired token, from the app's start.
 */
public class AccountJobsTest extends AppTestCase {

    @Test
    public void aForgottenPasswordIsResetByAnSmsCodeAndTheOldOneStopsWorking() {
        Activity login = startApp();
        click(login, R.id.goto_account_login);
        Activity account = next(login);
        click(account, R.id.forget_pass_word);
        Activity forget = next(account);
        assertTrue(forget instanceof ForgetPassWordActivity);
        type(forget, R.id.phone_number, PHONE);
        click(forget, R.id.get_verify_code);
        // The reset code is stored under the purpose "forget", not "login". It exists only once
        // the backend has handled the request, hence the wait before reading it.
        waitFor(() -> backend.lastSmsCode(PHONE, "forget") != null);
        type(forget, R.id.verify_code, backend.lastSmsCode(PHONE, "forget"));
        type(forget, R.id.pass_word, "newpass1");
        click(forget, R.id.sure);
        // The reset screen finishing is the sign that the backend accepted the new password, so
        // the toast is read only after it.
        waitFor(forget::isFinishing);
        assertEquals("重置密码成功", lastToast());

        // The account login screen is still open under the finished reset screen and is reused.
        // The old password must now be refused before the new one reaches MainActivity.
        type(account, R.id.user_name, PHONE);
        type(account, R.id.password, PASSWORD);
        click(account, R.id.verify_code_login);
        // The refusal must arrive before the password is retyped, so the second attempt cannot
        // overlap the first.
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        type(account, R.id.password, "newpass1");
        click(account, R.id.verify_code_login);
        assertTrue(next(account) instanceof MainActivity);
    }

    @Test
    public void aCodeServesOnlyThePurposeItWasSentForAndOnlyOnce() {
        LoginController controller = LoginController.getInstance();
        // blockingFirst blocks the test thread until the first answer arrives, so no waitFor is
        // needed in this test.
        assertTrue(controller.sendPhoneVerifyCode(PHONE).blockingFirst().isSuccess());
        assertTrue(controller.sendResetPassWordPhoneVerifyCode(PHONE).blockingFirst().isSuccess());
        // Both codes are read after both sends, and each lookup is keyed by its own purpose, so
        // neither code overwrites the other.
        String login = backend.lastSmsCode(PHONE, "login");
        String forget = backend.lastSmsCode(PHONE, "forget");
        assertFalse(controller.resetPassWord(PHONE, login, "newpass1").blockingFirst().isSuccess());
        assertFalse(controller.phoneLogin(PHONE, forget).blockingFirst().isSuccess());
        // The login code works once, and the same code is refused on the next line: a used code is
        // spent.
        assertTrue(controller.phoneLogin(PHONE, login).blockingFirst().isSuccess());
        assertFalse(controller.phoneLogin(PHONE, login).blockingFirst().isSuccess());
    }

    /** Logged in, the main screen, mine, settings. */
    private static Activity[] openSettings() {
        // Logging in before startApp makes the app open on the main screen instead of the login
        // screen.
        logIn();
        Activity main = startApp();
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_setting);
        // Index 0 is the main screen and index 1 is the settings screen that the second click
        // opened.
        return new Activity[]{main, next(main)};
    }

    private static void changePassWord(Activity edit, String old, String password) {
        // The confirmation always matches the new password, so the old password is the only thing
        // that can make a change fail.
        type(edit, R.id.old_pass_word, old);
        type(edit, R.id.new_pass_word, password);
        type(edit, R.id.new_pass_word_confirm, password);
        click(edit, R.id.sure);
    }

    @Test
    public void theLoginPasswordChangesOnlyWithTheOldOne() {
        Activity setting = openSettings()[1];
        click(setting, R.id.click_area_change_password);
        Activity edit = next(setting);
        assertTrue(edit instanceof EditPassWordActivity);
        changePassWord(edit, "wrong", "newpass1");
        // A wrong old password leaves the edit screen open, so the next attempt reuses the same
        // screen.
        waitFor(() -> "原密码错误".equals(lastToast()));
        changePassWord(edit, PASSWORD, "newpass1");
        waitFor(edit::isFinishing);
        assertEquals("修改密码成功", lastToast());
        // The result is checked through the controller, not the UI: only the new password logs in
        // from now on.
        assertFalse(accountLogin(USER, PASSWORD));
        assertTrue(accountLogin(USER, "newpass1"));
    }

    /** Every screen given is closed and just one login screen is opened, on a cleared task. */
    private static void assertLoggedOut(Activity... screens) {
        for (Activity screen : screens) {
            // Each screen passed in must be closing, including screens opened on top of each
            // other.
            assertTrue(screen.isFinishing());
        }
        // Robolectric's record of started activities is read through the first screen. The first
        // read takes the login intent off that record.
        Intent started = shadowOf(screens[0]).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // This only tests the CLEAR_TASK bit, so other flags such as NEW_TASK may be set as well.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A second entry, such as a second login screen from a repeated log-out, would make this
        // read non-null.
        assertNull(shadowOf(screens[0]).getNextStartedActivity());
    }

    @Test
    public void logOutRemovesTheAliasClearsTheTokenAndShowsOnlyTheLoginScreen() {
        Activity[] screens = openSettings();
        String alias = String.valueOf(UserInfoController.getInstance().getUserId());
        // The push service's private alias set is read by reflection. The same Set object is
        // checked after the click, so log-out has to remove the alias from this set in place.
        Set<String> aliases = ReflectionHelpers.getField(PushServiceFactory.getCloudPushService(), "mAliases");
        assertTrue(aliases.contains(alias));
        click(screens[1], R.id.logout);
        assertFalse(aliases.contains(alias));
        // A logged-out token is an empty string; a null token would throw here instead.
        assertTrue(token().isEmpty());
        assertLoggedOut(screens);
    }

    @Test
    public void aTokenTheBackendNoLongerKnowsLogsOutFromAnyScreen() {
        Activity[] screens = openSettings();
        click(screens[1], R.id.click_area_change_password);
        Activity edit = next(screens[1]);
        // After the reset the backend no longer knows the saved token, so every request that
        // follows is refused.
        backend.reset();
        // the front page loads again at the same time: its requests fail together with this one
        click(screens[0], R.id.click_area_home);
        changePassWord(edit, PASSWORD, "newpass1");
        // Both refused requests have been handled once the edit screen is closing and the front
        // page shows its no-order label.
        waitFor(() -> edit.isFinishing() && screens[0].findViewById(R.id.lbl_no_order).getVisibility() == View.VISIBLE);
        // A further second, for example now plus 1000 ms, gives a late second log-out time to
        // start another login screen, which the final null check in assertLoggedOut would then
        // catch.
        long answered = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > answered);
        assertTrue(token().isEmpty());
        // The edit screen opened after openSettings must close too, and one login screen is
        // started although two requests failed.
        assertLoggedOut(screens[0], screens[1], edit);
    }
}
