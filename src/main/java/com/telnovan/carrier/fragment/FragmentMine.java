/*
 * Shows the signed-in user's name and portrait from locally stored user info, and sends taps on
 * its menu areas to other screens. init fills the views once from storage and registers with the
 * default EventBus. After that, the two subscriber methods keep the name and portrait current when
 * change events are posted, until onDestroy unregisters. The click handlers are wired through the
 * BindView/OnClick annotations, and each one starts a single activity.
 */
package com.telnovan.carrier.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.AboutUsActivity;
import com.telnovan.carrier.activity.SettingActivity;
import com.telnovan.carrier.activity.customer_service.ServiceCenterActivity;
import com.telnovan.carrier.activity.line_subscription.LineSubscriptionActivity;
import com.telnovan.carrier.activity.personal_info.PersonalInfoActivity;
import com.telnovan.carrier.activity.wallet.WalletActivity;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.event.ChangePortraitEvent;
import com.telnovan.carrier.bean.event.UpdateNickNameEvent;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.fragment.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentMine extends BaseFragment {
    @BindView(R.id.user_name)
    TextView mTVUserName;

    @BindView(R.id.head)
    RoundedImageView mIVPortrait;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Nothing is filled in when no stored user info exists or the fragment is not attached, so
        // the layout's own defaults stay visible.
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        if (null != userInfo && null != getActivity()) {
            mTVUserName.setText(UserInfoController.getInstance().getUserInfoFromSp().userName);
            // A blank or whitespace-only name, such as "  ", is replaced by a placeholder label
            // instead of leaving the field looking empty.
            if (mTVUserName.getText().toString().trim().equals("")) {
                mTVUserName.setText("[未设置昵称]");
            }
            // The placeholder drawable shows while Picasso loads. With a null or empty photo URL
            // no load is started, so the view keeps its layout default.
            if (!TextUtils.isEmpty(userInfo.profilePhoto)) {
                Picasso.get().load(userInfo.profilePhoto)
                        .placeholder(R.drawable.ic_portrait_color).into(mIVPortrait);
            }
        }
        // The check keeps a repeated init from registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        // The guard covers the case where registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * MAIN delivers on the UI thread, so the text can be set whatever thread posted the event. The
     * blank-name placeholder used in init is not applied here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameUpdateEvent(UpdateNickNameEvent event) {
        mTVUserName.setText(event.nickName);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePortraitEvent(ChangePortraitEvent event) {
        // The portrait update is dropped if the fragment is no longer attached.
        if (null != getActivity()) {
            Picasso.get().load(event.url).placeholder(R.drawable.ic_portrait_color)
                    .into(mIVPortrait);
        }
    }

    @OnClick(R.id.click_area_setting)
    public void goToSetting() {
        if (null != getActivity()) {
            startActivity(new Intent(getActivity(), SettingActivity.class));
        }
    }

    @OnClick(R.id.click_area_customer_service)
    public void goToService() {
        if (null != getActivity()) {
            getActivity().startActivity(new Intent(getActivity(), ServiceCenterActivity.class));
        }
    }

    @OnClick(R.id.click_area_wallet)
    public void goToMyWallet() {
        // requireActivity throws IllegalStateException when the fragment is detached, where the
        // other handlers do nothing in that case.
        requireActivity().startActivity(new Intent(requireActivity(), WalletActivity.class));
    }


    @OnClick(R.id.click_area_about_us)
    public void goToAboutUs() {
        if (null != getActivity()) {
            startActivity(new Intent(getActivity(), AboutUsActivity.class));
        }
    }

    @OnClick(R.id.click_area_address)
    public void goToLineSubscription() {
        if (null != getActivity()) {
            startActivity(new Intent(getActivity(), LineSubscriptionActivity.class));
        }
    }

    @OnClick(R.id.click_area_personal_info)
    public void goToPersonalInfo() {
        if (null != getActivity()) {
            startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
        }
    }
}
