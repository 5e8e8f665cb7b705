/*
 * Base OkHttp callback that unwraps the server's HttpResponse envelope into a typed result. The
 * constructor reads T from the subclass's generic superclass, so it must be subclassed with a
 * concrete type argument, as HttpUtil's anonymous classes are. A response reaches onSuccess only
 * when both the HTTP status and the envelope code are 200; every other outcome goes to onFailure.
 */
package com.dalsaria.unitpay.base.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class HttpCallback<T> implements Callback {

    public Type mType;
    public Gson gson = new GsonBuilder().create();

    public HttpCallback() {
        Type superclass = getClass().getGenericSuperclass();
        // A subclass declared without a type argument leaves mType null.
        if (superclass instanceof Class) {
            mType = null;
        } else {
            ParameterizedType parameterized = (ParameterizedType) superclass;
            mType = $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network errors report code -1, since no HTTP status exists.
        onFailure(-1, "onFailure");
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.code() == 200) {
            // This block also catches exceptions thrown by onSuccess, which then lead to an
            // onFailure call as well.
            try {
                HttpResponse<T> t = gson.fromJson(response.body().string(), TypeToken.getParameterized(HttpResponse.class, mType).getType());
                if (t.code == 200) {
                    onSuccess(t.getData());
                } else {
                    onFailure(response.code(), response.message());
                }
            } catch (Exception e) {
                onFailure(response.code(), response.message());
            }
        } else {
            response.close();
            onFailure(response.code(), response.message());
        }

    }

    abstract void onSuccess(T t);

    abstract void onFailure(int code, String message);
}
