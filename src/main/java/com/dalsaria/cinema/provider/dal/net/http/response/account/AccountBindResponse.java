/*
 * Gson fills this reply type by binding the JSON "data" object to an AccountManageEntity, not to
 * an entity from the account package.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.accountmanage.AccountManageEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class AccountBindResponse extends BaseHttpResponse {
	@SerializedName("data")
	private AccountManageEntity data;

	/**
	 * Null when the body had no "data" key or held null there.
	 */
	public AccountManageEntity getData() {
		return data;
	}

	public void setData(AccountManageEntity data) {
		this.data = data;
	}
}
