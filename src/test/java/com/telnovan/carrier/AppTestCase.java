package com.telnovan.carrier;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telnovan.carrier.controller.AppController;
import com.telnovan.carrier.controller.LoginController;
import com.telnovan.carrier.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against one backend stand-in (stubs/backend), reset before each
 * test; the app finds it through the system property carrier.api.base.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppTestCase.AnimationClock.class)
public abstract class AppTestCase {
    /**
     * The seeded carrier that each reset brings back; PHONE is this carrier's phone number.
     */
    public static final String USER = "carrier01";
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "carrier123";

    /**
     * Static: the first test in a sandbox starts it, and later tests reuse it.
     */
    protected static Backend backend;
    /** The screens a test built; closed after it, so that their timers stop with it. */
    private static final List<ActivityController<? extends Activity>> sScreens = new ArrayList<>();

    @Before
    public void setUpApp() throws Exception {
        if (backend == null) {
            backend = Backend.start();
        }
        // A test class of another graphics mode has a sandbox and a backend of its own.
        System.setProperty("carrier.api.base", backend.url());
        // Reset brings back the seeded accounts and forgets tokens, sign-ups, changed passwords
        // and logged codes, so no test sees another's.
        backend.reset();
        // Screens of earlier tests stay registered on the default bus; each test gets a new one.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        // defaultInstance is private; once it is null, the next EventBus.getDefault() builds a new
        // bus.
        bus.setAccessible(true);
        bus.set(null, null);
        // The platform creates the manifest's providers as the app starts, Robolectric only when
        // one is first asked for: Picasso's gives Picasso.get() its context.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.telnovan.carrier.com.squareup.picasso").close();
        // Static flags outlive the screens of earlier tests; both start false again, as in a newly
        // started app.
        AppController.IS_MAIN_ACTIVITY_RUNNING = false;
        AppController.IS_LOGIN_ACTIVITY_RUNNING = false;
        // Otherwise an answer left by an earlier test would be read by the next screen that
        // resumes.
        WXEntryActivity.resp = null;
    }

    @After
    public void closeScreens() {
        for (ActivityController<? extends Activity> screen : sScreens) {
            // Screens a test already destroyed are skipped, so that none is destroyed twice.
            if (!screen.get().isDestroyed()) {
                // Pause, stop, destroy: the lifecycle order, so each screen's own teardown runs.
                screen.pause().stop().destroy();
            }
        }
        // Cleared, so that recreate in the next test cannot find this test's screens.
        sScreens.clear();
    }

    /**
     * The animation clock moves on 16 ms at each reading: the main looper's clock stands still while
     * it runs, and a scroll that polls it (the pull-to-refresh header) would otherwise never end.
     */
    @Implements(android.view.animation.AnimationUtils.class)
    public static class AnimationClock {
        /**
         * Never reset, so the clock only moves forward, across tests too.
         */
        private static long sFrames;

        @Implementation
        protected static long currentAnimationTimeMillis() {
            // Example: with uptime at 1000, the first reading gives 1016 and the second 1032,
            // although uptime has not moved.
            return android.os.SystemClock.uptimeMillis() + 16 * ++sFrames;
        }
    }

    /**
     * Runs the main looper until the condition holds; answers come from network threads. The
     * looper's clock moves on with the waiting, so delayed posts (Picasso's, the refresh frame's) run.
     */
    public static void waitFor(BooleanSupplier condition) {
        // A 15 s wall-clock limit; each round moves the looper's clock 10 ms and sleeps 10 ms for
        // the network threads.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The looper runs before the check, so answers already posted are handled before the
            // condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a condition met in the last round still passes.
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Rethrown unchecked, as waitFor declares no exceptions.
                throw new RuntimeException(e);
            }
        }
    }

    /** Runs the main looper for a second, time enough for any answer on its way to arrive. */
    public static void waitAWhile() {
        // Wall time: the condition holds a second later, while each round still moves the looper's
        // clock.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() >= end);
    }

    /** The threads of Picasso instances, the shared one made first: one dispatcher each. */
    public static long picassoThreads() {
        // Builds the shared instance if there is none, so its dispatcher is counted.
        Picasso.get();
        // Counts by name across the whole JVM, so dispatchers of Picasso instances made earlier
        // and still running count too.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().equals("Picasso-Dispatcher")).count();
    }

    /** Logs the seeded carrier in as the account login screen does. */
    public static void logIn() {
        // blockingFirst waits on this thread for the answer; a failed login fails the test here.
        assertTrue(LoginController.getInstance().accountLogin(USER, PASSWORD).blockingFirst().isSuccess());
    }

    /** The app's start: the launcher activity, then the screen it goes on to. */
    public static Activity startApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.telnovan.carrier");
        // The launcher activity is only a step; the test gets the screen it starts, chosen by the
        // saved token.
        return next(show(launch));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Only explicit intents work here: an intent without a component fails.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that `from` starts next, created and shown. */
    public static Activity next(Activity from) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so each started screen is
        // returned once; the array carries it out of the lambda.
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return show(started[0]);
    }

    private static Activity show(Intent intent) {
        // setup runs create, start, resume and visible, so the screen is laid out and shown.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(classOf(intent), intent).setup();
        // Kept, so that closeScreens tears it down and recreate can find it.
        sScreens.add(screen);
        return screen.get();
    }

    /** The screen as the system makes it anew after a rotation: its state saved, then restored. */
    public static Activity recreate(Activity activity) {
        for (ActivityController<? extends Activity> screen : sScreens) {
            if (screen.get() == activity) {
                // recreate saves the state and builds a new instance; the activity returned is not
                // the one passed in.
                return screen.recreate().get();
            }
        }
        // Only screens built through show have a controller to recreate.
        throw new AssertionError("not a shown screen");
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A view without a click listener returns false and fails the test.
        assertTrue(view.performClick());
        // Runs what the click posted; answers from the network still need waitFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String lastToast() {
        // The latest toast of the whole test: an earlier toast with the same text matches too.
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * WeChat's part: its answer to an auth request reaches WXEntryActivity through the SDK's own
     * channel (MMessageActV2 adds the checksum that handleIntent checks), then the screen that
     * asked resumes.
     */
    public static void weChatAnswers(Activity asking, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_jj_login_state";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = asking.getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        Application app = RuntimeEnvironment.getApplication();
        // False means no intent went out, and the entry activity would never start.
        assertTrue(MMessageActV2.send(app, args));
        // Building it from the sent intent runs onCreate, which hands the answer to the SDK and
        // finishes.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get().isFinishing());
        // handleIntent has already called onResp, so the code is in resp now.
        assertEquals(code, ((SendAuth.Resp) WXEntryActivity.resp).code);
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Pausing and then resuming, as coming back from WeChat does, is when the asking screen
        // reads the answer.
        instrumentation.callActivityOnPause(asking);
        instrumentation.callActivityOnResume(asking);
    }
}
