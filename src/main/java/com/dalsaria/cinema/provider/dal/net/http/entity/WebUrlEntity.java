/*
 * Stores six strings, buy_explain, help_center, member_center, service, user_vip and growth_rules,
 * each with a plain getter and setter and each null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class WebUrlEntity implements Serializable {
    private String buy_explain;
    private String help_center;
    private String member_center;
    private String service;
    private String user_vip;
    private String growth_rules;

    public String getBuy_explain() {
        return buy_explain;
    }

    public void setBuy_explain(String buy_explain) {
        this.buy_explain = buy_explain;
    }

    public String getHelp_center() {
        return help_center;
    }

    public void setHelp_center(String help_center) {
        this.help_center = help_center;
    }

    public String getMember_center() {
        return member_center;
    }

    public void setMember_center(String member_center) {
        this.member_center = member_center;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(String user_vip) {
        this.user_vip = user_vip;
    }

    public String getGrowth_rules() {
        return growth_rules;
    }

    public void setGrowth_rules(String growth_rules) {
        this.growth_rules = growth_rules;
    }

    /**
     * Builds a debug string by concatenation, and null fields print as the word null. growth_rules
     * is not part of the result. With only service set to s, the output is
     * WebUrlEntity{buy_explain='null', help_center='null', member_center='null', service='s',
     * user_vip='null'}.
     */
    @Override
    public String toString() {
        return "WebUrlEntity{" +
                "buy_explain='" + buy_explain + '\'' +
                ", help_center='" + help_center + '\'' +
                ", member_center='" + member_center + '\'' +
                ", service='" + service + '\'' +
                ", user_vip='" + user_vip + '\'' +
                '}';
    }
}
