/*
 * Manages the signed-in user's profile for one process-wide UserInfoController. It makes remote
 * calls through a lazily created UserService, keeps a JSON copy of UserInfo in shared preferences,
 * and posts EventBus notifications when the profile changes. A successful profile fetch overwrites
 * the cached copy. Nickname, real-name and portrait updates patch only a profile that is already
 * cached and post an event that describes the change. isRealPersonAuth polls the verification
 * status every POLL_INTERVAL_SECONDS until it reads true, while getUserInfoFromSp and getUserId
 * read the cache back, giving null or -1 when nothing is stored.
 */
package com.telnovan.carrier.controller;

import com.google.gson.Gson;
import com.telnovan.carrier.application.App;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.RealNameAuthToken;
import com.telnovan.carrier.bean.UserInfo;
import com.telnovan.carrier.bean.WXUserInfo;
import com.telnovan.carrier.bean.event.ChangePortraitEvent;
import com.telnovan.carrier.bean.event.RealNameValidationEvent;
import com.telnovan.carrier.bean.event.UpdateNickNameEvent;
import com.telnovan.carrier.bean.net.NetMsgRealNameValidation;
import com.telnovan.carrier.bean.net.NetMsgRequestRealNameAuthToken;
import com.telnovan.carrier.bean.net.NetMsgUpdateUserNickName;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.UserService;
import com.telnovan.carrier.utils.SharedPreferencesUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class UserInfoController extends BaseController
{
    /**
     * Type value sent with every real-name validation request made by this controller.
     */
    public static final int VALIDATION_TYPE_SHIPPER = 3;

    /**
     * Preferences key for the Gson JSON of the cached UserInfo; saveUserInfo and getUserInfoFromSp
     * must use the same key.
     */
    private static final String KEY_SP_USER_INFO = "key_user_info";
    /**
     * Seconds between verification polls in isRealPersonAuth.
     */
    private static final int POLL_INTERVAL_SECONDS = 5;

    /**
     * Single shared instance, created on the first getInstance call.
     */
    private static UserInfoController mInstance;

    private UserInfoController()
    {
    }

    public static UserInfoController getInstance()
    {
        if(mInstance == null)
        {
            // Second check under the class lock so concurrent first calls still create only one
            // controller.
            synchronized (UserInfoController.class)
            {
                if(mInstance == null)
                    mInstance = new UserInfoController();
            }
        }

        return mInstance;
    }

    /**
     * One service proxy shared by every user request, created on first use from the default
     * Retrofit for the API host.
     */
    private static UserService mService;

    protected static UserService getUserService()
    {
        if(mService == null)
        {
            synchronized (UserInfoController.class)
            {
                if(mService == null)
                {
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier.example:9001/").create(UserService.class);
                }
            }
        }

        return mService;
    }

    /**
     * 获取用户信息
     */
    public Observable<ControllerMessage<UserInfo>> getUserInfo()
    {
        return getUserService().getUserInfo()
                .map(new Function<ResData<UserInfo>, ControllerMessage<UserInfo>>()
                {
                    @Override
                    public ControllerMessage<UserInfo> apply(ResData<UserInfo> resData) throws Exception
                    {
                        // When preProcessData rejects the envelope, the server message and data
                        // are dropped and a bare failure is returned. Otherwise the cache is
                        // overwritten only when the request succeeded with a non-null profile, so
                        // a failed fetch keeps the old copy.
                        if(UserInfoController.this.preProcessData(resData))
                        {
                            if(resData.isRequestSuccess() && resData.data != null)
                                UserInfoController.this.saveUserInfo(resData.data);

                            return ControllerMessage.getSimpleMessage(
                                    resData.isRequestSuccess(),
                                    resData.message,
                                    resData.data);
                        }
                        else
                            return ControllerMessage.getSimpleMessage(false);
                    }
                });
    }

    /**
     * 通过OpenId获取微信用户的信息
     */
    public Observable<ControllerMessage<WXUserInfo>> getWXUserInfo(final String code)
    {
        return getUserService().getWXUserInfo(code)
                .map(new SimpleDataHandleFunction<WXUserInfo>());
    }

    /**
     * 修改用户昵称
     */
    public Observable<ControllerMessage> updateUserNickName(final String nickName)
    {
        return getUserService().updateUserNickName(new NetMsgUpdateUserNickName(nickName))
                .map(new Function<ResData, ControllerMessage>()
                {
                    @Override
                    public ControllerMessage apply(ResData resData) throws Exception
                    {
                        // These side effects depend only on isRequestSuccess and run before
                        // preProcessData is evaluated. The cache is updated only when a user
                        // profile is already cached.
                        if(resData.isRequestSuccess())
                        {
                            // The event is posted before the cache is rewritten, so a subscriber
                            // delivered on the posting thread that reads the cache still finds the
                            // previous nickname.
                            EventBus.getDefault().post(new UpdateNickNameEvent(nickName));

                            UserInfo userInfo = getUserInfoFromSp();
                            if(userInfo != null)
                            {
                                userInfo.userName = nickName;
                                saveUserInfo(userInfo);
                            }
                        }

                        return ControllerMessage.getSimpleMessage(
                                UserInfoController.this.preProcessData(resData) && resData.isRequestSuccess(),
                                resData.message
                        );
                    }
                });
    }

    /**
     * 实名认证
     */
    public Observable<ControllerMessage> realNameValidation(final String name, final String idNumber)
    {
        // The request takes type, id number, then name, which is a different order from this
        // method's parameters.
        return getUserService().realNameValidation(new NetMsgRealNameValidation(VALIDATION_TYPE_SHIPPER, idNumber, name))
                .map(new Function<ResData, ControllerMessage>()
                {
                    @Override
                    public ControllerMessage apply(ResData data) throws Exception
                    {
                        // As with the nickname update, the cache write and the event depend only
                        // on isRequestSuccess, not on preProcessData. Here the cache is written
                        // before the event is posted, and the event is posted even when no profile
                        // is cached.
                        if(data.isRequestSuccess())
                        {
                            UserInfo userInfo = getUserInfoFromSp();
                            if(userInfo != null)
                            {
                                userInfo.idNumber = idNumber;
                                userInfo.realName = name;
                                saveUserInfo(userInfo);
                            }

                            EventBus.getDefault().post(new RealNameValidationEvent(name, idNumber));
                        }

                        return ControllerMessage.getSimpleMessage(
                                UserInfoController.this.preProcessData(data) && data.isRequestSuccess(),
                                data.message
                        );
                    }
                });
    }

    /**
     * 上传头像
     */
    public Observable<ControllerMessage<String>> uploadPortrait(File portrait)
    {
        // The file part is labelled multipart/form-data and sent under the form field "head" with
        // the file's own name.
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), portrait);

        MultipartBody.Part body =
                MultipartBody.Part.createFormData("head", portrait.getName(), requestFile);

        return getUserService().uploadPortrait(body)
                .map(new Function<ResData<String>, ControllerMessage<String>>()
                {
                    @Override
                    public ControllerMessage<String> apply(ResData<String> resData) throws Exception
                    {
                        // On success the returned string is stored as profilePhoto and carried in
                        // ChangePortraitEvent; a null payload is stored and posted as null.
                        if(resData.isRequestSuccess())
                        {
                            UserInfo userInfo = getUserInfoFromSp();
                            if(userInfo != null)
                            {
                                userInfo.profilePhoto = resData.data;
                                saveUserInfo(userInfo);
                            }

                            EventBus.getDefault().post(new ChangePortraitEvent(resData.data));
                        }

                        return ControllerMessage.getSimpleMessage(
                                UserInfoController.this.preProcessData(resData) && resData.isRequestSuccess(),
                                resData.message,
                                resData.data
                        );
                    }
                });
    }

    /**
     * 获取实名认证的Token
     */
    public Observable<ControllerMessage<RealNameAuthToken>> getRealNameAuthToken()
    {
        return getUserService().getRealNameAuthToken(new NetMsgRequestRealNameAuthToken())
                .map(new SimpleDataHandleFunction<RealNameAuthToken>());
    }

    /**
     * 查询实名认证结果
     */
    public Observable<ControllerMessage> isRealPersonAuth()
    {
        return getUserService().isUserRealPersonAuth()
                .flatMap(new Function<ResData<Boolean>, ObservableSource<ResData<Boolean>>>()
                {
                    @Override
                    public ObservableSource<ResData<Boolean>> apply(ResData<Boolean> booleanResData) throws Exception
                    {
                        // Polling stops only on a true payload; false or null is turned into an
                        // error so retryWhen queries again.
                        if(booleanResData.data != null && booleanResData.data)
                            return Observable.just(booleanResData);
                        else
                            return Observable.error(new Exception());
                    }
                })
                .retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>()
                {
                    @Override
                    public ObservableSource<?> apply(Observable<Throwable> throwableObservable) throws Exception
                    {
                        // Every error, including a failed request, sleeps POLL_INTERVAL_SECONDS
                        // and then emits an item that only tells retryWhen to resubscribe. There
                        // is no attempt limit.
                        return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>()
                        {
                            @Override
                            public ObservableSource<?> apply(Throwable throwable) throws Exception
                            {
                                Thread.sleep(POLL_INTERVAL_SECONDS * 1000);
                                return Observable.just(ControllerMessage.getSimpleMessage(false));
                            }
                        });
                    }
                })
                .map(new SimpleDataHandleFunction<Boolean>());
    }

    public void saveUserInfo(UserInfo userInfo)
    {
        // Stores the whole profile as one JSON string, replacing any earlier copy.
        SharedPreferencesUtils.setParam(App.app, KEY_SP_USER_INFO, new Gson().toJson(userInfo));
    }

    public UserInfo getUserInfoFromSp()
    {
        // The empty-string default makes a missing key read as empty, which maps to null the same
        // way a stored blank does.
        Object object = SharedPreferencesUtils.getParam(App.app, KEY_SP_USER_INFO, "");
        if(object == null || object.toString().equals(""))
            return null;

        // Gson builds a new UserInfo on every call, so a caller that edits the result must pass it
        // to saveUserInfo to keep the change.
        return new Gson().fromJson(object.toString(), UserInfo.class);
    }

    public long getUserId()
    {
        UserInfo userInfo = getUserInfoFromSp();
        // Returns -1 when no profile is cached; otherwise the cached profile's id is returned as
        // stored.
        if(userInfo != null)
            return userInfo.id;
        else
            return -1;
    }
}
