package com.telnovan.carrier.net;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.telnovan.carrier.bean.ControllerMessage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 简单封装OkHttp请求
 */
public class SimpleRequest<T> {
    /**
     * @param context  当前界面上下文
     * @param observable 请求
     * @param executor 请求成功之后执行
     */
    public Disposable request(Context context, Observable<? extends ControllerMessage> observable, Executor<T> executor) {
        // With no error text, failures are silent: no Toast and no failure callback.
        return request(context, observable, null, null, executor, null, null);
    }

    /**
     * @param context  当前界面上下文
     * @param observable 请求
     * @param error    出错时的提示
     * @param executor 请求成功之后执行
     */
    public Disposable request(Context context, Observable<? extends ControllerMessage> observable, String error, Executor<T> executor) {
        return request(context, observable, error, null, executor, null, null);
    }

    /**
     * @param context  当前界面上下文
     * @param observable 请求
     * @param error    出错时的提示
     * @param dialog   请求 等待界面
     * @param executor 请求成功之后执行
     */
    public Disposable request(Context context, Observable<? extends ControllerMessage> observable, String error, Dialog dialog, Executor<T> executor) {
        return request(context, observable, error, dialog, executor, null, null);
    }

    public interface Executor<T> {
        void execute(T object);
    }

    /**
     * @param context  当前界面上下文
     * @param observable 请求
     * @param error    出错时的提示
     * @param dialog   请求 等待界面
     * @param executor 请求成功之后执行
     * @param mustDo   请求无论是否成功都执行
     * @param failed   请求异常时执行
     */
    public Disposable request(final Context context,
                              Observable<? extends ControllerMessage> observable,
                              final String error,
                              final Dialog dialog,
                              final Executor<T> executor,
                              final Executor<ControllerMessage<T>> mustDo,
                              final Executor<Throwable> failed) {
        // The request runs on a new thread, and results are delivered on the main thread so
        // callbacks and Toasts can touch the UI.
        return ((Observable<ControllerMessage<T>>) observable).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ControllerMessage<T>>() {
                    @Override
                    public void accept(ControllerMessage<T> result) throws Exception {
                        // mustDo runs before the dialog is dismissed and before the success check,
                        // for both success and failure results.
                        if (mustDo != null) {
                            mustDo.execute(result);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // The error Toast is for a failed result only; a success with no executor
                        // shows nothing.
                        if (result.isSuccess() && executor != null) {
                            executor.execute(result.getObject());
                        } else if (!result.isSuccess() && !TextUtils.isEmpty(error)) {
                            // The server message is preferred, and the caller's error text is used
                            // only when the server message is empty.
                            Toast.makeText(context, TextUtils.isEmpty(result.getMessage()) ? error : result.getMessage(), Toast.LENGTH_LONG).show();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // mustDo runs here too, with a failed result, as it does for every answer.
                        if (mustDo != null) {
                            mustDo.execute(ControllerMessage.getSimpleMessage(false));
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // A given failed callback replaces the error Toast for exceptions; the
                        // dialog is dismissed either way.
                        if (failed != null) {
                            failed.execute(throwable);
                        } else {
                            if (!TextUtils.isEmpty(error)) {
                                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                });
    }


}
