/*
 * Lists delivered way bills page by page, filtered by mKeyWord, and opens the delivered detail
 * screen for a tapped row. Rows are recycled ListView items: a ViewHolder is bound once per
 * inflation through ButterKnife and refilled from the bill on each getView. FragmentOrderAll also
 * creates the static ViewHolder for its delivered section, so its fields and setValue serve both
 * lists. Two handlers clear the list and reload it: one on a finished delivery, and one on a
 * refresh event whose position is 3.
 */
package com.telnovan.carrier.fragment.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.way_bill.DeliveredActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.DeliveredFinishedEvent;
import com.telnovan.carrier.bean.event.RefreshWayBillEvent;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseWayBillListFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderDelivered extends BaseWayBillListFragment {
    @Override
    protected Observable<ControllerMessage<List<WayBillInfo>>> createRequest(boolean isRefresh) {
        // Requests one page, starting at the first page or the next page depending on isRefresh,
        // filtered by mKeyWord.
        return WayBillController.getInstance().getDeliveredWayBill(getRequestPageIndex(isRefresh),
                getPageSize(),
                mKeyWord);
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Skips the launch when the fragment has no activity to start it from.
        if (getActivity() != null) {
            DeliveredActivity.LAUNCH(getActivity(), getDataListItem(position).wayBillNumber);
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    /**
     * Count and items are read straight from the base class's data list, so any change to that
     * list must be followed by notifyDataSetChanged before the ListView sees it.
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
            // Only a newly inflated row is bound. A recycled row reuses the holder kept in its
            // tag, so views are looked up once per row view.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_delivered_new, null);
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
     * Static so that FragmentOrderAll can build it for its delivered section without an instance
     * of this fragment.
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
        @BindView(R.id.lbl_actual_delivery_date)
        TextView actualDeliverDate;
        @BindView(R.id.lbl_deal_date)
        TextView dealDate;
        @BindView(R.id.lbl_deal_price)
        TextView dealPrice;

        /**
         * Fills the annotated fields from view. The view must contain every bound id, or binding
         * throws.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Writes every field on each call, so a recycled row shows nothing left from its previous
         * bill. amountDeal is turned into text with String.valueOf before it reaches setText.
         */
        public void setValue(WayBillInfo info) {
            startCity.setText(info.originProvinceName);
            startRegion.setText(info.originCityName);
            endCity.setText(info.deliverProvinceName);
            endRegion.setText(info.deliverCityName);
            carInfo.setText(info.getVehicleInfoDetail());
            actualDeliverDate.setText(info.actualDeliverTime);
            dealDate.setText(info.dealTime);
            dealPrice.setText(String.valueOf(info.amountDeal));
        }
    }

    /**
     * On a finished delivery, the list is emptied and the ListView is notified before the reload
     * with isRefresh true, so no stale rows are drawn while the new page loads.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeliveredFinishedEvent(DeliveredFinishedEvent event) {
        clearList();
        mAdapter.notifyDataSetChanged();
        loadData(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWayBillEvent(RefreshWayBillEvent event) {
        // Reacts only when the event's position is 3 and ignores every other position.
        if (event.position == 3) {
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }
}
