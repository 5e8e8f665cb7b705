package com.dalsaria.cinema.provider.dal.net.http.response.account;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class AccountUnbindResponse extends BaseHttpResponse {


}
