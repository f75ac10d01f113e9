/*
 * Declares Retrofit calls for the message inbox: paged listing driven by a caller-built query map,
 * an unread check fixed to appType=carrier, and marking one message or all messages read.
 */
package com.telnovan.carrier.net.api;

import com.telnovan.carrier.bean.MessageInfo;
import com.telnovan.carrier.bean.Pager;
import com.telnovan.carrier.bean.net.NetMsgMessageInfoSetRead;
import com.telnovan.carrier.net.ResData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface MessageService {
    /**
     * Each map entry becomes a query parameter, so the caller supplies the paging and filter keys.
     * Retrofit throws if the map or any of its values is null.
     */
    @GET("message/list")
    Observable<ResData<Pager<MessageInfo>>> getPagedMessageList(@QueryMap Map<String, String> data);

    /**
     * The payload is a Boolean: whether any message is unread.
     */
    @GET("message/not_read?appType=carrier")
    Observable<ResData<Boolean>> hasUnReadMessage();

    @POST("message/edit")
    Observable<ResData> setToRead(@Body NetMsgMessageInfoSetRead netMsgMessageInfoSetRead);

    /**
     * The int is written into the path. For example, setAllRead(2) requests message/edit/all/2.
     */
    @POST("message/edit/all/{type}")
    Observable<ResData> setAllRead(@Path("type") int type);
}
