/*
 * Builds the bottom-anchored playback menu dialog as a vertical stack of rows: a main row, plus
 * highlight, episode, quality, language, picture-ratio, more-options and recommendation rows, each
 * shown only when the loaded video data supports it. The constructor picks the play type and runs
 * loadMenuItems, which fills menuItems with each row's labels and menuKeys with the row order.
 * onCreate then binds the views and runs layoutMenuViews, which hands each row its data and
 * 1-based position and puts the rows in menuViews in that order. Rows report focus moves back
 * through onFocusUp and onFocusDown, which change the status and visibility of neighbouring rows
 * by index. The change* and set* methods push later player state changes into rows that are
 * already built.
 */
package com.dalsaria.cinema.ui.play.view.menu;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.MarkerEvent;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.play.view.base.PlayStatusView;
import com.dalsaria.cinema.ui.play.view.callback.PlayInfoProvider;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuListener;
import com.dalsaria.cinema.ui.play.view.common.CommonMenuView;
import com.dalsaria.cinema.ui.play.view.menu.drama.DramaMenuView;
import com.dalsaria.cinema.ui.play.view.moment.PlayMenuMomentView;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

/**
 * A single dialog instance serves as listener, info provider and callback for every row view it
 * creates, so all row events and queries come back to this object.
 */
public class PlayMenuDialog extends BaseDialog implements PlayMenuListener, PlayInfoProvider, PlayMenuCallback {


    private static final String TAG = "a";

    public static final int DEFAULT_DELAY = 250;

    public PlayMenuDialog(@NonNull Context context,
                          VideoPositiveResponse response,
                          int qualityIndex,
                          int languageIndex,
                          boolean subtitleOn,
                          int ratio,
                          boolean hideNextEpisode) {
        super(context);

        // Only the first episode's is_foreshow flag is checked; when it is 1 the item is treated
        // as type 2 whatever tv_info's type says.
        if (response.getData().getTv_episode_list() != null
                && response.getData().getTv_episode_list().size() > 0
                && response.getData().getTv_episode_list().get(0).getIs_foreshow() == 1) {
            playType = 2;
        } else {
            playType = response.getData().getTv_info().getType();
        }
        this.response = response;
        this.qualityIndex = qualityIndex;
        this.languageIndex = languageIndex;
        this.subtitleOn = subtitleOn;
        this.ratioIndex = ratio;
        this.hideNextEpisode = hideNextEpisode;
        // Only a user_enjoy value of exactly 1 counts as favorited; any other value shows the
        // add-to-favorite label.
        favorited = response.getData().getTv_info().getUser_enjoy() == 1;

        // This clears the highlight list on the response object the caller passed in, not on a
        // copy. It runs before initialize, so loadMenuItems sees no highlights and never adds key
        // 6.
        if (HotelChecker.isHotelChannel() && hideNextEpisode) {
            this.response.getData().setHighlight_list(null);
        }
        // createMenuViews and loadMenuItems run here on the constructing thread. onCreate's
        // bindViews and layoutMenuViews read the views, menuItems and menuKeys built here, so they
        // rely on it having finished.
        initialize();

    }

    /**
     * Returns whatever setDetailInfoBean last stored, or null. layoutMenuViews passes it to the
     * recommendation row and to the statistics call.
     */
    public PlayDetailResponse.PlayDetailInfoBean onAutoPlayChanged() {
        return detailInfoBean;
    }

    /**
     * layoutMenuViews reads this bean only once, in onCreate, so it must be set before the dialog
     * is first shown to reach the recommendation row.
     */
    public void setDetailInfoBean(PlayDetailResponse.PlayDetailInfoBean bean) {
        this.detailInfoBean = bean;
    }

    private CommonMenuView mainMenu = null;
    private CommonMenuView qualityMenu = null;
    private CommonMenuView languageMenu = null;
    private CommonMenuView ratioMenu = null;
    private CommonMenuView optionMenu = null;
    private DramaMenuView dramaMenu = null;
    private PlayMenuMomentView highlightMenu = null;
    private PlayMenuMomentView recommendMenu = null;
    private DBLinearLayout container;
    private VideoPositiveResponse response;
    private PlayDetailResponse.PlayDetailInfoBean detailInfoBean;

