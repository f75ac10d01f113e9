/*
 * Manages a carrier's line subscriptions: listing the active and the cancelled ones, adding one
 * from a source address and a list of delivery addresses, and enabling or disabling one by id.
 * Every method calls the lazily created LineSubscriptionService and maps the ResData reply into a
 * ControllerMessage. Each runs preProcessData first, so an expired token fails the message and
 * logs the user out. The list methods unwrap the paged reply to its bare list. The write methods
 * post a RefreshLineSubscriptionEvent on EventBus so that screens showing the lists can reload.
 */
package com.telnovan.carrier.controller;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.LineSubscriptionInfo;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.bean.event.RefreshLineSubscriptionEvent;
import com.telnovan.carrier.bean.net.NetMsgAddLineSubscription;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.LineSubscriptionService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class LineSubscriptionController extends BaseController {
    // ---------------------------------------------------------------------------- Variable
    private static LineSubscriptionService mService;
    private static LineSubscriptionController mInstance;

    // ---------------------------------------------------------------------------- Ctor
    private LineSubscriptionController() {}
    public static LineSubscriptionController getInstance() {
        if (mInstance == null) {
            synchronized (LineSubscriptionController.class) {
                if (mInstance == null) {
                    mInstance = new LineSubscriptionController();
                }
            }
        }
        return mInstance;
    }

    protected static LineSubscriptionService getLineSubscriptionService() {
        if (mService == null) {
            synchronized (LineSubscriptionController.class) {
                if (mService == null) {
                    // All five request methods share this one service instance, created under the
                    // class lock on first use.
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier-backend.example:9001/").create(LineSubscriptionService.class);
                }
            }
        }
        return mService;
    }
    // ---------------------------------------------------------------------------- Request Method

    /**
     * 获取运行中的订阅
     * @return         ControllerMessage<List<LineSubscriptionInfo>> 列表
     */
    public Observable<ControllerMessage<List<LineSubscriptionInfo>>> getWorkingList() {
        // Passing true asks the service for the working subscriptions; getCanceledList passes
        // false to the same endpoint.
        return getLineSubscriptionService()
                .getLineSubscriptionList(true)
                .map(new Function<ResData<Pager<LineSubscriptionInfo>>, ControllerMessage<List<LineSubscriptionInfo>>>() {
                    @Override
                    public ControllerMessage<List<LineSubscriptionInfo>> apply(
                            ResData<Pager<LineSubscriptionInfo>> data)
                            throws Exception {
                        // Only the Pager's list is kept, so its paging fields are dropped. When
                        // the reply has no data the message carries null rather than an empty
                        // list, and callers must check for that.
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(data) && data.isRequestSuccess(),
                                data.message,
                                data.data == null ? null : data.data.list);
                    }
                });
    }

    /**
     * 获取已取消的订阅
     * @return         ControllerMessage<List<LineSubscriptionInfo>> 列表
     */
    public Observable<ControllerMessage<List<LineSubscriptionInfo>>> getCanceledList() {
        return getLineSubscriptionService()
                .getLineSubscriptionList(false)
                .map(new Function<ResData<Pager<LineSubscriptionInfo>>, ControllerMessage<List<LineSubscriptionInfo>>>() {
                    @Override
                    public ControllerMessage<List<LineSubscriptionInfo>> apply(
                            ResData<Pager<LineSubscriptionInfo>> data)
                            throws Exception {
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(data) && data.isRequestSuccess(),
                                data.message,
                                data.data == null ? null : data.data.list);
                    }
                });
    }

    /**
     * 添加订阅
     * @return         ControllerMessage
     */
    public Observable<ControllerMessage> addLineSubscription(
            SimpleAddressInfo[] source,
            List<SimpleAddressInfo[]> DeliveryList) {
        // The request body is filled in two steps, source first via parse and then the deliveries
        // via parseDelivery. There is one SimpleAddressInfo array for the source and one array per
        // delivery entry.
        NetMsgAddLineSubscription msg = new NetMsgAddLineSubscription();
        msg.parse(source);
        msg.parseDelivery(DeliveryList);
        return getLineSubscriptionService()
                .addLineSubscription(msg)
                .map(new Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData data) throws Exception {
                        // The refresh event is posted for every reply, including failed or expired
                        // ones, and before preProcessData runs. On an expired token, listeners
                        // therefore receive the refresh event ahead of the LogoutEvent.
                        EventBus.getDefault().post(new RefreshLineSubscriptionEvent(true));
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(data) && data.isRequestSuccess(),
                                data.message);
                    }
                });
    }

    /**
     * 启用订阅
     * @return         ControllerMessage
     */
    public Observable<ControllerMessage> enable(String lineSubscriptionId) {
        return getLineSubscriptionService()
                .enable(lineSubscriptionId)
                .map(new Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData data) throws Exception {
                        // Enable posts the event with true, the same flag as add, and likewise
                        // posts it whatever the reply says.
                        EventBus.getDefault().post(new RefreshLineSubscriptionEvent(true));
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(data) && data.isRequestSuccess(),
                                data.message);
                    }
                });
    }

    /**
     * 停用订阅
     * @return         ControllerMessage
     */
    public Observable<ControllerMessage> disable(String lineSubscriptionId) {
        return getLineSubscriptionService()
                .disable(lineSubscriptionId)
                .map(new Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData data) throws Exception {
                        // Disable is the only call here that posts the event with false; what the
                        // flag means is up to the event's listeners.
                        EventBus.getDefault().post(new RefreshLineSubscriptionEvent(false));
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(data) && data.isRequestSuccess(),
                                data.message);
                    }
                });
    }
}
