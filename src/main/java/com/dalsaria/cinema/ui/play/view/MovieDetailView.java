/*
 * Shows one title's detail panel on the player page and drives its D-pad focus, keys and
 * animations. setMovieDetail fills the background, blurred background, title, tags, info line,
 * people and slogan from a PlayDetailInfoBean, then starts the entry animation. setTicketInfo puts
 * the right-hand button into gift mode or ticket mode, or hides it. A non-empty list passed to
 * setEpisodeList switches the panel to episodes shown in groups of ten; after that the
 * recommendation setters return early and onKey leaves every key to default handling. Otherwise
 * DPAD_DOWN on either button slides the content up and DPAD_UP slides it back, gated by the shared
 * flags canUp, detailShown and recommendAnimFlag, while button focus schedules or cancels autoplay
 * through ControlPanelActions and closeWithAnimation fades the panel out after a delay and sets it
 * GONE.
 */
package com.dalsaria.cinema.ui.play.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.anim.PropertyAnimator;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.mywatchlist.DeleteWatchlistDialog;
import com.dalsaria.cinema.ui.play.constant.MediaType;
import com.dalsaria.cinema.ui.play.dialog.MovieDetailDialog;
import com.dalsaria.cinema.ui.play.recommend.view.MovieDetailRecommendView;
import com.dalsaria.cinema.ui.play.view.adapter.DramaRangeAdapter;
import com.dalsaria.cinema.ui.play.view.adapter.EpisodeListAdapter;
import com.dalsaria.cinema.ui.play.view2.ControlPanelActions;
import com.dalsaria.cinema.ui.play.view2.DramaSelector;
import com.dalsaria.cinema.ui.play.view2.PlayControlListener;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ActiveCodeDialog;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.ResourceUtils;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.wangjie.rapidrouter.core.RapidRouter;

import java.util.ArrayList;
import java.util.List;

/**
 * description：video页面-详情view
 */
public class MovieDetailView extends DBRelativeLayout implements View.OnFocusChangeListener, View.OnKeyListener, PlayControlListener, DramaSelector {
    /**
     * Unscaled vertical offset used by showDramaList; the drama container moves between this
     * scaled distance and 0 when it is shown or hidden.
     */
    private static final int SLIDE_DISTANCE_Y = 90;
    /**
     * Unscaled horizontal offset by which contentLayout slides in from the left on entry and play,
     * and out to the left on close.
     */
    private static final int SLIDE_DISTANCE_X = 100;
    /**
     * Duration in milliseconds of the content slides, the drama list, the recommendation entry and
     * the DPAD up/down background zooms.
     */
    private static final long SHORT_ANIM_DURATION = 700;
    /**
     * Duration in milliseconds of the background entry zoom, the play fade-in and the close fades.
     */
    public static final long LONG_ANIM_DURATION = 1000;
    private DBImageView bgImageView;
    private CTextView titleTextView;
    private DBImageView titleImageView;

    private DBLinearLayout nameContainer;
    private DBTextView tagView;
    private DBTextView scoreView;
    private DBImageView hiMaxView;
    private CTextView typeView;
    private CTextView directorView;
    private CTextView actorView;
    private CTextView sloganView;
    private View textBgView;
    /**
     * Scratch builder shared by setEpisodeInfo, setPeople and setSlogan. Each of them replaces it
     * before use, so no text carries over between sections.
     */
    private StringBuilder infoBuilder;
    private ViewGroup bgContainer;
    private DBLinearLayout contentLayout;
    private DBTextView infoView;
    private DBLinearLayout dramaContainer;
    private DBHorizontalRecyclerView dramaRangeListView;
    private DBHorizontalRecyclerView episodeListView;
    /**
     * Total number of episodes in the last list that was split, not the number of groups;
     * getMaxDramaIndex returns it.
     */
    private int episodeCount = 0;
    DramaRangeAdapter dramaRangeAdapter;
    private EpisodeListAdapter episodeAdapter;
    private Context context;
    /**
     * Also set true when the ticket button gains focus. It is only updated by onFocusChange while
     * overSeaCallback is set, and setPlayHasFocus can overwrite it.
     */
    private boolean playHasFocus = true; // play按钮控制具有焦点
    private MovieDetailRecommendView recommendView;
    /**
     * Holds the region-ban dialog built in showRightToBanDialog, so its cancel listener can
     * dismiss that same instance.
     */
    private DeleteWatchlistDialog ticketDialog;
    private ActiveCodeDialog activeCodeDialog;
    /**
     * Copied from the tv info in setTicketInfo and passed unchanged as the is_viewing_ticket query
     * value in the send and use routes.
     */
    private int isViewingTicket;
    /**
     * Episode id given to setTicketInfo and forwarded as tvEpisodeId in the ticket routes.
     */
    private int tvEpisodeId;
    private CRelativeLayout ticketButton;
    private CRelativeLayout playButton;
    /**
     * 1 in gift mode, 0 when the title's is_vip is 0, and the title's own is_vip in ticket mode;
     * sent as tv_isvip.
     */
    private int isVip;
    /**
     * Title's power value, refreshed on every setTicketInfo call whichever branch runs.
     */
    private int power;
    private CImageView ticketIcon;
    private DBTextView ticketText;
    /**
     * Stays 0 until setTicketInfo picks a mode; with 0, updateTicketFocus only recolours the text
     * and leaves the icon as it is.
     */
    private int ticketType;//1.赠片 2.观影券
    /**
     * canSend and canUse decide what centre or Enter does on the ticket button; canUse is checked
     * first.
     */
    private boolean canSend;
    private boolean canUse;
    /**
     * True from the start of the delayed close animation until the content slide-out ends.
     */
    private boolean closing;
    private static String TAG = MovieDetailDialog.class.getSimpleName();
    /**
     * Starts as an empty list, and setEpisodeList replaces it with whatever it is given. Once it
     * is non-empty, onKey returns false at once and the highlight, recommendation and banner
     * setters return early.
     */
    private List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> episodeList = new ArrayList<>();
    /**
     * Cleared as soon as closeWithAnimation runs and set again only when the play animation ends;
     * DPAD_DOWN slide-up requires it.
     */
    private boolean detailShown;  //详情是否已经展示
    /**
     * True while the content is slid up. It is set when the slide-up animation starts and cleared
     * when hideContent's slide-back starts, and it gates every DPAD_UP restore.
     */
    private boolean canUp;
    /**
     * Receives autoplay scheduling and cancelling, and the exit request from the ban dialog. It is
     * passed to EpisodeListAdapter only when that adapter is first created.
     */
    private ControlPanelActions overSeaCallback;
    /**
     * Blurred background layer. It is faded and zoomed in during the DPAD_DOWN slide and out on
     * DPAD_UP or on close.
     */
    private DBImageView bgGaussianView;
    /**
     * Last non-null detail. setRecList hands it to the recommendation view, and the ticket routes
     * read its id, cover and title.
     */
    private PlayDetailResponse.PlayDetailInfoBean playDetail;
    /**
     * One-shot flag: true until the recommendation entry animation starts. While it is true and
     * there are no episodes, DPAD_DOWN on a button is consumed.
     */
    private boolean recommendAnimFlag;
    /**
     * Index into episodeGroups of the group currently shown in the episode list.
     */
    private int currentRange;
    /**
     * Episodes cut into consecutive groups of at most ten; the range list shows one entry per
     * group.
     */
    private ArrayList<ArrayList<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean>> episodeGroups = new ArrayList<>();
    /**
     * Shows either "播放第N集" from setEpisodeIndex or "全屏播放" from showPlayAnimation.
     */
    private DBTextView playTipView;
    private CImageView playIconView;

