/*
 * Checks the rules the main screen's features rely on: exactly one tab label and icon lit at a
 * time, which waybill card shows for each waybill state, refusal of a blank suggestion, and where
 * back from a standalone web page leads. It reuses startLoggedIn, shown and serviceCenter from
 * MainJobsTest. The waybill states are set on the backend and reloaded by posting a
 * RefreshFrontPageEvent.
 */
package com.telnovan.carrier.main;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.MainActivity;
import com.telnovan.carrier.activity.WebActivity;
import com.telnovan.carrier.activity.WelcomeActivity;
import com.telnovan.carrier.bean.event.RefreshFrontPageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.telnovan.carrier.main.MainJobsTest.serviceCenter;
import static com.telnovan.carrier.main.MainJobsTest.shown;
import static com.telnovan.carrier.main.MainJobsTest.startLoggedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the main screen's jobs rest on.
 */
public class MainRulesTest extends AppTestCase {

    @Test
    public void exactlyTheCurrentTabIsLit() {
        MainActivity main = startLoggedIn();
        // The lit colour is read from resources, so the test keeps working if that colour changes.
        int lit = ContextCompat.getColor(main, R.color.colorMainActivityClickedButton);
        int[] areas = {R.id.click_area_home, R.id.click_area_looking_for_order, R.id.click_area_people_particle,
                R.id.click_area_order, R.id.click_area_mine};
        int[] labels = {R.id.button_lbl_front_page, R.id.button_lbl_looking_for_order, R.id.button_lbl_particle_circle,
                R.id.button_lbl_order, R.id.button_lbl_mine};
        int[] icons = {R.id.button_img_front_page, R.id.button_img_looking_for_order, R.id.button_img_particle_circle,
                R.id.button_img_order, R.id.button_img_mine};
        int[] litIcons = {R.drawable.ic_green_house, R.drawable.ic_document_with_magnifier_green,
                R.drawable.ic_people_with_little_circle_green, R.drawable.ic_green_order, R.drawable.ic_green_people};
        // Tabs are clicked from the last back to home, so the first click moves away from the
        // starting tab and the starting state is checked last.
        for (int i = areas.length - 1; i >= 0; i--) {
            click(main, areas[i]);
            for (int j = 0; j < areas.length; j++) {
                // For every tab, the label has the lit colour exactly when it is the tab just
                // clicked.
                assertEquals(i == j, ((TextView) main.findViewById(labels[j])).getCurrentTextColor() == lit);
                ImageView icon = main.findViewById(icons[j]);
                // The icon is compared by the resource it was created from, so only the clicked
                // tab shows its green icon.
                assertEquals(i == j, shadowOf(icon.getDrawable()).getCreatedFromResId() == litIcons[j]);
            }
        }
    }

    @Test
    public void theNewestWayBillShowsAsACardOnlyInStates20To100() {
        MainActivity main = startLoggedIn();
        // Waiting first lets the front page's first load finish before the states are changed.
        waitAWhile();
        // The states and cards pair by index: 20, 30, 40 and 100 each show one card.
        int[] states = {20, 30, 40, 100};
        int[] cards = {R.id.to_be_picked_up, R.id.waiting_for_delivery, R.id.delivered, R.id.exception};
        for (int i = 0; i < states.length; i++) {
            backend.setWayBillState("YD0005", states[i]);
            EventBus.getDefault().post(new RefreshFrontPageEvent());
            int card = cards[i];
            waitFor(() -> shown(main, card));
            for (int other : cards) {
                // Exactly one card is shown at a time, and it is the one for the current state.
                assertEquals(other == card, shown(main, other));
            }
            assertFalse(shown(main, R.id.lbl_no_order));
        }
        // State 10 is below 20, so no card shows and the no-order label does.
        backend.setWayBillState("YD0005", 10);
        EventBus.getDefault().post(new RefreshFrontPageEvent());
        waitFor(() -> shown(main, R.id.lbl_no_order));
        for (int card : cards) {
            assertFalse(shown(main, card));
        }
        click(main, R.id.card_view_left);
        // With no card shown, the left card opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEmptySuggestionIsRefused() {
        Activity center = serviceCenter();
        click(center, R.id.click_area_suggest);
        Activity suggest = next(center);
        type(suggest, R.id.order_number, "YD0005");
        // Content of only spaces is refused, just like empty content.
        type(suggest, R.id.content, "  ");
        click(suggest, R.id.post);
        assertEquals("请输入投诉内容", lastToast());
        assertFalse(suggest.isFinishing());
        // Nothing reaches the backend when the suggestion is refused.
        assertTrue(backend.advices().isEmpty());
    }

    @Test
    public void backFromAWebPageOpenedOnItsOwnStartsTheApp() {
        // The page is started on its own with no main screen under it, so back has to start the
        // app from WelcomeActivity.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, WebActivity.GET_LAUNCH_INTENT(
                RuntimeEnvironment.getApplication(), "消息", backend.url() + "message.html?id=1")).setup().get();
        shadowOf(web).clickMenuItem(android.R.id.home);
        assertEquals(WelcomeActivity.class, next(web).getClass());
    }
}
