/*
 * Shows a three-column, key-driven navigation: program types, the programs under the browsed type,
 * and the viewing items of one program. initData builds the columns from one list of types. After
 * that, focus on a type rebuilds the second column and reports the type id through
 * NavigationIndexChangeListener, and a right key on a program asks that listener for the program's
 * list. The host feeds live program details in through setCurrentPlayingList and viewing items
 * through setCurrentPlayingTvShow. Clicks in the first two columns move the playing indices and
 * report them through PlayContentChangeListener, and clicks in the third pass the item to
 * PlayingDetailListener. Selected and playing indices are kept apart so hideMode can return the
 * highlight to what is playing, and key events restart a three-second timer that ends in a
 * Refreshable call.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.CurrentPlayingEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ShowDetailEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.ui.main.fragment.screen.Refreshable;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.FirstNavAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.NavListener;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.SecondNavAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.ThirdNavAdapter;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 横向的三级导航
 */
public class ThreeLevelNavView extends GonRelativeLayout implements View.OnFocusChangeListener {

    private static final String TAG = "ThreeLevelNav";
    private FirstNavAdapter firstNavAdapter;
    private SecondNavAdapter secondNavAdapter;
    private ThirdNavAdapter thirdNavAdapter;
    private DBVerticalRecyclerView firstNavRecycler;
    private DBVerticalRecyclerView secondNavRecycler;
    private DBVerticalRecyclerView thirdNavRecycler;
    private DBTextView noShowListText;
    private DBImageView arrowImage;

    /**
     * Focus that lands on this container is handed to the second column by onFocusChange.
     */
    private DBRelativeLayout rootLayout;

    //一级导航当前选中的下标
    private int firstSelectedIndex;
    //二级导航当前选中的下标
    private int secondSelectedIndex;

    //正在播放的一级导航下标
    private int firstPlayingIndex;
    //正在播放的二级导航下标
    private int secondPlayingIndex;

    /**
     * Type id of the last focused first-level entry other than index 0. It starts at 0, and
     * setCurrentPlayingList drops any entity whose id differs from it.
     */
    private int programTypeId;

    //切换内容
    private PlayContentChangeListener playContentChangeListener;
    //三级菜单点击事件
    private PlayingDetailListener goPlayingDetailListener;
    //导航切换
    private NavigationIndexChangeListener navigationIndexChangeListener;
    //导航统计
    private StatisticsListener statisticsListener;
    //自动隐藏监听
    private Refreshable autoDismissListener;

    // 是否暂停更新正在播放列表
    private boolean playingUpdateSuppressed = false;

    /**
     * Each constructor inflates and wires the child views at once; the adapters are only created
     * later by initData.
     */
    public ThreeLevelNavView(Context context) {
        super(context);
        initViews();
    }

    public ThreeLevelNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThreeLevelNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before setPlayingIndex, setCurrentPlayingList or hideMode, which use the adapters
     * it creates without null checks. The playing indices are stored first because initSecondNav
     * reads firstPlayingIndex to choose the starting second-level list.
     */
    public void initData(List<TvhallProgramEntity> tvhallProgramEntityList, int firstPlayingIndex, int secondPlayingIndex) {
        Logger.debug(TAG, "initData: ");
        this.firstPlayingIndex = firstPlayingIndex;
        this.secondPlayingIndex = secondPlayingIndex;
        //初始化一级导航
        initFirstNav(tvhallProgramEntityList);
        //初始化二级导航
        initSecondNav(tvhallProgramEntityList);
        //初始化三级导航
        initThirdNav(tvhallProgramEntityList);
    }

    /**
     * Only moves the highlight in the third column; focus and scroll position stay as they are.
     * Does nothing before initData.
     */
    public void selectThirdNav(int curIndex) {
        if (thirdNavAdapter != null) {
            thirdNavAdapter.setSelectedIndex(curIndex);
            postThirdNavRefresh();
        }
    }

