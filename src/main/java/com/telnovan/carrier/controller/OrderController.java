/*
 * Wraps the order endpoints of a Retrofit OrderService into Observables of ControllerMessage,
 * served by one process-wide OrderController from getInstance. Each request method builds its
 * arguments, calls the lazily created shared service, and maps the ResData envelope into a
 * ControllerMessage. The success flag always needs preProcessData, plus either isRequestSuccess or
 * a set of extra codes that differs by method. The three list searches unwrap a Pager and forward
 * only its list. The bidding, seckill and deposit calls copy the envelope code into the returned
 * bean so callers can tell the accepted codes apart. parseCountDown is a standalone helper that
 * formats a count of seconds as minutes and seconds.
 */
package com.telnovan.carrier.controller;

import com.telnovan.carrier.bean.BiddingOffer;
import com.telnovan.carrier.bean.BiddingOrderDetail;
import com.telnovan.carrier.bean.CheckDepositResult;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.ListOrderDetail;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.net.NetMsgBiddingOffer;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.OrderService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

public class OrderController extends BaseController
{
    public static final int STATUS_IN_TRANSIT = 30;
    public static final int STATUS_CANCELED = 80;

    /**
     * Single shared instance, created on the first getInstance call; the private constructor below
     * keeps other code from making more.
     */
    private static OrderController mInstance;

    private OrderController()
    {
    }

    public static OrderController getInstance()
    {
        // Checked once without the lock for the common case and again inside it, so two threads
        // racing on first use still create only one controller.
        if(mInstance == null)
        {
            synchronized (OrderController.class)
            {
                if(mInstance == null)
                    mInstance = new OrderController();
            }
        }

        return mInstance;
    }

    /**
     * One service proxy shared by every request in this controller, created on first use from the
     * default Retrofit for the API host.
     */
    private static OrderService mService;

    protected static OrderService getOrderService()
    {
        if(mService == null)
        {
            synchronized (OrderController.class)
            {
                if(mService == null)
                {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier.example:9001/").create(OrderService.class);
                }
            }
        }

        return mService;
    }

    /**
     * 获取抢单订单列表
     */
    public Observable<ControllerMessage<List<ListOrderDetail>>> searchBiddingOrderList(Integer pageNo, Integer pageSize)
    {
        HashMap<String, String> params = new HashMap<>();
        // A null page argument leaves its key out of the map instead of sending an empty value;
        // for example pageNo 2 with pageSize null sends only pageNo=2.
        if(pageNo != null)
            params.put("pageNo", String.valueOf(pageNo));
        if(pageSize != null)
            params.put("pageSize", String.valueOf(pageSize));

        return getOrderService().searchBiddingOrder(params)
                .map(new Function<ResData<Pager<ListOrderDetail>>, ControllerMessage<List<ListOrderDetail>>>()
                {
                    @Override
                    public ControllerMessage<List<ListOrderDetail>> apply(ResData<Pager<ListOrderDetail>> data) throws Exception
                    {
                        // Unlike the recommended and subscribed lists, this search also reports
                        // success when the code equals ResData.CODE_ERROR, so a caller can receive
                        // a successful message with a null list. Only the Pager's list is
                        // forwarded, and a null payload gives null data.
                        return ControllerMessage.getSimpleMessage(
                                OrderController.this.preProcessData(data) && (data.isRequestSuccess() || data.code == ResData.CODE_ERROR),
                                data.message,
                                data.data == null ? null : data.data.list);
                    }
                });
    }

    /**
     * 推荐订单
     */
    public Observable<ControllerMessage<List<ListOrderDetail>>> searchRecommendOrderList(Integer pageNo, Integer pageSize)
    {
        HashMap<String, String> params = new HashMap<>();
        if(pageNo != null)
            params.put("pageNo", String.valueOf(pageNo));
        if(pageSize != null)
            params.put("pageSize", String.valueOf(pageSize));

        return getOrderService().searchRecommendOrder(params)
                .map(new Function<ResData<Pager<ListOrderDetail>>, ControllerMessage<List<ListOrderDetail>>>()
                {
                    @Override
                    public ControllerMessage<List<ListOrderDetail>> apply(ResData<Pager<ListOrderDetail>> data) throws Exception
                    {
                        // Success needs both preProcessData and isRequestSuccess; no extra codes
                        // are accepted here.
                        return ControllerMessage.getSimpleMessage(
                                OrderController.this.preProcessData(data) && data.isRequestSuccess(),
                                data.message,
                                data.data == null ? null : data.data.list);
                    }
                });
    }

