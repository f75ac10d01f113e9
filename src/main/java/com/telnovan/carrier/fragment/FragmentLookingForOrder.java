/*
 * Hosts a pager of three order-search pages: subscribe, recommend and bidding. A start page can be
 * set with setOrderInitIndex before init, or chosen later by a ShowOrderListEvent. Each time a
 * page is selected, a RefreshOrderEvent with that page index is posted.
 */
package com.telnovan.carrier.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.event.RefreshOrderEvent;
import com.telnovan.carrier.bean.event.ShowOrderListEvent;
import com.telnovan.carrier.fragment.base.BaseSuperFragment;
import com.telnovan.carrier.fragment.search_order.FragmentOrderBidding;
import com.telnovan.carrier.fragment.search_order.FragmentOrderRecommend;
import com.telnovan.carrier.fragment.search_order.FragmentOrderSubscribe;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentLookingForOrder extends BaseSuperFragment {

    /**
     * -1 means no pending page; init applies any other value once, then resets it.
     */
    private int mOrderInitIndex = -1;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (mOrderInitIndex != -1) {
            // For example, setOrderInitIndex(2) before init opens the bidding page.
            mViewPager.setCurrentItem(mOrderInitIndex);
            mOrderInitIndex = -1;
        }
        // Added after the initial setCurrentItem, so that jump posts no RefreshOrderEvent.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int index, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int index) {
                EventBus.getDefault().post(new RefreshOrderEvent(index));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();

    }

    @Override
    protected int getFragmentsCount() {
        // Must equal the length of the array returned by getFragments.
        return 3;
    }

    @Override
    protected Fragment[] getFragments() {
        return new Fragment[]{new FragmentOrderSubscribe(), new FragmentOrderRecommend(), new FragmentOrderBidding()};
    }

    @Override
    protected String[] getFragmentTitles() {
        return getResources().getStringArray(R.array.search_order_status_group);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowOrderListEvent(ShowOrderListEvent event) {
        // The front page posts type 2 here, selecting the bidding page.
        mViewPager.setCurrentItem(event.getOrderListType());
    }

    public void setOrderInitIndex(int orderInitIndex) {
        mOrderInitIndex = orderInitIndex;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_looking_for_order;
    }
}
