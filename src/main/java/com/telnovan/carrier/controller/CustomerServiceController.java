/*
 * Sends a customer complaint tied to an order number and reports the outcome as a
 * ControllerMessage. postComplain fetches the lazily created CustomerServiceService and wraps the
 * arguments in a NetMsgPostComplain. It maps the reply through SimpleDataHandleFunction, which
 * fails the message and logs out when the token has expired.
 */
package com.telnovan.carrier.controller;

import com.telnovan.carrier.bean.ControllerMessage;
import com.telnovan.carrier.bean.net.NetMsgPostComplain;
import com.telnovan.carrier.net.RetrofitHelper;
import com.telnovan.carrier.net.api.CustomerServiceService;

import io.reactivex.Observable;

@SuppressWarnings("all")
public class CustomerServiceController extends BaseController {
    // ------------------------------------------------------------------------------------ Variable
    private static final int COMPLAIN_TYPE_SUGGEST = 1;
    private static final int COMPLAIN_TYPE_MESSAGE = 2;

    private static CustomerServiceService mService;
    private static CustomerServiceController mInstance;

    // ------------------------------------------------------------------------------------- Ctor
    private CustomerServiceController() {
    }

    public static CustomerServiceController getInstance() {
        if (mInstance == null) {
            synchronized (CustomerServiceController.class) {
                if (mInstance == null) {
                    mInstance = new CustomerServiceController();
                }
            }
        }
        return mInstance;
    }

    protected static CustomerServiceService getCustomerServiceService() {
        if (mService == null) {
            synchronized (CustomerServiceController.class) {
                if (mService == null) {
                    mService = RetrofitHelper
                            .getDefaultRetrofit("https://api.carrier-backend.example:9001/")
                            .create(CustomerServiceService.class);
                }
            }
        }
        return mService;
    }
    // ---------------------------------------------------------------------------- Request Method
    public Observable<ControllerMessage> postComplain(String orderNumber, String content) {
        // The type is fixed to COMPLAIN_TYPE_SUGGEST, so callers choose only the order number and
        // the text; the body is built fresh for each call.
        return getCustomerServiceService()
                .postComplain(new NetMsgPostComplain(orderNumber, COMPLAIN_TYPE_SUGGEST, content))
                .map(new SimpleDataHandleFunction<>());
    }
}
