/*
 * Shows every way bill in one paged list, whatever its state. Each row shows only the section that
 * matches the bill's state and fills it through the per-state ViewHolder classes of the sibling
 * list fragments. The base class drives loading: createRequest supplies the search request, and
 * the adapter reads rows back through getDataListSize and getDataListItem. A tap opens the detail
 * screen for the row's state. The fragment registers on the default EventBus in init and
 * unregisters in onDestroyView, and either refresh event empties the list and reloads it with
 * isRefresh set.
 */
package com.telnovan.carrier.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.way_bill.DeliveredActivity;
import com.telnovan.carrier.activity.way_bill.ExceptionActivity;
import com.telnovan.carrier.activity.way_bill.ToBeDistributedActivity;
import com.telnovan.carrier.activity.way_bill.ToBePickedUpActivity;
import com.telnovan.carrier.activity.way_bill.WaitingForDeliveryActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.RefreshBiddingEvent;
import com.telnovan.carrier.bean.event.RefreshWayBillEvent;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseWayBillListFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderAll extends BaseWayBillListFragment {
    @Override
    protected Observable<ControllerMessage<List<WayBillInfo>>> createRequest(boolean isRefresh) {
        // The page index comes from the base class and depends on isRefresh, so this one method
        // serves both a full reload and a next-page load. mKeyWord is passed as the search text.
        return WayBillController.getInstance().searchWayBill(getRequestPageIndex(isRefresh),
                getPageSize(),
                null,
                mKeyWord);
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Stops when the fragment is not attached, because every LAUNCH call below needs the
        // hosting activity.
        if (getActivity() == null) {
            return;
        }

        WayBillInfo info = getDataListItem(position);
        // Picks the detail screen from the bill's state, and a state matching none of the five
        // constants makes the tap do nothing. Example: a bill in STATE_DELIVERED opens
        // DeliveredActivity with its wayBillNumber.
        switch (info.state) {
            case WayBillController.STATE_TO_BE_DISTRIBUTED:
                ToBeDistributedActivity.LAUNCH(getActivity(), info.wayBillNumber);
                break;
            case WayBillController.STATE_TO_BE_PICKED_UP:
                ToBePickedUpActivity.LAUNCH(getActivity(), info.wayBillNumber);
                break;
            case WayBillController.STATE_WAITING_FOR_DELIVERY:
                WaitingForDeliveryActivity.LAUNCH(getActivity(), info.wayBillNumber);
                break;
            case WayBillController.STATE_DELIVERED:
                DeliveredActivity.LAUNCH(getActivity(), info.wayBillNumber);
                break;
            case WayBillController.STATE_EXCEPTION:
                ExceptionActivity.LAUNCH(getActivity(), info.wayBillNumber);
                break;
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    /**
     * Item ids are only positions, so an id does not follow a bill once the list is cleared and
     * reloaded.
     */
    private class OrderAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return getDataListSize();
        }

        @Override
        public WayBillInfo getItem(int position) {
            return getDataListItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // A recycled row already carries its ViewHolder in the view tag, so only a freshly
            // inflated row gets a new one.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_all, null);
                holder = new ViewHolder();
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            WayBillInfo info = getItem(position);

            // All five sections are hidden first because a recycled row may still show the section
            // of the bill it held before. Without this, two sections could be visible at once.
            convertView.findViewById(R.id.to_be_distributed).setVisibility(View.GONE);
            convertView.findViewById(R.id.to_be_picked_up).setVisibility(View.GONE);
            convertView.findViewById(R.id.waiting_for_delivery).setVisibility(View.GONE);
            convertView.findViewById(R.id.delivered).setVisibility(View.GONE);
            convertView.findViewById(R.id.exception).setVisibility(View.GONE);

            // Exactly one section is shown again and bound. Each case builds a new holder for that
            // section's subview on every call and stores it in the matching field, while the other
            // fields keep whatever they held before. A state outside the five constants leaves the
            // row with every section hidden.
            switch (info.state) {
                case WayBillController.STATE_TO_BE_DISTRIBUTED:
                    convertView.findViewById(R.id.to_be_distributed).setVisibility(View.VISIBLE);
                    // Only this state's holder is given Resources, because
                    // FragmentOrderToBeDistributed.ViewHolder.setValue takes it as a second
                    // argument.
                    holder.toBeDistributedHolder = new FragmentOrderToBeDistributed.ViewHolder(convertView.findViewById(R.id.to_be_distributed));
                    holder.toBeDistributedHolder.setValue(info, getResources());
                    break;
                case WayBillController.STATE_TO_BE_PICKED_UP:
                    convertView.findViewById(R.id.to_be_picked_up).setVisibility(View.VISIBLE);
                    holder.toBePickedUpHolder = new FragmentOrderToBePickedUp.ViewHolder(convertView.findViewById(R.id.to_be_picked_up));
                    holder.toBePickedUpHolder.setValue(info);
                    break;
                case WayBillController.STATE_WAITING_FOR_DELIVERY:
                    convertView.findViewById(R.id.waiting_for_delivery).setVisibility(View.VISIBLE);
                    holder.waitingForDeliveryHolder = new FragmentOrderWaitingForDelivery.ViewHolder(convertView.findViewById(R.id.waiting_for_delivery));
                    holder.waitingForDeliveryHolder.setValue(info);
                    break;
                case WayBillController.STATE_DELIVERED:
                    convertView.findViewById(R.id.delivered).setVisibility(View.VISIBLE);
                    holder.deliveredHolder = new FragmentOrderDelivered.ViewHolder(convertView.findViewById(R.id.delivered));
                    holder.deliveredHolder.setValue(info);
                    break;
                case WayBillController.STATE_EXCEPTION:
                    convertView.findViewById(R.id.exception).setVisibility(View.VISIBLE);
                    holder.exceptionHolder = new FragmentOrderException.ViewHolder(convertView.findViewById(R.id.exception));
                    holder.exceptionHolder.setValue(info);
                    break;
            }

            return convertView;
        }

        /**
         * One slot per state section. After a bind, only the slot for the shown state belongs to
         * the row's current bill.
         */
        class ViewHolder {
            FragmentOrderToBeDistributed.ViewHolder toBeDistributedHolder;
            FragmentOrderToBePickedUp.ViewHolder toBePickedUpHolder;
            FragmentOrderWaitingForDelivery.ViewHolder waitingForDeliveryHolder;
            FragmentOrderDelivered.ViewHolder deliveredHolder;
            FragmentOrderException.ViewHolder exceptionHolder;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // EventBus throws when the same subscriber registers twice, so the check makes repeated
        // init calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before super.onDestroyView stops the refresh handlers, which clear the
        // list and notify mAdapter, from receiving events once the view is being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    /**
     * Runs on the main thread, where the adapter has to be notified. The list is cleared, then the
     * ListView is notified, then the reload starts. This keeps the ListView from drawing positions
     * that no longer exist while new data loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshBiddingEvent(RefreshBiddingEvent event) {
        clearList();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWayBillEvent(RefreshWayBillEvent event) {
        // Only position 0 reloads this list. In this package the delivered and exception lists
        // react to 3 and 4, and this handler ignores every other value.
        if (event.position == 0) {
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }
}
