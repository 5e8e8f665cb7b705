/*
 * Builds the top bar of the main screen and reacts to focus and clicks on its search, message,
 * user, parent-setting, history and children-mode entries. The host feeds it data through
 * setTitleData (the message entry and licence logo) and setExpireTxt (the membership notice), and
 * registers a MainTitleListener to hear about mode changes and history clicks. Children mode is
 * read from and written to SpUtil, and the labels, icons and the parent-setting and history
 * entries are updated to match each time it changes. Leaving children mode is a two-step flow: a
 * click sets exitChildModeOnUnlock and opens ChildrenLockActivity, and toggleChildMode later acts
 * on that flag.
 */
package com.dalsaria.cinema.ui.main.title;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.account.VipExpire;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.MainHomeMessageEntity;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.util.HotelChecker;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.children.lock.ChildrenLockActivity;
import com.dalsaria.cinema.ui.children.parentcontrol.ParentCenterActivity;
import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.layout.GonRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.hjq.toast.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

/**
 * Custom relative layout that acts as its own click and focus listener for every entry, so both
 * callbacks dispatch on the view id.
 */
public class MainTitleView extends CRelativeLayout implements View.OnClickListener, View.OnFocusChangeListener {
  private static final String TAG = "MainTitleView";

  private GonRelativeLayout searchLayout;
  private GonRelativeLayout messageLayout;
  private GonRelativeLayout parentSettingLayout;
  private GonRelativeLayout userLayout;
  private GonRelativeLayout historyLayout;

  private GonRelativeLayout vipExpireLayout;
  private DBTextView userText;
  private DBTextView messageText;
  private DBTextView parentSettingText;
  private DBTextView historyText;
  private DBImageView messageIcon;
  private DBImageView licenceImage;
  private DBImageView messagePic;
  private TextView childrenText;
  private ImageView childrenIcon;
  private LinearLayout childrenLayout;
  private DBTextView searchText;
  private DBTextView vipText;

  /**
   * Last non-null entity passed to setTitleData; the message entry's focus and click handling read
   * its type, pictures and action URL.
   */
  private MainHomeMessageEntity titleData;
  /**
   * Optional receiver of mode changes and history clicks; each call site checks it for null first.
   */
  public MainTitleListener listener;
  /**
   * Decides what toggleChildMode does: true after the children entry is clicked while in children
   * mode, false after the parent-setting entry is clicked while logged in.
   */
  private boolean exitChildModeOnUnlock = false;

  public MainTitleView(Context context) {
    super(context);
    initView();
  }

