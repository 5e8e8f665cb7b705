/*
 * Stores one child profile with viewing limits: an id, a name, a sex code, a single-session watch
 * time, a stop window given as start and end integers, and a long birthday. Every value passes
 * through its accessor unchanged, so the units of the times and the meaning of the sex code are
 * fixed by whatever code fills the object.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.children;

import java.io.Serializable;

public class ParentControlInfoBean implements Serializable {

    private int user_baby_id;
    private String baby_name;
    private int sex;
    private int single_watch_time;
    /**
     * stop_start_time and stop_end_time are independent ints. Nothing here requires start to be
     * below end, or either to fall inside any range.
     */
    private int stop_start_time;
    private int stop_end_time;
    private long birthday;

    public int getUser_baby_id() {
        return user_baby_id;
    }

    public void setUser_baby_id(int user_baby_id) {
        this.user_baby_id = user_baby_id;
    }

    public String getBaby_name() {
        return baby_name;
    }

    public void setBaby_name(String baby_name) {
        this.baby_name = baby_name;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getSingle_watch_time() {
        return single_watch_time;
    }

    public void setSingle_watch_time(int single_watch_time) {
        this.single_watch_time = single_watch_time;
    }

    public int getStop_start_time() {
        return stop_start_time;
    }

    public void setStop_start_time(int stop_start_time) {
        this.stop_start_time = stop_start_time;
    }

    public int getStop_end_time() {
        return stop_end_time;
    }

    public void setStop_end_time(int stop_end_time) {
        this.stop_end_time = stop_end_time;
    }

    @Override public String toString() {
        // Prints every field in declaration order and quotes only baby_name.
        return "ParentControlInfoBean{" +
                "user_baby_id=" + user_baby_id +
                ", baby_name='" + baby_name + '\'' +
                ", sex=" + sex +
                ", single_watch_time=" + single_watch_time +
                ", stop_start_time=" + stop_start_time +
                ", stop_end_time=" + stop_end_time +
                ", birthday=" + birthday +
                '}';
    }
}
