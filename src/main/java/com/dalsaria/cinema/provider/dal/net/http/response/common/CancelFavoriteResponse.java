package com.dalsaria.cinema.provider.dal.net.http.response.common;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class CancelFavoriteResponse extends BaseHttpResponse {


}
