/*
 * Gson maps a paged reply here, filling a PaginationEntity from "pagination" and a SingleBuyEntity
 * list from the "data" array in array order.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.asset;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.SingleBuyEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SingleBuyResponse extends BaseHttpResponse {
	@SerializedName("pagination")
	private PaginationEntity pagination;
	@SerializedName("data")
	private List<SingleBuyEntity> data;

	/**
	 * Null when "data" is missing; [] yields an empty list.
	 */
	public List<SingleBuyEntity> getData() {
		return data;
	}

	public void setData(List<SingleBuyEntity> data) {
		this.data = data;
	}

	/**
	 * Null when "pagination" is missing.
	 */
	public PaginationEntity getPagination() {
		return pagination;
	}

	public void setPagination(PaginationEntity pagination) {
		this.pagination = pagination;
	}
}
