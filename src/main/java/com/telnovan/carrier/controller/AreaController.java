/*
 * Fetches three levels of address data as Observables of ControllerMessage lists: provinces, the
 * cities of a province and the counties of a city. Each level is a separate request keyed by an id
 * taken from the level above, so callers chain getProvinces, getCities and getCounties in that
 * order. All three share one lazily built AreaService. Each maps the reply through
 * SimpleDataHandleFunction, which marks the message failed and logs out when the token has
 * expired.
 */
package com.telnovan.carrier.controller;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.SimpleAddressInfo;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.AreaService;

import io.reactivex.Observable;

import java.util.List;

@SuppressWarnings("unused")
public class AreaController extends BaseController {
    // ------------------------------------------------------------------------------------ Variables
    private static AreaService mService;
    private static AreaController mInstance;

    // ----------------------------------------------------------------------------------- Ctor
    private AreaController() {
    }

    public static AreaController getInstance() {
        if (mInstance == null) {
            synchronized (AreaController.class) {
                if (mInstance == null) {
                    mInstance = new AreaController();
                }
            }
        }
        return mInstance;
    }

    protected static AreaService getAreaService() {
        if (mService == null) {
            synchronized (AreaController.class) {
                if (mService == null) {
                    // Created once under the class lock; every later call reuses the same
                    // instance.
                    mService = RetrofitHelper.getDefaultRetrofit("https://api.carrier-backend.example:9001/").create(AreaService.class);
                }
            }
        }
        return mService;
    }
    // --------------------------------------------------------------------------- Request Method

    /**
     * 获取省级信息
     * @return         List<SimpleAddressInfo> 列表
     */
    public Observable<ControllerMessage<List<SimpleAddressInfo>>> getProvinces() {
        return getAreaService()
                .getProvinces()
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 获取市级信息
     * @return         List<SimpleAddressInfo> 列表
     */
    public Observable<ControllerMessage<List<SimpleAddressInfo>>> getCities(String provinceId) {
        // provinceId is passed through without any check, so a null or empty id goes to the
        // service as is.
        return getAreaService()
                .getCities(provinceId)
                .map(new SimpleDataHandleFunction<>());
    }

    /**
     * 获取县级信息
     * @return         List<SimpleAddressInfo> 列表
     */
    public Observable<ControllerMessage<List<SimpleAddressInfo>>> getCounties(String cityId) {
        // Calls the service's getCounties with a city id.
        return getAreaService()
                .getCounties(cityId)
                .map(new SimpleDataHandleFunction<>());
    }
}
