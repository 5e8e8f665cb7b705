/*
 * Requests one page of films for a tag id and turns each returned entity into a
 * DBFilmPlayBillViewModule for display. getFilmPlayBills builds an uncached JSON POST with tag,
 * page and page size, runs it on the default scheduler and the inherited response transformer,
 * then maps the response through toFilmModules, which keeps the server's order.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.FilmPlayBillApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.entity.longtag.LongTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.longtag.LongTagResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the film list of a custom tag and maps it to play bill view modules.
 */
public class LongTagRepository extends ResponseTransformers implements FilmPlayBillApi {

    @Inject
    XRequestCreator requestCreator;

    /**
     * Injection in the constructor sets requestCreator before getFilmPlayBills can use it.
     */
    public LongTagRepository() {
        getBllComponent().inject(this);
    }

    @Override
    public Observable<List<DBFilmPlayBillViewModule>> getFilmPlayBills(int tagId, int page, int pageSize) {
        // page and pageSize are sent unchanged, so the server's paging convention applies.
        return requestCreator.createRequest(WebApi.createUrl("/v108/tvlist/diy_tag_tv_list"))
                .post()
                .setFormat("json")
                .setCacheable(false)
                .setUseNewApi(true)
                .addParameter("tag_id", tagId)
                .addParameter("page", page)
                .addParameter("page_size", pageSize)
                .observe(LongTagResponse.class)
                .subscribeOn(RxCompatTransformers.defaultScheduler())
                .compose(responseTransformer())
                .map(response -> toFilmModules(response));
    }

    /**
     * Builds a fresh list per response with one module per entity, in response order; fields whose
     * source object is null stay at the module's defaults.
     */
    private static List toFilmModules(LongTagResponse response) throws Exception {
        List list = new ArrayList<>();
        for (LongTagEntity entity : response.getData()) {
            DBFilmPlayBillViewModule module = new DBFilmPlayBillViewModule();
            module.setTvId(entity.getTv_id());
            module.setTxtUrl(entity.getCover_y());
            module.setTxtTitle(entity.getTitle_font());
            module.setTxtScore(entity.getScore());
            module.setCategory_id(entity.getCategory_id());
            module.setTv_copyright_id(entity.getTv_copyright_id());
            if (entity.getTv_episode_data() != null) {
                // Chooses the episode caption: complete 12 of total 12 gives "全12集", while
                // complete 8 of total 24 gives "更新到8集".
                if (entity.getTv_episode_data().getComplete_episode() == entity.getTv_episode_data().getTotal_episode()) {
                    module.setTxtEpisode("全" + entity.getTv_episode_data().getTotal_episode() + "集");
                } else {
                    module.setTxtEpisode("更新到" + entity.getTv_episode_data().getComplete_episode() + "集");
                }
                module.setCurrentEpisode(entity.getTv_episode_data().getCurrent_episode());
            }
            // Tag text and its gradient start and end colours are copied together, only when the
            // entity carries a tag.
            if (entity.getAttr_tag() != null) {
                module.setTxtTag(entity.getAttr_tag().getName());
                module.setTxtTagColorB(entity.getAttr_tag().getBackcolor_begin());
                module.setTxtTagColorE(entity.getAttr_tag().getBackcolor_end());
            }
            list.add(module);
        }
        return list;
    }

}
