/*
 * Handles sign-in and account credentials: account, phone-code and WeChat login, sign-up, password
 * change and reset, phone binding, token checking and logout. The session token lives in
 * SharedPreferences under KEY_SP_TOKEN. Successful logins and phone binding write it through
 * saveToken, while logout and clearToken overwrite it with an empty string. Account and phone
 * login share the private login method, which on success stores the token and then starts a
 * user-info fetch. register chains into phoneLogin, so a new account ends up signed in. Logout
 * also drops the push alias and posts a LogoutEvent on EventBus.
 */
package com.telnovan.carrier.controller;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.telnovan.carrier.application.App;
import com.telnovan.carrier.bean.BindPhoneNumberResult;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.event.LogoutEvent;
import com.telnovan.carrier.bean.net.NetMsgBindPassWord;
import com.telnovan.carrier.bean.net.NetMsgBindPhoneNumber;
import com.telnovan.carrier.bean.net.NetMsgChangePassWord;
import com.telnovan.carrier.bean.net.NetMsgForgetPassWord;
import com.telnovan.carrier.bean.net.NetMsgForgetPassWordVerifyCode;
import com.telnovan.carrier.bean.net.NetMsgSignUp;
import com.telnovan.carrier.net.LoginResult;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.LoginService;
import com.telnovan.carrier.net.req_body.ReqLogin;
import com.telnovan.carrier.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class LoginController extends BaseController {
    // -------------------------------------------------------------------------------------- Constance
    public static final int VERIFY_INTERVAL = 60;
    private static final String KEY_SP_TOKEN = "sp_token";
    // ---------------------------------------------------------------------------- Variables
    private static LoginService mService;
    private static LoginController mInstance;

    // ---------------------------------------------------------------------------- Ctor

    private LoginController() {}
    public static LoginController getInstance() {
        if (mInstance == null) {
            synchronized (LoginController.class) {
                if (mInstance == null) {
                    mInstance = new LoginController();
                }
            }
        }
        return mInstance;
    }

    protected static LoginService getLoginService() {
        if (mService == null) {
            synchronized (LoginController.class) {
                if (mService == null) {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier-backend.example:9001/").create(LoginService.class);
                }
            }
        }
        return mService;
    }

    // ------------------------------------------------------------------------ Request Method

    /**
     * 账号登录
     */
    public Observable<ControllerMessage<LoginResult>> accountLogin(String userName, String passWord) {
        return login(ReqLogin.ACCOUNT(userName, passWord));
    }

    /**
     * 使用电话号码登录
     */
    public Observable<ControllerMessage<LoginResult>> phoneLogin(String phoneNumber, String verifyCode) {
        return login(ReqLogin.PHONE(phoneNumber, verifyCode));
    }

    /**
     * 使用微信授权码登录
     */
    public Observable<ControllerMessage<LoginResult>> weChatLogin(String code) {
        // Unlike accountLogin and phoneLogin, this path does not go through login. It stores the
        // token when isRequestSuccess is true but starts no user-info fetch. It also skips
        // preProcessData, so an expired-token reply gives a failed message without logging out.
        return getLoginService()
                .login(ReqLogin.WE_CHAT(code))
                .map(new Function<ResData<LoginResult>, ControllerMessage<LoginResult>>() {
                    @Override
                    public ControllerMessage<LoginResult> apply(ResData<LoginResult> data) throws Exception {
                        if (data.isRequestSuccess()) {
                            saveToken(data.data.token);
                        }
                        return ControllerMessage.getSimpleMessage(data.isRequestSuccess(), data.message, data.data);
                    }
                });
    }

    /**
     * 修改密码
     */
    public Observable<ControllerMessage> changePassWord(String oldPassWord, String newPassWord) {
        // The request body receives newPassWord first and oldPassWord second, the reverse of this
        // method's parameter order.
        return getLoginService()
                .changePassWord(new NetMsgChangePassWord(newPassWord, oldPassWord))
                .map(new SimpleDataHandleFunction<>());
    }

    private Observable<ControllerMessage<LoginResult>> login(ReqLogin login) {
        // doOnNext runs its side effects before map converts the reply, so by the time a
        // subscriber sees a successful ControllerMessage the token is already stored.
        return getLoginService()
                .login(login)
                .doOnNext(new Consumer<ResData<LoginResult>>() {
                    @Override
                    public void accept(ResData<LoginResult> data) throws Exception {
                        // Success here is tested as code equal to ResData.CODE_SUCCESS, not
                        // through isRequestSuccess. Only then is the token saved, and saveToken
                        // finishes before the user-info request is subscribed.
                        if (data.code == ResData.CODE_SUCCESS) {
                            saveToken(data.data.token);
                            // Fire-and-forget: both consumers are empty, so the reply is ignored
                            // and a failed fetch is swallowed instead of reaching the login
                            // subscriber. The Disposable is not kept, so this request is not
                            // cancelled with the outer Observable.
                            UserInfoController.getInstance().getUserInfo().subscribe(new Consumer<ControllerMessage<UserInfo>>() {
                                @Override
                                public void accept(ControllerMessage<UserInfo> message) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
                        }
                    }
                })
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 发送重置密码的电话验证码
     */
    public Observable<ControllerMessage> sendResetPassWordPhoneVerifyCode(String phoneNumber) {
        // Both password-reset calls tag their request with ROLE_CARRIER; resetPassWord then sends
        // the phone number, the received code and the new password together.
        return getLoginService()
                .sendResetPassWordVerifyCode(new NetMsgForgetPassWordVerifyCode(phoneNumber, NetMsgForgetPassWordVerifyCode.ROLE_CARRIER))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 重置用户密码
     * @param phoneNumber 电话号码
     * @param verifyCode   验证码
     * @param newPassWord 新密码
     */
    public Observable<ControllerMessage> resetPassWord(String phoneNumber, String verifyCode, String newPassWord) {
        return getLoginService()
                .resetPassWord(new NetMsgForgetPassWord(phoneNumber, NetMsgForgetPassWord.ROLE_CARRIER, verifyCode, newPassWord))
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 检查Token是否还能用
     * @return         ControllerMessage
     */
    public Observable<ControllerMessage> isTokenStillWork() {
        return getLoginService()
                .checkToken()
                .map(new Function<ResData<UserInfo>, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData<UserInfo> data) throws Exception {
                        if (data.isRequestSuccess() && data.data != null) {
                            UserInfoController.getInstance().saveUserInfo(data.data);
                        }
                        // True only when the token has not expired, the request succeeded and user
                        // info is present; the message carries no text or data. The user info is
                        // cached via saveUserInfo first, and preProcessData is not called, so an
                        // expired token yields false without logging out.
                        return ControllerMessage.getSimpleMessage(!data.isTokenExpired() && data.isRequestSuccess() && data.data != null);
                    }
                });
    }

    /**
     * 发送电话验证码
     */
    public Observable<ControllerMessage> sendPhoneVerifyCode(String phoneNumber) {
        return getLoginService()
                .sendPhoneVerifyCode(phoneNumber)
                .map(new Function<ResData, ControllerMessage>() {
                    @Override
                    public ControllerMessage apply(ResData data) throws Exception {
                        return ControllerMessage.getSimpleMessage(data.isRequestSuccess(), data.message);
                    }
                });
    }

    public Observable<ControllerMessage> register(
            String userName,
            String passWord,
            final String phoneNumber,
            final String verifyCode) {
        return getLoginService()
                .signUp(new NetMsgSignUp(userName, passWord, phoneNumber, verifyCode))
                .concatMap(new Function<ResData, Observable<? extends ControllerMessage>>() {
                    @Override
                    public Observable<? extends ControllerMessage> apply(ResData data) throws Exception {
                        // On success, the same phone number and verify code are reused for
                        // phoneLogin, so the subscriber receives the login result instead of the
                        // sign-up reply as one sequence through concatMap. On failure, the sign-up
                        // message is wrapped in a one-item Observable with the success flag false.
                        if (data.isRequestSuccess()) {
                            return phoneLogin(phoneNumber, verifyCode);
                        } else {
                            return getSimpleSuccessObservable(ControllerMessage
                                    .getSimpleMessage(data.isRequestSuccess(),
                                            data.message));
                        }
                    }
                });
    }

    /**
     * 绑定微信用户
     */
    public Observable<ControllerMessage<BindPhoneNumberResult>> bindPhoneNumber(String phoneNumber, String verify) {
        return getLoginService()
                .bind(new NetMsgBindPhoneNumber(phoneNumber, verify))
                .map(new Function<ResData<BindPhoneNumberResult>, ControllerMessage<BindPhoneNumberResult>>() {
                    @Override
                    public ControllerMessage<BindPhoneNumberResult> apply(ResData<BindPhoneNumberResult> data) throws Exception {
                        if (data.isRequestSuccess() && data.data != null) {
                            // The token is written when the bind succeeds and data is present,
                            // before preProcessData runs; the returned flag also requires that the
                            // token was not reported expired.
                            saveToken(data.data.token);
                        }
                        return ControllerMessage.getSimpleMessage(preProcessData(data) && data.isRequestSuccess(), data.message, data.data);
                    }
                });
    }

    /**
     * 设置密码
     */
    public Observable<ControllerMessage> bindPassWord(String passWord) {
        return getLoginService()
                .bindPassWord(new NetMsgBindPassWord(passWord))
                .map(new SimpleDataHandleFunction<>());
    }

    public void logout() {
        // The alias is built from the current user id in UserInfoController, so this runs before
        // anything else in logout. Both callbacks are empty, so a failed removal does not stop the
        // logout.
        PushServiceFactory.getCloudPushService()
                .removeAlias(String.valueOf(UserInfoController.getInstance().getUserId()), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
            }

            @Override
            public void onFailed(String s, String s1) {
            }
        });
        saveToken("");
        // The token is emptied before the LogoutEvent is posted, so listeners that read getToken
        // already see an empty string.
        EventBus.getDefault().post(new LogoutEvent());
    }
    // ---------------------------------------------------------------------------------- Util
    private void saveToken(String token) {
        SharedPreferencesUtils.setParam(App.app, KEY_SP_TOKEN, token);
    }

    public void clearToken() {
        saveToken("");
    }

    public String getToken() {
        // The empty default is returned when no token was ever saved.
        return (String) SharedPreferencesUtils.getParam(App.app, KEY_SP_TOKEN, "");
    }
}
