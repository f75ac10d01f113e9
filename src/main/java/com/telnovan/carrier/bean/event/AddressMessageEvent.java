package com.telnovan.carrier.bean.event;

public class AddressMessageEvent {
    /**
     * Asks the address list named by trigger to filter itself by keyword.
     */
    public AddressMessageEvent(String trigger, String keyword) {
        this.trigger = trigger;
        this.keyword = keyword;
    }

    private String trigger;
    /**
     * Stored as given, with no trimming and no null check.
     */
    private String keyword;

    public String getTrigger() {
        return trigger;
    }

    public String getKeyword() {
        return keyword;
    }
}
