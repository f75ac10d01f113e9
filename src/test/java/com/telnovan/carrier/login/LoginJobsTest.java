/*
 * Covers each way into the app from a start with no saved token: sending an SMS code and its
 * countdown, phone login, the password screen for a new phone, account login, sign-up, and WeChat
 * login with its phone binding. Tests drive the real screens and read the backend's log and SMS
 * codes to learn what was sent. LoginController's token shows whether a login stuck. NEW_PHONE has
 * no carrier yet, while PHONE and USER are the seeded carrier. token and accountLogin are also
 * imported by AccountJobsTest.
 */
package com.telnovan.carrier.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.login.AccountLoginActivity;
import com.telnovan.carrier.activity.login.BindPassWordActivity;
import com.telnovan.carrier.activity.login.LoginActivity;
import com.telnovan.carrier.activity.login.RegisterActivity;
import com.telnovan.carrier.activity.login.WeChatLoginBindPhoneNumberActivity;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.controller.UserInfoController;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * SMS code, phone, account, sign-up and WeChat login, from the app's start (the login
 * screen, as no token is saved).
 */
public class LoginJobsTest extends AppTestCase {
    /**
     * Must stay different from PHONE: logging in with it creates a new carrier, which leads to the
     * password screen.
     */
    static final String NEW_PHONE = "13900000002";

    /** Taps the screen's get-code button; the code the stand-in sent to the phone. */
    static String sendCode(Activity screen, String phone) {
        // The log size is taken before the tap, so the wait ends only on a new entry. For example,
        // size 0 waits until there is 1. The lookup always uses the "login" purpose.
        int sent = backend.log().size();
        click(screen, R.id.get_verify_code);
        waitFor(() -> backend.log().size() > sent);
        return backend.lastSmsCode(phone, "login");
    }

    static String token() {
        // Empty while logged out; the tests use isEmpty as the logged-in check.
        return LoginController.getInstance().getToken();
    }

    static boolean accountLogin(String user, String password) {
        // Calls the controller directly and blocks on its first answer, so it checks a password
        // without any screen.
        return LoginController.getInstance().accountLogin(user, password).blockingFirst().isSuccess();
    }

    /** WeChat answers the login request; the screen the login screen then goes on to. */
    static Activity afterWeChatAnswers(Activity login, String code) {
        weChatAnswers(login, code);
        // The screen read here is whichever one the login screen starts after the WeChat answer,
        // such as the bind screen or MainActivity.
        return next(login);
    }

    @Test
    public void anSmsCodeIsSentOnceAndTheButtonCountsDown() {
        Activity login = startApp();
        click(login, R.id.get_verify_code);
        // An empty phone is refused before any request, so the toast is there at once, without
        // waiting.
        assertEquals("电话不能为空", lastToast());
        type(login, R.id.user_name, NEW_PHONE);
        sendCode(login, NEW_PHONE);
        // The button shows the countdown at 59 seconds once sending succeeds.
        waitFor(() -> text(login, R.id.get_verify_code).equals(login.getString(R.string.verify_code_with_brackets, 59)));
        click(login, R.id.get_verify_code);
        // A tap during the countdown sends nothing, so the log still holds exactly the one code.
        assertEquals(1, backend.log().size());
    }

    @Test
    public void aPhoneLoginRefusesAWrongCodeAndOpensTheMainScreenForACarrierWithAPassword() {
        Activity login = startApp();
        type(login, R.id.user_name, PHONE);
        String code = sendCode(login, PHONE);
        // Appending "0" gives a code one digit longer than the one sent, so it can never match.
        type(login, R.id.verify_code, code + "0");
        click(login, R.id.verify_code_login);
        waitFor(() -> "验证码错误".equals(lastToast()));
        type(login, R.id.verify_code, code);
        click(login, R.id.verify_code_login);
        // The seeded carrier already has a password, so a correct code goes straight to the main
        // screen.
        assertTrue(next(login) instanceof MainActivity);
    }

    /** A phone login with a phone the stand-in does not know: the password screen. */
    private static Activity newCarrierAtThePasswordScreen() {
        Activity login = startApp();
        type(login, R.id.user_name, NEW_PHONE);
        type(login, R.id.verify_code, sendCode(login, NEW_PHONE));
        click(login, R.id.verify_code_login);
        Activity bind = next(login);
        assertTrue(bind instanceof BindPassWordActivity);
        // The token is saved before a password is set, so leaving this screen must be what clears
        // it.
        assertFalse(token().isEmpty());
        return bind;
    }

