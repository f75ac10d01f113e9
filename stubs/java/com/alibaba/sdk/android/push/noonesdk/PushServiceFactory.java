// Stand-in for the Alibaba cloud push factory (com.alibaba.sdk.android.push.noonesdk.PushServiceFactory),
// which no registry serves. Hands out the one in-memory CloudPushService stand-in.
package com.alibaba.sdk.android.push.noonesdk;

import com.alibaba.sdk.android.push.CloudPushService;

public class PushServiceFactory {
    private static final CloudPushService sCloudPushService = new CloudPushService();

    public static CloudPushService getCloudPushService() {
        return sCloudPushService;
    }
}
