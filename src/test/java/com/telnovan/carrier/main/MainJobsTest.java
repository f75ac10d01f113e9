/*
 * Walks through the main screen's features with the seeded carrier already logged in: tab
 * switching, the front page's banners, unread badge and newest waybill card, the friend circle
 * tabs, the mine entries, about us, customer service, the web page and settings. startLoggedIn
 * saves a login before starting the app so the first screen is MainActivity. fragment finds each
 * tab by its class's simple name as the fragment tag. shown, waitForImage and serviceCenter are
 * shared with MainRulesTest, which imports them statically. Images and backend answers arrive
 * after the click, so those checks use waitFor.
 */
package com.telnovan.carrier.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.AboutUsActivity;
import com.telnovan.carrier.activity.CarCodeActivity;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.SettingActivity;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.customer_service.ServiceCenterActivity;
import com.telnovan.carrier.activity.line_subscription.LineSubscriptionActivity;
import com.telnovan.carrier.activity.login.LoginActivity;
import com.telnovan.carrier.activity.message.MessageListActivity;
import com.telnovan.carrier.activity.personal_info.EditPassWordActivity;
import com.telnovan.carrier.activity.personal_info.ForgetPassWordActivity;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.activity.wallet.WalletActivity;
import com.telnovan.carrier.activity.way_bill.WaitingForDeliveryActivity;
import com.telnovan.carrier.bean.event.ChangePortraitEvent;
import com.telnovan.carrier.bean.event.UpdateNickNameEvent;
import com.telnovan.carrier.controller.MessageController;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.fragment.FragmentFrontPage;
import com.telnovan.carrier.fragment.FragmentLookingForOrder;
import com.telnovan.carrier.fragment.FragmentMine;
import com.telnovan.carrier.fragment.FragmentOrder;
import com.telnovan.carrier.fragment.FragmentParticleCircle;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's tabs, front page, friend circle, mine, about us, customer service, web
 * page and settings, each from the app's start with the seeded carrier logged in.
 */
public class MainJobsTest extends AppTestCase {
    /** The colour of stubs/backend/data/banner1.png. */
    static final int BANNER1_COLOR = 0xff1e88e5;

    static MainActivity startLoggedIn() {
        // The login must be saved before startApp. Without it the first screen is the login screen
        // and the cast fails.
        logIn();
        return (MainActivity) startApp();
    }