    private int playType = 0;// 0电影,1电视剧, 2预告
    private int qualityIndex;          // 清晰度索引
    private int languageIndex;          // 语言：数据源为当前语言位置，与数据源列表对应的索引

    private int ratioIndex;//0为原始比例,1为全屏
    private int dramaIndex = 1;  // 当前剧集索引，从1开始
    private int momentIndex = -1;// 精彩集锦和猜你喜欢的当前播放中的UI索引
    /**
     * The 1-based position of the quality row, taken from menuKeys.size() right after key 1 is
     * added. It stays 0 when there is no quality row, and onRecommendClicked then does nothing.
     */
    private int qualityCount;
    /**
     * These four flags start in the "row absent" state. If loadMenuItems returns early for lack of
     * urls, they keep those values and no optional rows are laid out.
     */
    private boolean singleQuality = true;
    private boolean singleLanguage = true;
    private boolean noScreenRatio = true;
    private boolean noHighlight = true;
    private boolean subtitleOn; // 是否打开字幕
    private boolean favorited;
    private boolean hideNextEpisode = false;

    // 菜单键：0主菜单,1清晰度,2语言,3画面比例,4更多,5选集,6精彩集锦,7推荐
    private HashMap<Integer, LinkedList<String>> menuItems = new HashMap<>();
    private List<RecommendNextResponse.RecommendNexMovie> recommendList;
    /**
     * Row keys in display order. indexOf(key) + 1 is the 1-based position handed to each view. It
     * is filled by initialize.
     */
    private volatile LinkedList<Integer> menuKeys = new LinkedList<>();

    /**
     * Blocks further focus moves while one is being handled. Only dismiss, onRetry, or a down move
     * from the last row set it back to true.
     */
    private volatile boolean keyEnabled = true;

    /**
     * Row views in top-to-bottom order, so index = position - 1. The focus handlers address
     * neighbouring rows by these indices.
     */
    private List<PlayStatusView> menuViews = new LinkedList<>();
    /**
     * The number of rows in menuViews. The focus handlers use it to recognise the last row and to
     * choose how many neighbours to restyle.
     */
    private int itemCount;

