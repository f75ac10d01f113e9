/*
 * Lists way bills in the exception state page by page, filtered by mKeyWord, and opens the
 * exception detail screen for a tapped row. Rows are recycled ListView items: a ViewHolder is
 * bound through ButterKnife when the row is inflated and refilled from the bill on each getView.
 * FragmentOrderAll also uses the static ViewHolder for its exception section. The fragment
 * registers on the default EventBus in init and unregisters in onDestroyView. While registered, a
 * refresh event for position 4 empties the list and reloads it.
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
import com.telnovan.carrier.activity.way_bill.ExceptionActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.RefreshWayBillEvent;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseWayBillListFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderException extends BaseWayBillListFragment {
    @Override
    protected Observable<ControllerMessage<List<WayBillInfo>>> createRequest(boolean isRefresh) {
        // One page per request, filtered by mKeyWord, with the page index advanced only when
        // isRefresh is false.
        return WayBillController.getInstance().getExceptionWayBill(getRequestPageIndex(isRefresh),
                getPageSize(),
                mKeyWord);
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Does nothing when the fragment is detached, since LAUNCH needs an activity.
        if (getActivity() != null) {
            ExceptionActivity.LAUNCH(getActivity(), getDataListItem(position).wayBillNumber);
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    /**
     * Reads count and items from the base class's data list. Ids are positions, so they are not
     * stable across reloads.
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // New rows are inflated and bound once, and recycled rows take their holder back from
            // the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_exception_new, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.setValue(getItem(position));

            return convertView;
        }
    }

    /**
     * Static so that FragmentOrderAll can build it for the exception section of its own rows.
     */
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
        @BindView(R.id.lbl_cancel_date)
        TextView cancelDate;
        @BindView(R.id.lbl_cancel_point)
        TextView cancelPoint;
        @BindView(R.id.lbl_deal_date)
        TextView dealDate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Every field is written on each call, so nothing from a recycled row's previous bill
         * survives. The cancel labels take orderCancelTime and orderCancelNodeValue from the bill.
         */
        public void setValue(WayBillInfo info) {
            startCity.setText(info.originProvinceName);
            startRegion.setText(info.originCityName);
            endCity.setText(info.deliverProvinceName);
            endRegion.setText(info.deliverCityName);
            carInfo.setText(info.getVehicleInfoDetail());
            dealDate.setText(info.dealTime);
            cancelDate.setText(info.orderCancelTime);
            cancelPoint.setText(info.orderCancelNodeValue);
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // EventBus rejects a second registration of the same subscriber, so the check keeps a
        // repeated init from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering ahead of super.onDestroyView means the refresh handler, which clears the
        // list and notifies mAdapter, stops receiving events once the view is being destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWayBillEvent(RefreshWayBillEvent event) {
        // Only position 4 reloads this list. Clearing and notifying before loadData(true) stops
        // the ListView from drawing rows whose data is gone.
        if (event.position == 4) {
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }
}
