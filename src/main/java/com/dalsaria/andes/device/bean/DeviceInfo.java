/*
 * Serializable pair of a device id and a serial number, set and read through plain accessors with
 * no checks; WanClient.addDeviceInfo copies only the serial number into its outgoing message
 * state.
 */
package com.dalsaria.andes.device.bean;

import java.io.Serializable;

/**
 * 设备信息，包括
 * 1，设备id
 * 2，sn
 */
public class DeviceInfo implements Serializable {

    private String deviceId;//设备id
    private String sn;//设备sn

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "deviceId='" + deviceId + '\'' +
                ", sn='" + sn + '\'' +
                '}';
    }
}
