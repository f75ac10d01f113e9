/*
 * A singleton controller for waybill requests: listing by state with optional search, lookup by
 * plate number, delivery handover, cancellation, details and the top waybill. Five state-specific
 * getters fix a wayBillState code and delegate to searchWayBill. That method builds a query map
 * from the non-empty arguments and keeps only the list from the paged reply. The other methods
 * call the lazily created WayBillService and map each reply into a ControllerMessage, either with
 * their own mapper or with SimpleDataHandleFunction.
 */
package com.telnovan.carrier.controller;

import android.text.TextUtils;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.WayBillInfo;
import com.telnovan.carrier.bean.WayBillInfoDetail;
import com.telnovan.carrier.bean.WaybillCancelResult;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.WayBillService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class WayBillController extends BaseController {

    /**
     * State codes that the getters below send as the wayBillState query value. For example,
     * getToBePickedUpWayBill sends "20".
     */
    public static final int STATE_TO_BE_DISTRIBUTED = 10;
    public static final int STATE_TO_BE_PICKED_UP = 20;
    public static final int STATE_WAITING_FOR_DELIVERY = 30;
    public static final int STATE_DELIVERED = 40;
    public static final int STATE_EXCEPTION = 100;

    /**
     * The shared controller, created on the first getInstance call.
     */
    private static WayBillController mInstance;
    /**
     * Retrofit proxy shared by all request methods, created by getWayBillService.
     */
    private static WayBillService mService;

    /**
     * Private so that instances come only from getInstance.
     */
    private WayBillController() {
    }

    /**
     * Lazy creation with a second null check under the class lock, so concurrent first calls still
     * build just one controller.
     */
    public static WayBillController getInstance() {
        if (mInstance == null) {
            synchronized (WayBillController.class) {
                if (mInstance == null)
                    mInstance = new WayBillController();
            }
        }
        return mInstance;
    }

    /**
     * Creates the service once from the default Retrofit for a fixed base URL, using the same
     * class lock as getInstance.
     */
    protected static WayBillService getWayBillService() {
        if (mService == null) {
            synchronized (WayBillController.class) {
                if (mService == null)
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier.example:9001/")
                            .create(WayBillService.class);
            }
        }
        return mService;
    }

    /**
     * 获取待配送运单
     *
     * @param pageNo      页号
     * @param pageSize    页面容量
     * @param searchParam 模糊匹配搜索参数
     * @return Observable
     */
    public Observable<ControllerMessage<List<WayBillInfo>>> getToBeDistributedWayBill(Integer pageNo,
                                                                                      Integer pageSize,
                                                                                      String searchParam) {
        // The same as searchWayBill with state 10; null paging arguments are left out of the
        // query.
        return searchWayBill(pageNo, pageSize, STATE_TO_BE_DISTRIBUTED, searchParam);
    }

    /**
     * 获取待揽货运单
     *
     * @param pageNo      页号
     * @param pageSize    页面容量
     * @param searchParam 模糊匹配搜索参数
     * @return Observable
     */
    public Observable<ControllerMessage<List<WayBillInfo>>> getToBePickedUpWayBill(Integer pageNo,
                                                                                   Integer pageSize,
                                                                                   String searchParam) {
        // Delegates with state 20, keeping any search text.
        return searchWayBill(pageNo, pageSize, STATE_TO_BE_PICKED_UP, searchParam);
    }

    /**
     * 获取待交接运单
     *
     * @param pageNo      页号
     * @param pageSize    页面容量
     * @param searchParam 模糊匹配搜索参数
     * @return Observable
     */
    public Observable<ControllerMessage<List<WayBillInfo>>> getWaitingForDeliveryWayBill(Integer pageNo,
                                                                                         Integer pageSize,
                                                                                         String searchParam) {
        // Delegates with state 30.
        return searchWayBill(pageNo, pageSize, STATE_WAITING_FOR_DELIVERY, searchParam);
    }

    /**
     * 获取已交接运单
     *
     * @param pageNo      页号
     * @param pageSize    页面容量
     * @param searchParam 模糊匹配搜索参数
     * @return Observable
     */
    public Observable<ControllerMessage<List<WayBillInfo>>> getDeliveredWayBill(Integer pageNo,
                                                                                Integer pageSize,
                                                                                String searchParam) {
        // Delegates with state 40.
        return searchWayBill(pageNo, pageSize, STATE_DELIVERED, searchParam);
    }

    /**
     * 获取异常运单
     *
     * @param pageNo      页号
     * @param pageSize    页面容量
     * @param searchParam 模糊匹配搜索参数
     * @return Observable
     */
    public Observable<ControllerMessage<List<WayBillInfo>>> getExceptionWayBill(Integer pageNo,
                                                                                Integer pageSize,
                                                                                String searchParam) {
        // Delegates with state 100.
        return searchWayBill(pageNo, pageSize, STATE_EXCEPTION, searchParam);
    }

    /**
     * Callers may pass any state code, or null to send no state filter at all.
     */
    public Observable<ControllerMessage<List<WayBillInfo>>> searchWayBill(Integer pageNo,
                                                                          Integer pageSize,
                                                                          Integer wayBillState,
                                                                          String searchParam) {
        // A key is added only when its value is present, and an empty search string counts as
        // absent. For example, (1, 20, null, "") yields {pageNo=1, pageSize=20}.
        HashMap<String, String> params = new HashMap<>();
        if (pageNo != null)
            params.put("pageNo", String.valueOf(pageNo));
        if (pageSize != null)
            params.put("pageSize", String.valueOf(pageSize));
        if (wayBillState != null)
            params.put("wayBillState", String.valueOf(wayBillState));
        if (!TextUtils.isEmpty(searchParam))
            params.put("wayBillSearchParam", searchParam);
        return getWayBillService().searchWayBill(params)
                .map(new Function<ResData<Pager<WayBillInfo>>, ControllerMessage<List<WayBillInfo>>>() {
                    @Override
                    public ControllerMessage<List<WayBillInfo>> apply(ResData<Pager<WayBillInfo>> netMsgPageInfo) throws Exception {
                        // Success requires both preProcessData and isRequestSuccess. The server
                        // message is always forwarded, and the data is the Pager's list, or null
                        // when there is no Pager.
                        return ControllerMessage.getSimpleMessage(preProcessData(netMsgPageInfo) && netMsgPageInfo.isRequestSuccess(),
                                netMsgPageInfo.message,
                                (netMsgPageInfo.data == null) ? null : netMsgPageInfo.data.list);
                    }
                });
    }

    /**
     * 根据车牌号查询运单号
     *
     * @param carCode 车牌号
     * @return Observable 运单号
     */
    public Observable<ControllerMessage<String>> getCarCodeOrderDetail(String carCode) {
        // Only the waybill number of the returned WayBillInfo is passed on; the rest of the record
        // is dropped.
        return getWayBillService().checkCarCode(carCode)
                .map(new Function<ResData<WayBillInfo>, ControllerMessage<String>>() {
                    @Override
                    public ControllerMessage<String> apply(ResData<WayBillInfo> simpleNetMsg) throws Exception {
                        // A success with no data gives a null number, so callers should check the
                        // data as well as the flag.
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(simpleNetMsg) && simpleNetMsg.isRequestSuccess(),
                                simpleNetMsg.message,
                                simpleNetMsg.data == null ? null : simpleNetMsg.data.wayBillNumber);
                    }
                });
    }

    /**
     * 运单配送请求
     *
     * @param wayBillNumber 运单号
     * @param deliveryCode  配送码
     * @return Observable 交接结果，data字段为空
     */
    public Observable<ControllerMessage> deliveryWayBill(String wayBillNumber, String deliveryCode) {
        // The raw ResData type means no payload is read; only the flag and message reach the
        // caller.
        return getWayBillService().delivery(wayBillNumber, deliveryCode)
                .map(new Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData simpleNetMsg) throws Exception {
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(simpleNetMsg) && simpleNetMsg.isRequestSuccess(),
                                simpleNetMsg.message);
                    }
                });
    }

    /**
     * 取消运单
     *
     * @param wayBillId 运单id
     * @return Observable
     */
    public Observable<ControllerMessage<WaybillCancelResult>> cancel(String wayBillId) {
        // The id is passed through as a string, and the cancel result is unwrapped by
        // SimpleDataHandleFunction.
        return getWayBillService().cancelWayBill(wayBillId)
                .map(new SimpleDataHandleFunction<WaybillCancelResult>());
    }

    /**
     * 获取运单详情
     *
     * @param wayBillId 运单id
     * @return Observable
     */
    public Observable<ControllerMessage<WayBillInfoDetail>> getWayBillInfoDetail(String wayBillId) {
        // The detail object becomes the message data through the shared handler.
        return getWayBillService().getWayBillInfoDetail(wayBillId)
                .map(new SimpleDataHandleFunction<WayBillInfoDetail>());
    }

    /**
     * 获取待交接的运单（今日的最新）
     *
     * @return Observable 运单信息
     */
    public Observable<ControllerMessage<WayBillInfo>> getTopOneWayBill() {
        // The single WayBillInfo from the top-one endpoint is returned as is.
        return getWayBillService().getTop1WayBill()
                .map(new SimpleDataHandleFunction<WayBillInfo>());
    }
}
