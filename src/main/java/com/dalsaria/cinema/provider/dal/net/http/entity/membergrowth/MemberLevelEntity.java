package com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth;

import java.util.List;
import java.io.Serializable;

public class MemberLevelEntity implements Serializable {

    private int level;
    private String slug;
    private int growth;
    private String next_upgrade_desc;
    private MemberLevelEntity next_level_info;
    private List<PowerInfoBean> power_info;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public int getGrowth() {
        return growth;
    }

    public void setGrowth(int growth) {
        this.growth = growth;
    }

    public String getNext_upgrade_desc() {
        return next_upgrade_desc;
    }

    public void setNext_upgrade_desc(String next_upgrade_desc) {
        this.next_upgrade_desc = next_upgrade_desc;
    }

    public MemberLevelEntity getNext_level_info() {
        return next_level_info;
    }

    public void setNext_level_info(MemberLevelEntity next_level_info) {
        this.next_level_info = next_level_info;
    }

    public List<PowerInfoBean> getPower_info() {
        return power_info;
    }

    public void setPower_info(List<PowerInfoBean> power_info) {
        this.power_info = power_info;
    }

    public static class PowerInfoBean implements Serializable {

        private String name;
        private String desc;
        private String icon;
        private String link;
        private int status;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

    }

}
