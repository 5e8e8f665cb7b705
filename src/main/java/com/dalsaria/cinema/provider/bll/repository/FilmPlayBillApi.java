/*
 * Declares one paged, sorted query whose Observable emits a plain list of play bill modules.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;

import java.util.List;

import io.reactivex.Observable;

public interface FilmPlayBillApi {

    Observable<List<DBFilmPlayBillViewModule>> getFilmPlayBills(int id, int page, int sort);
}
