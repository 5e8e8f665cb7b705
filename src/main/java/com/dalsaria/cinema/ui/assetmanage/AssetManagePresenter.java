/*
 * Presents a user's tickets, coupons, single purchases, short-video history and TV info by calling
 * the injected TicketApi and LoginApi and passing each result to the view. Each method follows one
 * shape: start a request, move delivery to the main thread through observeOn or
 * SchedulerConfig.applySchedulers(), register the Disposable with the presenter, then call one
 * view method with the response. On failure, most methods send the view a null or an error message
 * instead. Listing, counting and using tickets chain into showActiveTicket. It reloads the account
 * from LoginApi and rewrites the user and family data held by AppContext before the ticket result
 * reaches the view.
 */
package com.dalsaria.cinema.ui.assetmanage;

import com.dalsaria.cinema.provider.bll.application.AppContext;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.repository.LoginApi;
import com.dalsaria.cinema.provider.bll.repository.TicketApi;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.AccountEntity;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CinemaCouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.CouponResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.ShortVideoHistoryResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.SingleBuyResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketActiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.asset.TicketResponse;
import com.dalsaria.cinema.provider.support.bridge.compat.ErrorHandlingSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.provider.support.bridge.compat.subscriber.RxCompatException;
import com.dalsaria.cinema.ui.base.presenter.BasePresenter;
import com.dalsaria.mvparchitecture.view.MvpView;
import com.dalsaria.xlog.Logger;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Although it implements the contract's View interface, it works as the presenter: each show
 * method starts a request and reports back through getView().
 */
public class AssetManagePresenter extends BasePresenter<AssetTicketContract.Presenter> implements AssetTicketContract.View {

    /**
     * Serves every ticket, coupon, history and TV-info request here; it must be injected before
     * any show method runs.
     */
    @Inject
    TicketApi assetService;
    /**
     * Used only by showActiveTicket, to reload the account after ticket operations.
     */
    @Inject
    LoginApi accountService;

    @Inject
    AssetManagePresenter(MvpView view) {
        super(view);
    }


