package com.dalsaria.cinema.provider.dal.net.http.response.family;

import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;
import java.io.Serializable;

public class FamilyExitResponse extends BaseHttpResponse {


}
