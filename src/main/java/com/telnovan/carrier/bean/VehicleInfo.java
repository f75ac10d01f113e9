/*
 * Plain data holder pairing a vehicle series name with a count value.
 */
package com.telnovan.carrier.bean;

/**
 * 车辆型号
 */
public class VehicleInfo {

    public String vehicle_series_name;
    public int cou;
}
