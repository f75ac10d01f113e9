/*
 * Lists way bills awaiting distribution page by page and opens the distribution detail screen for
 * a tapped row. Unlike the other lists in this package, it extends
 * BaseListDataFragment<WayBillInfo> directly and passes a constant keyword instead of mKeyWord.
 * Its static ViewHolder is also used by FragmentOrderAll, which calls setValue with Resources just
 * as this adapter does.
 */
package com.telnovan.carrier.fragment.order;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.way_bill.ToBeDistributedActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseListDataFragment;

import io.reactivex.Observable;

import java.util.List;

public class FragmentOrderToBeDistributed extends BaseListDataFragment<WayBillInfo> {
    @Override
    protected Observable<ControllerMessage<List<WayBillInfo>>> createRequest(boolean isRefresh) {
        // The page index depends on isRefresh. The keyword argument is a constant, so the request
        // does not change with any search input here.
        return WayBillController.getInstance().getToBeDistributedWayBill(getRequestPageIndex(isRefresh),
                getPageSize(),
                "");
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen only while attached, using the tapped bill's wayBillNumber.
        if (getActivity() != null) {
            WayBillInfo info = getDataListItem(position);
            ToBeDistributedActivity.LAUNCH(getActivity(), info.wayBillNumber);
        }
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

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

            // A new row is inflated and bound once, and a recycled row takes its holder back from
            // the tag.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_list_order_to_be_distributed, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The fragment's Resources are passed with every bind, matching the setValue signature
            // that FragmentOrderAll also calls.
            holder.setValue(getItem(position), getResources());

            return convertView;
        }
    }

    /**
     * Static so that FragmentOrderAll can create it for its to-be-distributed section.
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
        @BindView(R.id.lbl_actual_pick_up_date_time)
        TextView expectedPickupDate;
        @BindView(R.id.expected_price)
        TextView expectedDeliverDate;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Every field is written on each call, so a recycled row keeps nothing from its previous
         * bill. pickupDate and pickupTimes are joined with a single space into one label.
         */
        public void setValue(WayBillInfo info, Resources resources) {
            startCity.setText(info.originProvinceName);
            startRegion.setText(info.originCityName);
            endCity.setText(info.deliverProvinceName);
            endRegion.setText(info.deliverCityName);
            carInfo.setText(info.getVehicleInfoDetail());
            expectedPickupDate.setText(info.pickupDate + " " + info.pickupTimes);
            expectedDeliverDate.setText(info.deliverDate);
        }
    }
}