    @Test
    public void aNewPhoneBecomesACarrierWhoSetsAPasswordBeforeTheMainScreen() {
        Activity bind = newCarrierAtThePasswordScreen();
        // Both fields get the same password, so the only step under test is saving it.
        type(bind, R.id.user_name, "secret1");
        type(bind, R.id.pass_word, "secret1");
        click(bind, R.id.verify_code_login);
        assertTrue(next(bind) instanceof MainActivity);
        // Destroying the password screen after the main screen opened must keep the token, unlike
        // leaving it unbound.
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(bind);
        assertFalse(token().isEmpty());
        assertTrue(accountLogin(NEW_PHONE, "secret1"));
    }

    @Test
    public void aPasswordScreenRecreatedByARotationKeepsTheLogin() {
        // recreate builds a new instance as a configuration change would, and the new screen must
        // still hold the login.
        Activity bind = recreate(newCarrierAtThePasswordScreen());
        assertFalse(token().isEmpty());
        type(bind, R.id.user_name, "secret1");
        type(bind, R.id.pass_word, "secret1");
        click(bind, R.id.verify_code_login);
        assertTrue(next(bind) instanceof MainActivity);
    }

    @Test
    public void leavingThePasswordScreenUnboundClearsTheToken() {
        Activity bind = newCarrierAtThePasswordScreen();
        // Back without a password returns to the login screen. The token is checked only after the
        // destroy, which is where it must be cleared.
        bind.onBackPressed();
        assertTrue(next(bind) instanceof LoginActivity);
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(bind);
        assertTrue(token().isEmpty());
    }

    @Test
    public void anAccountLoginRefusesAWrongPasswordAndSavesTheUserOnSuccess() {
        Activity login = startApp();
        click(login, R.id.goto_account_login);
        Activity account = next(login);
        assertTrue(account instanceof AccountLoginActivity);
        type(account, R.id.user_name, USER);
        type(account, R.id.password, "wrong");
        click(account, R.id.verify_code_login);
        waitFor(() -> "用户名或密码错误".equals(lastToast()));
        // A refused password saves no token.
        assertTrue(token().isEmpty());
        type(account, R.id.password, PASSWORD);
        click(account, R.id.verify_code_login);
        assertTrue(next(account) instanceof MainActivity);
        assertFalse(token().isEmpty());
        // The saved user holds the seeded phone, so USER and PHONE belong to one carrier.
        assertEquals(PHONE, UserInfoController.getInstance().getUserInfoFromSp().phoneNumber);
    }

    @Test
    public void aSignUpCountsDownItsCodeThenLogsInWithIt() {
        Activity login = startApp();
        click(login, R.id.goto_register);
        Activity register = next(login);
        assertTrue(register instanceof RegisterActivity);
        type(register, R.id.user_name, "carrier02");
        type(register, R.id.password, "secret2");
        type(register, R.id.phone, NEW_PHONE);
        type(register, R.id.verify_code, sendCode(register, NEW_PHONE));
        waitFor(() -> text(register, R.id.get_verify_code).equals(register.getString(R.string.verify_code_with_brackets, 59)));
        // Advancing the main looper's clock by 60 seconds runs the countdown out, and the button
        // text returns to its get-code string.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(register.getString(R.string.get_verify_code), text(register, R.id.get_verify_code));
        // The code typed before the countdown ended is still accepted.
        click(register, R.id.register);
        assertTrue(next(register) instanceof MainActivity);
        // The new account logs in by its name and password, not only by phone.
        assertTrue(accountLogin("carrier02", "secret2"));
    }

    @Test
    public void aSignUpRefusesAWrongCodeATakenNameAndATakenPhone() {
        LoginController controller = LoginController.getInstance();
        // Codes go to both phones, so each call below fails on only the one thing it tests.
        assertTrue(controller.sendPhoneVerifyCode(NEW_PHONE).blockingFirst().isSuccess());
        assertTrue(controller.sendPhoneVerifyCode(PHONE).blockingFirst().isSuccess());
        String code = backend.lastSmsCode(NEW_PHONE, "login");
        // The code plus "0" cannot match, so only the code is wrong here.
        assertEquals("验证码错误", controller.register("carrier02", "secret2", NEW_PHONE, code + "0").blockingFirst().getMessage());
        // The code is valid, but USER already exists.
        assertEquals("用户名已存在", controller.register(USER, "secret2", NEW_PHONE, code).blockingFirst().getMessage());
        // A new name with a valid code for PHONE fails only because the phone is already
        // registered.
        assertEquals("该手机号已注册", controller.register("carrier02", "secret2", PHONE, backend.lastSmsCode(PHONE, "login")).blockingFirst().getMessage());
    }

