/*
 * Shows the signed-in user's profile and lets them change the portrait, edit the nickname and run
 * real-name verification. init fills the labels from the user cached in shared preferences.
 * onActivityResult uploads the first image chosen in the picker. auth fetches a token, starts the
 * RPSDK verification flow and, based on the audit outcome, may query the verification status once;
 * it then calls refreshUserInfo, which reloads the user and redraws the two verification labels
 * from the cache. The @Subscribe handlers update the nickname, portrait and real-name labels when
 * events are posted.
 */
package com.telnovan.carrier.activity.personal_info;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.RealNameAuthToken;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.event.ChangePortraitEvent;
import com.telnovan.carrier.bean.event.RealNameAuthSuccessEvent;
import com.telnovan.carrier.bean.event.RealNameValidationEvent;
import com.telnovan.carrier.bean.event.UpdateNickNameEvent;
import com.telnovan.carrier.controller.UserInfoController;
import com.telnovan.carrier.net.SimpleRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalInfoActivity extends BaseActivity {
    /**
     * Request code sent to the image picker; onActivityResult only uploads when the result carries
     * this code.
     */
    private static final int REQUEST_CODE_IMAGE_PICKER = 100;

    @BindView(R.id.portrait)
    RoundedImageView mIVPortrait;

    @BindView(R.id.lbl_nick_name)
    TextView mTVNickName;
    @BindView(R.id.lbl_account)
    TextView mTVAccount;
    @BindView(R.id.lbl_name)
    TextView mTVName;
    @BindView(R.id.lbl_phone)
    TextView mTVPhone;
    @BindView(R.id.lbl_id)
    TextView mTVId;

    /**
     * Holds the subscription for the in-audit status query, so its callbacks can dispose it once a
     * result or an error arrives.
     */
    private Disposable mAuthDisposable;

    @Override
    protected int getRootLayout() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The user comes from the local cache, not the server; when it is null every label keeps
        // its layout default.
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        if (userInfo != null) {
            // The portrait is only requested when a URL is present; the placeholder shows while
            // Picasso loads it.
            if (!TextUtils.isEmpty(userInfo.profilePhoto)) {
                Picasso.get()
                        .load(userInfo.profilePhoto)
                        .placeholder(R.drawable.ic_portrait_color)
                        .into(mIVPortrait);
            }

            mTVNickName.setText(userInfo.userName);
            // The account and phone labels both show phoneNumber.
            mTVAccount.setText(userInfo.phoneNumber);
            mTVPhone.setText(userInfo.phoneNumber);

            // Fills the name and ID labels, or shows the "not verified" text in both when the user
            // has not passed real-name verification.
            refreshAuthInfo(userInfo);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1004: image picker result code for selected items
        if (resultCode == 1004) {
            // The data null check comes before any extra is read, so a cancelled picker with no
            // Intent is ignored.
            if (data != null && requestCode == REQUEST_CODE_IMAGE_PICKER) {
                if (data.hasExtra("extra_result_items")) {
                    // The picker returns its selection as a Serializable extra; the cast is
                    // unchecked and assumes an ArrayList of ImageItem.
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    // Only the first selected image is uploaded; an empty or missing list does
                    // nothing.
                    if (images != null && images.size() > 0) {
                        // The dialog is dismissed in both the success and the error callback, so
                        // it closes whichever way the upload ends.
                        final Dialog loading = getLoadingDialog("上传头像", "正在上传头像");

                        loading.show();
                        // The upload runs on a new thread, and results are observed on the main
                        // thread so the callbacks can touch the dialog and show toasts; on success
                        // this callback does not change mIVPortrait.
                        UserInfoController.getInstance().uploadPortrait(new File(images.get(0).path))
                                .subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<ControllerMessage<String>>() {
                                    @Override
                                    public void accept(ControllerMessage<String> result) throws Exception {
                                        loading.dismiss();

                                        // A failed result shows the server message, or the network
                                        // fallback text when the message is empty.
                                        if (!result.isSuccess()) {
                                            Toast.makeText(PersonalInfoActivity.this,
                                                    TextUtils.isEmpty(result.getMessage()) ? "上传头像失败!请检查网络状态" : result.getMessage(),
                                                    Toast.LENGTH_LONG).show();
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        // A thrown error, unlike a failed result, always shows the
                                        // fixed network message.
                                        loading.dismiss();

                                        Toast.makeText(PersonalInfoActivity.this
                                                , "上传头像失败!请检查网络状态"
                                                , Toast.LENGTH_LONG).show();
                                    }
                                });
                    }
                }
            }
        }
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.personal_info);
    }

    /**
     * 昵称变更事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNickNameUpdateEvent(UpdateNickNameEvent event) {
        // ThreadMode.MAIN makes EventBus call this on the main thread, so the label can be set
        // directly whatever thread posted the event.
        mTVNickName.setText(event.nickName);
    }

    /**
     * 修改头像事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePortraitEvent(ChangePortraitEvent event) {
        // Loads the new URL from the event, with the same placeholder used in init.
        Picasso.get()
                .load(event.url)
                .placeholder(R.drawable.ic_portrait_color)
                .into(mIVPortrait);
    }

    /**
     * 实名认证成功事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRealNameValidationEvent(RealNameValidationEvent event) {
        // Takes the name and card number from the event itself, not from the cached user.
        mTVName.setText(event.realName);
        mTVId.setText(event.cardNo);
    }

    @OnClick(R.id.portrait)
    public void changePortrait() {
        // The picker's answer arrives in onActivityResult under REQUEST_CODE_IMAGE_PICKER.
        startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_CODE_IMAGE_PICKER);
    }

    @OnClick({R.id.click_area_real_name, R.id.click_area_id})
    public void auth() {
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        // Verification starts only when there is no cached user or the cached user is not
        // verified; for a verified user the tap does nothing.
        if (userInfo == null || !userInfo.isRealPersonAuth()) {
            final Dialog loading = getLoadingDialog("获取实名认证信息", "正在获取实名认证所需信息");

            loading.show();
            // The token request runs off the main thread; both callbacks dismiss the loading
            // dialog first.
            UserInfoController.getInstance()
                    .getRealNameAuthToken()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ControllerMessage<RealNameAuthToken>>() {
                                   @Override
                                   public void accept(final ControllerMessage<RealNameAuthToken> result)
                                           throws Exception {
                                       loading.dismiss();

                                       if (result.isSuccess()) {
                                           // The token from the result is passed to RPSDK with
                                           // this activity; the listener receives the audit
                                           // outcome, and every branch below ends in
                                           // refreshUserInfo, directly or through the status
                                           // query.
                                           RPSDK.start(result.getObject().token, PersonalInfoActivity.this, new RPSDK.RPCompletedListener() {
                                               @Override
                                               public void onAuditResult(RPSDK.AUDIT audit, String s, String s1) {
                                                   //通过
                                                   if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                                       // On a pass, a RealNameAuthSuccessEvent is posted to
                                                       // subscribers before the profile is reloaded.
                                                       EventBus.getDefault().post(new RealNameAuthSuccessEvent());

                                                       refreshUserInfo();
                                                   }
                                                   //未通过
                                                   else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                                       refreshUserInfo();
                                                   }
                                                   //审核中
                                                   else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                                                       // While the audit is still in progress, the status
                                                       // is asked for once, under its own loading dialog.
                                                       final Dialog loading = getLoadingDialog("获取认证结果", "正在获取认证结果");

                                                       loading.show();
                                                       // The subscription is stored in the field so its own
                                                       // callbacks can dispose it after the one answer.
                                                       mAuthDisposable = UserInfoController.getInstance()
                                                               .isRealPersonAuth()
                                                               .subscribeOn(Schedulers.newThread())
                                                               .observeOn(AndroidSchedulers.mainThread())
                                                               .subscribe(new Consumer<ControllerMessage>() {
                                                                   @Override
                                                                   public void accept(ControllerMessage authResult) throws Exception {
                                                                       loading.dismiss();

                                                                       // Disposing after the first answer ends the
                                                                       // subscription, so no later emission runs this
                                                                       // callback again.
                                                                       if (mAuthDisposable != null && !mAuthDisposable.isDisposed()) {
                                                                           mAuthDisposable.dispose();
                                                                       }

                                                                       // A successful status posts the same event as a
                                                                       // direct pass; a failure shows the server message or
                                                                       // the fallback text.
                                                                       if (authResult.isSuccess()) {
                                                                           EventBus.getDefault().post(new RealNameAuthSuccessEvent());
                                                                       } else {
                                                                           Toast.makeText(PersonalInfoActivity.this
                                                                                   , TextUtils.isEmpty(authResult.getMessage()) ? "获取认证结果失败!请检查网络状态"
                                                                                           : authResult.getMessage()
                                                                                   , Toast.LENGTH_LONG)
                                                                                   .show();
                                                                       }

                                                                       // The profile is reloaded whether the status came
                                                                       // back positive or not.
                                                                       refreshUserInfo();
                                                                   }
                                                               }, new Consumer<Throwable>() {
                                                                   @Override
                                                                   public void accept(Throwable throwable) throws Exception {
                                                                       loading.dismiss();

                                                                       if (mAuthDisposable != null && !mAuthDisposable.isDisposed()) {
                                                                           mAuthDisposable.dispose();
                                                                       }

                                                                       Toast.makeText(PersonalInfoActivity.this
                                                                               , "获取认证结果失败!请检查网络状态"
                                                                               , Toast.LENGTH_LONG).show();

                                                                       // The profile is reloaded after an error as well, so
                                                                       // the labels match the cached user.
                                                                       refreshUserInfo();
                                                                   }
                                                               });
                                                   }
                                                   //不呈现(没有启动界面)
                                                   else if (audit == RPSDK.AUDIT.AUDIT_NOT) {
                                                       // The not-shown, exception and any other outcomes
                                                       // only reload the profile, with no message to the
                                                       // user.
                                                       refreshUserInfo();
                                                   }
                                                   //异常
                                                   else if (audit == RPSDK.AUDIT.AUDIT_EXCEPTION) {
                                                       refreshUserInfo();
                                                   }
                                                   //其他
                                                   else {
                                                       refreshUserInfo();
                                                   }
                                               }
                                           });
                                       } else {
                                           // When the token request fails, the flow stops here:
                                           // RPSDK is not started and no reload happens.
                                           Toast.makeText(PersonalInfoActivity.this
                                                   , TextUtils.isEmpty(result.getMessage()) ? "获取实名认证信息失败!请检查网络状态"
                                                           : result.getMessage()
                                                   , Toast.LENGTH_LONG)
                                                   .show();
                                       }
                                   }
                               }
                            , new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A thrown error shows the fixed network message instead of a
                                    // server message.
                                    loading.dismiss();

                                    Toast.makeText(PersonalInfoActivity.this
                                            , "获取实名认证信息失败!请检查网络状态"
                                            , Toast.LENGTH_LONG)
                                            .show();
                                }
                            });
        }
    }

    @OnClick(R.id.click_area_edit_nick_name)
    public void gotoEditNickName() {
        // This activity's nickname label only changes again through onNickNameUpdateEvent.
        startActivity(new Intent(this, EditNickNameActivity.class));
    }

    private void refreshAuthInfo(UserInfo userInfo) {
        // For example, a verified user shows idNumber and realName; an unverified one shows
        // "未实名认证" in both labels.
        if (userInfo.isRealPersonAuth()) {
            mTVId.setText(userInfo.idNumber);
            mTVName.setText(userInfo.realName);
        } else {
            mTVId.setText("未实名认证");
            mTVName.setText("未实名认证");
        }
    }

    private void refreshUserInfo() {
        // The dialog and the fallback error text are handed to SimpleRequest together with the
        // getUserInfo request.
        final Dialog loading = getLoadingDialog("正在获取个人信息", "正在获取实名认证所需信息");

        loading.show();
        new SimpleRequest<UserInfo>().request(this
                , UserInfoController.getInstance().getUserInfo()
                , "获取个人信息失败!请检查网络状态"
                , loading
                , new SimpleRequest.Executor<UserInfo>() {
                    @Override
                    public void execute(UserInfo userInfo) {
                        // The executor ignores its userInfo argument and reads the cache again, so
                        // the labels show whatever is stored in preferences at this point; nothing
                        // is redrawn when the cache is empty.
                        UserInfo info = UserInfoController.getInstance().getUserInfoFromSp();
                        if (info != null) {
                            refreshAuthInfo(info);
                        }
                    }
                });
    }
}