    private void initialize() {
        createMenuViews();
        loadMenuItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_menu);

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.MenuDialogAnim);
            window.setGravity(Gravity.BOTTOM);
        }

        // setContentView must run first so findViewById can find the container. bindViews must run
        // before layoutMenuViews, which feeds data into the initialised views and adds them to
        // that container.
        bindViews();
        layoutMenuViews();
    }

    /**
     * Creates all eight row views up front, whether or not their rows will be used, so the later
     * method calls never meet a null view.
     */
    private void createMenuViews() {
        mainMenu = new CommonMenuView<>(getContext(), 1, this, this, this);
        qualityMenu = new CommonMenuView<>(getContext(), 2, this, this, this);
        languageMenu = new CommonMenuView<>(getContext(), 3, this, this, this);
        ratioMenu = new CommonMenuView<>(getContext(), 5, this, this, this);
        optionMenu = new CommonMenuView<>(getContext(), 4, this, this, this);
        dramaMenu = new DramaMenuView(getContext(), this);
        highlightMenu = new PlayMenuMomentView(getContext(), 1, this);
        recommendMenu = new PlayMenuMomentView(getContext(), 2, this);
    }

    /**
     * Any exception stops the remaining initViews calls and is only logged; the dialog still goes
     * on to layoutMenuViews.
     */
    private void bindViews() {
        try {
            container = findViewById(R.id.view_play_menu_ll_container);
            mainMenu.initViews();
            qualityMenu.initViews();
            languageMenu.initViews();
            ratioMenu.initViews();
            optionMenu.initViews();
            dramaMenu.initViews();
            highlightMenu.initViews();
            recommendMenu.initViews();
        } catch (Exception e) {
            Logger.error("PlayMenuViewGroupDialog", e);
        }
    }

    public void setRecommendList(List<RecommendNextResponse.RecommendNexMovie> recommendList) {
        // On the hotel channel with the next episode hidden, the list is ignored completely, so no
        // recommendation row is ever shown.
        if (HotelChecker.isHotelChannel() && hideNextEpisode) {
            return;
        }
        this.recommendList = recommendList;
        // Adds key 7 only once; loadMenuItems, run by the constructor, has filled menuKeys. An
        // empty menuKeys means loadMenuItems found no play url, so no row is added then.
        if (!menuKeys.contains(7) && menuKeys.size() > 0 && playType == 0 && !CollectionUtil.isEmpty(recommendList)) {
            menuItems.put(7, null);
            menuKeys.add(7);
        }
    }

    /**
     * Always stores the new index. The rows are restyled only when there is more than one quality,
     * since otherwise no quality row or label exists.
     */
    public void changeQuality(int quality) {
        this.qualityIndex = quality;

        if (singleQuality) {
            return;
        }

        if (qualityMenu != null) {
            List<String> list = mainMenu.getData();
            List<String> strings = new ArrayList<>();
            // Only indexes 0 to 3 have a label. Any other value leaves strings empty, so the main
            // row's first entry is removed below with nothing put in its place.
            switch (quality) {
                case 0:
                    strings.add(getContext().getResources().getString(R.string.limit_clear));
                    break;
                case 1:
                    strings.add(getContext().getResources().getString(R.string.super_1080));
                    break;
                case 2:
                    strings.add(getContext().getResources().getString(R.string.super_clear));
                    break;
                case 3:
                    strings.add(getContext().getResources().getString(R.string.high_clear));
                    break;
            }
            // This assumes the main row's first entry is the quality label, which loadMenuItems
            // puts first for movies and series when more than one quality exists. The new label
            // replaces it and the list is re-set at position 1.
            list.remove(0);
            strings.addAll(list);
            mainMenu.setLanguageData(strings, 1, response.getData().getLanguage());
            mainMenu.setItemStyle(quality, languageIndex, subtitleOn, favorited);
            mainMenu.reset();

            qualityMenu.setItemStyle(quality, languageIndex, subtitleOn, favorited);
            qualityMenu.reset();
        }
    }

    /**
     * Stores the index but only restyles the language row; menu labels and the quality list built
     * from the old language's urls are not rebuilt.
     */
    public void changeLine(int line) {
        this.languageIndex = line;

        if (singleLanguage) {
            return;
        }

        if (languageMenu != null) {
            languageMenu.setItemStyle(qualityIndex, line, subtitleOn, favorited);
            languageMenu.reset();
        }
    }

    /**
     * Ignored for display when loadMenuItems found no width or height on the first url, since then
     * no ratio row exists.
     */
    public void changeRatio(int ratio) {
        this.ratioIndex = ratio;

        if (noScreenRatio) {
            return;
        }

        if (ratioMenu != null) {
            ratioMenu.setItemStyleWithScreenSize(qualityIndex, languageIndex, subtitleOn, favorited, ratio);
            ratioMenu.reset();
        }
    }

    /**
     * The field is updated before the comparison, so a repeated call with the same value returns
     * early without restyling the main row.
     */
    public void setSubtitleOn(boolean subtitleOn) {
        final boolean oldSubtitleOn = this.subtitleOn;
        this.subtitleOn = subtitleOn;

        if (oldSubtitleOn == this.subtitleOn) {
            return;
        }

        if (mainMenu != null) {
            mainMenu.setItemStyle(qualityIndex, languageIndex, subtitleOn, favorited);
            mainMenu.reset();
        }
    }

    public void setFavorited(boolean favorited) {
        final boolean oldFavorited = this.favorited;
        this.favorited = favorited;

        if (oldFavorited == this.favorited) {
            return;
        }

        if (mainMenu != null) {
            mainMenu.setItemStyle(qualityIndex, languageIndex, subtitleOn, favorited);
            mainMenu.reset();
        }
    }

    /**
     * Only series (type 1) react; dramaIndex is still stored for other types and is later returned
     * by getLanguageMode.
     */
    public void changeDrama(int index) {
        int oldIndex = this.dramaIndex;
        this.dramaIndex = index;

        if (playType != 1 || oldIndex == this.dramaIndex) {
            return;
        }

        if (mainMenu != null) {
            // The episode index is 1-based, so an index equal to the list size means the last
            // episode. For example, with 10 episodes, changeDrama(10) shows the main row's hint
            // and any lower index hides it.
            if (index == response.getData().getTv_episode_list().size()) {
                mainMenu.setHintVisible(true);
            } else {
                mainMenu.setHintVisible(false);
            }
            dramaMenu.setCurrentDramaIndex(index);
        }
    }

    /**
     * momentIndex starts at -1, so the first call with any valid index always passes the duplicate
     * check. Only movies (type 0) update the highlight row.
     */
    public void changeMoment(int index) {
        int oldIndex = this.momentIndex;
        this.momentIndex = index;

        if (playType != 0 || oldIndex == this.momentIndex) {
            return;
        }

        if (highlightMenu != null) {
            highlightMenu.setCurrentMomentIndex(index);

        }
    }

    /**
     * Fills menuItems with each row's labels and appends row keys to menuKeys in the fixed order
     * 0, 6, 5, 1, 2, 3, 4, 7. The flags set here then decide which rows layoutMenuViews builds.
     */
    private void loadMenuItems() {
        List<VideoPositiveResponse.VideoPositiveInfo.UrlListBean> urlList = null;
        if (!CollectionUtil.isEmpty(response.getData().getUrl_list())) {
            // url_list has one entry per language, so languageIndex picks the current language's urls.
            urlList = response.getData().getUrl_list().get(languageIndex);
        }
        // An empty url_list, or a null entry for this language, leaves menuKeys empty.
        // layoutMenuViews then adds no rows, and setRecommendList adds no key.
        if (urlList == null) {
            Log.d(TAG, "initData: no play url,return");
            return;
        }
        // Quality counts as multiple as soon as any url's dpi differs from the first one. For dpis
        // [720, 720, 1080], the third entry clears singleQuality; for [720, 720], it stays true.
        if (urlList.size() > 0) {
            StringBuilder dpiStr = new StringBuilder(urlList.get(0).getDpi());
            for (int i = 1; i < urlList.size(); i++) {
                VideoPositiveResponse.VideoPositiveInfo.UrlListBean urlListBean = urlList.get(i);
                if (dpiStr.toString().equals(urlListBean.getDpi())) {
                    continue;
                }
                singleQuality = false;
                break;
            }
        }
        if (response.getData().getLanguage() != null
                && response.getData().getLanguage().size() > 1) {
            singleLanguage = false;
        }
        // Only the first url's size is checked; a width or height above zero is enough to offer
        // the ratio row.
        if (urlList.size() > 0 && (urlList.get(0).getWidth() > 0 || urlList.get(0).getHeight() > 0)) {
            noScreenRatio = false;
        }

        // Builds the main row's labels per play type. For movies and series with several
        // qualities, the current quality label is always first, which changeQuality relies on.
        LinkedList<String> mainMenuList = new LinkedList<>();

        if (playType == 2) {
            mainMenuList.add(getContext().getResources().getString(R.string.movie_introduction));

            if (!HotelChecker.isHotelChannel()) {
                if (favorited) {
                    mainMenuList.add(getContext().getResources().getString(R.string.already_favorite));
                } else {
                    mainMenuList.add(getContext().getResources().getString(R.string.add_to_favorite));
                }
            }
        } else if (playType == 0) {
            if (!singleQuality) {
                StringBuilder quality = new StringBuilder();
                switch (qualityIndex) {
                    case 0:
                        quality.append(getContext().getResources().getString(R.string.limit_clear));
                        break;
                    case 1:
                        quality.append(getContext().getResources().getString(R.string.super_1080));
                        break;
                    case 2:
                        quality.append(getContext().getResources().getString(R.string.super_clear));
                        break;
                    case 3:
                        quality.append(getContext().getResources().getString(R.string.high_clear));
                        break;
                }
                mainMenuList.add(quality.toString());
            }

            if (response.getData().getTv_info().getBegin_time() > 0 && response.getData().getTv_info().getPower() == 1) {//设置了片头 能跳过片头  需要显示片头跳过字样
                mainMenuList.add(getContext().getResources().getString(R.string.activity_setting_skip));
            }

            mainMenuList.add(getContext().getResources().getString(R.string.movie_introduction));

            if (!HotelChecker.isHotelChannel()) {
                if (favorited) {
                    mainMenuList.add(getContext().getResources().getString(R.string.already_favorite));
                } else {
                    mainMenuList.add(getContext().getResources().getString(R.string.add_to_favorite));
                }
            }

            if (!hideNextEpisode) {
                mainMenuList.add(getContext().getResources().getString(R.string.jump_to_next));
            }

        } else if (playType == 1) {
            if (!singleQuality) {
                StringBuilder quality = new StringBuilder();
                switch (qualityIndex) {
                    case 0:
                        quality.append(getContext().getResources().getString(R.string.limit_clear));
                        break;
                    case 1:
                        quality.append(getContext().getResources().getString(R.string.super_1080));
                        break;
                    case 2:
                        quality.append(getContext().getResources().getString(R.string.super_clear));
                        break;
                    case 3:
                        quality.append(getContext().getResources().getString(R.string.high_clear));
                        break;
                }
                mainMenuList.add(quality.toString());
            }

            // The jump-to-next-episode label is offered only when the playing episode is not the
            // last one in tv_episode_list.
            if (response.getData().getTv_info().getTv_episode_id() != response.getData().getTv_episode_list().get(response.getData().getTv_episode_list().size() - 1).getTv_episode_id()) {
                if (!HotelChecker.isHotelChannel()) {
                    mainMenuList.add(getContext().getResources().getString(R.string.jump_to_next_drama));
                }
            }

            if (!HotelChecker.isHotelChannel()) {
                if (favorited) {
                    mainMenuList.add(getContext().getResources().getString(R.string.already_favorite));
                } else {
                    mainMenuList.add(getContext().getResources().getString(R.string.add_to_favorite));
                }
            }

            if (response.getData().getTv_info().getBegin_time() > 0 && response.getData().getTv_info().getPower() == 1) {//设置了片头 能跳过片头  需要显示片头跳过字样
                mainMenuList.add(getContext().getResources().getString(R.string.activity_setting_skip));
            }
            mainMenuList.add(getContext().getResources().getString(R.string.drama_introduction));
        }


        // Key 0 is always first, and key 6 always comes second when present; layoutMenuViews
        // checks menuKeys.get(1) for that reason.
        menuItems.put(0, mainMenuList);
        menuKeys.add(0);

        if (response.getData().getHighlight_list() != null && response.getData().getHighlight_list().size() > 0) {
            menuItems.put(6, null);
            menuKeys.add(6);
            noHighlight = false;
        }

        if (playType == 1) {
            menuItems.put(5, null);
            menuKeys.add(5);
        }

        if (playType != 2 && !singleQuality) {
            LinkedList<String> qualityList = new LinkedList<>();
            // Uses the same languageIndex as the single-quality check, so the entries match
            // urlList.
            for (VideoPositiveResponse.VideoPositiveInfo.UrlListBean url : response.getData().getUrl_list().get(languageIndex)) {
                qualityList.add(url.getDpi());
            }
            menuItems.put(1, qualityList);
            menuKeys.add(1);
            // This records the quality row's 1-based position. For example, keys [0, 1] give 2,
            // and keys [0, 6, 1] give 3; onRecommendClicked branches on these two values.
            qualityCount = menuKeys.size();
        }

        if (playType != 2 && !singleLanguage) {
            LinkedList<String> languageList = new LinkedList<>();
            for (VideoPositiveResponse.VideoPositiveInfo.LanguageBean language : response.getData().getLanguage()) {
                languageList.add(language.getName());
            }
            menuItems.put(2, languageList);
            menuKeys.add(2);
        }

        if (!noScreenRatio) {
            LinkedList<String> ratioList = new LinkedList<>();
            ratioList.add(getContext().getResources().getString(R.string.originscreen));
            ratioList.add(getContext().getResources().getString(R.string.fullscreen));
            menuItems.put(3, ratioList);
            menuKeys.add(3);
        }


        LinkedList<String> optionList = new LinkedList<>();
        optionList.add(getContext().getResources().getString(R.string.back_to_main));
        if (!HotelChecker.isHotelChannel()) {
            optionList.add(getContext().getResources().getString(R.string.history));
        }
        if (!HotelChecker.isHotelChannel()) {
            optionList.add(getContext().getResources().getString(R.string.my_favourite));
        }
        if (!HotelChecker.isHotelChannel()) {
            optionList.add(getContext().getResources().getString(R.string.activity_play_detail_title_open_member_btn));
        }
        menuItems.put(4, optionList);
        menuKeys.add(4);


        if (playType == 0 && !CollectionUtil.isEmpty(recommendList)) {
            menuItems.put(7, null);
            menuKeys.add(7);
        }

    }

    /**
     * Views are added to menuViews in the same order loadMenuItems appended their keys. This keeps
     * each view's list index equal to its menuKeys index, which the focus handlers depend on.
     */
    private void layoutMenuViews() {
        if (menuKeys.isEmpty()) {
            return;
        }

        mainMenu.setItemStyle(qualityIndex, languageIndex, subtitleOn, favorited);
        mainMenu.setLanguageData(menuItems.get(0),
                menuKeys.indexOf(0) + 1,
                response.getData().getLanguage());
        menuViews.add(mainMenu);

        // A non-empty menuKeys always holds key 0 and key 4, so index 1 exists; key 6, when
        // present, can only sit there.
        if (menuKeys.get(1) == 6) {
            highlightMenu.setMenuData(response.getData().getHighlight_list(), menuKeys.indexOf(6) + 1, momentIndex);
            menuViews.add(highlightMenu);
        }

        if (playType == 1) {
            dramaIndex = response.getData().getTv_info().getTv_episode_index();
            dramaMenu.setEpisodes(response.getData().getTv_episode_list(), response.getData().getTv_info().getEpisode_desc(), dramaIndex);
            menuViews.add(dramaMenu);
        }

        if (playType != 2 && !singleQuality) {
            qualityMenu.setItemStyle(qualityIndex, languageIndex, subtitleOn, favorited);
            qualityMenu.setLanguageData(menuItems.get(1),
                    menuKeys.indexOf(1) + 1,
                    response.getData().getLanguage());
            menuViews.add(qualityMenu);
        }

        if (playType != 2 && !singleLanguage) {
            languageMenu.setItemStyle(qualityIndex, languageIndex, subtitleOn, favorited);
            languageMenu.setLanguageData(menuItems.get(2),
                    menuKeys.indexOf(2) + 1,
                    response.getData().getLanguage());
            menuViews.add(languageMenu);
        }

        if (!noScreenRatio) {
            ratioMenu.setItemData(menuItems.get(3),
                    menuKeys.indexOf(3) + 1,
                    ratioIndex);
            menuViews.add(ratioMenu);
        }

        if (!HotelChecker.isHotelChannel() || !hideNextEpisode) {
            optionMenu.setItemStyle(qualityIndex, languageIndex, subtitleOn, favorited);
            optionMenu.setLanguageData(menuItems.get(4),
                    menuKeys.indexOf(4) + 1,
                    response.getData().getLanguage());
            menuViews.add(optionMenu);
        }

        if (playType == 0 && recommendList != null && recommendList.size() > 0) {
            recommendMenu.setMenuData(recommendList, menuKeys.indexOf(7) + 1, momentIndex);
            menuViews.add(recommendMenu);
            recommendMenu.setDetailInfoBean(onAutoPlayChanged());
            recommendMenu.setVisibility(View.VISIBLE);
            StatiticsRelHelper.sendMainStatiticsDetailPlayRecommendShow("recommend", onAutoPlayChanged(), recommendList);
        }

        // Taken after every row that will be shown has been added. The focus handlers treat row
        // position itemCount as the bottom row.
        itemCount = menuViews.size();

        mainMenu.setStatus(2);

        // Initially only the main row and the row directly below it stay visible: the first of
        // highlight, quality, language or ratio that exists, for a movie. Lower rows are hidden
        // and are revealed as focus moves down.
        switch (playType) {
            case 0:
                dramaMenu.setVisibility(View.GONE);

                // The conditions are checked in order, so the first optional row that exists gets
                // status 4 and the rest are hidden. With no optional rows at all, the options row
                // is the one shown.
                if (noHighlight && singleQuality && singleLanguage && noScreenRatio) {
                    highlightMenu.setVisibility(View.GONE);
                    qualityMenu.setVisibility(View.GONE);
                    languageMenu.setVisibility(View.GONE);
                    ratioMenu.setVisibility(View.GONE);
                    optionMenu.setStatus(4);
                } else if (noHighlight && !singleQuality) {
                    highlightMenu.setVisibility(View.GONE);
                    languageMenu.setVisibility(View.GONE);
                    ratioMenu.setVisibility(View.GONE);
                    optionMenu.setVisibility(View.GONE);
                    qualityMenu.setStatus(4);
                } else if (noHighlight && singleQuality && !singleLanguage) {
                    highlightMenu.setVisibility(View.GONE);
                    qualityMenu.setVisibility(View.GONE);
                    ratioMenu.setVisibility(View.GONE);
                    optionMenu.setVisibility(View.GONE);
                    languageMenu.setStatus(4);
                } else if (noHighlight && singleQuality && singleLanguage && !noScreenRatio) {
                    highlightMenu.setVisibility(View.GONE);
                    qualityMenu.setVisibility(View.GONE);
                    languageMenu.setVisibility(View.GONE);
                    optionMenu.setVisibility(View.GONE);
                    ratioMenu.setStatus(4);
                } else if (!noHighlight) {
                    qualityMenu.setVisibility(View.GONE);
                    languageMenu.setVisibility(View.GONE);
                    ratioMenu.setVisibility(View.GONE);
                    optionMenu.setVisibility(View.GONE);
                    highlightMenu.setStatus(4);
                }

                break;
            case 1:
                dramaMenu.setStatus(4);
                highlightMenu.setVisibility(View.GONE);
                qualityMenu.setVisibility(View.GONE);
                languageMenu.setVisibility(View.GONE);
                ratioMenu.setVisibility(View.GONE);
                optionMenu.setVisibility(View.GONE);
                break;
            case 2:
                optionMenu.setStatus(4);
                dramaMenu.setVisibility(View.GONE);
                highlightMenu.setVisibility(View.GONE);
                qualityMenu.setVisibility(View.GONE);
                languageMenu.setVisibility(View.GONE);
                ratioMenu.setVisibility(View.GONE);
                break;
        }

        recommendMenu.setVisibility(View.GONE);
        // Every view is added to the container, including unused ones; unused rows were hidden
        // above and keep their GONE visibility.
        container.addView(mainMenu);
        container.addView(dramaMenu);
        container.addView(highlightMenu);
        container.addView(qualityMenu);
        container.addView(languageMenu);
        container.addView(ratioMenu);
        container.addView(optionMenu);
        container.addView(recommendMenu);
    }

    @Override
    public void onFocusUp(int type) {
        if (!keyEnabled) {
            return;
        }
        keyEnabled = false;
        handleFocusUp(type);
    }

    @Override
    public void onFocusDown(int type) {
        if (!keyEnabled) {
            return;
        }
        keyEnabled = false;
        handleFocusDown(type);
    }

    @Override
    public void onSelectionChanged() {
        dismiss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        keyEnabled = true;
    }

    @Override
    public void onRetry() {
        keyEnabled = true;
    }

    private void handleFocusUp(int type) {
        // type is the 1-based position of the row moving up. The row at index type-1 gets status 4
        // and the row above it gets status 2. When there are more than three rows, the row at
        // index type-4 is made visible with status 1. For example, with itemCount 5 and type 5:
        // index 4 gets 4, index 3 gets 2, and index 1 is revealed.
        RxBus.getInstance().post(new MarkerEvent());
        if (itemCount == type && itemCount > 3) {
            menuViews.get(type - 1).setStatus(4);
            menuViews.get(type - 2).setStatus(2);
            if (menuViews.get(type - 4).getVisibility() == View.GONE) {
                menuViews.get(type - 4).setVisibility(View.VISIBLE);
            }
            menuViews.get(type - 4).setStatus(1);
        } else if (itemCount == type) {
            menuViews.get(type - 1).setStatus(4);
            menuViews.get(type - 2).setStatus(2);
        } else if (type > 1 && type <= 3 && itemCount >= 3) {
            menuViews.get(type).setStatus(6);
            menuViews.get(type - 1).setStatus(4);
            menuViews.get(type - 2).setStatus(2);
        } else if (type == 1) {
            dismiss();
        } else if (itemCount <= 3) {
            menuViews.get(type - 1).setStatus(4);
            menuViews.get(type - 2).setStatus(2);
        } else {// (itemCount>3)
            menuViews.get(type).setStatus(6);
            menuViews.get(type - 1).setStatus(4);
            menuViews.get(type - 2).setStatus(2);

            if (menuViews.get(type - 4).getVisibility() == View.GONE) {
                menuViews.get(type - 4).setVisibility(View.VISIBLE);
            }
            menuViews.get(type - 4).setStatus(1);
        }
    }

    /**
     * Mirrors handleFocusUp. The row at index type-1 gets status 3, the row below gets status 2,
     * and while rows remain below, the row at index type+1 is revealed with status 1. When there
     * are enough rows, the row at index type-3 gets status 6.
     */
    private void handleFocusDown(int type) {
        RxBus.getInstance().post(new MarkerEvent());
        // Down from the last row does nothing except re-enable keys, since no other path here
        // resets keyEnabled.
        if (type == itemCount) {
            keyEnabled = true;
        } else if (((type == 1) && (itemCount > 2)) || (type == 2 && itemCount > 3)) {
            menuViews.get(type - 1).setStatus(3);
            menuViews.get(type).setStatus(2);
            if (menuViews.get(type + 1).getVisibility() == View.GONE) {
                menuViews.get(type + 1).setVisibility(View.VISIBLE);
            }
            menuViews.get(type + 1).setStatus(1);
        } else if ((type == 1) || (type == 2)) {
            menuViews.get(type - 1).setStatus(3);
            menuViews.get(type).setStatus(5);
            menuViews.get(type).setStatus(2);
        } else if ((itemCount - type == 1) && itemCount > 3) {
            menuViews.get(type - 3).setStatus(6);
            menuViews.get(type - 1).setStatus(3);
            menuViews.get(type).setStatus(5);
            menuViews.get(type).setStatus(2);
        } else if ((itemCount - type) == 1) {
            menuViews.get(type - 1).setStatus(3);
            menuViews.get(type).setStatus(5);
            menuViews.get(type).setStatus(2);
        } else {// (itemCount-type >1)
            menuViews.get(type - 3).setStatus(6);
            menuViews.get(type - 1).setStatus(3);
            menuViews.get(type).setStatus(2);
            if (menuViews.get(type + 1).getVisibility() == View.GONE) {
                menuViews.get(type + 1).setVisibility(View.VISIBLE);
            }
            menuViews.get(type + 1).setStatus(1);
        }
    }


    @Override
    public void onRecommendClicked() {
        // With the quality row at position 2, this reuses a normal down move from the main row,
        // still subject to keyEnabled. With it at position 3, statuses are set directly on indices
        // 0 to 3, so at least four rows must exist.
        if (qualityCount == 2) {
            onFocusDown(1);
        } else if (qualityCount == 3) {
            menuViews.get(0).setStatus(3);
            menuViews.get(1).setStatus(1);
            menuViews.get(2).setVisibility(View.VISIBLE);
            menuViews.get(2).setStatus(1);
            menuViews.get(2).setStatus(2);
            menuViews.get(3).setVisibility(View.VISIBLE);
            menuViews.get(3).setStatus(1);
        }
    }

    @Override
    public int getPayType() {
        return response.getData().getTv_info().getPower();
    }

    @Override
    public int getTrialType() {
        return response.getData().getTv_info().getIs_single_pay();
    }

    @Override
    public int getSourceType() {
        return response.getData().getTv_info().getIs_vip();
    }


    @Override
    public int getPlayMode() {
        return playType;
    }

    /**
     * Despite its name, it returns the current episode index, dramaIndex.
     */
    @Override
    public int getLanguageMode() {
        return dramaIndex;
    }


    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Every key press posts a MarkerEvent before the dialog's normal key handling, in addition
        // to the events posted by the focus handlers.
        RxBus.getInstance().post(new MarkerEvent());
        return super.onKeyDown(keyCode, event);
    }
}
