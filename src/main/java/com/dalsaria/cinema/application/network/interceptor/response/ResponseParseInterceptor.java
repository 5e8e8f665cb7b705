/*
 * Decrypts response bodies for encrypted POST requests in two stages before later handling. The
 * body is parsed as JSON into SignBean. Its password field is decrypted with the DBSecTools key,
 * giving a string split on "&&" into a payload and a second part. The payload is then decrypted
 * using that second part and returned as UTF-8 bytes. Requests with encryption disabled or a
 * non-Post method get their bytes back unchanged.
 */
package com.dalsaria.cinema.application.network.interceptor.response;

import com.dalsaria.cinema.provider.bll.application.device.CipherUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.sectools.DBSecTools;
import com.dalsaria.xlog.Logger;
import com.wangjiegulu.dal.request.core.interceptor.ResponseDataInterceptor;
import com.wangjiegulu.dal.request.core.request.XRequest;

public class ResponseParseInterceptor implements ResponseDataInterceptor {

    private static final String TAG = ResponseParseInterceptor.class.getSimpleName();

    @Override
    public byte[] intercept(XRequest request, byte[] responseData) throws Throwable {
        String rawResponse;

        // The body is read as UTF-8 here for the JSON parse; the skip branch logs with the
        // platform default charset instead.
        rawResponse = new String(responseData, "UTF-8");
        // 只有 Post 请求的响应需要解密
        if (request.isEncryptDisabled() || !FormatUtil.isEqual("Post", request.getMethod())) {
            Logger.log(TAG, " skip 解密后 url = " + request.getUrl() + "  response = " + new String(responseData));
            return responseData;
        }
        SignBean data = GsonHelper.getInstance().fromJson(rawResponse, SignBean.class);

        String key = CipherUtil.decrypt(
                DBSecTools.getKey(),
                DBSecTools.getKey().getBytes("UTF-8"),
                data.getPassword());
        // The decrypted password must contain "&&"; with no separator there is no element 1, and
        // the array access throws out of the interceptor.
        String[] stringArr = key.split("&&");

        String iv = stringArr[1];

        // Second stage: the part after "&&" is passed both as a string and as its UTF-8 bytes to
        // decrypt the part before it.
        String realResponse = CipherUtil.decrypt(
                iv,
                iv.getBytes("UTF-8"),
                stringArr[0]);

        return realResponse.getBytes("UTF-8");
    }

    /**
     * Repeats the same two-stage decryption only to log the plaintext with the request URL. Any
     * exception is caught and printed, so logging never breaks the caller.
     */
    private void logDecryptedResponse(XRequest request, byte[] responseData) {
        try {
            String rawResponse = new String(responseData, "UTF-8");
            SignBean data = GsonHelper.getInstance().fromJson(rawResponse, SignBean.class);

            String key = CipherUtil.decrypt(
                    DBSecTools.getKey(),
                    DBSecTools.getKey().getBytes("UTF-8"),
                    data.getPassword());
            String[] stringArr = key.split("&&");

            String iv = stringArr[1];

            String finalText = CipherUtil.decrypt(
                    iv,
                    iv.getBytes(),
                    stringArr[0]);
            Logger.log(TAG, " 解密后 url = " + request.getUrl() + "  response = " + finalText);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
