package com.dalsaria.cinema.provider.dal.net.http.response.dramadetail;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * 剧详情 剧集列表-Json
 */

public class DramaDetailListResponse extends BaseHttpResponse {
}
