/*
 * Shows the carrier's paged list of orders open for bidding and opens the bidding order detail
 * screen for a tapped row. It overrides hooks of BaseBiddingOrderFragment: createRequest builds
 * the page request through OrderController, and createAdapter supplies an adapter that reads the
 * base class's data list. A RefreshOrderEvent for position 2 empties and reloads the list.
 * ViewHolder.setValue switches each row between a first-bid look and a second-bid look.
 */
package com.telnovan.carrier.fragment.search_order;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.order.BiddingOrderDetailActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.bean.event.RefreshOrderEvent;
import com.telnovan.carrier.controller.OrderController;
import com.telnovan.carrier.fragment.base.BaseBiddingOrderFragment;

import io.reactivex.Observable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentOrderBidding extends BaseBiddingOrderFragment {

    @Override
    protected void onListViewItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onListViewItemClick(parent, view, position, id);
        // getActivity returns null once the fragment is detached, so a late click is dropped
        // instead of launching without a context.
        if (getActivity() != null)
            BiddingOrderDetailActivity.LAUNCH(getActivity(), getDataListItem(position).orderNumber);
    }

    /**
     * isRefresh is passed to getRequestPageIndex, so the base class decides which page is fetched;
     * the page size also comes from the base class.
     */
    @Override
    protected Observable<ControllerMessage<List<ListOrderDetail>>> createRequest(boolean isRefresh) {
        return OrderController.getInstance().searchBiddingOrderList(
                getRequestPageIndex(isRefresh),
                getPageSize()
        );
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new OrderAdapter();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshOrderEvent(RefreshOrderEvent event) {
        // Position 2 selects this list; events for any other position leave it untouched.
        if (event.position == 2) {
            clearList();
            // The adapter learns of the emptied list before the reload starts, so old rows are not
            // shown while the request is pending.
            mAdapter.notifyDataSetChanged();
            loadData(true);
        }
    }


    /**
     * 竞价订单列表适配器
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

            // ListView hands back earlier rows for reuse. Only a fresh row is inflated and bound,
            // and its holder rides in the view tag so later calls skip the id lookups.
            if (itemView == null) {
                itemView = getLayoutInflater().inflate(R.layout.item_list_order_price_bidding, null);
                holder = new ViewHolder(itemView);
                itemView.setTag(holder);
            } else
                holder = (ViewHolder) itemView.getTag();

            // Every field is rewritten on each call, because a recycled row still shows the
            // previous order's values.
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
        @BindView(R.id.count_down)
        TextView countDown;
        @BindView(R.id.clock)
        ImageView clock;
        @BindView(R.id.view_split_line)
        View splitLine;
        @BindView(R.id.img_to_be_evaluated)
        ImageView icon;
        @BindView(R.id.lbl_to_be_evaluated)
        TextView iconLabel;
        @BindView(R.id.lbl_expected_date)
        TextView expectedDate;
        @BindView(R.id.view_lbl_expected_lowest_price)
        TextView expectedLowestPriceLabel;
        @BindView(R.id.lbl_expected_lowest_price)
        TextView lowestPrice;
        @BindView(R.id.lbl_my_offer)
        TextView myOffer;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void setValue(ListOrderDetail data) {

            // A zero bid amount means no offer yet. In that case the clock, split line and
            // countdown are hidden, and the countdown text moves into the red icon label.
            // Otherwise the orange second-bidding icon and label appear. Visibility is set in both
            // branches because a recycled row may arrive in the other state.
            if (data.carrierBiddingAmount == 0) {
                clock.setVisibility(View.GONE);
                splitLine.setVisibility(View.GONE);
                countDown.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.ic_clock_red);
                iconLabel.setTextColor(Color.parseColor("#ff4b4b"));
                iconLabel.setText(OrderController.getInstance().parseCountDown(data.countDown));
            } else {
                clock.setVisibility(View.VISIBLE);
                splitLine.setVisibility(View.VISIBLE);
                countDown.setVisibility(View.VISIBLE);
                icon.setImageResource(R.drawable.ic_hammer_with_number_two_orange);
                iconLabel.setTextColor(Color.parseColor("#ff7324"));
                iconLabel.setText(R.string.second_bidding);
            }
            // This is set unconditionally; when no bid exists the view is hidden and iconLabel
            // carries the same text.
            countDown.setText(OrderController.getInstance().parseCountDown(data.countDown));

            startCity.setText(data.originProvinceName);
            startRegion.setText(data.originCityName);
            endCity.setText(data.deliverProvinceName);
            endRegion.setText(data.deliverCityName);
            carInfo.setText(data.getVehicleInfoDetail());
            expectedDate.setText(data.deliverDate);

            // 当前最低价(或者货主期望的价格)
            lowestPrice.setText(String.valueOf(data.canOfferAmountExpect ? data.amountExpect : data.currentLowestAmount));
            expectedLowestPriceLabel.setText(data.canOfferAmountExpect ? "货主期望价:" : "当前最低价:");

            // 如果当前司机有关于这个订单的竞价
            myOffer.setText((int) data.carrierBiddingAmount != 0 ? String.valueOf(data.carrierBiddingAmount) : "暂未出价");
        }
    }
}
