/*
 * Builds one focusable card in the together-watch list for a D-pad screen. setData fills the card
 * from a RecommendItemEntity: the status line, the uploader's avatar and name, the viewer count or
 * start time, and the cover. When the root frame gains or loses focus, the card's parts scale by
 * 1.2 and shift so the enlarged card stays aligned, and applyFocusLayout moves the text rows
 * outward and resizes them. Up and down keys go to an ItemActionListener. A confirm key press
 * plays a press-in animation, and its release plays the reverse; at the end of that release the
 * card shows a notice, opens the watch screen or opens login, and sends statistics, with the
 * animating flag linking the two steps.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.animation.Animator;
import android.content.Context;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 一起看 item
 */

public class TogetherContentItemView extends DBFrameLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Describes the onClick execution; it is built once in the static block below and reused for
     * every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    // join point describing onClick, handed to the click filter aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("TogetherContentItemView.java", TogetherContentItemView.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherContentItemView",
                        "android.view.View", "view", "", "void"), 162);
    }

    /**
     * Set when the press-in animation starts and cleared when the release animation ends; while it
     * is true, repeated confirm presses do not restart the press animation.
     */
    private boolean animating = false;


    @BindView(R.id.view_together_content_root_fl)
    DBFrameLayout flRoot;

    @BindView(R.id.view_together_content_status_tv)
    DBTextView tvStatus;
    @BindView(R.id.view_together_content_cover_iv)
    DBImageView ivCover;
    @BindView(R.id.view_together_content_user_icon_iv)
    DBImageView ivUserIcon;
    @BindView(R.id.view_together_content_user_name_tv)
    DBTextView tvUserName;
    @BindView(R.id.view_together_content_status_icon_iv)
    DBImageView ivStatusIcon;
    @BindView(R.id.view_together_content_number_tv)
    DBTextView tvNumber;
    @BindView(R.id.view_together_content_bg_view)
    DBView viewBg;
    @BindView(R.id.view_together_content_bg_font)
    DBView fontBg;
    @BindView(R.id.view_together_title_bg_view)
    DBView viewTitleBg;

    @BindView(R.id.view_together_content_focus_out_rl)
    DBRelativeLayout rlOut;
    @BindView(R.id.view_together_content_focus_in_rl)
    DBRelativeLayout rlIn;
    @BindView(R.id.view_together_title_rl)
    DBRelativeLayout rlTitle;
    @BindView(R.id.view_together_content_bg_fl)
    DBFrameLayout flBg;

    @BindView(R.id.view_together_content_shadow)
    DBImageView shadow;

    /**
     * Heights of the root frame and background view, read once in initView; their difference
     * drives the vertical offsets in the focus animations.
     */
    private float rootHeight = 0;
    private float bgHeight = 0;

    /**
     * Entity last passed to setData; onKey, handleConfirmClick and sendScreeningEvent read it, so
     * setData must run before the card receives key input.
     */
    private RecommendItemEntity recommendItem;

    private Nav nav;

    /**
     * Index of the card in its list; handleConfirmClick turns it into a row with getRow(pos, 4)
     * and into a column for statistics.
     */
    private int pos;

    /**
     * Chooses which statistics call a playing card sends when it is confirmed.
     */
    private boolean hot;
    //判断是放映直播还是即将放映 即将放映0,放映直播1
    private boolean isPlaying;

    //是不是主会场
    private boolean mainContent;

    public boolean isHot() {
        return hot;
    }

    public boolean isMainContent() {
        return mainContent;
    }

    public void setMainContent(boolean mainContent) {
        this.mainContent = mainContent;
    }

    public void setHot(boolean hot) {
        this.hot = hot;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public TogetherContentItemView(Context context) {
        this(context, null);
    }

    public TogetherContentItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogetherContentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // Inflating with this as parent attaches the layout directly to the card, and
        // ButterKnife.bind then fills the @BindView fields through
        // TogetherContentItemView_ViewBinding.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_together_content_item, this);
        ButterKnife.bind(this, view);

        // Children scale to 1.2 on focus (the shadow to 1.6), so clipping is turned off to let
        // them draw past the card bounds.
        setClipToPadding(false);
        setClipChildren(false);

        // Only flRoot gets the listeners, so focus, clicks and keys all arrive from this inner
        // frame rather than from the card itself.
        flRoot.setOnClickListener(this);
        flRoot.setOnFocusChangeListener(this);
        flRoot.setOnKeyListener(this);

        rootHeight = flRoot.getGonHeight();
        bgHeight = viewBg.getGonHeight();
        // Kept so applyFocusLayout can measure the name width and onFocusChange can toggle fake
        // bold text.
        userNamePaint = tvUserName.getPaint();
    }


    public void setData(RecommendItemEntity entity) {
        // A null entity leaves the previous content and recommendItem in place.
        if (entity == null) {
            return;
        }
        recommendItem = entity;
        // Play status 1 means showing now; any other value is treated as upcoming, which changes
        // the status prefix, the icon and the number line.
        isPlaying = (entity.getPlay_status() == 1);
        tvStatus.setText(isPlaying ? "正在放映：" + entity.getTitle_font() : "即将放映：" + entity.getTitle_font());

        //用户
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(entity.getUser_info().getHeadimgurl()).setShapeMode(ShapeMode.OVAL).setPlaceholderResId(R.mipmap.icon_user_b).setTarget(ivUserIcon));
        tvUserName.setText(entity.getUser_info().getNickname());

        //放映状态
        ivStatusIcon.setBackgroundResource(isPlaying ? R.drawable.icon_cinema_people_num : R.drawable.icon_cinema_time);
        // Showing cards display the viewer count through the number_of_viewers format string;
        // upcoming cards show getOnline_at formatted as hour and minute.
        tvNumber.setText(isPlaying ? String.format(getContext().getString(R.string.number_of_viewers), entity.getWatch_count()) : TimeUtil.formatHourMinute(entity.getOnline_at()));

        //cover
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(entity.getCover()).setTarget(ivCover));
    }

    @Override
    public void onClick(View view) {
        // The click handling itself sits in InterceptClickAOP's clickFilterHook, which receives
        // this join point with the card as target and the clicked view as argument.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }


    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        // Raises the focused frame above its siblings so neighbouring cards do not cover the
        // enlarged card.
        view.bringToFront();

        float scale = 1.2F;
        viewBg.setBackgroundResource(hasFocus ? R.color.white : R.color.color_27323D);
        // Moves the background up as it grows. With rootHeight 400, bgHeight 300 and a top margin
        // of 20, the target is -100*0.2/2 + 20*0.2 = -6; gaining focus animates from 0 to -6, and
        // losing focus animates back.
        AnimationUtil.translateYTo(viewBg,
                hasFocus ? 0 : -(rootHeight - bgHeight) * (scale - 1) / 2 + viewBg.getGonMarginTop() * (scale - 1),
                hasFocus ? -(rootHeight - bgHeight) * (scale - 1) / 2 + viewBg.getGonMarginTop() * (scale - 1) : 0);
        viewTitleBg.setBackgroundResource(hasFocus ? R.color.white : R.color.color_27323D);
        tvUserName.setTextColor(getResources().getColor(hasFocus ? R.color.color_121212 : R.color.white));
        tvNumber.setTextColor(getResources().getColor(hasFocus ? R.color.color_121212 : R.color.white));
        // The icon has a separate focused drawable for each play state, so it is chosen again here
        // as well as in setData.
        ivStatusIcon.setBackgroundResource(hasFocus ? (isPlaying ? R.drawable.icon_cinema_people_num_foc : R.drawable.icon_cinema_time_foc) : (isPlaying ? R.drawable.icon_cinema_people_num : R.drawable.icon_cinema_time));

        //top UI
        AnimationUtil.scaleAnchoredByFlag(viewTitleBg, scale, scale, hasFocus, null);
        AnimationUtil.scaleAnchoredByFlag(viewBg, scale, scale, hasFocus, null);
        AnimationUtil.scaleAnchoredByFlag(ivCover, scale, scale, hasFocus, null);
        AnimationUtil.translateYTo(ivCover,
                hasFocus ? 0 : -(rootHeight - bgHeight) * (scale - 1) / 2 + ivCover.getGonMarginTop() * (scale - 1),
                hasFocus ? -(rootHeight - bgHeight) * (scale - 1) / 2 + ivCover.getGonMarginTop() * (scale - 1) : 0);
        AnimationUtil.scaleAnchoredByFlag(rlOut, scale, scale, hasFocus, null);

        // The title row moves by half the extra height of the whole root minus half the extra
        // height of the non-background part; with a root of 400 and bgHeight 300, that is 40 - 10
        // = 30 downward.
        AnimationUtil.translateYTo(rlTitle, hasFocus ? 0 : (flRoot.getGonHeight() * (scale - 1) / 2) - (rootHeight - bgHeight) * (scale - 1) / 2, hasFocus ? (flRoot.getGonHeight() * (scale - 1) / 2) - (rootHeight - bgHeight) * (scale - 1) / 2 : 0);

        //layout UI
        ivUserIcon.setBackgroundResource(hasFocus ? R.drawable.white_circle : R.drawable.shape_together_item_user_icon);
        // The text strip grows only horizontally and keeps its height.
        AnimationUtil.scaleAnchoredByFlag(fontBg, scale, 1F, hasFocus, null);
        // Selecting the name lets the marquee set up in applyFocusLayout run.
        tvUserName.setSelected(hasFocus);
        userNamePaint.setFakeBoldText(hasFocus);

        shadow.setVisibility(hasFocus ? VISIBLE : INVISIBLE);
        AnimationUtil.scaleAnchoredByFlag(shadow, 1.6F, 1.6F, hasFocus, null);

        // Moves and resizes the text rows to match the scaled card.
        applyFocusLayout(hasFocus);
    }


    private void applyFocusLayout(boolean hasFocus) {
        float scale = 1.2F;
        // Half the extra width is applied leftward to the status line, avatar and name, and
        // rightward to the status icon and number, so each row sits at an edge of the enlarged
        // card; a root width of 300 gives 300*0.2/2 = 30.
        AnimationUtil.translateFrom(tvStatus,
                hasFocus ? 0 : -flRoot.getGonWidth() * (scale - 1) / 2,
                hasFocus ? -flRoot.getGonWidth() * (scale - 1) / 2 : 0);
        AnimationUtil.translateYTo(tvStatus,
                hasFocus ? 0 : -flRoot.getHeight() * (scale - 1) / 2,
                hasFocus ? -flRoot.getHeight() * (scale - 1) / 2 : 0);

        AnimationUtil.translateFrom(ivUserIcon,
                hasFocus ? 0 : -flRoot.getGonWidth() * (scale - 1) / 2,
                hasFocus ? -flRoot.getGonWidth() * (scale - 1) / 2 : 0);

        AnimationUtil.translateFrom(tvUserName,
                hasFocus ? 0 : -flRoot.getGonWidth() * (scale - 1) / 2,
                hasFocus ? -flRoot.getGonWidth() * (scale - 1) / 2 : 0);

        AnimationUtil.translateFrom(ivStatusIcon,
                hasFocus ? 0 : flRoot.getGonWidth() * (scale - 1) / 2,
                hasFocus ? flRoot.getGonWidth() * (scale - 1) / 2 : 0);

        AnimationUtil.translateFrom(tvNumber,
                hasFocus ? 0 : flRoot.getGonWidth() * (scale - 1) / 2,
                hasFocus ? flRoot.getGonWidth() * (scale - 1) / 2 : 0);

        AnimationUtil.translateYTo(fontBg,
                hasFocus ? 0 : -flRoot.getHeight() * (scale - 1) / 2,
                hasFocus ? -flRoot.getHeight() * (scale - 1) / 2 : 0);

        if (hasFocus) {
            // Focused, the name field is 260 wide and scrolls; a repeat limit of -1 keeps the
            // marquee running forever.
            tvUserName.setGonWidth(260);

            tvUserName.setSingleLine(true);
            tvUserName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tvUserName.setMarqueeRepeatLimit(-1);
            // When the measured name fits within 260 there is nothing to scroll, so the marquee
            // stops; a name measuring 200 stays still, and one measuring 300 scrolls.
            if (userNamePaint.measureText(tvUserName.getText().toString()) < 260) {
                tvUserName.stopMarquee();
            }

            tvStatus.setGonWidth(444);

        } else {
            // Unfocused, the name shrinks to 140 and ends with an ellipsis, and the status line
            // narrows from 444 to 366.
            tvUserName.setGonWidth(140);
            tvUserName.setSingleLine(true);
            tvUserName.setEllipsize(TextUtils.TruncateAt.END);

            tvStatus.setGonWidth(366);


        }
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Up and down are consumed only when a listener is set, and the listener gets the item's
        // play status; without a listener they fall through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                if (listener != null) {
                    listener.onUp(recommendItem.getPlay_status());
                    return true;
                }
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (listener != null) {
                    listener.onDown(recommendItem.getPlay_status());
                    return true;
                }
            }
        }

        // The animating check keeps repeated confirm key-down events from restarting the press
        // animation.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                if (!animating) {
                    startFocusAnimation();
                }
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                // Release always runs the confirm step, and the action itself happens when its
                // animation ends.
                handleConfirmClick();
            }
        }
        // Returning false lets the event go on to the view's default key handling.
        return false;
    }

    private void startFocusAnimation() {
        //按下缩放
        AnimationUtil.scaleFromToWithListener(rlIn,
                1f, 1.028f, 1f, 1.038f, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // The flag is set when the animation starts, not when it is requested.
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
    }

    private void handleConfirmClick() {
        // Every action runs in onAnimationEnd, so nothing happens until the release animation
        // finishes.
        AnimationUtil.scaleFromToWithListener(rlIn, 1.028f, 1f, 1.038f, 1f, new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                int row = StatiticsRelHelper.getRow(pos, 4);
                // Column within a row of four: if getRow returns 2 for pos 5, col is 6 - 4 = 2; in
                // row 1 it is just pos + 1.
                String col = String.valueOf(row == 1 ? pos + 1 : (pos + 1) - (row - 1) * 4);

                // Cleared before the branches so a new press can animate whatever the outcome.
                animating = false;
                TogetherLookFragment.setMainTabFocused(false);
                // Upcoming cards only report the click and show a notice. Main-venue cards report
                // to nav_content with a 1-based position, and the rest report to video_hall with
                // row and column.
                if (!isPlaying) {
                    if (mainContent) {
                        StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content",
                                "click", StatiticsRelHelper.build(nav, "即将放映", "2", "" + (pos + 1), recommendItem));
                    } else {
                        StatiticsRelHelper.sendMainStatiticsSecondDataClick("video_hall",
                                "click", StatiticsRelHelper.build(row + "", col, "即将放映",recommendItem));
                    }
                    Toast.makeText(getContext().getApplicationContext(), "即将开始，敬请关注", Toast.LENGTH_SHORT)
                            .show();
                } else if (UserHelper.isLogin()) {
                    TogetherLookFragment.setMainTabShown(false);
                    WatchTogetherActivity.start(getContext(), recommendItem.getMovie_hall_channel_id(), recommendItem.getTitle());
                    sendScreeningEvent();
                    if (hot) {
                        StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content",
                                "click", StatiticsRelHelper.build(nav, "热门放映厅", "1", "" + (pos + 1), recommendItem));
                    } else {
                        StatiticsRelHelper.sendMainStatiticsSecondDataClick("video_hall",
                                "click", StatiticsRelHelper.build(row + "", col, "正在放映",recommendItem));
                    }
                } else {
                    LoginActivity.start(getContext());
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Receives D-pad up and down from onKey; it may be null.
     */
    private ItemActionListener listener;

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Called by onKey for up and down key presses, with the card's play status.
     */
    public interface ItemActionListener {
        void onUp(int playStatus);

        void onDown(int playStatus);
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    private TextPaint userNamePaint;


    /**
     * Sends the screening click event with the channel, type, title, uploader, play status, and
     * the current user's id and VIP level; the type is 轮播台 when the entity has no user info,
     * otherwise 放映厅.
     */
    private void sendScreeningEvent() {
        try {
            Map<String, String> map = new HashMap<String, String>();
            map.put("Um_Key_ScreeningName", String.valueOf(recommendItem.getMovie_hall_channel_id()));
            map.put("Um_Key_ScreeningType", recommendItem.getUser_info() == null ? "轮播台" : "放映厅");
            map.put("Um_Key_VideoName", String.valueOf(recommendItem.getTitle_font()));
            map.put("Um_Key_UploaderID", String.valueOf(recommendItem.getUser_info().getNickname()));
            map.put("Um_Key_ExposureSection", String.valueOf(recommendItem.getPlay_status()));
            map.put("Um_Key_UserID", String.valueOf(UserHelper.getUser().getUserId()));
            map.put("Um_Key_VipLevel", String.valueOf(UserHelper.getUser().getVip_level()));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_ScreeningClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
