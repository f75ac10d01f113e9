/*
 * Shows the carrier's waybills from the waiting-for-delivery request as a paged, keyword-filtered
 * list, and reloads it on a finished-delivery event or a matching refresh event. The base list
 * fragment drives loading through createRequest and draws rows through the adapter from
 * createAdapter. The adapter reads the base fragment's shared data list, and each row's ViewHolder
 * copies one WayBillInfo into its text views. Bus registration made in init is undone in
 * onDestroyView, and tapping a row opens the delivery screen for its waybill number.
 */
package com.telnovan.carrier.fragment.order;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.way_bill.WaitingForDeliveryActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.DeliveredFinishedEvent;
import com.telnovan.carrier.bean.event.RefreshWayBillEvent;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseWayBillListFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderWaitingForDelivery extends BaseWayBillListFragment {


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The isRegistered check stops a repeated init from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering here means a later event can no longer call clearList and loadData once
        // the view is torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    /**
     * MAIN delivers on the UI thread, which notifyDataSetChanged needs. The list is emptied and
     * redrawn before loadData(true) asks for fresh data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeliveredFinishedEvent(DeliveredFinishedEvent event) {
        clearList();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWayBillEvent(RefreshWayBillEvent event) {
        // Only position 2 reloads this list. Position 1 belongs to the to-be-picked-up fragment,
        // and other values are ignored.
        if (event.position == 2) {
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }

    @Override
    protected Observable<ControllerMessage<List<WayBillInfo>>> createRequest(boolean isRefresh) {
        // The page index depends on whether this is a refresh, and mKeyWord filters results. Both
        // come from the base fragment.
        return WayBillController.getInstance().getWaitingForDeliveryWayBill(getRequestPageIndex(isRefresh), getPageSize(), mKeyWord);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getActivity is null once the fragment is detached, so a late click launches nothing.
        if (getActivity() != null) {
            WaitingForDeliveryActivity.LAUNCH(getActivity(), getDataListItem(position).wayBillNumber);
        }
    }


    /**
     * Holds no data of its own and reads the fragment's list, so each change to that list needs
     * notifyDataSetChanged.
     */
    public class OrderAdapter extends BaseAdapter {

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
            // Ids are just positions, so they do not identify a waybill across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled. A view is inflated and gets a new holder stored as its tag only
            // when none is passed in; otherwise the stored holder is reused and refilled.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_waiting_for_delivery_new, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.setValue(getItem(position));
            return convertView;
        }
    }

    public static class ViewHolder {
        @BindView(R.id.start_city)
        TextView startCity;
        @BindView(R.id.start_region)
        TextView startRegion;
        @BindView(R.id.end_city)
        TextView endCity;
        @BindView(R.id.end_region)
        TextView endRegion;
        @BindView(R.id.lbl_car_info)
        TextView carInfo;
        @BindView(R.id.lbl_delivery_date)
        TextView expectedDeliverDate;
        @BindView(R.id.lbl_deal_date)
        TextView dealDate;
        @BindView(R.id.lbl_deal_price)
        TextView dealPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Start and end show province then city, and the delivery and deal dates are shown as
         * received.
         */
        public void setValue(WayBillInfo info) {
            startCity.setText(info.originProvinceName);
            startRegion.setText(info.originCityName);
            endCity.setText(info.deliverProvinceName);
            endRegion.setText(info.deliverCityName);
            carInfo.setText(info.getVehicleInfoDetail());
            expectedDeliverDate.setText(info.deliverDate);
            dealDate.setText(info.dealTime);
            // String.valueOf renders amountDeal as plain text, so a value of 1500 shows as "1500",
            // with no currency or rounding added.
            dealPrice.setText(String.valueOf(info.amountDeal));
        }
    }
}
