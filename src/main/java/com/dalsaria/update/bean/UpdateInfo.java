package com.dalsaria.update.bean;

/** The update server's answer: the new apk (with two fallback urls, its md5 and size), and the market's. */
public class UpdateInfo {
    public String appid;
    public String apk_url;
    public String reurl;
    public String reurl2;
    public String md5v;
    public int content_length;
    public DangbeimarketBean dangbeimarket;

    public static class DangbeimarketBean {
        public String appid;
        public String dbsc_downurl;
        public String reurl;
        public String reurl2;
        public String md5v;
        public int content_length;
    }
}
