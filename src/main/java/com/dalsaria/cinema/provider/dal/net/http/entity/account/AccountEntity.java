/*
 * Represents a user account as a Serializable bean: numeric ids, contact and profile strings,
 * social counters, registration data, VIP and renewal flags, a list of toast strings, and nested
 * family, user_wechat and viewing-ticket objects. Most members are plain accessors. Three helpers
 * derive answers from stored values: isFirstLogin reads login_num, and getMovieViewTicketCount and
 * hasNewTicket read the nested viewing_ticket object, returning 0 or false when it is null.
 * toString reports most fields for debugging.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.account;

import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.FamilyMember;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.AccountUserWechatVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.MovieTicketInfo;

import java.io.Serializable;
import java.util.List;

public class AccountEntity implements Serializable {
    /**
     * user_id and family_id are long, so ids beyond the int range fit here.
     */
    private long user_id;
    private long family_id;
    private String mobile;
    private String headimgurl;
    private String wechat_unionid;
    private String nickname;
    private String device_id;
    private String register_ip;
    private long register_time;
    private int fans_count;
    private int follow_count;
    private int tvlist_count;
    private int comment_count;
    private int is_import;
    /**
     * These timestamps are strings while register_time is a long, so the two kinds cannot be
     * compared without parsing.
     */
    private String created_at;
    private String updated_at;
    /**
     * family_info, user_wechat, viewing_ticket and family_member are null until set; only
     * viewing_ticket has null-tolerant helpers in this class.
     */
    private Family family_info;
    private AccountUserWechatVM user_wechat;
    private MovieTicketInfo viewing_ticket;
    /**
     * getFamily_member returns this stored list itself, not a copy, so changes made through it
     * alter this object; it may also be null.
     */
    private List<FamilyMember> family_member;
    /**
     * Read by isFirstLogin and 0 until set.
     */
    private int login_num;
    private int is_buy_auto_renew;
    private int is_vip;
    private List<String> toast_list;
    private int upgrade_level;
    private String vip_message;

    /**
     * is_vip is a primitive int, so an unset value reads as 0 rather than null.
     */
    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_message() {
        return vip_message;
    }

    public void setVip_message(String vip_message) {
        this.vip_message = vip_message;
    }

    public int getLogin_num() {
        return login_num;
    }

    public void setLogin_num(int login_num) {
        this.login_num = login_num;
    }

    /**
     * True only when login_num is exactly 1: a value of 1 gives true, while 0 (never set) or 2
     * gives false.
     */
    public boolean isFirstLogin(){
        return getLogin_num() == 1;
    }

    public int getIs_buy_auto_renew() {
        return is_buy_auto_renew;
    }

    public void setIs_buy_auto_renew(int is_buy_auto_renew) {
        this.is_buy_auto_renew = is_buy_auto_renew;
    }

    public AccountUserWechatVM getUser_wechat() {
        return user_wechat;
    }

    public void setUser_wechat(AccountUserWechatVM user_wechat) {
        this.user_wechat = user_wechat;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public long getFamily_id() {
        return family_id;
    }

    public void setFamily_id(long family_id) {
        this.family_id = family_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getWechat_unionid() {
        return wechat_unionid;
    }

    public void setWechat_unionid(String wechat_unionid) {
        this.wechat_unionid = wechat_unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getRegister_ip() {
        return register_ip;
    }

    public void setRegister_ip(String register_ip) {
        this.register_ip = register_ip;
    }

    public long getRegister_time() {
        return register_time;
    }

    public void setRegister_time(long register_time) {
        this.register_time = register_time;
    }

    public int getFans_count() {
        return fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getTvlist_count() {
        return tvlist_count;
    }

    public void setTvlist_count(int tvlist_count) {
        this.tvlist_count = tvlist_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public int getIs_import() {
        return is_import;
    }

    public void setIs_import(int is_import) {
        this.is_import = is_import;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public Family getFamily_info() {
        return family_info;
    }

    public void setFamily_info(Family family_info) {
        this.family_info = family_info;
    }

    public List<FamilyMember> getFamily_member() {
        return family_member;
    }

    public void setFamily_member(List<FamilyMember> family_member) {
        this.family_member = family_member;
    }


    public MovieTicketInfo getViewing_ticket() {
        return viewing_ticket;
    }

    public void setViewing_ticket(MovieTicketInfo viewing_ticket) {
        this.viewing_ticket = viewing_ticket;
    }

    /**
     * Returns the nested ticket object's viewing ticket count, or 0 when viewing_ticket is null,
     * so callers can show a count without their own null check. A stored count of 0 and a missing
     * object give the same result.
     */
    public int getMovieViewTicketCount(){
        if (getViewing_ticket() != null)
            return getViewing_ticket().getViewing_ticket_count();
        else
            return 0;
    }

    /**
     * True when the nested object's push count is above zero: a push count of 3 gives true, and 0
     * or a negative value gives false. A null viewing_ticket gives false without reading the
     * nested object.
     */
    public boolean hasNewTicket(){
        MovieTicketInfo movieTicketInfo = getViewing_ticket();
        if (movieTicketInfo != null)
            return getViewing_ticket().getViewing_ticket_push_count() > 0;
        else
            return false;

    }

    /**
     * Returns the stored list itself, which may be null; it is not copied, so edits made through
     * it change this object.
     */
    public List<String> getToast_list() {
        return toast_list;
    }

    public void setToast_list(List<String> toast_list) {
        this.toast_list = toast_list;
    }

    public int getUpgrade_level() {
        return upgrade_level;
    }

    public void setUpgrade_level(int upgrade_level) {
        this.upgrade_level = upgrade_level;
    }

    /**
     * Concatenates fields into a debug string. Null strings and objects print as null, and nested
     * objects and the family_member list use their own toString. is_vip, vip_message, toast_list
     * and upgrade_level are left out of the result.
     */
    @Override
    public String toString() {
        return "AccountEntity{" +
                "user_id=" + user_id +
                ", family_id=" + family_id +
                ", mobile='" + mobile + '\'' +
                ", headimgurl='" + headimgurl + '\'' +
                ", wechat_unionid='" + wechat_unionid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", device_id='" + device_id + '\'' +
                ", register_ip='" + register_ip + '\'' +
                ", register_time=" + register_time +
                ", fans_count=" + fans_count +
                ", follow_count=" + follow_count +
                ", tvlist_count=" + tvlist_count +
                ", comment_count=" + comment_count +
                ", is_import=" + is_import +
                ", is_buy_auto_renew=" + is_buy_auto_renew +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", family_info=" + family_info +
                ", user_wechat=" + user_wechat +
                ", viewing_ticket=" + viewing_ticket +
                ", family_member=" + family_member +
                ", login_num=" + login_num +
                '}';
    }
}