  public MainTitleView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MainTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Inflates the layout into this view, looks up every child, sets the initial state from the
   * saved mode and login status, then attaches the listeners and click statistics.
   */
  private void initView() {
    inflate(getContext(), R.layout.view_main_title, this);

    searchLayout = findViewById(R.id.main_title_search_sl);
    messageLayout = findViewById(R.id.main_title_message_sl);
    parentSettingLayout = findViewById(R.id.main_title_parent_setting_sl);
    userLayout = findViewById(R.id.main_title_user_sl);

    userText = findViewById(R.id.main_title_user_text);
    messageText = findViewById(R.id.main_title_message_text);
    parentSettingText = findViewById(R.id.main_title_parent_setting_text);
    messageIcon = findViewById(R.id.main_title_message_icon);
    licenceImage = findViewById(R.id.main_title_licence_img);
    searchText = findViewById(R.id.main_title_search_text);
    messagePic = findViewById(R.id.main_title_message_pic);
    childrenLayout = findViewById(R.id.main_title_children_layout);
    childrenText = findViewById(R.id.main_title_children_tv);
    // The label names the mode a click switches to, so in children mode it offers the standard
    // mode, with the open icon chosen the same way.
    childrenText.setText(SpUtil.isChildrenMode() ? "普通模式" : "少儿模式");
    childrenIcon = findViewById(R.id.main_title_children_iv);
    childrenIcon.setImageDrawable(getResources().getDrawable(SpUtil.isChildrenMode() ? R.mipmap.icon_top_open_nor : R.mipmap.icon_top_child_nor));
    // The parent-setting entry is shown only when children mode is on and a user is logged in.
    parentSettingLayout.setVisibility(SpUtil.isChildrenMode() && UserHelper.isLogin() ? VISIBLE : GONE);

    historyLayout = findViewById(R.id.main_title_history_sl);
    historyText = findViewById(R.id.main_title_history_text);

    vipExpireLayout = findViewById(R.id.main_title_vip_expire);
    vipText = findViewById(R.id.main_title_vip_text);

    // 如果是酒店渠道，需要隐藏少儿模式入口和消息
    if (HotelChecker.isHotelChannel()) {
      // Once hidden here, the message entry stays hidden, because setMessageVisibility also forces
      // GONE for this channel.
      childrenLayout.setVisibility(GONE);
      messageLayout.setVisibility(GONE);
    }

    // 设置隐藏历史
    if (!SpUtil.isChildrenMode()) {
      // History is available only outside children mode; the click handler and toggleChildMode
      // hide and show it again when the mode changes.
      historyLayout.setVisibility(VISIBLE);
    } else {
      historyLayout.setVisibility(GONE);
    }
    updateHistoryVisibility();

    searchLayout.setOnFocusChangeListener(this);
    messageLayout.setOnFocusChangeListener(this);
    userLayout.setOnFocusChangeListener(this);
    parentSettingLayout.setOnFocusChangeListener(this);
    searchLayout.setOnClickListener(this);
    messageLayout.setOnClickListener(this);
    userLayout.setOnClickListener(this);
    parentSettingLayout.setOnClickListener(this);
    childrenLayout.setOnClickListener(this);
    childrenLayout.setOnFocusChangeListener(this);
    historyLayout.setOnFocusChangeListener(this);
    historyLayout.setOnClickListener(this);

    bindStatistics();
  }

  private void updateHistoryVisibility() {
    if (historyLayout.getVisibility() == GONE) return;
  }

  private void hideHistory() {
    historyLayout.setVisibility(GONE);
  }

  private void showHistory() {
    historyLayout.setVisibility(VISIBLE);
  }

  /**
   * Funnels every message-entry visibility change so that the hotel channel always ends up with
   * GONE, whatever value is passed.
   */
  private void setMessageVisibility(int visibility) {
    if (HotelChecker.isHotelChannel()) {
      messageLayout.setVisibility(GONE);
      return;
    }
    messageLayout.setVisibility(visibility);
  }

  /**
   * Attaches click statistics to the search, user and message entries under this view's tag.
   */
  private void bindStatistics() {
    StatiticsRelHelper.bindClick(searchLayout, TAG, "search");
    StatiticsRelHelper.bindClick(userLayout, TAG, "login");
    StatiticsRelHelper.bindClick(messageLayout, TAG, "vip");
  }

  /**
   * 初始页面焦点定位
   */
  public void initLayout() {
    // Initial focus goes to the user entry when it is visible, otherwise to search.
    if (userLayout.getVisibility() == VISIBLE) {
      userLayout.requestFocus();
    } else {
      searchLayout.requestFocus();
    }
  }