    /**
     * 实时更新当前正在放映的二级菜单项，即电影名改变
     */
    public void updateCurrentPlayingSource(String currentShow) {
        if (secondNavAdapter != null) {
            List<CurrentPlayingEntity.ProgramsBean> dataList = secondNavAdapter.getPrograms();
            int selectIndex = secondNavAdapter.getSelectedIndex();
            // Leaves the list alone when it is empty or the selection points past its end, so
            // get() is never called with a stale index.
            if (dataList == null || dataList.size() <= 0 || selectIndex >= dataList.size()) {
                return;
            }
            // Only indices of 0 and above are renamed. Index -1, meaning nothing playing, leaves the
            // list unchanged.
            if (secondNavAdapter.getSelectedIndex() >= 0) {
                CurrentPlayingEntity.ProgramsBean secondPlaying = dataList.get(secondNavAdapter.getSelectedIndex());
                if (secondPlaying != null) {
                    // The item object is renamed in place, and only that row is redrawn.
                    secondPlaying.setViewing_source_name(currentShow);
                    secondNavAdapter.refreshItem(secondNavAdapter.getSelectedIndex());
                    Logger.info(TAG, "updateSecondCurrentPlayingContent() called with: currentShow = [" + currentShow + "]");
                }
            }
        }
    }

    /**
     * Moves both highlights to the given playing pair. Calling the first column's focus callback
     * directly rebuilds the second column for the playing entry and clears its program details.
     * For indices above 0 it also updates programTypeId and notifies the navigation listener. That
     * callback sets firstSelectedIndex to the playing index, so the second column comes back
     * expanded. A negative firstPlaying makes the callback return early, so the previous
     * second-level list stays.
     */
    public void setPlayingIndex(int firstPlaying, int secondPlaying) {
        //更新播放角标
        Logger.debug(TAG, "setPlayingIndex() called with: firstPlaying = [" + firstPlaying + "], secondPlaying = [" + secondPlaying + "]");
        this.firstPlayingIndex = firstPlaying;
        this.secondPlayingIndex = secondPlaying;
        firstNavAdapter.setSelectedIndex(firstPlayingIndex);
        firstNavAdapter.setSelectedIndex(firstPlayingIndex);
        firstNavRecycler.setSelectedPosition(firstPlayingIndex);
        firstNavAdapter.getListener().onNavFocused(firstPlayingIndex);
        secondNavAdapter.setSelectedIndex(secondPlayingIndex);
        secondNavRecycler.setSelectedPosition(secondPlayingIndex);
        postFirstNavRefresh();
        postSecondNavRefresh();
    }

    public void setOnNavigationIndexChangeListener(NavigationIndexChangeListener navigationIndexChangeListener) {
        this.navigationIndexChangeListener = navigationIndexChangeListener;
    }

    public void setStatisticsLiitener(StatisticsListener statisticsLiitener) {
        this.statisticsListener = statisticsLiitener;
    }

    /**
     * Takes the live program list for one type id and shows it in the second column. Requires that
     * initData has run and that firstSelectedIndex is a valid first-level index.
     */
    public void setCurrentPlayingList(CurrentPlayingEntity currentPlayingEntity) {
        int updateId = currentPlayingEntity.getTvhall_program_id();
        Logger.debug(TAG, "setCurrentPlayingList: ");
        // Lists for any type other than programTypeId are dropped without touching the view.
        if (updateId != programTypeId) return;
        //只更新当前展示的这一栏的内容
        if (!playingUpdateSuppressed) {
            Logger.info(TAG, "update CurrentPlayingList: , id = " + updateId);
            //获取当前选中的一级导航
            TvhallProgramEntity mPlayingShow = ((TvhallProgramEntity) firstNavAdapter.getList().get(firstSelectedIndex));
            //判断要加载的列表是否属于当前选中的一级导航
            //如果否则清空列表
            if (mPlayingShow.getTvhall_program_type_id() == currentPlayingEntity.getTvhall_program_id()) {
                // programTypeId is not updated when index 0 gets focus, so it can still hold an
                // earlier entry's id. Example: focus index 2 (type 7), then index 0 (type 3). A
                // list for 7 passes the check above, but 3 differs from 7, so the programs are
                // cleared.
                secondNavAdapter.setPrograms(currentPlayingEntity.getPrograms());
            } else {
                secondNavAdapter.setPrograms((List<CurrentPlayingEntity.ProgramsBean>) null);
            }
            postSecondNavRefresh();
            // The column is made visible whether the programs were set or cleared.
            secondNavAdapter.setVisible(true);
        }
    }

