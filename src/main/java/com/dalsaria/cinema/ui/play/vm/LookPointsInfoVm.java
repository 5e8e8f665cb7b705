/*
 * Plain state for a list of look points: a holder with an enabled flag, a selected index and the
 * list, plus a nested Serializable item that carries URLs, titles, times and integer flags. No
 * member checks values, so selectedIndex can point outside the list, and each getter returns
 * exactly what its setter stored.
 */
package com.dalsaria.cinema.ui.play.vm;

import java.io.Serializable;
import java.util.List;

/**
 * The holder does not implement Serializable, while the nested LookPointsInfo does, so only the
 * items can go through Java serialization.
 */
public class LookPointsInfoVm {

    /**
     * These fields have no initializer, so until their setters run they read as false, 0 and null.
     */
    boolean enabled;
    int selectedIndex;
    /**
     * Stays null until setLookPoints is called, so code reading getLookPoints must handle null.
     */
    List<LookPointsInfo> lookPoints;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public List<LookPointsInfo> getLookPoints() {
        return lookPoints;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show
     * through getLookPoints.
     */
    public void setLookPoints(List<LookPointsInfo> lookPoints) {
        this.lookPoints = lookPoints;
    }

    /**
     * Every field is a primitive or a String, so default serialization covers all of them. No
     * serialVersionUID is declared, so the computed one changes whenever fields are added or
     * removed.
     */
    public static class LookPointsInfo implements Serializable {
        /**
         * tv_id, position, itemType and isSelect are package-private rather than private, so code
         * in this package can read and write them without the accessors.
         */
        int tv_id;
        private String url;
        private String bg_img;
        private String title;
        private String url2;
        private String videoTitle;
        private int viewing_time;
        private int start_time;
        private int language;
        private int playModel;
        private int power;
        private int is_vip;
        int position;
        int itemType;
        boolean isSelect;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getLanguage() {
            return language;
        }

        public void setLanguage(int language) {
            this.language = language;
        }

        public int getPlayModel() {
            return playModel;
        }

        public void setPlayModel(int playModel) {
            this.playModel = playModel;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getViewing_time() {
            return viewing_time;
        }

        public void setViewing_time(int viewing_time) {
            this.viewing_time = viewing_time;
        }

        public String getBg_img() {
            return bg_img;
        }

        public void setBg_img(String bg_img) {
            this.bg_img = bg_img;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public boolean isSelect() {
            return isSelect;
        }

        /**
         * The setter is named setSelect but writes the isSelect field, and the getter isSelect()
         * has the same name as that field.
         */
        public void setSelect(boolean select) {
            isSelect = select;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getUrl2() {
            return url2;
        }

        public void setUrl2(String url2) {
            this.url2 = url2;
        }

        public int getPower() {
            return power;
        }

        public void setPower(int power) {
            this.power = power;
        }

        public int getIs_vip() {
            return is_vip;
        }

        public void setIs_vip(int is_vip) {
            this.is_vip = is_vip;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }
    }
}
