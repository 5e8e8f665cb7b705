/*
 * Groups UpCinemaEntity items into four separate lists (today, yesterday, last week, past) plus a
 * PaginationEntity, with plain accessors and no annotations. Nothing here sorts entries into the
 * four lists or checks them for overlap, and each list and the pagination stay null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.dalsaria.cinema.provider.dal.net.http.entity.PaginationEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;

import java.util.List;

public class UpCinemaFilterResponse extends BaseHttpResponse {

    private List<UpCinemaEntity> todayData;
    private List<UpCinemaEntity> yesterdayData;
    private List<UpCinemaEntity> lastWeekData;
    private List<UpCinemaEntity> pastData;
    private PaginationEntity paginationEntity;

    public List<UpCinemaEntity> getTodayData() {
        return todayData;
    }

    public void setTodayData(List<UpCinemaEntity> todayData) {
        this.todayData = todayData;
    }

    public List<UpCinemaEntity> getYesterdayData() {
        return yesterdayData;
    }

    public void setYesterdayData(List<UpCinemaEntity> yesterdayData) {
        this.yesterdayData = yesterdayData;
    }

    public List<UpCinemaEntity> getLastWeekData() {
        return lastWeekData;
    }

    public void setLastWeekData(List<UpCinemaEntity> lastWeekData) {
        this.lastWeekData = lastWeekData;
    }

    public List<UpCinemaEntity> getPastData() {
        return pastData;
    }

    public void setPastData(List<UpCinemaEntity> pastData) {
        this.pastData = pastData;
    }

    public PaginationEntity getPaginationEntity() {
        return paginationEntity;
    }

    public void setPaginationEntity(PaginationEntity paginationEntity) {
        this.paginationEntity = paginationEntity;
    }
}
