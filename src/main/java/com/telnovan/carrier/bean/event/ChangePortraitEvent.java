/*
 * Carries one String, url, supplied at construction and publicly mutable afterwards.
 */
package com.telnovan.carrier.bean.event;

public class ChangePortraitEvent {
    public ChangePortraitEvent(String url){
        this.url = url;
    }
    public String url;
}
