/*
 * A layout that shows up to three horizontal lists below a title's details: banner labels,
 * highlights and recommended titles. Each list is hidden when its data is empty; otherwise it gets
 * a fresh adapter wrapped in a SeizeRecyclerAdapter. setData must run before setRecData, because
 * the recommend adapter takes playDetail at that moment, while the exposure callback reads
 * playDetail and the latest recommend list only when it fires. The adapters receive this view as
 * their FocusCallback, and onFocusChanged slides the highlights and recommend lists between rest
 * and an offset, recording which one is moved in highShown and recShown.
 */
package com.dalsaria.cinema.ui.play.recommend.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendBannerResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.ui.play.recommend.adapter.BannerAdapter;
import com.dalsaria.cinema.ui.play.recommend.adapter.HighlightAdapter;
import com.dalsaria.cinema.ui.play.recommend.adapter.RecommendAdapter;
import com.dalsaria.cinema.ui.play.recommend.callback.FocusCallback;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;
import com.wangjie.seizerecyclerview.SeizeAdapter;

import java.util.List;

public class MovieDetailRecommendView extends DBLinearLayout implements FocusCallback {

    /**
     * Used by the recommend adapter and the exposure statistics; it stays null until setData is
     * called.
     */
    private PlayDetailResponse.PlayDetailInfoBean playDetail;

    public PlayDetailResponse.PlayDetailInfoBean getData() {
        return playDetail;
    }
    /**
     * 设置需要用的数据
     *
     * @param playDetail 详情数据
     */
    public void setData(PlayDetailResponse.PlayDetailInfoBean playDetail) {
        this.playDetail = playDetail;
    }


    public MovieDetailRecommendView(Context context) {
        this(context, null);
    }

    public MovieDetailRecommendView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so every instance inflates its layout and binds its
     * child views before any setter can run.
     */
    public MovieDetailRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @BindView(R.id.view_movie_detail_label_rv)
    DBHorizontalRecyclerView rvLabel;//角标

    @BindView(R.id.view_movie_detail_high_rv)
    DBHorizontalRecyclerView rvHighLights;//精彩集锦数据

    @BindView(R.id.view_movie_detail_rec_rv)
    DBHorizontalRecyclerView rvRec;//推荐影片

    @BindView(R.id.view_movie_detail_high_tv)
    DBTextView tvHigh;//精彩集锦标题

    @BindView(R.id.view_movie_detail_recommend_tv)
    DBTextView tvRec;//推荐影片标题

    public void initView(Context context) {
        // Passing this as root attaches the inflated layout inside this LinearLayout, so the
        // returned view is this view itself. ButterKnife then fills the @BindView fields, which
        // are null until this line runs.
        View view = View.inflate(context, R.layout.view_movie_detail_recommend, this);
        ButterKnife.bind(this, view);

    }

    /**
     * An empty list hides both the list and its title. Otherwise each call builds a new adapter
     * and wrapper, which replace whatever the list showed before, and the adapter gets this view
     * as its focus callback.
     */
    public void setHighData(List<VideoPositiveResponse.VideoPositiveInfo.HighlightListBean> data) {
        if (CollectionUtil.isEmpty(data)) {
            rvHighLights.setVisibility(GONE);
            tvHigh.setVisibility(GONE);
            return;
        }
        rvHighLights.setVisibility(VISIBLE);
        tvHigh.setVisibility(VISIBLE);

        HighlightAdapter adapter = new HighlightAdapter(this);
        SeizeRecyclerAdapter seizeRecyclerViewWrap = new SeizeRecyclerAdapter();
        seizeRecyclerViewWrap.setSeizeAdapters(new SeizeAdapter[]{adapter});
        rvHighLights.setAdapter(seizeRecyclerViewWrap);

        adapter.setList(data);
        adapter.notifyAllItemsChanged();

    }

    public void setRecData(List<RecommendNextResponse.RecommendNexMovie> data) {
        if (CollectionUtil.isEmpty(data)) {
            rvRec.setVisibility(GONE);
            tvRec.setVisibility(GONE);
            return;
        }
        tvRec.setVisibility(VISIBLE);
        rvRec.setVisibility(VISIBLE);

        // The adapter keeps the playDetail current at this call, so a later setData does not reach
        // it until setRecData runs again.
        RecommendAdapter adapter = new RecommendAdapter(this);
        adapter.setPlayDetail(playDetail);
        SeizeRecyclerAdapter seizeRecyclerViewWrap = new SeizeRecyclerAdapter();
        seizeRecyclerViewWrap.setSeizeAdapters(new SeizeAdapter[]{adapter});
        rvRec.setAdapter(seizeRecyclerViewWrap);
        adapter.setList(data);
        adapter.notifyAllItemsChanged();

        // Receives the same list the adapter shows, so the exposed positions reported later index
        // into exposureRecData consistently.
        bindScrollTracker(data);//曝光统计需要
    }



