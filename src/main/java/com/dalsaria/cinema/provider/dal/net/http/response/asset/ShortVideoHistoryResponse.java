/*
 * Gson fills this paged reply: "pagination" goes to a PaginationEntity and the "data" array to a
 * list of ShortVideoHistoryEntity, one element per array item.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.asset;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.ShortVideoHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShortVideoHistoryResponse extends BaseHttpResponse {
	@SerializedName("pagination")
	private PaginationEntity pagination;
	@SerializedName("data")
	private List<ShortVideoHistoryEntity> data;

	/**
	 * Gives null when "data" was absent; an empty JSON array yields an empty list.
	 */
	public List<ShortVideoHistoryEntity> getData() {
		return data;
	}

	public void setData(List<ShortVideoHistoryEntity> data) {
		this.data = data;
	}

	/**
	 * Null when no "pagination" object came back.
	 */
	public PaginationEntity getPagination() {
		return pagination;
	}

	public void setPagination(PaginationEntity pagination) {
		this.pagination = pagination;
	}
}
