/*
 * Drives the line-subscription screens against the seeded backend. Lines added through the
 * controller appear in the working tab and move between the working and cancelled tabs when
 * toggled. A line built through the add screen and the province/city picker is saved and matches a
 * subscribed order. The picker and the add screen enforce their limits. The helpers reach into
 * fragments, pagers and adapters to read rows and tap items, and hand a finished child's result
 * back to its parent by hand before the parent is checked.
 */
package com.telnovan.carrier.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;

import com.telnovan.carrier.AppTestCase;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.line_subscription.AddLineSubscriptionActivity;
import com.telnovan.carrier.activity.line_subscription.ChooseAddressActivity;
import com.telnovan.carrier.activity.line_subscription.LineSubscriptionActivity;
import com.telnovan.carrier.bean.LineSubscriptionInfo;
import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.controller.LineSubscriptionController;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.fragment.FragmentChooseAddress;
import com.telnovan.carrier.fragment.base.BaseListDataFragment;
import com.telnovan.carrier.fragment.line_subscription.FragmentLineSubscription;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Line subscriptions: the working and cancelled tabs, adding a line and the province/city picker,
 * with the seeded carrier logged in.
 */
public class LineSubscriptionJobsTest extends AppTestCase {

    /**
     * Builds the two-element array the controller takes for one place: index 0 is the province,
     * and index 1 is the city, or null when only the province is chosen.
     */
    private static SimpleAddressInfo[] place(String province, String provinceCode, String city, String cityCode) {
        return new SimpleAddressInfo[]{new SimpleAddressInfo(province, provinceCode),
                city == null ? null : new SimpleAddressInfo(city, cityCode)};
    }

    /** The working (0) or cancelled (1) tab of a LineSubscriptionActivity. */
    private static BaseListDataFragment<?> tab(Activity lines, int index) {
        // The host fragment is found using its simple class name as the tag. The working or
        // cancelled fragment is then taken from the pager adapter by index.
        FragmentLineSubscription host = (FragmentLineSubscription) ((LineSubscriptionActivity) lines)
                .getSupportFragmentManager().findFragmentByTag(FragmentLineSubscription.class.getSimpleName());
        return (BaseListDataFragment<?>) ((FragmentPagerAdapter) host.mViewPager.getAdapter()).getItem(index);
    }

    private static BaseAdapter adapter(ListView list) {
        // A ListView with header or footer views wraps its adapter in a HeaderViewListAdapter.
        // Unwrapping it gives the row adapter, so counts and positions cover only the real rows.
        ListAdapter adapter = list.getAdapter();
        return (BaseAdapter) (adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter);
    }

