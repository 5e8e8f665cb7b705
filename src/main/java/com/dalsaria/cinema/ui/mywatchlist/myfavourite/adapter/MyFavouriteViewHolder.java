/*
 * Shows one favourite entry as a FilmPlayBillView card and handles its remote-control input.
 * Binding copies the title, cover, score, episode text and tag colours into a view module. Gaining
 * focus sends an analytics event, and a click routes to the film detail page and records
 * statistics. The menu key opens a delete dialog whose options post DeleteFilmIdEvent on RxBus.
 * Clicks also pass through a click-interception aspect, and every handler looks up its item by
 * getAdapterPosition at the moment of the event.
 */
package com.dalsaria.cinema.ui.mywatchlist.myfavourite.adapter;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.DeleteFilmIdEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.cinema.widget.FilmPlayBillView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * 我的喜欢播放记录项
 */

public class MyFavouriteViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String VIEW_HOLDER_TAG = "b";
    /**
     * Built once when the class loads and reused for every click; onClick combines it with each
     * click's arguments.
     */
    private static JoinPoint.StaticPart clickStaticPart;
    private MyFavouriteAdapter adapter;
    private int position;
    private View focusView;//上键移出当前项时接收焦点

    static {
        clickStaticPart = null;
        initStaticParts();
    }

    // 为 onClick 的点击拦截切面准备连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("MyFavouriteViewHolder.java", MyFavouriteViewHolder.class);
        // Describes onClick as a method-execution join point taking one View named v and returning
        // void.
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.myfavourite.adapter.MyFavouriteViewHolder",
                        "android.view.View", "v", "", "void"), 59);
    }

    public MyFavouriteViewHolder(ViewGroup parent, MyFavouriteAdapter adapter, View focusView) {
        super(new FilmPlayBillView(parent.getContext()));
        this.adapter = adapter;
        this.focusView = focusView;
        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        if (b)
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_watch_list_like");
    }

    @Override
    public void onClick(View view) {
        // The join point ties this click to the static part, so the hook in the finally block
        // knows which call it is observing.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        try {
            RapidRouter.with(view.getContext()).uri("movie://detail?id=" + adapter.getItem(getAdapterPosition()).getTv_id() + "&source=my_watch_favorite").go();
            //友盟统计用户点击我的喜欢中的播放记录项次数
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_watch_list_like");
            StatiticsRelHelper.bindClick(itemView, "MyFavouriteViewHolder", "receive_history", StatiticsRelHelper.build(adapter.getItem(getAdapterPosition())));
        } finally {
            // Runs in finally, so the click hook is called even if routing or statistics throw.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        position = getAdapterPosition();
        MyFavouriteEntity.TvlistDataBean data = adapter.getItem(position);
        DBFilmPlayBillViewModule viewModule = new DBFilmPlayBillViewModule();
        ((FilmPlayBillView) seizeViewHolder.itemView).clearData();
        if (null != data) {
            String title = "";
            String titleBackcolorBegin = "";
            String titleBackcolorEnd = "";
            // Without an attribute tag, the tag text and both colours stay empty strings.
            if (data.getAttr_tag() != null) {
                title = data.getAttr_tag().getName();
                titleBackcolorBegin = data.getAttr_tag().getBackcolor_begin();
                titleBackcolorEnd = data.getAttr_tag().getBackcolor_end();
            }
            String txtEpisode = "";
            if (data.getTv_episode_data() != null) {
                // A finished series shows its total and an ongoing one shows its progress: total
                // 24 with complete 24 gives 全24集, while total 40 with complete 12 gives 更新至12集.
                txtEpisode = data.getTv_episode_data().getTotal_episode() == data.getTv_episode_data().getComplete_episode() ? ("全" + data.getTv_episode_data().getTotal_episode() + "集") : ("更新至" + data.getTv_episode_data().getComplete_episode() + "集");
            }
            String score = data.getScore();
            viewModule.setTxtTitle(data.getTitle_font());
            viewModule.setTxtUrl(data.getCover_y_img());
            viewModule.setTxtScore(score);
            viewModule.setTxtEpisode(txtEpisode);
            viewModule.setTxtTag(title);
            viewModule.setTxtTagColorB(titleBackcolorBegin);
            viewModule.setTxtTagColorE(titleBackcolorEnd);
            ((FilmPlayBillView) seizeViewHolder.itemView).setData(viewModule);
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only key-down events are handled; other actions fall through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    final DeleteOptionDialog dialog = DeleteOptionDialog.create(itemView.getContext());
                    dialog.setOnDismissListener(MyFavouriteViewHolder::onDialogDismiss);
                    dialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
                        @Override
                        public void onFirstOptionClick() {
                            Log.d(VIEW_HOLDER_TAG, "onFilmItemRemove()");
                            // Posts the item's tv id together with its current position, so
                            // subscribers get both the film and its list slot.
                            RxBus.getInstance().post(new DeleteFilmIdEvent(((MyFavouriteEntity.TvlistDataBean) adapter.getItem(getAdapterPosition())).getTv_id(), getAdapterPosition()));
                            //友盟统计我的喜欢中点击删除按钮次数
                            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_watch_list_like_delete");
                        }

                        @Override
                        public void onSecondOptionClick() {
                            Log.d(VIEW_HOLDER_TAG, "onFilmRemoveAll()");
                            // Sends a null id instead of a film id; the log and the analytics
                            // event name this case as removing everything.
                            RxBus.getInstance().post(new DeleteFilmIdEvent(null, getAdapterPosition()));
                            //友盟统计我的喜欢中清空整个页面的播放记录
                            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_watch_list_like_delete_all");
                        }
                    });
                    dialog.setUseMultipleBackgrounds(true);
                    // The dialog is anchored to the card's scaled outer view rather than to the
                    // item view itself.
                    dialog.showAt(((FilmPlayBillView) itemView).getOutScaleView());
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // For positions 0 to 4, focus jumps to the header view and the key is
                    // consumed. Elsewhere, or when there is no header, the case falls out of the
                    // switch to return false, and normal focus search moves up.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && getAdapterPosition() < 5 && focusView != null) {
                        focusView.requestFocus();
                        return true;
                    }
            }
        }
        return false;
    }

    private static void onDialogDismiss(DialogInterface dialogInterface) {
    }
}
