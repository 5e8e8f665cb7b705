/*
 * Holds a family's key, VIP expiry in seconds, VIP type and auto-renew flag as a RapidORM entity
 * stored in family_info; Family_RORM reads and writes these fields directly. getIsVip relies on
 * getVipEndTime turning a missing end time into -1, which it treats as not VIP.
 */
package com.dalsaria.cinema.provider.dal.db.model;

import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidorm.api.annotations.Column;
import com.wangjie.rapidorm.api.annotations.Table;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 家信息
 */
@Table(name = "family_info")
public class Family implements Serializable {

	public static final long NO_FAMILY_ID = -3377460L;
	/**
	 * Shared Family carrying only NO_FAMILY_ID, with every other field at its default.
	 */
	public static final Family NO_FAMILY = new Family(NO_FAMILY_ID);

	/**
	 * 家庭ID：
	 */
	@Column(primaryKey = true, name = "family_id")
	Long family_id;
	/**
	 * vip到期时间：日期的时间戳，秒数(当vip_end_time=-1，不是vip)
	 */
	@Column(name = "vip_end_time")
	Long vip_end_time;

	/**
	 * vip类型：
	 */
	@Column(name = "vip_type")
	int vip_type;

	/**
	 * 是否自动续费
	 */
	@Column(name = "is_auto_renew")
	String is_auto_renew;


	public Family(Long familyId) {
		this.family_id = familyId;
	}

	public Family() {
	}

	/**
	 * Compares the current time in milliseconds with the end time in seconds times 1000. For an
	 * end time of 1000 s (1,000,000 ms), a clock at 999,999 ms gives true, and a clock at
	 * 1,000,000 ms or later gives false.
	 */
	public boolean getIsVip() {
		if (getVipEndTime() == -1) {
			return false;
		}

		if (Calendar.getInstance().getTimeInMillis() - getVipEndTime() * 1000 < 0) {
			return true;
		} else {
			return false;
		}
	}

	public String getIs_auto_renew() {
		return is_auto_renew;
	}

	/**
	 * Empty text counts as "0", and text that fails to parse is logged and also gives 0, so "1"
	 * yields 1 and "yes" yields 0.
	 */
	public int getIs_auto_renewInt() {
		try {
			return Integer.parseInt(FormatUtil.isEmpty(is_auto_renew) ? "0" : is_auto_renew);
		} catch (Exception e) {
			Logger.error("Family", e);
		}
		return 0;
	}

	public void setIs_auto_renew(String is_auto_renew) {
		this.is_auto_renew = is_auto_renew;
	}

	public Integer getVipTypt() {
		return vip_type;
	}

	/**
	 * vipTypt must not be null, since it is unboxed into the int field.
	 */
	public void setVipTypt(Integer vipTypt) {
		this.vip_type = vipTypt;
	}

	public Long getFamilyId() {
		return family_id;
	}

	public void setFamilyId(Long family_id) {
		this.family_id = family_id;
	}

	/**
	 * A null end time reads as -1, the value getIsVip treats as not VIP.
	 */
	public Long getVipEndTime() {
		return vip_end_time == null ? -1 : vip_end_time;
	}

	public void setVipEndTime(Long vip_end_time) {
		this.vip_end_time = vip_end_time;
	}

	@Override
	public String toString() {
		return "Family{" +
				"family_id=" + family_id +
				", vip_end_time=" + vip_end_time +
				", vip_type=" + vip_type +
				'}';
	}
}
