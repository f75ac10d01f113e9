/*
 * Lets the user set a first payment password for one balance account, identified by a balance id
 * from the launch intent. The id is taken from the intent on a fresh start and from saved state on
 * recreation, under one key, and a zero id closes the screen. sure checks the new and confirm
 * fields, sends the set-up request on a new thread and, on success, posts a SetUpPayPassEvent on
 * the default EventBus before closing, so registered subscribers learn the password now exists.
 */
package com.telnovan.carrier.activity.wallet.password;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.event.SetUpPayPassEvent;
import com.telnovan.carrier.bean.net.NetMsgSetupPayPass;
import com.telnovan.carrier.controller.WalletController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class SetPassWordActivity extends BaseActivity {

    private static final String KEY_BALANCE = "balance";
    /**
     * 0 marks a missing id, matching the default read from the intent.
     */
    private long mBalanceId;
    @BindView(R.id.new_pass_word)
    EditText mETNewPassWord;
    @BindView(R.id.new_pass_word_confirm)
    EditText mETConfirmPassWord;

    public static void LAUNCH(Activity activity, long balanceId) {
        Intent intent = new Intent(activity, SetPassWordActivity.class);
        intent.putExtra(KEY_BALANCE, balanceId);
        activity.startActivity(intent);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_set_password;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        if (savedInstanceState == null) {
            mBalanceId = getIntent().getLongExtra(KEY_BALANCE, 0L);
        }
		// No return is needed after finish, since nothing follows in init.
		if (mBalanceId == 0) {
			finish();
		}
    }

    @Override
    protected void getValueFromSavedInstance(Bundle savedInstanceState) {
        super.getValueFromSavedInstance(savedInstanceState);
        mBalanceId = savedInstanceState.getLong(KEY_BALANCE);
    }


    @Override
    protected void putValueToSaveInstance(Bundle saveInstanceState) {
        super.putValueToSaveInstance(saveInstanceState);
        saveInstanceState.putLong(KEY_BALANCE, mBalanceId);
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.pay_password);
    }



    @OnClick(R.id.sure)
    public void sure() {
        String newPass = mETNewPassWord.getText().toString().trim();
        String confirmPass = mETConfirmPassWord.getText().toString().trim();
        // Lengths of six or more pass; "12345" is rejected with a toast before any request is
        // sent.
        if (TextUtils.isEmpty(newPass) || newPass.length() < 6) {
            Toast.makeText(this, "请输入新密码,且密码位数必须为6位数", Toast.LENGTH_LONG)
                    .show();
            return;
        }
        // Both values are trimmed first, so trailing spaces do not cause a mismatch.
        if (!newPass.equals(confirmPass)) {
            Toast.makeText(this, "新密码与确认密码必须相同", Toast.LENGTH_LONG)
                    .show();
            return;
        }

        // Dismissed in both the success and the error callback.
        final Dialog loadingDialog = getLoadingDialog("设置密码", "正在设置支付密码");
        loadingDialog.show();

        // The request runs on a new thread and its result is observed on the main thread, where
        // the dialog and the toasts are touched.
        WalletController.getInstance().setUpPayPass(NetMsgSetupPayPass.TYPE_SET_UP, mBalanceId, newPass,confirmPass)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage message) throws Exception {
                        loadingDialog.dismiss();
                        if (message.isSuccess()) {
                            // Posted only on success; a failure just shows a toast and keeps the
                            // screen open.
                            EventBus.getDefault().post(new SetUpPayPassEvent());
                            finish();
                        } else {
                            Toast.makeText(SetPassWordActivity.this, TextUtils.isEmpty(message.getMessage()) ? "设置支付密码失败!请检查网络状态" : message.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any stream error lands here, closes the dialog and shows a network hint.
                        loadingDialog.dismiss();
                        Toast.makeText(SetPassWordActivity.this, "设置支付密码失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });

    }
}
