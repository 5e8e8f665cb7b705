package com.dalsaria.media.player.subtitle;

/** One subtitle from the player: its type, time span (us), bitmap or text data and where it shows. */
public class SubtitleData {
    private int type;
    private int startTimeUs;
    private int endTimeUs;
    private byte[] data;
    private int x;
    private int y;
    private int width;
    private int height;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStartTimeUs() {
        return startTimeUs;
    }

    public void setStartTimeUs(int startTimeUs) {
        this.startTimeUs = startTimeUs;
    }

    public int getEndTimeUs() {
        return endTimeUs;
    }

    public void setEndTimeUs(int endTimeUs) {
        this.endTimeUs = endTimeUs;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
