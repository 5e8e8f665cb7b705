/*
 * Describes one channel with flags, person and wave bounds, a final count, a tag, and two lists of
 * nested beans for resources and users. The nested static classes hold their own data and are
 * reached through the outer getters and setters; nothing copies or validates between them. Its
 * fields combine those of ChannelResourceEntity and ScreenAudienceInfoEntity, but its nested beans
 * are distinct types, so converting between these entities means copying each field. No
 * serialVersionUID is declared, so a field change breaks reading older serialized instances.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.screen;

import java.io.Serializable;
import java.util.List;

public class ChannelDataEntity implements Serializable {

    private int movie_hall_channel_id;
    private int is_round;
    private int is_vip;
    private int type;
    /**
     * No setter checks that max_person is at least min_person. For example, setMax_person(3) after
     * setMin_person(10) is stored as is, so a reader deriving a range must handle min greater than
     * max. The wave pair works the same way.
     */
    private int max_person;
    private int min_person;
    private int max_wave;
    private int min_wave;
    private int final_person_num;
    private AttrTagBean attr_tag;
    /**
     * Null until set. The getter hands back the same list reference, so adding to the returned
     * list changes this entity. For serialization the concrete list must be serializable, such as
     * ArrayList, or writeObject throws NotSerializableException.
     */
    private List<ResourceListBean> resource_list;
    /**
     * Same rules as resource_list: null until set, and the getter shares the reference rather than
     * a copy.
     */
    private List<UserListBean> user_list;

    public int getMovie_hall_channel_id() {
        return movie_hall_channel_id;
    }

    public void setMovie_hall_channel_id(int movie_hall_channel_id) {
        this.movie_hall_channel_id = movie_hall_channel_id;
    }

    public int getIs_round() {
        return is_round;
    }

    public void setIs_round(int is_round) {
        this.is_round = is_round;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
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

    public List<ResourceListBean> getResource_list() {
        return resource_list;
    }

    public void setResource_list(List<ResourceListBean> resource_list) {
        this.resource_list = resource_list;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    /**
     * Holds a tag name and two background color strings. It has the same fields as the AttrTagBean
     * of ScreenAudienceInfoEntity and ScreenChannelEntity but is a separate type.
     */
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
     * One playable item of the channel. The same fields appear in
     * ChannelResourceEntity.ResourceListBean, but the two are unrelated types, so a list of one
     * can't be passed to the other's setter.
     */
    public static class ResourceListBean implements Serializable {
        private int tv_id;
        private int tv_episode_id;
        private int viewing_time;
        private int is_jump;
        /**
         * current_num is held as a String while the ids and times are ints, so it is kept exactly
         * as given and never parsed here.
         */
        private String current_num;
        private String title;
        private String cover_x;
        private String play_url;
        private int play_status;
        private int play_time;

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public int getTv_episode_id() {
            return tv_episode_id;
        }

        public void setTv_episode_id(int tv_episode_id) {
            this.tv_episode_id = tv_episode_id;
        }

        public int getViewing_time() {
            return viewing_time;
        }

        public void setViewing_time(int viewing_time) {
            this.viewing_time = viewing_time;
        }

        public int getIs_jump() {
            return is_jump;
        }

        public void setIs_jump(int is_jump) {
            this.is_jump = is_jump;
        }

        public String getCurrent_num() {
            return current_num;
        }

        public void setCurrent_num(String current_num) {
            this.current_num = current_num;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover_x() {
            return cover_x;
        }

        public void setCover_x(String cover_x) {
            this.cover_x = cover_x;
        }

        public String getPlay_url() {
            return play_url;
        }

        public void setPlay_url(String play_url) {
            this.play_url = play_url;
        }

        public int getPlay_status() {
            return play_status;
        }

        public void setPlay_status(int play_status) {
            this.play_status = play_status;
        }

        public int getPlay_time() {
            return play_time;
        }

        public void setPlay_time(int play_time) {
            this.play_time = play_time;
        }
    }

    /**
     * One user entry; unlike ScreenAudienceInfoEntity.UserListBean it also carries headimgurl and
     * overrides toString.
     */
    public static class UserListBean implements Serializable {
        private String nickname;
        private String headimgurl;
        private int operation;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public int getOperation() {
            return operation;
        }

        public void setOperation(int operation) {
            this.operation = operation;
        }

        /**
         * Builds the text by plain concatenation, so a null string shows as the word null inside
         * quotes. For example, nickname null, headimgurl "a.png" and operation 2 give
         * UserListBean{nickname='null', headimgurl='a.png', operation=2}.
         */
        @Override
        public String toString() {
            return "UserListBean{" +
                    "nickname='" + nickname + '\'' +
                    ", headimgurl='" + headimgurl + '\'' +
                    ", operation=" + operation +
                    '}';
        }
    }
}
