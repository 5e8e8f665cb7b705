/*
 * Builds one row of the playback menu: a title above a container of sub-item views, where the
 * integer type given at construction picks the kind of row (recommend, resolution, language, more
 * or screen size). Callers first set item size and selection options, then pass data through
 * setLanguageData or setDataWithOption. Either call stores the list and runs refreshMenu, which
 * sets the title text and appends one PlayMenuCommonSubView per element. setStatus codes start
 * four height animators that grow or shrink the title and the container. firstFocusPending ties
 * the first expansion to a focus hand-off and blocks any collapse until that expansion has
 * happened.
 */
package com.dalsaria.cinema.ui.play.view.menu.common;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.play.view.menu.listener.MenuCallback;
import com.dalsaria.cinema.ui.play.view.menu.listener.MenuSelectionListener;
import com.dalsaria.cinema.ui.play.view.menu.listener.MenuStyleConfig;
import com.dalsaria.cinema.ui.play.view.menu.base.BasePlayMenuLayout;
import com.dalsaria.cinema.util.ViewAnimUtil;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBTextView;

import java.util.List;

/**
 * 普通平铺菜单：支持多种类型（推荐/清晰度/语言/更多/屏幕大小）。
 */
public class PlayMenuCommonView<T> extends BasePlayMenuLayout {

    /**
     * Kind code from 1 to 5, fixed at construction; refreshMenu maps it to a title and an item
     * builder, and every sub view it builds receives the same code. Any other value leaves the
     * menu with no title text and no items.
     */
    private int menuType;
    private ValueAnimator titleHideAnimator;
    private ValueAnimator titleShowAnimator;

    /**
     * Passed unchanged to every sub view; this class never compares it with item positions itself.
     */
    private int selectedIndex;
    private List<T> dataList;
    private int itemWidth;
    private int itemHeight;
    private boolean isSelectable;
    private boolean isMultiSelect;
    /**
     * Read only by screen-size items; whichever of setDataWithOption or setItemOptionsWithPreset
     * ran last decides its value.
     */
    private int presetValue;
    private DBTextView titleView;
    private DBLinearLayout container;
    /**
     * Forwarded to every sub view, but only setLanguageData assigns it, so the other data path
     * passes whatever was set before, or null if nothing was.
     */
    List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languageList;

    private MenuCallback callback;
    private MenuSelectionListener selectionListener;
    private MenuStyleConfig styleConfig;
    /**
     * Both container animators are rebuilt by initContainerAnimators, which is how status 5
     * switches them to the larger height.
     */
    private ValueAnimator containerHideAnimator;
    private ValueAnimator containerShowAnimator;
    /**
     * True until the first status 2. While it is true, status 3 or 4 skips the collapse animation,
     * and status 2 hands focus to the first child exactly once.
     */
    private boolean firstFocusPending = true;

    public PlayMenuCommonView(Context context, int type, MenuCallback callback, MenuSelectionListener selectionListener,
                              MenuStyleConfig styleConfig) {
        this(context, null, type, callback, selectionListener, styleConfig);
    }

    public PlayMenuCommonView(Context context, AttributeSet attrs, int type, MenuCallback callback,
                              MenuSelectionListener selectionListener, MenuStyleConfig styleConfig) {
        this(context, attrs, 0, type, callback, selectionListener, styleConfig);
    }

    public PlayMenuCommonView(Context context, AttributeSet attrs, int defStyleAttr, int type, MenuCallback callback,
                              MenuSelectionListener selectionListener, MenuStyleConfig styleConfig) {
        super(context, attrs, defStyleAttr);
        this.menuType = type;
        this.callback = callback;
        this.selectionListener = selectionListener;
        this.styleConfig = styleConfig;
        // Animators are built here, before any data arrives, so setStatus can start them at once;
        // their listeners read titleView and container only while they run.
        initAnimators();
        initContainerAnimators(false);
    }

    @Override
    public void initViews() {
        inflate(getContext(), R.layout.view_play_menu_common, this);
        this.titleView = findViewById(R.id.view_play_menu_common_tv_title);
        this.container = findViewById(R.id.view_play_menu_common_ll_container);
    }

    private void initAnimators() {
        // Shrinks the title's height from 76 (66 + 10) to 0 over 250 ms, requesting layout on
        // every frame so the parent reflows along with it.
        this.titleHideAnimator = ValueAnimator.ofInt(66 + 10, 0);
        this.titleHideAnimator.setDuration(250);
        this.titleHideAnimator.addUpdateListener(animation -> {
            this.titleView.setGonHeight((Integer) animation.getAnimatedValue());
            this.titleView.requestLayout();
        });
        this.titleShowAnimator = ValueAnimator.ofInt(0, 66 + 10);
        this.titleShowAnimator.setDuration(250);
        this.titleShowAnimator.addUpdateListener(animation -> {
            this.titleView.setGonHeight((Integer) animation.getAnimatedValue());
            this.titleView.requestLayout();
        });
    }

