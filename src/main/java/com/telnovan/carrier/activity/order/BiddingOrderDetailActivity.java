package com.telnovan.carrier.activity.order;

import android.app.Activity;
import android.content.Intent;

import com.telnovan.carrier.activity.base.BaseBiddingOrderDetail;

/**
 * Detail of an order this carrier has bid on (from FragmentOrderBidding); the bid starts from the
 * carrier's own last offer.
 */
public class BiddingOrderDetailActivity extends BaseBiddingOrderDetail {

    /**
     * The bid starts from this carrier's own earlier offer on the order, not from the expected or
     * lowest price.
     */
    @Override
    protected float getMyBid() {
        return mDetail.carrierBiddingAmount;
    }

    /**
     * Passes the order number under the inherited KEY_ORDER_NUMBER extra.
     */
    public static void LAUNCH(Activity activity, String orderNumber) {
        Intent intent = new Intent(activity, BiddingOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_NUMBER, orderNumber);
        activity.startActivity(intent);
    }
}
