package com.telnovan.carrier.controller;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function;

/**
 * Shared helpers for controllers that turn ResData responses into ControllerMessage and wrap fixed
 * values in Observables.
 */
@SuppressWarnings("all")
public abstract class BaseController {
    // ------------------------------------------------------------------------------------ Methods
    /**
     * @des 获取Observable
     */
    <T> Observable<T> getSimpleSuccessObservable(final T obj) {
        // This is a cold Observable. Each subscriber gets the same obj once, then completion,
        // unless already disposed.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onNext(obj);
                emitter.onComplete();
            }
        });
    }

    <T> Observable<T> getSimpleErrorObservable(final String errorMessage) {
        // onComplete after onError is ignored by RxJava's emitter, so subscribers see only the
        // error.
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> emitter) throws Exception {
                if (emitter.isDisposed()) {
                    return;
                }
                emitter.onError(new RuntimeException(errorMessage));
                emitter.onComplete();
            }
        });
    }

    /**
     * The overload chosen depends on the argument's static type; a String argument picks this one
     * and wraps it in a success message.
     */
    Observable<ControllerMessage> getSimpleSuccessObservable(String msg) {
        return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(true, msg));
    }

    /**
     * Same as getSimpleErrorObservable but typed to ControllerMessage, and it emits nothing if the
     * subscriber has already disposed.
     */
    Observable<ControllerMessage> getErrorObservable(final String errorMessage) {
        return Observable.create(new ObservableOnSubscribe<ControllerMessage>() {
            @Override
            public void subscribe(ObservableEmitter<ControllerMessage> emitter) throws Exception {
                if (!emitter.isDisposed()) {
                    emitter.onError(new RuntimeException(errorMessage));
                    emitter.onComplete();
                }
            }
        });
    }

    /**
     * This still emits through onNext rather than onError. Failure is carried in the message's
     * flag, not as a stream error.
     */
    Observable<ControllerMessage> getSimpleFailedObservable(String msg) {
        return getSimpleSuccessObservable(ControllerMessage.getSimpleMessage(false, msg));
    }

    /**
     * Returns false and logs out as the settings screen does (alias, token, LogoutEvent) when the
     * server reports an expired token. Callers AND this with isRequestSuccess.
     */
    protected boolean preProcessData(ResData data) {
        if (data.isTokenExpired()) {
            LoginController.getInstance().logout();
            return false;
        }
        return true;
    }
    // -------------------------------------------------------------------------------------- Util

    protected class SimpleDataHandleFunction<T>
            implements Function<ResData, ControllerMessage<T>> {
        @Override
        public ControllerMessage<T> apply(ResData data) throws Exception {
            // preProcessData is evaluated first, so the LogoutEvent fires even when
            // isRequestSuccess would be false. The raw ResData serves the untyped services too;
            // the unchecked cast assumes T is the type the service declares.
            return ControllerMessage.getSimpleMessage(BaseController.this.preProcessData(data) && data.isRequestSuccess(), data.message, (T) data.data);
        }
    }
}
