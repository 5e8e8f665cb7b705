/*
 * Serializable holder for device and build descriptors plus a free-form string map. Each string
 * getter substitutes "unknown" for a null field, so callers never get null from them. toString
 * prints the raw fields and shows null where nothing was set.
 */
package com.dalsaria.alps.tools.database.entity;

import java.io.Serializable;
import java.util.HashMap;

public class DefinedParams implements Serializable {

    /**
     * All ten string fields stay null until set; only their getters apply the fallback.
     */
    private String brand;
    private String rommodel;
    private String rommodelnumber;
    private String romvercode;
    private String romvername;
    private String channel;
    private String vcode;
    private String vname;
    private String deviceEid;
    private String mac;
    /**
     * Unlike the strings, the map has no fallback: getHashMap returns null when unset. The setter
     * stores the given reference and the getter returns it, so a caller's later changes to that
     * map show up here.
     */
    private HashMap<String, String> hashMap;

    public String getBrand() {
        // Example: with setBrand(null), or no call at all, this returns "unknown"; any non-null
        // value, even an empty one, is returned as it is.
        return brand == null ? "unknown" : brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getRommodel() {
        return rommodel == null ? "unknown" : rommodel;
    }

    public void setRommodel(String rommodel) {
        this.rommodel = rommodel;
    }

    public String getRommodelnumber() {
        return rommodelnumber == null ? "unknown" : rommodelnumber;
    }

    public void setRommodelnumber(String rommodelnumber) {
        this.rommodelnumber = rommodelnumber;
    }

    public String getRomvercode() {
        return romvercode == null ? "unknown" : romvercode;
    }

    public void setRomvercode(String romvercode) {
        this.romvercode = romvercode;
    }

    public String getRomvername() {
        return romvername == null ? "unknown" : romvername;
    }

    public void setRomvername(String romvername) {
        this.romvername = romvername;
    }

    public String getChannel() {
        return channel == null ? "unknown" : channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getVcode() {
        return vcode == null ? "unknown" : vcode;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public String getVname() {
        return vname == null ? "unknown" : vname;
    }

    public void setVname(String vname) {
        this.vname = vname;
    }

    public String getDeviceEid() {
        return deviceEid == null ? "unknown" : deviceEid;
    }

    public void setDeviceEid(String deviceEid) {
        this.deviceEid = deviceEid;
    }

    public String getMac() {
        return mac == null ? "unknown" : mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public HashMap<String, String> getHashMap() {
        return hashMap;
    }

    public void setHashMap(HashMap<String, String> hashMap) {
        this.hashMap = hashMap;
    }

    @Override
    public String toString() {
        // Reads fields directly, so unset values print as null rather than "unknown", which shows
        // whether a value was set or defaulted.
        return "DefinedParams{" +
                "brand='" + brand + '\'' +
                ", rommodel='" + rommodel + '\'' +
                ", rommodelnumber='" + rommodelnumber + '\'' +
                ", romvercode='" + romvercode + '\'' +
                ", romvername='" + romvername + '\'' +
                ", channel='" + channel + '\'' +
                ", vcode='" + vcode + '\'' +
                ", vname='" + vname + '\'' +
                ", deviceEid='" + deviceEid + '\'' +
                ", mac='" + mac + '\'' +
                ", hashMap=" + hashMap +
                '}';
    }
}
