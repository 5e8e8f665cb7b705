/*
 * Runs the header panel of the watch-together tab: a vertical channel list, an embedded preview
 * player and three shortcut tiles. Selecting a list row waits 300 ms. If the row is still
 * selected, it asks the ChannelListener for that channel. bindMovieHall then receives a
 * MovieHallDetail, picks the resource whose play status is 1 and its 720P path, and starts
 * playResource. Player callbacks drive the loading overlay, the network-speed text, the progress
 * bar and analytics. On completion they advance to the next resource or the next channel. The
 * fields selectedIndex, focusedIndex, playingIndex and playingResourceIndex are shared by all of
 * these paths, and the pause/resume methods pair up through resumePending.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.speed.SpeedTextHelper;
import com.dalsaria.cinema.ui.base.player.CVideoView;
import com.dalsaria.cinema.ui.base.view.VideoRelativeLayout;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.adapter.HeadAdapter;
import com.dalsaria.cinema.ui.mycinema.MyCinemaActivity;
import com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.NetWorkSpeedUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.leanback.OnChildViewHolderSelectedListener;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBProgressBar;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The view is its own click, key and row listener, so tiles, the player root and list rows all
 * report into the same index fields held here.
 */
public class TogetherHeadView extends DBFrameLayout implements View.OnClickListener, View.OnKeyListener, TogetherHeadItemView.ItemListener {
    /**
     * The progress scale is ten-thousandths, so half of a video is 5000. The same value is written
     * as the literal 10000 in initView and in the player callbacks.
     */
    public static final int                 MAX_PROGRESS = 10000;
    @BindView(R.id.view_together_head_build_rl)
    TogetherRightItemView                   ivBuild;
    @BindView(R.id.view_together_head_my_rl)
    TogetherRightItemView                   ivMy;
    @BindView(R.id.view_together_head_record_rl)
    TogetherRightItemView                   ivRecord;
    @BindView(R.id.view_together_head_loading_ll)
    DBLinearLayout                          loadingRl;
    @BindView(R.id.view_together_head_loading_lottie)
    GonLottieAnimationView                  loadingLottieView;

    @BindView(R.id.view_together_head_loading_tv)
    DBTextView                              loadingSpeedTv;

