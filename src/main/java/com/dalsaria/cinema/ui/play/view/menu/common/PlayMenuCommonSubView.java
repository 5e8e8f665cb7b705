/*
 * Renders one row of the player's on-screen menu and turns its activation into events. setData or
 * setDataWithScreenSize stores the row's context, and updateItemState then picks the label, icons
 * and highlight colour for one of five menu types. onFocusChange restyles the row when it gains or
 * loses focus. onKey routes D-pad up and down to the MenuCallback, and turns an Enter or centre
 * key press into an animated click. onClick matches the shown label and menu type, posts a
 * MenuDialogCommendEvent plus an analytics PlayDetailMenuEvent on the RxBus, sends a MobclickAgent
 * event, and usually tells the MenuCallback that an item was chosen.
 */
package com.dalsaria.cinema.ui.play.view.menu.common;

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
import com.dalsaria.cinema.provider.dal.account.VipHelper;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.support.bus.RxBus;
import com.dalsaria.cinema.ui.play.view.menu.callback.MenuCallback;
import com.dalsaria.cinema.ui.play.view.menu.callback.MenuSelectionListener;
import com.dalsaria.cinema.ui.play.view.menu.callback.MenuStyleConfig;
import com.dalsaria.cinema.util.FontManager;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * The click, focus and key listeners are all attached to bgView, so the background view is the
 * focusable target, not the layout itself.
 */
