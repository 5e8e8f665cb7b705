/*
 * Queries membership levels, level details, growth tasks and a reward view, and reports a finished
 * task. Each of its five methods builds a POST through the injected XRequestCreator with
 * createUrl, setLegacyApi(false), setNewApi(true) and JSON format. Each executes the request into
 * its own response class, subscribes on the default scheduler and composes the inherited
 * responseTransformer. Four of the methods send no parameters, so they differ only in endpoint
 * path and response type; completeGrowthTask alone adds a field.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.MemberGrowthApi;
import com.dalsaria.cinema.provider.dal.net.http.XRequestCreator;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskCompleteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.JumpGrowthDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelResponse;
import com.dalsaria.cinema.provider.dal.net.http.webapi.WebApi;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MemberGrowthRequest extends ResponseTransformers implements MemberGrowthApi {
    /**
     * Package-private so that MemberGrowthRequestInjector can fill it; every method here
     * dereferences it.
     */
    @Inject
    XRequestCreator requestCreator;

    /**
     * Runs the injection up front, so requestCreator is ready before any of the five calls.
     */
    public MemberGrowthRequest() {getBllComponent().inject(this);}

    @Override
    public Observable<MemberLevelResponse> getMemberLevel() {
        // No parameters are added; the request carries only the endpoint and the format settings.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/level_list")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(MemberLevelResponse.class)
                .subscribeOn(RxCompatTransformers.<MemberLevelResponse>defaultScheduler()).compose(this.<MemberLevelResponse>responseTransformer());
    }

    @Override
    public Observable<MemberLevelInfoResponse> getMemberLevelInfo() {
        // Same request shape as getMemberLevel; only the path and the parse target
        // MemberLevelInfoResponse differ.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/level_info")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(MemberLevelInfoResponse.class)
                .subscribeOn(RxCompatTransformers.<MemberLevelInfoResponse>defaultScheduler()).compose(this.<MemberLevelInfoResponse>responseTransformer());
    }

    @Override
    public Observable<GrowthTaskResponse> getGrowthTasks() {
        // The result is parsed into GrowthTaskResponse, so a change to the task list's fields
        // means changing that class, not this call.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/task_list")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(GrowthTaskResponse.class)
                .subscribeOn(RxCompatTransformers.<GrowthTaskResponse>defaultScheduler()).compose(this.<GrowthTaskResponse>responseTransformer());
    }

    @Override
    public Observable<JumpGrowthDetailResponse> getJumpGrowthDetail() {
        // The endpoint path and JumpGrowthDetailResponse are paired only here, so if either
        // changes, both have to change together.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/look_reward")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(JumpGrowthDetailResponse.class)
                .subscribeOn(RxCompatTransformers.<JumpGrowthDetailResponse>defaultScheduler()).compose(this.<JumpGrowthDetailResponse>responseTransformer());
    }

    @Override
    public Observable<GrowthTaskCompleteResponse> completeGrowthTask(String type) {
        // type is sent as given in the type field; a null or unknown string is not checked in this
        // method.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/task_complete")).post().setLegacyApi(false).setNewApi(true).setFormat("json").addParameter("type", type)
                .execute(GrowthTaskCompleteResponse.class).subscribeOn(RxCompatTransformers.<GrowthTaskCompleteResponse>defaultScheduler()).compose(this.<GrowthTaskCompleteResponse>responseTransformer());
    }
}