    @Test
    public void weChatLoginWithoutTheAppSaysSoAndItsAnswerLogsANewUserIn() {
        Activity login = startApp();
        click(login, R.id.we_chat_login);
        // The toast appears because the test device has no WeChat app. weChatAnswers then delivers
        // an answer anyway.
        assertEquals("您手机尚未安装微信，请安装后再登录", lastToast());
        // An unknown WeChat code leads to the phone binding screen, with a token already saved.
        assertTrue(afterWeChatAnswers(login, "wx-code-1") instanceof WeChatLoginBindPhoneNumberActivity);
        assertFalse(token().isEmpty());
    }

    @Test
    public void aWeChatUserWhoBindsTheSeededPhoneIsThatCarrierFromThenOn() {
        Activity bind = afterWeChatAnswers(startApp(), "wx-code-2");
        type(bind, R.id.phone_number, PHONE);
        String code = sendCode(bind, PHONE);
        // A code one digit too long is refused on the bind screen, the same as on the login
        // screen.
        type(bind, R.id.verify_code, code + "0");
        click(bind, R.id.verify_code_login);
        waitFor(() -> "验证码错误".equals(lastToast()));
        type(bind, R.id.verify_code, code);
        click(bind, R.id.verify_code_login);
        assertTrue(next(bind) instanceof MainActivity);
        assertEquals(PHONE, UserInfoController.getInstance().getUserInfoFromSp().phoneNumber);

        // After the token is cleared, the same WeChat code goes straight to the main screen, so
        // the binding is kept by the backend.
        LoginController.getInstance().clearToken();
        assertTrue(afterWeChatAnswers(startApp(), "wx-code-2") instanceof MainActivity);
    }

    @Test
    public void leavingTheBindScreenWhileItsBindIsSentDropsTheAnswer() {
        Activity bind = afterWeChatAnswers(startApp(), "wx-code-2");
        type(bind, R.id.phone_number, PHONE);
        type(bind, R.id.verify_code, sendCode(bind, PHONE));
        // The count taken here lets the test show that the dropped answer raises no toast.
        int toasts = ShadowToast.shownToastCount();
        // the backend answers nothing until the screen is gone
        synchronized (backend) {
            // performClick returns true only if a click listener ran, so the bind request really
            // was sent before the screen went away.
            assertTrue(bind.findViewById(R.id.verify_code_login).performClick());
            bind.onBackPressed();
            ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(bind);
        }
        // Leaving the screen starts the login screen once.
        assertEquals(LoginActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        waitAWhile();
        // After the held answer arrives, no other screen is started and no toast is shown.
        assertNull(shadowOf(bind).getNextStartedActivity());
        assertEquals(toasts, ShadowToast.shownToastCount());
        // The unbound WeChat login leaves no token behind.
        assertTrue(token().isEmpty());
    }

    @Test
    public void aWeChatUserWithANewPhoneSetsAPasswordFirstUntilItIsSet() {
        Activity bind = afterWeChatAnswers(startApp(), "wx-code-3");
        type(bind, R.id.phone_number, NEW_PHONE);
        type(bind, R.id.verify_code, sendCode(bind, NEW_PHONE));
        click(bind, R.id.verify_code_login);
        Activity password = next(bind);
        assertTrue(password instanceof BindPassWordActivity);
        // Back from the password screen goes to the login screen.
        password.onBackPressed();
        // The same WeChat user lands on the password screen again, because no password was ever
        // set.
        assertTrue(afterWeChatAnswers(next(password), "wx-code-3") instanceof BindPassWordActivity);
    }

    @Test
    public void theAgreementsOpenTheirPagesAndTheServiceLinkDials() {
        Activity login = startApp();
        // The three arrays are read by the same index: link, page title and page URL.
        int[] links = {R.id.server_agreement, R.id.privacy_agreement};
        int[] titles = {R.string.service_agreement, R.string.privacy_agreement};
        String[] urls = {"http://open.files.example/agreement/user_agreement.html",
                "http://open.files.example/agreement/user_privacy_policy.html"};
        for (int i = 0; i < links.length; i++) {
            click(login, links[i]);
            WebActivity web = (WebActivity) next(login);
            assertEquals(login.getString(titles[i]), web.getSupportActionBar().getTitle());
            // The view is cast to WebView to reach its shadow, which records the last URL loaded.
            assertEquals(urls[i], shadowOf((android.webkit.WebView) web.findViewById(R.id.web)).getLastLoadedUrl());
        }
        click(login, R.id.click_area_service_phone);
        // The service link opens the dialer with ACTION_DIAL and does not place a call.
        Intent dial = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:000-00000000", dial.getDataString());
    }
}
