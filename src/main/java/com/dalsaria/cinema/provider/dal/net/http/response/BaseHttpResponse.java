/*
 * Wraps the meta block shared by server replies and turns its status code into a success check or
 * an RxCompatException. Subclasses add their own data fields. Every helper here reads the status
 * through mMetaEntity, so the getters without a default expect meta to be present.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.bll.application.device.DeviceProfile;
import com.dalsaria.cinema.provider.dal.net.http.entity.MetaEntity;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Description : 基础响应
 */
public class BaseHttpResponse implements Serializable {
    public final static int CODE_SUCCESS = 200;//请求成功
    public final static int CODE_TOKEN_ERROR = 401;//Token错误
    public final static int CODE_MOVIE_OUT_TIME_ERROR = 5012001;//影片过期
    public final static int CODE_MAC_LOGIN_ERROR = 6311000;//Mac登录错误
    @SerializedName("meta")
    private MetaEntity mMetaEntity;

    public MetaEntity getMetaEntity() {
        return mMetaEntity;
    }

    public void setMetaEntity(MetaEntity metaEntity) {
        mMetaEntity = metaEntity;
    }

    /**
     * Returns the boxed status, which may be null when meta has no code. Meta itself must be
     * non-null here.
     */
    public Integer getCode() {
        return mMetaEntity.getStatus_code();
    }

    /**
     * Falls back to defCode only when the whole meta block is absent.
     */
    public int getCode(int defCode) {
        return mMetaEntity != null ? getCode() : defCode;
    }

    public String getMessage() {
        return mMetaEntity.getMessage();
    }

    public RxCompatException toCompatException() {
        // A null status becomes 10061875, so the branches below always compare an int.
        final int code = getCode() != null ? getCode() : 10061875;
        // Status 401 replaces the server message with a fixed prompt to log in again. 5012001
        // keeps the server message.
        if (code == CODE_TOKEN_ERROR) {
            return new RxCompatException(getCode(10061873), "您的账号登录信息已失效，请重新登录");
        } else if (code == CODE_MOVIE_OUT_TIME_ERROR) {
            return new RxCompatException(getCode(10061875), getMessage());
        } else if (code == CODE_MAC_LOGIN_ERROR) {
            // Puts this device's MAC address from DeviceProfile into the message.
            final String message = String.format("设备Mac地址：%s未识别注册\n请点击【重新加载】重试，若仍未识别请联系管理员", DeviceProfile.getInstance().getMacAddress());
            return new RxCompatException(getCode(10061875), message);
        } else {
            return new RxCompatException(code, getMessage());
        }
    }

    /**
     * Returns the caller's value unchanged when no status is present. Otherwise only 200 counts,
     * so status 401 gives false whatever was passed in.
     */
    public boolean isBizSucceed(boolean isSucceed) {
        if (null != this.getCode()) {
            isSucceed = CODE_SUCCESS == this.getCode();
        }
        return isSucceed;
    }

    @Override
    public String toString() {
        return "BaseHttpResponse{" +
                "mMetaEntity=" + mMetaEntity +
                '}';
    }
}
