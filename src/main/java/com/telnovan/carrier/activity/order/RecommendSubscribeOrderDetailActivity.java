package com.telnovan.carrier.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.telnovan.carrier.activity.base.BaseBiddingOrderDetail;

/**
 * Detail of a recommended or subscribed order (and of an order message). The bid starts from the
 * owner's expected price when that may be offered, else from the current lowest bid, which an offer
 * has to undercut.
 */
public class RecommendSubscribeOrderDetailActivity extends BaseBiddingOrderDetail {

    /**
     * When canOfferAmountExpect is false, the starting bid is the current lowest amount rather
     * than the expected price.
     */
    @Override
    protected float getMyBid() {
        return mDetail.canOfferAmountExpect ? mDetail.amountExpect : mDetail.currentLowestAmount;
    }

    /**
     * Passes the order number under the inherited KEY_ORDER_NUMBER extra, as the bidding detail
     * does.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, RecommendSubscribeOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
