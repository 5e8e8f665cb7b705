package com.dalsaria.cinema.provider.bll.repository;

import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskCompleteResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.GrowthTaskResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.JumpGrowthDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelInfoResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.membergrowth.MemberLevelResponse;

import io.reactivex.z;

/**
 * Only completeGrowthTask takes an argument. Its task id is a String, unlike the int ids used in
 * the other interfaces.
 */
public interface MemberGrowthApi {


    z<MemberLevelResponse> getMemberLevel();

    z<GrowthTaskCompleteResponse> completeGrowthTask(String id);

    z<MemberLevelInfoResponse> getMemberLevelInfo();

    z<GrowthTaskResponse> getGrowthTasks();

    z<JumpGrowthDetailResponse> getJumpGrowthDetail();
}
