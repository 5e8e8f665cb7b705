package com.dalsaria.cinema.ui.main.fragment.screen;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.hjq.toast.ToastUtils;

import java.util.List;
import java.util.Objects;

class MenuEventSubscriber extends RxEventSubscriber<MenuDialogCommendEvent>.EventSubscriber<MenuDialogCommendEvent> {

    final NewScreenFragment screenFragment;

    MenuEventSubscriber(NewScreenFragment screenFragment, RxEventSubscriber<MenuDialogCommendEvent> menuDialogCommendEventRxEventSubscriber) {
        // The qualified super call makes the given RxEventSubscriber the enclosing instance, so
        // callers pass the same subscriber whose observable this one is attached to.
        menuDialogCommendEventRxEventSubscriber.super();
        this.screenFragment = screenFragment;
    }

    @Override
    public void onEvent(MenuDialogCommendEvent event) {
        // Events that arrive while the tab is hidden are dropped.
        if (screenFragment.getUserVisibleHint()) {
            final List<ChannelDataEntity.ResourceListBean> resourceList = screenFragment.curChannelData != null
                    ? screenFragment.curChannelData.getResource_list() : null;
            if (UserHelper.isLogin() && screenFragment.canPlayVip()) {
                //判断用户是否是vip
                if (event.getMenuItemType() == MenuDialogCommendEvent.MenuItemType.TV_SHOW && screenFragment.curChannelData != null && resourceList != null && resourceList.size() > 0) {
                    // The episode index is used directly as a position in the current channel's
                    // resource list, so it must be below resourceList.size().
                    int current = event.getTvShowInfo().getTvEpisode().getTv_episode_index();
                    String title = event.getTvShowInfo().getTvEpisode().getCurrent_num();
                    if (resourceList.get(current).getIs_jump() == 0) {
                        ToastUtils.show(String.format(screenFragment.getString(R.string.screen_vip_toast), UserHelper.getUser().getVip_name()));
                        int tv_id = resourceList.get(current).getTv_id();
                        int tv_episode_id = resourceList.get(current).getTv_episode_id();
                        com.wangjie.rapidrouter.core.RapidRouter.with(Objects.requireNonNull(screenFragment.getContext())).uri("movie://detail?id=" + tv_id + "&episodeIndex=" + title + "&episodeId=" + tv_episode_id + "&source=complex").go();

                    }
                }
            } else {
                //跳转支付页面
                ToastUtils.show("您可以开通会员，以享受点映特权");
                com.wangjie.rapidrouter.core.RapidRouter.with(screenFragment.getContext()).uri("vip://vippay").go();
                // The same episode index picks the resource for the statistic.
                int currents = event.getTvShowInfo().getTvEpisode().getTv_episode_index();
                if (resourceList != null) {
                    StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "6", resourceList.get(currents).getTv_id() + "", resourceList.get(currents).getTitle());
                }
            }
        }
    }
}
