/*
 * Builds a channel card that shows the channel name and tags, the current and next show, a viewer
 * count that drifts, the enter-hall text, and a horizontally auto-scrolling row of audience
 * avatars. setData must come first, because setChannelResourceData and updateDynamicData read the
 * stored channel. updateDynamicData seeds the viewer count once, restarts a ten-second drift
 * timer, builds the avatar list on its first call, and places the signed-in user in it. Focus
 * changes restyle the button and switch auto-scroll. Detaching stops the timer and pauses the
 * scroller.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ChannelDataEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.screen.ScreenChannelEntity;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.bridge.compat.NextSubscriber;
import com.dalsaria.cinema.provider.support.bridge.compat.RxCompatTransformers;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.main.fragment.screen.adapter.AudienceHeadAdapter;
import com.dalsaria.cinema.ui.main.fragment.screen.layoutmanager.PageUpLinearLayoutManager;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.xlog.Logger;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ChannelInfoView extends GonRelativeLayout {
    private static final String TAG = "ChannelInfoView";
    private DBTextView nameText;
    private DBTextView lastViewTag;
    private DBTextView vipTagText;
    private DBTextView currentShowNameText;
    private DBTextView nextShowNameText;
    private DBTextView watchingNumText;
    private ShadowLayout enterHallLayout;
    private DBTextView enterHallText;
    private DBHorizontalRecyclerView audienceList;
    private DBImageView vipHintImage;
    private DBView enterHallBg;
    private ScreenChannelEntity channel;
    @ColorInt
    private int focusTextColor;
    @ColorInt
    private int unfocusTextColor;
    @ColorInt
    private int vipTextColor;
    /**
     * Stays null until the first updateDynamicData call seeds it; after that, only the drift timer
     * changes it, so later data does not reset the shown count.
     */
    private Integer baseWatchNum = null;
    private io.reactivex.disposables.Disposable watchNumDisposable;
    private String defaultText;
    /**
     * Index in the adapter list where the signed-in user's entry sits; it is only meaningful once
     * selfInserted is true.
     */
    private int selfRank;
    private boolean selfInserted = false;
    /**
     * Applied as a negative right offset, so neighbouring avatars overlap by this many pixels.
     */
    private int itemSpacing;
    private AudienceHeadAdapter audienceAdapter;
    private ChannelDataEntity.UserListBean selfUser;
    private PageUpLinearLayoutManager layoutManager;
    /**
     * Set to true when the list is built, and used to gate auto-scroll on focus changes.
     */
    private boolean audienceAnimated = false;

    public ChannelInfoView(Context context) {
        super(context);
        initView();
    }

    public ChannelInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ChannelInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null argument keeps the previous channel. The last-view tag is shown only for is_last == 1
     * with a tag present; if is_last == 1 and the tag is null, its visibility is left unchanged.
     */
    public void setData(ScreenChannelEntity channelEntity) {
        if (channelEntity == null) {
            return;
        }
        channel = channelEntity;
        nameText.setText(channel.getCode() + " " + channel.getTitle());
        boolean isLastView = channel.getIs_last() == 1;
        if (isLastView) {
            ScreenChannelEntity.AttrTagBean tagBean = channel.getAttr_tag();
            if (tagBean != null) {
                lastViewTag.setVisibility(VISIBLE);
                lastViewTag.setText(tagBean.getName());
                lastViewTag.setBackground(createGradientBackground(tagBean.getBackcolor_begin(), tagBean.getBackcolor_end()));
            }
        } else {
            lastViewTag.setVisibility(GONE);
        }
        // The VIP tag requires is_last != 1, so this method never shows it together with the
        // last-view tag.
        if (channel.getIs_vip() == 1 && channel.getIs_last() != 1) {
            vipTagText.setVisibility(VISIBLE);
            vipTagText.setTextColor(vipTextColor);
            vipTagText.setBackground(createGradientBackground("#F5E1C2", "#D5A47C"));
        } else {
            vipTagText.setVisibility(GONE);
        }
    }

    /**
     * Reads channel, so setData must have run. If several entries have play_status 1, the last
     * one's texts win. A channel type other than 0 or 1 leaves both texts unchanged.
     */
    public void setChannelResourceData(List<ChannelDataEntity.ResourceListBean> channelResourceList) {
        for (int i = 0; i < channelResourceList.size(); i++) {
            ChannelDataEntity.ResourceListBean resourceListBean = channelResourceList.get(i);
            if (resourceListBean.getPlay_status() == 1) {
                if (channel.getType() == 0) {
                    currentShowNameText.setText(String.format(getResources().getString(R.string.title_number), resourceListBean.getTitle()));
                    //next resource
                    int nextIndex = i + 1;
                    // Wraps to the start: with 3 entries and index 2 playing, the next show is
                    // index 0; with a single entry, next and current are the same.
                    if (nextIndex >= channelResourceList.size()) {
                        nextIndex = 0;
                    }
                    ChannelDataEntity.ResourceListBean nextBean = channelResourceList.get(nextIndex);
                    nextShowNameText.setText(String.format(getResources().getString(R.string.title_number), nextBean.getTitle()));
                } else if (channel.getType() == 1) {
                    currentShowNameText.setText(String.format(getResources().getString(R.string.series_title_number),
                            resourceListBean.getTitle(),
                            resourceListBean.getCurrent_num()));
                    int nextIndex = i + 1;
                    if (nextIndex >= channelResourceList.size()) {
                        nextIndex = 0;
                    }
                    ChannelDataEntity.ResourceListBean nextBean = channelResourceList.get(nextIndex);
                    nextShowNameText.setText(String.format(getResources().getString(R.string.series_title_number),
                            nextBean.getTitle(),
                            nextBean.getCurrent_num()));
                }
            }
        }
    }

    /**
     * Each call rebuilds selfUser from the current login and restarts the drift timer, disposing
     * of the previous one.
     */
    public void updateDynamicData(ChannelDataEntity channelDynamicDataEntity, boolean isQueue, boolean isShowQueueNum) {
        Log.d(TAG, "setChannelDynamicData: ");
        // init and update user self
        if (UserHelper.isLogin()) {
            selfUser = new ChannelDataEntity.UserListBean();
            selfUser.setNickname(UserHelper.getUser().getNickName());
            selfUser.setHeadimgurl(UserHelper.getUser().getAvatarUrl());
            selfUser.setOperation(1);
        }
        if (baseWatchNum == null) {
            //first init
            baseWatchNum = channelDynamicDataEntity.getFinal_person_num();
            // The shown count starts from final_person_num, and the timer then drifts it from this
            // base.
            watchingNumText.setText(String.format("%d 人正在观看", channelDynamicDataEntity.getFinal_person_num()));
        }
        // dynamic modify
        startWatchNumUpdate(true,
                channelDynamicDataEntity.getMin_person(),
                channelDynamicDataEntity.getMax_person(),
                channelDynamicDataEntity.getMin_wave(),
                channelDynamicDataEntity.getMax_wave());
        int finalPersonNum = channelDynamicDataEntity.getFinal_person_num();
        int channelInPersonNum = channelDynamicDataEntity.getMax_person();

        // update attr_tag
        ChannelDataEntity.AttrTagBean tagBean = channelDynamicDataEntity.getAttr_tag();
        // When the channel from setData already has a tag, the name width is 370 and the tag is
        // left alone. Otherwise a dynamic tag is shown with width 402, or the tag is hidden with
        // width 450.
        if (tagBean != null) {
            if (channel.getAttr_tag() != null) {
                nameText.setGonMaxWidth(AutoLayoutHelper.getInstance().scaleX(370));
            } else {
                nameText.setGonMaxWidth(AutoLayoutHelper.getInstance().scaleX(402));
                lastViewTag.setVisibility(VISIBLE);
                lastViewTag.setText(tagBean.getName());
                lastViewTag.setBackground(createGradientBackground(tagBean.getBackcolor_begin(), tagBean.getBackcolor_end()));
            }
        } else {
            if (channel.getAttr_tag() != null) {
                nameText.setGonMaxWidth(AutoLayoutHelper.getInstance().scaleX(370));
            } else {
                nameText.setGonMaxWidth(AutoLayoutHelper.getInstance().scaleX(450));
                lastViewTag.setText("");
                // INVISIBLE rather than GONE, so the tag keeps its layout space.
                lastViewTag.setVisibility(INVISIBLE);
            }
        }

        //start updateWatchTagNum
        if (isQueue) {
            enterHallText.setText("排队中");
        } else {
            // For example, final 120 and max 100 give 20, shown as "20人排队中" only when
            // isShowQueueNum is set; zero or less falls back to defaultText.
            int queueNum = finalPersonNum - channelInPersonNum;
            enterHallText.setText(isShowQueueNum && queueNum > 0 ? queueNum + "人排队中" : defaultText);
        }
        //init or update audience head image
        if (audienceAdapter == null) {
            audienceAdapter = new AudienceHeadAdapter();
            com.wangjie.seizerecyclerview.SeizeRecyclerAdapter adapter = new com.wangjie.seizerecyclerview.SeizeRecyclerAdapter();
            adapter.setSeizeAdapters(new com.wangjie.seizerecyclerview.SeizeAdapter[]{audienceAdapter});
            layoutManager = new PageUpLinearLayoutManager(audienceList.getContext(),audienceList);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            audienceList.setLayoutManager(layoutManager);
            audienceList.setAdapter(adapter);
            audienceAdapter.setList(channelDynamicDataEntity.getUser_list());
            audienceAdapter.notifyAllItemsChanged();
            audienceList.scheduleLayoutAnimation();
            // Set right after scheduling, not when the animation ends; onAnimationEnd separately
            // turns auto-scroll on.
            audienceAnimated = true;
        }
        // Exceptions thrown below are logged and dropped, for example IndexOutOfBoundsException
        // from an add at an index past the list end.
        try {
            //update user self
            if (UserHelper.isLogin()) {
                if (!selfInserted) {
                    if (layoutManager != null) {
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Uses the modulo of the list size: last completely visible position 10
                        // with 7 users gives index 3; 0 or NO_POSITION (-1) falls back to index 8.
                        if (lastVisibleItem > 0) {
                            selfRank = lastVisibleItem % audienceAdapter.getList().size();
                        } else {
                            selfRank = 8;
                        }
                    } else {
                        selfRank = 8;
                    }
                    audienceAdapter.getList().add(selfRank, selfUser);
                    audienceAdapter.notifyItemRangeInserted(selfRank, 1);
                    selfInserted = true;
                } else {
                    Log.d(TAG, "onFocusChange: " + audienceAdapter.getList().get(selfRank).toString());
                    if (layoutManager != null) {
                        // The visible range is mapped into list bounds the same way. For example,
                        // with 12 users, first 4 and last 9, an entry at 2 is moved to 9; both
                        // values are computed before the removal shortens the list.
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition() % audienceAdapter.getList().size();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition() % audienceAdapter.getList().size();
                        if (selfRank < firstVisibleItemPosition || selfRank > lastVisibleItemPosition) {
                            Log.d(TAG, "setChannelDynamicData: modify curuser rank");
                            // remove self, then insert self into a aspect rank
                            audienceAdapter.getList().remove(selfRank);
                            audienceAdapter.notifyItemRemoved(selfRank);
                            selfRank = lastVisibleItemPosition;
                            if (audienceAdapter.getList() != null) {
                                audienceAdapter.getList().add(selfRank, selfUser);
                                audienceAdapter.notifyItemRangeInserted(selfRank, 1);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.error(TAG, e.toString());
        }
    }

    public void setVipHint(boolean shouldShow, boolean isFree) {
        vipHintImage.setVisibility(shouldShow ? VISIBLE : GONE);
        vipHintImage.setBackgroundResource(isFree ? R.mipmap.tag_vip_queue_free : R.mipmap.tag_vip_free_movie);
    }

    public void setEnterHallText(String string) {
        enterHallText.setText(string);
    }

    /**
     * Inflation must come before the findViewById calls, since the views only exist after it.
     */
    private void initView() {
        View.inflate(getContext(), R.layout.view_channel_info, this);
        nameText = findViewById(R.id.screen_channel_info_name);
        lastViewTag = findViewById(R.id.screen_channel_lastview_tag);
        currentShowNameText = findViewById(R.id.screen_channel_current_playing_show_name);
        watchingNumText = findViewById(R.id.screen_channel_info_watching_num);
        enterHallLayout = findViewById(R.id.screen_channel_enter_hall_sl);
        enterHallText = findViewById(R.id.screen_channel_enter_hall_tv);
        audienceList = findViewById(R.id.screen_channel_audient_rv);
        enterHallBg = findViewById(R.id.screen_channel_enter_hall_bg);
        vipTagText = findViewById(R.id.screen_vip_channel_tag);
        nextShowNameText = findViewById(R.id.screen_channel_next_playing_show_name);
        vipHintImage = findViewById(R.id.screen_vip_privilege_hint);

        enterHallLayout.setRect(true);
        enterHallLayout.setShadowOffsetY(18);
        nameText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        currentShowNameText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        nextShowNameText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        watchingNumText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        enterHallText.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
        // A limit of -1 makes the marquee repeat without end; it scrolls only while the view is
        // selected, which onChannelFocusChange toggles.
        currentShowNameText.setMarqueeRepeatLimit(-1);
        nextShowNameText.setMarqueeRepeatLimit(-1);
        focusTextColor = getResources().getColor(R.color.white);
        unfocusTextColor = getResources().getColor(R.color.alpha_60_white);
        vipTextColor = getResources().getColor(R.color.color_4B2407);
        defaultText = getResources().getString(R.string.fullscreen);
        itemSpacing = AutoLayoutHelper.getInstance().scaleX(16);
        LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.screen_audience_rv_item_animation);
        audienceList.setItemViewCacheSize(9);
        audienceList.setLayoutAnimation(animation);
        audienceList.setLayoutAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.i(TAG, "onAnimationEnd: ");
				// The manager is created only in updateDynamicData, so an animation ending before
				// that has nothing to enable.
				if (layoutManager != null){
                  layoutManager.setAutoScrollEnabled(true);
				}
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        audienceList.setClipToPadding(true);
        audienceList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // A negative right offset pulls the next item left, so avatars overlap by
                // itemSpacing (16 design units, scaled).
                outRect.right = -itemSpacing;
            }
        });
    }

    /**
     * When sourceSize is 0, auto-scroll follows audienceAnimated whatever the focus state;
     * otherwise it runs only while this card has focus.
     */
    public void onChannelFocusChange(boolean hasFocus, int sourceSize) {
        Log.d(TAG, "onFocusChange() called with: hasFocus = [" + hasFocus + "], index = [" + sourceSize + "]");
        enterHallLayout.showShadow(hasFocus);
        enterHallBg.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg : R.drawable.default_nor_bg);
        enterHallText.setTextColor(hasFocus ? focusTextColor : unfocusTextColor);
        enterHallText.getPaint().setFakeBoldText(hasFocus);
        AnimationUtil.scalePixelsXyByFlag(enterHallBg, ScreenAdapter.scaleWidth(12), ScreenAdapter.scaleHeight(12), hasFocus);
        currentShowNameText.setSelected(hasFocus);
        if(layoutManager!=null){
            if (sourceSize==0){
                layoutManager.setAutoScrollEnabled(audienceAnimated);
            }else {
                layoutManager.setAutoScrollEnabled(hasFocus&&audienceAnimated);
            }
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for strings it cannot parse. The radii are
     * x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the bottom-left
     * corner stays square.
     */
    private GradientDrawable createGradientBackground(String startColor, String endColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();//创建drawable
        gradientDrawable.setColors(new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
        gradientDrawable.setOrientation(GradientDrawable.Orientation.TL_BR);//渐变的方向
        int roundRadius = AutoLayoutHelper.getInstance().scaleX(20);
        gradientDrawable.setCornerRadii(new float[]{roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, roundRadius, 0, 0});
        return gradientDrawable;
    }

    /**
     * 生成当前在线人数的随机漂移效果
     */
    private void startWatchNumUpdate(final boolean enabled, final int minPerson, final int maxPerson, final int minWave, final int maxWave) {
        Log.d(TAG, "dynamicModifyCurrentWatchNum: " + enabled);
        if (enabled) {
            if (watchNumDisposable != null) {
                watchNumDisposable.dispose();
            }
            // The first tick comes ten seconds after subscribing, not at once, and updates are
            // delivered on the main scheduler because they touch views.
            Observable.interval(10L, TimeUnit.SECONDS).take(2147483647L).observeOn(RxCompatTransformers.mainScheduler()).subscribe(new NextSubscriber<Long>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable d) {
                    watchNumDisposable = d;
                }

                @Override
                public void doNext(Long aLong) {
                    if (enabled) {
                        // randomInRange(-minWave, maxWave) lets each tick move the count down by
                        // up to minWave or up by up to maxWave.
                        baseWatchNum = baseWatchNum + randomInRange(-minWave, maxWave);
                        if (baseWatchNum < minPerson) {
                            baseWatchNum = minPerson;
                        }
                        watchingNumText.setText(String.valueOf(baseWatchNum + " 人正在观看"));
                    } else {
                        watchNumDisposable.dispose();
                        watchNumDisposable = null;
                    }
                }

                @Override
                public void doComplete() {

                }
            });
        } else {
            watchNumDisposable.dispose();
            watchNumDisposable = null;
        }

    }


    /*
     * 返回 lowerBound 与 upperBound 之间的随机整数
     */
    private int randomInRange(final int lowerBound, final int upperBound) {
        // Math.random() is in [0, 1), so the raw value lies in (lower, upper] when upper >= lower,
        // and the cast truncates toward zero. With lower -3 and upper 5, the range is 8; 0.5 gives
        // 5 - 4 = 1, and 0.9 gives -2.2, which becomes -2.
        return (int) (upperBound - (Math.random() * Math.abs(upperBound - lowerBound)));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the ten-second ticks so they no longer write to this view after it leaves the
        // window.
        if (watchNumDisposable != null) {
            watchNumDisposable.dispose();
            watchNumDisposable = null;
        }
        if (layoutManager!=null){
            // pause() removes the pending scroll run and sets paused, so a later
            // setAutoScrollEnabled(true) can restart the loop.
            layoutManager.pause();
        }
        super.onDetachedFromWindow();
    }
}
