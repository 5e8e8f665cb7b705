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

import io.reactivex.z;

import javax.inject.Inject;

/**
 * Remote source for member level and growth-task calls. Every call posts JSON to a createUrl
 * endpoint with setLegacyApi(false) and setNewApi(true), and only completeGrowthTask sends a
 * parameter.
 */
public class MemberGrowthRequest extends ResponseTransformers implements MemberGrowthApi {
    @Inject
    XRequestCreator requestCreator;

    /**
     * Injection runs in the constructor so requestCreator is set before any method builds a
     * request. Skipping it would leave the field null and every call would throw.
     */
    public MemberGrowthRequest() {getProviderComponent().inject(this);}

    @Override
    public z<MemberLevelResponse> getMemberLevel() {
        // The default scheduler transformer is applied first and the response transformer second.
        // Every request method in these classes keeps that order.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/level_list")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(MemberLevelResponse.class)
                .c(RxCompatTransformers.<MemberLevelResponse>defaultScheduler()).a(this.<MemberLevelResponse>responseTransformer());
    }

    @Override
    public z<MemberLevelInfoResponse> getMemberLevelInfo() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/level_info")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(MemberLevelInfoResponse.class)
                .c(RxCompatTransformers.<MemberLevelInfoResponse>defaultScheduler()).a(this.<MemberLevelInfoResponse>responseTransformer());
    }

    @Override
    public z<GrowthTaskResponse> getGrowthTasks() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/task_list")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(GrowthTaskResponse.class)
                .c(RxCompatTransformers.<GrowthTaskResponse>defaultScheduler()).a(this.<GrowthTaskResponse>responseTransformer());
    }

    @Override
    public z<JumpGrowthDetailResponse> getJumpGrowthDetail() {
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/look_reward")).post().setLegacyApi(false).setNewApi(true).setFormat("json").execute(JumpGrowthDetailResponse.class)
                .c(RxCompatTransformers.<JumpGrowthDetailResponse>defaultScheduler()).a(this.<JumpGrowthDetailResponse>responseTransformer());
    }

    @Override
    public z<GrowthTaskCompleteResponse> completeGrowthTask(String type) {
        // type is forwarded unchanged as the only form parameter.
        return requestCreator.createRequest(WebApi.createUrl("/v109/user/task_complete")).post().setLegacyApi(false).setNewApi(true).setFormat("json").addParameter("type", type)
                .execute(GrowthTaskCompleteResponse.class).c(RxCompatTransformers.<GrowthTaskCompleteResponse>defaultScheduler()).a(this.<GrowthTaskCompleteResponse>responseTransformer());
    }
}
