/*
 * Exposes the app-level requests, the front-page banner list and the version check, as RxJava
 * Observables that each emit one ControllerMessage. Callers reach it through the lazily created
 * singleton from getInstance. Each request method fetches the shared Retrofit AppService from
 * getAppService, calls one endpoint and maps the ResData reply into a ControllerMessage. The
 * banner request goes through SimpleDataHandleFunction, so an expired token there also triggers a
 * logout. The version request builds its message from isRequestSuccess alone.
 */
package com.telnovan.carrier.controller;

import com.telnovan.carrier.bean.AppVersionInfo;
import com.telnovan.carrier.bean.BannerInfo;
import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.net.ResData;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.AppService;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

@SuppressWarnings("unused")
public class AppController extends BaseController {
    // ------------------------------------------------------------------------------------ Variables
    public static boolean IS_MAIN_ACTIVITY_RUNNING = false;
    public static boolean IS_LOGIN_ACTIVITY_RUNNING = false;

    private static AppService mService;
    private static AppController mInstance;

    // ----------------------------------------------------------------------------------- Ctor
    private AppController() {
    }

    /**
     * Double-checked locking on the class object: the outer check skips the lock once the instance
     * exists, and the inner check stops two threads that both saw null from creating two
     * instances.
     */
    public static AppController getInstance() {
        if (mInstance == null) {
            synchronized (AppController.class) {
                if (mInstance == null) {
                    mInstance = new AppController();
                }
            }
        }
        return mInstance;
    }

    protected static AppService getAppService() {
        if (mService == null) {
            synchronized (AppController.class) {
                if (mService == null) {
                    // Built once under the class lock and then reused by every request method of
                    // this controller; the service interface fixes each endpoint's path and reply
                    // type.
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier-backend.example:9001/").create(AppService.class);
                }
            }
        }
        return mService;
    }
    // --------------------------------------------------------------------------- Request Method

    /**
     * banner信息
     * @return         List<BannerInfo> 列表
     */
    public Observable<ControllerMessage<List<BannerInfo>>> getBannerInfoList() {
        return getAppService()
                .getFrontPageBannerInfo()
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 获取版本号
     * @return         AppVersionInfo 版本信息
     */
    public Observable<ControllerMessage<AppVersionInfo>> getVersionInfo() {
        return getAppService()
                .getVersion()
                .map(new Function<ResData<AppVersionInfo>, ControllerMessage<AppVersionInfo>>() {
                    @Override
                    public ControllerMessage<AppVersionInfo> apply(ResData<AppVersionInfo> data) throws Exception {
                        return ControllerMessage.getSimpleMessage(data.isRequestSuccess(), data.message, data.data);
                    }
                });
    }
}
