/*
 * Carries a logo string and a nested LoadVideoBean holding a url and an md5 string, with plain
 * accessors and toString methods that print every field. Both classes are Serializable, and the
 * nested bean has to stay Serializable or a non-null load_video would stop the outer object from
 * serializing.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.splash;

import java.io.Serializable;

public class BootResourceEntity implements Serializable{

    private String load_logo;
    private LoadVideoBean load_video;

    public String getLoad_logo() {
        return load_logo;
    }

    public void setLoad_logo(String load_logo) {
        this.load_logo = load_logo;
    }

    public LoadVideoBean getLoad_video() {
        return load_video;
    }

    public void setLoad_video(LoadVideoBean load_video) {
        this.load_video = load_video;
    }

    /**
     * String concatenation calls LoadVideoBean.toString, giving load_video=LoadVideoBean{url='a',
     * md5='b'}; when load_video is null it prints load_video=null instead.
     */
    @Override
    public String toString() {
        return "BootResourceEntity{" +
                "load_logo='" + load_logo + '\'' +
                ", load_video=" + load_video +
                '}';
    }

    public static class LoadVideoBean implements Serializable {

        private String url;
        private String md5;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }

        @Override
        public String toString() {
            return "LoadVideoBean{" +
                    "url='" + url + '\'' +
                    ", md5='" + md5 + '\'' +
                    '}';
        }
    }
}
