/*
 * Keeps a bidding order list counting down once per second and drops any order whose countDown
 * falls to zero or below. A Timer thread posts one message per second to a Handler, and the
 * Handler edits mListData and redraws through mAdapter. Ticks are skipped while a load from the
 * base class is pending. A RefreshBiddingEvent empties the list and starts a fresh page-1 load.
 * onDestroy stops the timer and the event subscription.
 */
package com.telnovan.carrier.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.bean.event.RefreshBiddingEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseBiddingOrderFragment extends BaseListDataFragment<ListOrderDetail> {

    //定时器
    private Timer mTimer;
    /**
     * A Handler built with no Looper argument uses the Looper of the thread that creates the
     * fragment. Each message is one tick. mDisposable is non-null only while a loadData request is
     * pending, so ticks during a load are skipped and do not count down. For example, an order
     * with countDown 3 is removed on the third tick that finds no load pending.
     */
    private Handler mRefreshBiddingInfoHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mDisposable == null) {
                // Matches are gathered first and removed after the loop, because removing inside
                // the for-each would throw ConcurrentModificationException.
                List<ListOrderDetail> removes = new ArrayList<>();
                for (ListOrderDetail orderDetail : mListData) {
                    //do count down
                    orderDetail.countDown--;
                    if (orderDetail.countDown <= 0) {
                        //drop off
                        removes.add(orderDetail);
                    }
                }
                //do remove
                mListData.removeAll(removes);
                // Runs on every tick, even when nothing was removed, so the decremented countdowns
                // are redrawn.
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        //init timer count down
        //定时器
        mTimer = new Timer();
        // The first tick fires at once (delay 0), then every 1000 ms. run() executes on the
        // Timer's own thread, so it only sends a message and leaves the list to the Handler.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mRefreshBiddingInfoHandler.sendEmptyMessage(0);
            }
        }, 0, 1000);

        // EventBus throws if an object registers twice, so a repeated init must not register
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Runs on the main thread. The list is cleared and redrawn before loadData(true), so old
     * orders disappear at once. loadData(true) also disposes any request still pending.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBiddingEvent(RefreshBiddingEvent refreshBiddingEvent) {
        clearList();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

}
