/*
 * Gson fills this reply type, mapping the JSON "data" object to an AccountEntity alongside the
 * fields inherited from BaseHttpResponse.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class AccountResponse extends BaseHttpResponse {
	@SerializedName("data")
	private AccountEntity data;

	/**
	 * Null if "data" was absent.
	 */
	public AccountEntity getData() {
		return data;
	}

	public void setData(AccountEntity data) {
		this.data = data;
	}
}
