/*
 * Holds a single long vip_end_time, 0 when unset; the long type keeps values beyond the int range
 * intact.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm;

import java.io.Serializable;

public class MovieDetailMainUserInfoVM implements Serializable {
    private long vip_end_time;

    public long getVip_end_time() {
        return vip_end_time;
    }

    public void setVip_end_time(long vip_end_time) {
        this.vip_end_time = vip_end_time;
    }
}
