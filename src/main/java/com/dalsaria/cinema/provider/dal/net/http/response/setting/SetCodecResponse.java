package com.dalsaria.cinema.provider.dal.net.http.response.setting;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class SetCodecResponse extends BaseHttpResponse {


}