    /**
     * Loads one page of tickets for the given type and parent type. On success it shows them and
     * then refreshes the account; on failure it shows a null TicketResponse.
     */
    @Override
    public void showTicketRange(int type, int pageSize, int pageNo, int parentType) {
        assetService.getTickets(type, pageSize, pageNo, parentType)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<TicketResponse>() {
                    @Override
                    public void doNext(TicketResponse ticketResponse) {
                        getView().showTicket(ticketResponse);
                        // The value -1 matches neither ticketType branch in showActiveTicket, so
                        // this call only reloads the account and the AppContext user and makes no
                        // further view call.
                        showActiveTicket(-1, null);
                    }


                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the presenter's addDisposable, so it is
                        // tracked with the presenter's other requests.
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // The base subscriber's handling runs before the view is told.
                        super.onError(e);
                        // The cast gives the null argument the TicketResponse type, so the call
                        // resolves to that signature.
                        getView().showTicket((TicketResponse) null);

                    }

                });
    }

    /**
     * After the account reload, ticketType picks the follow-up view call: 1 goes to
     * showTicketActivation, 0 to showActivationError, and any other value to none.
     * ticketActiveResponse is passed through unchanged. The follow-up runs whether the reload
     * succeeds or fails, so a ticket result is still shown when the account cannot be refreshed.
     */
    @Override
    public void showActiveTicket(final int ticketType, final TicketActiveResponse ticketActiveResponse) {
        accountService.getAccountInfo(false)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<AccountEntity>() {
                    @Override
                    public void doNext(AccountEntity accountEntity) {
                       // A null entity skips the user rebuild but still reaches the ticketType
                       // dispatch below.
                       if (accountEntity!=null){
                           // Builds a fresh User from the account fields instead of editing the
                           // current one, then swaps it into AppContext.
                           User user = new User(Long.valueOf(accountEntity.getUser_id()));
                           user.setNickName(accountEntity.getNickname());
                           user.setAvatarUrl(accountEntity.getHeadimgurl());
                           // The token is not taken from the account response. It is copied from
                           // the user AppContext holds now, which therefore must be non-null, so
                           // the new User keeps it.
                           user.setUtoken(AppContext.getInstance().getUser().getUtoken());
                           user.setMobile(accountEntity.getMobile());
                           user.setUnionId(accountEntity.getWechat_unionid());
                           user.setFamilyId(accountEntity.getFamily_id());
                           user.setFans_count(accountEntity.getFans_count());
                           user.setFollow_count(accountEntity.getFollow_count());
                           user.setIs_buy_auto_renew(accountEntity.getIs_buy_auto_renew());
                           // getFamily_info() is read here and again for setFamilyInfo, so the
                           // account must carry family info.
                           user.setIs_auto_renew(accountEntity.getFamily_info().getIs_auto_renewInt());
                           user.setMovie_ticket_count(accountEntity.getMovieViewTicketCount());
                           user.setIs_vip(accountEntity.getIs_vip());
                           user.setVip_time(accountEntity.getVip_message());
                           //设置user数据
                           AppContext.getInstance().setUser(user);
                           //设置家庭数据
                           AppContext.getInstance().setFamilyInfo(accountEntity.getFamily_info(), accountEntity.getFamily_member());

                           Logger.log("getUserInfo", accountEntity.toString());

                       }
                        if (ticketType == 1) {
                            getView().showTicketActivation(ticketActiveResponse);
                        } else if (ticketType == 0) {
                            getView().showActivationError(ticketActiveResponse, null);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        // Repeats the doNext dispatch, so for ticketType 1 or 0 the caller's view
                        // callback happens once the reload ends, whatever its outcome.
                        super.onError(e);
                        if (ticketType == 1) {
                            getView().showTicketActivation(ticketActiveResponse);
                        } else if (ticketType == 0) {
                            getView().showActivationError(ticketActiveResponse, null);
                        }
                    }

                });
    }

    /**
     * Activates a ticket and reports to showActivationResult as a pair: the response and a null
     * message on success, or a null response and the error message on failure.
     */
    @Override
    public void showTicketExpiry(int path, long tagId, String f) {
        assetService.activateTicket(path, tagId, f)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<TicketActiveResponse>() {
                    @Override
                    public void doNext(TicketActiveResponse ticketActiveResponse) {
                        getView().showActivationResult(ticketActiveResponse, null);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showActivationResult(null, e.getMessage());
                    }


                });
    }

    /**
     * Fetches activation info for pathType and tagId. On success it goes through
     * showActiveTicket(0, ...), so the account is reloaded before showActivationError receives the
     * response with a null message. On failure it calls showActivationError directly with the
     * message and does no reload.
     */
    @Override
    public void showTicketCount(int pathType, int tagId) {
        assetService.getTicketActive(pathType, tagId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<TicketActiveResponse>() {
                    @Override
                    public void doNext(TicketActiveResponse ticketActiveResponse) {
                        showActiveTicket(0, ticketActiveResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showActivationError(null, e.getMessage());
                    }

                });
    }

    /**
     * Uses a ticket through useTicket. On success it chains to showActiveTicket(1, ...), so
     * showTicketActivation receives the response only after the account, including its movie
     * ticket count, is reloaded.
     */
    @Override
    public void showTicketList(int pathType, int tagId) {
        assetService.useTicket(pathType, tagId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<TicketActiveResponse>() {
                    @Override
                    public void doNext(TicketActiveResponse ticketActiveResponse) {
                        showActiveTicket(1, ticketActiveResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // A failed use shows null at once and skips the account reload that
                        // success triggers.
                        getView().showTicketActivation((TicketActiveResponse) null);
                    }

                });
    }

    /**
     * Loads single-purchase data for path and taskId into showSingleBuy, or null on failure.
     */
    @Override
    public void showCouponCount(int path, int taskId) {
        assetService.getSingleBuy(path, taskId)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<SingleBuyResponse>() {
                    @Override
                    public void doNext(SingleBuyResponse singleBuyResponse) {
                        getView().showSingleBuy(singleBuyResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showSingleBuy((SingleBuyResponse) null);
                    }
                });
    }

    /**
     * Pages through short-video history by offset and count. The view gets the response, or null
     * on failure.
     */
    @Override
    public void showVipStatus(int offset, int count) {
        assetService.getShortVideoHistory(offset, count)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<ShortVideoHistoryResponse>() {
                    @Override
                    public void doNext(ShortVideoHistoryResponse shortVideoHistoryResponse) {
                        getView().showShortVideoHistory(shortVideoHistoryResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        getView().showShortVideoHistory((ShortVideoHistoryResponse) null);
                    }
                });
    }

    /**
     * Loads one page of coupons. There is no onError override, so on failure showCoupons is not
     * called and the error is left to ErrorHandlingSubscriber's own handling.
     */
    @Override
    public void showEmptyState(int page, int size) {
        assetService.getCoupons(page, size)
                .observeOn(RxCompatTransformers.mainScheduler())
                .subscribe(new ErrorHandlingSubscriber<CouponResponse>() {
                    @Override
                    public void doNext(CouponResponse couponResponse) {
                        getView().showCoupons(couponResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * Threading comes from SchedulerConfig.applySchedulers() instead of observeOn. Like
     * showEmptyState it has no onError override, so a failure sends nothing to showCinemaCoupons.
     */
    @Override
    public void showRedeemResult(int coupons_id, int privilege_id) {
        assetService.getCinemaCoupons(coupons_id, privilege_id)
                .compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<CinemaCouponResponse>() {
                    @Override
                    public void doNext(CinemaCouponResponse cinemaCouponResponse) {
                        getView().showCinemaCoupons(cinemaCouponResponse);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }
                });
    }

    /**
     * Requests video info for binding_key and sn_type and hands only the tv info nested in the
     * response's data to showTvInfo.
     */
    @Override
    public void showTicketError(int binding_key, int sn_type) {
        assetService.getVideoPositive(binding_key, sn_type)
                .compose(SchedulerConfig.applySchedulers())
                .subscribe(new ErrorHandlingSubscriber<VideoPositiveResponse>() {
                    @Override
                    public void doNext(VideoPositiveResponse videoPositiveResponse) {
                        getView().showTvInfo(videoPositiveResponse.getData().getTv_info());
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        AssetManagePresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onError(RxCompatException e) {
                        super.onError(e);
                        // The cast picks the TvInfoBean signature for the null sent on failure,
                        // matching the type doNext passes.
                        getView().showTvInfo((VideoPositiveResponse.VideoPositiveInfo.TvInfoBean) null);

                    }
                });
    }
}
