/*
 * Carries two int settings, a ticket count and the is_close_bullet flag, in a plain Serializable
 * bean with no validation or derived values.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether;

import java.io.Serializable;

public class MovieHallConfigEntity implements Serializable{
    private int movie_hall_ticket_count;
    /**
     * This field has the same name and type as the one in BulletSwitchEntity, but the two classes
     * are separate types.
     */
    private int is_close_bullet;

    public int getMovie_hall_ticket_count() {
        return movie_hall_ticket_count;
    }

    public void setMovie_hall_ticket_count(int movie_hall_ticket_count) {
        this.movie_hall_ticket_count = movie_hall_ticket_count;
    }

    public int getIs_close_bullet() {
        return is_close_bullet;
    }

    public void setIs_close_bullet(int is_close_bullet) {
        this.is_close_bullet = is_close_bullet;
    }
}
