/*
 * Shows the carrier's waybills from the to-be-picked-up request as a paged, keyword-filtered list,
 * and reloads it when certain bus events arrive. The base list fragment drives loading through
 * createRequest and draws rows through the adapter from createAdapter. That adapter reads the base
 * fragment's shared data list, and each row's ViewHolder copies one WayBillInfo into its text
 * views. Bus registration made in init is undone in onDestroyView. Tapping a row opens the pickup
 * screen for that row's waybill number.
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
import com.telnovan.carrier.activity.way_bill.ToBePickedUpActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.DeliveredFinishedEvent;
import com.telnovan.carrier.bean.event.RefreshBiddingEvent;
import com.telnovan.carrier.bean.event.RefreshWayBillEvent;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseWayBillListFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderToBePickedUp extends BaseWayBillListFragment {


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
    public void onRefreshBiddingEvent(RefreshBiddingEvent event) {
        clearList();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWayBillEvent(RefreshWayBillEvent event) {
        // Only position 1 reloads this list. Position 2 is handled by the waiting-for-delivery
        // fragment, and other values are ignored here.
        if (event.position == 1) {
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }

    @Override
    protected Observable<ControllerMessage<List<WayBillInfo>>> createRequest(boolean isRefresh) {
        // The page index depends on whether this is a refresh, and mKeyWord filters results. Both
        // paging and the keyword come from the base fragment.
        return WayBillController.getInstance().getToBePickedUpWayBill(getRequestPageIndex(isRefresh), getPageSize(), mKeyWord);
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getActivity is null once the fragment is detached, so a late click launches nothing.
        if (getActivity() != null) {
            ToBePickedUpActivity.LAUNCH(getActivity(), getDataListItem(position).wayBillNumber);

        }
    }


    /**
     * Holds no data of its own and reads the fragment's list, so every change to that list must be
     * followed by notifyDataSetChanged.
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
                // Inflating with a null parent means the root layout params of the row layout are
                // not applied.
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_to_be_picked_up_new, null);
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
        @BindView(R.id.lbl_pick_up_date)
        TextView expectedPickupDate;
        @BindView(R.id.lbl_deal_date)
        TextView dealDate;
        @BindView(R.id.lbl_car_code)
        TextView carCode;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Start and end show province then city. Java string concatenation turns a null pickupDate
         * or pickupTimes into the text "null".
         */
        public void setValue(WayBillInfo info) {
            startCity.setText(info.originProvinceName);
            startRegion.setText(info.originCityName);
            endCity.setText(info.deliverProvinceName);
            endRegion.setText(info.deliverCityName);
            carInfo.setText(info.getVehicleInfoDetail());
            // The pickup label joins date and time with one space: "A" and "B" become "A B".
            expectedPickupDate.setText(info.pickupDate + " " + info.pickupTimes);
            carCode.setText(info.pickUpCarCode);
            dealDate.setText(info.dealTime);
        }

    }
}
