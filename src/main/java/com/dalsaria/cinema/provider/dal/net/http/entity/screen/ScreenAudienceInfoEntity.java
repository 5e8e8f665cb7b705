/*
 * Describes the audience side of a channel: type, person and wave bounds, a final person count, a
 * tag, and a list of users with their operation codes. It mirrors the audience fields of
 * ChannelDataEntity but has its own nested types. Its UserListBean has no headimgurl and no
 * toString. Without a declared serialVersionUID, a field change breaks reading older serialized
 * copies.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;
import java.util.List;

public class ScreenAudienceInfoEntity implements Serializable {

    private int movie_hall_channel_id;
    private int type;
    private int max_person;
    /**
     * The min and max pairs are stored independently with no ordering check, so min may exceed max
     * if set that way.
     */
    private int min_person;
    private int max_wave;
    private int min_wave;
    /**
     * final_person_num is not computed from the bounds or from user_list; it holds only what was
     * last set, 0 by default.
     */
    private int final_person_num;
    private AttrTagBean attr_tag;
    /**
     * Null until set and returned by reference. The list's concrete class must be serializable for
     * the entity to be written.
     */
    private List<UserListBean> user_list;

    public int getMovie_hall_channel_id() {
        return movie_hall_channel_id;
    }

    public void setMovie_hall_channel_id(int movie_hall_channel_id) {
        this.movie_hall_channel_id = movie_hall_channel_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getMax_person() {
        return max_person;
    }

    public void setMax_person(int max_person) {
        this.max_person = max_person;
    }

    public int getMin_person() {
        return min_person;
    }

    public void setMin_person(int min_person) {
        this.min_person = min_person;
    }

    public int getMax_wave() {
        return max_wave;
    }

    public void setMax_wave(int max_wave) {
        this.max_wave = max_wave;
    }

    public int getMin_wave() {
        return min_wave;
    }

    public void setMin_wave(int min_wave) {
        this.min_wave = min_wave;
    }

    public int getFinal_person_num() {
        return final_person_num;
    }

    public void setFinal_person_num(int final_person_num) {
        this.final_person_num = final_person_num;
    }

    public AttrTagBean getAttr_tag() {
        return attr_tag;
    }

    public void setAttr_tag(AttrTagBean attr_tag) {
        this.attr_tag = attr_tag;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    public static class AttrTagBean implements Serializable {
        private String name;
        private String backcolor_begin;
        private String backcolor_end;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBackcolor_begin() {
            return backcolor_begin;
        }

        public void setBackcolor_begin(String backcolor_begin) {
            this.backcolor_begin = backcolor_begin;
        }

        public String getBackcolor_end() {
            return backcolor_end;
        }

        public void setBackcolor_end(String backcolor_end) {
            this.backcolor_end = backcolor_end;
        }
    }

    /**
     * Keeps only nickname and operation. With no toString override, printing it shows the class
     * name and hash code.
     */
    public static class UserListBean implements Serializable {
        private String nickname;
        private int operation;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }
    }
}
