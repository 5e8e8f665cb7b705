/*
 * Holds a user's account and profile data as a RapidORM entity, where each @Column field becomes a
 * persisted column and user_id is the primary key. Many accessors simply read or write a field,
 * but several getters replace null: getVip_level, getFans_count, getFollow_count and getIs_vip
 * yield 0, and the getUserId overloads substitute a caller default or a fixed not-logged-in id.
 * USER_NOT_LOGIN is a shared instance that carries only that id, and getAvatarUrl rewrites the
 * https scheme to http when read.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;

@Table
public class User implements Serializable {

    /**
     * The id is boxed so it can be null; getUserId(long) and getUserIdDefaultNotLogin cover that
     * case, while getUserId() returns the null itself.
     */
    @Column(primaryKey = true, name = "user_id")
    Long userid;
    /**
     * This sentinel id serves both USER_NOT_LOGIN and getUserIdDefaultNotLogin when userid is
     * null.
     */
    public static final long USER_NOT_LOGIN_USER_ID = -3377459L;
    /**
     * A single static instance with public setters, so a change made through it is seen by every
     * holder of USER_NOT_LOGIN.
     */
    public static final User USER_NOT_LOGIN=new User(USER_NOT_LOGIN_USER_ID);

    @Column(name = "family_id")
    Long familyId;

    @Column
    String utoken;

    @Column(name ="wechat_unionid")
    String unionId;

    @Column(name ="nick_name")
    String nickName;

    @Column
    String vip_name;

    @Column(name = "vip_level")
    Integer vip_level;

    @Column
    String vip_time;

    public String getVip_name() {
        return vip_name;
    }

    public void setVip_name(String vip_name) {
        this.vip_name = vip_name;
    }

    /**
     * A null level reads as 0, so callers cannot tell an unset level from level 0.
     */
    public Integer getVip_level() {
        return null == vip_level ? 0 : vip_level;
    }

    public void setVip_level(Integer vip_level) {
        this.vip_level = vip_level;
    }

    @Column(name ="avatar_url")
    String avatarUrl;

    @Column
    String mobile;

    @Column
    Integer sex;

    @Column
    String description;

    @Column
    String city;

    @Column
    String province;

    @Column
    String country;

    @Column(name ="reg_date")
    Long regDate;

    @Column(name = "is_buy_auto_renew")
    Integer is_buy_auto_renew;

    @Column(name = "is_auto_renew")
    Integer is_auto_renew;

    @Column
    Integer movie_ticket_count;

    @Column
    String img;

    @Column
    String name;

    @Column
    String deviceid;

    /**
     * Unlike most fields, money and ctime are primitive ints, so they default to 0 and are never
     * null.
     */
    @Column
    int money;

    /**
     * The field ctime is stored under the column name create_time.
     */
    @Column(name = "create_time")
    int ctime;

    @Column(name = "type")
    String type;

    @Column
    String invitecode;

    @Column
    String state;

    public Integer getIs_buy_auto_renew() {
        return is_buy_auto_renew;
    }

    public void setIs_buy_auto_renew(Integer is_buy_auto_renew) {
        this.is_buy_auto_renew = is_buy_auto_renew;
    }

    public Integer getIs_auto_renew() {
        return is_auto_renew;
    }

    public void setIs_auto_renew(Integer is_auto_renew) {
        this.is_auto_renew = is_auto_renew;
    }

    /**
     * The invite code is read through getCode, not under its field name.
     */
    public String getCode() {
        return invitecode;
    }


    public Long getFamilyId() {
        return familyId;
    }

    public void setFamilyId(Long familyId) {
        this.familyId = familyId;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public String getUnionId() {
        return unionId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getMoney() {
        return money;
    }

    public int getCtime() {
        return ctime;
    }

    public String getType() {
        return type;
    }
    @Column
    Integer wwfm;
    @Column
    Integer wwnum;

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        // A null avatarUrl makes replace throw; the empty catch swallows it, and the final return
        // then yields null.
        try {
            return avatarUrl.replace("https://","http://");
        }catch (Exception e){

        }
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUtoken(String utoken) {
        this.utoken = utoken;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public User() {
    }

    public User(Long userid, String utoken, String mobile) {
        this.userid = userid;
        this.utoken = utoken;
        this.mobile = mobile;
    }

    public User(Long userid) {
        this.userid = userid;
    }

    public Long getUserId() {
        return this.userid;
    }

    public long getUserId(long defaultUserId) {
        // Unboxes only when the id is set; for example new User().getUserId(0) returns 0.
        return null != this.userid ? this.userid : defaultUserId;
    }

    public long getUserIdDefaultNotLogin() {
        // For example new User().getUserIdDefaultNotLogin() returns USER_NOT_LOGIN_USER_ID, while
        // new User(5L) returns 5.
        return null == this.userid ? USER_NOT_LOGIN_USER_ID : this.userid;
    }

    public Integer getWwfm() {
        return wwfm;
    }

    public void setWwfm(Integer wwfm) {
        this.wwfm = wwfm;
    }

    public Integer getWwnum() {
        return wwnum;
    }

    public void setWwnum(Integer wwnum) {
        this.wwnum = wwnum;
    }

    public String getUtoken() {
        return utoken;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public Integer getMovie_ticket_count() {
        return movie_ticket_count;
    }

    public void setMovie_ticket_count(Integer movie_ticket_count) {
        this.movie_ticket_count = movie_ticket_count;
    }

    @Column
    Integer fans_count;

    @Column
    Integer follow_count;

    public int getFans_count() {
        // A null count reads as 0; the setter takes a primitive int, so once set through it the
        // field is never null again.
        return fans_count == null ? 0 : fans_count;
    }

    public void setFans_count(int fans_count) {
        this.fans_count = fans_count;
    }

    public int getFollow_count() {
        return follow_count == null ? 0 : follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    @Column
    Integer is_vip;

    public int getIs_vip() {
        // A null flag reads as 0, so only a stored non-zero value differs from the default.
        return is_vip == null ? 0 : is_vip;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_time() {
        return vip_time;
    }

    public void setVip_time(String vip_time) {
        this.vip_time = vip_time;
    }

    @Override
    public String toString() {
        // Reads fields directly rather than through getters, so avatarUrl keeps its stored scheme;
        // the vip fields, fans and follow counts and is_vip are left out.
        return "User{" +
                "userid=" + userid +
                ", familyId=" + familyId +
                ", utoken='" + utoken + '\'' +
                ", unionId='" + unionId + '\'' +
                ", nickName='" + nickName + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", mobile='" + mobile + '\'' +
                ", sex=" + sex +
                ", description='" + description + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", regDate=" + regDate +
                ", is_buy_auto_renew=" + is_buy_auto_renew +
                ", is_auto_renew=" + is_auto_renew +
                ", movie_ticket_count=" + movie_ticket_count +
                ", img='" + img + '\'' +
                ", name='" + name + '\'' +
                ", deviceid='" + deviceid + '\'' +
                ", money=" + money +
                ", ctime=" + ctime +
                ", type='" + type + '\'' +
                ", invitecode='" + invitecode + '\'' +
                ", state='" + state + '\'' +
                ", wwfm=" + wwfm +
                ", wwnum=" + wwnum +
                '}';
    }
}
