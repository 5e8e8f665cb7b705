/*
 * Shows a two-level TV navigation: a first list of program groups and a second list that holds the
 * programs of whichever group is selected. initData fills both adapters, finds the default group
 * and program, and selects that group. Selecting a first-list item swaps the second list's data,
 * and a click in either list updates the playing pair and reports it through
 * PlayContentChangeListener. The playing indexes, the focused indexes and focusedView are shared
 * by the adapter listeners. The adapters exist only after initData, so setPlayingIndex and
 * refreshNavs check for them.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.TvhallProgramEntity;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.FirstNavAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.NavListener;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.SecondNavAdapter;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;

import java.util.List;

/**
 * 两级层列表相关的view
 */

public class TwoLevelNavView extends GonRelativeLayout implements View.OnFocusChangeListener {

    private static final String TAG = "TwoLevelNavView";
    private DBVerticalRecyclerView firstNavRecycler;
    private DBVerticalRecyclerView secondNavRecycler;
    private DBRelativeLayout rootLayout;
    private DBRelativeLayout noHistoryLayout;
    private FirstNavAdapter    firstNavAdapter;
    private SecondNavAdapter   secondNavAdapter;
    private StatisticsListener statisticsListener;
    private PlayContentChangeListener playContentChangeListener;
    private View noHistoryView;
    /**
     * The recycler that last reported a selection; onFocusChange hands focus to it when rootLayout
     * gains focus. It starts as the first list in initViews.
     */
    private View focusedView;

    public TwoLevelNavView(Context context) {
        super(context);
        initViews();
    }

    public TwoLevelNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TwoLevelNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The group and program last reported through onPlayContentChanged or set from outside; both
     * start at 0.
     */
    private int firstPlayingIndex;
    private int secondPlayingIndex;

    /**
     * The item last selected in each list, which may differ from the playing pair while the user
     * browses.
     */
    private int firstFocusedIndex;
    private int secondFocusedIndex;

