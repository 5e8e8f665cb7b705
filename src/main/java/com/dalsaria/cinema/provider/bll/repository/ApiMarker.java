/*
 * Declares no methods, so implementing it adds a type tag and nothing else.
 */
package com.dalsaria.cinema.provider.bll.repository;

public interface ApiMarker {

}
