package com.dalsaria.cinema.provider.dal.net.http.response.followlist;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class AccountCancelUpResponse extends BaseHttpResponse {


}
