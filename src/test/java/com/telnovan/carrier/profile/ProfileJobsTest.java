/*
 * Exercises the personal-info screens against the seeded backend: the saved user's fields and
 * portrait, editing the nickname, picking and uploading a portrait, the real-person check on its
 * pass, fail and pending paths, and controller calls no screen makes. The test instance registers
 * itself with EventBus and counts real-name success events in mAuthEvents, which the auth tests
 * assert on. A portrait counts as shown once a bitmap 37 pixels wide, the width of the PNG
 * portraitFile writes, has been loaded into the view.
 */
package com.telnovan.carrier.profile;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.security.rp.RPSDK;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.personal_info.EditNickNameActivity;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.event.RealNameAuthSuccessEvent;
import com.telnovan.carrier.controller.AppController;
import com.telnovan.carrier.controller.AreaController;
import com.telnovan.carrier.controller.UserInfoController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Personal info, nickname, portrait, the real-person check and the public calls no screen makes,
 * with the seeded carrier logged in.
 */
public class ProfileJobsTest extends AppTestCase {
    private static final String NAME = "张三";
    private static final String ID_NUMBER = "110101199001011234";

    /**
     * Counts RealNameAuthSuccessEvent deliveries after register(this). JUnit creates a new
     * instance for each test, so it starts at 0 each time.
     */
    private int mAuthEvents;

    @Subscribe
    public void onRealNameAuthSuccessEvent(RealNameAuthSuccessEvent event) {
        mAuthEvents++;
    }

