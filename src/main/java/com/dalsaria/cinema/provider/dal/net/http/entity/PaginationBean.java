package com.dalsaria.cinema.provider.dal.net.http.entity;

/**
 * The name the search responses give their pagination; the same JSON shape as PaginationEntity.
 */
public class PaginationBean extends PaginationEntity {
}
