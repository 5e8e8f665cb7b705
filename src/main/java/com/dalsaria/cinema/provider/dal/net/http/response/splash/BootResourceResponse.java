/*
 * Reply holding the boot welcome-image resource as one BootResourceEntity, with the
 * BaseHttpResponse envelope inherited and a toString that prints the entity.
 */
package com.dalsaria.cinema.provider.dal.net.http.response.splash;

import com.dalsaria.cinema.provider.dal.net.http.entity.splash.BootResourceEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.BaseHttpResponse;

/**
 * FileName: BootResourceResponse
 * Description: 开机欢迎图返回实体类
 *
 */
public class BootResourceResponse extends BaseHttpResponse {

    private BootResourceEntity data;

    public BootResourceEntity getData() {
        return data;
    }

    public void setData(BootResourceEntity data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // With no entity set this yields "BootResourceResponse{data=null}", since string
        // concatenation prints null; otherwise it embeds the entity's own toString.
        return "BootResourceResponse{" +
                "data=" + data +
                '}';
    }
}
