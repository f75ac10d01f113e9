/*
 * Carries one nickname String, stored as given and publicly writable afterwards.
 */
package com.telnovan.carrier.bean.event;

public class UpdateNickNameEvent {
    public UpdateNickNameEvent(String nickName) {
        this.nickName = nickName;
    }

    public String nickName;
}
