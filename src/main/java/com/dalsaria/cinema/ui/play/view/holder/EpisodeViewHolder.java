/*
 * Renders one episode cell: its number, a corner tag chosen from pay, login, VIP and preview
 * state, and a playing animation on the episode that matches the adapter's selected index. A click
 * may first open the login or VIP payment page, then posts a TV_SHOW MenuDialogCommendEvent
 * carrying this episode on RxBus and shows the drama panel. Gaining or losing focus restyles the
 * cell and swaps its tag and animation images, and gaining focus hides the drama panel. D-pad left
 * on position 0 and right on position 9 call scrollToDrama with 1 and 2.
 */
package com.dalsaria.cinema.ui.play.view.holder;

import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.play.view2.DramaSelector;
import com.dalsaria.cinema.ui.play.view.adapter.EpisodeListAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class EpisodeViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * The same DramaSelector the adapter holds. onFocusChange uses this field, while the other
     * handlers go through adapter.getController().
     */
    private DramaSelector controller;

    private DBTextView titleView;
    private DBView bgView;
    private DBImageView imageView;
    private GonLottieAnimationView animView;

    /**
     * The episode from the last bind. It is null until onBindViewHolder runs, and the click and
     * focus handlers read it.
     */
    private VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean episode;
    private EpisodeListAdapter adapter;

    public EpisodeViewHolder(View parent, EpisodeListAdapter adapter, DramaSelector controller) {
        // The cast needs parent to be a ViewGroup. The item is inflated without being attached, so
        // the list can attach it itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_view_drama_item, (ViewGroup) parent, false));
        this.adapter = adapter;
        this.controller = controller;
        bindViews();
        setListeners();

    }

    private void bindViews() {
        titleView = itemView.findViewById(R.id.item_movie_detail_item_tv);
        animView = itemView.findViewById(R.id.item_movie_view_drama_av);
        bgView = itemView.findViewById(R.id.item_movie_detail_item_view_bg);
        imageView = itemView.findViewById(R.id.item_movie_detail_item_iv);
    }

    private void setListeners() {
        // Focus, click and key listeners sit on bgView, not on itemView.
        bgView.setOnFocusChangeListener(this);
        bgView.setOnClickListener(this);
        bgView.setOnKeyListener(this);
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        episode = adapter.getListItem(seizePosition.getSubPosition());
        titleView.setText(episode.getCurrent_num());
        // Tag priority: a single-pay episode always gets the pay icon. Otherwise a logged-out user
        // sees the sign-in tag on every cell except position 0 of range 0. Next, a non-VIP user on
        // a VIP episode gets the pay icon in the hotel channel and the VIP icon elsewhere. Next, a
        // preview episode gets the preview icon; anything else has no tag. Example: logged out,
        // range 0, position 0, VIP episode gives no tag, because the login branch is taken and
        // ends in GONE.
        if (episode.getIs_single_pay() == 1) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.episode_pay_icon);
        } else if (!UserHelper.isLogin()) {//标签 请登陆
            if (adapter.getController().getCurrentDramaRange() == 0 && getAdapterPosition() > 0) {
                imageView.setImageResource(R.mipmap.tag_sign_in);
                imageView.setVisibility(View.VISIBLE);
            } else if (adapter.getController().getCurrentDramaRange() > 0) {
                imageView.setImageResource(R.mipmap.tag_sign_in);
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else if (episode.getIs_vip() == 1 && !UserHelper.isVip()) { //是否是VIP
            if (HotelChecker.isHotelChannel()) {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.mipmap.episode_pay_icon);
            } else {
                imageView.setImageResource(R.mipmap.drama_vip_icon);
                imageView.setVisibility(View.VISIBLE);
            }
        } else if (episode.getIs_foreshow() == 1) { //是否提前预告
            imageView.setImageResource(R.mipmap.drama_pre_icon);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // Matched on the episode's own index, not its position. The image folder is set before the
        // animation file is loaded.
        if (adapter.getSelectedIndex() == episode.getTv_episode_index()) {
            animView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            animView.setAnimation(LottiePathUtil.getLottieFilePath("icon_set_playing_sel.json"));
            animView.playAnimation();
            animView.setVisibility(View.VISIBLE);
        } else {
            animView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        // && binds tighter than ||, so this reads: range 0 with position above 0, or any range
        // above 0. Only the first cell of range 0 skips login and payment routing.
        if (adapter.getController().getCurrentDramaRange() == 0 && getAdapterPosition() > 0 || adapter.getController().getCurrentDramaRange() > 0) {
            if (HotelChecker.isHotelChannel()) {
                //酒店渠道不跳转登录或付费页
                UserHelper.isLogin();
            } else if (!UserHelper.isLogin()) {
                if (episode.getIs_single_pay() == 0) {
                    if (episode.getIs_vip() == 1) {
                        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay",
                                "4", episode.getTv_episode_id() + "", episode.getTitle());
                        RapidRouter.with(itemView.getContext()).uri("vip://vippay").go();
                    } else {
                        RapidRouter.with(itemView.getContext()).uri("login://userlogin").go();
                    }
                }
            } else if (episode.getIs_single_pay() == 0 && !UserHelper.isVip() && episode.getIs_vip() == 1) {
                // Logged in but not VIP, on a VIP episode that is not single-pay: opens the
                // payment page, then records the same statistic as the logged-out path.
                RapidRouter.with(itemView.getContext()).uri("vip://vippay").go();
                StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay",
                        "4", episode.getTv_episode_id() + "", episode.getTitle());
            }
        }
        // This runs after any routing, so the event is posted and the panel shown even when a
        // login or payment page was opened.
        MenuDialogCommendEvent event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.TV_SHOW);

        MenuDialogCommendEvent.TvShowInfo tvShowInfo = new MenuDialogCommendEvent.TvShowInfo();
        tvShowInfo.setTvEpisode(episode);
        event.setTvShowInfo(tvShowInfo);

        RxBus.getInstance().post(event);
        adapter.getController().showDramaPanel();
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_series_episode");
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        titleView.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));//设置字体
        AnimationUtil.scalePixelsByFlag(view, 24, hasFocus);//设置区域 缩放
        // For any non-single-pay episode while logged out, switches between the focused and normal
        // sign-in images. On the first cell of range 0 the image view stays GONE, so the change
        // cannot be seen there.
        if (episode.getIs_single_pay() == 0 && !UserHelper.isLogin()) {
            imageView.setImageResource(hasFocus ? R.mipmap.tag_sign_in_foc : R.mipmap.tag_sign_in);
        }
        // Focusing an episode hides the drama panel, and onClick shows it again.
        if (hasFocus) {
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_player_series_episode");
            controller.hideDramaPanel();
        }
        // Only the selected episode switches between its focused and selected Lottie files; on
        // every other cell animView stays GONE.
        if (adapter.getSelectedIndex() == episode.getTv_episode_index()) {
            animView.setAnimation(LottiePathUtil.getLottieFilePath(hasFocus ? "icon_set_playing_foc.json" : "icon_set_playing_sel.json"));
            animView.playAnimation();
        }
    }

    //按键事件处理
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Position 9 is the tenth cell. Right from there calls scrollToDrama(2), left from
        // position 0 calls scrollToDrama(1), and both consume the key. Other keys and key-up
        // events return false, so default handling still applies.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && getAdapterPosition() == 9) {//这是临界点
            adapter.getController().scrollToDrama(2);
            return true;
        } else if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && getAdapterPosition() == 0) {
            adapter.getController().scrollToDrama(1);
            return true;
        }
        return false;
    }
}
