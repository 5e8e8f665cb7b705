/*
 * Holds two int counts, a viewing ticket count and a viewing ticket push count, with a getter and
 * setter for each. The class is Serializable so instances can be passed or stored as serialized
 * objects, and toString prints both counts.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.account.vm.account;

import java.io.Serializable;

public class MovieTicketInfo implements Serializable{

    private int viewing_ticket_count;
    private int viewing_ticket_push_count;

    public int getViewing_ticket_count() {
        return viewing_ticket_count;
    }

    public void setViewing_ticket_count(int viewing_ticket_count) {
        this.viewing_ticket_count = viewing_ticket_count;
    }

    public int getViewing_ticket_push_count() {
        return viewing_ticket_push_count;
    }

    public void setViewing_ticket_push_count(int viewing_ticket_push_count) {
        this.viewing_ticket_push_count = viewing_ticket_push_count;
    }

    @Override
    public String toString() {
        return "MovieTicketInfo{" +
                "viewing_ticket_count=" + viewing_ticket_count +
                ", viewing_ticket_push_count=" + viewing_ticket_push_count +
                '}';
    }
}
