/*
 * Keeps a waybill list subscribed to SearchOrderEvent on the default EventBus while its view
 * exists, and reloads the list from scratch whenever a new keyword arrives.
 */
package com.telnovan.carrier.fragment.base;

import android.os.Bundle;

import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.SearchOrderEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the waybill lists: each list is filtered by the keyword of the last SearchOrderEvent.
 */
public abstract class BaseWayBillListFragment extends BaseListDataFragment<WayBillInfo> {

    protected String mKeyWord;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // init runs each time the view is created, and EventBus throws if a subscriber registers
        // twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in init, so a fragment with no view gets no more search
        // events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchOrderEvent(SearchOrderEvent event) {
        // The keyword is stored before the reload starts, so that load already sees it; the rows
        // are cleared and the adapter is told, so the old results vanish at once.
        mKeyWord = event.keyWord;
        clearList();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }
}