    /**
     * All three constructors finish in initView, so child lookup and listener registration happen
     * however the view is created.
     */
    public MovieDetailView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Passes 0 as defStyleAttr, so no default style attribute is applied.
     */
    public MovieDetailView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public MovieDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Read by callers; inside this class the same flag picks the send route when canUse is false.
     */
    public boolean isCanSend() {
        return canSend;
    }

    public void setCanSend(boolean canSend) {
        this.canSend = canSend;
    }

    /**
     * Read by callers; inside this class it takes priority over canSend when centre or Enter is
     * pressed on the ticket button.
     */
    public boolean isCanUse() {
        return canUse;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    /**
     * Inflates the layout straight into this view and caches every child it later touches, so all
     * other methods assume this has run.
     */
    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout's children to this RelativeLayout,
        // which is why textBgView can be found on this directly.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_movie_detail, this);
        bgImageView = findView(view, R.id.view_movie_detail_iv_bg);
        titleTextView = findView(view, R.id.view_movie_detail_tv_name);
        titleImageView = findView(view, R.id.view_movie_detail_iv_name);
        nameContainer = findView(view, R.id.view_movie_detail_ll_name_container);
        tagView = findView(view, R.id.view_movie_detail_tv_tag);
        scoreView = findView(view, R.id.view_movie_detail_tv_score);
        hiMaxView = findView(view, R.id.view_movie_detail_tv_himax);
        typeView = findView(view, R.id.view_movie_detail_tv_type);
        directorView = findView(view, R.id.view_movie_detail_tv_director);
        actorView = findView(view, R.id.view_movie_detail_tv_actor);
        sloganView = findView(view, R.id.view_movie_detail_tv_recommended);
        bgContainer = findView(view, R.id.view_movie_detail_rl_bg);
        contentLayout = findView(view, R.id.view_movie_detail_rl_content);
        playTipView = findView(view, R.id.delay_time_play_tv);//播放提醒 播放第x集


        infoView = findView(view, R.id.view_movie_detail_tv_info);
        textBgView = findViewById(R.id.view_movie_detail_text_bg);
        dramaContainer = findView(view, R.id.view_movie_detail_ll_drama);
        episodeListView = findView(view, R.id.view_movie_detail_rv_item);
        dramaRangeListView = findView(view, R.id.view_movie_detail_rv_range);
        playButton = findView(view, R.id.view_movie_detail_rl_bt);
        ticketButton = findView(view, R.id.view_movie_ticket_rl_bt);
        ticketIcon = findView(view, R.id.film_ticket_iv);
        ticketText = findView(view, R.id.film_ticket_tv);
        playIconView = findView(view, R.id.delay_time_play_iv);
        // The play button starts with focus; showEntryAnimation and showPlayAnimation request it
        // again each time they run.
        playButton.requestFocus();
        // This view is both the focus listener and the key listener for both buttons;
        // onFocusChange and onKey tell them apart by view id.
        playButton.setOnFocusChangeListener(this);
        ticketButton.setOnFocusChangeListener(this);
        playButton.setOnKeyListener(this);
        ticketButton.setOnKeyListener(this);

        recommendView = findView(view, R.id.view_movie_detail_recommend_view);

        bgGaussianView = findView(view, R.id.view_movie_detail_iv_bg_gs);

        // -1 is View.NO_ID, so DPAD_RIGHT from the ticket button uses the platform's default focus
        // search.
        ticketButton.setNextFocusRightId(-1);
        // onKey only acts on the two button ids, so keys from the recommendation view fall through
        // to the final return false.
        recommendView.setOnKeyListener(this);
        // Both flags start true: slide-up is allowed at once, and the recommendation entry
        // animation has not yet run.
        detailShown = true;
        recommendAnimFlag = true;


    }