public class PlayMenuCommonSubView extends DBRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private DBTextView titleText;
    private DBView bgView;
    private DBImageView frontImage;
    private DBImageView behindImage;
    private MenuCallback menuController;
    private MenuSelectionListener menuCallback;
    /**
     * Current definition choice: 0 is the 4K label, 1 is 1080P, 2 is 720P and 3 is 480P, matching
     * the indices posted in onClick.
     */
    private int selectedIndex;
    /**
     * Index into languageList of the active track; for menu type 3 it must lie within the list, or
     * updateItemState and onClick throw.
     */
    private int selectedLanguageIndex;
    /**
     * When true, the skip row is drawn in the highlight colour.
     */
    private boolean skipEnabled;
    private boolean isFavorite;
    /**
     * Row index handed back to the MenuCallback for up and down navigation; onClick also gives the
     * definition labels special treatment when it equals 1.
     */
    private int position;
    /**
     * Selects the branch in updateItemState and onClick: 1 is favourite and skip, 2 is definition,
     * 3 is language, 4 is the "more" icons, and 5 is screen ratio.
     */
    private int menuType;
    private MenuStyleConfig playState;
    /**
     * Language options whose names are compared with the row label; onClick for type 3 uses it
     * without a null check, so it must be set for that type.
     */
    List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languageList;
    /**
     * 0 marks the originscreen row as current and 1 marks the fullscreen row; any other value
     * marks neither.
     */
    private int screenSize;
    /**
     * Set on the first Enter or centre down press and cleared on the up press, so auto-repeated
     * down events while the key is held don't restart the press animation.
     */
    private volatile boolean keyHandled;

    public PlayMenuCommonSubView(Context context) {
        this(context, null);
    }

    public PlayMenuCommonSubView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayMenuCommonSubView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first because bindListeners uses bgView, which is only assigned once
        // the layout is inflated.
        initViews();
        bindListeners();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_play_menu_common_sub, this);

        frontImage = findViewById(R.id.view_play_menu_common_sub_iv_front);
        behindImage = findViewById(R.id.view_play_menu_common_sub_iv_behind);
        titleText = findViewById(R.id.view_play_menu_common_sub_tv);
        bgView = findViewById(R.id.view_play_menu_common_sub_view_bg);
        // Applies the shared app typeface; onFocusChange later switches it to bold or normal
        // through Typeface.defaultFromStyle.
        titleText.setTypeface(FontManager.getInstance().getTypeface());
    }

    private void bindListeners() {
        bgView.setOnClickListener(this);
        bgView.setOnFocusChangeListener(this);
        bgView.setOnKeyListener(this);
    }

    /**
     * Decorates the row from the stored fields, then sets the label last, because the type 1
     * branch may replace the passed text. It only sets images, visibility and colours, and never
     * resets them, so what the row shows depends on the state it had before the call.
     */
    private void updateItemState(String itemText) {
        if (menuType == 1) {
            // Any label containing "收藏" is swapped for the add_to_favorite or already_favorite
            // string depending on isFavorite; only the already-favourite case gets the highlight
            // colour.
            if (itemText.contains("收藏") && !isFavorite) {
                itemText = getContext().getResources().getString(R.string.add_to_favorite);
            } else if (itemText.contains("收藏") && isFavorite) {
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                itemText = getContext().getResources().getString(R.string.already_favorite);
            }
            // This check compares against activity_setting_skip, whereas onFocusChange checks
            // activity_play_detail_skip.
            if (skipEnabled && itemText.equals(getContext().getResources().getString(R.string.activity_setting_skip))) {
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
        } else if (menuType == 2) {
            // Labels are matched as literal strings. The row whose index equals selectedIndex gets
            // the selected check icon and highlight colour, and behindImage, the member badge, may
            // be shown depending on pay type.
            switch (itemText) {
                case "X视界【4K】":
                    if (selectedIndex == 0) {
                        frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                        frontImage.setVisibility(VISIBLE);
                        titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                    }
                    // For 4K, pay type 0 shows the badge when isPlayAllowed is true, and pay type
                    // 1 shows it when isVipRestricted is true; other pay types show no badge.
                    if (playState.getPayType() == 0) {
                        if (isPlayAllowed()) {
                            behindImage.setVisibility(VISIBLE);
                        }
                    } else if (playState.getPayType() == 1) {
                        if (isVipRestricted()) {
                            behindImage.setVisibility(VISIBLE);
                        }
                    }
                    break;
                case "蓝光1080P":
                    if (selectedIndex == 1) {
                        frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                        frontImage.setVisibility(VISIBLE);
                        titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                    }
                    if (playState.getPayType() == 0) {
                        if (isPlayAllowed()) {
                            behindImage.setVisibility(VISIBLE);
                        }
                    } else if (playState.getPayType() == 1) {
                        // 1080P shows the pay type 1 badge only when the play type is also 1,
                        // unlike 4K, which shows it for any play type.
                        if (playState.getPlayType() == 1) {
                            if (isVipRestricted()) {
                                behindImage.setVisibility(VISIBLE);
                            }
                        }
                    }
                    break;
                // The 720P and 480P rows never get a badge; only their selection state is drawn.
                case "超清720P":
                    if (selectedIndex == 2) {
                        frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                        frontImage.setVisibility(VISIBLE);
                        titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                    }
                    break;
                case "高清480P":
                    if (selectedIndex == 3) {
                        frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                        frontImage.setVisibility(VISIBLE);
                        titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                    }
                    break;
            }
        } else if (menuType == 3) {
            // The row is marked when its text equals the name at selectedLanguageIndex; a null
            // list skips marking, but an index outside the list throws.
            if (languageList != null && languageList.get(selectedLanguageIndex).getName().equals(itemText)) {
                frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                frontImage.setVisibility(VISIBLE);
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
        } else if (menuType == 4) {
            switch (itemText) {
                // Type 4 rows only get a fixed icon and no selection colour; onFocusChange also
                // skips the icon swap for this type.
                case "回到首页":
                    frontImage.setImageResource(R.mipmap.icon_player_back);
                    frontImage.setVisibility(VISIBLE);
                    break;
                case "观看记录":
                    frontImage.setImageResource(R.mipmap.icon_player_history);
                    frontImage.setVisibility(VISIBLE);
                    break;
                case "我喜欢的":
                    frontImage.setImageResource(R.mipmap.icon_player_like);
                    frontImage.setVisibility(VISIBLE);
                    break;
                case "开通会员":
                    frontImage.setImageResource(R.mipmap.icon_player_vip);
                    frontImage.setVisibility(VISIBLE);
                    break;
            }
        } else if (menuType == 5) {
            Logger.debug("PlayMenuCommonSubView", "defaultScreenSize:" + screenSize + ",text:" + itemText);
            // Example: with screenSize 1, only the row whose text equals the fullscreen string
            // gets the check icon and highlight colour.
            if (screenSize == 0 && itemText.equals(getContext().getString(R.string.originscreen))) {
                frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                frontImage.setVisibility(VISIBLE);
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            } else if (screenSize == 1 && itemText.equals(getContext().getString(R.string.fullscreen))) {
                frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
                frontImage.setVisibility(VISIBLE);
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
        }
        // Sets the label, possibly rewritten by the type 1 branch; onClick and onFocusChange later
        // read this text back to decide behaviour.
        titleText.setText(itemText);

    }

    //是否显示会员角标
    private boolean isPlayAllowed() {
        // Badge rule for pay type 0: logged out gives true, a logged-in VIP gives false, and a
        // logged-in non-VIP gives true unless vipType or sourceVipType is 1. In that case the
        // result is ticketType != 1. Example: logged in, not VIP, vipType 1, ticketType 1 gives
        // false, so no badge.
        boolean result = true;
        if (!VipHelper.isLoggedIn()) {//用户没有登录
            result = true;
        } else {//用户已登录
            if (!VipHelper.isVip()) {//不是vip
                // Both inner checks assign the same ticketType comparison, so when either flag is
                // 1 the outcome depends only on ticketType.
                if (playState.getVipType() == 1 || playState.getSourceVipType() == 1) {
                    result = true;
                    if (playState.getSourceVipType() == 1) {
                        if (playState.getTicketType() != 1) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                    if (playState.getVipType() == 1) {
                        if (playState.getTicketType() != 1) {
                            result = true;
                        } else {
                            result = false;
                        }
                    }
                } else {
                    result = true;
                }
            } else {//是vip
                // A logged-in VIP never sees the badge under this rule.
                result = false;
            }
        }
        return result;
    }

    //是否显示会员角标
    private boolean isVipRestricted() {
        // Badge rule for pay type 1: true unless the user is both logged in and a VIP.
        boolean result = false;
        if (!VipHelper.isLoggedIn()) {//用户没有登录
            result = true;
        } else {//用户已登录
            if (!VipHelper.isVip()) {//不是vip
                result = true;
            } else {//是vip
                result = false;
            }
        }
        return result;
    }

    /**
     * Stores all row context and renders it at once. screenSize is left unchanged, so a type 5 row
     * set up here uses its earlier value, 0 on a newly built view. The data must be supplied
     * before the row is clicked, focused or keyed, since those handlers dereference
     * menuController, menuCallback and playState.
     */
    public void setData(MenuCallback menuController, MenuSelectionListener menuCallback, int position, String title
            , int type, int definitionIndex, int selectedLanguageIndex, boolean isSkip,
                        boolean isFavorite, MenuStyleConfig playState, List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languages) {
        this.menuController = menuController;
        this.menuCallback = menuCallback;
        this.position = position;
        this.menuType = type;
        this.selectedIndex = definitionIndex;
        this.selectedLanguageIndex = selectedLanguageIndex;
        this.skipEnabled = isSkip;
        this.isFavorite = isFavorite;
        this.playState = playState;
        this.languageList = languages;
        updateItemState(title);
    }

    /**
     * Same as setData, but it also stores screenSize before rendering, so type 5 rows mark the
     * right ratio.
     */
    public void setDataWithScreenSize(MenuCallback menuController, MenuSelectionListener menuCallback, int position, String title
            , int type, int definitionIndex, int selectedLanguageIndex, boolean isSkip,
                                      boolean isFavorite, MenuStyleConfig playState, List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languages, int screenSize) {
        this.menuController = menuController;
        this.menuCallback = menuCallback;
        this.position = position;
        this.menuType = type;
        this.selectedIndex = definitionIndex;
        this.selectedLanguageIndex = selectedLanguageIndex;
        this.skipEnabled = isSkip;
        this.isFavorite = isFavorite;
        this.playState = playState;
        this.languageList = languages;
        // Must be assigned before updateItemState, which reads it for type 5.
        this.screenSize = screenSize;
        updateItemState(title);
    }

    @Override
    public void onClick(View v) {
        // In row 1, any definition label opens the definition submenu through menuCallback rather
        // than switching definition. Both inner branches do the same work, and neither calls
        // menuController.onItemClicked.
        if (position == 1 && ("X视界【4K】".equals(titleText.getText().toString())
                || "蓝光1080P".equals(titleText.getText().toString())
                || "超清720P".equals(titleText.getText().toString())
                || "高清480P".equals(titleText.getText().toString()))) {
            //清晰度
            if ("X视界【4K】".equals(titleText.getText().toString())) {
                sendPlayDetailEvent("play_recommend", "fun_name", titleText.getText().toString());
                menuCallback.onDefinitionClick();
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness");
            } else {
                sendPlayDetailEvent("play_recommend", "fun_name", titleText.getText().toString());
                menuCallback.onDefinitionClick();
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness");
            }
        } else if (menuType == 3) {
            // Choosing the already active language does nothing, and the menu stays open.
            if (titleText.getText().toString().equals(languageList.get(selectedLanguageIndex).getName())) {
                return;
            }
            // Finds the chosen track by name; the first matching index is posted as the language
            // choice, and the loop stops there.
            for (int i = 0; languageList.size() > i; i++) {
                if (titleText.getText().toString().equals(languageList.get(i).getName())) {
                    MenuDialogCommendEvent menuDialogCommendEvent = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.LANGUAGE);
                    menuDialogCommendEvent.setLanguageIndex(i);
                    sendPlayDetailEventWithPairs("play_language", "language", "0", "language_name", titleText.getText().toString());
                    RxBus.getInstance().post(menuDialogCommendEvent);
                    // Only indices 0 and 1 have a dedicated analytics event; other tracks are
                    // switched without one.
                    if (i == 0) {
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_language_soundtrack");
                    } else if (i == 1) {
                        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_language_translation");
                    }
                    break;
                }
            }
            // Runs even when no language name matched and no event was posted.
            menuController.onItemClicked();
        } else if (menuType == 5) {//画面比例
            // Reselecting the current ratio returns early with no event and no onItemClicked call.
            if ((screenSize == 0 && titleText.getText().toString().equals(getContext().getString(R.string.originscreen)))
                    || (screenSize == 1 && titleText.getText().toString().equals(getContext().getString(R.string.fullscreen)))) {
                return;
            }
            MenuDialogCommendEvent menuDialogCommendEvent = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.SCREEN_SIZE);
            // The flag is true only for the fullscreen label, so any other label requests the
            // original ratio.
            menuDialogCommendEvent.setFullScreen(titleText.getText().toString().equals(getContext().getString(R.string.fullscreen)));
            RxBus.getInstance().post(menuDialogCommendEvent);
            // The analytics name reflects the target ratio: from screenSize 0 the user is moving
            // to full screen, and from 1 back to original.
            if (screenSize == 0) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_proportion_full_screen");
            } else if (screenSize == 1) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_proportion_original");
            }
            menuController.onItemClicked();
        } else {
            // Dispatch is by the displayed text, so these literals must match the shown labels
            // exactly, including those produced from string resources. Any unmatched label returns
            // through default without calling onItemClicked.
            switch (titleText.getText().toString()) {
                case "X视界【4K】":
                    // Selecting the current definition is ignored; otherwise a DEFINITION event
                    // carries the new index 0–3.
                    if (selectedIndex == 0) {
                        return;
                    }
                    MenuDialogCommendEvent definitionEvent4k = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    definitionEvent4k.setDefinitionIndex(0);
                    sendPlayDetailEvent("play_provides", "provides_name", titleText.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_4k");
                    RxBus.getInstance().post(definitionEvent4k);
                    break;
                case "蓝光1080P":
                    if (selectedIndex == 1) {
                        return;
                    }
                    MenuDialogCommendEvent definitionEvent1080 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    definitionEvent1080.setDefinitionIndex(1);
                    sendPlayDetailEvent("play_provides", "provides_name", titleText.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_1080p");
                    RxBus.getInstance().post(definitionEvent1080);
                    break;
                case "超清720P":
                    if (selectedIndex == 2) {
                        return;
                    }
                    MenuDialogCommendEvent definitionEvent720 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    definitionEvent720.setDefinitionIndex(2);
                    sendPlayDetailEvent("play_provides", "provides_name", titleText.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_720p");
                    RxBus.getInstance().post(definitionEvent720);
                    break;
                case "高清480P":
                    if (selectedIndex == 3) {
                        return;
                    }
                    MenuDialogCommendEvent definitionEvent480 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.DEFINITION);
                    definitionEvent480.setDefinitionIndex(3);
                    sendPlayDetailEvent("play_provides", "provides_name", titleText.getText().toString());
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_sharpness_480p");
                    RxBus.getInstance().post(definitionEvent480);
                    break;
                // RECOMMEND_FUNCTION codes used here: 2 for skip, 4 for favourite, 3 for synopsis
                // and 5 for next; their handling happens in whatever subscribes to the bus.
                case "跳过片头片尾":
                    sendPlayDetailEvent("play_recommend", "fun_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent2 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    menuDialogCommendEvent2.setRecommendFunction(2);
                    RxBus.getInstance().post(menuDialogCommendEvent2);
                    break;

                // Both favourite labels post the same code, 4, so the subscriber decides whether
                // to add or remove.
                case "添加收藏":
                case "已收藏":
                    sendPlayDetailEvent("play_recommend", "fun_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent3 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    menuDialogCommendEvent3.setRecommendFunction(4);
                    RxBus.getInstance().post(menuDialogCommendEvent3);
                    break;
                case "剧情简介":
                    sendPlayDetailEvent("play_recommend", "fun_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent1 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    menuDialogCommendEvent1.setRecommendFunction(3);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_synopsis");
                    RxBus.getInstance().post(menuDialogCommendEvent1);
                    break;
                case "下一个":
                case "下一集"://点击下一集
                    sendPlayDetailEvent("play_recommend", "fun_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent4 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.RECOMMEND_FUNCTION);
                    menuDialogCommendEvent4.setRecommendFunction(5);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_next");
                    RxBus.getInstance().post(menuDialogCommendEvent4);
                    break;

                // "More" rows report button_id 0–3 in analytics but post MORE function codes 1–4,
                // one higher for each row.
                case "回到首页":
                    sendPlayDetailEventWithPairs("play_more", "button_id", "0", "button_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent6 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    menuDialogCommendEvent6.setMoreFunction(1);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_home");
                    RxBus.getInstance().post(menuDialogCommendEvent6);
                    break;
                case "观看记录":
                    sendPlayDetailEventWithPairs("play_more", "button_id", "1", "button_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent5 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    menuDialogCommendEvent5.setMoreFunction(2);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_history");
                    RxBus.getInstance().post(menuDialogCommendEvent5);
                    break;
                case "我喜欢的":
                    sendPlayDetailEventWithPairs("play_more", "button_id", "2", "button_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent7 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    menuDialogCommendEvent7.setMoreFunction(3);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_watch_list");
                    RxBus.getInstance().post(menuDialogCommendEvent7);
                    break;
                case "开通会员":
                    sendPlayDetailEventWithPairs("play_more", "button_id", "3", "button_name", titleText.getText().toString());
                    MenuDialogCommendEvent menuDialogCommendEvent8 = new MenuDialogCommendEvent(MenuDialogCommendEvent.MenuItemType.MORE);
                    menuDialogCommendEvent8.setMoreFunction(4);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_player_function_more_vip");
                    RxBus.getInstance().post(menuDialogCommendEvent8);
                    break;
                // Unknown labels return here, so the onItemClicked call below is skipped.
                default:
                    return;
            }
            // Reached only after a switch case posted its event, so the controller can react to
            // the chosen item.
            menuController.onItemClicked();
        }
    }

    public void postRestoreFocus() {
        // new Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, normally the UI thread; the focus styling is reapplied after 300 ms.
        new Handler().postDelayed(this::restoreFocus, 300);
    }

    private void restoreFocus() {
        // Reapplies the focused styling directly, without requesting real focus on bgView.
        onFocusChange(bgView, true);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs the focus scale animation with the value 24 for both gain and loss; the text and
        // icon steps below are then applied in order.
        ViewAnimUtil.animateFocus(v, 24, hasFocus);
        if (hasFocus) {
            // Rows showing the limit_clear text keep their typeface; all others turn bold on
            // focus.
            if (!titleText.getText().toString().equals(getContext().getResources().getString(R.string.limit_clear))) {
                titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }
            // The empty branch means nothing happens unless the check icon is visible on a
            // non-type-4 row. Such a row swaps to white text and the unselected check icon, so it
            // stays readable on the focused background.
            if (!(frontImage.getVisibility() == VISIBLE && menuType != 4)) {
            } else {
                titleText.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                frontImage.setImageResource(R.mipmap.icon_player_chick);
            }
            // Highlighted favourite and skip rows turn white while focused, and return to the
            // highlight colour on blur below.
            if (titleText.getText().toString().equals(getContext().getResources().getString(R.string.already_favorite))
                    || (skipEnabled && titleText.getText().toString().equals(getContext().getResources().getString(R.string.activity_play_detail_skip)))) {
                titleText.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
            }
            // The badge step runs last, so for a badged row its dark text on a gold background
            // overrides the colours set above. Example: a selected 4K row with a badge ends with
            // color_4B2407 text, not white.
            if (!(behindImage.getVisibility() == VISIBLE)) {
            } else {
                behindImage.setImageResource(R.mipmap.tag_vip_btn_foc);
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_4B2407));
                bgView.setBackgroundResource(R.drawable.shape_bg_gra_gold);
            }
        } else {
            if (!titleText.getText().toString().equals(getContext().getResources().getString(R.string.limit_clear))) {
                titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            // Blur reverses the focus case: a visible check icon on a non-type-4 row returns to
            // the highlight colour and the selected check icon.
            if (!(frontImage.getVisibility() == VISIBLE && menuType != 4)) {
            } else {
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                frontImage.setImageResource(R.mipmap.icon_player_chick_sel);
            }
            if (titleText.getText().toString().equals(getContext().getResources().getString(R.string.already_favorite))
                    || (skipEnabled && titleText.getText().toString().equals(getContext().getResources().getString(R.string.activity_play_detail_skip)))) {
                titleText.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
            }
            // On blur a badged row gets white text on a 20% white background, again overriding the
            // earlier colour steps.
            if (!(behindImage.getVisibility() == VISIBLE)) {
            } else {
                behindImage.setImageResource(R.mipmap.tag_vip_btn_nor);
                titleText.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
                bgView.setBackgroundResource(R.color.alpha_20_white);
            }
        }
    }

    private void sendPlayDetailEvent(String eventId, String key, String eventValue) {
        // Keys and values are parallel one-element arrays, so entry 0 of each forms the single
        // analytics pair.
        String[] keys = {key};
        String[] values = {eventValue};
        PlayDetailMenuEvent playDetailMenuEvent = new PlayDetailMenuEvent(eventId);
        playDetailMenuEvent.setKeys(keys);
        playDetailMenuEvent.setValues(values);
        RxBus.getInstance().post(playDetailMenuEvent);
    }

    private void sendPlayDetailEventWithPairs(String eventId, String key1, String eventValue1, String key2, String eventValue2) {
        // Keys and values are index-aligned two-element arrays: key1 pairs with eventValue1 and
        // key2 with eventValue2.
        String[] keys = {key1, key2};
        String[] values = {eventValue1, eventValue2};
        PlayDetailMenuEvent playDetailMenuEvent = new PlayDetailMenuEvent(eventId);
        playDetailMenuEvent.setKeys(keys);
        playDetailMenuEvent.setValues(values);
        RxBus.getInstance().post(playDetailMenuEvent);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Up and down presses are consumed and passed to the controller with this row's position,
        // so the controller chooses the next focused row.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            menuController.onFocusDown(position);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            menuController.onFocusUp(position);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) && !keyHandled) {
            keyHandled = true;
            ViewAnimUtil.animatePress(v, 24, 1.0F);
            return true;
        } else if (event.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
            keyHandled = false;
            // The click runs only once the release animation ends; if the animation is cancelled,
            // onClick is never called.
            ViewAnimUtil.animateRelease(v, 24, new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Returning true for the key-up also keeps the view's default key handling
                    // from producing a second click.
                    onClick(bgView);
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
        // All other keys and actions go unconsumed, so default focus navigation still applies.
        return false;
    }
}
