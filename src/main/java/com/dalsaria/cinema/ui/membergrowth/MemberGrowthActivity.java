/*
 * Runs the member growth screen: a row of VIP levels, the rights of the focused level, the user's
 * score on a progress bar, and a grid of growth tasks. The presenter loads the data and hands it
 * back through the IView callbacks. showVipLevelList and showGrowthLevelInfo may arrive in either
 * order, so each one checks what the other has already stored before choosing the selected level.
 * RxBus events mark the data stale for the next onResume or move focus. The scrolling flag blocks
 * all key input while a smooth scroll runs, and the scroll listener clears it when the scroll
 * ends.
 */
package com.dalsaria.cinema.ui.membergrowth;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.application.configuration.scheduler.SchedulerConfig;
import com.dalsaria.cinema.provider.bll.rxevents.MemberGrowthNeedScrollEvent;
import com.dalsaria.cinema.provider.bll.rxevents.PaySuccessEvent;
import com.dalsaria.cinema.provider.bll.rxevents.UserLoginStatusEvent;
import com.dalsaria.cinema.provider.dal.db.model.GuestInfo;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskCompleteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.GrowthTaskEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.membergrowth.MemberLevelInfoEntity;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.provider.support.rx.RxEventSubscriber;
import com.dalsaria.cinema.ui.accountmanage.dialog.BindQrcodeDialog;
import com.dalsaria.cinema.ui.accountmanage.listener.AccountChangeListener;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.membergrowth.adapter.GrowthTaskAdapter;
import com.dalsaria.cinema.ui.membergrowth.adapter.VipLevelAdapter;
import com.dalsaria.cinema.ui.membergrowth.adapter.VipRightsAdapter;
import com.dalsaria.cinema.ui.membergrowth.view.GrowthTaskItemView;
import com.dalsaria.cinema.ui.membergrowth.view.ScoreProgressVIew;
import com.dalsaria.cinema.ui.membergrowth.view.SlowScrollScrollView;
import com.dalsaria.cinema.ui.membergrowth.viewholder.GrowthTaskViewHolder;
import com.dalsaria.cinema.ui.vippurchase.v2.dialog.ServiceInfoDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import javax.inject.Inject;

/**
 * 成长体系
 */