    /** The app's start, Mine, then its personal-info row: {main, personal info}. */
    private static Activity[] openPersonalInfo() {
        Activity main = startApp();
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_personal_info);
        // next(main) is the activity started from main, here the personal-info screen.
        return new Activity[]{main, next(main)};
    }

    /** A 37x23 PNG in the folder the image-picker stand-in lists. */
    private static File portraitFile() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "me.png");
        // The pixels are left at their default value. Only the 37 × 23 size matters, because
        // waitForPortrait recognises the loaded image by its width.
        ImageIO.write(new BufferedImage(37, 23, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Waits until Picasso shows the 37 pixel wide portrait in the view. */
    private static void waitForPortrait(View view) {
        waitFor(() -> {
            // Passes once the view holds a RoundedDrawable whose source bitmap is 37 pixels wide.
            return ((RoundedImageView) view).getDrawable() instanceof RoundedDrawable
                    && ((RoundedDrawable) ((RoundedImageView) view).getDrawable()).getSourceBitmap().getWidth() == 37;
        });
    }

    /** Waits until `count` more loading dialogs than `before` were shown and the last is closed. */
    private static void waitForDialogs(int before, int count) {
        // For example, with before = 3 and count = 2, it waits until 5 dialogs have been shown and
        // the latest one is closed.
        waitFor(() -> ShadowDialog.getShownDialogs().size() == before + count && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void personalInfoShowsTheSavedUser() throws Exception {
        // Real-person passing, the real name and the portrait are all set before the screen opens,
        // so the screen shows them on its first load.
        backend.setRealPersonPassed(PHONE, true);
        logIn();
        assertTrue(UserInfoController.getInstance().realNameValidation(NAME, ID_NUMBER).blockingFirst().isSuccess());
        assertTrue(UserInfoController.getInstance().uploadPortrait(portraitFile()).blockingFirst().isSuccess());
        Activity info = openPersonalInfo()[1];
        assertTrue(info instanceof PersonalInfoActivity);
        assertEquals("测试承运商", text(info, R.id.lbl_nick_name));
        assertEquals(PHONE, text(info, R.id.lbl_account));
        assertEquals(PHONE, text(info, R.id.lbl_phone));
        assertEquals(NAME, text(info, R.id.lbl_name));
        assertEquals(ID_NUMBER, text(info, R.id.lbl_id));
        waitForPortrait(info.findViewById(R.id.portrait));
    }

    @Test
    public void aNewNicknameIsSavedAndShownInMine() {
        logIn();
        Activity[] screens = openPersonalInfo();
        click(screens[1], R.id.click_area_edit_nick_name);
        Activity edit = next(screens[1]);
        assertTrue(edit instanceof EditNickNameActivity);
        assertEquals("测试承运商", text(edit, R.id.nick_name));
        // The surrounding spaces are typed on purpose: the saved name is trimmed, and it must
        // match locally, on the backend and on both screens.
        type(edit, R.id.nick_name, " 新昵称 ");
        click(edit, R.id.complete);
        waitFor(edit::isFinishing);
        assertEquals("新昵称", text(screens[1], R.id.lbl_nick_name));
        assertEquals("新昵称", text(screens[0], R.id.user_name));
        assertEquals("新昵称", UserInfoController.getInstance().getUserInfoFromSp().userName);
        assertEquals("新昵称", UserInfoController.getInstance().getUserInfo().blockingFirst().getObject().userName);
    }

    @Test
    public void aPickedPortraitIsUploadedAndShownHereAndInMine() throws Exception {
        logIn();
        portraitFile();
        // Picasso's threads are counted before the screens load, so a second Picasso instance
        // would raise the count.
        long picassoThreads = picassoThreads();
        Activity[] screens = openPersonalInfo();
        click(screens[1], R.id.portrait);
        Activity picker = next(screens[1]);
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(0)).performItemClick(null, 0, 0);
        // The picker's result is handed back by hand so the personal-info screen uploads it.
        shadowOf(screens[1]).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForPortrait(screens[1].findViewById(R.id.portrait));
        waitForPortrait(screens[0].findViewById(R.id.head));
        // both loaded it through the one shared Picasso
        assertEquals(picassoThreads, picassoThreads());
        String url = UserInfoController.getInstance().getUserInfoFromSp().profilePhoto;
        assertEquals(url, UserInfoController.getInstance().getUserInfo().blockingFirst().getObject().profilePhoto);
    }

    @Test
    public void theRealPersonCheckPassesOnlyOnATestsOwnOutcome() {
        logIn();
        // The name is validated, but the real-person check has not passed, so the label still
        // reads as not authenticated.
        assertTrue(UserInfoController.getInstance().realNameValidation(NAME, ID_NUMBER).blockingFirst().isSuccess());
        Activity info = openPersonalInfo()[1];
        EventBus.getDefault().register(this);
        assertEquals("未实名认证", text(info, R.id.lbl_name));

        // Without a test's outcome the stand-in SDK answers not verified: the user is only reloaded.
        int before = ShadowDialog.getShownDialogs().size();
        click(info, R.id.click_area_real_name);
        // One dialog while the token comes, one while the user is reloaded.
        waitForDialogs(before, 2);
        assertEquals(0, mAuthEvents);
        assertEquals("未实名认证", text(info, R.id.lbl_name));
        assertFalse(UserInfoController.getInstance().getUserInfoFromSp().isRealPersonAuth());

        // Both the backend and the SDK must report a pass before the event is posted and the name
        // and id appear.
        backend.setRealPersonPassed(PHONE, true);
        RPSDK.setNextAuditForTest(RPSDK.AUDIT.AUDIT_PASS);
        click(info, R.id.click_area_real_name);
        waitFor(() -> NAME.equals(text(info, R.id.lbl_name)));
        assertEquals(1, mAuthEvents);
        assertEquals(ID_NUMBER, text(info, R.id.lbl_id));
    }

    @Test
    public void aPendingAuditPollsUntilTheBackendPasses() {
        logIn();
        Activity info = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        EventBus.getDefault().register(this);
        RPSDK.setNextAuditForTest(RPSDK.AUDIT.AUDIT_IN_AUDIT);
        // The id row also starts the real-person check.
        click(info, R.id.click_area_id);
        // The first answer of the stand-in backend is "not passed"; the screen keeps polling.
        long later = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > later);
        assertEquals(0, mAuthEvents);
        backend.setRealPersonPassed(PHONE, true);
        waitFor(() -> mAuthEvents == 1);
        waitFor(() -> UserInfoController.getInstance().getUserInfoFromSp().isRealPersonAuth());
    }

    @Test
    public void thePublicCallsAnswerFromTheBackend() {
        logIn();
        assertEquals("东城区", AreaController.getInstance().getCounties("110100").blockingFirst().getObject().get(0).getName());
        assertEquals("1.0.0", AppController.getInstance().getVersionInfo().blockingFirst().getObject().versionName);
        // An empty name is refused, while the same id number with a name is accepted and stored on
        // the user.
        assertFalse(UserInfoController.getInstance().realNameValidation("", ID_NUMBER).blockingFirst().isSuccess());
        assertTrue(UserInfoController.getInstance().realNameValidation(NAME, ID_NUMBER).blockingFirst().isSuccess());
        UserInfo user = UserInfoController.getInstance().getUserInfo().blockingFirst().getObject();
        assertEquals(NAME, user.realName);
        assertEquals(ID_NUMBER, user.idNumber);
    }
}
