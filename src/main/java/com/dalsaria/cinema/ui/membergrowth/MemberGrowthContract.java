/*
 * Pairs the member growth screen's request methods with its view callbacks. In
 * MemberGrowthPresenter each request ends in one matching IView call when a response arrives:
 * loadVipLevelList in showVipLevelList, loadGrowthTasks in showGrowthTasks, completeGrowthTask in
 * showTaskCompleteResult, refreshAccount in onAccountRefreshed and jumpGrowthDetail in showToast.
 */
package com.dalsaria.cinema.ui.membergrowth;

import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskCompleteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelInfoEntity;
import com.dalsaria.mvparchitecture.presenter.MvpPresenter;
import com.dalsaria.mvparchitecture.view.MvpView;

import java.util.List;

public interface MemberGrowthContract {

  interface IView extends MvpView {
    /**
     * 显示会员等级布局
     *
     * @param data 数据
     */
    void showVipLevelList(List<MemberLevelEntity> data);
    /**
     * 显示成长体系
     *
     * @param data 数据
     */
    void showGrowthTasks(List<GrowthTaskEntity> data);

    /**
     * 显示用户成长信息维信账号信息
     *
     * @param data
     */
    void showGrowthLevelInfo(MemberLevelInfoEntity data);

    /**
     * 显示微信绑定信息
     *
     * @param data
     */
    void showAccountBindUrl(String data);
    /**
     * 刷新用户信息
     *
     */
    void onAccountRefreshed();

    /**
     * 显示领取任务结果
     *
     * @param data
     */
    void showTaskCompleteResult(GrowthTaskCompleteEntity data);

    /**
     * Called from jumpGrowthDetail with the response's toast text; no call is made when that
     * response carries no data.
     */
    void showToast(String toastInfo);
  }

  interface Presenter extends MvpPresenter {
    /** 等级卡处理 */
    void loadVipLevelList();
    /**
     * Its result reaches the view only as IView.onAccountRefreshed, which carries no account data.
     */
    void refreshAccount();

    /** 成长体系任务信息 */
    void loadGrowthTasks();

    /** 用户成长信息、微信账号信息 */
    void loadGrowthLevelInfo();

    /**
     * 电视端绑定微信账号数据
     *
     */
    void loadAccountBindUrl();

    /**
     * In the presenter this issues a request and reports its outcome only through IView.showToast.
     */
    void jumpGrowthDetail();

    /**
     * 完成成长任务
     *
     * @param taskId
     */
    void completeGrowthTask(String taskId);
  }
}
