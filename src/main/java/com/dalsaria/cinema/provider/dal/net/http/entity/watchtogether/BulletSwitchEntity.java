/*
 * Carries one int flag, is_close_bullet, through a plain getter and setter, and implements
 * Serializable.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether;

import java.io.Serializable;

public class BulletSwitchEntity implements Serializable {
    private int is_close_bullet;

    public int getIs_close_bullet() {
        return is_close_bullet;
    }

    public void setIs_close_bullet(int is_close_bullet) {
        this.is_close_bullet = is_close_bullet;
    }
}
