/*
 * Home page: loads banner images once in init. On init, on resume and on a ShowFragmentEvent
 * naming this class, it refreshes both the unread-message badge and the top waybill card.
 * reloadTopOne hides every card and shows a loader, fetches the top waybill off the main thread,
 * then shows the card for the waybill's state or the no-order label. mWayBillInfo keeps the
 * waybill behind the shown card so a tap on the left card can open its detail. Buttons start
 * activities or post a ShowOrderListEvent; bus registration lives from init to onDestroyView.
 */
package com.telnovan.carrier.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.CarCodeActivity;
import com.telnovan.carrier.activity.line_subscription.LineSubscriptionActivity;
import com.telnovan.carrier.activity.message.MessageListActivity;
import com.telnovan.carrier.bean.BannerInfo;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.event.RefreshFrontPageEvent;
import com.telnovan.carrier.bean.event.ShowFragmentEvent;
import com.telnovan.carrier.bean.event.ShowOrderListEvent;
import com.telnovan.carrier.controller.AppController;
import com.telnovan.carrier.controller.MessageController;
import com.telnovan.carrier.controller.WayBillController;
import com.telnovan.carrier.fragment.base.BaseFragment;
import com.telnovan.carrier.fragment.order.FragmentOrderDelivered;
import com.telnovan.carrier.fragment.order.FragmentOrderException;
import com.telnovan.carrier.fragment.order.FragmentOrderToBePickedUp;
import com.telnovan.carrier.fragment.order.FragmentOrderWaitingForDelivery;
import com.telnovan.carrier.net.SimpleRequest;
import com.telnovan.carrier.utils.OrderUtils;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class FragmentFrontPage extends BaseFragment {

    @BindView(R.id.message)
    ImageView mIVMessage;
    @BindView(R.id.search)
    ImageView mIVSearch;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.to_be_picked_up)
    ConstraintLayout mCLToBePickedUp;
    @BindView(R.id.waiting_for_delivery)
    ConstraintLayout mCLWaitingForDelivery;
    @BindView(R.id.delivered)
    ConstraintLayout mCLDelivered;
    @BindView(R.id.exception)
    ConstraintLayout mCLException;
    @BindView(R.id.lbl_no_order)
    TextView mTVNoOrder;
    @BindView(R.id.card_loading)
    CircularProgressBar mCPLoading;
    @BindView(R.id.card_loading_background)
    View mVLoadingBackground;

    /**
     * Created in init on the message icon; reloadMessageBadge sets it from the unread check.
     */
    private Badge mMessageBadge;
    /**
     * Last waybill shown in a card; cleared when the request fails or reports a state with no
     * card.
     */
    private WayBillInfo mWayBillInfo;

    @Override
    public void initView(View view) {
        // Both header icons sit under the status bar through setMarginBelowStatusBar.
        setMarginBelowStatusBar(mIVMessage);
        setMarginBelowStatusBar(mIVSearch);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Banner.
        new SimpleRequest<List<BannerInfo>>().request(getActivity(), AppController.getInstance().getBannerInfoList(), null, null, new SimpleRequest.Executor<List<BannerInfo>>() {
            @Override
            public void execute(List<BannerInfo> bannerInfos) {
                List<String> bannerUrls = new ArrayList<>();
                for (BannerInfo info : bannerInfos) {
                    bannerUrls.add(info.pictureUrl);
                }
                // With no URLs the banner keeps its background and is never started.
                if (bannerUrls.size() == 0) {
                    return;
                }
                // Drops the background placeholder once there are real images to show.
                mBanner.setBackground(null);
                mBanner.setImages(bannerUrls).setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // Images load after the request returns, when the fragment may have left
                        // its activity; loading is skipped then.
                        if (getActivity() != null) {
                            Picasso.get().load(path.toString()).placeholder(R.drawable.banner_temp).error(R.drawable.banner_temp).into(imageView);
                        }
                    }
                }).start();
            }
        });
        // Event.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The badge must exist before refreshOnResume, whose callback calls setBadgeNumber on it.
        mMessageBadge = new QBadgeView(getActivity()).bindTarget(mIVMessage);
        refreshOnResume();
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in init together with the view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.message)
    public void goToMessageList() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), MessageListActivity.class);
            getActivity().startActivity(intent);
        }
    }

    @OnClick(R.id.search)
    public void goToSearch() {
        if (getActivity() != null) {
            // Search is not available; this only shows a long toast.
            Toast.makeText(getActivity(), "此功能暂未开通!敬请期待", Toast.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.button_view_one)
    public void goToLineSubscription() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), LineSubscriptionActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_view_two)
    public void changeOrderListToBidding() {
        // FragmentLookingForOrder handles this by selecting pager page 2, its third fragment,
        // FragmentOrderBidding.
        EventBus.getDefault().post(new ShowOrderListEvent(2));
    }

    @OnClick(R.id.button_view_three)
    public void goToCarCode() {
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), CarCodeActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.card_view_left)
    public void goToOrderDetail() {
        // With no waybill loaded, a tap on the card does nothing.
        if (mWayBillInfo == null) {
            return;
        }
        OrderUtils.GO_TO_ORDER_DETAIL(getActivity(), mWayBillInfo.state, mWayBillInfo.wayBillNumber);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume refreshes both the badge and the top waybill card.
        refreshOnResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshFrontPageEvent(RefreshFrontPageEvent event) {
        // Reloads only the card; the message badge is left as it is.
        reloadTopOne();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSwitchToThisFragment(ShowFragmentEvent event) {
        // Matched by simple class name, so only events naming FragmentFrontPage trigger a refresh.
        if (event.className.equals(FragmentFrontPage.class.getSimpleName())) {
            refreshOnResume();
        }
    }

    /**
     * Shows a dot badge on the message icon when there are unread messages.
     */
    private void reloadMessageBadge() {
        if (getActivity() == null) {
            return;
        }
        new SimpleRequest<Boolean>().request(getActivity(), MessageController.getInstance().hasUnReadMessage(), new SimpleRequest.Executor<Boolean>() {
            @Override
            public void execute(Boolean hasUnread) {
                if (hasUnread != null) {
                    // A null result leaves the badge untouched; 0 hides it.
                    mMessageBadge.setBadgeNumber(hasUnread ? -1 : 0);
                }
            }
        });
    }

    private void reloadTopOne() {
        // Everything is hidden first so only the loader and its backdrop show while the request
        // runs.
        resetTopOne();
        mCPLoading.setVisibility(View.VISIBLE);
        mVLoadingBackground.setVisibility(View.VISIBLE);
        // Runs the request on a new thread and delivers on the main thread, because both callbacks
        // change view visibility.
        WayBillController.getInstance().getTopOneWayBill().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ControllerMessage<WayBillInfo>>() {
            @Override
            public void accept(ControllerMessage<WayBillInfo> wayBillInfoControllerMessage) throws Exception {
                // Clears the loader before the result decides what to show.
                resetTopOne();
                if (wayBillInfoControllerMessage.isSuccess()) {
                    mWayBillInfo = wayBillInfoControllerMessage.getObject();
                    View view = null;
                    // State picks the card: 20 the to-be-picked-up card, 30 waiting-for-delivery,
                    // 40 delivered, 100 exception; each fills its card through that order
                    // fragment's ViewHolder.
                    switch (mWayBillInfo.state) {
                        case 20:
                            view = mCLToBePickedUp;
                            new FragmentOrderToBePickedUp.ViewHolder(view).setValue(mWayBillInfo);
                            break;
                        case 30:
                            view = mCLWaitingForDelivery;
                            new FragmentOrderWaitingForDelivery.ViewHolder(view).setValue(mWayBillInfo);
                            break;
                        case 40:
                            view = mCLDelivered;
                            new FragmentOrderDelivered.ViewHolder(view).setValue(mWayBillInfo);
                            break;
                        case 100:
                            view = mCLException;
                            new FragmentOrderException.ViewHolder(view).setValue(mWayBillInfo);
                    }
                    // Any other state, say 50, leaves view null: the no-order label shows and the
                    // waybill is dropped so card taps are ignored.
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    } else {
                        mVLoadingBackground.setVisibility(View.VISIBLE);
                        mTVNoOrder.setVisibility(View.VISIBLE);
                        mWayBillInfo = null;
                    }
                } else {
                    mWayBillInfo = null;
                    mVLoadingBackground.setVisibility(View.VISIBLE);
                    mTVNoOrder.setVisibility(View.VISIBLE);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On an error the no-order label shows, while mWayBillInfo keeps whatever it held
                // before.
                resetTopOne();
                mVLoadingBackground.setVisibility(View.VISIBLE);
                mTVNoOrder.setVisibility(View.VISIBLE);
            }
        });
    }

    private void refreshOnResume() {
        reloadMessageBadge();
        reloadTopOne();
    }

    /**
     * Hides all four cards, the no-order label, the loader and its backdrop; called before and
     * inside each callback so only the latest outcome stays visible.
     */
    private void resetTopOne() {
        mCLDelivered.setVisibility(View.GONE);
        mCLException.setVisibility(View.GONE);
        mCLToBePickedUp.setVisibility(View.GONE);
        mCLWaitingForDelivery.setVisibility(View.GONE);
        mTVNoOrder.setVisibility(View.GONE);
        mCPLoading.setVisibility(View.GONE);
        mVLoadingBackground.setVisibility(View.GONE);
    }


    /**
     * Top margin becomes status bar height plus 10 pixels, for example 24 + 10 = 34; the cast
     * requires the icon's parent to be a ConstraintLayout.
     */
    private void setMarginBelowStatusBar(ImageView iv) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv.getLayoutParams();
        layoutParams.topMargin = getStatusBarHeight() + 10;
        iv.setLayoutParams(layoutParams);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_front_page;
    }
}