    /**
     * 订阅订单
     */
    public Observable<ControllerMessage<List<ListOrderDetail>>> searchSubscribedOrderList(Integer pageNo, Integer pageSize)
    {
        HashMap<String, String> params = new HashMap<>();
        if(pageNo != null)
            params.put("pageNo", String.valueOf(pageNo));
        if(pageSize != null)
            params.put("pageSize", String.valueOf(pageSize));

        return getOrderService().searchSubscribedOrder(params)
                .map(new Function<ResData<Pager<ListOrderDetail>>, ControllerMessage<List<ListOrderDetail>>>()
                {
                    @Override
                    public ControllerMessage<List<ListOrderDetail>> apply(ResData<Pager<ListOrderDetail>> data) throws Exception
                    {
                        // Same mapping as the recommended list: only the Pager's list is passed
                        // on, and no extra codes count as success.
                        return ControllerMessage.getSimpleMessage(
                                OrderController.this.preProcessData(data) && data.isRequestSuccess(),
                                data.message,
                                data.data == null ? null : data.data.list);
                    }
                });
    }

    /**
     * 获取抢单订单的详细信息
     */
    public Observable<ControllerMessage<BiddingOrderDetail>> getBiddingOrderDetail(String id)
    {
        return getOrderService().getBiddingOrderDetail(id)
                .map(new BaseController.SimpleDataHandleFunction<BiddingOrderDetail>());
    }

    /**
     * 抢单
     * @param id 订单ID
     * @param price 出价
     */
    public Observable<ControllerMessage<BiddingOffer>> biddingOffer(String id, float price)
    {
        // String.valueOf on the float always writes a decimal point, so a bid of 1500 is sent as
        // "1500.0" and 1500.5 as "1500.5".
        return getOrderService().biddingOffer(new NetMsgBiddingOffer(id, String.valueOf(price)))
                .map(new Function<ResData<BiddingOffer>, ControllerMessage<BiddingOffer>>()
                {
                    @Override
                    public ControllerMessage<BiddingOffer> apply(ResData<BiddingOffer> data) throws Exception
                    {
                        // The envelope code is copied into the bean because code 100001 also
                        // passes as success below; after unwrapping, the bean's code is the only
                        // way a caller can tell that case from a plain success. The copy is
                        // skipped when the payload is null.
                        if(data.data != null)
                            data.data.code = data.code;
                        return ControllerMessage.getSimpleMessage(
                                OrderController.this.preProcessData(data)
                                        && (data.isRequestSuccess() || data.code == 100001),
                                data.message,
                                data.data);
                    }
                });
    }

    /**
     * 秒杀抢单
     */
    public Observable<ControllerMessage<BiddingOffer>> secKill(String orderId)
    {
        // Same mapping as biddingOffer, but the request carries only the order id and no price.
        return getOrderService().secKill(orderId)
                .map(new Function<ResData<BiddingOffer>, ControllerMessage<BiddingOffer>>()
                {
                    @Override
                    public ControllerMessage<BiddingOffer> apply(ResData<BiddingOffer> data) throws Exception
                    {
                        if(data.data != null)
                            data.data.code = data.code;
                        return ControllerMessage.getSimpleMessage(
                                OrderController.this.preProcessData(data)
                                        && (data.isRequestSuccess() || data.code == 100001),
                                data.message,
                                data.data);
                    }
                });
    }

    public Observable<ControllerMessage<CheckDepositResult>> checkDeposit(String id)
    {
        return getOrderService().checkDeposit(id)
                .map(new Function<ResData<CheckDepositResult>, ControllerMessage<CheckDepositResult>>()
                {
                    @Override
                    public ControllerMessage<CheckDepositResult> apply(ResData<CheckDepositResult> data) throws Exception
                    {
                        // A placeholder bean is created when the payload is missing so the code
                        // can still be carried; this message therefore never has null data.
                        if(data.data == null)
                            data.data = new CheckDepositResult();

                        data.data.code = data.code;
                        // Four outcomes count as success, each still gated by preProcessData:
                        // isRequestSuccess and the codes 100001, 100002 and 200001. Callers must
                        // read data.code to tell them apart.
                        return ControllerMessage.getSimpleMessage(
                                OrderController.this.preProcessData(data)
                                        && (data.isRequestSuccess() ||
                                        data.code == 100001 ||
                                        data.code == 100002 ||
                                        data.code == 200001),
                                data.message,
                                data.data);
                    }
                });
    }

    public String parseCountDown(int count){
        // Zero takes an early return, though the general path below would give the same "00:00".
        if (count == 0){
            return "00:00";
        }
        // Minutes are not folded into hours: 125 gives 2 and 5, shown as "02:05", while 6000 gives
        // "100:00".
        int mins = count / 60;
        int seconds = count % 60;
        return addZero(mins) + ":" + addZero(seconds);
    }

    private String addZero(int value)
    {
        // Pads single digits only: 7 becomes "07", while 12 stays "12".
        return (value < 10 ? "0" : "") + value;
    }
}
