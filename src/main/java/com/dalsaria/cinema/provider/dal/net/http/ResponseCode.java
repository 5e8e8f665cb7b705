/*
 * Named constants for business result codes, so callers can compare a response's data code against
 * names rather than raw numbers.
 */
package com.dalsaria.cinema.provider.dal.net.http;

/**
 * 这里的code是指response json中的data中的返回code. 这里的code非network code,所有的code都是Http请求成功的code
 */

public final class ResponseCode {
    private ResponseCode() {
    }

    public static final int POLICY_NOT_ALLOWED = 110;
    public static final int ERROR_TOKEN_EXPIRES = 6205;
    //用户登录之后没有选过喜欢的类型
    public static final int SUCCEED_LOGIN_SELECT_CATE = 6214;

}
