/*
 * Renders one channel row of a list for remote-control navigation: setData fills the cover, title
 * and viewer count, and focus changes restyle the row and report its index to an ItemListener. The
 * list owner sets the listener, index, list size and nav context through the setters, and onKey
 * and onFocusChange read those fields, so they must be set before the row can take focus or keys.
 * When a key is released, Enter or D-pad center opens WatchTogetherActivity for the channel if the
 * user is logged in and records the click in statistics; otherwise it opens LoginActivity. Up/down
 * releases are forwarded as onItemNavigate. An up press on the first row or a down press on the
 * last row is consumed and reported as a boundary event instead of moving focus.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.content.Context;
import android.text.TextPaint;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.watchtogether.WatchTogetherActivity;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TogetherHeadItemView extends DBFrameLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Static description of onClick, built once by initJoinPoints from the static initializer
     * below, so it exists before any instance; each click wraps it into a new JoinPoint.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.view_together_head_item_cover_iv)
    DBImageView ivCover;
    @BindView(R.id.view_together_head_item_play_lottie)
    GonLottieAnimationView loPlay;
    @BindView(R.id.view_together_head_item_title_tv)
    DBTextView tvTitle;
    @BindView(R.id.view_together_head_item_number_tv)
    DBTextView tvNumber;
    @BindView(R.id.view_together_head_item_bg_iv)
    DBView ivBg;
    @BindView(R.id.view_together_head_item_status_iv)
    DBImageView ivStatus;
    @BindView(R.id.view_together_head_item_root_fl)
    DBFrameLayout flRoot;

    /**
     * Channel from the last setData call; it may be null, and then Enter or center on this row
     * does nothing.
     */
    private RecommendChannelEntity.ListBean channel;

    private TextPaint titlePaint;

    private boolean selectedFlag;

    /**
     * Gets focus, navigation and boundary callbacks; onFocusChange calls it with no null check, so
     * it must be set before the row can gain focus.
     */
    private ItemListener listener;

    /**
     * Zero-based index of this row, set by setSelectPos; it is compared with 0 and listSize - 1
     * for boundary presses and sent as selectPos + 1 in click statistics.
     */
    private int selectPos;

    /**
     * Row count of the owning list; the row at index listSize - 1 is treated as the last.
     */
    private int listSize;

    /**
     * Navigation context passed on to StatiticsRelHelper.build when a click is reported.
     */
    private Nav nav;

    static {
        initJoinPoints();
    }

    /**
     * 初始化点击拦截所用的AspectJ连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TogetherHeadItemView.java", TogetherHeadItemView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherHeadItemView",
                        "android.view.View", "view", "", "void"), 114);
    }

    public Nav getNav() {
        return nav;
    }

    public void setNav(Nav nav) {
        this.nav = nav;
    }

    public TogetherHeadItemView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflates the layout into this view and binds the annotated fields; the listeners go on
        // the inner flRoot, so focus and key events come from that frame.
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_together_head_item, this));
        flRoot.setOnClickListener(this);
        flRoot.setOnFocusChangeListener(this);
        flRoot.setOnKeyListener(this);
        // Keeps the title's paint so that focus changes can switch fake-bold text on it directly.
        titlePaint = tvTitle.getPaint();

    }

    /**
     * channel is replaced even for null, but the views are updated only for non-null data, so a
     * null leaves the old cover and text on screen while disabling Enter.
     */
    public void setData(RecommendChannelEntity.ListBean data) {
        channel = data;
        if (data != null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(data.getCover()).setTarget(ivCover));
            tvTitle.setText(data.getTitle());
            // The viewer count is formatted into the number_of_viewers string resource.
            tvNumber.setText(String.format(getContext().getString(R.string.number_of_viewers), data.getFinal_person_num()));
        }

    }

    /**
     * 设置是否被选中
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Runs on both gaining and losing focus: swaps the background between the fade drawable
        // and alpha_10_white, then passes selectPos to listener.onItemFocused either way.
        ivBg.setBackgroundResource(hasFocus ? R.drawable.default_rect_fade_bg : R.color.alpha_10_white);
        tvTitle.setSelected(hasFocus);
        /**回调列表的view是否获取到了焦点*/
        listener.onItemFocused(selectPos);
        titlePaint.setFakeBoldText(hasFocus);
    }

    /**
     * The focus look of onFocusChange (background, selected and bold title) without its callback.
     */
    public void updateFocusStyle(boolean focused) {
        // Uses the same drawable and color as onFocusChange, so both must change together to keep
        // one look.
        ivBg.setBackgroundResource(focused ? R.drawable.default_rect_fade_bg : R.color.alpha_10_white);
        tvTitle.setSelected(focused);
        titlePaint.setFakeBoldText(focused);
    }

    /**
     * 设置当前播放的状态：列表item上显示status图标
     */
    public void setSelectStatus(boolean selected) {
        // GONE rather than INVISIBLE, so unselected rows take no space for the status icon.
        ivStatus.setVisibility(selected ? VISIBLE : GONE);
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    /**
     * 列表视图的点击事件
     */
    @Override
    public void onClick(View v) {
        // Builds a join point for this call and hands it to the click filter hook; the channel
        // itself is opened from onKey when Enter or center is released.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setListSize(int listSize) {
        this.listSize = listSize;
    }



    /**
     * item按下处理按键事件
     *
     * @return true: 消费掉  / false: 不消费
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //处理按下操作并在成功处理上下边界事件时消费掉
        if (event.getAction() == KeyEvent.ACTION_UP) {
            // Only releases are handled here; every branch breaks to the final return false, so
            // release events are never consumed.
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    // hasFocus() is true when this layout or a child such as flRoot holds focus.
                    if (hasFocus() && channel != null) {
                        // The main tab focus flag is cleared on both paths, but
                        // setMainTabShown(true) is set only on the logged-in path.
                        TogetherLookFragment.setMainTabFocused(false);
                        if (UserHelper.isLogin()) {
                            TogetherLookFragment.setMainTabShown(true);
                            WatchTogetherActivity.start(getContext(), channel.getMovie_hall_channel_id(), channel.getTitle());
                            // The row index is sent 1-based, e.g. selectPos 2 goes out as "3",
                            // next to the fixed labels given here.
                            StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content", "click",
                                    StatiticsRelHelper.build(nav, "放映厅", "1", (selectPos + 1) + "", channel));
                            reportPlayClick();
                        } else {
                            LoginActivity.start(getContext());
                        }
                    }
                    break;

                //上
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Forwards the release with this row's index; any index set from a list is >=
                    // 0, so up is forwarded unless setSelectPos got a negative value.
                    if (selectPos >= 0) {
                        listener.onItemNavigate(selectPos);
                    }
                    break;
                //下
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    // Down releases are forwarded while selectPos < listSize, e.g. index 4 in a
                    // 5-row list passes because 4 < 5.
                    if (selectPos < listSize) {
                        listener.onItemNavigate(selectPos);
                    }
                    break;
                default:
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            /**第一个item按上、最后一个item按下时回调边界事件*/
            if (selectPos == 0) {
                // Consuming the first row's up press keeps default focus search from leaving the
                // list; the owner handles the move in onUpBoundary.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    listener.onUpBoundary();
                    return true;
                }
            } else if (selectPos == listSize - 1) {
                // The last row is index listSize - 1, e.g. 4 in a 5-row list; its down press is
                // consumed in the same way.
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    listener.onDownBoundary();
                    return true;
                }
            }

        }
        // Any other press, and every release, is left unconsumed, so normal focus movement
        // applies.
        return false;
    }

    /**
     * Sends a Umeng custom event for the opened channel; an exception while reading the channel or
     * UserHelper.getUser() is caught and printed, and then no event is sent.
     */
    private void reportPlayClick() {
        try {
            Map<String, String> map = new HashMap<>();
            map.put("Um_Key_ScreeningName", String.valueOf(channel.getMovie_hall_channel_id()));
            // A channel that has user info gets the first type label and otherwise the second;
            // without user info the uploader ID is an empty string.
            map.put("Um_Key_ScreeningType", channel.getUser_info() != null ? "放映厅" : "轮播台");
            map.put("Um_Key_VideoName", String.valueOf(channel.getTitle()));
            map.put("Um_Key_UploaderID", channel.getUser_info() == null ? "" : String.valueOf(channel.getUser_info().getUser_id()));
            map.put("Um_Key_ExposureSection", String.valueOf(1));
            map.put("Um_Key_UserID", String.valueOf(UserHelper.getUser().getUserId()));
            map.put("Um_Key_VipLevel",String.valueOf(UserHelper.getUser().getVip_level()));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_ScreeningClick", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Implemented by the list owner: onItemFocused fires on every focus change, onItemNavigate on
     * up/down releases, and onUpBoundary/onDownBoundary on the first row's up press or the last
     * row's down press.
     */
    public interface ItemListener {
        void onItemFocused(int pos);

        void onItemNavigate(int pos);

        void onUpBoundary();

        void onDownBoundary();
    }

    /**
     * The asset folder, the Integer.MAX_VALUE repeat count and the animation file are set again on
     * every call, playing or not, before the animation is started or cancelled.
     */
    public void setPlaying(boolean playing) {
        loPlay.setVisibility(playing ? VISIBLE : GONE);
        loPlay.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
        loPlay.setRepeatCount(Integer.MAX_VALUE);
        loPlay.setAnimation(LottiePathUtil.getLottieFilePath("icon_set_playing_sel.json"));
        if (playing) {
            loPlay.playAnimation();
        } else {
            loPlay.cancelAnimation();
        }
    }
}
