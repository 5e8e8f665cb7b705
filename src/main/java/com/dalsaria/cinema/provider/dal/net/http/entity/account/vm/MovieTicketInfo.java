/*
 * Holds a list of TicketInfo records and two integer counts behind plain getters and setters. It
 * implements Serializable, so each element of the list must be serializable too, which TicketInfo
 * is.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity.account.vm;

import java.io.Serializable;
import java.util.List;

public class MovieTicketInfo implements Serializable {
    private List<TicketInfo> ticket_info;
    private int viewing_ticket_count;
    private int viewing_ticket_push_count;

    public List<TicketInfo> getTicket_info() {
        return ticket_info;
    }

    public void setTicket_info(List<TicketInfo> ticket_info) {
        this.ticket_info = ticket_info;
    }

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
        // Prints only the two counts and leaves the ticket list out, so the list's length and
        // contents never appear in this output.
        return "MovieTicketInfo{" +
                "viewing_ticket_count=" + viewing_ticket_count +
                ", viewing_ticket_push_count=" + viewing_ticket_push_count +
                '}';
    }
}
