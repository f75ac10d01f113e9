/*
 * Links FragmentFrontPage's view fields to views found in the source hierarchy and attaches click
 * handlers for its six click targets. Each handler is a DebouncingOnClickListener, which
 * ButterKnife uses to suppress rapid repeat clicks, and which calls the matching fragment method.
 * unbind nulls every field, removes every listener and nulls target, so a second unbind throws
 * IllegalStateException.
 */
package com.telnovan.carrier.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnovan.carrier.R;
import com.youth.banner.Banner;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class FragmentFrontPage_ViewBinding implements Unbinder {
    private FragmentFrontPage target;

    /**
     * Kept only so unbind can remove the listeners from these views.
     */
    private View viewMessage;
    private View viewSearch;
    private View viewButtonViewOne;
    private View viewButtonViewTwo;
    private View viewButtonViewThree;
    private View viewCardViewLeft;

    public FragmentFrontPage_ViewBinding(final FragmentFrontPage target, View source) {
        this.target = target;

        View view;
        // The message and search views are both fields and click targets, so one lookup names
        // both, then castView checks the type.
        view = Utils.findRequiredView(source, R.id.message, "field 'mIVMessage' and method 'goToMessageList'");
        target.mIVMessage = Utils.castView(view, R.id.message, "field 'mIVMessage'", ImageView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToMessageList();
            }
        });
        view = Utils.findRequiredView(source, R.id.search, "field 'mIVSearch' and method 'goToSearch'");
        target.mIVSearch = Utils.castView(view, R.id.search, "field 'mIVSearch'", ImageView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToSearch();
            }
        });
        // Each of these lookups throws if the id is missing or the view has another type.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mTVNoOrder = Utils.findRequiredViewAsType(source, R.id.lbl_no_order, "field 'mTVNoOrder'", TextView.class);
        target.mCLToBePickedUp = Utils.findRequiredViewAsType(source, R.id.to_be_picked_up, "field 'mCLToBePickedUp'", ConstraintLayout.class);
        target.mCLWaitingForDelivery = Utils.findRequiredViewAsType(source, R.id.waiting_for_delivery, "field 'mCLWaitingForDelivery'", ConstraintLayout.class);
        target.mCLDelivered = Utils.findRequiredViewAsType(source, R.id.delivered, "field 'mCLDelivered'", ConstraintLayout.class);
        target.mCLException = Utils.findRequiredViewAsType(source, R.id.exception, "field 'mCLException'", ConstraintLayout.class);
        target.mCPLoading = Utils.findRequiredViewAsType(source, R.id.card_loading, "field 'mCPLoading'", CircularProgressBar.class);
        // Declared as a plain View, so no type cast is needed.
        target.mVLoadingBackground = Utils.findRequiredView(source, R.id.card_loading_background, "field 'mVLoadingBackground'");
        // The three button views and the left card have click handlers only, no matching field.
        viewButtonViewOne = Utils.findRequiredView(source, R.id.button_view_one, "method 'goToLineSubscription'");
        viewButtonViewOne.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToLineSubscription();
            }
        });
        viewButtonViewTwo = Utils.findRequiredView(source, R.id.button_view_two, "method 'changeOrderListToBidding'");
        viewButtonViewTwo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changeOrderListToBidding();
            }
        });
        viewButtonViewThree = Utils.findRequiredView(source, R.id.button_view_three, "method 'goToCarCode'");
        viewButtonViewThree.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToCarCode();
            }
        });
        // Goes to goToOrderDetail, which ignores the tap while no waybill is loaded.
        viewCardViewLeft = Utils.findRequiredView(source, R.id.card_view_left, "method 'goToOrderDetail'");
        viewCardViewLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToOrderDetail();
            }
        });
    }

    @Override
    public void unbind() {
        FragmentFrontPage target = this.target;
        // target is nulled below, so this stops a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIVMessage = null;
        target.mIVSearch = null;
        target.mBanner = null;
        target.mTVNoOrder = null;
        target.mCLToBePickedUp = null;
        target.mCLWaitingForDelivery = null;
        target.mCLDelivered = null;
        target.mCLException = null;
        target.mCPLoading = null;
        target.mVLoadingBackground = null;

        // Removing listeners keeps these views from holding the fragment after unbind.
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewButtonViewOne.setOnClickListener(null);
        viewButtonViewOne = null;
        viewButtonViewTwo.setOnClickListener(null);
        viewButtonViewTwo = null;
        viewButtonViewThree.setOnClickListener(null);
        viewButtonViewThree = null;
        viewCardViewLeft.setOnClickListener(null);
        viewCardViewLeft = null;
    }
}
