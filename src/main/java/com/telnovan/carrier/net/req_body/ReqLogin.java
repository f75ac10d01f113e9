package com.telnovan.carrier.net.req_body;

/**
 * 登录请求体. type is "account", "phone" or "wechat"; only the fields of that login type are set,
 * and Gson leaves the null ones out.
 */
public class ReqLogin {
    /**
     * Only the three factories below set this, and each sets a different value.
     */
    public String type;
    public String userName;
    public String passWord;
    public String phone;
    public String verifyCode;
    public String code;

    /**
     * Private so that a request is built only through ACCOUNT, PHONE or WE_CHAT, which always set
     * type.
     */
    private ReqLogin(String type) {
        this.type = type;
    }

    /**
     * 账号密码登录
     */
    public static ReqLogin ACCOUNT(String userName, String passWord) {
        ReqLogin req = new ReqLogin("account");
        req.userName = userName;
        req.passWord = passWord;
        return req;
    }

    /**
     * 手机验证码登录
     */
    public static ReqLogin PHONE(String phone, String verifyCode) {
        ReqLogin req = new ReqLogin("phone");
        req.phone = phone;
        req.verifyCode = verifyCode;
        return req;
    }

    /**
     * 微信授权码登录
     */
    public static ReqLogin WE_CHAT(String code) {
        ReqLogin req = new ReqLogin("wechat");
        req.code = code;
        return req;
    }
}
