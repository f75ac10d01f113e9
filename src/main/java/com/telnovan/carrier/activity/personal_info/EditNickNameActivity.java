/*
 * Lets the user change their nickname. init fills the field from the user info that
 * UserInfoController keeps in storage. complete rejects a blank entry, shows a loading dialog and
 * calls updateUserNickName on a new thread, with results delivered on the main thread. A
 * successful result closes the screen, while a failed result or an error dismisses the dialog and
 * shows a toast.
 */
package com.telnovan.carrier.activity.personal_info;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.controller.UserInfoController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class EditNickNameActivity extends BaseActivity {

    @BindView(R.id.nick_name)
    EditText mETNickName;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        UserInfo userInfo = UserInfoController.getInstance().getUserInfoFromSp();
        // With no stored user info the field simply stays empty.
        if (userInfo != null) {
            mETNickName.setText(userInfo.userName);
        }
    }

    @Override
    protected String getInitTitle() {
        return getString(R.string.edit_nickname);
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_edit_nick_name;
    }

    @OnClick(R.id.complete)
    public void complete() {
        // Because the text is trimmed, input made only of spaces counts as empty and is rejected
        // before any request.
        String nickName = mETNickName.getText().toString().trim();
        if (TextUtils.isEmpty(nickName)) {
            Toast.makeText(this, "昵称不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        final Dialog loadingDialog = getLoadingDialog("修改昵称", "正在修改昵称");
        loadingDialog.show();
        // subscribeOn moves the update off the main thread, and observeOn brings both callbacks
        // back to it, where the dialog and toasts are touched.
        UserInfoController.getInstance().updateUserNickName(nickName)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    @Override
                    public void accept(ControllerMessage controllerMessage) throws Exception {
                        loadingDialog.dismiss();
                        // Only a success result closes the screen; a failure keeps the typed
                        // nickname so the user can retry.
                        if (controllerMessage.isSuccess()) {
                            finish();
                        } else {
                            // The server's message is shown if it has one; an empty message falls
                            // back to the generic network hint.
                            Toast.makeText(EditNickNameActivity.this,
                                    TextUtils.isEmpty(controllerMessage.getMessage()) ? "修改昵称失败!请检查网络状态" : controllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Both callbacks dismiss the dialog first, so it does not stay open after
                        // the request ends either way.
                        loadingDialog.dismiss();
                        Toast.makeText(EditNickNameActivity.this, "修改昵称失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
