package com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether;

import java.util.List;
import java.io.Serializable;

public class MovieHallDetail implements Serializable {

    private int movie_hall_channel_id;
    private int type;
    private int channel_type;
    private String final_person_num;
    private int is_round;
    private String qr_code_url;
    private int user_follow_status;
    private List<ResourceListBean> resource_list;
    private UserInfoBean user_info;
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

    public int getChannel_type() {
        return channel_type;
    }

    public void setChannel_type(int channel_type) {
        this.channel_type = channel_type;
    }

    public String getFinal_person_num() {
        return final_person_num;
    }

    public void setFinal_person_num(String final_person_num) {
        this.final_person_num = final_person_num;
    }

    public int getIs_round() {
        return is_round;
    }

    public void setIs_round(int is_round) {
        this.is_round = is_round;
    }

    public String getQr_code_url() {
        return qr_code_url;
    }

    public void setQr_code_url(String qr_code_url) {
        this.qr_code_url = qr_code_url;
    }

    public int getUser_follow_status() {
        return user_follow_status;
    }

    public void setUser_follow_status(int user_follow_status) {
        this.user_follow_status = user_follow_status;
    }

    public List<ResourceListBean> getResource_list() {
        return resource_list;
    }

    public void setResource_list(List<ResourceListBean> resource_list) {
        this.resource_list = resource_list;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<UserListBean> getUser_list() {
        return user_list;
    }

    public void setUser_list(List<UserListBean> user_list) {
        this.user_list = user_list;
    }

    public static class ResourceListBean implements Serializable {

        private int tv_id;
        private int tv_copyright_id;
        private int category_id;
        private int tv_episode_id;
        private String title;
        private String cover_x;
        private int is_jump;
        private int play_status;
        private float play_time;
        private float viewing_time;
        private List<PlayUrlBean> play_url;

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public int getTv_copyright_id() {
            return tv_copyright_id;
        }

        public void setTv_copyright_id(int tv_copyright_id) {
            this.tv_copyright_id = tv_copyright_id;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getTv_episode_id() {
            return tv_episode_id;
        }

        public void setTv_episode_id(int tv_episode_id) {
            this.tv_episode_id = tv_episode_id;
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

        public int getIs_jump() {
            return is_jump;
        }

        public void setIs_jump(int is_jump) {
            this.is_jump = is_jump;
        }

        public int getPlay_status() {
            return play_status;
        }

        public void setPlay_status(int play_status) {
            this.play_status = play_status;
        }

        public float getPlay_time() {
            return play_time;
        }

        public void setPlay_time(float play_time) {
            this.play_time = play_time;
        }

        public float getViewing_time() {
            return viewing_time;
        }

        public void setViewing_time(float viewing_time) {
            this.viewing_time = viewing_time;
        }

        public List<PlayUrlBean> getPlay_url() {
            return play_url;
        }

        public void setPlay_url(List<PlayUrlBean> play_url) {
            this.play_url = play_url;
        }

        public static class PlayUrlBean implements Serializable {

            private String dpi;
            private String path;

            public String getDpi() {
                return dpi;
            }

            public void setDpi(String dpi) {
                this.dpi = dpi;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

        }

    }

    public static class UserInfoBean implements Serializable {

        private int user_id;
        private String nickname;
        private String headimgurl;
        private int fans_count;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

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

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

    }

    public static class UserListBean implements Serializable {

        private long user_id;
        private String nickname;
        private String headimgurl;
        private String instantMessage;

        public UserListBean() {
        }

        public UserListBean(long user_id) {
            this.user_id = user_id;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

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

        public String getInstantMessage() {
            return instantMessage;
        }

        public void setInstantMessage(String instantMessage) {
            this.instantMessage = instantMessage;
        }

    }

}
