/*
 * Gets an XRequestCreator injected at construction as an ApiMarker, but declares no request
 * methods of its own.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.ApiMarker;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;

import javax.inject.Inject;

public class PlaceholderApi extends ResponseTransformers implements ApiMarker{

    @Inject
    XRequestCreator requestCreator;

    public PlaceholderApi() {
        getBllComponent().inject(this);
    }
}
