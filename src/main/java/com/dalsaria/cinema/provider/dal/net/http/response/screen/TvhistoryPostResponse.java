package com.dalsaria.cinema.provider.dal.net.http.response.screen;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * FileName: TvhistoryPostResponse
 * Description: 互动影院上报观看记录
 *
 */
public class TvhistoryPostResponse extends BaseHttpResponse {
}