public class MemberGrowthActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, AccountChangeListener,
        MemberGrowthContract.IView, GrowthTaskItemView.TaskActionListener {
    /**
     * Tag used for every Log call in this activity.
     */
    static final String TAG = MemberGrowthActivity.class.getSimpleName();

    /**
     * Starts the screen with a plain intent. No extras are read anywhere in this class.
     */
    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, MemberGrowthActivity.class));
    }

    @BindView(R.id.view_growth_system)
    DBView bgGrowthSys;

    /**
     * Filled by getComponent().inject(this) in onCreate, which has to run before
     * presenter.attachView(this).
     */
    @Inject
    MemberGrowthPresenter presenter;

    /**VIP等级*/
    @BindView(R.id.member_growth_vip_level_rv)
    DBHorizontalRecyclerView vipLevelRv;
    /**
     * A new adapter is built on every showVipLevelList call, so its focus listener always uses
     * that call's entity list.
     */
    private VipLevelAdapter levelAdapter;
    private RxEventSubscriber<UserLoginStatusEvent> loginStatusSubscriber;

    /**成长规则*/
    @BindView(R.id.member_growth_rules_sl)
    ShadowLayout growthRulesSl;
    @BindView(R.id.member_growth_rules_bg)
    DBView growthRulesBg;
    @BindView(R.id.member_growth_rules_text)
    DBTextView growthRulesTv;

    @BindView(R.id.member_growth_cur_vip_level)
    DBTextView curVipLevel;

    /**选中的等级权益 */
    @BindView(R.id.member_growth_vip_rights_rv)
    DBHorizontalRecyclerView currentVipLevelRightsRv;
    private VipRightsAdapter rightsAdapter;

    @BindView(R.id.member_growth_sv)
    SlowScrollScrollView mGonScrollView;

    /**
     * Set only when showGrowthLevelInfo gets non-null info for a logged-in user. After that, a
     * guest or null result leaves the earlier value in place.
     */
    private MemberLevelInfoEntity levelInfo;

    /**
     * True while a smooth scroll started by this class is running; dispatchKeyEvent then swallows
     * every key. It is cleared by onReachTop, by onReachBottom, or by onScrolled reaching exactly
     * scrollLimit.
     */
    private boolean scrolling = false;
    /**
     * Stays false until the first showVipLevelList call. It makes onResume load everything the
     * first time and lets only that first list take focus.
     */
    private boolean levelListLoaded = false;
    /**
     * The last level index that gained focus, or -1 if none has. When levelInfo is missing, a
     * reloaded level list uses it to restore the selection.
     */
    private int selectedLevelIndex = -1;

    @BindView(R.id.iv_user_icon)
    DBImageView ivUserIcon;

    @BindView(R.id.iv_user_weixin)
    DBImageView ivUserWX;

    @BindView(R.id.tv_score_current)
    DBTextView tvScoreCurrent;

    @BindView(R.id.tv_score_v1)
    DBTextView tvScoreV1;

    @BindView(R.id.tv_score_v2)
    DBTextView tvScoreV2;

    @BindView(R.id.tv_score_v3)
    DBTextView tvScoreV3;

    @BindView(R.id.tv_score_v4)
    DBTextView tvScoreV4;

    @BindView(R.id.view_score_progress)
    ScoreProgressVIew scoreProgressVIew;

    /**VIP成长体系*/
    @BindView(R.id.sl_growth_system)
    ShadowLayout slGrowthSys;
    @BindView(R.id.tv_growth_system)
    DBTextView tvGrowthSys;

    /**任务列表*/
    @BindView(R.id.rl_growth_task)
    DBVerticalRecyclerView rlGrowthTask;
    private GrowthTaskAdapter taskAdapter;

    /**
     * Set by the login and payment subscribers. onResume reads it and clears it after starting a
     * reload.
     */
    boolean needRefresh = false;
    private RxEventSubscriber<MemberGrowthNeedScrollEvent> needScrollSubscriber;
    private RxEventSubscriber<PaySuccessEvent> paySuccessSubscriber;
    private BindQrcodeDialog bindQrcodeDialog;
    private String bindUrl;
    /**
     * Worked out in updateUserInfo from whether the user has a union id. While it is false,
     * showGrowthTasks asks the presenter for the account bind URL.
     */
    private boolean hasWeixinBound;

    /**
     * Duration passed to each smoothScrollTo call on the scroll view.
     */
    public static final int SCROLL_DURATION = 600;
    /**
     * The vertical scroll offset where the task grid starts. It is 986 design units converted by
     * AutoLayoutHelper.scaleY and is compared by exact equality in onScrolled.
     */
    private int scrollLimit;
    private ServiceInfoDialog purchaseDialog;

    private int currentLevel = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_member_growth);
        // Binds the @BindView fields. Every view access below depends on this happening after
        // setContentView.
        ButterKnife.bind(this);

        scrollLimit = AutoLayoutHelper.getInstance().scaleY(986);

        growthRulesSl.setOnFocusChangeListener(this);
        growthRulesSl.setOnClickListener(this);
        growthRulesSl.setOnKeyListener(this);

        // Keeps the focused VIP level card at a fixed horizontal position, 695 design units scaled
        // to the screen.
        configureAlignment(vipLevelRv, 695);

        // Task cards are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        rlGrowthTask.setLayoutManager(manager);

        // The four score threshold labels use the Hurme typeface, the same one used for numeric
        // level headings.
        tvScoreV1.setTypeface(FontUtil.getInstance().getHurmeTypeface());
        tvScoreV2.setTypeface(FontUtil.getInstance().getHurmeTypeface());
        tvScoreV3.setTypeface(FontUtil.getInstance().getHurmeTypeface());
        tvScoreV4.setTypeface(FontUtil.getInstance().getHurmeTypeface());

        slGrowthSys.setOnClickListener(this);
        slGrowthSys.setOnFocusChangeListener(this);

        // Each callback ends the key lock and, for two of the scroll targets, moves focus to the
        // section the scroll arrived at.
        mGonScrollView.setOnScrollViewListener(new SlowScrollScrollView.OnScrollViewListener() {
            @Override
            public void onReachTop() {
                // Scrolling back to the top hands focus to the rights row of the selected level.
                currentVipLevelRightsRv.requestFocus();
                scrolling = false;
            }

            @Override
            public void onReachBottom() {
                scrolling = false;
            }

            @Override
            public void onScrolled(int x, int l, int oldX, int oldL) {
                // Here l is the new vertical offset. Only an exact match with scrollLimit, which
                // is scrollToBottom's target, sends focus to the first task card. If that card
                // isn't laid out, the holder is null and focus stays where it is, but the lock is
                // still released.
                if (l == scrollLimit) {
                    GrowthTaskViewHolder viewHolder = (GrowthTaskViewHolder) rlGrowthTask.findViewHolderForAdapterPosition(0);
                    if (viewHolder != null) {
                        viewHolder.itemView.requestFocus();
                    }
                    scrolling = false;
                }
            }
        });

        //监听用户登录、退出状态，刷新用户相关的数据
        loginStatusSubscriber = RxBus.getInstance().register(UserLoginStatusEvent.class);
        // The handler runs on the main thread, so it can write needRefresh safely alongside
        // onResume.
        loginStatusSubscriber
                .toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(loginStatusSubscriber.new EventSubscriber<UserLoginStatusEvent>() {
                    @Override
                    public void onNext(Object o) {
                        onLoginStatus((UserLoginStatusEvent) o);
                    }

                    public void onLoginStatus(UserLoginStatusEvent loginEvent) {
                        Log.d(TAG, "onNextCompat: " + loginEvent.toString());
                        // Logins and logouts both mark the data stale, and the
                        // reload waits for the next onResume.
                        needRefresh = true;
                    }
                });

        // A successful payment changes level, score and tasks, so it also marks the screen for a
        // reload on the next resume.
        paySuccessSubscriber = RxBus.getInstance().register(PaySuccessEvent.class);
        paySuccessSubscriber
                .toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(paySuccessSubscriber.new EventSubscriber<PaySuccessEvent>() {
                    @Override
                    public void onNext(Object o) {
                        onPaySuccess((PaySuccessEvent) o);
                    }

                    public void onPaySuccess(PaySuccessEvent paySuccess) {
                        needRefresh = true;
                    }
                });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Returns true, which consumes both down and up events, so focus can't jump while the
        // scroll view is still moving.
        if (scrolling) {
            return scrolling;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything is reloaded on the first resume, and again after a login, logout or payment event.
        // Otherwise returning to the screen keeps the current data.
        if (!levelListLoaded || needRefresh) {
            presenter.loadVipLevelList();
            presenter.loadGrowthLevelInfo();
            presenter.loadGrowthTasks();
            updateUserInfo();
            needRefresh = false;
        }

        // Registered on every resume and unregistered in onPause. Scroll requests are handled only
        // while the screen is in the foreground.
        needScrollSubscriber = RxBus.getInstance().register(MemberGrowthNeedScrollEvent.class);
        needScrollSubscriber
                .toObservable()
                .observeOn(SchedulerConfig.mainThread())
                .subscribe(needScrollSubscriber.new EventSubscriber<MemberGrowthNeedScrollEvent>() {
                    @Override
                    public void onNext(Object o) {
                        onScrollNeeded((MemberGrowthNeedScrollEvent) o);
                    }

                    public void onScrollNeeded(MemberGrowthNeedScrollEvent scrollEvent) {
                        // A scroll request is answered by focusing the growth rules button.
                        growthRulesSl.requestFocus();
                    }
                });
    }

    /**
     * Reads the current user again, so it also reflects a logout or an account refresh. The WeChat
     * badge and hasWeixinBound both follow whether the union id is empty.
     */
    private void updateUserInfo() {
        User user = UserHelper.getUser();
        // If there is no avatar URL, as after a logout, the default avatar is shown.
        if (!FormatUtil.isEmpty(user.getAvatarUrl())) {
            // The avatar is loaded asynchronously and clipped to an oval.
            Monet.getLoader().load(new ImageRequestBuilder(this).setUrl(user.getAvatarUrl()).setShapeMode(ShapeMode.OVAL).setTarget(ivUserIcon));
        } else {
            ivUserIcon.setImageResource(R.mipmap.icon_user_b);
        }
        if (FormatUtil.isEmpty(user.getUnionId())) {
            hasWeixinBound = false;
            ivUserWX.setVisibility(View.GONE);
        } else {
            hasWeixinBound = true;
            ivUserWX.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Matches the registration in onResume, so only one scroll subscriber is registered at a
        // time.
        RxBus.getInstance().unregister(MemberGrowthNeedScrollEvent.class, needScrollSubscriber);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks allow for subscribers that were never created.
        if (loginStatusSubscriber != null) {
            RxBus.getInstance().unregister(UserLoginStatusEvent.class, loginStatusSubscriber);
        }
        if (paySuccessSubscriber != null) {
            RxBus.getInstance().unregister(PaySuccessEvent.class, paySuccessSubscriber);
        }
    }

    /**
     * Sets an item alignment offset of 0 with padding counted, and a window alignment offset of
     * ratio design units converted by scaleX. Both percent settings are given -1f. With 695, the
     * focused card's alignment point sits at scaleX(695) pixels.
     */
    private void configureAlignment(DBHorizontalRecyclerView rv, int ratio) {
        rv.setItemAlignmentOffset(0);
        rv.setItemAlignmentOffsetPercent(-1f);
        rv.setItemAlignmentOffsetWithPadding(true);
        rv.setWindowAlignmentOffset(AutoLayoutHelper.getInstance().scaleX(ratio));
        rv.setWindowAlignmentOffsetPercent(-1f);
        rv.setWindowAlignment(0);
    }

    /**
     * 会员等级
     */
    @Override
    public void showVipLevelList(List<MemberLevelEntity> entities) {
        Log.d(TAG, "onGetVipLevelList: " + entities);

        levelAdapter = new VipLevelAdapter();
        if (levelInfo != null) {
            levelAdapter.setLevelInfo(levelInfo);
        }

        // The lambda captures this call's entities, so the rights shown for an index always come
        // from the same list the level adapter displays.
        levelAdapter.setFocusListener((index, hasFocus) -> onLevelFocusChange(entities, index, hasFocus));

        com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{levelAdapter});
        vipLevelRv.setAdapter(adapter);

        levelAdapter.setData(entities);
        levelAdapter.notifyDataSetChanged();

        if (levelInfo != null) {
            // Levels are numbered from 1 and positions from 0, so level 3 selects position 2. The
            // focus listener is called directly so that the rights row and the heading update
            // without waiting for real focus.
            int position = levelInfo.getLevel_info().getLevel() - 1;
            vipLevelRv.setSelectedPosition(position);
            levelAdapter.getFocusListener().onItemFocuschange(position, true);
        } else if (selectedLevelIndex >= 0) {
            vipLevelRv.setSelectedPosition(selectedLevelIndex);
        }

        // Focus is taken only on the first load, so a refresh after returning to the screen
        // doesn't move the user's focus.
        if (!levelListLoaded) {
            vipLevelRv.requestFocus();
        }
        levelListLoaded = true;
    }

    /**
     * The first call builds the rights adapter and fills it for index, whether or not the item has
     * focus. Later calls change the data only when a different index at or above 0 gains focus,
     * then reset the scroll and replay the entry animation. Every focus gain also updates the
     * heading: level 2 shows the formatted vip_level text in Hurme, and level 0 or below shows
     * "全部".
     */
    private void onLevelFocusChange(List<MemberLevelEntity> entities, int index, boolean hasFocus) {
        Log.d(TAG, "onItemFocuschange() called with: index = [" + index + "], hasfocus = [" + hasFocus + "]");
        if (rightsAdapter == null) {
            rightsAdapter = new VipRightsAdapter();
            rightsAdapter.setClickListener(this::onTaskClick);
            rightsAdapter.setKeyListener(this::onRightsKey);

            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{rightsAdapter});
            currentVipLevelRightsRv.setAdapter(adapter);

            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.screen_audience_rv_item_animation);
            currentVipLevelRightsRv.setLayoutAnimation(controller);
            // The stored position lets a later focus on the same level skip reloading and
            // re-animating the rights.
            rightsAdapter.setPosition(index);
            rightsAdapter.setData(entities.get(index).getPower_info());
            rightsAdapter.notifyDataSetChanged();

        } else if (hasFocus && index != rightsAdapter.getPosition() && index >= 0) {
            rightsAdapter.setPosition(index);
            rightsAdapter.setData(entities.get(index).getPower_info());
            rightsAdapter.notifyDataSetChanged();
            currentVipLevelRightsRv.scrollToPosition(0);
            currentVipLevelRightsRv.scheduleLayoutAnimation();
        }

        if (hasFocus) {
            selectedLevelIndex = index;
            int vipLevel = entities.get(index).getLevel();
            if (vipLevel > 0) {
                curVipLevel.setTypeface(FontUtil.getInstance().getHurmeTypeface());
                curVipLevel.setText(String.format(getString(R.string.vip_level), vipLevel));
            } else {
                curVipLevel.setTypeface(Typeface.DEFAULT);
                curVipLevel.setText("全部");
            }
        }
    }

    /**
     * Clicking any right opens the growth detail through the presenter.
     */
    private void onTaskClick(View view) {
        presenter.jumpGrowthDetail();
    }

    /**
     * On DPAD_DOWN from the rights row, the page scrolls to the task grid if it has items.
     * Otherwise it scrolls to the content's measured height and focuses the rules button. The
     * scroll is posted so it runs after this key event. Returning false lets normal focus handling
     * still process the key.
     */
    private boolean onRightsKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (taskAdapter != null && taskAdapter.getItemCount() > 0) {
                mGonScrollView.post(this::scrollToBottom);
            } else {
                // Measured height of the scroll view's single child, which is the full height of
                // the content.
                int levelListHeight = mGonScrollView.getChildAt(0).getMeasuredHeight();
                mGonScrollView.post(() -> scrollToPosition(levelListHeight));
            }
        }
        return false;
    }

    /**
     * Targets scrollLimit exactly, which is the value onScrolled waits for before focusing the
     * first task.
     */
    private void scrollToBottom() {
        scrolling = true;
        mGonScrollView.smoothScrollTo(0, scrollLimit, SCROLL_DURATION);
    }

    /**
     * Unlike scrollToBottom, this focuses the rules button right away instead of waiting for the
     * scroll listener.
     */
    private void scrollToPosition(int position) {
        scrolling = true;
        mGonScrollView.smoothScrollTo(0, position, SCROLL_DURATION);
        growthRulesSl.requestFocus();
    }

    /**
     * 会员成长信息
     */
    @Override
    public void showGrowthLevelInfo(MemberLevelInfoEntity growthLevelInfo) {
        // Guests and null results only show the guest nickname, or the not-logged-in text when
        // there is no guest info. Score, progress, labels and levelInfo are left as they were.
        if (growthLevelInfo == null || !UserHelper.isLogin()) {
            GuestInfo guestInfo = UserHelper.getGuestInfo();
            tvScoreCurrent.setText(guestInfo == null ? getString(R.string.not_login) : guestInfo.getNickname());
            return;
        }

        currentLevel = growthLevelInfo.getLevel_info().getLevel();

        this.levelInfo = growthLevelInfo;
        // The bar's first two thirds cover 0 to 10000 points, and the last third covers the next
        // 10000. For example, 5000 gives 0.333, 15000 gives 5000/10000*1/3 + 2/3 = 0.833, and
        // 20000 gives 1.0.
        int currentScore = growthLevelInfo.getCurrent_growth();
        tvScoreCurrent.setText(String.format(getString(R.string.vip_level_score_current), currentScore));
        if (currentScore >= 0 && currentScore <= 10000) {
            scoreProgressVIew.setCurrentCount(currentScore / 10000f * 2 / 3);
        } else {
            scoreProgressVIew.setCurrentCount((currentScore - 10000f) / 10000f * 1 / 3 + 2 / 3f);
        }

        // Bands split at 5000, 10000 and 20000. The reached band's label gets the full color and
        // passed labels get the _a60 variant. For example, 12000 dims V1 and V2 and highlights V3,
        // while V4 keeps its layout color.
        if (currentScore >= 0 && currentScore < 5000) {
            tvScoreV1.setTextColor(getResources().getColor(R.color.color_F4E0C1));
        } else if (currentScore >= 5000 && currentScore < 10000) {
            tvScoreV1.setTextColor(getResources().getColor(R.color.color_F4E0C1_a60));
            tvScoreV2.setTextColor(getResources().getColor(R.color.color_F4E0C1));
        } else if (currentScore >= 10000 && currentScore < 20000) {
            tvScoreV1.setTextColor(getResources().getColor(R.color.color_F4E0C1_a60));
            tvScoreV2.setTextColor(getResources().getColor(R.color.color_F4E0C1_a60));
            tvScoreV3.setTextColor(getResources().getColor(R.color.color_F4E0C1));
        } else {
            tvScoreV1.setTextColor(getResources().getColor(R.color.color_F4E0C1_a60));
            tvScoreV2.setTextColor(getResources().getColor(R.color.color_F4E0C1_a60));
            tvScoreV3.setTextColor(getResources().getColor(R.color.color_F4E0C1_a60));
            tvScoreV4.setTextColor(getResources().getColor(R.color.color_F4E0C1));
        }

        //更新当前选中的会员等级（初始选中的等级）
        if (levelAdapter != null) {
            levelAdapter.setLevelInfo(levelInfo);
            levelAdapter.notifyDataSetChanged();

            int position = levelInfo.getLevel_info().getLevel() - 1;
            vipLevelRv.setSelectedPosition(position);
            levelAdapter.getFocusListener().onItemFocuschange(position, true);
        }
    }

    @Override
    public void showGrowthTasks(List<GrowthTaskEntity> growthTaskList) {
        // The adapter is created once. Later calls only swap the data and notify that the whole
        // data set changed.
        if (taskAdapter == null) {
            taskAdapter = new GrowthTaskAdapter();
            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{taskAdapter});
            rlGrowthTask.setAdapter(adapter);
        }

        taskAdapter.setData(growthTaskList);
        taskAdapter.notifyDataSetChanged();

        // The bind URL is needed only for a logged-in user with no WeChat union id. It is kept for
        // onRetry.
        if (UserHelper.isLogin() && !hasWeixinBound) {
            presenter.loadAccountBindUrl();
        }

        // The listener is set again after each data swap, so task actions call back into this
        // activity.
        taskAdapter.setListener(this);
    }

    @Override
    public void showAccountBindUrl(String url) {
        // Stays null until the presenter delivers a URL. Until then onRetry does nothing.
        this.bindUrl = url;
    }

    @Override
    public void onAccountRefreshed() {
        // Called after presenter.refreshAccount, so the avatar and WeChat state are redrawn from
        // the updated user.
        updateUserInfo();
    }

    @Override
    public void showTaskCompleteResult(GrowthTaskCompleteEntity growthTaskCompleteEntity) {
        // A null result is ignored. Only is_success == 1 shows the server message and reloads the
        // task list, and any other value is dropped without feedback.
        if (growthTaskCompleteEntity == null) {
            return;
        }

        if (growthTaskCompleteEntity.getIs_success() == 1) {
            showToast2(growthTaskCompleteEntity.getTask_msg());
            presenter.loadGrowthTasks();
        }
    }

    @Override
    public void showToast(String toast) {
        // A non-empty message also reloads the tasks. An empty one does nothing, not even a
        // reload.
        if (!FormatUtil.isEmpty(toast)) {
            presenter.loadGrowthTasks();
            showToast2(toast);
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Both buttons are styled the same way: focused means scaled through AnimationUtil with 8,
        // 8, a shadow, the gold gradient background, dark bold text. Unfocused means no shadow, a
        // translucent white background and regular text. They differ only in the unfocused text
        // color.
        switch (view.getId()) {
            case R.id.member_growth_rules_sl:
                AnimationUtil.scalePixelsXyByFlag(growthRulesBg, 8, 8, hasFocus);
                growthRulesSl.showShadow(hasFocus);
                growthRulesBg.setBackground(getResources().getDrawable(hasFocus ? R.drawable.shape_bg_gold_gradient_r_38 :R.drawable.shape_bg_20_white_r_38));
                growthRulesTv.setTextColor(getResources().getColor(hasFocus ? R.color.color_4B2407 : R.color.alpha_60_white));
                growthRulesTv.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                break;
            case R.id.sl_growth_system:
                AnimationUtil.scalePixelsXyByFlag(bgGrowthSys, 8, 8, hasFocus);
                slGrowthSys.showShadow(hasFocus);
                bgGrowthSys.setBackground(getResources().getDrawable(hasFocus ? R.drawable.shape_bg_gold_gradient_r_38 :R.drawable.shape_bg_20_white_r_38));
                tvGrowthSys.setTextColor(getResources().getColor(hasFocus ? R.color.color_4B2407 : R.color.white));
                tvGrowthSys.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
                break;
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.member_growth_rules_sl:
                // The rules page content is read from preferences and is opened only if it isn't
                // empty. The analytics event is sent in either case.
                String vipContent = SpUtil.getString(SpUtil.SpKey.KEY_GROWTH_RULES, "");
                if (!FormatUtil.isEmpty(vipContent)) {
                    HtmlActivity.start(this, vipContent);
                }
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),"click_vip_privileges_growth_rules");
                break;
            case R.id.sl_growth_system:
                // Opens the stored VIP page when there is one, and in every case also asks the
                // presenter for the growth detail.
                String userVipContent = SpUtil.getString(SpUtil.SpKey.KEY_USER_VIP, "");
                if (!FormatUtil.isEmpty(userVipContent)) {
                    HtmlActivity.start(this, userVipContent);
                }
                presenter.jumpGrowthDetail();
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),"click_vip_privileges_explanation");
                break;
        }
    }

    /**
     * Handles only the rules button, and only on key down. DPAD_DOWN is consumed when there are no
     * tasks to move to; otherwise it returns false and normal focus search goes down. DPAD_UP
     * scrolls to the top and consumes the key, and onReachTop later focuses the rights row and
     * releases the lock.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (view.getId() != R.id.member_growth_rules_sl) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (taskAdapter == null || taskAdapter.getItemCount() == 0) {
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    scrolling = true;
                    mGonScrollView.smoothScrollTo(0, 0, SCROLL_DURATION);
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onRetry() {
        // Nothing happens until showAccountBindUrl has stored a URL.
        if (bindUrl == null) {
            return;
        }
        // The activity is passed as the AccountChangeListener, so a finished binding comes back
        // through onAccountChanged.
        bindQrcodeDialog = new BindQrcodeDialog(this, UserHelper.getUser().getMobile(), bindUrl, this);
        bindQrcodeDialog.show();
    }

    @Override
    public void onOfficialAccountTask() {
        // The official account task needs a bound WeChat account. Without one, the user only sees
        // a prompt.
        if (FormatUtil.isEmpty(UserHelper.getUser().getUnionId())) {
            showToast2("请先绑定微信账号");
            return;
        }

        if (purchaseDialog == null) {
            // The dialog is created once with the nickname from that moment. Each show resets the
            // dismiss listener so that closing it reloads the tasks.
            purchaseDialog = new ServiceInfoDialog(this, UserHelper.isLogin() ? UserHelper.getUser().getNickName() : null);
        }
        purchaseDialog.setDismissListener(this::onPurchaseDone);
        purchaseDialog.show();
    }

    private void onPurchaseDone() {
        presenter.loadGrowthTasks();
    }

    @Override
    public void onTaskCompleted(String taskId) {
        // The outcome comes back through showTaskCompleteResult, which reloads tasks on success.
        presenter.completeGrowthTask(taskId);
    }

    @Override
    public void onUnderstandTask() {
        presenter.jumpGrowthDetail();
    }

    @Override
    public void onAccountChanged() {
        // The refreshed account comes back through onAccountRefreshed. The dismiss call assumes
        // onRetry has already created bindQrcodeDialog.
        presenter.refreshAccount();
        bindQrcodeDialog.dismiss();
    }
}
