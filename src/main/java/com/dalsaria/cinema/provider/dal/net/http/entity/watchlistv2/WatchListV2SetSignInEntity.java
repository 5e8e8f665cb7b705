/*
 * Holds a sign-in result as three int codes and three message strings, each stored and returned
 * unchanged.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2;

import java.io.Serializable;

public class WatchListV2SetSignInEntity implements Serializable {
    /**
     * is_reward : 是否奖励:1,是/0,否
     * is_success : 是否签到成功:1,是/0,否
     * sign_msg : 签到提示
     * reward_msg : 签到奖励提示
     * task_msg : 任务完成提示
     * upgrade_level : 升级信息:0,未升级/1,开始升级/2,升级完成
     */

    private int is_reward;
    /**
     * The flags are ints, not booleans, so any value other than the documented 0 and 1 is kept as
     * is. A fresh instance reads 0 for all three ints and null for all three Strings.
     */
    private int is_success;
    private String sign_msg;
    private String reward_msg;
    private String task_msg;
    private int upgrade_level;

    public int getIs_reward() {
        return is_reward;
    }

    public void setIs_reward(int is_reward) {
        this.is_reward = is_reward;
    }

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
    }

    public String getSign_msg() {
        return sign_msg;
    }

    public void setSign_msg(String sign_msg) {
        this.sign_msg = sign_msg;
    }

    public String getReward_msg() {
        return reward_msg;
    }

    public void setReward_msg(String reward_msg) {
        this.reward_msg = reward_msg;
    }

    public String getTask_msg() {
        return task_msg;
    }

    public void setTask_msg(String task_msg) {
        this.task_msg = task_msg;
    }

    public int getUpgrade_level() {
        return upgrade_level;
    }

    public void setUpgrade_level(int upgrade_level) {
        this.upgrade_level = upgrade_level;
    }
}
