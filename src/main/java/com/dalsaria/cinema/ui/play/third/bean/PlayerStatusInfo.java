/*
 * Mutable holder for one player status report: an event name, status code and message as strings,
 * two ints named what and extra, and a long position. The six constants are strings equal to the
 * field names, one for each field.
 */
package com.dalsaria.cinema.ui.play.third.bean;

/**
 * 功能：播放器状态信息
 */

public class PlayerStatusInfo {
    public static final String CODE = "code";
    public static final String MSG = "msg";
    public static final String EVENT = "event";
    public static final String WHAT = "what";
    public static final String EXTRA = "extra";
    public static final String POSITION = "position";

    private String event;   //播放器事件
    private String code;     //状态码
    private String msg;      //状态信息
    /**
     * what and extra have no range checks and stay 0 until set.
     */
    private int what;
    private int extra;
    /**
     * position is 0 until setPosition is called.
     */
    private long position;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public int getExtra() {
        return extra;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    /**
     * The three string fields are wrapped in single quotes, so a null one prints as 'null', while
     * an unset number prints as 0.
     */
    @Override
    public String toString() {
        return "PlayerStatusInfo{" +
                "event='" + event + '\'' +
                ", code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", what=" + what +
                ", extra=" + extra +
                ", position=" + position +
                '}';
    }
}
