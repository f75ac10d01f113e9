/*
 * Carries one tapped area's code and name, tagged with trigger so that a receiver can tell which
 * address list the tap came from; all three values are set by the constructor.
 */
package com.telnovan.carrier.bean.event;

public class AddressMessageClickEvent {
    /**
     * The area tapped in the address list named by trigger.
     */
    public AddressMessageClickEvent(String trigger, String code, String name) {
        this.trigger = trigger;
        this.code = code;
        this.name = name;
    }

    private String trigger;
    private String code;
    private String name;

    public String getTrigger() {
        return trigger;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
