/*
 * Shows one entry of a player menu's second level and turns its clicks and remote keys into bus
 * events. bind stores the callbacks, player state and label, and refreshLabel derives icons, a
 * lock badge and highlight color from the menu type and that state. onFocusChange swaps those
 * styles between focused and unfocused forms, and onKey shrinks the item on Enter or center press
 * and calls onClick once the release animation ends. onClick compares the shown text with the
 * bound state, posts MenuDialogCommendEvent and PlayDetailMenuEvent objects on RxBus, logs
 * analytics and notifies the callback. bind must run before any click or key.
 */
package com.dalsaria.cinema.ui.play.view.common;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.MenuDialogCommendEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PlayDetailMenuEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.play.view.callback.PlayInfoProvider;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 功能描述：通用播放菜单二级级别样式
 *
 */
public class PlayMenuCommonSubView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Set by bind; used only on the one-tap recommend path in onClick.
     */
    private PlayMenuListener listener;
    /**
     * Source of play mode, language mode and the trial, pay and source flags; it must be non-null
     * when a menuType 2 row with the 4K or 1080p label is rendered.
     */
    private PlayInfoProvider playInfo;
    /**
     * Receives the focus moves from onKey and onSelectionChanged after handled clicks; bind must
     * set it before keys or clicks arrive.
     */
    private PlayMenuCallback callback;
    /**
     * True between an Enter or center key-down and its key-up, so key repeats while the button is
     * held do not restart the press animation.
     */
    private volatile boolean keyPressed;

    public PlayMenuCommonSubView(Context context) {
        this(context, null);
    }

    public PlayMenuCommonSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayMenuCommonSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The children must exist before bindListeners and any later bind call touch them.
        initViews();
        bindListeners();
    }

    private DBImageView frontImage;
    private DBImageView behindImage;
    private DBTextView titleView;
    private DBView backgroundView;

    private void initViews() {
        // Inflates into this view itself, so the findViewById lookups below search the inflated
        // layout.
        inflate(getContext(), R.layout.view_play_menu_common_sub, this);

        frontImage = findViewById(R.id.view_play_menu_common_sub_iv_front);
        behindImage = findViewById(R.id.view_play_menu_common_sub_iv_behind);
        titleView = findViewById(R.id.view_play_menu_common_sub_tv);
        backgroundView = findViewById(R.id.view_play_menu_common_sub_view_bg);
        // onFocusChange later replaces this typeface with a default bold or normal one, unless the
        // text equals the limit_clear string.
        titleView.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
    }

    private void bindListeners() {
        // Only the background child takes clicks, focus and keys; refocus also styles through this
        // same child.
        backgroundView.setOnClickListener(this);
        backgroundView.setOnFocusChangeListener(this);
        backgroundView.setOnKeyListener(this);
    }

    /**
     * Row index in the second-level menu; it is passed back in focus callbacks, and row 1 with a
     * definition label takes the recommend path in onClick.
     */
    private int position;
    /**
     * Selects the branch in refreshLabel and onClick; values outside 1 to 5 only set the text, and
     * every type except 3 and 5 reaches the label switch in onClick.
     */
    private int menuType;
    /**
     * Current definition index: 0 for the 4K label, 1 for 1080p, 2 for 720p, 3 for 480p; it marks
     * the current row and makes clicks on it do nothing.
     */
    private int definition;
    /**
     * Index of the current track in languages; it must be in range whenever languages is non-null
     * and menuType is 3.
     */
    private int languageIndex;
    private boolean skipEnabled;
    private boolean favorite;

    /**
     * Language list matched by name against the label; refreshLabel skips the check when it is
     * null, while onClick for menuType 3 expects it non-null.
     */
    List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languages;

    /**
     * @param playInfo 业务逻辑  视频 播放模式   会员  试看 付费
     * @param index    二级菜单中的位置索引
     * @param title    二级菜单标题
     * @param type     菜单类型
     */
    public void bind(PlayMenuCallback callback, PlayMenuListener listener, int index, String title, int type, int definition, int languageIndex,
                     boolean skipEnabled, boolean favorite, PlayInfoProvider playInfo, List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languages, int screenSize) {
        // Overwrites every bound field and then re-renders; this overload also sets screenSize,
        // which menuType 5 rows need to mark the current size.
        this.callback = callback;
        this.listener = listener;
        this.position = index;
        this.menuType = type;
        this.definition = definition;
        this.languageIndex = languageIndex;
        this.skipEnabled = skipEnabled;
        this.favorite = favorite;
        this.playInfo = playInfo;
        this.languages = languages;
        this.screenSize = screenSize;
        // Rendering reads the fields just assigned, so it has to come after them.
        refreshLabel(title);
    }

    /**
     * Same as the overload above but leaves screenSize as it was, 0 on a fresh view, so a menuType
     * 5 row bound here treats original size as current.
     */
    public void bind(PlayMenuCallback callback, PlayMenuListener listener, int index, String title, int type, int definition, int languageIndex,
                     boolean skipEnabled, boolean favorite, PlayInfoProvider playInfo, List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languages) {
        this.callback = callback;
        this.listener = listener;
        this.position = index;
        this.menuType = type;
        this.definition = definition;
        this.languageIndex = languageIndex;
        this.skipEnabled = skipEnabled;
        this.favorite = favorite;
        this.playInfo = playInfo;
        this.languages = languages;
        refreshLabel(title);
    }

    /**
     * Derives icon, badge and text color from menuType and the bound state, then sets the possibly
     * rewritten label; icons and colors are only switched on here, and onClick and onFocusChange
     * later match against the text this leaves.
     */
    private void refreshLabel(String label) {
        if (menuType == 1) {//收藏与跳过片头片尾的状态
            // Any label containing the favorite substring is replaced by the add_to_favorite or
            // already_favorite string, only the latter highlighted, so the shown text follows the
            // favorite flag rather than the caller's title.
            if (label.contains("收藏") && !favorite) {
                label = getContext().getResources().getString(R.string.add_to_favorite);
            } else if (label.contains("收藏") && favorite) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                label = getContext().getResources().getString(R.string.already_favorite);
            }
            // The skip row is highlighted only when skipping is enabled and the label equals the
            // activity_setting_skip string exactly.
            if (skipEnabled && label.equals(getContext().getResources().getString(R.string.activity_setting_skip))) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
        } else {//部分选中状态，部分类型无选中状态

            if (menuType == 2) {//清晰度
                // The row whose index equals definition gets the check icon and highlight; for
                // example definition 1 marks only the 1080p label.
                switch (label) {
                    case "4K 超高清":
                        if (definition == 0) {
                            frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                            frontImage.setVisibility(View.VISIBLE);
                            titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                        }
                        // The 4K lock badge follows isLocked in play mode 0; in play mode 1 anyone
                        // who is not a logged-in VIP sees it; other play modes show no badge.
                        if (playInfo.getPlayMode() == 0 && isLocked()) {
                            behindImage.setVisibility(View.VISIBLE);
                        } else if (playInfo.getPlayMode() == 1 && isVipRestricted()) {
                            behindImage.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "1080p 超清":
                        if (definition == 1) {
                            frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                            frontImage.setVisibility(View.VISIBLE);
                            titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                        }
                        if (playInfo.getPlayMode() == 0 && isLocked()) {
                            behindImage.setVisibility(View.VISIBLE);
                        } else if (playInfo.getPlayMode() == 1 && playInfo.getLanguageMode() == 1 && isVipRestricted()) {
                            behindImage.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "720p 准高清":
                        if (definition == 2) {
                            frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                            frontImage.setVisibility(View.VISIBLE);
                            titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                        }
                        break;

                    case "480p 标清":
                        if (definition == 3) {
                            frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                            frontImage.setVisibility(View.VISIBLE);
                            titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                        }
                        break;
                }
            } else if (menuType == 3) {//语言:原声和字幕
                // Compares the current language's name with the label; languageIndex must index
                // into languages here.
                if (languages != null && languages.get(languageIndex).getName().equals(label)) {
                    frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                    frontImage.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                }
            } else if (menuType == 4) {//更多
                switch (label) {
                    case "回到首页":
                        frontImage.setImageResource(R.mipmap.icon_player_back);
                        frontImage.setVisibility(View.VISIBLE);
                        break;
                    case "观看记录":
                        frontImage.setImageResource(R.mipmap.icon_player_history);
                        frontImage.setVisibility(View.VISIBLE);
                        break;
                    case "我喜欢的":
                        frontImage.setImageResource(R.mipmap.icon_player_like);
                        frontImage.setVisibility(View.VISIBLE);
                        break;
                    case "开通会员":
                        frontImage.setImageResource(R.mipmap.icon_player_vip);
                        frontImage.setVisibility(View.VISIBLE);
                        break;
                }
            } else if (menuType == 5) {//画面大小
                Logger.log("PlayMenu", "defaultScreenSize:" + screenSize + ",text:" + label);
                // screenSize 0 marks the originscreen row and 1 the fullscreen row; any other
                // value marks neither.
                if (screenSize == 0 && label.equals(getContext().getString(R.string.originscreen))) {//原画面
                    frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                    frontImage.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                } else if (screenSize == 1 && label.equals(getContext().getString(R.string.fullscreen))) {//全屏
                    frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                    frontImage.setVisibility(View.VISIBLE);
                    titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                }
            }
        }
        titleView.setText(label);
    }

    /**
     * Decides the play mode 0 badge. Logged out: locked. Logged-in VIP: unlocked. Logged-in
     * non-VIP: locked unless trial type or source type is 1, and then locked only when such a flag
     * is 1 with a pay type other than 1; for example trial 1, source 0, pay 1 gives false, while
     * trial 0, source 0 gives true.
     */
    private boolean isLocked() {
        if (!UserHelper.isLogin()) {//不是登录状态
            return true;
        } else if (!UserHelper.isVip()) {// 登录并且不是会员的状态
            if (playInfo.getTrialType() == 1 || playInfo.getSourceType() == 1) {
                if (playInfo.getSourceType() == 1 && playInfo.getPayType() != 1) {
                    return true;
                } else return playInfo.getTrialType() == 1 && playInfo.getPayType() != 1;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * True for anyone who is not both logged in and VIP; used for the play mode 1 badges.
     */
    private boolean isVipRestricted() {
        return !UserHelper.isLogin() || !UserHelper.isVip();
    }

    @Override
    public void onClick(View v) {
        // Row 1 with any definition label, whatever the menuType, notifies the listener and
        // returns before onSelectionChanged.
        if (position == 1 && ("4K 超高清".equals(titleView.getText().toString())
                || "1080p 超清".equals(titleView.getText().toString())
                || "720p 准高清".equals(titleView.getText().toString())
                || "480p 标清".equals(titleView.getText().toString()))) {//推荐界面的一键变清
            postDetailEvent("play_recommend", "fun_name", titleView.getText().toString());
            listener.onRecommendClicked();
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness");
            return;
        } else if (menuType == 3) {//切换语言
            // A click on the language already in use does nothing.
            if(titleView.getText().toString().equals(languages.get(languageIndex).getName())) {
                return;
            }
            // Looks up the clicked label's index and posts it as the new language; if no name
            // matches, nothing is posted but onSelectionChanged still runs.
            for (int i = 0; languages.size() > i; i++) {
                if (titleView.getText().toString().equals(languages.get(i).getName())) {
                    MenuDialogCommendEvent event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.LANGUAGE);
                    event.setLanguage(i);
                    postDetailEvent("play_language", "language","0","language_name",titleView.getText().toString());
                    RxBus.getInstance().post(event);
                    if(i == 0) {
                        //原声
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_language_soundtrack");
                    } else if(i == 1) {
                        //字幕
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_language_translation");
                    }
                    break;
                }
            }
        } else if (menuType == 5) {
            // A click on the size already in effect is ignored.
            if((screenSize == 0 && titleView.getText().toString().equals(getContext().getString(R.string.originscreen)))
                    ||(screenSize == 1 && titleView.getText().toString().equals(getContext().getString(R.string.fullscreen)))) {
                return;//与当前状态相同时不触发
            }
            MenuDialogCommendEvent event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.SCREEN_SIZE);
            // fullScreen is true only for the fullscreen string, so any other label requests
            // original size.
            event.setFullScreen(titleView.getText().toString().equals(getContext().getString(R.string.fullscreen)));
            RxBus.getInstance().post(event);
            // The analytics event names the size being switched to, the opposite of the current
            // screenSize.
            if(screenSize == 0) {
                //全屏
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_proportion_full_screen");
            } else if(screenSize == 1) {
                //原始画面
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_proportion_original");
            }
        } else

            switch (titleView.getText().toString()) {
                // Each case builds one MenuDialogCommendEvent, logs and posts it; a click on the
                // current definition returns early without notifying the callback.
                case "4K 超高清":
                    if(definition == 0) {
                        return;
                    }
                    MenuDialogCommendEvent event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    event.setDefinitionType(0);
                    postDetailEvent("play_provides", "provides_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_4k");
                    RxBus.getInstance().post(event);
                    break;
                case "1080p 超清":
                    if(definition == 1) {
                        return;
                    }
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    event.setDefinitionType(1);
                    postDetailEvent("play_provides", "provides_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_1080p");
                    RxBus.getInstance().post(event);
                    break;
                case "720p 准高清":
                    if(definition == 2) {
                        return;
                    }
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    event.setDefinitionType(2);
                    postDetailEvent("play_provides", "provides_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_720p");
                    RxBus.getInstance().post(event);
                    break;
                case "480p 标清":
                    if(definition == 3) {
                        return;
                    }
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    event.setDefinitionType(3);
                    postDetailEvent("play_provides", "provides_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_480p");
                    RxBus.getInstance().post(event);
                    break;
                case "添加收藏":
                case "已收藏":
                    // The event carries no favorite state, so both favorite labels post the same
                    // function type 4.
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    event.setRecommendFunctionType(4);
                    postDetailEvent("play_recommend", "fun_name",titleView.getText().toString());
                    RxBus.getInstance().post(event);
                    break;
                case "跳过片头片尾":
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    event.setRecommendFunctionType(2);
                    postDetailEvent("play_recommend", "fun_name",titleView.getText().toString());
                    RxBus.getInstance().post(event);
                    break;
                case "剧情简介":
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    event.setRecommendFunctionType(3);
                    postDetailEvent("play_recommend", "fun_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_synopsis");
                    RxBus.getInstance().post(event);
                    break;
                case "下一个":
                case "下一集":
                    // Both next labels post function type 5.
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    event.setRecommendFunctionType(5);
                    postDetailEvent("play_recommend", "fun_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_next");
                    RxBus.getInstance().post(event);
                    break;
                case "回到首页":
                    // The four more entries post types 1 to 4, with button_id 0 to 3 in the same
                    // order.
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    event.setMoreType(1);
                    postDetailEvent("play_more", "button_id","0","button_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_home");
                    RxBus.getInstance().post(event);
                    break;
                case "观看记录":
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    event.setMoreType(2);
                    postDetailEvent("play_more", "button_id","1","button_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_history");
                    RxBus.getInstance().post(event);
                    break;
                case "我喜欢的":
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    event.setMoreType(3);
                    postDetailEvent("play_more", "button_id","2","button_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_watch_list");
                    RxBus.getInstance().post(event);
                    break;
                case "开通会员":
                    event = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    event.setMoreType(4);
                    postDetailEvent("play_more", "button_id","3","button_name",titleView.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_vip");
                    RxBus.getInstance().post(event);
                    break;
                // Unknown labels return without notifying the callback.
                default:
                    return;
            }

        // Reached only by paths that did not return early: posted changes and a language click
        // whose name matched nothing.
        callback.onSelectionChanged();
    }

    /**
     * 重新聚焦以刷新状态
     */
    public void refocus() {
        // The Handler binds to the calling thread's Looper, so this must be called on a thread
        // that has one, such as the main thread; after 300 ms it reapplies the focused styling.
        new Handler().postDelayed(() -> focusBackground(), 300);
    }

    private void focusBackground() {
        // Calls the listener directly with true, so scale and styles change even if backgroundView
        // does not actually hold focus.
        onFocusChange(backgroundView, true);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // AnimationUtil gets the focus flag and the same 24-pixel amount the key press animations
        // use.
        AnimationUtil.scalePixelsByFlag(v, 24, hasFocus);
        if (hasFocus) {
            // limit_clear text keeps the typeface set in initViews; all other labels switch
            // between default bold and normal.
            if (!titleView.getText().toString().equals(getContext().getResources().getString(R.string.limit_clear))) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // A visible front icon outside the more menu marks the selected row: focus turns it to
            // white text with the plain check icon, and focus loss restores the highlight color
            // and the selected check.
            if (frontImage.getVisibility() == View.VISIBLE && menuType != 4) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                frontImage.setImageResource(R.mipmap.icon_player_chick);
            }
            if (titleView.getText().toString().equals(getContext().getResources().getString(R.string.already_favorite))) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            }
            if (skipEnabled && titleView.getText().toString().equals(getContext().getResources().getString(R.string.activity_play_detail_skip))) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            }
            // Runs last, so on a badged row the dark text on the gold background overrides any
            // color set above.
            if (behindImage.getVisibility() == View.VISIBLE) {
                behindImage.setImageResource(R.mipmap.tag_vip_btn_foc);
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_4B2407));
                backgroundView.setBackgroundResource(R.drawable.shape_bg_gra_gold);
            }
        } else {
            if (!titleView.getText().toString().equals(getContext().getResources().getString(R.string.limit_clear))) {
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            if (frontImage.getVisibility() == View.VISIBLE && menuType != 4) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
            }
            if (titleView.getText().toString().equals(getContext().getResources().getString(R.string.already_favorite))) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
            if (skipEnabled && titleView.getText().toString().equals(getContext().getResources().getString(R.string.activity_play_detail_skip))) {
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
            // An unfocused badged row gets white text over alpha_20_white, again overriding the
            // earlier colors.
            if (behindImage.getVisibility() == View.VISIBLE) {
                behindImage.setImageResource(R.mipmap.tag_vip_btn_nor);
                titleView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                backgroundView.setBackgroundResource(R.color.alpha_20_white);
            }
        }
    }

    /**
     * Current picture size, 0 for original and 1 for full screen; only the 12-argument bind sets
     * it.
     */
    private int screenSize;
    /**
     * Wraps one key/value pair into a PlayDetailMenuEvent under the given action and posts it on
     * RxBus.
     */
    private void postDetailEvent(String action, String key, String value) {
        String[] keys = new String[1];
        keys[0] = key;

        String[] values = new String[1];
        values[0] = value;

        PlayDetailMenuEvent menuEvent = new PlayDetailMenuEvent(action);
        menuEvent.setKeys(keys);
        menuEvent.setValues(values);
        RxBus.getInstance().post(menuEvent);
    }

    /**
     * In this two-pair form keys[i] pairs with values[i], so the argument order must stay key1,
     * value1, key2, value2.
     */
    private void postDetailEvent(String action, String key1, String value1, String key2, String value2) {
        String[] keys = new String[2];
        keys[0] = key1;
        keys[1] = key2;

        String[] values = new String[2];
        values[0] = value1;
        values[1] = value2;

        PlayDetailMenuEvent menuEvent = new PlayDetailMenuEvent(action);
        menuEvent.setKeys(keys);
        menuEvent.setValues(values);
        RxBus.getInstance().post(menuEvent);
    }


    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Vertical moves go to the callback with this row's position and are consumed, so the
        // owner of the menu decides where focus goes.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            callback.onFocusDown(position);
            return true;
        }
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            callback.onFocusUp(position);
            return true;
        }
        // Only the first key-down of Enter or center starts the press animation; while keyPressed
        // stays true, further key-downs fall through the checks below and return false.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && !keyPressed) {
            keyPressed = true;
            AnimationUtil.enlargePixelsToScale(view, 24, 1.0F);
            return true;
        }
        // Release clears the flag, and the click runs from onAnimationEnd once the enlarge
        // animation finishes; consuming both key-down and key-up keeps the view's own key handling
        // from firing a second click.
        if (keyEvent.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            keyPressed = false;
            AnimationUtil.enlargeByPixelsWithListener(view, 24, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    onClick(backgroundView);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
            return true;
        }
        // Any other key goes on to default handling.
        return false;
    }
}
