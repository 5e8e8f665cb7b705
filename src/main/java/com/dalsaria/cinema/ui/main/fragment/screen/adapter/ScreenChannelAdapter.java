/*
 * Lists screen channels and runs a simulated queue countdown for one channel at a time.
 * startWaiting picks a duration from the queue size, spreads the queued people randomly over those
 * seconds and starts a one-second timer on the main scheduler. Each tick lowers the remaining
 * seconds. While the channel is still VIP-flagged in the fragment and holds focus, each tick also
 * refreshes its visible holder with the countdown and a shrinking queue count. When the timer ends
 * on the focused channel, the fragment's flag is cleared and playback starts. setFragment must be
 * called before any countdown, because every tick and the completion step call into the fragment.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.adapter;

import android.support.annotation.Nullable;
import android.util.Log;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenChannelEntity;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.adapter.BaseRecyclerAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.NewScreenFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.callback.ShowCallback;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class ScreenChannelAdapter extends BaseRecyclerAdapter<ScreenChannelEntity> {

    /**
     * Handle of the running countdown, set in onSubscribe; disposing it stops further ticks and
     * the completion step.
     */
    private Disposable waitingDisposable;
    private DBVerticalRecyclerView recyclerView;
    private static final String TAG = "h";
    /**
     * Set by callers; ticks and completion touch the holder only when this equals
     * waitingItemIndex.
     */
    private int focusedPosition = -1;

    //正在排队的频道位置
    private int waitingItemIndex = -1;
    /**
     * -1 until set; it is only read and written through its accessors.
     */
    private int currentIndex = -1;

    private NewScreenFragment fragment;

    private ShowCallback channelCallback;
    //正在排队的人数
    private int waitingPeople;
    /**
     * Per-second decrements for the current queue; entry k is subtracted from waitingPeople on
     * tick k.
     */
    private int[] waitingArray;
    /**
     * Starts at the tier's number of seconds and drops by one on every tick, whether or not the
     * channel is focused.
     */
    private int remainingSeconds;//剩余等待时间

    public ScreenChannelAdapter(DBVerticalRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Map from ints to flags that is stored for callers; nothing in this class reads it.
     */
    private HashMap<Integer, Boolean> stateMap;


    public HashMap<Integer, Boolean> getStateMap() {
        return stateMap;
    }

    public void setStateMap(HashMap<Integer, Boolean> stateMap) {
        this.stateMap = stateMap;
    }

    @Nullable
    @Override
    public SeizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ScreenChannelViewHolder(parent, this);
    }

    public int getWaitingItemIndex() {
        return waitingItemIndex;
    }

    public void setWaitingItemIndex(int waitingItemIndex) {
        this.waitingItemIndex = waitingItemIndex;
    }

    public int getFocusedPosition() {
        return focusedPosition;
    }

    public void setFocusedPosition(int focusedPosition) {
        this.focusedPosition = focusedPosition;
    }

    public NewScreenFragment getFragment() {
        return fragment;
    }

    public void setFragment(NewScreenFragment fragment) {
        this.fragment = fragment;
    }

    public ShowCallback getChannelCallback() {
        return channelCallback;
    }

    public void setChannelCallback(ShowCallback channelCallback) {
        this.channelCallback = channelCallback;
    }

    //这个方法只查询倒计时
    public int getWaitingCount() {
        return remainingSeconds;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }


    /**
     * Leaves waitingItemIndex set. A later startWaiting for the same channel therefore does
     * nothing until the index is reset.
     */
    public void cancelWaiting() {
        // The handle is null before any countdown has subscribed. Disposing also prevents
        // doComplete, so the fragment is not told to start playback.
        if (waitingDisposable != null) {
            waitingDisposable.dispose();
        }
    }

    /**
     * 开始排队倒计时，按排队人数决定倒计时秒数，每秒随机减少排队人数
     *
     * @param waitingItemIndex 排队的频道位置
     * @param waitingNum       排队人数
     */
    public void startWaiting(final int waitingItemIndex, int waitingNum) {
        Log.d(TAG, "startWaiting() called with: waitingItemIndex = [" + waitingItemIndex + "], waitingNum = [" + waitingNum + "]");
        int maxWaitingTime = 0;
        // A repeat call for the channel already waiting does nothing, so the countdown is not
        // restarted and the queue is not regenerated.
        if (this.waitingItemIndex != waitingItemIndex) {
            //说明是新的排队请求
            if (waitingDisposable != null) {
                Log.w(TAG, "startWaiting: wait in new queue ");
                // Stops the previous channel's ticks before the shared fields are overwritten for
                // the new one.
                waitingDisposable.dispose();
            }
            waitingPeople = waitingNum;
            this.waitingItemIndex = waitingItemIndex;

            //最大等待时间 需要根据waitingnum
            final int finalMaxWaittingTime;

            // Tiers by queue size: below 10 waits 5 seconds, below 100 waits 20, below 500 waits
            // 30, below 1000 waits 60, and otherwise 120. For 250 people that gives 30 seconds and
            // a 30-slot array whose entries add up to 250.
            if (waitingNum < 10) {
                maxWaitingTime = 5;
                waitingArray = generateDistribution(5, waitingNum);
            } else if (waitingNum < 100) {
                maxWaitingTime = 20;
                waitingArray = generateDistribution(20, waitingNum);
            } else if (waitingNum < 500) {
                maxWaitingTime = 30;
                waitingArray = generateDistribution(30, waitingNum);
            } else if (waitingNum < 1000) {
                maxWaitingTime = 60;
                waitingArray = generateDistribution(60, waitingNum);
            } else if (waitingNum >= 1000) {
                maxWaitingTime = 120;
                waitingArray = generateDistribution(120, waitingNum);
            }
            this.remainingSeconds = maxWaitingTime;
            finalMaxWaittingTime = maxWaitingTime;//最大等待时间

            // take limits the timer to one tick per slot, numbered 0 to N-1, so each tick number
            // can index waitingArray.
            Observable.interval(1L, TimeUnit.SECONDS)
                    .take(finalMaxWaittingTime)
                    .observeOn(RxCompatTransformers.mainScheduler())
                    .subscribe(new NextSubscriber<Long>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                            // Kept so that cancelWaiting, a new queue request or the non-VIP
                            // branch can stop this timer.
                            waitingDisposable = disposable;
                        }

                        @Override
                        public void doNext(Long aLong) {
                            //首先要判断是否vip
                            remainingSeconds--;
                            // The countdown continues while the fragment still flags the channel
                            // as VIP. The UI changes only when that channel is focused and its
                            // holder is attached, so on other ticks waitingPeople and
                            // final_person_num are not lowered.
                            if (fragment.getChannelVipFlag(ScreenChannelAdapter.this.waitingItemIndex)) {
                                if (focusedPosition == ScreenChannelAdapter.this.waitingItemIndex) {
                                    //下面进行焦点位置的内容更新
                                    ScreenChannelViewHolder viewHolderForAdapterPosition = (ScreenChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(focusedPosition);
                                    if (viewHolderForAdapterPosition != null) {
                                        viewHolderForAdapterPosition.updateWaitingCountdown(remainingSeconds);
                                        // Guards the array read; because of take, tick numbers
                                        // stay below its length.
                                        if (aLong >= waitingArray.length||aLong<0)
                                            return;
                                        int minusCount = waitingArray[aLong.intValue()];
                                        waitingPeople -= minusCount;
                                        Log.d(TAG, "onNextCompat: remain waiting count = " + waitingPeople);
                                        viewHolderForAdapterPosition.showQueuePosition(waitingPeople);
                                        int curChannelTotalCount = viewHolderForAdapterPosition.getChannelData().getFinal_person_num();
                                        Log.d(TAG, "onNextCompat: minusCount = " + minusCount + ",curChannelTotalCount = " + curChannelTotalCount);
                                        // Lowers the channel entity's final_person_num by the same
                                        // amount taken off the queue count.
                                        viewHolderForAdapterPosition.getChannelData().setFinal_person_num(curChannelTotalCount - minusCount);

                                    }
                                }
                            } else {
                                // Once the fragment no longer flags the channel, the timer is
                                // disposed and the index is reset, so a new request for that
                                // channel can start over.
                                Log.d(TAG, "onNextCompat: dispose");
                                if (waitingDisposable != null) {
                                    waitingDisposable.dispose();
                                    waitingDisposable = null;
                                    ScreenChannelAdapter.this.waitingItemIndex = -1;
                                }
                            }

                        }

                        @Override
                        public void doComplete() {
                            Logger.log(TAG, "onCompleteCompat: ");
                            // Playback starts only if the waiting channel holds focus when the
                            // time runs out; otherwise the countdown simply ends.
                            if (focusedPosition == ScreenChannelAdapter.this.waitingItemIndex) {
                                //倒计时结束，开始播放
                                ScreenChannelViewHolder viewHolderForAdapterPosition = (ScreenChannelViewHolder) recyclerView.findViewHolderForAdapterPosition(focusedPosition);
                                if (viewHolderForAdapterPosition != null) {
                                    viewHolderForAdapterPosition.setChannelInfoText(fragment.getResources().getString(R.string.fullscreen));
                                }
                                // Clears the channel's flag in the fragment, then asks the
                                // fragment to play the current item.
                                fragment.setChannelVipFlag(ScreenChannelAdapter.this.waitingItemIndex, false);
                                fragment.startPlayCurrent();
                            }
                            // Resetting the index lets a new startWaiting for the same channel
                            // start a fresh countdown.
                            waitingDisposable = null;
                            ScreenChannelAdapter.this.waitingItemIndex = -1;
                        }

                    });
        }
    }

    //把realcount个人随机分配到param秒里
    private int[] generateDistribution(int param, int realcount) {
        // Drops one person at a time into a random slot in [0, param), so the slots sum to
        // realcount. With param 5 and realcount 3, one possible result is [1, 0, 2, 0, 0]. The
        // timing and array logs only report on the run.
        Log.d(TAG, "generateArray() called with: length = [" + param + "], realcount = [" + realcount + "]");
        long currentTimeMillis = System.currentTimeMillis();
        int[] array = new int[param];
        Random rand = new Random();
        int length;
        do {
            // nextInt(param) needs param above zero; every tier passes at least 5.
            length = rand.nextInt(param);
            array[length] += 1;
        } while (--realcount > 0);
        Log.d(TAG, "generateArray: cost time = " + (System.currentTimeMillis() - currentTimeMillis));
        Log.d(TAG, "generateArray: array = " + Arrays.toString(array));
        return array;
    }

}