  /**
   * A null entity is ignored and the previous titleData stays in place; otherwise the message
   * entry is rebuilt from the entity and the licence logo is loaded.
   */
  public void setTitleData(MainHomeMessageEntity entity) {
    if (entity == null) {
      return;
    }
    titleData = entity;

    setMessageVisibility(VISIBLE);
    if (messageLayout.getVisibility() == VISIBLE) {
      // Right navigation from history goes to the message entry only when that entry is actually
      // visible, which is not the case in the hotel channel.
      historyLayout.setNextFocusRightId(messageLayout.getId());
    }

    // Type 1 shows a title with an icon, and any other type shows a single picture; onFocusChange
    // branches on the same value.
    if (entity.getType() == 1) {
      messageText.setVisibility(VISIBLE);
      messageIcon.setVisibility(VISIBLE);
      messagePic.setVisibility(GONE);
      String icon_pic = entity.getIcon_pic();
      if (!FormatUtil.isEmpty(icon_pic)) {
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(icon_pic).setTarget(messageIcon));
      }

      // Titles longer than 12 characters have their width capped at about 12 glyphs (text size
      // times 12), so the rest scrolls as a marquee while focused.
      if (entity.getTitle().length() > 12) {
        float textSize = messageText.getTextSize();
        messageText.getLayoutParams().width = (int) (textSize * 12);
      }
      messageText.setText(entity.getTitle());
    } else {
      messageText.setVisibility(GONE);
      messageIcon.setVisibility(GONE);
      messagePic.setVisibility(VISIBLE);
      // In picture mode the right padding is removed so the picture can fill the entry.
      messageLayout.setGonPaddingRight(0);
      String pic_nor = entity.getPic_nor();
      if (!FormatUtil.isEmpty(pic_nor)) {
        // When a picture URL exists, the background is cleared and the picture supplies the look,
        // with a default drawable if loading fails; without one, the entry gets a fixed width of
        // 425 and the standard button background.
        messageLayout.setBackground(null);
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(pic_nor).setErrorResId(R.drawable.main_title_button_default_bg).setTarget(messagePic));
      } else {
        messageLayout.setGonWidth(425);
        messageLayout.setBackgroundResource(R.drawable.main_title_button);
      }
    }

    // The licence logo URL comes from preferences, with an empty default; an empty value leaves
    // the image as it is.
    String logo = SpUtil.getString(SpUtil.SpKey.KEY_APP_LOGO, "");
    if (!FormatUtil.isEmpty(logo)) {
      Logger.i(TAG, "load remote config licence logo: " + logo);
      Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(logo).setTarget(licenceImage));
    }

    if (!FormatUtil.isEmpty(messageText.getText())) {
      setMessageVisibility(VISIBLE);
    }
  }

  /**
   * When exitChildModeOnUnlock is true it switches to standard mode, notifies the listener,
   * restores the labels and history and hides parent setting; otherwise it opens the parent
   * center.
   */
  public void toggleChildMode() {
    // 点击退出
    if (exitChildModeOnUnlock) {
      ToastUtils.show("进入标准模式");
      SpUtil.setStandardMode();
      if (listener != null) listener.onChildModeDisabled();
      // The icon and label are recomputed from SpUtil after setStandardMode, so they reflect the
      // stored mode and not an assumed one.
      childrenIcon.setImageDrawable(getResources().getDrawable(SpUtil.isChildrenMode() ? R.mipmap.icon_top_open_nor : R.mipmap.icon_top_child_nor));
      childrenText.setText(SpUtil.isChildrenMode() ? "普通模式" : "少儿模式");
      parentSettingLayout.setVisibility(GONE);
      showHistory();
      return;
    }
    // 进入设置家长控制
    ParentCenterActivity.start(getContext());
  }

  /**
   * Hotel channel builds never show the user entry, whatever visibility is requested.
   */
  public void setUserSlVisibility(int visibility) {
    if (HotelChecker.isHotelChannel()) {
      userLayout.setVisibility(GONE);
      return;
    }
    userLayout.setVisibility(visibility);
  }

  public GonRelativeLayout getUserSl() {
    return userLayout;
  }

  public GonRelativeLayout getParentSettingSl() {
    return parentSettingLayout;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Focus makes the entry's text bold and losing focus makes it plain again, and gaining focus
    // on search, message or user also sends an analytics event.
    switch (v.getId()) {
      case R.id.main_title_search_sl:
        searchText.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (hasFocus) {
          MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_home_search");
        }
        break;
      case R.id.main_title_message_sl:
        // This relies on titleData being set, because the message entry's look depends on the
        // entity type.
        if (titleData.getType() == 1) {
          messageText.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
          if (hasFocus) {
            messageText.startMarquee();
            messageText.setMarqueeRepeatLimit(-1);
          } else {
            messageText.stopMarquee();
          }
        } else {
          // Picture-type messages swap between the focused and normal pictures, with a default
          // drawable if loading fails; an empty URL keeps the current image.
          String pic;
          if (hasFocus) {
            pic = titleData.getPic_foc();
          } else {
            pic = titleData.getPic_nor();
          }

          if (!FormatUtil.isEmpty(pic)) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(pic).setErrorResId(R.drawable.main_title_button_default_bg).setTarget(messagePic));
          }
        }
        if (hasFocus) {
          MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_home_message");
        }
        break;
      case R.id.main_title_user_sl:
        userText.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (hasFocus) {
          MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_home_login");
        }
        break;
      case R.id.main_title_parent_setting_sl:
        parentSettingText.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        break;
      case R.id.main_title_history_sl:
        historyText.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        break;
      case R.id.main_title_children_layout:
        childrenText.setTypeface(hasFocus ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        childrenText.setTextColor(getResources().getColor(hasFocus ? R.color.white : R.color.color_EEEEEE_alpha60));
        break;
      // Focus events from any other view move focus to the message entry.
      default:
        messageLayout.requestFocus();
        break;
    }
  }

  @Override
  public void onClick(View v) {
    // Dispatches on the id of the clicked entry; the children and parent-setting branches cast the
    // context to BaseActivity so the lock screen returns a result to the host activity.
    switch (v.getId()) {
      case R.id.main_title_children_layout:
        // In children mode a click does not leave the mode at once; it sets the flag and asks for
        // the lock screen, and the switch happens later through toggleChildMode.
        if (SpUtil.isChildrenMode()) {
          // 退出少儿模式 点击这里表示进入验证用户环节
          exitChildModeOnUnlock = true;
          ((BaseActivity) getContext()).startActivityForResult(new Intent(getContext(), ChildrenLockActivity.class), ChildrenLockActivity.REQUEST_CODE);
          break;
        }
        // Entering children mode needs no check: it is saved and reported, the listener is told,
        // labels and parent setting are refreshed from the stored mode, and history is hidden.
        SpUtil.setChildrenMode();
        ToastUtils.show("进入少儿模式");
        StatiticsRelHelper.sendMainStatiticsDataClick("child_model");
        if (listener != null) listener.onChildModeEnabled();
        childrenIcon.setImageDrawable(getResources().getDrawable(SpUtil.isChildrenMode() ? R.mipmap.icon_top_open_nor : R.mipmap.icon_top_child_nor));
        childrenText.setText(SpUtil.isChildrenMode() ? "普通模式" : "少儿模式");
        parentSettingLayout.setVisibility(SpUtil.isChildrenMode() && UserHelper.isLogin() ? VISIBLE : GONE);
        hideHistory();
        break;
      case R.id.main_title_history_sl:
        if (listener != null) listener.onHistoryClick();
        break;
      case R.id.main_title_search_sl:
        // Search opens with IN_TYPE 1 as an extra; the click event is reported even when the
        // context is null.
        final Context context = v.getContext();
        if (context != null) {
          Intent intent = new Intent(context, SearchActivity.class);
          intent.putExtra("IN_TYPE", 1);
          context.startActivity(intent);
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_home_search");
        break;
      case R.id.main_title_user_sl:
        // 点击去登陆
        if (!UserHelper.isLogin()) {
          LoginActivity.start(getContext());
          MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_home_login");
        }
        break;
      case R.id.main_title_message_sl:
        // A pay click is always reported, and navigation through the router happens only when the
        // entity carries a non-empty action URL.
        String action_url = titleData.getAction_url();
        StatiticsRelHelper.sendMainStatiticsDetailPayClick("enter_pay", "1", null, null);
        if (!FormatUtil.isEmpty(action_url)) {
          com.wangjie.rapidrouter.core.RapidRouter.with(getContext()).uri(action_url).go();
        }
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_home_message");
        StatReporter.getInstance().reportMainBanner();
        break;
      case R.id.main_title_parent_setting_sl:
        // Parent setting sends a logged-out user to login; a logged-in user reaches the lock
        // screen with the flag cleared, so toggleChildMode opens the parent center instead of
        // leaving children mode.
        if (!UserHelper.isLogin()) {
          LoginActivity.start(getContext());
        } else {
          exitChildModeOnUnlock = false;
          ((BaseActivity) getContext()).startActivityForResult(new Intent(getContext(), ChildrenLockActivity.class), ChildrenLockActivity.REQUEST_CODE);
        }
        break;
      default:
        break;
    }
  }


  /**
   * The expiry value is treated as seconds left: null or more than 30 days hides the notice, zero
   * or less shows the expired text, and anything else shows the time left rounded up in minutes,
   * hours or days.
   */
  public void setExpireTxt(final VipExpire vipExpire) {
    if (vipExpire != null && vipExpire.getExpire() <= 30 * 24 * 60 * 60) {
      if (vipExpire.getExpire() <= 0) {
        // 过期
        vipExpireLayout.setBackgroundResource(R.drawable.main_top_vip_expire);
        vipText.setTextColor(0x99eeeeee);
        String str = "您的会员已过期，联系管理员进行开通";
        SpannableString spannableString = new SpannableString(str);
        // Only the three characters starting at 已 are drawn fully opaque, while the rest of the
        // sentence keeps the 0x99 alpha color.
        int i = str.indexOf("已");
        spannableString.setSpan(new ForegroundColorSpan(0xffeeeeee), i, i + 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipText.setText(spannableString);
      } else {
        // 未过期
        String defTxtResId = "您的葫芦会员还有%d天";
        int time = 0;
        // Each unit rounds up, so 90 seconds gives 90/60 = 1 plus 1 for the remainder, which is 2
        // minutes, and 3601 seconds gives 2 hours.
        if (vipExpire.getExpire() < 1 * 60 * 60) {
          defTxtResId = "您的葫芦会员还有%d分钟";
          time = (int) (vipExpire.getExpire() / 60);
          if (vipExpire.getExpire() % 60 != 0) {
            time++;
          }
        } else if (vipExpire.getExpire() < 24 * 60 * 60) {
          defTxtResId = "您的葫芦会员还有%d小时";
          time = (int) (vipExpire.getExpire() / (60 * 60));
          if (vipExpire.getExpire() % (60 * 60) != 0) {
            time++;
          }
        } else {
          // Days also round up, so 2 days plus 1 second (172801) gives 2 plus 1, which is 3 days.
          time = (int) (vipExpire.getExpire() / (24 * 60 * 60));
          if (vipExpire.getExpire() % (24 * 60 * 60) != 0) {
            time++;
          }
        }

        vipExpireLayout.setBackgroundResource(R.drawable.main_top_vip_no_expire);
        vipText.setTextColor(0x99e3c1a0);
        String str = String.format(Locale.CHINA, defTxtResId, time);
        SpannableString spannableString = new SpannableString(str);
        // Everything after 有, the number and its unit such as 2分钟, is drawn fully opaque against
        // the translucent rest of the text.
        int i = str.indexOf("有");
        spannableString.setSpan(new ForegroundColorSpan(0xffe3c1a0), i + 1, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        vipText.setText(spannableString);
      }
      vipExpireLayout.setVisibility(VISIBLE);
    } else {
      vipExpireLayout.setVisibility(GONE);
    }
  }

  public void setMainTitleListener(MainTitleListener listener) {
    this.listener = listener;
  }

  /**
   * Callbacks to the host: the two mode methods fire after the stored mode has changed, and
   * onHistoryClick fires on a history click.
   */
  public interface MainTitleListener {
    void onChildModeEnabled();

    void onChildModeDisabled();

    void onHistoryClick();
  }
}
