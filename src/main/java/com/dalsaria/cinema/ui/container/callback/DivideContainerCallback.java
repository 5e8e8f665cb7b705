/*
 * Lists what a divide container row can report back to its owner: adding a ticket, and removing,
 * selecting, checking or renaming an item by position.
 */
package com.dalsaria.cinema.ui.container.callback;

import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;

public interface DivideContainerCallback {
    void addTicket(String name, TicketEntity ticketEntity);

    void removeItem(int position);

    void selectPosition(int position);

    void setItemChecked(int position, boolean checked);

    void setItemName(int position, String name);
}
