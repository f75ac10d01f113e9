/*
 * Adds a collapsible price, remark and transit timeline section to a way-bill detail screen for
 * orders waiting for delivery. bindData fills in the deal price and remark, then rebuilds the
 * transit list from mDetail.bTransportInfoVos. Two click handlers each flip their own collapse
 * flag, swap the matching arrow icon and label, and redraw their section. refreshTransitDetail
 * reads mDetail, which the detail base class assigns before it calls bindData.
 */
package com.telnovan.carrier.activity.base;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.bean.TransportInfo;
import com.telnovan.carrier.bean.WayBillInfoDetail;
import com.telnovan.carrier.controller.WayBillController;

public abstract class BaseDeliveryWayInfoDetailActivity extends BaseWayInfoDetailActivity {

    @BindView(R.id.lbl_price_info_deal_price)
    TextView mTVDealPrice;
    @BindView(R.id.lbl_remark_information)
    TextView mTVRemark;
    @BindView(R.id.layout_transit_information)
    LinearLayout mLLTransitInfo;

    @BindView(R.id.group_detail_outer)
    Group mGroupDetailOuter;
    @BindView(R.id.group_detail_inner)
    Group mGroupDetailInner;

    @BindView(R.id.view_img_gather_detail)
    ImageView mIVGatherDetail;
    @BindView(R.id.view_lbl_gather_detail)
    TextView mTVGatherDetail;

    @BindView(R.id.view_img_gather_detail_transit_information)
    ImageView mIVGatherTransitDetail;
    @BindView(R.id.view_lbl_gather_detail_transit_information)
    TextView mTVGatherTransitDetail;

    /**
     * Both flags start false, so on the first bind the detail groups are shown and the transit
     * list is fully expanded.
     */
    private boolean
            isDetailGather = false
            , isTransitDetailGather = false;

    @Override
    protected void bindData(WayBillInfoDetail way) {
        super.bindData(way);

        mTVDealPrice.setText(String.valueOf(way.amountDeal));
        // A null or empty remark shows a fixed placeholder text instead of a blank line.
        mTVRemark.setText(TextUtils.isEmpty(way.remark) ? "无" : way.remark);

        // Only the transit list is rebuilt here; the detail groups keep whatever visibility
        // toggleDetail last set.
        refreshTransitDetail();
    }

    @Override
    protected boolean isRightOrder(WayBillInfoDetail way) {
        return way.state == WayBillController.STATE_WAITING_FOR_DELIVERY;
    }

    @OnClick(R.id.view_background_gather_detail_transit_information)
    public void toggleTransitDetail() {
        isTransitDetailGather = !isTransitDetailGather;

        // When collapsed, the icon and label switch to the expand variants; when expanded, they
        // switch back to the collapse variants.
        mIVGatherTransitDetail.setImageResource(isTransitDetailGather ? R.drawable.ic_down_extension_number_green : R.drawable.ic_up_extension_number_green);
        mTVGatherTransitDetail.setText(isTransitDetailGather ? R.string.expansion_details : R.string.gather_detail);

        refreshTransitDetail();
    }

    @OnClick(R.id.view_background_gather_detail)
    public void toggleDetail() {
        isDetailGather = !isDetailGather;

        mIVGatherDetail.setImageResource(isDetailGather ? R.drawable.ic_down_extension_number_green : R.drawable.ic_up_extension_number_green);
        mTVGatherDetail.setText(isDetailGather ? R.string.expansion_details : R.string.gather_detail);

        refreshDetail();
    }

    private void refreshDetail() {
        // Collapsing hides the inner and outer constraint groups together, and expanding shows
        // both again.
        mGroupDetailInner.setVisibility(isDetailGather ? View.GONE : View.VISIBLE);
        mGroupDetailOuter.setVisibility(isDetailGather ? View.GONE : View.VISIBLE);
    }

    private void refreshTransitDetail() {
        // Existing rows are removed first, so each rebuild replaces the list instead of appending
        // to it.
        mLLTransitInfo.removeAllViews();

        // when gathered, only the first two entries are shown
        for (int i = 0, count = isTransitDetailGather && mDetail.bTransportInfoVos.size() >= 2 ? 2 : mDetail.bTransportInfoVos.size(); i < count; i++) {

            // For example, with five entries the loop runs twice when collapsed and five times
            // when expanded; with one entry it runs once either way, and an empty list adds
            // nothing.
            TransportInfo transportInfo = mDetail.bTransportInfoVos.get(i);
            // Each row takes the first and second space-separated parts of stateTime as its two
            // texts, and i == 0 is passed as a flag. The first row uses the primary colour and a
            // black description, while later rows share one muted colour. Entries whose state is
            // 30 take their description from getDescFromLogistic on their logistics instead of
            // from description.
            mLLTransitInfo.addView(createTransitDetailItem(transportInfo.stateTime.split(" ")[0], transportInfo.stateTime.split(" ")[1]
                    , i == 0, transportInfo.stateTag
                    , i == 0
                            ? getResources().getColor(R.color.colorPrimary)
                            : Color.parseColor("#99989a")
                    , transportInfo.state == 30
                            ? getDescFromLogistic(transportInfo.logistics)
                            : transportInfo.description
                    , i == 0 ? Color.parseColor("#000000") : Color.parseColor("#99989a")));
        }
    }
}