    /**
     * 右侧按钮 显示/隐藏
     *
     * @param visibility
     */
    private void setRlBtVisibility(int visibility) {
        // In the hotel channel the ticket button is always GONE, whatever is asked. The play
        // button's right neighbour then points at itself, so DPAD_RIGHT cannot move focus off it.
        if (HotelChecker.isHotelChannel()) {
            ticketButton.setVisibility(View.GONE);
            playButton.setNextFocusRightId(playButton.getId());
            return;
        }
        // VISIBLE links the play button's right neighbour to the ticket text; GONE points it back
        // at the play button. INVISIBLE changes visibility but keeps the previous focus link.
        ticketButton.setVisibility(visibility);
        switch (visibility) {
            case View.VISIBLE:
                playButton.setNextFocusRightId(R.id.film_ticket_tv);
                break;
            case View.GONE:
                playButton.setNextFocusRightId(playButton.getId());
                break;
            default:
                break;
        }
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    public int getIs_viewing_ticket() {
        return isViewingTicket;
    }

    public void setIs_viewing_ticket(int is_viewing_ticket) {
        this.isViewingTicket = is_viewing_ticket;
    }

    /**
     * 设置影票信息
     *
     * @param tvInfoBean
     * @param pageSource
     * @param episodeId
     */
    public void setTicketInfo(VideoPositiveResponse.VideoPositiveInfo.TvInfoBean tvInfoBean, MediaType pageSource, int episodeId) {
        // Chooses the ticket button's mode from the login state, the title's is_vip and power, and
        // the page type, then records the values the routes need. Branch order matters: gift mode
        // is tested first, then hiding, then ticket mode.
        setIs_viewing_ticket(tvInfoBean.getIs_viewing_ticket());
        tvEpisodeId = episodeId;
        //赠片权限
        if (UserHelper.isLogin() && UserHelper.isVip() && tvInfoBean.getIs_vip() == 1 && tvInfoBean.getPower() == 1 && pageSource == MediaType.MOVIE) {
            // Gift mode needs a logged-in VIP user, a title with is_vip 1 and power 1, and a MOVIE
            // page. canSend becomes true, canUse false, and the button is widened to a scaled 188.
            setRlBtVisibility(View.VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(context).setPreloadOnly().setResourceId(R.mipmap.icon_ticket_send_foc).setTarget(ticketIcon));
            ticketText.setText("赠片");
            ticketText.setTypeface(FontUtil.getInstance().getTicketTitleTypeface());
            ((LinearLayout.LayoutParams) ticketButton.getLayoutParams()).width = ResourceUtils.scaleWidth(188);
            setCanSend(true);
            isVip = 1;
            ticketType = 1;
            // Runs after ticketType is set, so the unfocused icon matches the mode just chosen.
            updateTicketFocus(false);
            setCanUse(false);
        } else if (tvInfoBean.getIs_vip() == 0) {
            // A title with is_vip 0 clears both flags and hides the button, whatever the page
            // type.
            setCanUse(false);
            setCanSend(false);
            isVip = 0;
            setRlBtVisibility(View.GONE);
        } else if (pageSource == MediaType.MOVIE) {
            // Ticket mode covers a MOVIE page whose title is a VIP title but fails the gift test.
            // canUse becomes true and canSend is not touched, yet Enter still picks use because
            // canUse is checked first.
            setRlBtVisibility(View.VISIBLE);
            ticketType = 2;
            updateTicketFocus(false);
            ticketText.setText("观影券");
            ticketText.setTypeface(FontUtil.getInstance().getTicketTitleTypeface());
            ((LinearLayout.LayoutParams) ticketButton.getLayoutParams()).width = ResourceUtils.scaleWidth(223);
            setCanUse(true);
            isVip = tvInfoBean.getIs_vip();
        }
        // If no branch matched (a non-zero is_vip on a non-MOVIE page), the button keeps its
        // previous mode; only isViewingTicket, tvEpisodeId and power are refreshed.
        power = tvInfoBean.getPower();
    }

    public void setMovieDetail(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        // A null detail hides the whole panel and keeps the old content. Otherwise it loads both
        // backgrounds, fills every text section in order and starts the entry animation.
        if (playDetail == null) {
            this.setVisibility(View.GONE);
            return;
        }
        this.playDetail = playDetail;
        // The sharp background is requested at the view's current size, shrunk to 80% on
        // low-memory devices; for example, a 1920x1080 view becomes 1536x864.
        Monet.getLoader().load(new ImageRequestBuilder(context).setPreloadOnly().setPlaceholderResId(R.mipmap.img_shikan_bg).setErrorResId(R.color.transparent)
                .setListener(new EmptyImageCallback() {
                    @Override
                    public void onLoaded(@NonNull Bitmap bitmap) {
                        super.onLoaded(bitmap);
                        // The stored flag is read only after the background bitmap arrives, so the
                        // ban dialog can use that bitmap as its blurred backdrop.
                        int skip = SpUtil.getInt(SpUtil.SpKey.KEY_CHECK_PLAY_URL, 0);
                        if (skip == -1) {  //禁播地区
                            // The 200 ms delay is posted on bgImageView, so the dialog opens
                            // slightly after the image is shown.
                            bgImageView.postDelayed(() -> showDialogDelayed(bitmap), 200);
                        }
                    }

                    private void showDialogDelayed(Bitmap bitmap) {
                        showRightToBanDialog(bitmap);
                    }
                })
                .setSize((int) ((bgImageView.getWidth()) * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)), (int) (bgImageView.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8f : 1)))
                .setUrl(playDetail.getBg_img()).setTarget(bgImageView));
        // The blurred background uses 50% of its view size on low-memory devices, for example
        // 960x540 from 1920x1080, and shows no placeholder.
        Monet.getLoader().load(new ImageRequestBuilder(context).setUrl(playDetail.getBg_gaussian())
                .setSize((int) ((bgGaussianView.getWidth()) * (DeviceUtil.isLowMemoryDevice() ? 0.5f : 1)), (int) (bgGaussianView.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.5f : 1))).setTarget(bgGaussianView));
        // Each section reads only the detail bean. setSlogan, called last, also makes the play
        // button visible.
        setTitle(playDetail);
        setTagAndScore(playDetail);
        setEpisodeInfo(playDetail);
        setPeople(playDetail);
        setSlogan(playDetail);

        // Runs on every non-null detail, so a new detail replays the zoom and slide from the
        // start.
        showEntryAnimation();
    }

    /**
     * 设置剧集列表
     *
     * @param episodeList
     * @param info
     * @param episode_index
     */

    public void setEpisodeList(List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> episodeList, String info, int episode_index) {
        // Stores the list even when it is null or empty. A non-empty list hides the recommendation
        // view, since episodes and recommendations never share the panel.
        this.episodeList = episodeList;
        if (!CollectionUtil.isEmpty(this.episodeList)) {
            recommendView.setVisibility(View.GONE);
        }
        // With no episodes, nothing below runs, and the groups, adapters and drama container keep
        // their earlier state.
        if (episodeList == null || episodeList.size() == 0) {
            return;
        }
        // splitEpisodeGroups only appends, so old groups must be cleared first, or a second call
        // would double the ranges.
        if (episodeGroups.size() > 0) {
            episodeGroups.clear();
        }
        splitEpisodeGroups(episodeList);
        infoView.setText(info);
        // The episode adapter is created once, with the first group and the current
        // overSeaCallback. Later calls only move the selection and rely on selectDrama below to
        // swap groups.
        if (episodeAdapter == null) {
            episodeAdapter = new EpisodeListAdapter(this, overSeaCallback);
            episodeAdapter.setSelectedIndex(episode_index);
            episodeAdapter.setList(episodeGroups.get(0));
            AdapterWrapper dataAdapter = AdapterWrapper.wrap(episodeAdapter);
            episodeListView.setAdapter(dataAdapter);
        } else {
            episodeAdapter.setSelectedIndex(episode_index);
        }
        setEpisodeIndex(episode_index);
        // One range entry per group, holding its index; for example, 23 episodes give three groups
        // and ranges [0, 1, 2].
        ArrayList<Integer> ranges = new ArrayList<>();
        for (int i = 0; i < episodeGroups.size(); i++) {
            ranges.add(i);
        }
        if (dramaRangeAdapter == null) {
            dramaRangeAdapter = new DramaRangeAdapter(this);
            dramaRangeAdapter.setList(ranges);
            AdapterWrapper dataAdapter = AdapterWrapper.wrap(dramaRangeAdapter);
            dramaRangeListView.setAdapter(dataAdapter);
        } else {
            dramaRangeAdapter.setList(ranges);
            dramaRangeAdapter.notifyDataChanged();
        }
        // episode_index is 1-based. Episode 23 gives (23-1)/10 = 2, the group for episodes 21-30,
        // and episode 10 gives 0. Index 0 also gives 0, because Java integer division truncates
        // -1/10 to 0.
        selectDrama((episode_index - 1) / 10);
        dramaContainer.setVisibility(View.VISIBLE);
        // The container is made visible before the slide-up so the animation is seen.
        showDramaList(true);


    }

    public void setEpisodes(int index) {
        // Only moves the highlighted episode; it does nothing until setEpisodeList has created the
        // adapter.
        if (episodeAdapter != null) {
            episodeAdapter.setSelectedIndex(index);
        }
    }

    private void splitEpisodeGroups(List<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> data) {
        // Cuts the list into chunks of ten, with a shorter last chunk. For example, 23 items give
        // groups of 10, 10 and 3, and episodeCount becomes 23.
        episodeCount = data.size();
        for (int i = 0; i < data.size(); ) {
            ArrayList<VideoPositiveResponse.VideoPositiveInfo.TvEpisodeListBean> temp = new ArrayList<>();
            // When fewer than ten items remain, only the remainder is copied, so get(i + j) never
            // goes past the end.
            if (i + 10 > data.size()) {
                for (int j = 0; j < data.size() - i; j++) {
                    temp.add(data.get(i + j));
                }
            } else {
                for (int j = 0; j < 10; j++) {
                    temp.add(data.get(i + j));
                }
            }
            episodeGroups.add(temp);
            i += 10;
        }
    }

    public void setOverSeaCallback(ControlPanelActions overSeaCallback) {
        // Set this before the first non-empty setEpisodeList, because the episode adapter keeps
        // the callback it was built with. The ban dialog and the focus handling also dereference
        // it.
        this.overSeaCallback = overSeaCallback;
    }

    private void setTitle(PlayDetailResponse.PlayDetailInfoBean card) {
        // A title image, when present, replaces the text title; otherwise the plain title font
        // string is shown and the image view is hidden.
        if (!FormatUtil.isEmpty(card.getTitle_img())) {
            titleTextView.setVisibility(View.GONE);
            titleImageView.setVisibility(View.VISIBLE);
            Monet.getLoader().load(new ImageRequestBuilder(context).setPreloadOnly().setUrl(card.getTitle_img()).setTarget(titleImageView));
        } else {
            titleTextView.setVisibility(View.VISIBLE);
            titleImageView.setVisibility(View.GONE);
            titleTextView.setText(card.getTitle_font());
        }
    }

    private void setTagAndScore(PlayDetailResponse.PlayDetailInfoBean card) {
        if (card.getTv_prize_list() != null && card.getTv_prize_list().size() > 0) {
            // Prize badges replace the container's children only when the new list is non-empty;
            // an empty or null list leaves the earlier badges in place.
            nameContainer.removeAllViews();
            for (PlayDetailResponse.PlayDetailInfoBean.TvPrizeListBean bean : card.getTv_prize_list()) {
                PrizeView prizeView = new PrizeView(context, bean);
                nameContainer.addView(prizeView);
            }
        }

        // The tag text shows only when a name exists. Its shadow is offset by one vertically
        // scaled unit with a translucent black colour.
        if (card.getAttr_tag() != null && !FormatUtil.isEmpty(card.getAttr_tag().getName())) {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(card.getAttr_tag().getName());
            tagView.setShadowLayer(2, 0, AutoLayoutHelper.getInstance().scaleY(1), Color.parseColor("#20000000"));
            // "付费" and "HOT" share the pay background. "独家", "NEW" and "推荐" each have their own,
            // and any other name falls back to the free background.
            if (!card.getAttr_tag().getName().equals("付费") && !card.getAttr_tag().getName().equals("HOT")) {
                if (card.getAttr_tag().getName().equals("独家")) {
                    tagView.setBackgroundResource(R.mipmap.tag_bg_player_exclusive);
                } else if (card.getAttr_tag().getName().equals("NEW")) {
                    tagView.setBackgroundResource(R.mipmap.tag_bg_player_new);
                } else if (card.getAttr_tag().getName().equals("推荐")) {
                    tagView.setBackgroundResource(R.mipmap.tag_bg_player_recommend);
                } else {
                    tagView.setBackgroundResource(R.mipmap.tag_bg_player_free);
                }
            } else {
                tagView.setBackgroundResource(R.mipmap.tag_bg_player_pay);
            }
        } else {
            tagView.setVisibility(View.GONE);

        }

        if (!FormatUtil.isEmpty(card.getScore())) {
            // The score string gets "分" appended, for example "8.5" becomes "8.5分".
            String tvScore = card.getScore() + "分";
            scoreView.setText(tvScore);
            scoreView.setVisibility(View.VISIBLE);
        } else {
            scoreView.setVisibility(View.GONE);

        }

        if (card.getIs_4k() == 1) {
            // The 4K badge needs both is_4k == 1 and a non-empty icon URL saved in preferences;
            // without either it stays GONE.
            String hiMaxIcon = SpUtil.getString(SpUtil.SpKey.KEY_HI_MAX_ICON, "");
            if (!FormatUtil.isEmpty(hiMaxIcon)) {
                hiMaxView.setVisibility(View.VISIBLE);
                Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(hiMaxIcon).setTarget(hiMaxView));
            } else {
                hiMaxView.setVisibility(View.GONE);
            }
        } else {
            hiMaxView.setVisibility(View.GONE);
        }
    }

    private void setEpisodeInfo(PlayDetailResponse.PlayDetailInfoBean card) {
        // Builds the single info line as episodes, region, tags, year and duration, each later
        // part preceded by four spaces.
        infoBuilder = new StringBuilder();
        int[][] position = new int[3][2];
        if (card.getTv_episode_data() != null) {
            // A finished series reads "全N集" using the total; one still airing reads "更新到N集" using
            // the number of completed episodes.
            if (card.getTv_episode_data().getComplete_episode() == card.getTv_episode_data().getTotal_episode()) {
                infoBuilder.append("全");
                position[0][0] = infoBuilder.toString().length();
                infoBuilder.append(card.getTv_episode_data().getTotal_episode());
                position[0][1] = infoBuilder.toString().length();
                infoBuilder.append("集    ");
            } else {
                infoBuilder.append("更新到");
                position[0][0] = infoBuilder.toString().length();
                infoBuilder.append(card.getTv_episode_data().getComplete_episode());
                position[0][1] = infoBuilder.toString().length();
                infoBuilder.append("集    ");
            }
        } else {
            position[0][0] = 0;
            position[0][1] = 0;
        }
        // The region is appended with no separator of its own; it relies on the trailing spaces of
        // the episode part.
        if (card.getRegion_info() != null && !FormatUtil.isEmpty(card.getRegion_info())) {
            infoBuilder.append(card.getRegion_info());
        }
        // Each tag name is followed by " / ", and the final three characters are cut off
        // afterwards; tags A and B give "A / B".
        if (card.getTv_tag_list() != null && card.getTv_tag_list().size() > 0) {
            infoBuilder.append("    ");
            for (PlayDetailResponse.PlayDetailInfoBean.TvTagListBean tag : card.getTv_tag_list()) {
                infoBuilder.append(tag.getName());
                infoBuilder.append(" / ");
            }
            String substring = infoBuilder.substring(0, infoBuilder.length() - 3);
            infoBuilder = new StringBuilder(substring);
        }

        // Example: 12 of 12 episodes, region R, tags A and B, a non-zero release time and 5400 s
        // viewing time give "全12集    R    A / B    <year>    90" followed by the minute string.
        if (card.getRelease_time() != 0) {
            infoBuilder.append("    ");
            position[1][0] = infoBuilder.toString().length();
            infoBuilder.append(TimeUtil.formatYear(card.getRelease_time()));
            position[1][1] = infoBuilder.toString().length();
        }

        if (card.getViewing_time() > 0) {
            infoBuilder.append("    ");
            position[2][0] = infoBuilder.toString().length();
            // viewing_time is divided by 60 with integer division, so 5400 becomes 90 and 119
            // becomes 1.
            infoBuilder.append(card.getViewing_time() / 60);
            position[2][1] = infoBuilder.toString().length();
            infoBuilder.append(getResources().getString(R.string.minute));
        }
        typeView.setText(infoBuilder.toString());
    }

    private void setPeople(PlayDetailResponse.PlayDetailInfoBean card) {
        // Builds the director line from a prefix string and names joined with " / ". Before each
        // name it checks the current text plus that name against 33 characters, and on overflow it
        // appends the "deng" string and stops.
        if (card.getDirector_list() != null && card.getDirector_list().size() > 0) {
            infoBuilder = new StringBuilder(getResources().getString(R.string.director));
            for (PlayDetailResponse.PlayDetailInfoBean.DirectorListBean tag : card.getDirector_list()) {
                // The length test leaves out the separator that will follow the name, so a name
                // that brings the text to exactly 33 characters is still kept.
                if ((infoBuilder + tag.getName()).length() > 33) {
                    infoBuilder.append(getResources().getString(R.string.deng));
                    break;
                } else {
                    infoBuilder.append(tag.getName()).append(" / ");
                }
            }
            // Removes the " / " after the final name when no cut-off happened.
            directorView.setText(infoBuilder.toString().endsWith(" / ") ? infoBuilder.substring(0, infoBuilder.length() - 3) : infoBuilder.toString());
            directorView.setVisibility(View.VISIBLE);
        } else {
            directorView.setVisibility(View.GONE);
        }

        // Same rule as the directors: at most 33 characters before the cut-off suffix, and a
        // trailing " / " is removed when no cut-off happened.
        if (card.getActor_list() != null && card.getActor_list().size() > 0) {
            infoBuilder = null;
            infoBuilder = new StringBuilder(getResources().getString(R.string.actor));
            for (PlayDetailResponse.PlayDetailInfoBean.ActorListBean tag : card.getActor_list()) {
                if ((infoBuilder + tag.getName()).length() > 33) {
                    infoBuilder.append(getResources().getString(R.string.deng));
                    break;
                } else {
                    infoBuilder.append(tag.getName()).append(" / ");
                }
            }
            actorView.setText(infoBuilder.toString().endsWith(" / ") ? infoBuilder.substring(0, infoBuilder.length() - 3) : infoBuilder.toString());
            actorView.setVisibility(View.VISIBLE);
        } else {
            actorView.setVisibility(View.GONE);
        }
    }

    private void setSlogan(PlayDetailResponse.PlayDetailInfoBean card) {
        // A slogan wins over the description. If both are empty, sloganView keeps whatever text it
        // had before.
        infoBuilder = null;
        if (!FormatUtil.isEmpty(card.getSlogan())) {
            sloganView.setText(card.getSlogan());
        } else {
            if (!FormatUtil.isEmpty(card.getDesc())) {
                infoBuilder = new StringBuilder(card.getDesc());
                // Line breaks are removed by splitting and concatenating, so "a\nb" becomes "ab"
                // with no space added.
                if (infoBuilder.toString().contains("\n")) {
                    String[] clearBr = infoBuilder.toString().split("\n");
                    infoBuilder = new StringBuilder();
                    for (String line : clearBr) {
                        infoBuilder.append(line);
                    }
                }
                sloganView.setText(infoBuilder.toString());
            }
        }
        // The play button is first made visible at the end of setMovieDetail's fill chain.
        playButton.setVisibility(VISIBLE);
    }

    private void showRightToBanDialog(Bitmap bitmap) {
        // Builds the region-ban dialog with the loaded background bitmap as its blurred backdrop.
        // Cancel dismisses it and exits the player; confirm does nothing.
        ticketDialog = DeleteWatchlistDialog.showDialog(getContext())
                .setHint(getContext().getResources().getString(R.string.right_to_ban_play))
                .setCancelText(getContext().getResources().getString(R.string.back))
                .onAutoPlayChanged()
                .setBlurBackground(bitmap)
                .setListener(new DeleteWatchlistDialog.OnDeleteActionListener() {
                    @Override
                    public void onCancel() {
                        ticketDialog.dismiss();
                        overSeaCallback.exitPlayer();
                    }

                    @Override
                    public void onConfirm() {

                    }
                });
        // Autoplay is cancelled right after the dialog is built, so playback does not start behind
        // it. overSeaCallback must already be set here.
        overSeaCallback.cancelAutoPlay();
    }

    private <T extends View> T findView(View view, int id) {
        // The return type comes from the assignment target, so a mismatched id and field type
        // fails with ClassCastException at the caller.
        return view.findViewById(id);
    }

    /**
     * 释放图片资源
     */
    @Override
    public void onAutoPlayChanged() {
        // The null guard turns every call after the first into a no-op, because this method nulls
        // titleImageView at its end. All three image views are passed to the loader before
        // bgImageView and titleImageView are dropped.
        if (titleImageView == null) {
            return;
        }
        Monet.getLoader().display(titleImageView.getContext(), titleImageView);
        Monet.getLoader().display(bgImageView.getContext(), bgImageView);
        Monet.getLoader().display(bgGaussianView.getContext(), bgGaussianView);
        bgImageView = null;
        titleImageView = null;
    }

    private void updateTicketFocus(boolean hasFocus) {
        // The text becomes white when focused and alpha_60_white otherwise. The icon pair is
        // chosen by ticketType, 1 for gift and 2 for ticket.
        ticketText.setTextColor(getResources().getColor(hasFocus ? R.color.white
                : R.color.alpha_60_white));
        if (ticketType == 1) {
            if (hasFocus) {
                ticketIcon.setImageResource(R.mipmap.icon_ticket_send_foc2);
            } else {
                ticketIcon.setImageResource(R.mipmap.icon_ticket_send_foc);
            }
        } else if (ticketType == 2) {
            if (hasFocus) {
                ticketIcon.setImageResource(R.mipmap.icon_ticket_foc2);
            } else {
                ticketIcon.setImageResource(R.mipmap.icon_ticket_foc);
            }

        }
    }

    /**
     * 缩放动画
     *
     * @param view
     * @param from
     * @param to
     */
    public static void scaleView(View view, float from, float to) {
        // Runs a 200 ms scale from from to to on both axes together; it is static and uses no
        // state of this view.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", from, to);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", from, to);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(200);
        animatorSet.playTogether(scaleX, scaleY);
        animatorSet.start();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Either button gaining focus schedules autoplay and sets playHasFocus, and losing it
        // cancels and clears it. The flag therefore tracks focus on the pair of buttons, and it is
        // only updated while the callback is set.
        switch (v.getId()) {
            case R.id.view_movie_detail_rl_bt:
                Logger.debug(TAG, "onFocusChange: " + hasFocus);
                if (overSeaCallback != null) {
                    if (!hasFocus) {
                        overSeaCallback.cancelAutoPlay();
                        playHasFocus = false;
                    } else {
                        overSeaCallback.scheduleAutoPlay();
                        playHasFocus = true;
                    }
                }
                // The play tip text, typeface and icon follow focus even when no callback is set.
                playTipView.setTextColor(getResources().getColor(hasFocus ? R.color.white
                        : R.color.alpha_60_white));
                playTipView.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                playIconView.setImageResource(hasFocus ? R.drawable.icon_btn_player : R.drawable.icon_btn_player_nor);

                break;
            // The ticket button runs the same autoplay logic and then swaps its own text colour
            // and icon.
            case R.id.view_movie_ticket_rl_bt:
                Logger.debug(TAG, "view_movie_ticket_rl_bt onFocusChange: " + hasFocus);
                if (overSeaCallback != null) {
                    if (!hasFocus) {
                        playHasFocus = false;
                        overSeaCallback.cancelAutoPlay();
                    } else {
                        overSeaCallback.scheduleAutoPlay();
                        playHasFocus = true;
                    }
                }
                updateTicketFocus(hasFocus);
                break;
        }
    }

    public void setEpisodeIndex(int index) {
        // Writes a 1-based episode number, for example "播放第3集"; showPlayAnimation may later
        // replace it with "全屏播放".
        if (playTipView != null) {
            playTipView.setText("播放第" + index + "集");
        }
    }

    /**
     * No-op here: the drama container is shown by setEpisodeList and animated away by
     * closeWithAnimation.
     */
    @Override
    public void showDramaPanel() {

    }

    @Override
    public void selectDrama(int range) {
        // The range is stored before the lookup, so getCurrentDramaRange reports it even if the
        // lookup fails. An out-of-range index throws inside the try, is logged, and the list keeps
        // its old group.
        this.currentRange = range;
        try {
            if (!CollectionUtil.isEmpty(episodeGroups)) {
                episodeAdapter.setList(episodeGroups.get(range));
                episodeAdapter.notifyDataChanged();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public void scrollToDrama(int dir) {
        // dir 1 moves to the previous group and dir 2 to the next, with no move at either end; any
        // other value is ignored. With three groups and currentRange 2, dir 2 fails the 2 < 2 test
        // and nothing changes.
        if (dir == 1 && currentRange > 0) {
            episodeAdapter.setList(episodeGroups.get(--currentRange));
            episodeAdapter.notifyDataChanged();
            dramaRangeListView.scrollToPosition(currentRange);
            // Moving back always lands on a group before the last one, and those groups always
            // hold ten items, so position 9 exists and the list shows its right end.
            episodeListView.scrollToPosition(9);
        } else if (dir == 2 && currentRange < episodeGroups.size() - 1) {
            episodeAdapter.setList(episodeGroups.get(++currentRange));
            episodeAdapter.notifyDataChanged();
            dramaRangeListView.scrollToPosition(currentRange);
            episodeListView.scrollToPosition(0);
        }
    }

    @Override
    public int getCurrentDramaRange() {
        return currentRange;
    }

    @Override
    public void hideDramaPanel() {
        // Hands focus to the episode list; nothing is hidden here.
        episodeListView.requestFocus();
    }

    @Override
    public int getMaxDramaIndex() {
        // Returns the episode total, for example 23, not the number of groups (3).
        return episodeCount;
    }

    /**
     * 展示入场动画
     */
    public void showEntryAnimation() {
        try {
            // Focus goes to the play button first. The background then zooms from 1.2 to 1.0 while
            // fading in from 0.2 over 1000 ms, and the content slides in from the left over 700
            // ms. Errors are logged, not thrown.
            playButton.requestFocus();
            bgContainer.setVisibility(VISIBLE);
            new PropertyAnimator.Builder().setTarget(bgContainer).setPropertyValues(
                    new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                    new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                    new PropertyAnimator.PropertyValue(View.ALPHA, 0.2F, 1.0F)).setDuration(LONG_ANIM_DURATION).setInterpolator(new DecelerateInterpolator(2.0F)).build().createAnimator().start();
            new PropertyAnimator.Builder().setTarget(contentLayout).setPropertyValues(
                    new PropertyAnimator.PropertyValue(View.TRANSLATION_X, -AutoLayoutHelper.getInstance().scaleX(SLIDE_DISTANCE_X), 0.0F),
                    new PropertyAnimator.PropertyValue(View.ALPHA, 0.2F, 1.0F))
                    .setDuration(SHORT_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();

        } catch (Exception e) {
            Logger.error(TAG, e);
        }

    }

    /**
     * 展示播放动画
     *
     * @param needShowBg
     */
    public void showPlayAnimation(boolean needShowBg, boolean isPreviewTrial) {

        try {
            // Unlike the entry animation, the background is shown only when asked; needShowBg
            // false keeps its current visibility.
            if (needShowBg) {
                bgContainer.setVisibility(VISIBLE);
            }
            playButton.requestFocus();
            // A preview trial keeps the "播放第N集" text; otherwise the tip switches to "全屏播放".
            if (playTipView != null && !isPreviewTrial) {
                playTipView.setText("全屏播放");
            }

            new PropertyAnimator.Builder().setTarget(textBgView).setPropertyValues(
                    new PropertyAnimator.PropertyValue(View.ALPHA, 0.2F, 1.0F))
                    .setDuration(LONG_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();

            // The content starts fully transparent here, not at 0.2, and takes the long 1000 ms
            // duration.
            new PropertyAnimator.Builder().setTarget(contentLayout).setPropertyValues(
                    new PropertyAnimator.PropertyValue(View.TRANSLATION_X, -AutoLayoutHelper.getInstance().scaleX(SLIDE_DISTANCE_X), 0.0F),
                    new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                    .setDuration(LONG_ANIM_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // detailShown returns to true only when this slide ends, so DPAD_DOWN
                            // slide-up stays disabled during the animation.
                            detailShown = true;
                        }
                    })
                    .build()
                    .createAnimator()
                    .start();

            // The drama container is animated in whether or not setEpisodeList ever made it
            // visible.
            showDramaList(true);
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public void showDramaList(boolean show) {
        try {
            // show moves the container from the scaled SLIDE_DISTANCE_Y to 0 and fades it from 0.2
            // to 1; hide moves it back down and fades it from 1 to 0. Its visibility flag is not
            // changed.
            if (dramaContainer != null) {
                new PropertyAnimator.Builder().setTarget(dramaContainer)
                        .setPropertyValues(
                                new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, show ? AutoLayoutHelper.getInstance().scaleX(SLIDE_DISTANCE_Y) : 0.0F, show ? 0.0F : AutoLayoutHelper.getInstance().scaleX(SLIDE_DISTANCE_Y)),
                                new PropertyAnimator.PropertyValue(View.ALPHA, show ? 0.2F : 1.0f, !show ? 0.0f : 1.0f))
                        .setDuration(SHORT_ANIM_DURATION)
                        .setInterpolator(new DecelerateInterpolator())
                        .build()
                        .createAnimator()
                        .start();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    public boolean isClosing() {
        // Callers can read this to avoid acting on a panel that is mid-close.
        return closing;
    }

    public void closeWithAnimation(boolean isPreviewTrial) {
        // detailShown is cleared and the sharp background hidden at once, while the fades start
        // only after the delay. Slide-up is therefore already blocked while the panel still looks
        // open.
        Logger.debug(TAG, "doCloseAnimator");
        try {
            detailShown = false;
            hideBackground();
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The flag is raised inside the delayed runnable, so isClosing stays false
                    // during the 100 or 1500 ms wait.
                    closing = true;
                    PropertyAnimator textBgAnimator = new PropertyAnimator.Builder().setTarget(textBgView).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                            .setDuration(LONG_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build();
                    textBgAnimator.createAnimator().start();


                    PropertyAnimator bitmapAnimator = new PropertyAnimator.Builder().setTarget(contentLayout).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.TRANSLATION_X, 0.0F, -AutoLayoutHelper.getInstance().scaleX(SLIDE_DISTANCE_X)),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                            .setDuration(LONG_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    closing = false;
                                    // If focus is no longer on the play button, the content is
                                    // slid back down before the view goes GONE, so it reopens in
                                    // its resting place.
                                    if (!playButton.hasFocus()) {
                                        hideContent();
                                    }
                                    // The panel ends GONE, so isShowing reports false afterwards.
                                    setVisibility(GONE);
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).build();
                    bitmapAnimator.createAnimator().start();

                    // The drama list is animated out only when its container is VISIBLE.
                    if (dramaContainer.getVisibility() == View.VISIBLE) {
                        showDramaList(false);
                    }

                }
            }, isPreviewTrial ? 100 : 1500);

        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    /**
     * 收起面板
     *
     * @param isPreviewTrial true 时 100ms 后开始关闭动画，否则 1500ms 后
     */
    public void close(boolean isPreviewTrial) {
        // Same as closeWithAnimation; the flag only selects the delay.
        closeWithAnimation(isPreviewTrial);
    }

    public void hideBackground() {
        // The null check matters because onAutoPlayChanged sets bgImageView to null.
        if (bgImageView != null && bgImageView.getVisibility() == VISIBLE) {
            bgImageView.setVisibility(GONE);
        }
        // The blurred layer, which the DPAD_DOWN slide fades in, is faded out only when the play
        // button does not hold focus.
        if (!playButton.hasFocus()) {
            new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                    new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                    .setDuration(LONG_ANIM_DURATION).setInterpolator(new DecelerateInterpolator())
                    .build().createAnimator().start();
        }
    }

    /**
     * 高光数据
     *
     * @param crossList
     */
    public void setHighList(List<VideoPositiveResponse.VideoPositiveInfo.HighlightListBean> crossList) {
        // Ignored in series mode and for an empty list; otherwise the data goes to the
        // recommendation view and the one-shot entry animation is tried.
        if (!CollectionUtil.isEmpty(episodeList)) {
            return;
        }
        if (CollectionUtil.isEmpty(crossList)) {
            return;
        }
        recommendView.setHighData(crossList);
        showRecommendAnimation();
    }

    /**
     * 相关推荐数据
     *
     * @param recList
     */
    public void setRecList(List<RecommendNextResponse.RecommendNexMovie> recList) {
        // setMovieDetail should run first, because the current playDetail is handed to the
        // recommendation view with the list.
        if (!CollectionUtil.isEmpty(episodeList)) {
            return;
        }
        if (CollectionUtil.isEmpty(recList)) {
            return;
        }
        recommendView.setRecData(recList);
        recommendView.setData(playDetail);
        showRecommendAnimation();
    }

    /**
     * 设置轮播图数据
     *
     * @param bannerList
     */
    public void setBannerList(List<RecommendBannerResponse.RecBannerBean> bannerList) {
        if (!CollectionUtil.isEmpty(episodeList)) {
            return;
        }
        if (CollectionUtil.isEmpty(bannerList)) {
            // An empty banner list only moves the recommendation view to a top margin of 130 and
            // plays no animation.
            recommendView.setGonMarginTop(130);
            return;
        }

        recommendView.setBannerData(bannerList);
        showRecommendAnimation();
    }

    /**
     * 展示推荐动画
     */
    private void showRecommendAnimation() {
        try {
            // Runs at most once per view, since the flag is cleared when the animation starts. If
            // the recommendation view is not VISIBLE, nothing runs and the flag stays true, so
            // DPAD_DOWN keeps being consumed.
            if (!recommendAnimFlag) {
                return;
            }
            if (recommendView.getVisibility() == VISIBLE) {
                // Slides the recommendation view up from a scaled 120 to 0 while fading it in,
                // over 700 ms.
                new PropertyAnimator.Builder().setTarget(recommendView)
                        .setPropertyValues(
                                new PropertyAnimator.PropertyValue(View.TRANSLATION_Y, AutoLayoutHelper.getInstance().scaleX(120), 0.0F),
                                new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0f))
                        .setDuration(SHORT_ANIM_DURATION)
                        .setInterpolator(new DecelerateInterpolator())
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                recommendAnimFlag = false;
                            }
                        })
                        .build().createAnimator().start();
            }
        } catch (Exception e) {
            Logger.error(TAG, e);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // In series mode every key goes to default handling, so the episode and range lists
        // navigate on their own.
        if (!CollectionUtil.isEmpty(episodeList)) {
            return false;
        }
        if (v.getId() == R.id.view_movie_detail_rl_bt) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                // Slide-up needs detailShown, so it is ignored during a close and until a play
                // animation has ended.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && detailShown) {
                    if (!CollectionUtil.isEmpty(episodeList) && dramaContainer.getVisibility() != VISIBLE) {
                        return true;
                    }
                    // While the recommendation entry animation has not started, the key is
                    // consumed, so focus stays on the button and nothing slides.
                    if (CollectionUtil.isEmpty(episodeList) && recommendAnimFlag) {
                        return true;
                    }
                    // The shared static mode in MovieDetailRecommendView is reset to -1 before
                    // each slide, in both directions.
                    MovieDetailRecommendView.currentMode = -1;
                    // The blurred background zooms from 1.0 to 1.2 and fades in. From that
                    // animation's start, the sharp background, if still VISIBLE, zooms the same
                    // way and fades out, so the two swap.
                    new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.0F, 1.2F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.0F, 1.2F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (bgImageView.getVisibility() == VISIBLE) {
                                        new PropertyAnimator.Builder().setTarget(bgImageView).setPropertyValues(
                                                new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.0F, 1.2F),
                                                new PropertyAnimator.PropertyValue(View.SCALE_X, 1.0F, 1.2F),
                                                new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F)).setDuration(SHORT_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();
                                    }
                                }
                            }).build().createAnimator().start();

                    // Moves contentLayout up by 838 vertically scaled units over 700 ms. canUp
                    // turns true as soon as the slide starts, which enables the DPAD_UP restore.
                    new PropertyAnimator.Builder().setTarget(contentLayout).setSecondProperty(View.TRANSLATION_Y)
                            .setSecondStartValue(0.0F).setSecondEndValue(-AutoLayoutHelper.getInstance().scaleY(838))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator(2.0f))
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    canUp = true;
                                }
                            })
                            .build().createAnimator().start();
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    MovieDetailView finalV = this;
                    // Posted so it runs after this key event finishes; while the ticket button is
                    // GONE the focus request has no effect.
                    ticketButton.post(() -> finalV.focusTicketFromLeft());
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Restoring happens on the key-up of DPAD_UP and only while canUp is set. It
                // reverses both background animations and then slides the content back through
                // hideContent.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && canUp) {
                    MovieDetailRecommendView.currentMode = -1;
                    new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (bgImageView.getVisibility() == VISIBLE) {
                                        new PropertyAnimator.Builder().setTarget(bgImageView).setPropertyValues(
                                                new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                                                new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                                                new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F)).setDuration(SHORT_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();
                                    }
                                }
                            }).build().createAnimator().start();
                    hideContent();
                }
            }
        } else if (v.getId() == R.id.view_movie_ticket_rl_bt) {
            // The ticket button repeats the play button's DPAD_DOWN slide, and also handles
            // DPAD_UP on key-down and centre or Enter.
            Logger.debug(TAG, "view_movie_ticket_rl_b---观影券---" + event.getAction() + ":" + keyCode);
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && detailShown) {
                    if (!CollectionUtil.isEmpty(episodeList) && dramaContainer.getVisibility() != VISIBLE) {
                        return true;
                    }
                    if (CollectionUtil.isEmpty(episodeList) && recommendAnimFlag) {
                        return true;
                    }
                    MovieDetailRecommendView.currentMode = -1;
                    new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.0F, 1.2F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.0F, 1.2F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (bgImageView.getVisibility() == VISIBLE) {
                                        new PropertyAnimator.Builder().setTarget(bgImageView).setPropertyValues(
                                                new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.0F, 1.2F),
                                                new PropertyAnimator.PropertyValue(View.SCALE_X, 1.0F, 1.2F),
                                                new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F)).setDuration(SHORT_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();
                                    }
                                }
                            }).build().createAnimator().start();

                    new PropertyAnimator.Builder().setTarget(contentLayout).setSecondProperty(View.TRANSLATION_Y)
                            .setSecondStartValue(0.0F).setSecondEndValue(-AutoLayoutHelper.getInstance().scaleY(838))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator(2.0f))
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    canUp = true;
                                }
                            })
                            .build().createAnimator().start();
                }
                else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    MovieDetailView finalV = this;
                    // If default navigation has moved focus away by the time the posted call runs,
                    // it is pulled back to the ticket button; if the button still holds focus, the
                    // call does nothing.
                    ticketButton.post(() -> finalV.focusTicketFromRight());
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP && ticketButton.hasFocus() && canUp) {
                    // Unlike the play button, the ticket button also restores on the key-down of
                    // DPAD_UP, but only while it holds focus and the content is slid up.
                    MovieDetailRecommendView.currentMode = -1;
                    new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (bgImageView.getVisibility() == VISIBLE) {
                                        new PropertyAnimator.Builder().setTarget(bgImageView).setPropertyValues(
                                                new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                                                new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                                                new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F)).setDuration(SHORT_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();
                                    }
                                }
                            }).build().createAnimator().start();
                    hideContent();
                } else {
                    // Centre and Enter are always consumed. canUse wins over canSend, and with
                    // neither flag the key is swallowed with no action.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (canUse) {
                            useTicket();
                        } else if (canSend) {
                            sendTicket();
                        }
                        return true;
                    }
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && ticketButton.hasFocus() && canUp) {
                        MovieDetailRecommendView.currentMode = -1;
                        new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                                new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                                new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                                new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                                .setDuration(SHORT_ANIM_DURATION)
                                .setInterpolator(new DecelerateInterpolator())
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationStart(Animator animation) {
                                        super.onAnimationStart(animation);
                                        if (bgImageView.getVisibility() == VISIBLE) {
                                            new PropertyAnimator.Builder().setTarget(bgImageView).setPropertyValues(
                                                    new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                                                    new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                                                    new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F)).setDuration(SHORT_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();
                                        }
                                    }
                                }).build().createAnimator().start();
                        hideContent();
                    }
                }
            }
            else if (event.getAction() == KeyEvent.ACTION_UP) {
                // Key-up DPAD_UP restores again while canUp is still true; hideContent clears
                // canUp only once its slide starts.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && canUp) {
                    MovieDetailRecommendView.currentMode = -1;
                    new PropertyAnimator.Builder().setTarget(bgGaussianView).setPropertyValues(
                            new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                            new PropertyAnimator.PropertyValue(View.ALPHA, 1.0F, 0.0F))
                            .setDuration(SHORT_ANIM_DURATION)
                            .setInterpolator(new DecelerateInterpolator())
                            .setListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                    super.onAnimationStart(animation);
                                    if (bgImageView.getVisibility() == VISIBLE) {
                                        new PropertyAnimator.Builder().setTarget(bgImageView).setPropertyValues(
                                                new PropertyAnimator.PropertyValue(View.SCALE_Y, 1.2F, 1.0F),
                                                new PropertyAnimator.PropertyValue(View.SCALE_X, 1.2F, 1.0F),
                                                new PropertyAnimator.PropertyValue(View.ALPHA, 0.0F, 1.0F)).setDuration(SHORT_ANIM_DURATION).setInterpolator(new DecelerateInterpolator()).build().createAnimator().start();
                                    }
                                }
                            }).build().createAnimator().start();
                    hideContent();
                }
            }
        }
        // Every path that does not return earlier reports the key as unhandled, so default focus
        // navigation still runs alongside the slide animations.
        return false;
    }

    private void focusTicketFromLeft() {
        // Makes the ticket button focusable before asking for focus, and does nothing if it
        // already has focus.
        if (!ticketButton.hasFocus()) {
            ticketButton.setFocusable(true);
            ticketButton.requestFocus();
        }
    }

    private void focusTicketFromRight() {
        // Same steps as focusTicketFromLeft; it is used when DPAD_RIGHT is pressed on the ticket
        // button itself.
        if (!ticketButton.hasFocus()) {
            ticketButton.setFocusable(true);
            ticketButton.requestFocus();
        }
    }

    private void sendTicket() {
        // The click statistic is sent only with a detail, but the route below reads playDetail
        // directly, so setMovieDetail must have run with non-null data.
        if (playDetail != null) {
            StatiticsRelHelper.sendMainStatiticsDetailRecommendClick("moive_present", playDetail);
        }
        // Numbers go into the query as they are, while the cover URL and title pass through
        // Uri.encode, so characters such as & or spaces cannot split the query. For example, a
        // title "A&B" is sent as "A%26B".
        RapidRouter
                .with(getContext())
                .uri("container://divide?type=5&action=send&is_viewing_ticket=" + isViewingTicket + "&tvid=" + playDetail.getTv_id() + "&tvEpisodeId=" + tvEpisodeId + "&tv_isvip=" + isVip + "&img=" + Uri.encode(playDetail.getCover_y_img()) + "&title=" + Uri.encode(playDetail.getTitle_font()) + "&power=" + power)
                .go();
    }

    private void useTicket() {
        // Same route as sendTicket except action=use, with a different statistic key.
        if (playDetail != null) {
            StatiticsRelHelper.sendMainStatiticsDetailRecommendClick("moive_ticket", playDetail);
        }
        RapidRouter
                .with(getContext())
                .uri("container://divide?type=5&action=use&is_viewing_ticket=" + isViewingTicket + "&tvid=" + playDetail.getTv_id() + "&tvEpisodeId=" + tvEpisodeId + "&tv_isvip=" + isVip + "&img=" + Uri.encode(playDetail.getCover_y_img()) + "&title=" + Uri.encode(playDetail.getTitle_font()) + "&power=" + power)
                .go();
    }

    public boolean isDetailShown() {
        // False from the start of a close until a play animation ends; true after initView.
        return detailShown;
    }

    public boolean isPlayHasFocus() {
        // Reflects focus on either button, as recorded by onFocusChange.
        return playHasFocus;
    }

    public void setPlayHasFocus(boolean hasFocus) {
        this.playHasFocus = hasFocus;
    }

    public boolean isCanUp() {
        // True while the content is slid up by a DPAD_DOWN slide.
        return canUp;
    }

    public void setCanUp(boolean canUp) {
        // Lets callers reset the slid-up flag without running hideContent's animation.
        this.canUp = canUp;
    }

    private void hideContent() {
        // Slides contentLayout back from the scaled -838 to 0 over 700 ms. Both the DPAD_UP paths
        // and the close path use it.
        new PropertyAnimator.Builder().setTarget(contentLayout).setSecondProperty(View.TRANSLATION_Y)
                .setSecondStartValue(-AutoLayoutHelper.getInstance().scaleY(838)).setSecondEndValue(0.0F)
                .setDuration(SHORT_ANIM_DURATION)
                .setInterpolator(new DecelerateInterpolator(2.0f))
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        // canUp is cleared when the slide starts, not when it ends, so an UP key
                        // arriving mid-slide does not start a second restore.
                        canUp = false;
                    }
                })
                .build().createAnimator().start();
    }
}
