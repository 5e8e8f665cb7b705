/*
 * Builds one titled row of the playback menu from a list, turning each element's toString() into a
 * PlayMenuCommonSubView inside a container, and animates the title and the container as the menu
 * changes state. The caller sets item sizing with setItemStyle or setItemStyleWithScreenSize, then
 * hands over data with setItemData or setLanguageData, which fill the title and items through
 * populateMenu by menuType. The PlayStatusView status codes passed to setStatus then drive four
 * ValueAnimators that change title and container heights. Expanding gives focus to the container
 * and reports to the PlayMenuCallback through onRetry.
 */
package com.dalsaria.cinema.ui.play.view.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.play.view.base.PlayStatusView;
import com.dalsaria.cinema.ui.play.view.callback.PlayInfoProvider;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuCallback;
import com.dalsaria.cinema.ui.play.view.callback.PlayMenuListener;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBTextView;

import java.util.List;

/**
 * 通用页面
 */
public class CommonMenuView<T> extends PlayStatusView {

    /**
     * 视图类型
     */
    private int menuType;
    private DBTextView titleView;
    private DBLinearLayout container;

    /**
     * The title animators move the title height between 0 and 76; the list animators move the
     * container height between 0 and 92, or 166 once status 5 has rebuilt them.
     */
    private ValueAnimator titleHideAnimator, titleShowAnimator, listCollapseAnimator, listExpandAnimator;

    /**
     * These three collaborators are passed unchanged to every item's bind call, so each item talks
     * to the same callback, listener and style provider.
     */
    private PlayMenuCallback callback;
    private PlayMenuListener itemListener;
    private PlayInfoProvider itemStyle;
    /**
     * The last list given to a setter; reset() rebuilds the items from it, and the item content is
     * each element's toString().
     */
    private List<T> data;
    private int groupId;
    private int itemWidth;
    private int itemHeight;
    private boolean hasDefaultSelection;
    private boolean isMultiSelect;
    private int screenSizeIndex;//铺满屏幕的角标
    /**
     * Only setLanguageData assigns this; every bind call passes it along, so it may still be null
     * for other menu types.
     */
    List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languageList;

    /**
     * Stays true until the first expand, and until then a collapse status does not run the
     * collapse animation.
     */
    private boolean firstLoad = true;

    public CommonMenuView(Context context, int menuType, PlayMenuCallback playMenuCallback, PlayMenuListener playMenuListener, PlayInfoProvider itemStyle) {
        this(context, null, menuType, playMenuCallback, playMenuListener, itemStyle);
    }

    public CommonMenuView(Context context, AttributeSet attrs, int menuType, PlayMenuCallback playMenuCallback, PlayMenuListener playMenuListener, PlayInfoProvider itemStyle) {
        this(context, attrs, 0, menuType, playMenuCallback, playMenuListener, itemStyle);
    }

