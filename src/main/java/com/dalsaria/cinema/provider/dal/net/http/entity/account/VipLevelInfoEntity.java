/*
 * Holds a user's growth figures, the current value and today's value, with the current level and
 * the next level as nested objects. Nothing is derived: the two nested objects stay null and the
 * ints stay 0 until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.VipLevelInfoVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.VipNextLevelInfoVM;

import java.io.Serializable;

public class VipLevelInfoEntity implements Serializable{

    private int user_id;
    private int current_growth;
    private int today_growth;
    /**
     * level_info and next_level_info are independent references; setting one never fills the
     * other, so code reading next-level data must null-check next_level_info on its own.
     */
    private VipLevelInfoVM level_info;
    private VipNextLevelInfoVM next_level_info;

    public VipNextLevelInfoVM getNext_level_info() {
        return next_level_info;
    }

    public void setNext_level_info(VipNextLevelInfoVM next_level_info) {
        this.next_level_info = next_level_info;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCurrent_growth() {
        return current_growth;
    }

    public void setCurrent_growth(int current_growth) {
        this.current_growth = current_growth;
    }

    public int getToday_growth() {
        return today_growth;
    }

    public void setToday_growth(int today_growth) {
        this.today_growth = today_growth;
    }

    public VipLevelInfoVM getLevel_info() {
        return level_info;
    }

    public void setLevel_info(VipLevelInfoVM level_info) {
        this.level_info = level_info;
    }
}
