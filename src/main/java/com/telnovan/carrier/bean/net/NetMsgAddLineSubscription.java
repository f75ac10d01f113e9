/*
 * Builds a line-subscription request from one origin address and any number of destination
 * addresses. Each address is an array of up to three SimpleAddressInfo levels: province, city and
 * region. parse fills the origin fields, and parseDelivery turns each destination array into a
 * DeliveryCityInfo appended to subscibeFormSubs.
 */
package com.telnovan.carrier.bean.net;

import com.telnovan.carrier.bean.SimpleAddressInfo;

import java.util.ArrayList;
import java.util.List;

public class NetMsgAddLineSubscription {
    public String originProvinceName;
    public String originProvinceCode;

    public String originCityName;
    public String originCityCode;

    public String originRegionName;
    public String originRegionCode;

    public int originValidLevel;

    public List<DeliveryCityInfo> subscibeFormSubs = new ArrayList<>();

    /**
     * Each index is checked on its own, so the level comes from the last non-null entry among the
     * first three. For [p, c, null] the level becomes 2. For [p, null, r] the level becomes 3,
     * with the city left null. An empty array leaves the level at 0. Entries past index 2 are
     * ignored.
     */
    public void parse(SimpleAddressInfo[] addresses) {
        if (addresses.length > 0 && addresses[0] != null) {
            originProvinceName = addresses[0].getName();
            originProvinceCode = addresses[0].getCode();
            originValidLevel = 1;
        }
        if (addresses.length > 1 && addresses[1] != null) {
            originCityName = addresses[1].getName();
            originCityCode = addresses[1].getCode();
            originValidLevel = 2;
        }
        if (addresses.length > 2 && addresses[2] != null) {
            originRegionName = addresses[2].getName();
            originRegionCode = addresses[2].getCode();
            originValidLevel = 3;
        }
    }

    /**
     * Appends without clearing, so calling it twice keeps the earlier entries.
     */
    public void parseDelivery(List<SimpleAddressInfo[]> destinationAddresses) {

        for (SimpleAddressInfo[] addresses : destinationAddresses) {
            DeliveryCityInfo deliveryCityInfo = new DeliveryCityInfo();
            deliveryCityInfo.parse(addresses);
            subscibeFormSubs.add(deliveryCityInfo);
        }

    }

    public static class DeliveryCityInfo {
        public String deliverProvinceName;
        public String deliverProvinceCode;

        public String deliverCityName;
        public String deliverCityCode;

        public String deliverRegionName;
        public String deliverRegionCode;

        public int deliverValidLevel;

        /**
         * Applies the same level rules as the outer parse, but to the deliver fields.
         */
        public void parse(SimpleAddressInfo[] addresses) {
            if (addresses.length > 0 && addresses[0] != null) {
                deliverProvinceName = addresses[0].getName();
                deliverProvinceCode = addresses[0].getCode();
                deliverValidLevel = 1;
            }
            if (addresses.length > 1 && addresses[1] != null) {
                deliverCityName = addresses[1].getName();
                deliverCityCode = addresses[1].getCode();
                deliverValidLevel = 2;
            }
            if (addresses.length > 2 && addresses[2] != null) {
                deliverRegionName = addresses[2].getName();
                deliverRegionCode = addresses[2].getCode();
                deliverValidLevel = 3;
            }
        }
    }
}