    /**
     * The animators are built here, but their listeners touch container and callback only when
     * they run, so the views must already be set up by then.
     */
    public CommonMenuView(Context context, AttributeSet attrs,  int defStyleAttr, int menuType, PlayMenuCallback playMenuCallback, PlayMenuListener playMenuListener, PlayInfoProvider itemStyle) {
        super(context, attrs, defStyleAttr);
        this.menuType = menuType;
        this.callback = playMenuCallback;
        this.itemListener = playMenuListener;
        this.itemStyle = itemStyle;
        initAnimators();
        createListAnimators(false);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.view_play_menu_common, this);
        titleView = ((DBTextView) findViewById(R.id.view_play_menu_common_tv_title));
        container = ((DBLinearLayout) findViewById(R.id.view_play_menu_common_ll_container));
    }

    private void initAnimators() {
        // The title height goes from 76 to 0 over 250 ms, and titleShowAnimator reverses it; each
        // frame sets the height and asks for a new layout.
        titleHideAnimator = ValueAnimator.ofInt(76, 0);
        titleHideAnimator.setDuration(250);
        titleHideAnimator.addUpdateListener(animation -> onTitleHideUpdate(animation));
        titleShowAnimator = ValueAnimator.ofInt(0, 76);
        titleShowAnimator.setDuration(250);
        titleShowAnimator.addUpdateListener(animation -> onTitleShowUpdate(animation));
    }

    private void onTitleHideUpdate(ValueAnimator animation) {
        titleView.setGonHeight((int) animation.getAnimatedValue());
        titleView.requestLayout();

    }

    private void onTitleShowUpdate(ValueAnimator animation) {
        titleView.setGonHeight((int) animation.getAnimatedValue());
        titleView.requestLayout();
    }


    /**
     * @param leave 为 true 时容器高度为 166，否则为 92
     */
    private void createListAnimators(boolean leave) {
        // With leave true the height is 92 + 74 = 166 and without it 92; both list animators below
        // use this same end value.
        int sumHeight = leave ? 92 + 74 : 92;

        //容器折叠动画
        listCollapseAnimator = ValueAnimator.ofInt(sumHeight, 0);
        listCollapseAnimator.setDuration(250);
        listCollapseAnimator.addUpdateListener(animation -> onListCollapseUpdate(animation));
        listCollapseAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hiding the container once its height reaches 0 keeps the collapsed list from
                // drawing or taking focus.
                container.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        //容器展开动画
        listExpandAnimator = ValueAnimator.ofInt(0, sumHeight);
        listExpandAnimator.setDuration(250);
        listExpandAnimator.addUpdateListener(animation -> onListExpandUpdate(animation));
        listExpandAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The container is made visible at the start so the fade-in and the growing height
                // can be seen from the first frame.
                container.setVisibility(View.VISIBLE);
                AnimationUtil.fadeIn(container);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If a collapse that ended while this expand was running set the container to
                // GONE, it is shown again here before it takes focus.
                if (container.getVisibility() == View.GONE) {
                    container.setVisibility(View.VISIBLE);
                }
                container.requestFocus();
                // The callback hears onRetry both when an expand ends and when it is cancelled, so
                // it is told in either case.
                callback.onRetry();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onRetry();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    private void onListCollapseUpdate(ValueAnimator animation) {
        container.setGonHeight((int) animation.getAnimatedValue());
        container.requestLayout();

    }

    private void onListExpandUpdate(ValueAnimator animation) {
        container.setGonHeight((int) animation.getAnimatedValue());
        container.requestLayout();

    }

    /**
     * 填充菜单
     */
    private void populateMenu() {
        // menuType picks the title string and the item builder; the builder passes the same value
        // to bind as the item type. Any value outside 1 to 5 leaves the title and the container
        // unchanged.
        switch (menuType) {
            case 1:
                titleView.setText(getContext().getResources().getString(R.string.function_recommend));
                addRecommendItems(data);
                break;
            case 2:
                titleView.setText(getContext().getResources().getString(R.string.view_dialog_menu_level_item_title));
                addResolutionItems(data);
                break;
            case 3:
                titleView.setText(getContext().getResources().getString(R.string.language));
                addLanguageItems(data);
                break;
            case 4:
                titleView.setText(getContext().getResources().getString(R.string.more));
                addMoreItems(data);
                break;
            case 5:
                titleView.setText(getContext().getResources().getString(R.string.screensize));
                addScreenSizeItems(data);
                break;
        }
    }

    /**
     * 推荐
     */
    private void addRecommendItems(List<T> data) {
        // A null list gives the recommend menu no items; the other builders iterate over data
        // directly.
        if (data == null) {
            return;
        }

        for (Object str : data) {
            PlayMenuCommonSubView view = new PlayMenuCommonSubView(getContext());
            view.setClipChildren(false);
            // Each item gets the sizing and selection flags held right now, so setItemStyle has to
            // be called before the data setter to take effect.
            view.bind(callback, itemListener, groupId, str.toString(), 1, itemWidth, itemHeight, hasDefaultSelection, isMultiSelect, itemStyle, languageList);
            container.addView(view);
        }
    }

    /**
     * 清晰度
     */
    private void addResolutionItems(List<T> data) {
        for (Object obj : data) {
            String resolutionStr = obj.toString();
            // Known resolution labels in either letter case are replaced by localized names; for
            // example "720P" shows the super_clear string, while an unknown label such as "360p"
            // stays as it is.
            switch (obj.toString()) {
                case "480p":
                case "480P":
                    resolutionStr = getContext().getResources().getString(R.string.high_clear);
                    break;
                case "720p":
                case "720P":
                    resolutionStr = getContext().getResources().getString(R.string.super_clear);
                    break;
                case "1080p":
                case "1080P":
                    resolutionStr = getContext().getResources().getString(R.string.super_1080);
                    break;
                case "4K":
                case "4k":
                    resolutionStr = getContext().getResources().getString(R.string.limit_clear);
                    break;
            }

            PlayMenuCommonSubView vipType = new PlayMenuCommonSubView(getContext());
            vipType.setClipChildren(false);
            vipType.bind(callback, itemListener, groupId, resolutionStr, 2, itemWidth, itemHeight, hasDefaultSelection, isMultiSelect, itemStyle, languageList);
            container.addView(vipType);
        }
    }

    /**
     * 语言列表
     */
    private void addLanguageItems(List<T> data) {
        for (Object obj : data) {
            PlayMenuCommonSubView vipType = new PlayMenuCommonSubView(getContext());
            vipType.setClipChildren(false);
            vipType.bind(callback, itemListener, groupId, obj.toString(), 3, itemWidth, itemHeight, hasDefaultSelection, isMultiSelect, itemStyle, languageList);
            container.addView(vipType);
        }
    }

    /**
     * Stores the data, group id and language beans, then builds the items at once, so initViews
     * must already have set the container.
     */
    public void setLanguageData(List<T> data, int groupId, List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languageList) {
        this.groupId = groupId;
        this.data = data;
        this.languageList = languageList;
        populateMenu();
    }

    /**
     * Like setLanguageData, but it also records the screen size index that addScreenSizeItems
     * passes to each item.
     */
    public void setItemData(List<T> data, int groupId, int screenSizeIndex) {
        this.groupId = groupId;
        this.data = data;
        this.screenSizeIndex = screenSizeIndex;
        populateMenu();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * Only stores values; items already built keep their old sizing until reset() or a data setter
     * builds them again.
     */
    public void setItemStyle(int itemWidth, int itemHeight, boolean hasDefaultSelection, boolean isMultiSelect) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.hasDefaultSelection = hasDefaultSelection;
        this.isMultiSelect = isMultiSelect;
    }

    /**
     * Same as setItemStyle, and also stores the index of the screen size option that fills the
     * screen.
     */
    public void setItemStyleWithScreenSize(int itemWidth, int itemHeight, boolean hasDefaultSelection, boolean isMultiSelect, int screenSizeIndex) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.hasDefaultSelection = hasDefaultSelection;
        this.isMultiSelect = isMultiSelect;
        this.screenSizeIndex = screenSizeIndex;
    }

    /**
     * Removes every item and builds them again from the stored data and the current style; it does
     * nothing before the container exists.
     */
    public void reset() {
        if (container != null) {
            container.removeAllViews();
            populateMenu();
        }
    }

    /**
     * Calls getChildAt(1), so the container needs at least two children when this is called.
     */
    public void setHintVisible(boolean show) {
        if (container == null) {
            return;
        }
        if (show) {
            container.getChildAt(1).setVisibility(GONE);
        } else {
            container.getChildAt(1).setVisibility(View.VISIBLE);
        }

    }

    
    private void addScreenSizeItems(List<T> data) {
        for (Object obj : data) {
            PlayMenuCommonSubView vipType = new PlayMenuCommonSubView(getContext());
            vipType.setClipChildren(false);
            // Only screen size items receive the extra screenSizeIndex argument in bind, so each
            // item can compare itself with that index.
            vipType.bind(callback, itemListener, groupId, obj.toString(), 5, itemWidth, itemHeight, hasDefaultSelection, isMultiSelect, itemStyle, languageList,this.screenSizeIndex);
            container.addView(vipType);
        }
    }


    private void addMoreItems(List<T> data) {
        for (Object obj : data) {
            PlayMenuCommonSubView vipType = new PlayMenuCommonSubView(getContext());
            vipType.setClipChildren(false);
            vipType.bind(callback, itemListener, groupId, obj.toString(), 4, itemWidth, itemHeight, hasDefaultSelection, isMultiSelect, itemStyle, languageList);
            container.addView(vipType);
        }
    }

    @Override
    public void setStatus(int status) {
        // Status 1 shows the title, 2 expands the list in highlight style, 3 and 4 collapse it in
        // dimmed style, 5 switches to the taller 166 layout, and 6 hides the title.
        switch (status) {
            case 1: // 显示标题
                titleShowAnimator.start();
                AnimationUtil.fadeIn(titleView);
                break;
            case 2: // 展开详情
                titleView.setGonTextSize(40);
                titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                listExpandAnimator.start();
                // On the first expand, child 0 is cast and refocused, so at least one item must
                // exist by then.
                if (firstLoad) {
                    firstLoad = false;
                    PlayMenuCommonSubView v = (PlayMenuCommonSubView) container.getChildAt(0);
                    v.refocus();
                }
                break;
            case 3:
            case 4: // 折叠
                titleView.setGonTextSize(28);
                titleView.setTextColor(getContext().getResources().getColor(R.color.alpha_60_white));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // No collapse runs before the first expand, so a list that has never opened does
                // not animate from 92 down to 0.
                if (!firstLoad) {
                    listCollapseAnimator.start();
                }
                break;
            case 5: // 画面尺寸
                // The container is set straight to 166, and createListAnimators(true) then builds
                // new list animators with that height and their listeners, replacing the fields.
                container.setGonHeight(166);
                listCollapseAnimator = ValueAnimator.ofInt(166, 0);
                listExpandAnimator = ValueAnimator.ofInt(0, 166);
                createListAnimators(true);
                break;
            case 6: // 隐藏标题
                titleHideAnimator.start();
                AnimationUtil.fadeOut(titleView);
                break;
        }
    }

}