    @BindView(R.id.view_together_head_user_icon_iv)
    DBImageView                             ivUser;
    @BindView(R.id.view_together_head_user_name_tv)
    DBTextView                              tvUser;
    @BindView(R.id.view_together_head_play_focus_out_rl)
    DBImageView                             rlOut;
    @BindView(R.id.view_together_head_title_movie_tv)
    DBTextView                              tvLoadingTitle;
    @BindView(R.id.view_together_look_video_progress)
    DBProgressBar                           progressBar;
    @BindView(R.id.view_together_head_full_tv)
    DBTextView                              tvFull;
    @BindView(R.id.view_together_head_play_root_vrl)
    VideoRelativeLayout                     vrlRoot;
    @BindView(R.id.view_together_head_play_content)
    CVideoView                              playContentView;
    @BindView(R.id.view_together_head_play_list_recycler)
    DBVerticalRecyclerView                  vRePlayList;
    /**
     * Host callbacks. onDownBoundary, onKey and the history click call this without a null check,
     * so setListener must run before the user can move focus or click.
     */
    private ChannelListener                 listener;
    private Nav                             nav;
    private boolean                         keyLocked    = false;
    /**
     * List position of the last selected row. The delayed play, the player click, resumePlayback
     * and the completion advance all read it.
     */
    private int                             selectedIndex = 0;
    /**
     * Index among the recycler's current children, not an adapter position. It is recorded by
     * onItemFocused and used to send focus back from the tiles.
     */
    private int                             focusedIndex = 0;
    private RecommendChannelEntity recommendChannels;
    private HeadAdapter channelAdapter;
    private MovieHallDetail.ResourceListBean currentResource;
    private long playStartTime;
    /**
     * Set by both pause variants and cleared by resumePlayback. A second pause is ignored, and
     * resume only reloads a channel after a pause.
     */
    private boolean resumePending = false;
    /**
     * List position whose channel was last started. -1 means nothing has played yet. Selection and
     * completion compare against it so the channel already playing is not requested again.
     */
    private int playingIndex=-1;
    /**
     * Position in the current hall's resource list. bindMovieHall sets it, and onCompleted
     * advances it when the hall loops.
     */
    private int playingResourceIndex=-1;
    /**
     * Created once on the first loading display and reused. speedMonitor is instead created for
     * each loading phase and stopped and nulled once playback starts, pauses or stops.
     */
    private SpeedTextHelper speedTextHelper;
    private NetWorkSpeedUtil speedMonitor;
    /**
     * Static description of onClick, passed with each click to InterceptClickAOP in onClick's
     * finally block.
     */
    private static JoinPoint.StaticPart joinPoint = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds the join-point description once, in the static initializer, before any instance can
     * receive a click.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TogetherHeadView.java", TogetherHeadView.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherHeadView", "android.view.View", "view", "", "void"), 563);
    }

    public TogetherHeadView(Context context) {
        this(context, null);
    }

    public TogetherHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogetherHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, View.inflate(getContext(), R.layout.view_together_head, this));
        ivBuild.setRightText(0, getContext().getString(R.string.new_projection_hall));
        ivMy.setRightText(0, getContext().getString(R.string.my_projection_hall));
        ivRecord.setRightText(0, getContext().getString(R.string.history));
        ivRecord.setImageId(R.drawable.img_cinema_list_history);
        ivBuild.setImageId(R.drawable.img_cinema_list_new);
        ivMy.setImageId(R.drawable.img_cinema_list_my);
        // Pressing left from any tile lands on the channel list.
        ivBuild.setFocusLeftView(vRePlayList);
        ivMy.setFocusLeftView(vRePlayList);
        ivRecord.setFocusLeftView(vRePlayList);

        vRePlayList.setVerticalSpacing(2);
        // Focus changes on the player root show or hide the full-screen hint and scale the focus
        // frame.
        vrlRoot.setOnFocusChangeListener((v, hasFocus) -> onRootFocusChanged(v, hasFocus));
        vrlRoot.setOnKeyListener(this);
        ivRecord.setOnKeyListener(this);
        ivBuild.setOnKeyListener(this);
        // Lets children that are scaled on focus draw past this view's bounds.
        setClipChildren(false);
        setClipToPadding(false);
        ivBuild.setOnClickListener(this);
        ivMy.setOnClickListener(this);
        ivRecord.setOnClickListener(this);
        vrlRoot.setOnClickListener(this);
        // Matches the ten-thousandths scale used in onPlaying and onProgress.
        progressBar.setMax(10000);
        vRePlayList.addOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, final int position, int subPosition) {
                super.onChildViewHolderSelected(parent, child, position, subPosition);
                // Repeated selection callbacks for the same row are ignored, so no second delayed
                // play is posted.
                if (selectedIndex==position){
                    return;
                }
                selectedIndex = position;
                // 延迟切换，选中位置未变化时才播放
                vRePlayList.postDelayed(() -> playSelectedChannel(position), 300L);

            }

            // Runs after the 300 ms delay and plays only if the user has not moved on. Example:
            // moving 2→3→4 quickly posts three runs; the runs for 2 and 3 see selectedIndex 4 and
            // return, and only the run for 4 goes on.
            private void playSelectedChannel(int position) {
                if (selectedIndex != position) {
                    return;
                }
                RecommendChannelEntity.ListBean listBean = recommendChannels.getList().get(position);
                boolean isVip = listBean.getIs_vip() == 1;

                // A VIP row for a non-VIP user only swaps the player background; no channel is
                // requested.
                if (isVip && !UserHelper.isVip()) {
                    playContentView.setBackgroundResource(R.drawable.player_bg_small_open);
                } else {
                    playContentView.setBackgroundResource(R.drawable.player_bg_small);
                    if (listener != null) {
                        // This returns before the progress bar is hidden, so reselecting the row
                        // that is already playing leaves the bar visible.
                        if (playingIndex==position){
                            return;
                        }
                        listener.onChannelSelected(listBean.getMovie_hall_channel_id(),position);
                    }
                    progressBar.setVisibility(GONE);
                }
            }
        });
    }

    /**
     * The nickname's selected state follows focus only while it is shown. The full-screen hint is
     * visible only while the player root has focus.
     */
    private void onRootFocusChanged(View v, boolean hasFocus) {
        if (tvUser.getVisibility() == VISIBLE) {
            tvUser.setSelected(hasFocus);
        }
        tvFull.setVisibility(hasFocus ? VISIBLE : GONE);
        AnimationUtil.scalePixelsXyByFlag(rlOut,30,24,hasFocus);
    }

    /**
     * Logged-out users get nothing. VIP users are skipped, so only non-VIP users see the stored
     * count, which defaults to 0 when none is saved.
     */
    public void refreshTicketCount() {
        if (!UserHelper.isLogin()) {
            return;
        }
        int ticketCount = SpUtil.getInt(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT, 0);
        if (!UserHelper.isVip()) {
            ivBuild.setTicketCount(ticketCount);
        }
    }

    public TogetherRightItemView getIvBuild() {
        return ivBuild;
    }

    public DBVerticalRecyclerView getvRePlayList() {
        return vRePlayList;
    }

    //    请求item获得焦点
    public void requestPlayItemFocus() {
        // focusedIndex is a child index, so this targets the row among those currently laid out.
        vRePlayList.getChildAt(focusedIndex).requestFocus();
    }

    //    设置playlist数据
    public void setData(RecommendChannelEntity recommendChannels) {
        // Null is ignored, and the previous list and adapter stay in place.
        if (recommendChannels == null) {
            return;
        }
        this.recommendChannels = recommendChannels;

        // The adapter is created and wrapped in a SeizeRecyclerAdapter only once. Later calls just
        // replace its list and refresh the rows.
        if (channelAdapter == null) {
            channelAdapter = new HeadAdapter();
            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{channelAdapter});
            vRePlayList.setAdapter(adapter);
        }

        channelAdapter.setList(recommendChannels.getList());
        channelAdapter.notifyRangeChanged(0, recommendChannels.getList().size());
        // Reset on every call, so rows report navigation, focus and boundary events back to this
        // view.
        channelAdapter.setHeadListener(this);
        setupExposureTracking();
        if (FormatUtil.isEmpty(recommendChannels.getLast())) {
            ivRecord.setImageUrl(recommendChannels.getLast());
        }
    }
    ExposureScrollListener scrollExposureListener;
    /**
     * The scroll listener is created once and reattached. scheduleCheck reports rows that are
     * already visible without any scroll. The callback sends the exposed positions along with the
     * adapter's current list.
     */
    public void setupExposureTracking() {
        //     曝光
        if (scrollExposureListener == null) {
            scrollExposureListener = new ExposureScrollListener(vRePlayList, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedViewPositionList) {
                    StatiticsRelHelper.sendMainStatiticsNavKanTingShow("nav_content","放映厅",nav,"1", exposedViewPositionList,channelAdapter.getList());
                }
            });
        }
        vRePlayList.setOnScrollListener(scrollExposureListener);
        scrollExposureListener.scheduleCheck();

    }

    /**
     * Records the row navigated to, without posting a delayed play. Clicks and resume then use
     * this position.
     */
    @Override
    public void onItemNavigate(int position) {
        selectedIndex = position;
    }

    /**
     * Clears the selected and focus style on every child without focus. The focused child is reset
     * and then set to true, and its child index is stored in focusedIndex.
     */
    @Override
    public void onItemFocused(int position) {
        for (int i = 0; i < vRePlayList.getChildCount(); i++) {
            TogetherHeadItemView child = (TogetherHeadItemView) vRePlayList.getChildAt(i);
            if (!child.hasFocus()) {
                child.setSelectStatus(false);
                child.updateFocusStyle(false);
            } else {
                focusedIndex = i;
                child.setSelectStatus(false);
                child.updateFocusStyle(false);
                child.setSelectStatus(true);
                child.updateFocusStyle(true);
            }
        }
    }

    /**
     * Casts the context to MainActivity, so this view must be hosted there for the upward boundary
     * to work.
     */
    @Override
    public void onUpBoundary() {
        ((MainActivity) getContext()).resetTabFocus();
    }

    /**
     * Reaching the bottom of the list hands focus to the host through the listener.
     */
    @Override
    public void onDownBoundary() {
        listener.onFocusDownRequested();
    }

    public void setListener(ChannelListener listener) {
        this.listener = listener;
    }

    /**
     * Key-down routing: down from the player or the history tile goes to the host; up from the
     * player or the create tile returns to the main tabs; left from either tile returns to the
     * focused row. ivMy has no key listener, so it uses default focus search.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent e) {
        // Only key-down events move focus, and returning true consumes the key.
        if (e.getAction() == KeyEvent.ACTION_DOWN) {
            if (vrlRoot.hasFocus() || ivRecord.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    listener.onFocusDownRequested();
                    return true;
                }
            }
            if (vrlRoot.hasFocus() || ivBuild.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    ((MainActivity) getContext()).resetTabFocus();
                    return true;
                }
            }
            if (ivRecord.hasFocus() || ivBuild.hasFocus()) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    vRePlayList.getChildAt(focusedIndex).requestFocus();
                    return true;
                }
            }
        }
        if ((!vrlRoot.hasFocus() || e.getAction() != KeyEvent.ACTION_DOWN
                || keyCode != KeyEvent.KEYCODE_DPAD_CENTER && keyCode != KeyEvent.KEYCODE_ENTER || keyLocked)
                && vrlRoot.hasFocus()) {
            e.getAction();
        }
        return false;
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    /**
     * Shows the owner's nickname and avatar when user info exists and hides both otherwise. It
     * then finds the playing resource and its 720P path and starts playback. A null detail changes
     * nothing.
     */
    public void bindMovieHall(MovieHallDetail movieHallDetail, final int index) {
        if (movieHallDetail == null) {
            return;
        }

        MovieHallDetail.UserInfoBean movieUserInfo = movieHallDetail.getUser_info();
        if (movieUserInfo != null) {
            tvUser.setVisibility(VISIBLE);
            ivUser.setVisibility(VISIBLE);
            tvUser.setText(movieHallDetail.getUser_info().getNickname());

            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(movieHallDetail.getUser_info().getHeadimgurl()).setShapeMode(ShapeMode.OVAL).setTarget(ivUser));
        } else {
            tvUser.setVisibility(GONE);
            ivUser.setVisibility(GONE);
        }
        // On the first channel, row 0 is given the selected style directly, since no focus event
        // may have styled it yet. Lookup errors are printed and skipped.
        if (index==0){
            try {
                TogetherHeadItemView rightItemView= (TogetherHeadItemView) vRePlayList.getChildAt(0);
                if (rightItemView!=null){
                    rightItemView.setSelectStatus(true);
                    rightItemView.updateFocusStyle(true);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // 选取正在播放的资源及其720P地址
        String listbean = null;
        MovieHallDetail.ResourceListBean resourceListBean=null;
        // Every resource with status 1 is visited, so if several match, the last one wins. If none
        // match, currentResource and playingResourceIndex keep their previous values.
        for (int i = 0;i<movieHallDetail.getResource_list().size();i++){
            if (movieHallDetail.getResource_list().get(i).getPlay_status()==1){
                playingResourceIndex=i;
                resourceListBean = movieHallDetail.getResource_list().get(i);
                currentResource=resourceListBean;
            }
        }
        if (resourceListBean!=null){
            // The last play URL whose dpi contains 720P supplies the path. Other resolutions are
            // never picked.
            for (int i=0;i<resourceListBean.getPlay_url().size();i++){
                if (resourceListBean.getPlay_url().get(i).getDpi().contains("720P")){
                    listbean = resourceListBean.getPlay_url().get(i).getPath();

                }
            }

        }

        // Without a 720P path nothing new is played and the player is left as it was.
        if (listbean!=null){
            playResource(index, movieHallDetail, resourceListBean, listbean);
        }


    }

    /**
     * Releases the current stream, shows the loading overlay with speed text, records index as
     * playingIndex, then plays the path and seeks to play_time seconds converted to milliseconds.
     * Example: play_time 90 seeks to 90000 ms.
     */
    private void playResource(final int index, final MovieHallDetail movieHallDetail, MovieHallDetail.ResourceListBean listbean,String playPath) {

            Logger.d("sgw_debug_video_bean","title" + currentResource.getTitle() + "----listbean" + playPath);
            playContentView.setVisibility(VISIBLE);
            playContentView.setForeground(null);
            playContentView.release();
            showLoading(true, true);
            playingIndex=index;
            playContentView.play(playPath);
            playContentView.seekTo((long) (listbean.getPlay_time()*1000));
        String titleStr = "";

        // The loading title shows the current resource's title formatted through
        // R.string.title_number, behind a fixed prefix.
        titleStr = "即将为您播放：" + String.format(getResources().getString(R.string.title_number), currentResource.getTitle());
        tvLoadingTitle.setText(titleStr);
        tvLoadingTitle.setVisibility(VISIBLE);

        // The listener is replaced on every call, so callbacks always use this call's hall, index
        // and resource.
        playContentView.setOnXVideoViewListener(new CVideoView.XVideoViewListener() {


            @Override
            public void onPrepared() {
                Logger.d( "sgw_debug_video", "onVideoPrepared");
            }

            @Override
            public void onPlaying() {
                // On playback start it reports the resource to statistics and notes the start time
                // for onPaused. It hides the overlay and speed monitor, and sets the bar from
                // play_time over viewing_time. Example: 600 of 2400 gives 2500, a quarter. A
                // zero-duration report marks the start.
                StatiticsRelHelper.setServiceData(currentResource.getTv_id(), "3", currentResource.getCategory_id() + "", String.valueOf(currentResource.getTv_id()), currentResource.getTitle(), "1", currentResource.getTv_copyright_id(), currentResource.getViewing_time()+"");
                playStartTime = System.currentTimeMillis();
                Logger.d( "sgw_debug_video", "onVideoPlaying");
                showLoading(false, false);
                if (speedMonitor != null) {
                    speedMonitor.stop();
                    speedMonitor = null;
                }

                tvLoadingTitle.setText("");
                tvLoadingTitle.setVisibility(GONE);
                progressBar.setProgress((int) (listbean.getPlay_time() * 10000.0F / listbean.getViewing_time()));
                progressBar.setVisibility(VISIBLE);
                reportPlayDuration(movieHallDetail, 0);
            }

            @Override
            public void onPaused() {
                Logger.d( "sgw_debug_video", "onVideoPaused");
                // Seconds since the last onPlaying. Example: 125000 ms elapsed reports 125.
                long duration = (System.currentTimeMillis() - playStartTime) / 1000;
                reportPlayDuration(movieHallDetail, duration);
            }

            @Override
            public void onCompleted() {
                    try {
                        Logger.d( "sgw_debug_video", "onVideoCompleted");
                        // 轮播时播放下一个资源，否则切换到下一个频道
                        List<MovieHallDetail.ResourceListBean> resourceListBeans = movieHallDetail.getResource_list();
                        // For a looping hall (is_round 1), the next resource is marked status 1,
                        // the old one status 2, and played under the same index. Past the last
                        // resource, the next channel is chosen with wraparound. Example: index 4
                        // of 5 rows gives (4+1)%5 = 0.
                        if (movieHallDetail.getIs_round() == 1) {
                            if (playingResourceIndex + 1 < resourceListBeans.size()) {
                                currentResource.setPlay_status(2);
                                playingResourceIndex = playingResourceIndex + 1;
                                currentResource = resourceListBeans.get(playingResourceIndex);
                                currentResource.setPlay_status(1);
                                // Same rule as bindMovieHall: the last 720P match is used. With no
                                // match, the loop stops here without playing.
                                String path = null;
                                if (currentResource != null) {
                                    for (int i = 0; i < currentResource.getPlay_url().size(); i++) {
                                        if (currentResource.getPlay_url().get(i).getDpi().contains("720P")) {
                                            path = currentResource.getPlay_url().get(i).getPath();
                                        }
                                    }

                                }
                                if (path != null) {
                                    playResource(index, movieHallDetail, currentResource, path);
                                }

                                return;
                            } else {
                                selectedIndex = (index+1)%recommendChannels.getList().size();
                                RecommendChannelEntity.ListBean listBean = recommendChannels.getList().get(selectedIndex);
                                boolean isVip = listBean.getIs_vip() == 1;
                                if (isVip && !UserHelper.isVip()) {
                                    playContentView.setBackgroundResource(R.drawable.player_bg_small_open);
                                    return;
                                } else {
                                    playContentView.setBackgroundResource(R.drawable.player_bg_small);
                                    // Requesting the channel goes through the host, so the next
                                    // video only starts once bindMovieHall is called again.
                                    if (listener != null) {
                                        if (playingIndex==selectedIndex){
                                            return;
                                        }
                                        listener.onChannelSelected(listBean.getMovie_hall_channel_id(),selectedIndex);
                                    }
                                    progressBar.setVisibility(GONE);
                                }
                            }
                        }else {
                            // Without looping there is no wraparound. After the last row, nothing
                            // is requested and only the progress bar is hidden.
                            selectedIndex = (index+1);
                            if (selectedIndex<recommendChannels.getList().size()){
                                RecommendChannelEntity.ListBean listBean = recommendChannels.getList().get(selectedIndex);
                                boolean isVip = listBean.getIs_vip() == 1;

                                if (isVip && !UserHelper.isVip()) {
                                    playContentView.setBackgroundResource(R.drawable.player_bg_small_open);
                                    return;
                                } else {
                                    playContentView.setBackgroundResource(R.drawable.player_bg_small);
                                    if (listener != null) {
                                        if (playingIndex==selectedIndex){
                                            return;
                                        }
                                        listener.onChannelSelected(listBean.getMovie_hall_channel_id(),selectedIndex);
                                    }
                                }
                            }
                            progressBar.setVisibility(GONE);
                        }
                    }catch (Exception e){
                        Logger.e("TogetherHeaderView",e);
                    }

            }

            @Override
            public void onReady() {
                Logger.d( "sgw_debug_video", "onVideoTouchUp");
            }

            @Override
            public void onSeekStarted() {
                Logger.d( "sgw_debug_video", "onVideoBuffering");
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.d( "sgw_debug_video", "onError" + throwable.toString());
                // An error only hides the overlay and speed text. It does not retry or switch
                // channels.
                showLoading(false, false);
            }

            @Override
            public void onProgress(int percent) {
                // The percent argument is ignored and progress comes from position over duration.
                // Example: 30000 of 120000 ms gives 2500. The long cast keeps position times 10000
                // from overflowing int for long videos.
                progressBar.setProgress((int) (((long) playContentView.getCurrentPosition() * 10000) * 1.0F / playContentView.getDuration()));
            }
        });

    }

    /**
     * Showing the overlay brings it above the player and starts a speed monitor only when isSpeed
     * is true and none is running. It then loops the Lottie animation. Hiding it stops and drops
     * the monitor and clears the speed text.
     */
    public void showLoading(boolean showLoading, boolean isSpeed) {
        if (showLoading) {
            if (loadingRl.getVisibility()!=VISIBLE){
                loadingRl.setVisibility(VISIBLE);
            }
            loadingRl.bringToFront();
            if (speedTextHelper == null) {
                speedTextHelper = new SpeedTextHelper(loadingSpeedTv);
            }
            if (speedMonitor == null && isSpeed) {
                speedMonitor = new NetWorkSpeedUtil(getContext(), speedTextHelper);
                speedMonitor.start();
                loadingSpeedTv.setVisibility(VISIBLE);
            }
            loadingSpeedTv.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
            loadingLottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
            loadingLottieView.setAnimation(LottiePathUtil.getLottieFilePath("light_jison.json"));
            loadingLottieView.setRepeatCount(Integer.MAX_VALUE);
            loadingLottieView.playAnimation();
        } else {
            if (speedMonitor != null) {
                speedMonitor.stop();
                speedMonitor = null;
            }
            playContentView.setForeground(null);
            loadingSpeedTv.setText("");
            loadingSpeedTv.setVisibility(GONE);
            loadingRl.setVisibility(GONE);
        }
    }

    /**
     * All branches run inside try/finally, so the click hook receives the join point even when a
     * branch throws.
     */
    @ Override
    public void onClick(View v) {
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        try {
            TogetherLookFragment.setMainTabFocused(false);
            switch (v.getId()) {
                case R.id.view_together_head_play_root_vrl: {
                    TogetherLookFragment.setMainTabFocused(false);
                    TogetherLookFragment.setMainTabShown(true);
                // Logged-in users send a click statistic with a 1-based position (row 0 reports
                // "1") and open the watch-together screen for the selected channel. Otherwise the
                // login screen opens. recommendChannels must already be set.
                if (UserHelper.isLogin()) {
                        StatiticsRelHelper.sendMainStatiticsSecondDataClick("nav_content","click",StatiticsRelHelper.build(nav,"放映厅","1",selectedIndex+1+"",recommendChannels.getList().get(selectedIndex)));

                        WatchTogetherActivity.start(getContext(), recommendChannels.getList().get(selectedIndex).getMovie_hall_channel_id(),recommendChannels.getList().get(selectedIndex).getTitle());

                    } else {
                        LoginActivity.start(getContext());
                    }
                }
                break;
                case R.id.view_together_head_build_rl:

                    TogetherLookFragment.setMainTabFocused(false);
                    if (UserHelper.isLogin()) {
                        Intent intent = new Intent(getContext(), CreateScreenHallActivity.class);
                        getContext().startActivity(intent);
                    } else {
                        LoginActivity.start(getContext());
                    }
                    break;
                case R.id.view_together_head_my_rl:
                    TogetherLookFragment.setMainTabFocused(false);
                    if (UserHelper.isLogin()) {
                        getContext().startActivity(new Intent(getContext(), MyCinemaActivity.class));
                    } else {
                        LoginActivity.start(getContext());
                    }
                    break;
                case R.id.view_together_head_record_rl:
                    TogetherLookFragment.setMainTabFocused(false);
                    // The history tile skips the login check and leaves the action to the host.
                    listener.onRecordRequested();
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(clickJoinPoint);
        }

    }

    /**
     * Stops the speed monitor, then pauses, resets and releases the player, and marks
     * resumePending. If a pause is already pending, it does nothing.
     */
    public void pausePlayback() {
        if (playContentView != null && !resumePending) {
            if (speedMonitor != null) {
                speedMonitor.stop();
                speedMonitor = null;
            }
            playContentView.pause();
            playContentView.reset();
            playContentView.release();
            resumePending = true;
        }
    }

    /**
     * Unlike the pause variants, this does not set resumePending. A later resumePlayback only
     * reloads if an earlier pause left the flag set.
     */
    public void stopPlayback() {
        if (speedMonitor != null) {
            speedMonitor.stop();
            speedMonitor = null;
        }
        if (playContentView != null) {
            playContentView.pause();
            playContentView.reset();
            playContentView.release();
        }
    }

    /**
     * Same as pausePlayback except the player is not released.
     */
    public void pausePlaybackKeepSurface() {
        if (playContentView != null && !resumePending) {
            if (speedMonitor != null) {
                speedMonitor.stop();
                speedMonitor = null;
            }
            playContentView.pause();
            playContentView.reset();
            resumePending = true;
        }
    }


    /**
     * Reloads the selected channel through the host after a pause, and only if there is a listener
     * and a non-empty list. An out-of-range selectedIndex after a list change is caught and
     * logged.
     */
    public void resumePlayback() {
        try {
            if (listener == null || recommendChannels == null || CollectionUtil.isEmpty(recommendChannels.getList())) {
                return;
            }
            if (resumePending) {
                resumePending = false;
                RecommendChannelEntity.ListBean movieHallChannel = recommendChannels.getList().get(selectedIndex);
                listener.onChannelSelected(movieHallChannel.getMovie_hall_channel_id(), selectedIndex);
            }
        }catch (Exception e){
            Logger.e("TogetherHeadView",e);
        }
    }

    /**
     * Host contract. onChannelSelected gets the channel id and list position on delayed selection,
     * completion advance and resume. onFocusDownRequested is called for downward moves.
     * onRecordRequested is called for the history tile.
     */
    public interface ChannelListener {
        void onChannelSelected(int movieHallChannelId, int itemId);

        void onPlayerReleased();

        void onFocusDownRequested();

        void onRecordRequested();
    }

    /**
     * Sends an analytics event with channel id, user id, VIP level and duration in seconds. The
     * screening-type label depends on whether the hall has user info. Exceptions from any lookup
     * are printed rather than propagated into playback.
     */
    private void reportPlayDuration(MovieHallDetail movieHallDetail, long duration) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("Um_Key_ScreeningName", movieHallDetail.getMovie_hall_channel_id() + "");
            params.put("Um_Key_ScreeningType", movieHallDetail.getUser_info() == null ? "轮播台" : "放映厅");
            params.put("Um_Key_UserID", UserHelper.getUser().getUserId() + "");
            params.put("Um_Key_VipLevel", UserHelper.getUser().getVip_level() + "");
            params.put("Um_Key_Duration", duration + "");
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_ScreeningPlay", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