    /**
     * Created once, on the first bindScrollTracker call, and reused by every later setRecData
     * call.
     */
    ExposureScrollListener scrollTracker;//曝光监听
    private List<RecommendNextResponse.RecommendNexMovie> exposureRecData;

    /**
     * The listener is built only once, and its callback reads the recData list passed on the
     * latest call. Later calls only re-attach it and schedule a check.
     */
    public void bindScrollTracker(List<RecommendNextResponse.RecommendNexMovie> recData) {
        exposureRecData = recData;
        if (scrollTracker == null) {
            scrollTracker = new ExposureScrollListener(rvRec, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposedList) {
                    //在这里可以获取到当前可以看见的item
                    StatiticsRelHelper.sendMainStatiticsDetailRecommendShow(
                            "detail_recommend",
                            exposedList,
                            playDetail,
                            exposureRecData
                    );

                }
            });
        }

        rvRec.setOnScrollListener(scrollTracker);
        scrollTracker.scheduleCheck();

    }

    /**
     * Unlike the other two setters this one has no title view; an empty list hides only rvLabel.
     */
    public void setBannerData(List<RecommendBannerResponse.RecBannerBean> data) {
        if (CollectionUtil.isEmpty(data)) {
            rvLabel.setVisibility(GONE);
            return;
        }
        rvLabel.setVisibility(VISIBLE);

        BannerAdapter adapter = new BannerAdapter(this);
        SeizeRecyclerAdapter seizeRecyclerViewWrap = new SeizeRecyclerAdapter();
        seizeRecyclerViewWrap.setSeizeAdapters(new SeizeAdapter[]{adapter});
        rvLabel.setAdapter(seizeRecyclerViewWrap);

        adapter.setList(data);
        adapter.notifyAllItemsChanged();
    }

    /**
     * Static, so the last requested mode is shared by every instance of this view and outlives any
     * one of them. -1 matches none of the modes 0, 1 or 2, so the first such call proceeds.
     */
    public static int currentMode = -1;
    /**
     * In modes 1 and 2 both flags are set in onAnimationStart, so a mode change during the 300 ms
     * animation already sees the new value.
     */
    private boolean highShown = false;//标志是否往上移动了
    private boolean recShown = false;


    /**
     * The mode is recorded before the focus check, so a call without focus takes the new mode
     * without animating, and a later focused call with that same mode returns early. Each offset
     * is height × 0.20000005 / 2, about 20 px for a 200 px tall list, and each animation lasts 300
     * ms.
     */
    @Override
    public void onFocusChanged(boolean hasFocus, final int mode) {
        //0:代表上面两个不可见时，1:代表High可见，2代表rec可见。
        if (currentMode == mode) {
            // 当前的mode就是请求的模式，这个状态不用做任何变化
            return;
        }
        currentMode = mode;
        if (!hasFocus) {
            //如果是没获取焦点，直接退出就好了
            return;
        }
        if (currentMode == 0) {
            // Only one list moves back per call: when highlights is visible and moved, rec is left
            // where it is even if recShown is also set. Here the flags are cleared immediately,
            // not in an animation listener.
            if (rvHighLights.getVisibility() == VISIBLE && highShown) {
                //上面是High，并且是已经移动了的。要回到原来得位置——Y轴移动
                AnimationUtil.translateYToWithDuration(rvHighLights, rvHighLights.getHeight() * 0.20000005F / 2.0F, 0f, 300);
                highShown = false;
            } else if (rvRec.getVisibility() == VISIBLE && recShown) {
                AnimationUtil.translateYToWithDuration(rvRec, rvRec.getHeight() * 0.20000005F / 2.0F, 0f, 300);
                recShown = false;
            }
        } else if (currentMode == 1) {
            //上面的那个列表要移动了
            AnimationUtil.translateYWithDurationListener(rvHighLights, 0, rvHighLights.getHeight() * 0.20000005F / 2.0F, 300
                    , new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            highShown = true;
                        }
                    });
            if (recShown) {
                //rec的列表也要移动回到底部
                AnimationUtil.translateYWithDurationListener(rvRec, rvRec.getHeight() * 0.20000005F / 2.0F, 0, 300, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        recShown = false;
                    }
                });
            }
        } else if (currentMode == 2) {
            //rec的列表移动上去了
            AnimationUtil.translateYWithDurationListener(rvRec, 0f, rvRec.getHeight() * 0.20000005F / 2.0F, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    recShown = true;
                }
            });
            // Mirrors the mode 1 branch with the two lists swapped.
            if (highShown) {
                //如果上面的列表也有，那莫要回到底层
                AnimationUtil.translateYWithDurationListener(rvHighLights, rvHighLights.getHeight() * 0.20000005F / 2.0F, 0f, 300, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        highShown = false;
                    }
                });
            }
        }
    }
}
