/*
 * Complaint form. postSuggest requires non-empty content, shows a loading dialog, and sends the
 * order number and content through CustomerServiceController. The request runs on a new thread and
 * its reply is handled on the main thread. Success closes the screen; a failure message or an
 * error shows a toast and leaves the form filled for another try.
 */
package com.telnovan.carrier.activity.customer_service;

import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnovan.carrier.R;
import com.telnovan.carrier.activity.base.BaseActivity;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.controller.CustomerServiceController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SuggestActivity extends BaseActivity {
    @BindView(R.id.order_number)
    EditText mETOrderNumber;

    @BindView(R.id.content)
    EditText mETContent;

    @Override
    protected String getInitTitle() {
        return getString(R.string.complaint_suggestions);
    }

    @OnClick(R.id.post)
    public void postSuggest() {
        /* 检查投诉内容所填信息的合法性 */
        final String content = mETContent.getText().toString().trim();
        // Content is trimmed first, so whitespace-only input counts as empty and nothing is sent.
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入投诉内容", Toast.LENGTH_LONG).show();
            return;
        }
        // The order number is optional and is sent trimmed even when empty.
        final String orderNumber = mETOrderNumber.getText().toString().trim();

        /* 投诉提交中提示 */
        final Dialog loading = getLoadingDialog("投诉", "正在上传投诉");
        loading.show();

        /* 提交投诉 */
        CustomerServiceController.getInstance().postComplain(orderNumber, content)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage>() {
                    // Both callbacks run on the main thread because of observeOn, which the
                    // dialog, Toast and finish() calls here require.
                    @Override
                    public void accept(ControllerMessage pControllerMessage) throws Exception {
                        // The dialog is dismissed before branching, so both success and failure
                        // clear it.
                        loading.dismiss();
                        if (pControllerMessage.isSuccess()) {
                            finish();
                        } else {
                            // Falls back to a generic network-failure text when the server message
                            // is null or empty.
                            Toast.makeText(SuggestActivity.this, TextUtils.isEmpty(pControllerMessage.getMessage()) ? "上传投诉信息失败!请检查网络状态" : pControllerMessage.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Without this error consumer, RxJava would pass request errors to its
                        // global error handler instead of showing a toast.
                        loading.dismiss();
                        Toast.makeText(SuggestActivity.this, "上传投诉信息失败!请检查网络状态", Toast.LENGTH_LONG).show();
                    }
                });
    }

    @Override
    protected int getRootLayout() {
        return R.layout.activity_suggest;
    }
}
