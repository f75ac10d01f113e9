/*
 * Generic envelope for a server reply, holding a numeric code, a payload of type T and a message.
 * Its checks compare code against the success and token-expired constants.
 */
package com.telnovan.carrier.net;

/**
 * 服务器返回的数据体
 */
public class ResData<T> {

    /**
     * 请求结果代码
     */
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR = -1;
    public static final int CODE_TOKEN_EXPIRED = 401; // token失效

    public int code;
    public T data;
    public String message;

    public ResData() {
    }

    public ResData(int code, T data, String message) {
        this.code = code;
        this.data = data;
        this.message = message;
    }


    /**
     * 判断请求访问是否成功
     *
     * @return true-请求接口成功 false-请求接口失败
     */
    public boolean isRequestSuccess() {
        return code == CODE_SUCCESS;
    }


    /**
     * 判断token是否失效
     *
     * @return true-token 失效
     */
    public boolean isTokenExpired() {
        // Only 401 counts as expired, and any other non-zero code just makes isRequestSuccess
        // false.
        return code == CODE_TOKEN_EXPIRED;
    }
}
