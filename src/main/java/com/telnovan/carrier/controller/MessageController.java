/*
 * Reads and updates the carrier's in-app messages: whether any are unread, paged lists of system
 * and order messages with an optional search key, and marking one message or a whole type as read.
 * The two typed list methods only fix the type and delegate to getPagedMessageList, which builds
 * the query map and unwraps the Pager reply to its list. Every method uses the lazily created
 * MessageService and applies preProcessData, so an expired token fails the message and logs the
 * user out.
 */
package com.telnovan.carrier.controller;

import android.text.TextUtils;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.MessageInfo;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.net.NetMsgMessageInfoSetRead;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.MessageService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unused")
public class MessageController extends BaseController {
    // ----------------------------------------------------------------------------------- Variable
    private static MessageService mService;
    private static MessageController mInstance;

    // ---------------------------------------------------------------------------- Ctor
    private MessageController() {
    }

    public static MessageController getInstance() {
        if (mInstance == null) {
            synchronized (MessageController.class) {
                if (mInstance == null) {
                    mInstance = new MessageController();
                }
            }
        }
        return mInstance;
    }

    protected static MessageService getMessageService() {
        if (mService == null) {
            synchronized (MessageController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier-backend.example:9001/").create(MessageService.class);
                }
            }
        }
        return mService;
    }
    // ---------------------------------------------------------------------------- Request Method

    /**
     * 获取未读消息情况
     */
    public io.reactivex.Observable<ControllerMessage<Boolean>> hasUnReadMessage() {
        // The Boolean in the message is the reply's data passed through an unchecked cast, and it
        // is null when the reply carries none.
        return getMessageService()
                .hasUnReadMessage()
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 将某一类型的消息全部设为已读
     * @param type 消息类型
     */
    public io.reactivex.Observable<ControllerMessage> setAllRead(int type) {
        // Marks every message of the given type, such as MessageInfo.TYPE_MESSAGE_SYSTEM or
        // TYPE_MESSAGE_ORDER_INFO, in one request.
        return getMessageService()
                .setAllRead(type)
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 获取系统消息信息列表
     * @return 消息信息列表
     */
    public io.reactivex.Observable<ControllerMessage<List<MessageInfo>>> getPagedSystemMessageList(
            String key,
            int pageNo,
            int pageSize) {
        return getPagedMessageList(MessageInfo.TYPE_MESSAGE_SYSTEM, key, pageNo, pageSize);
    }

    /**
     * 获取订单信息列表
     * @return 消息信息列表
     */
    public io.reactivex.Observable<ControllerMessage<List<MessageInfo>>> getPagedOrderInfoMessageList(
            String key,
            int pageNo,
            int pageSize) {
        return getPagedMessageList(MessageInfo.TYPE_MESSAGE_ORDER_INFO, key, pageNo, pageSize);
    }

    /**
     * 根据类型或分页获取消息列表
     * @param type 消息类型
     * @param key 搜索关键字
     * @param pageNo 当前页
     * @param pageSize 一页大小
     * @return 消息信息列表
     */
    public io.reactivex.Observable<ControllerMessage<List<MessageInfo>>> getPagedMessageList(
            int type,
            String key,
            int pageNo,
            int pageSize) {
        // type and appType are always sent, with appType fixed to carrier. The search key is added
        // only when non-empty, and pageNo and pageSize only when zero or more. For example, an
        // empty key, pageNo 1 and pageSize -1 send type, appType and pageNo "1" only.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("appType", "carrier");
        if (!TextUtils.isEmpty(key)) {
            params.put("messageSearchValue", key);
        }
        if (pageNo >= 0) {
            params.put("pageNo", String.valueOf(pageNo));
        }
        if (pageSize >= 0) {
            params.put("pageSize", String.valueOf(pageSize));
        }
        return getMessageService()
                .getPagedMessageList(params)
                .map(new Function<ResData<Pager<MessageInfo>>, ControllerMessage<List<MessageInfo>>>() {
                    @Override
                    public ControllerMessage<List<MessageInfo>> apply(ResData<Pager<MessageInfo>> data) throws Exception {
                        // A reply without data yields a null list rather than an empty one, and
                        // the Pager's paging fields are dropped.
                        return ControllerMessage.getSimpleMessage(
                                preProcessData(data) && data.isRequestSuccess(),
                                data.message,
                                data.data == null ? null : data.data.list);
                    }
                });
    }

    /**
     * 设置消息为已读
     * @param messageId 消息ID
     * @return io.reactivex.Observable<ControllerMessage>
     */
    public io.reactivex.Observable<ControllerMessage> setMessageToRead(long messageId) {
        // The id travels in a NetMsgMessageInfoSetRead body, whereas setAllRead passes only the
        // type.
        return getMessageService()
                .setToRead(new NetMsgMessageInfoSetRead(messageId))
                .map(new SimpleDataHandleFunction<>());
    }
}
