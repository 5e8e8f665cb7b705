package com.dalsaria.cinema.ui.moviedetail.recommend;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.moment.vm.MovieDetailMomentVM;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.callback.EmptyImageCallback;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailMomentAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：影片详情精彩抢先view holder
 */
public class MovieDetailMomentViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Set once in the static initializer; each onClick makes its join point from it for
     * InterceptClickAOP.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    private MovieDetailMomentAdapter momentAdapter;

    private DBRelativeLayout itemLayout;

    private DBImageView coverImage;
    private DBFrameLayout coverFrame;
    private DBFrameLayout coverRectFrame;
    private DBTextView titleText;
    private DBTextView timeText;

    private int tvId;
    /**
     * The bound item's is_vip value; 0 lets any logged-in user open the moment.
     */
    private int isVip;
    private Context context;
    private DBTextView freeLabel;

    static {
        initClickStaticPart();
    }

    // 点击切面所需的 onClick 连接点描述
    private static void initClickStaticPart() {
        Factory factory = new Factory("MovieDetailMomentViewHolder.java", MovieDetailMomentViewHolder.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.moviedetail.viewholder.MovieDetailMomentViewHolder",
                        "android.view.View", "v", "", "void"), 183);
    }

    public MovieDetailMomentViewHolder(View parent, MovieDetailMomentAdapter momentAdapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_detail_moment, (ViewGroup) parent, false));
        this.context = parent.getContext();
        this.momentAdapter = momentAdapter;

        initViews();
        bindListeners();
    }

    public void requestItemFocus() {
        itemLayout.requestFocus();
    }

    /**
     * Hides the label when isVip is true and shows it otherwise, and makes no call when the label
     * is already in that state.
     */
    public void updateFreeLabel(boolean isVip) {
        if (isVip) {
            if (freeLabel.getVisibility() == View.GONE) {
                return;
            } else {
                freeLabel.setVisibility(View.GONE);
            }
        } else {
            if (freeLabel.getVisibility() == View.VISIBLE) {
                return;
            } else {
                freeLabel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // vm.getBg_img() must be non-null, since its path is read right away for the cover
        // request.
        MovieDetailMomentVM vm = momentAdapter.getItem(position.getSubPosition());

        // The white shape shows while loading and on error; when the bitmap arrives, the listener
        // clears coverRectFrame's background before handing the bitmap to the base callback.
        Monet
                .getLoader()
                .load(new ImageRequestBuilder(context).setPreloadOnly()
                        .setErrorResId(R.drawable.shape_bg_20_white)
                        .setPlaceholderResId(R.drawable.shape_bg_20_white)
                        .setUrl(vm.getBg_img().getPath())
                        .setListener(new EmptyImageCallback() {
                            @Override
                            public void onLoaded(@NonNull Bitmap bitmap) {
                                coverRectFrame.setBackground(null);
                                super.onLoaded(bitmap);
                            }
                        })
                        .setTarget(coverImage));
        titleText.setText(vm.getTitle());
        timeText.setText(TimeUtil.formatMonthDayTime(vm.getViewing_time()));
        // The label ends up visible only when the user is not VIP and the item's is_vip is 0; for
        // example, a non-VIP user on an item with is_vip 1 sees no label.
        if (UserHelper.isVip()) {
            freeLabel.setVisibility(View.GONE);
        } else {
            if (vm.getIs_vip() == 0) {
                if (UserHelper.isVip()) {
                    freeLabel.setVisibility(View.GONE);
                } else {
                    freeLabel.setVisibility(View.VISIBLE);
                }
            } else {
                freeLabel.setVisibility(View.GONE);
            }
        }

        // Stored so onClick can check access and build the route without the view model.
        tvId = vm.getTv_id();
        isVip = vm.getIs_vip();

        // This sub-position becomes pointPosition in the detail route.
        this.position = position.getSubPosition();
    }

    /**
     * Written on every bind and read only by onClick.
     */
    private int position;


    private void initViews() {
        itemLayout = (DBRelativeLayout) itemView.findViewById(R.id.item_movie_detail_rl_moment);

        //图片区域
        coverImage = (DBImageView) itemView.findViewById(R.id.item_movie_detail_iv_moment);
        titleText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_moment);
        timeText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_moment_time);
        freeLabel = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_free_label);
        coverFrame = (DBFrameLayout) itemView.findViewById(R.id.item_movie_detail_fl_moment);
        // coverRectFrame's background is set on focus and cleared when focus is lost or when a
        // cover finishes loading.
        coverRectFrame = (DBFrameLayout) itemView.findViewById(R.id.item_movie_detail_fl_moment_iv_rect);

    }

    private void bindListeners() {
        itemLayout.setOnFocusChangeListener(this);
        itemLayout.setOnKeyListener(this);
        // Key, focus and click handling sit on itemLayout, so focus must land on it
        // (requestItemFocus does this) for them to run.
        itemLayout.setOnClickListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);

        // Each branch sets every property the other changes, so a recycled row returns to the
        // right look on its next focus change.
        if (hasFocus) {
            coverFrame.setVisibility(View.VISIBLE);
            coverRectFrame.setBackground(context.getResources().getDrawable(R.drawable.rec_stroke_black_blue_4));
            //title shape
            titleText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            titleText.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_white_r_8));
            titleText.startMarquee();
            titleText.setGravity(Gravity.CENTER);
            // Focused margins are 20 below the title and 155 above the time; unfocused they are 5
            // and 175.
            titleText.setGonMarginBottom(20);

            timeText.setGonMarginTop(155);
        } else {
            coverFrame.setVisibility(View.GONE);
            coverRectFrame.setBackground(null);
            //title shape
            titleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            titleText.setBackground(null);
            titleText.stopMarquee();
            titleText.setGravity(Gravity.BOTTOM | Gravity.CENTER);
            titleText.setGonMarginBottom(5);
            timeText.setGonMarginTop(175);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Up always goes to onPrimary whatever the expanded flag is, unlike the comment row; down
        // and other keys return false for default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            momentAdapter.getPresenter().onPrimary();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        try {
            // A logged-out user gets a toast and the login screen; context must be a BaseActivity
            // for the toast cast.
            if (!UserHelper.isLogin()) {
                ((BaseActivity) context).showToast2(context.getResources().getString(R.string.login_later_try_watch_movie));
                LoginActivity.start(context);
            } else {
                if (UserHelper.isVip() || isVip == 0 || momentAdapter.isExpanded()) {
                    MobclickAgent.onEvent(context, "click_detail_media_wonderful_point", "" + tvId);

                    StatReporter.getInstance().reportDetailMedia("wonderful_point", "" + tvId, momentAdapter.getSelectedId());
                    RapidRouter.with(context)
                            .uri("movie://detail?id=" + tvId + "&pointPosition=" + position)
                            .go();
                } else {
                    RapidRouter.with(context)
                            .uri("vip://vippay")
                            .go();
                }
            }
        } finally {
            // Placed in finally so clickFilterHook receives the join point even when routing or
            // reporting throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
