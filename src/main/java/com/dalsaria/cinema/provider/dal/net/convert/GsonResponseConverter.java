/*
 * Turns a raw response body into the requested type with Gson. When parsing fails, it logs the
 * body and looks for a meta object, turning a server error into an RxCompatException. The meta
 * status_code decides which message that exception carries. The finally block closes the reader on
 * every path.
 */
package com.dalsaria.cinema.provider.dal.net.convert;

import android.text.TextUtils;

import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.xlog.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.wangjiegulu.dal.request.core.converter.ResponseConverter;
import com.wangjiegulu.dal.request.core.request.Request;
import com.wangjiegulu.dal.request.gson.GsonProvider;
import com.wangjiegulu.dal.request.util.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonResponseConverter implements ResponseConverter {

    /**
     * This factory uses the library's GsonProvider instance rather than GsonFactory. To get the
     * GsonExclude handling, pass GsonFactory.getGson() to the other factory.
     */
    public static GsonResponseConverter create() {
        return create(GsonProvider.getGson());
    }

    public static GsonResponseConverter create(Gson gson) {
        return new GsonResponseConverter(gson);
    }

    private Gson gson;

    private GsonResponseConverter(Gson gson) {
        this.gson = gson;
    }

    @Override
    public <T> T convert(Request request, byte[] data, Type responseType) throws RuntimeException {
        InputStreamReader inputStreamReader = null;
        try {
            // Without a charset, the reader decodes with the platform default, and so does new
            // String(data) below.
            inputStreamReader = new InputStreamReader(new ByteArrayInputStream(data));
            return gson.fromJson(inputStreamReader, responseType);
        } catch (JsonIOException | JsonSyntaxException e) {
            e.printStackTrace();
            //处理服务器返回错误结构
            String responseData = new String(data);
            Logger.logError("ResponseConverterError", request.getDescription());
            Logger.logError("responseData", responseData);
            // An empty body has nothing to inspect, so the original parse exception is rethrown.
            if (TextUtils.isEmpty(responseData)) {
                throw e;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseData);
                JSONObject meta = jsonObject.optJSONObject("meta");
                if (null != meta) {
                    int statusCode = meta.optInt("status_code");
                    String message = meta.optString("message");
                    // Example: status_code 404 with message "not found" becomes
                    // RxCompatException(404, "not found"). Status_code 200 means the server
                    // reported success but the data did not fit responseType, so a fixed
                    // parse-failure message is used instead. A missing status_code reads as 0 and
                    // takes the first branch.
                    if (statusCode != 200) {
                        throw new RxCompatException(statusCode, message);
                    } else {
                        throw new RxCompatException(statusCode, "数据解析异常");
                    }
                }
                // Valid JSON without a meta object falls through to rethrow the Gson exception.
                throw e;
            } catch (JSONException e1) {
                e1.printStackTrace();
                // A body that cannot be parsed as a JSON object lands here and is reported as a
                // generic code 500.
                throw new RxCompatException(500, "未知错误");
            }

        } finally {
            IOUtils.closeQuietly(inputStreamReader);
        }
    }

}
