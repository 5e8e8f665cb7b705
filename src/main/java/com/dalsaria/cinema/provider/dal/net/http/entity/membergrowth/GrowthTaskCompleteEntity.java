/*
 * Holds the result of completing a growth task: a success flag, a message and an upgrade level.
 * All three are raw values behind plain accessors that neither interpret nor check them.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth;

import java.io.Serializable;

public class GrowthTaskCompleteEntity implements Serializable {

    private int is_success;
    private String task_msg;
    private int upgrade_level;

    public int getIs_success() {
        return is_success;
    }

    public void setIs_success(int is_success) {
        this.is_success = is_success;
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
