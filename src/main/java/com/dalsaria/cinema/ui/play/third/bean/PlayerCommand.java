/*
 * Holds one player instruction as a mutable pair of strings, a type and an accompanying value; the
 * START, STOP and PAUSE constants are the type names declared here.
 */
package com.dalsaria.cinema.ui.play.third.bean;

/**
 * 功能：播放器指令
 */

public class PlayerCommand {

    public static final String START = "start";
    public static final String STOP = "stop";
    public static final String PAUSE = "pause";

    private String type;//指令类型
    private String value;//指令类型值

    /**
     * Neither argument is checked, so a null type or value is stored as given.
     */
    public PlayerCommand(String type, String value) {
        this.type = type;
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
