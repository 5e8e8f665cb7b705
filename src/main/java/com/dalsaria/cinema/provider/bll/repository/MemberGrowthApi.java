/*
 * Declares member level and growth task calls. Every call except one takes no arguments; the
 * exception completes a task and identifies it by a String id rather than an int.
 */
package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskCompleteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.JumpGrowthDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelResponse;

import io.reactivex.Observable;

public interface MemberGrowthApi {


    Observable<MemberLevelResponse> getMemberLevel();

    /**
     * Emits a GrowthTaskCompleteResponse for the given String task id.
     */
    Observable<GrowthTaskCompleteResponse> completeGrowthTask(String id);

    Observable<MemberLevelInfoResponse> getMemberLevelInfo();

    Observable<GrowthTaskResponse> getGrowthTasks();

    Observable<JumpGrowthDetailResponse> getJumpGrowthDetail();
}
