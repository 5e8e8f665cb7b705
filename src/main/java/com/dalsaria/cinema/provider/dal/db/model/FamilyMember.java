/*
 * Describes a family member row in family_member: the user id as key, plus family id, mobile
 * number, avatar address, union id and nickname, all read and written directly by
 * FamilyMember_RORM. Both ids are primitive longs, so an unset id reads as 0 and the boxed getters
 * never return null.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;

/**
 * 家庭成员
 */
@Table(name = "family_member")
public class FamilyMember implements Serializable {
	public static final long NO_FAMILY_MEMBERS_ID = -3377461L;
	/**
	 * Shared member carrying only NO_FAMILY_MEMBERS_ID, with every other field at its default.
	 */
	public static final FamilyMember NO_FAMILY_MEMBER = new FamilyMember(NO_FAMILY_MEMBERS_ID);

	/**
	 * 用户id：
	 */
	@Column(primaryKey = true, name = "user_id")
	long user_id;
	/**
	 * 家庭id：
	 */
	@Column(name = "family_id")
	long family_id;
	/**
	 * 手机号：
	 */
	@Column
	String mobile;
	/**
	 * 微信头像地址：
	 */
	@Column
	String headimgurl;
	/**
	 * 用户微信用户id
	 */
	@Column(name = "wechat_unionid")
	String wechat_unionid;
	/**
	 * 用户微信昵称
	 */
	@Column
	String nickname;

	public FamilyMember(long userId) {
		this.user_id = userId;
	}

	public FamilyMember() {
	}

	public Long getUserId() {
		return user_id;
	}

	/**
	 * The argument must not be null, since it is unboxed into the primitive field; setFamilyId has
	 * the same rule.
	 */
	public void setUserId(Long user_id) {
		this.user_id = user_id;
	}

	public Long getFamilyId() {
		return family_id;
	}

	public void setFamilyId(Long family_id) {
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

	public String getWechatUnionid() {
		return wechat_unionid;
	}

	public void setWechatUnionid(String wechat_unionid) {
		this.wechat_unionid = wechat_unionid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	@Override
	public String toString() {
		return "FamilyMember{" +
				"user_id=" + user_id +
				", family_id=" + family_id +
				", mobile='" + mobile + '\'' +
				", headimgurl='" + headimgurl + '\'' +
				", wechat_unionid='" + wechat_unionid + '\'' +
				", nickname='" + nickname + '\'' +
				'}';
	}
}
