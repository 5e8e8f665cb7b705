/*
 * Adds no fields, so only the inherited meta status and message are available.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

public class GetVerifyCodeResponse extends BaseHttpResponse {

}