    /** The tab's rows as "origin > destinations". */
    private static List<String> rows(BaseListDataFragment<?> tab) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter(tab.mListView).getCount(); i++) {
            View row = adapter(tab.mListView).getView(i, null, tab.mListView);
            // Each row is built fresh and its two city labels are joined with " > ", e.g. "上海市-上海市
            // > 广东省-广州市".
            rows.add(((TextView) row.findViewById(R.id.start_city)).getText() + " > " + ((TextView) row.findViewById(R.id.end_city)).getText());
        }
        return rows;
    }

    /** Taps the enable/disable button of the tab's row. */
    private static void toggle(BaseListDataFragment<?> tab, int row) {
        // performClick returns true only when a click listener is set, so the assertion also fails
        // if the row's button is not wired.
        assertTrue(adapter(tab.mListView).getView(row, null, tab.mListView).findViewById(R.id.enable).performClick());
    }

    /** The names that the picker's page (0 provinces, 1 cities) lists. */
    private static List<String> names(ChooseAddressActivity choose, int page) {
        ListView list = ((FragmentChooseAddress) ((FragmentPagerAdapter) choose.mVP.getAdapter()).getItem(page)).mListView;
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Names come from the adapter's SimpleAddressInfo items, not from row views.
            names.add(((SimpleAddressInfo) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    /** Taps the row of that name on the picker's page, once the page is there. */
    private static void tap(ChooseAddressActivity choose, int page, String name) {
        // The picker adds one page per level, so page p exists once the adapter counts p + 1
        // pages. Waiting keeps the test from tapping before the cities have loaded.
        waitFor(() -> choose.mVP.getAdapter().getCount() == page + 1);
        ListView list = ((FragmentChooseAddress) ((FragmentPagerAdapter) choose.mVP.getAdapter()).getItem(page)).mListView;
        int position = names(choose, page).indexOf(name);
        // The click passes a freshly built row view, with the position used as both the position
        // and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Hands the finished child's result to the screen that started it. */
    private static void returnTo(Activity parent, Activity child) {
        assertTrue(child.isFinishing());
        // receiveResult calls the parent's onActivityResult with the child's launch intent, result
        // code and data, which the child set before finishing.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /**
     * Opens the picker from the add screen, taps the province, then the city or, with none,
     * "choose" (shown only for destinations), and hands the result back.
     */
    private static void pick(AddLineSubscriptionActivity add, int id, String province, String city) {
        click(add, id);
        ChooseAddressActivity choose = (ChooseAddressActivity) next(add);
        // The picker's choose button is visible only when it is opened from the add-destination
        // area, so a province-only pick works for destinations alone.
        assertEquals(id == R.id.click_area_add ? View.VISIBLE : View.GONE, choose.findViewById(R.id.choose).getVisibility());
        tap(choose, 0, province);
        // The city page must exist before the test decides between the choose button and tapping a
        // city.
        waitFor(() -> choose.mVP.getAdapter().getCount() == 2);
        if (city == null) {
            click(choose, R.id.choose);
        } else {
            tap(choose, 1, city);
        }
        returnTo(add, choose);
    }

    @Test
    public void disableMovesALineToCancelledAndEnableBack() {
        logIn();
        LineSubscriptionController lines = LineSubscriptionController.getInstance();
        // Two lines are seeded straight through the controller: one with a city-level origin and
        // one destination, one with a province-only origin and two destinations.
        assertTrue(lines.addLineSubscription(place("上海市", "310000", "上海市", "310100"),
                Collections.singletonList(place("广东省", "440000", "广州市", "440100"))).blockingFirst().isSuccess());
        assertTrue(lines.addLineSubscription(place("北京市", "110000", null, null),
                Arrays.asList(place("上海市", "310000", null, null), place("浙江省", "330000", "杭州市", "330100"))).blockingFirst().isSuccess());
        Activity main = startApp();
        click(main, R.id.button_view_one);
        Activity screen = next(main);
        BaseListDataFragment<?> working = tab(screen, 0);
        BaseListDataFragment<?> cancelled = tab(screen, 1);
        waitFor(() -> rows(working).size() == 2);
        // Rows show "province-city" when a city is set and the province alone otherwise. The line
        // added second is listed first.
        assertEquals(Arrays.asList("北京市 > 上海市, 浙江省-杭州市", "上海市-上海市 > 广东省-广州市"), rows(working));
        assertTrue(rows(cancelled).isEmpty());

        // Disabling the first working row moves it to cancelled, and both tabs must settle before
        // the content is checked.
        toggle(working, 0);
        waitFor(() -> rows(working).size() == 1 && rows(cancelled).size() == 1);
        assertEquals(Collections.singletonList("北京市 > 上海市, 浙江省-杭州市"), rows(cancelled));

        // Enabling it again from the cancelled tab brings both tabs back to their starting sizes.
        toggle(cancelled, 0);
        waitFor(() -> rows(working).size() == 2 && rows(cancelled).isEmpty());
    }

    @Test
    public void aLineChosenInThePickerIsSubscribed() {
        logIn();
        Activity main = startApp();
        // The Mine area, then the address row, opens the line-subscription screen.
        click(main, R.id.click_area_mine);
        click(main, R.id.click_area_address);
        Activity screen = next(main);
        click(screen, R.id.add_line);
        AddLineSubscriptionActivity add = (AddLineSubscriptionActivity) next(screen);

        pick(add, R.id.click_area_choose_start_city, "江苏省", "苏州市");
        assertEquals("江苏省-苏州市", text(add, R.id.start_city));
        pick(add, R.id.click_area_add, "广东省", "深圳市");
        // The second destination is province-only, taken with the choose button instead of a city
        // tap.
        pick(add, R.id.click_area_add, "四川省", null);

        click(add, R.id.subscribe);
        waitFor(add::isFinishing);
        // The new line appears in the working tab of the screen that launched the add screen,
        // after the add screen finishes.
        waitFor(() -> rows(tab(screen, 0)).size() == 1);
        assertEquals("江苏省-苏州市 > 广东省-深圳市, 四川省", rows(tab(screen, 0)).get(0));
        // The order hall's subscribed page now holds the shipper's order from Suzhou to Chengdu.
        List<ListOrderDetail> orders = OrderController.getInstance().searchSubscribedOrderList(1, 10).blockingFirst().getObject();
        assertEquals(1, orders.size());
        assertEquals("OD1004", orders.get(0).orderNumber);
    }

    @Test
    public void thePickerPagesProvincesThenTheTappedProvincesCities() {
        logIn();
        // KEY_SHOW_CHOOSE set to true shows the choose button, as when a destination is picked.
        Intent launch = new Intent().putExtra(ChooseAddressActivity.KEY_SHOW_CHOOSE, true);
        ChooseAddressActivity choose = Robolectric.buildActivity(ChooseAddressActivity.class, launch).setup().get();
        waitFor(() -> choose.mVP.getAdapter().getCount() == 1);
        // The seeded backend lists 12 provinces.
        assertEquals(12, names(choose, 0).size());
        // "choose" without a province is refused.
        click(choose, R.id.choose);
        assertEquals("请选择省份", lastToast());
        assertFalse(choose.isFinishing());
        // The search box filters the page shown.
        type(choose, R.id.search, "苏");
        assertEquals(Collections.singletonList("江苏省"), names(choose, 0));

        // Tapping a province moves the pager to the city page and clears the search box, and the
        // first tab takes the province's name.
        tap(choose, 0, "江苏省");
        waitFor(() -> choose.mVP.getCurrentItem() == 1);
        assertEquals("", text(choose, R.id.search));
        assertEquals(Arrays.asList("南京市", "无锡市", "苏州市"), names(choose, 1));
        assertEquals("江苏省", choose.mTabLayout.getTabAt(0).getText());
        type(choose, R.id.search, "州");
        assertEquals(Collections.singletonList("苏州市"), names(choose, 1));
        // Filtering the city page leaves the province page with all 12 entries.
        assertEquals(12, names(choose, 0).size());

        // Going back to the province page drops the city page and the province.
        choose.mVP.setCurrentItem(0);
        // Moving back to page 0 removes the city page at once, so the adapter counts one page
        // again.
        assertEquals(1, choose.mVP.getAdapter().getCount());
        click(choose, R.id.choose);
        assertEquals("请选择省份", lastToast());
    }

    @Test
    public void thePickerTakesTypingBeforeItsProvincesArriveAndARotation() {
        logIn();
        ActivityController<ChooseAddressActivity> screen;
        // the backend answers nothing until the text is typed
        synchronized (backend) {
            // Holding the backend's lock keeps the province list from arriving until the search
            // text has been typed.
            screen = Robolectric.buildActivity(ChooseAddressActivity.class).setup();
            type(screen.get(), R.id.search, "苏");
        }
        // Once the lock is released, the province page arrives with a filter already typed.
        waitFor(() -> screen.get().mVP.getAdapter().getCount() == 1);
        // recreate() rebuilds the activity as a rotation would, and the kept province fragment
        // must list all 12 provinces again.
        ChooseAddressActivity choose = screen.recreate().get();
        // the province page that the pager keeps lists its provinces again
        FragmentChooseAddress page = (FragmentChooseAddress) choose.getSupportFragmentManager().getFragments().get(0);
        assertEquals(12, page.mListView.getAdapter().getCount());
    }

    @Test
    public void atMostThreeDestinationsAndEachRowRemovesItsOwn() {
        logIn();
        AddLineSubscriptionActivity add = Robolectric.buildActivity(AddLineSubscriptionActivity.class).setup().get();
        for (String province : new String[]{"上海市", "浙江省", "广东省"}) {
            // Three results fed straight into onActivityResult under REQUEST_CODE_ADD_TARGET fill
            // the destination slots without opening the picker.
            shadowOf(add).callOnActivityResult(AddLineSubscriptionActivity.REQUEST_CODE_ADD_TARGET, Activity.RESULT_OK,
                    new Intent().putExtra(ChooseAddressActivity.KEY_ADDRESS_DATA, place(province, "0", null, null)));
        }
        // A fourth add is refused with a toast, and no activity is started.
        click(add, R.id.click_area_add);
        assertEquals("目的省市最多选择3个", lastToast());
        assertNull(shadowOf(add).getNextStartedActivity());

        LinearLayout targets = add.findViewById(R.id.target_root);
        // Removing the middle row leaves the first and third destinations in order. With a slot
        // free, the picker opens again.
        targets.getChildAt(1).findViewById(R.id.remove).performClick();
        assertEquals(2, targets.getChildCount());
        assertEquals("上海市", ((TextView) targets.getChildAt(0).findViewById(R.id.start_city)).getText().toString());
        assertEquals("广东省", ((TextView) targets.getChildAt(1).findViewById(R.id.start_city)).getText().toString());
        click(add, R.id.click_area_add);
        assertEquals(ChooseAddressActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aLineWithoutOriginOrDestinationIsRefusedByTheScreen() {
        logIn();
        AddLineSubscriptionActivity add = Robolectric.buildActivity(AddLineSubscriptionActivity.class).setup().get();
        // Subscribing with nothing chosen is refused for a missing origin. With an origin but no
        // destination it is refused for a missing destination.
        click(add, R.id.subscribe);
        assertEquals("请选择线路始发地", lastToast());
        shadowOf(add).callOnActivityResult(AddLineSubscriptionActivity.REQUEST_CODE_CHOOSE_START_CITY, Activity.RESULT_OK,
                new Intent().putExtra(ChooseAddressActivity.KEY_ADDRESS_DATA, place("上海市", "310000", null, null)));
        click(add, R.id.subscribe);
        assertEquals("请添加线路目的地", lastToast());
        assertFalse(add.isFinishing());
        // The backend's working list stays empty, so nothing was subscribed.
        List<LineSubscriptionInfo> working = LineSubscriptionController.getInstance().getWorkingList().blockingFirst().getObject();
        assertTrue(working.isEmpty());
    }
}
