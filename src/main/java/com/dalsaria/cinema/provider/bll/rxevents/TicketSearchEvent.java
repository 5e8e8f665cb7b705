/*
 * Carries a tv id and title from the constructor. An int status, a ticket entity and a search
 * result bean are attached later through setters. Every field can be replaced after construction.
 */
package com.dalsaria.cinema.provider.bll.rxevents;

import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;

public class TicketSearchEvent {
    private int tvId;
    private String title;
    /**
     * Status, ticket and searchResult start as 0, null and null. Code that reads them must handle
     * the case where they were never set.
     */
    private int status;
    private TicketEntity ticket;
    private SearchResultResponse.SearchResultBean searchResult;

    public TicketEntity getTicket() {
        return ticket;
    }

    public void setTicket(TicketEntity ticket) {
        this.ticket = ticket;
    }

    public SearchResultResponse.SearchResultBean getSearchResult() {
        return searchResult;
    }

    public void setSearchResult(SearchResultResponse.SearchResultBean searchResult) {
        this.searchResult = searchResult;
    }

    /**
     * Only tvId and title are required here. The remaining fields can be set in any order
     * afterwards.
     */
    public TicketSearchEvent(int tvId, String title) {
        this.tvId = tvId;
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getTvId() {
        return tvId;
    }

    public void setTvId(int tvId) {
        this.tvId = tvId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