    /**
     * The listener is called inside the loop, so setPlayContentChangeListener must be called
     * before this.
     */
    public void initData(@NonNull List<TvhallProgramEntity> data) {
        Logger.debug(TAG, "initData: ");
        initFirstNav(data);
        initSecondNav(data);

        //设置节目默认播放的下标
        for (int i = 0; i < data.size(); i++) {
            TvhallProgramEntity tvhallProgramEntity = data.get(i);
            if (tvhallProgramEntity.getIs_default() == 1) {
                firstPlayingIndex = i;
                List<TvhallProgramEntity.ProgramsBean> list = tvhallProgramEntity.getPrograms();
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getIs_default() == 1) {
                        secondPlayingIndex = j;
                        playContentChangeListener.onPlayContentChanged(firstPlayingIndex, secondPlayingIndex);
                    }
                }
            }
        }
        //设置焦点
        if (firstNavAdapter.getDefaultIndex() >= 0 && firstPlayingIndex >= 0) {
            firstNavRecycler.setSelectedPosition(firstNavAdapter.getDefaultIndex());
            firstNavAdapter.getListener().onNavSelected(firstPlayingIndex);
            firstNavAdapter.setSelectedIndex(firstPlayingIndex);
        }
    }

    public PlayContentChangeListener getPlayContentChangeListener() {
        return playContentChangeListener;
    }

    public void setPlayContentChangeListener(PlayContentChangeListener playContentChangeListener) {
        this.playContentChangeListener = playContentChangeListener;
    }

    public void setStatisticsLiitener(StatisticsListener statisticsListener) {
        this.statisticsListener = statisticsListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        Logger.debug(TAG, "onFocusChange: " + hasFocus);
        // Forwards focus from the container to the remembered recycler, so the user lands back in
        // the list they left.
        if (hasFocus) {
            focusedView.requestFocus();
        }
    }

    public void setPlayingIndex(int firstPlaying, int secondPlaying) {
        Logger.debug(TAG, "setPlayingIndex() called with: firstPlaying = [" + firstPlaying + "], secondPlaying = [" + secondPlaying + "]");
        // The indexes are stored before the adapter check, so they survive a call made before
        // initData. initData still overwrites them when it finds a default entry.
        this.firstPlayingIndex = firstPlaying;
        this.secondPlayingIndex = secondPlaying;

        if (firstNavAdapter == null || secondNavAdapter == null) {
            Logger.warn(TAG, "setPlayingIndex: mFirstNavAdapter or mSecondNavAdapter is null");
            return;
        }

        firstNavAdapter.setDefaultIndex(firstPlayingIndex);
        firstNavAdapter.setSelectedIndex(firstPlayingIndex);
        secondNavAdapter.setSelectedIndex(secondPlayingIndex);
        refreshFirstNav();
        refreshSecondNav();

        // Runs after both refreshes so that the second list is refilled with the playing group's
        // programs and expanded.
        firstNavAdapter.getListener().onNavSelected(firstPlayingIndex);
        firstNavRecycler.setSelectedPosition(firstPlayingIndex);
    }

    private void initFirstNav(List<TvhallProgramEntity> data) {
        // The final false argument is passed to both adapters; its meaning lives in the adapter
        // classes.
        firstNavAdapter = new FirstNavAdapter(firstNavRecycler, new NavListener() {

            @Override
            public void onNavFocused(int nav) {
                Logger.debug(TAG, "mFirstNavAdapter.onItemSelected: " + nav);
                // Only redraws; data and indexes are left to onNavSelected.
                refreshFirstNav();
            }

            @Override
            public void onNavSelected(int nav) {
                Logger.debug(TAG, "mFirstNavAdapter onItemFocus: " + nav);
                // A negative index means no item, so nothing is changed.
                if (nav < 0) {
                    return;
                }
                updateFirstNavMargins(nav, firstNavAdapter.getData().size());
                firstNavRecycler.bringToFront();
                focusedView = firstNavRecycler;

                // The second list always shows the programs of the group just selected, taken from
                // the list given to initData.
                secondNavAdapter.setData(data.get(nav).getPrograms());
                refreshSecondNav();
                firstFocusedIndex = nav;
                boolean bringToFront = false;
                String history = getContext().getString(R.string.history_record);
                // The history group is recognised only at index 0 and only by its name matching
                // the history_record string. An empty history shows the placeholder and its
                // animation instead of an empty list.
                if (nav == 0 && history.equals(firstNavAdapter.getData().get(0).getName())) {
                    if (data.get(nav).getPrograms().size() == 0) {
                        inflateNoHistoryView();
                        noHistoryView.setVisibility(VISIBLE);
                        showNoHistoryAnimation();
                    } else {
                        if (noHistoryView != null && noHistoryView.getVisibility() == VISIBLE) {
                            noHistoryView.setVisibility(INVISIBLE);
                        }
                    }
                    secondNavAdapter.setData(data.get(nav).getPrograms());
                    refreshSecondNav();
                } else {
                    if (noHistoryView != null && noHistoryView.getVisibility() == VISIBLE) {
                        noHistoryView.setVisibility(INVISIBLE);
                    }
                }
                // The second list is expanded and marks the playing program only when the selected
                // group is the playing one; for any other group the selection is cleared with -1.
                if (firstFocusedIndex == firstPlayingIndex) {
                    bringToFront = true;
                }
                secondNavAdapter.setExpanded(bringToFront);
                secondNavAdapter.setSelectedIndex(bringToFront ? secondPlayingIndex : -1);
            }

            @Override
            public void onNavClicked(int nav) {
                Logger.debug(TAG, "mFirstNavAdapter.onItemClicked(): index = " + nav);
                if (nav < 0) {
                    return;
                }

                // A group with no programs can't start playback, so the click is ignored.
                if (firstNavAdapter.getData().get(nav).getPrograms().size() == 0) {
                    Logger.warn(TAG, "onItemClicked: 列表为空，return");
                    return;
                }
                if (statisticsListener != null) {
                    // The statistics call runs before the update, so it reports the group that was
                    // playing until now.
                    statisticsListener.onNavigationStatistics(false, 1, firstPlayingIndex);
                }
                firstPlayingIndex = nav;

                // Uses firstFocusedIndex, set by onNavSelected, as the new default and selected
                // group.
                firstNavAdapter.setDefaultIndex(firstFocusedIndex);
                firstNavAdapter.setSelectedIndex(firstFocusedIndex);
                refreshFirstNav();

                // A new group always starts at its first program.
                secondPlayingIndex = 0;
                secondNavAdapter.setExpanded(true);
                secondNavAdapter.setSelectedIndex(secondPlayingIndex);
                refreshSecondNav();
                if (playContentChangeListener != null) {
                    playContentChangeListener.onPlayContentChanged(firstPlayingIndex, secondPlayingIndex);
                }

            }

            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
                Logger.debug(TAG, "mFirstNavAdapter.onItemKeyRightOrLeft() called with: right = [" + isFullscreen + "]");
                // Moves focus into the second list only when it has items, so focus never lands in
                // an empty list.
                if (isFullscreen && secondNavAdapter.getData().size() > 0) {
                    secondNavRecycler.requestFocus();
                }
            }
        }, false);
        // The adapter is wrapped in a SeizeRecyclerAdapter, which is what the recycler is given.
        SeizeRecyclerAdapter firstNavAdapterP = new SeizeRecyclerAdapter();
        firstNavAdapterP.setSeizeAdapters(new BaseSeizeAdapter[]{firstNavAdapter});
        firstNavRecycler.setAdapter(firstNavAdapterP);
        // Data is set after the wrapper is attached, and the refresh draws it.
        firstNavAdapter.setData(data);
        refreshFirstNav();
    }

    private void showNoHistoryAnimation() {
        LottieAnimationView view = noHistoryView.findViewById(R.id.no_live_history);
        view.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        view.setAnimation(LottiePathUtil.getLottieFilePath("no_history.json"));
        // A repeat count of Integer.MAX_VALUE keeps the placeholder animation looping; it restarts
        // each time the empty history group is selected.
        view.setRepeatCount(Integer.MAX_VALUE);
        view.playAnimation();
    }

    private void inflateNoHistoryView() {
        if (noHistoryView == null) {
            // The view is inflated only once. With a non-null root, View.inflate attaches the
            // layout and returns that root, so noHistoryView is noHistoryLayout and findViewById
            // searches inside it.
            noHistoryView = View.inflate(getContext(), R.layout.view_no_live_history, noHistoryLayout);
        }
    }

    private void initSecondNav(List<TvhallProgramEntity> data) {

        secondNavAdapter = new SecondNavAdapter(secondNavRecycler, new NavListener() {

            @Override
            public void onNavFocused(int nav) {
            }

            @Override
            public void onNavSelected(int nav) {
                // The margins follow whichever list moved last, here the second list's position
                // and size.
                updateFirstNavMargins(nav, secondNavAdapter.getData().size());
                secondNavRecycler.bringToFront();
                focusedView = secondNavRecycler;
                Logger.debug(TAG, "mSecondNavAdapter onItemFocus() called with: index = [" + nav + "]");
                secondFocusedIndex = nav;
                secondNavRecycler.setSelectedPosition(secondFocusedIndex);

            }

            @Override
            public void onNavClicked(int nav) {
                Logger.debug(TAG, "mSecondNavAdapter.onItemClicked() called with: index = [" + nav + "]");

                if (statisticsListener != null) {
                    // Reports the second list's selected index as it stands before the click is
                    // applied.
                    statisticsListener.onNavigationStatistics(false, 2, secondNavAdapter.getSelectedIndex());
                }

                secondPlayingIndex = nav;

                // Clicking a program in a group other than the playing one makes that group the
                // playing group and marks it as the first list's default.
                if (firstPlayingIndex != firstFocusedIndex) {
                    firstPlayingIndex = firstFocusedIndex;
                    firstNavAdapter.setDefaultIndex(firstFocusedIndex);
                    refreshFirstNav();
                }

                if (playContentChangeListener != null) {
                    playContentChangeListener.onPlayContentChanged(firstPlayingIndex, secondPlayingIndex);
                }

                secondNavAdapter.setExpanded(true);
            }

            @Override
            public void onFullscreenChanged(boolean isFullscreen) {
            }

        }, false);
        SeizeRecyclerAdapter secondNavAdapterP = new SeizeRecyclerAdapter();
        secondNavAdapterP.setSeizeAdapters(new BaseSeizeAdapter[]{secondNavAdapter});
        secondNavRecycler.setAdapter(secondNavAdapterP);
    }

    private void updateFirstNavMargins(int position, int size) {
        // Example with 5 items: position 0 takes the first branch, positions 1 to 3 the middle
        // one, and 4 the last, which changes only the bottom spacing. A one-item list only ever
        // takes the first branch.
        if (position == 0) {
            rootLayout.setGonMarginTop(0);
            rootLayout.setGonPaddingTop(12);
            rootLayout.setGonPaddingBottom(0);
            rootLayout.setGonMarginBottom(12);
        } else if (position < size - 1) {
            rootLayout.setGonMarginTop(12);
            rootLayout.setGonPaddingTop(0);
            rootLayout.setGonPaddingBottom(0);
            rootLayout.setGonMarginBottom(12);
        } else if (position == size - 1) {
            rootLayout.setGonPaddingBottom(12);
            rootLayout.setGonMarginBottom(0);
        }
    }

    private void refreshFirstNav() {

        // notifyDataSetChanged throws while RecyclerView is computing a layout, so in that case
        // the refresh is posted to run after the pass.
        if (firstNavAdapter.recyclerView.isComputingLayout()) {
            firstNavAdapter.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    doRefreshFirstNav();
                }
            });
        } else {
            firstNavAdapter.notifyDataSetChanged();
        }
    }

    private void doRefreshFirstNav() {
        firstNavAdapter.notifyDataSetChanged();
    }

    /**
     * 外部设置第二级选中位置
     */
    public void setSecondPlayingIndex(int secondPlaying) {
        // Changes only the program; the playing group and the first list are untouched.
        this.secondPlayingIndex = secondPlaying;
        secondNavAdapter.setExpanded(true);
        secondNavAdapter.setSelectedIndex(secondPlayingIndex);
        refreshSecondNav();
    }

    public void refreshNavs() {
        // Either adapter may still be null if initData has not run.
        if (firstNavAdapter != null) {
            refreshFirstNav();
        }

        if (secondNavAdapter != null) {
            refreshSecondNav();
        }
    }

    private void refreshSecondNav() {
        // Same deferral as refreshFirstNav, applied to the second list.
        if (secondNavAdapter.getRecyclerView().isComputingLayout()) {
            secondNavAdapter.getRecyclerView().post(new Runnable() {
                @Override
                public void run() {
                    doRefreshSecondNav();
                }
            });
        } else {
            secondNavAdapter.notifyDataSetChanged();
        }


    }

    private void doRefreshSecondNav() {
        secondNavAdapter.notifyDataSetChanged();
    }


    private void initViews() {
        // Inflates the layout into this view itself; all later lookups depend on these ids.
        inflate(getContext(), R.layout.view_two_level_nav, this);

        rootLayout = findViewById(R.id.rootViewGroup);
        firstNavRecycler = findViewById(R.id.first_rv_nav);
        secondNavRecycler = findViewById(R.id.second_rv_nav);
        noHistoryLayout = findViewById(R.id.no_history_rl);

        rootLayout.setOnFocusChangeListener(this);

        focusedView = firstNavRecycler;

    }

}