    //隐藏三级菜单
    public void hideMode() {
        // Collapses the view. The third column and its empty-list hint go away, the arrow points
        // right again, and the navigation falls back to what is playing.
        Log.d(TAG, "hideMode: ");
        if (thirdNavRecycler.getVisibility() == VISIBLE) {
            thirdNavRecycler.setVisibility(GONE);
        }
        if (noShowListText.getVisibility() == VISIBLE) {
            noShowListText.setVisibility(GONE);
        }
        arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_right));
        resetNavState();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A Back or Escape press while the view is visible is consumed. It only asks the
        // Refreshable to refresh and does not restart the timer. Every other event, key releases
        // included, restarts the dismiss timer and then goes through normal dispatch.
        Log.d(TAG, "dispatchKeyEvent() called with: event = [" + event + "]");
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            int keyCode = event.getKeyCode();
            //返回按键
            if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) && getVisibility() == VISIBLE) {
                if (autoDismissListener != null) {
                    autoDismissListener.refresh();
                }
                return true;
            }
        }
        startAutoDismissTimer();
        return super.dispatchKeyEvent(event);
    }

    /**
     * Handle of the pending dismiss timer; it is null when no timer is running.
     */
    Disposable timerDisposable;

    /**
     * 每次收到控制按键时都取消先前倒计时，重新开始倒计时
     */
    private void startAutoDismissTimer() {
        // Disposing the old timer first keeps one countdown alive, so the refresh fires three
        // seconds after the latest key event, not the first.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        // Observable.timer emits on a background scheduler; observeOn moves onComplete to the main
        // thread, where the Refreshable is called.
        Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs during subscribe, before the timer can fire, so the
                        // handle is in place for the next key event to cancel.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        Logger.debug(TAG, "onComplete() called with: ");
                        if (autoDismissListener != null) {
                            autoDismissListener.refresh();
                        }

                        // Clearing the handle after firing means the next key event finds null and
                        // simply starts a new timer.
                        timerDisposable.dispose();
                        timerDisposable = null;
                    }
                });
    }


    /**
     * 设置当前正在播放的影片的详细信息
     */
    public void setCurrentPlayingTvShow(ShowDetailEntity tvShow) {
        // Fills the third column with a program's viewing items and selects the one playing now.
        // An empty item list shows the hint instead and gives it focus, so the hint's key listener
        // handles the way back.
        Logger.debug(TAG, "setCurrentPlayingTvShow: size = ");
        if (tvShow.getView_info().size() <= 0) {
            //无列表信息时，显示无列表提示
            //左键功能返回二级菜单
            Logger.debug(TAG, "setCurrentPlayingTvShow: no list");
            if (thirdNavAdapter != null) {
                thirdNavAdapter.setList(new ArrayList<ShowDetailEntity.ViewInfoBean>());
                postThirdNavRefresh();
            }
            // The empty column is still shown on a dark background, with the hint brought in front
            // of it.
            thirdNavRecycler.setVisibility(VISIBLE);
            thirdNavRecycler.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.alpha_70_black));
            arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_left));
            noShowListText.setVisibility(VISIBLE);
            noShowListText.requestFocus();
            noShowListText.bringToFront();
            return;
        }
        if (thirdNavAdapter != null) {
            thirdNavAdapter.setList(tvShow.getView_info());
            // INVISIBLE keeps the hint's layout space, unlike the GONE used in the other paths.
            noShowListText.setVisibility(INVISIBLE);
            //修改选中项
            //获取服务器时间
            int serverTime = tvShow.getView_info().get(0).getServer_time();
            // The offset into the looping schedule is the time since putaway modulo the total
            // length; a total time of zero makes this throw ArithmeticException. Example: server
            // time 1250, putaway 100 and total 500 give 1150 % 500 = 150.
            int playTime = (serverTime - tvShow.getProgram_putaway_time()) % tvShow.getProgram_total_time();
            for (int i = 0; i < tvShow.getView_info().size(); i++) {
                ShowDetailEntity.ViewInfoBean tempViewInfo = tvShow.getView_info().get(i);
                // Walks the items, subtracting each length until the offset fits. Continuing the
                // example with lengths 60, 80 and 120, 150 becomes 90, then 10, and 10 <= 120
                // selects index 2. With non-negative lengths, a negative offset selects index 0.
                // An offset beyond the sum of all lengths selects nothing and leaves the column's
                // visibility as it was.
                if (playTime > tempViewInfo.getSource_time()) {
                    playTime -= tempViewInfo.getSource_time();
                } else {
                    // Only a match shows the column, selects and scrolls to the item, and takes
                    // focus, after which the method returns.
                    thirdNavRecycler.setVisibility(VISIBLE);
                    arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_left));
                    thirdNavAdapter.setSelectedIndex(i);
                    postThirdNavRefresh();
                    thirdNavRecycler.setSelectedPosition(i);
                    thirdNavRecycler.requestFocus();
                    return;
                }
            }
        }
    }

    public PlayContentChangeListener getPlayContentChangeListener() {
        return playContentChangeListener;
    }

    public void setPlayContentChangeListener(PlayContentChangeListener playContentChangeListener) {
        this.playContentChangeListener = playContentChangeListener;
    }

    public void setGoPlayingDetailListener(PlayingDetailListener goPlayingDetailListener) {
        this.goPlayingDetailListener = goPlayingDetailListener;
    }

    public void setAutoDismissListener(Refreshable autoDismissListener) {
        this.autoDismissListener = autoDismissListener;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus reaching the container goes straight to the second column at its highlighted row.
        if (hasFocus) {
            if (secondNavAdapter != null) {
                secondNavRecycler.setSelectedPosition(secondNavAdapter.getSelectedIndex());
                secondNavRecycler.requestFocus();
            }
        }
    }

    private void initFirstNav(List<TvhallProgramEntity> tvhallProgramEntityList) {
        // The first column drives the second. Focusing an entry swaps the second column's list,
        // and clicking one switches playback to that entry's first program.
        firstNavAdapter = new FirstNavAdapter(firstNavRecycler, new NavListener() {
            @Override
            public void onNavFocused(int curIndex) {
                // Negative indices are ignored.
                if (curIndex<0)
                    return;
                Logger.debug(TAG, "mFirstNavAdapter onItemFocus: " + curIndex);
                firstNavRecycler.bringToFront();

                firstSelectedIndex = curIndex;

                // An empty type list leaves the second column's list as it was; selection and
                // program details are still cleared below.
                if (tvhallProgramEntityList.size() > 0) {
                    secondNavAdapter.setList(tvhallProgramEntityList.get(curIndex).getPrograms());
                }
                secondNavAdapter.setSelectedIndex(-1);

                secondNavAdapter.setPrograms((List<CurrentPlayingEntity.ProgramsBean>) null);

                // Index 0 neither changes programTypeId nor notifies the listener. For other
                // indices, the navigation listener must already be set because it is called
                // without a null check, and suppression of playing-list updates is lifted.
                if (curIndex != 0) {
                    programTypeId = ((TvhallProgramEntity) firstNavAdapter.getList().get(curIndex)).getTvhall_program_type_id();
                    navigationIndexChangeListener.onProgramTypeChanged(programTypeId);
                    playingUpdateSuppressed = false;
                }
                // The second column is expanded, with the playing row highlighted, only under the
                // entry that is playing. Example: with playing pair (1, 4), focusing 1 highlights
                // row 4, while focusing 2 collapses the column and highlights nothing (-1).
                boolean showPlaying = firstSelectedIndex == firstPlayingIndex;
                secondNavAdapter.setExpanded(showPlaying);
                secondNavAdapter.setSelectedIndex(showPlaying ? secondPlayingIndex : -1);
                postSecondNavRefresh();
            }

            @Override
            public void onNavClicked(int curIndex) {
                Logger.debug(TAG, "onItemClicked() called with: curIndex = [" + curIndex + "]");
                // A type with no programs cannot be played, so the click is ignored before any
                // state changes.
                if (((TvhallProgramEntity) firstNavAdapter.getList().get(curIndex)).getPrograms().size() == 0) {
                    Logger.warn(TAG, "onItemClicked: 列表为空，return");
                    return;
                }
                //统计
                if (statisticsListener != null) {
                    // The statistic reports the playing index from before this click.
                    statisticsListener.onNavigationStatistics(true, 1, firstPlayingIndex);
                }
                // The highlight ends on the clicked entry because firstPlayingIndex is set to
                // curIndex before the last setSelectedIndex.
                firstNavAdapter.setSelectedIndex(firstSelectedIndex);
                firstNavAdapter.setSelectedIndex(firstSelectedIndex);
                //修正播放位置标号
                firstPlayingIndex = curIndex;
                firstNavAdapter.setSelectedIndex(firstPlayingIndex);
                // After the refresh, the second-level playing index resets to 0, so the content
                // listener receives (curIndex, 0), the first program of the clicked type.
                postFirstNavRefresh();
                //二级菜单播放位置置0
                secondPlayingIndex = 0;
                //切换播放的对象
                if (playContentChangeListener != null)
                    playContentChangeListener.onPlayContentChanged(firstPlayingIndex, secondPlayingIndex);
            }

            @Override
            public void onNavSelected(int curIndex) {
                Logger.debug(TAG, "mFirstNavAdapter.onItemSelected: " + curIndex);
                // Selection only records the index; the second column is rebuilt on focus, not
                // here.
                firstSelectedIndex = curIndex;
            }

            @Override
            public void onFullscreenChanged(boolean isRight) {
                Logger.debug(TAG, "mFirstNavAdapter.onItemKeyRightOrLeft() : right = " + isRight);
                // Right moves focus into the second column only when it has rows, and keeps the
                // first column highlighted on the entry being browsed. Left is not handled here.
                if (isRight) {
                    if (secondNavAdapter.getList().size() > 0) {
                        secondNavRecycler.requestFocus();
                        firstNavAdapter.setSelectedIndex(firstSelectedIndex);
                        firstNavAdapter.refreshItem(firstSelectedIndex);
                    }
                }
            }
        }, true);
        // Each column wraps its single adapter in a SeizeRecyclerAdapter before setting it on the
        // RecyclerView. The list is set after attaching and is then refreshed.
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{firstNavAdapter});
        firstNavRecycler.setAdapter(adapter);
        firstNavAdapter.setList(tvhallProgramEntityList);
        postFirstNavRefresh();

    }

    /**
     * When the list is computing a layout, the refresh is deferred with post so it runs after the
     * current pass instead of inside it. Otherwise all items are redrawn at once.
     */
    private void postFirstNavRefresh() {
        if (firstNavAdapter.recyclerView.isComputingLayout()) {
            firstNavAdapter.recyclerView.post(() -> refreshFirstNav());
        } else {
            firstNavAdapter.notifyAllItemsChanged();
        }
    }

    private void refreshFirstNav() {
        firstNavAdapter.notifyAllItemsChanged();
    }

    private void initSecondNav(List<TvhallProgramEntity> tvhallProgramEntityList) {
        // The second column lists the programs of the browsed type. Clicking a program plays it,
        // right asks the host for its list, and left returns to the first column.
        secondNavAdapter = new SecondNavAdapter(secondNavRecycler, new NavListener() {
            @Override
            public void onNavFocused(int curIndex) {
                if (curIndex<0)
                    return;
                Logger.debug(TAG, "mSecondNavAdapter onItemFocus() called with: index = [" + curIndex + "]");
                //保证二级菜单置顶
                secondNavRecycler.bringToFront();
                // secondSelectedIndex is the row the right key looks up, so it has to follow
                // focus.
                secondSelectedIndex = curIndex;
                secondNavRecycler.setSelectedPosition(secondSelectedIndex);
            }

            @Override
            public void onNavClicked(int curIndex) {
                Logger.debug(TAG, "onItemClicked() called with: curIndex = [" + curIndex + "]");
                // Negative indices are ignored.
                if (curIndex < 0) return;
                //统计
                if (statisticsListener != null) {
                    // The statistic reports the previously highlighted row, taken before
                    // secondPlayingIndex changes.
                    statisticsListener.onNavigationStatistics(true, 2, secondNavAdapter.getSelectedIndex());
                }
                //修改播放的角标
                secondPlayingIndex = curIndex;
                //判断一级是否需要修改,修改了焦点，一旦播放必须更改
                if (firstPlayingIndex != firstSelectedIndex) {
                    // Playing a program under a type other than the playing one also moves the
                    // first-level playing index there. Example: with playing pair (0, 3), browse
                    // type 2 and click row 1. Playing becomes (2, 1), and the listener receives
                    // (2, 1).
                    firstPlayingIndex = firstSelectedIndex;
                    firstNavAdapter.setSelectedIndex(firstSelectedIndex);
                    postFirstNavRefresh();
                }
                //切换播放流
                if (playContentChangeListener != null) {
                    playContentChangeListener.onPlayContentChanged(firstPlayingIndex, secondPlayingIndex);
                }
            }

            @Override
            public void onNavSelected(int curIndex) {

            }

            @Override
            public void onFullscreenChanged(boolean isRight) {
                Logger.debug(TAG, "mSecondNavAdapter.onItemKeyRightOrLeft(): right = " + isRight);
                // Right looks the program id up in the list given to initData at
                // (firstSelectedIndex, secondSelectedIndex). Both indices must be in range, and
                // the navigation listener must be set.
                if (isRight) {
                    //右键查看列表
                    navigationIndexChangeListener.onProgramChanged(tvhallProgramEntityList.get(firstSelectedIndex).getPrograms().get(secondSelectedIndex).getTvhall_program_id());
                } else {
                    //左键返回一级
                    firstNavRecycler.requestFocus();
                }
            }
        }, true);
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{secondNavAdapter});
        secondNavRecycler.setAdapter(adapter);
        // The second column starts with the programs of the playing type, so firstPlayingIndex
        // must be a valid index into the list; an empty list throws IndexOutOfBoundsException
        // here.
        List<TvhallProgramEntity.ProgramsBean> programsBeanList = tvhallProgramEntityList.get(firstPlayingIndex).getPrograms();
        secondNavAdapter.setList(programsBeanList);
        postSecondNavRefresh();
    }

    /**
     * Same deferral as postFirstNavRefresh, reaching the RecyclerView through getRecyclerView().
     */
    private void postSecondNavRefresh() {
        if (secondNavAdapter.getRecyclerView().isComputingLayout()) {
            secondNavAdapter.getRecyclerView().post(() -> refreshSecondNav());
        } else {
            secondNavAdapter.notifyAllItemsChanged();
        }
    }

    private void refreshSecondNav() {
        secondNavAdapter.notifyAllItemsChanged();
    }

    private void initThirdNav(List<TvhallProgramEntity> tvhallProgramEntityList) {
        // The third column holds one program's viewing items. It gets no list here, only from
        // setCurrentPlayingTvShow.
        thirdNavAdapter = new ThirdNavAdapter(thirdNavRecycler, new NavListener() {

            @Override
            public void onNavFocused(int curIndex) {
                thirdNavRecycler.bringToFront();
            }

            @Override
            public void onNavClicked(int curIndex) {
                Logger.debug(TAG, "mThirdNavAdapter.onItemClicked(): curIndex = " + curIndex);
                // The clicked item is read from the adapter's current list and passed on
                // unchanged.
                ShowDetailEntity.ViewInfoBean viewInfoBean = (ShowDetailEntity.ViewInfoBean) thirdNavAdapter.getList().get(curIndex);
                if (goPlayingDetailListener != null) {
                    goPlayingDetailListener.onViewInfoSelected(viewInfoBean);
                }
            }

            @Override
            public void onNavSelected(int curIndex) {

            }

            @Override
            public void onFullscreenChanged(boolean isRight) {
                Logger.debug(TAG, "mThirdNavAdapter.onItemKeyRightOrLeft() : right = " + isRight);
                // Left hides the third column, turns the arrow back and returns focus to the
                // second column; right is ignored.
                if (!isRight) {
                    //左键 隐藏
                    thirdNavRecycler.setVisibility(GONE);
                    arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_right));
                    secondNavRecycler.requestFocus();
                }
            }
        });
        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{thirdNavAdapter});
        thirdNavRecycler.setAdapter(adapter);
    }

    /**
     * Same deferral as the other columns. thirdNavAdapter must exist, which both callers check
     * first.
     */
    private void postThirdNavRefresh() {
        if (thirdNavAdapter.recyclerView.isComputingLayout()) {
            thirdNavAdapter.recyclerView.post(() -> refreshThirdNav());
        } else {
            thirdNavAdapter.notifyAllItemsChanged();
        }
    }

    private void refreshThirdNav() {
        thirdNavAdapter.notifyAllItemsChanged();
    }

    private void initViews() {
        // Inflates the layout into this view itself, so the children are then found with
        // findViewById on this.
        View.inflate(getContext(), R.layout.view_three_level_nav, this);
        //关闭子View剪切
        setClipChildren(false);
        // With clipping turned off just above, children may draw outside this view's bounds.
        rootLayout = findViewById(R.id.rootViewGroup);
        rootLayout.setOnFocusChangeListener(this);
        firstNavRecycler = findViewById(R.id.first_rv_nav);
        secondNavRecycler = findViewById(R.id.second_rv_nav);
        thirdNavRecycler = findViewById(R.id.third_rv_nav);
        noShowListText = findViewById(R.id.no_show_list);
        arrowImage = findViewById(R.id.arrow);
        // The arrow is shown from the start. The code later only switches its icon as the third
        // column opens and closes.
        arrowImage.setVisibility(VISIBLE);
        // The hint swaps background and text color with focus, so it looks focused like a list
        // row.
        noShowListText.setOnFocusChangeListener((view, b) -> {
            updateNoShowListFocus(view, b);
        });
        noShowListText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only key presses are handled; releases and other keys return false and continue
                // through normal handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        // Up, down and right are consumed, so focus cannot leave the hint in those
                        // directions.
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return true;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            // Left undoes the empty-list state set by setCurrentPlayingTvShow:
                            // hint and third column hidden, focus back on the second column, arrow
                            // pointing right.
                            noShowListText.setVisibility(GONE);
                            secondNavRecycler.requestFocus();
                            thirdNavRecycler.setVisibility(GONE);
                            arrowImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_live_right));
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void updateNoShowListFocus(View view, boolean hasFocus) {
        // Focused: focus background with white text. Unfocused: transparent background with the
        // alpha_60_white color.
        noShowListText.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_transparent_bg);
        noShowListText.setTextColor(hasFocus ? ContextCompat.getColor(getContext(), R.color.white) : ContextCompat.getColor(getContext(), R.color.alpha_60_white));
    }

    /**
     * Returns the first column's highlight to the playing entry and hides the second column with
     * its program details cleared. The playing indices themselves are not changed.
     */
    private void resetNavState() {
        //如果选中的位置与正在播放的不一致，则返回正在播放的
        firstNavAdapter.setSelectedIndex(firstPlayingIndex);
        postFirstNavRefresh();
        secondNavAdapter.setVisible(false);
        secondNavAdapter.setPrograms((List<CurrentPlayingEntity.ProgramsBean>) null);
        postSecondNavRefresh();
    }
}
