/*
 * Carries one keyword String, stored as given, with no trimming or null check.
 */
package com.telnovan.carrier.bean.event;

public class SearchOrderEvent {
    public SearchOrderEvent(String keyWord) {
        this.keyWord = keyWord;
    }

    public String keyWord;

}
