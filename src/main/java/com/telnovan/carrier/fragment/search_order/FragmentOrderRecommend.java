/*
 * Shows the carrier's paged list of recommended orders and opens the recommend/subscribe order
 * detail screen for a tapped row. Like the bidding list, it overrides hooks of
 * BaseBiddingOrderFragment. createRequest asks OrderController for a page whose index and size
 * come from the base class, and createAdapter reads the base class's data list. A
 * RefreshOrderEvent for position 1 clears and reloads the list. ViewHolder.setValue copies route,
 * vehicle, date, pickup mode, price and countdown text, with no state-dependent visibility.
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

public class FragmentOrderRecommend extends BaseBiddingOrderFragment {

    @Override
    protected Observable<ControllerMessage<List<ListOrderDetail>>> createRequest(boolean isRefresh) {
        return OrderController.getInstance().searchRecommendOrderList(
                getRequestPageIndex(isRefresh),
                getPageSize()
        );
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListViewItemClick(parent, view, position, id);
        // The detail screen launches only while the fragment is attached; the order number comes
        // from the base list entry at the clicked position.
        if (getActivity() != null)
            RecommendSubscribeOrderDetailActivity.LAUNCH(getActivity(), getDataListItem(position).orderNumber);
    }

    /**
     * Position 1 selects this tab; events for the other tab positions are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(RefreshOrderEvent event) {
        if (event.position == 1) {
            // Clearing and notifying before loadData(true) empties the visible list, so stale
            // orders disappear while the refresh request runs.
            clearList();
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }

    /**
     * 推荐订阅订单列表适配器
     */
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
        public View getView(final int i, View itemView, ViewGroup viewGroup) {
            ViewHolder holder;

            // A recycled row carries its holder in the tag, so inflation and id lookups happen
            // once per row view.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_list_order_subscribe_recommend_new, null);
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            } else
                holder = (ViewHolder) itemView.getTag();

            ListOrderDetail data = getItem(i);
            holder.setValue(data);
            return itemView;
        }
    }

    /**
     * 列表项视图缓存类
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
        @BindView(R.id.lbl_expected_date)
        TextView expectDeliveryDate;
        @BindView(R.id.lbl_expected_lowest_price)
        TextView currentLowestPrice;
        @BindView(R.id.lbl_to_be_evaluated)
        TextView countDown;
        @BindView(R.id.view_lbl_expected_lowest_price)
        TextView lblEndCurrentLowestPrice;
        @BindView(R.id.lbl_pick_up_way)
        TextView pickupWay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * Every field is assigned on each call, which keeps a recycled row from showing the
         * previous order.
         */
        public void setValue(ListOrderDetail data) {
            startCity.setText(data.originProvinceName);
            startRegion.setText(data.originCityName);
            endCity.setText(data.deliverProvinceName);
            endRegion.setText(data.deliverCityName);
            carInfo.setText(data.getVehicleInfoDetail());
            expectDeliveryDate.setText(data.deliverDate);
            // The boolean pickup flag chooses between the two fixed pickup-mode texts.
            pickupWay.setText(data.pickup ? "平台负责提车" : "货主送车上门");
            // The figure is always currentLowestAmount; only the label set on the last line
            // switches on canOfferAmountExpect.
            currentLowestPrice.setText(String.valueOf(data.currentLowestAmount));
            countDown.setText(OrderController.getInstance().parseCountDown(data.countDown));
            lblEndCurrentLowestPrice.setText(data.canOfferAmountExpect ? "货主期望价:" : "当前最低价:");
        }
    }
}
