/*
 * Shows the carrier's subscribed orders as a paged list in a bidding-order base fragment.
 * createRequest supplies the page request through OrderController, and createAdapter supplies
 * OrderAdapter, whose rows reuse a ViewHolder stored as the view tag. Tapping a row opens the
 * detail screen for that order's number. A RefreshOrderEvent with position 0 empties the list and
 * reloads it as a refresh.
 */
package com.telnovan.carrier.fragment.search_order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.order.RecommendSubscribeOrderDetailActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.bean.event.RefreshOrderEvent;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.fragment.base.BaseBiddingOrderFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 抢单--已订阅订单
 */
public class FragmentOrderSubscribe extends BaseBiddingOrderFragment {

    @Override
    protected Observable<ControllerMessage<List<ListOrderDetail>>> createRequest(boolean isRefresh) {
        // The page index comes from the base class and depends on isRefresh, and the page size is
        // also the base class's.
        return OrderController.getInstance().searchSubscribedOrderList(getRequestPageIndex(isRefresh), getPageSize());
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListViewItemClick(parent, view, position, id);

        // getActivity() is null while the fragment is detached, so a click at that time is ignored
        // instead of launching without a context.
        if (getActivity() != null) {
            RecommendSubscribeOrderDetailActivity.LAUNCH(getActivity(),
                    this.getDataListItem(position).orderNumber);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(RefreshOrderEvent event) {
        if (event.position == 0) {
            // Clearing and notifying before loadData(true) removes the old rows at once, so the
            // list is empty rather than stale while the reload runs. Events with any other
            // position are ignored.
            this.clearList();
            this.mAdapter.notifyDataSetChanged();
            this.loadData(true);
        }
    }

    public class OrderAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return getDataListSize();
        }

        @Override
        public ListOrderDetail getItem(int i) {
            return getDataListItem(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row already carries its ViewHolder as the tag, so the views are looked up
            // only when a new row is inflated.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_list_order_subscribe_recommend_new, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            holder.setValue(this.getItem(i));
            return view;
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
        @BindView(R.id.lbl_pick_up_way)
        TextView pickupWay;
        @BindView(R.id.lbl_expected_date)
        TextView expectDeliveryDate;
        @BindView(R.id.lbl_expected_lowest_price)
        TextView currentLowestPrice;
        @BindView(R.id.lbl_to_be_evaluated)
        TextView countDown;
        @BindView(R.id.view_lbl_expected_lowest_price)
        TextView lblEndCurrentLowestPrice;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setValue(ListOrderDetail orderDetail) {
            this.startCity.setText(orderDetail.originProvinceName);
            this.startRegion.setText(orderDetail.originCityName);

            endCity.setText(orderDetail.deliverProvinceName);
            endRegion.setText(orderDetail.deliverCityName);

            this.carInfo.setText(orderDetail.getVehicleInfoDetail());
            this.expectDeliveryDate.setText(orderDetail.deliverDate);
            this.pickupWay.setText(orderDetail.pickup ? "平台负责提车" : "货主送车上门");
            this.currentLowestPrice.setText(String.valueOf(orderDetail.currentLowestAmount));
            // The raw countDown value is turned into display text by OrderController.
            this.countDown.setText(OrderController.getInstance().parseCountDown(orderDetail.countDown));
            // Only the label changes with canOfferAmountExpect, and the value beside it is always
            // currentLowestAmount. For example, true shows 货主期望价: next to that amount.
            lblEndCurrentLowestPrice.setText(orderDetail.canOfferAmountExpect ? "货主期望价:" : "当前最低价:");
        }
    }
}