    static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // This depends on MainActivity adding each tab under its class's simple name. An unknown
        // tag returns null.
        return main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
    }

    static boolean shown(Activity activity, int id) {
        // INVISIBLE and GONE both count as not shown. An id missing from the layout throws.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Waits for Picasso to put the image into the view. */
    static void waitForImage(ImageView view, int color) {
        waitFor(() -> {
            // The image can come as a RoundedDrawable or a BitmapDrawable. Any other drawable,
            // such as a placeholder, gives null and the wait goes on.
            Drawable image = view.getDrawable();
            Bitmap bitmap = image instanceof RoundedDrawable ? ((RoundedDrawable) image).getSourceBitmap()
                    : image instanceof BitmapDrawable ? ((BitmapDrawable) image).getBitmap() : null;
            // Only the pixel at (1, 1) is compared with the colour, so a scaled copy of the image
            // still passes.
            return bitmap != null && bitmap.getPixel(1, 1) == color;
        });
    }

    static Activity serviceCenter() {
        // Customer service is reached through the mine tab, as a user would reach it.
        MainActivity main = startLoggedIn();
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_customer_service);
        return next(main);
    }

    @Test
    public void theTabsSwitchTheirFragments() {
        MainActivity main = startLoggedIn();
        int[] areas = {R.id.click_area_looking_for_order, R.id.click_area_people_particle, R.id.click_area_order,
                R.id.click_area_mine};
        List<Class<? extends Fragment>> tabs = Arrays.asList(FragmentLookingForOrder.class,
                FragmentParticleCircle.class, FragmentOrder.class, FragmentMine.class);
        for (int i = 0; i < areas.length; i++) {
            click(main, areas[i]);
            // Each tab area shows its own fragment and hides the front page.
            assertTrue(fragment(main, tabs.get(i)).isVisible());
            assertFalse(fragment(main, FragmentFrontPage.class).isVisible());
        }
        // back on the front page it shows the waybill as it is now
        backend.setWayBillState("YD0005", 40);
        click(main, R.id.click_area_home);
        assertTrue(fragment(main, FragmentFrontPage.class).isVisible());
        waitFor(() -> shown(main, R.id.delivered));

        Set<String> aliases = ReflectionHelpers.getField(PushServiceFactory.getCloudPushService(), "mAliases");
        // The push alias is the saved user's id as a string.
        assertTrue(aliases.contains(String.valueOf(UserInfoController.getInstance().getUserInfoFromSp().id)));

        main.onBackPressed();
        // Back on the main screen starts the home screen and leaves MainActivity running.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }

    @Test
    public void theFrontPageShowsBannersUnreadDotAndNewestWayBill() {
        MainActivity main = startLoggedIn();
        Banner banner = main.findViewById(R.id.banner);
        // Two banners come from the backend. The first must show banner1's colour once its image
        // has loaded.
        waitFor(() -> banner.getChildCount() == 2);
        waitForImage((ImageView) banner.getChildAt(0), BANNER1_COLOR);

        // The badge is a private field of the front page fragment, read by reflection.
        View dot = ReflectionHelpers.getField(fragment(main, FragmentFrontPage.class), "mMessageBadge");
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        // After the messages are marked read on the backend, tapping home reloads the page and the
        // badge hides.
        assertTrue(MessageController.getInstance().setAllRead(2).blockingFirst().isSuccess());
        click(main, R.id.click_area_home);
        waitFor(() -> dot.getVisibility() == View.GONE);

        waitFor(() -> shown(main, R.id.waiting_for_delivery));
        // The left card opens the waybill screen with the newest waybill's number as an extra.
        click(main, R.id.card_view_left);
        Activity wayBill = next(main);
        assertEquals(WaitingForDeliveryActivity.class, wayBill.getClass());
        assertEquals("YD0005", wayBill.getIntent().getStringExtra(WaitingForDeliveryActivity.KEY_ORDER_NUMBER));
    }

    @Test
    public void theFrontPageShortcutsOpenTheirScreens() {
        MainActivity main = startLoggedIn();
        click(main, R.id.button_view_one);
        assertEquals(LineSubscriptionActivity.class, next(main).getClass());
        click(main, R.id.button_view_three);
        assertEquals(CarCodeActivity.class, next(main).getClass());
        click(main, R.id.message);
        assertEquals(MessageListActivity.class, next(main).getClass());
        click(main, R.id.search);
        assertEquals("此功能暂未开通!敬请期待", lastToast());

        click(main, R.id.button_view_two);
        // The second shortcut switches to the order-hunting tab and opens its pager at index 2.
        assertEquals(FragmentLookingForOrder.class.getSimpleName(), main.getCurrentFragmentTag());
        ViewPager pager = fragment(main, FragmentLookingForOrder.class).requireView().findViewById(R.id.view_pager);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void theFriendCircleShowsItsFourTabs() {
        MainActivity main = startLoggedIn();
        click(main, R.id.click_area_people_particle);
        TabLayout tabs = fragment(main, FragmentParticleCircle.class).requireView().findViewById(R.id.view_pager_title);
        String[] titles = main.getResources().getStringArray(R.array.particle_circle_status_group);
        // There are exactly four tabs, titled in the order of the resource array.
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], tabs.getTabAt(i).getText().toString());
        }
    }

    @Test
    public void mineShowsTheUserAndOpensItsEntries() {
        MainActivity main = startLoggedIn();
        click(main, R.id.click_area_mine);
        assertEquals("测试承运商", text(main, R.id.user_name));
        EventBus.getDefault().post(new UpdateNickNameEvent("新昵称"));
        // The name is checked right after posting, without a wait, so the subscriber must update
        // the name on the posting thread.
        assertEquals("新昵称", text(main, R.id.user_name));
        EventBus.getDefault().post(new ChangePortraitEvent(backend.url() + "files/banner1.png"));
        // The portrait is loaded from a URL, so it needs waitForImage and not a direct check.
        waitForImage(main.findViewById(R.id.head), BANNER1_COLOR);

        int[] entries = {R.id.click_area_setting, R.id.click_area_customer_service, R.id.click_area_wallet,
                R.id.click_area_about_us, R.id.click_area_address, R.id.click_area_personal_info};
        // Entries and screens pair by index. The address entry opens LineSubscriptionActivity.
        Class<?>[] screens = {SettingActivity.class, ServiceCenterActivity.class, WalletActivity.class,
                AboutUsActivity.class, LineSubscriptionActivity.class, PersonalInfoActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            assertEquals(screens[i], next(main).getClass());
        }
    }

    @Test
    public void aboutUsShowsTheAppsNameAndVersion() {
        MainActivity main = startLoggedIn();
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_about_us);
        Activity about = next(main);
        // The app name is searched for anywhere under the content view, because no id is given for
        // it.
        assertTrue(shows(about.findViewById(android.R.id.content), about.getString(R.string.app_name)));
        assertEquals("版本 1.0", text(about, R.id.version));
    }

    private static boolean shows(View view, String text) {
        // isShown is false if the view or any of its ancestors is hidden, and the text must match
        // exactly.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        // The search goes depth-first through the view groups and stops at the first match.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void theServiceCenterDialsOpensItsPagesAndSendsASuggestion() {
        Activity center = serviceCenter();
        click(center, R.id.click_area_phone);
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:10000000000", dial.getDataString());
        click(center, R.id.click_area_guideline);
        assertEquals(WebActivity.class, next(center).getClass());
        click(center, R.id.click_area_question);
        // The question page is a WebActivity whose title comes from the service center.
        assertEquals("常见问题", ((WebActivity) next(center)).getSupportActionBar().getTitle());

        click(center, R.id.click_area_suggest);
        Activity suggest = next(center);
        type(suggest, R.id.order_number, "YD0005");
        type(suggest, R.id.content, "司机很准时");
        click(suggest, R.id.post);
        // The suggestion screen closes once the backend accepts the suggestion. The backend then
        // holds exactly one advice carrying both typed fields.
        waitFor(suggest::isFinishing);
        List<JsonObject> advices = backend.advices();
        assertEquals(1, advices.size());
        assertEquals("YD0005", advices.get(0).get("orderNumber").getAsString());
        assertEquals("司机很准时", advices.get(0).get("content").getAsString());
    }

    @Test
    public void theWebPageShowsItsTitleUrlAndProgress() {
        Activity center = serviceCenter();
        click(center, R.id.click_area_guideline);
        WebActivity web = (WebActivity) next(center);
        assertEquals(web.getString(R.string.operational_guidelines), web.getSupportActionBar().getTitle());
        WebView page = web.findViewById(R.id.web);
        assertEquals("http://open.files.example/agreement/user_guide_carrier.html", shadowOf(page).getLastLoadedUrl());
        ProgressBar progress = web.findViewById(R.id.progress);
        // The WebChromeClient is called directly with a progress value. At 40 the bar shows that
        // value, and at 100 it hides.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(40, progress.getProgress());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, progress.getVisibility());

        // the main screen runs: back only closes the page
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertTrue(web.isFinishing());
        // No screen is started, because the main screen is still running under the page.
        assertNull(shadowOf(web).getNextStartedActivity());
    }

    @Test
    public void theSettingsEntriesReachTheirScreens() {
        MainActivity main = startLoggedIn();
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_setting);
        Activity setting = next(main);
        click(setting, R.id.click_area_change_password);
        assertEquals(EditPassWordActivity.class, next(setting).getClass());
        click(setting, R.id.click_area_reset_pass_word);
        assertEquals(ForgetPassWordActivity.class, next(setting).getClass());
        click(setting, R.id.logout);
        // Log-out from settings opens the login screen.
        assertEquals(LoginActivity.class, next(setting).getClass());
    }
}