    private void initContainerAnimators(boolean isManyData) {
        // Example: a normal row expands to a height of 92, and a row switched by status 5 expands
        // to 166.
        int endValue = isManyData ? 166 : 92;

        containerHideAnimator = ValueAnimator.ofInt(endValue, 0);
        containerHideAnimator.setDuration(250);
        containerHideAnimator.addUpdateListener(animation -> {
            container.setGonHeight((Integer) animation.getAnimatedValue());
            container.requestLayout();
        });
        containerHideAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At height 0 the container is set GONE, so it takes no space and cannot hold
                // focus.
                container.setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        containerShowAnimator = ValueAnimator.ofInt(0, endValue);
        containerShowAnimator.setDuration(250);
        containerShowAnimator.addUpdateListener(animation -> {
            container.setGonHeight((Integer) animation.getAnimatedValue());
            container.requestLayout();
        });
        containerShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Made visible before the first frame so that the growing height is actually
                // drawn.
                container.setVisibility(VISIBLE);
                ViewAnimUtil.animateShow(container);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Forces VISIBLE again in case something set GONE while the expansion ran, such as
                // the hide animator's end listener.
                if (container.getVisibility() == GONE) {
                    container.setVisibility(VISIBLE);
                }
                // Focus moves into the expanded container before the callback learns that the
                // expansion has settled.
                container.requestFocus();
                callback.onExpandEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                callback.onExpandEnd();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * Sets the title and appends items without clearing the container; rebuildItems removes the
     * old children first, while the data setters add to whatever the container already holds.
     */
    private void refreshMenu() {
        switch (menuType) {
            case 1:
                titleView.setText(getContext().getResources().getString(R.string.function_recommend));
                addPlainItems(dataList);
                break;
            case 2:
                titleView.setText(getContext().getResources().getString(R.string.view_dialog_menu_level_item_title));
                addResolutionItems(dataList);
                break;
            case 3:
                titleView.setText(getContext().getResources().getString(R.string.language));
                addLanguageItems(dataList);
                break;
            case 4:
                titleView.setText(getContext().getResources().getString(R.string.more));
                addMoreItems(dataList);
                break;
            case 5:
                titleView.setText(getContext().getResources().getString(R.string.screensize));
                addScreenSizeItems(dataList);
                break;
            default:
                break;
        }
    }

    /**
     * 设置数据、选中项及语言列表并刷新菜单
     */
    public void setLanguageData(List<T> dataList, int selectedIndex, List<VideoPositiveResponse.VideoPositiveInfo.LanguageBean> languageList) {
        this.selectedIndex = selectedIndex;
        this.dataList = dataList;
        this.languageList = languageList;
        // Item width, height and selection flags must be set before this call, because each
        // builder copies them into every sub view as it creates it.
        refreshMenu();
    }
    public void setDataWithOption(List<T> dataList, int selectedIndex,int screenSize) {
        this.selectedIndex = selectedIndex;
        this.dataList = dataList;
        // The screen size overrides any preset from setItemOptionsWithPreset before the items are
        // built.
        this.presetValue = screenSize;
        refreshMenu();
    }
    
    /**
     * 获取当前数据列表
     */
    public List<T> getData() {
        return dataList;
    }
    
    public void setItemOptions(int itemWidth, int itemHeight, boolean isSelectable, boolean isMultiSelect) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.isSelectable = isSelectable;
        this.isMultiSelect = isMultiSelect;
    }
    public void setItemOptionsWithPreset(int itemWidth, int itemHeight, boolean isSelectable, boolean isMultiSelect,int presetValue) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.isSelectable = isSelectable;
        this.isMultiSelect = isMultiSelect;
        this.presetValue = presetValue;
    }

    /**
     * 重建所有菜单项
     */
    public void rebuildItems() {
        if (container != null) {
            // Children are removed before refreshMenu adds them again, giving one sub view per
            // current element with the latest options.
            container.removeAllViews();
            refreshMenu();
        }
    }

    /**
     * 隐藏/显示容器中的第二个子项
     */
    public void setSecondItemHidden(boolean isHide) {
        if (container == null) {
            return;
        }
        if (isHide) {
            // Requires at least two items; with fewer, getChildAt(1) returns null and
            // setVisibility throws a NullPointerException.
            container.getChildAt(1).setVisibility(GONE);
        } else {
            container.getChildAt(1).setVisibility(VISIBLE);
        }
    }

    private void addPlainItems(List<T> data) {
        // Only this builder accepts a null list, and it leaves the container unchanged; the other
        // builders need a non-null list.
        if (data == null) {
            return;
        }
        for (T item : data) {
            PlayMenuCommonSubView subView = new PlayMenuCommonSubView(getContext());
            subView.setClipChildren(false);
            // Each element's toString becomes the label, and the code 1 marks it as a recommend
            // item.
            subView.setData(callback, selectionListener, selectedIndex, item.toString(), 1, itemWidth, itemHeight,
                    isSelectable, isMultiSelect, styleConfig,languageList);
            container.addView(subView);
        }
    }

    private void addResolutionItems(List<T> data) {
        for (T item : data) {
            String text = item.toString();
            // Known labels are rewritten with localized text. "4K" is replaced by the limit_clear
            // string, while "720P", "1080P" and "480P" keep the label with a string in front of
            // it; for example, "1080P" becomes the blue_light string followed by "1080P". Any
            // other label is shown unchanged.
            switch (item.toString()) {
                case "4K":
                    text = getContext().getResources().getString(R.string.limit_clear);
                    break;
                case "720P":
                    text = getContext().getResources().getString(R.string.super_clear) + text;
                    break;
                case "1080P":
                    text = getContext().getResources().getString(R.string.blue_light) + text;
                    break;
                case "480P":
                    text = getContext().getResources().getString(R.string.high_clear) + text;
                    break;
            }

            PlayMenuCommonSubView subView = new PlayMenuCommonSubView(getContext());
            subView.setClipChildren(false);
            subView.setData(callback, selectionListener, selectedIndex, text, 2, itemWidth, itemHeight,
                    isSelectable, isMultiSelect, styleConfig,languageList);
            container.addView(subView);
        }
    }

    private void addLanguageItems(List<T> data) {
        for (T item : data) {
            PlayMenuCommonSubView subView = new PlayMenuCommonSubView(getContext());
            subView.setClipChildren(false);
            subView.setData(callback, selectionListener, selectedIndex, item.toString(), 3, itemWidth, itemHeight,
                    isSelectable, isMultiSelect, styleConfig,languageList);
            container.addView(subView);
        }
    }

    private void addScreenSizeItems(List<T> data) {
        for (T item : data) {
            PlayMenuCommonSubView subView = new PlayMenuCommonSubView(getContext());
            subView.setClipChildren(false);
            // Screen-size items use a separate setter that also receives presetValue.
            subView.setDataWithScreenSize(callback, selectionListener, selectedIndex, item.toString(), 5, 
                    itemWidth, itemHeight, isSelectable, isMultiSelect, styleConfig,languageList,presetValue);
            container.addView(subView);
        }
    }

    private void addMoreItems(List<T> data) {
        for (T item : data) {
            PlayMenuCommonSubView subView = new PlayMenuCommonSubView(getContext());
            subView.setClipChildren(false);
            subView.setData(callback, selectionListener, selectedIndex, item.toString(), 4, itemWidth, itemHeight,
                    isSelectable, isMultiSelect, styleConfig,languageList);
            container.addView(subView);
        }
    }

    @Override
    public void setStatus(int status) {
        switch (status) {
            case 1:
                // 显示标题
                this.titleShowAnimator.start();
                ViewAnimUtil.animateShow(titleView);
                break;
            case 2:
                // 高亮标题并展开列表
                this.titleView.setGonTextSize(40);
                this.titleView.setTextColor(getContext().getResources().getColor(R.color.color_21C9FD));
                this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // The container grows to 92, or to 166 once status 5 has run.
                this.containerShowAnimator.start();
                // 仅首次展开时交给第一个子项处理焦点
                if (this.firstFocusPending) {
                    // Cleared here, so only the first expansion asks the first sub view to restore
                    // focus; every expansion still ends with container.requestFocus in the show
                    // animator.
                    this.firstFocusPending=false;
                    // The cast relies on every builder adding PlayMenuCommonSubView children. With
                    // no data, getChildAt returns null and this step is skipped.
                    PlayMenuCommonSubView view = (PlayMenuCommonSubView) container.getChildAt(0);
                    if (view != null) {
                        view.postRestoreFocus();
                    }
                }
                break;
            case 3:
            case 4:
                // 恢复标题样式并折叠列表
                this.titleView.setGonTextSize(28);
                this.titleView.setTextColor(getContext().getResources().getColor(R.color.alpha_60_white));
                this.titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                // Before the first expansion the container has never been opened, so no collapse
                // runs.
                if (!this.firstFocusPending){
                    this.containerHideAnimator.start();
                }
                break;
            case 5:
                // 列表改用较大高度
                container.setGonHeight(92 + 74);
                this.containerHideAnimator = ValueAnimator.ofInt(92 + 74, 0);
                this.containerShowAnimator = ValueAnimator.ofInt(0, 92 + 74);
                // Rebuilds both animators with 166 as the end value and attaches their update and
                // visibility listeners, replacing the two plain animators assigned just above.
                initContainerAnimators(true);
                break;
            case 6:
                // 隐藏标题
                this.titleHideAnimator.start();
                ViewAnimUtil.animateHide(titleView);
                break;
            default:
                break;
        }
    }
}
