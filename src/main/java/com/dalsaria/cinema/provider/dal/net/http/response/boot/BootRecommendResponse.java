/*
 * Gson reads the reply's "data" object into one BootRecommendEntity, which this type exposes next
 * to the BaseHttpResponse fields it inherits.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.boot;

import com.dalsaria.cinema.provider.dal.net.http.entity.boot.BootRecommendEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

public class BootRecommendResponse extends BaseHttpResponse {
	@SerializedName("data")
	private BootRecommendEntity data;

	/**
	 * Null when "data" is absent.
	 */
	public BootRecommendEntity getData() {
		return data;
	}

	public void setData(BootRecommendEntity data) {
		this.data = data;
	}

}
