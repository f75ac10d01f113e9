// Stand-in for the Alibaba cloud push service (com.alibaba.sdk.android.push.CloudPushService), which no
// registry serves. No push server here: it keeps the aliases in memory and answers onSuccess.
package com.alibaba.sdk.android.push;

import java.util.HashSet;
import java.util.Set;

public class CloudPushService {
    private final Set<String> mAliases = new HashSet<>();

    public void addAlias(String alias, CommonCallback callback) {
        mAliases.add(alias);
        // Calls back before returning, unlike SDK.
        callback.onSuccess(alias);
    }

    public void removeAlias(String alias, CommonCallback callback) {
        mAliases.remove(alias);
        callback.onSuccess(alias);
    }
}
