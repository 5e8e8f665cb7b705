/*
 * Gson reads a reply body into this type, putting its JSON "data" object into an AccountBgEntity
 * beside the fields BaseHttpResponse defines.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountBgEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class AccountBgResponse extends BaseHttpResponse {
	@SerializedName("data")
	private AccountBgEntity data;

	/**
	 * Gives null when the reply had no "data" key.
	 */
	public AccountBgEntity getData() {
		return data;
	}

	public void setData(AccountBgEntity data) {
		this.data = data;
	}
}
