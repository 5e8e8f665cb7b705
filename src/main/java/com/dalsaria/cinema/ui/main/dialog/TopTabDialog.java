/*
 * Shows a top navigation dialog with a horizontal tab list, a user header (avatar, name, VIP icon,
 * expiry text) and a blurred backdrop. Callers set the tab list, selection, background bitmap,
 * anchor view and listener before the first show(), which runs onCreate to bind views and build
 * the TopNavAdapter. show() then fills the header from UserSession and starts a five-second
 * auto-hide that each key press restarts. Tab clicks and user-head clicks report through
 * TabClickListener and dismiss the dialog; the head reports position -1. dismiss() slides the
 * content up and restores, then later re-dims, the anchor view.
 */
package com.dalsaria.cinema.ui.main.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.StringUtil;
import com.dalsaria.cinema.provider.dal.util.UserSession;
import com.dalsaria.cinema.provider.dal.db.model.Family;
import com.dalsaria.cinema.provider.dal.db.model.User;
import com.dalsaria.cinema.provider.dal.net.http.response.main.NavListResponse;
import com.dalsaria.cinema.provider.support.monet.ImageLoader;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequest;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.cinema.ui.base.view.CHorRecyclerView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.main.adapter.TopNavAdapter;
import com.dalsaria.cinema.util.BitmapBlur;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.cinema.util.ViewAnimator;
import com.dalsaria.gonzalez.view.GonImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.XLog;

import java.util.List;

public class TopTabDialog extends BaseDialog implements View.OnFocusChangeListener {

    /**
     * Milliseconds without key input before the dialog hides itself; dismiss() also waits this
     * long before re-dimming the anchor view.
     */
    public static final int AUTO_HIDE_DELAY = 5000;


    TabClickListener tabClickListener;
    /**
     * Source for the blurred backdrop; show() skips it when it is null or recycled.
     */
    private Bitmap backgroundBitmap;
    /**
     * Index handed to the adapter and list in onCreate; -1 is the value a user-head click sets.
     */
    private int selectedPosition;

    @BindView(R.id.top_nav_user_head)
    GonImageView ivUserHead;

    @BindView(R.id.top_nav_user_name)
    DBTextView ivUserName;

    @BindView(R.id.top_nav_vip_expire_info)
    DBTextView tvVipExpire;

    @BindView(R.id.bg_view)
    CImageView ivBgImage;

    @BindView(R.id.rv)
    CHorRecyclerView recyclerView;

    @BindView(R.id.top_nav_user_vip_level)
    GonImageView ivVipTypeIcon;

    List<NavListResponse.NavFirstBean> navList;
    /**
     * Created in onCreate, so show() and onKeyDown depend on onCreate having run before they touch
     * the auto-hide timer.
     */
    Handler handler;
    Runnable hideRunnable;
    TopNavAdapter navAdapter;
    /**
     * View whose alpha dismiss() restores to 1 and dimAnchor later lowers to 0.1.
     */
    private View anchorView;
    /**
     * Non-null only while the user head has focus; show() reads it to pick the head background.
     */
    private View focusedView;


    public TopTabDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setBackgroundDrawableResource(R.drawable.main_first_level_dialog_bg);
        window.setWindowAnimations(R.style.FadeAnimFromTop);
        this.setContentView(R.layout.dialog_tap_tab);
        ButterKnife.bind(this);

        handler = new Handler();
        hideRunnable = () -> hideIfShowing();

        // Tab clicks go to onNavItemClick with the clicked item and its position.
        navAdapter = new TopNavAdapter((nav, position) -> onNavItemClick(nav, position));

        // navList must be set before the first show(), because onCreate runs then and the loop
        // below calls navList.size(), which throws on null.
        navAdapter.setData(navList);
        navAdapter.setSelectedPosition(selectedPosition);
        navAdapter.setUserHeadView(ivUserHead);
        recyclerView.setAdapter(AdapterWrapper.wrap(navAdapter));
        recyclerView.setHorizontalSpacing(60);
        recyclerView.setInterval(0);
        navAdapter.refresh();
        recyclerView.setSelectedPosition(selectedPosition);
        // Focus starts on the list, and pressing left from the list moves focus to the user head.
        recyclerView.requestFocus();
        recyclerView.setNextFocusLeftId(R.id.top_nav_user_head);
        // Select the default tab once the list has been laid out
        for (int i = 0; navList.size() > i; i++) {
            if (navList.get(i).getIs_default() == 1) {
                // op is an effectively final copy of i so the delayed lambda can capture it.
                int op = i;
                recyclerView.postDelayed(() -> focusPosition(op), 500L);
                XLog.log("dev", "op position default_" + i);
                // Only the first item flagged with is_default 1 is focused, even if several carry
                // the flag.
                break;
            }
        }
        ivUserHead.setOnFocusChangeListener(this);

    }

    /**
     * Target of the auto-hide; the isShowing check makes a pending hide do nothing once the dialog
     * is already gone.
     */
    private void hideIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * The listener runs before dismiss(), so it is called while the dialog is still showing.
     */
    private void onNavItemClick(NavListResponse.NavFirstBean nav, int position) {
        if (tabClickListener != null) {
            tabClickListener.onTabClick(nav, position);
        }
        dismiss();
    }

    private void focusPosition(int position) {
        recyclerView.setSelectedPosition(position);
    }


    public void setBackgroundBitmap(Bitmap backgroundBitmap) {
        this.backgroundBitmap = backgroundBitmap;
    }

    public void setNavList(List<NavListResponse.NavFirstBean> navList) {
        this.navList = navList;
    }

    public void setTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }


    /**
     * Before onCreate this only stores the index; afterwards it also pushes it to the adapter and
     * redraws the list.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        if (null != navAdapter) {
            navAdapter.setSelectedPosition(position);
            navAdapter.refresh();
        }
    }


    @Override
    public void show() {
        // super.show() comes first because the first show runs onCreate, and the code below needs
        // the bound views, navAdapter and handler.
        super.show();
        // Slides the content from -224 to 0 over 600 ms; dismiss() runs the reverse.
        ViewAnimator.animateTranslation(this.contentView, -224.0F, 0.0F, 600);
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            // Bitmaps narrower than 1920 px pass 20 and 1 to the blur, wider ones 8 and 16; a
            // 1280-wide bitmap takes the 20 and 1 branch.
            boolean isNormalImage = backgroundBitmap.getWidth() < 1920;
            final Bitmap blur = BitmapBlur.blur(backgroundBitmap, isNormalImage ? 20 : 8, isNormalImage ? 1 : 16);
            ivBgImage.setImageBitmap(blur);
        }

        if (UserSession.isLogin()) {
            User user = UserSession.getUser();
            Family family = UserSession.getFamily();
            // With no avatar URL the head keeps whatever image it already shows.
            if (!StringUtil.isEmpty(user.getAvatarUrl())) {
                ImageLoader.getInstance().load(new ImageRequest(getContext()).url(user.getAvatarUrl()).shapeMode(ShapeMode.OVAL).target(ivUserHead));
            }
            ivUserName.setTypeface(Typeface.DEFAULT_BOLD);
            ivUserName.setText(user.getNickName());
            if (UserSession.isVip()) {
                ivVipTypeIcon.setVisibility(View.VISIBLE);
                // VIP types 1 to 4 pick the week, month, season or year icon; any other value
                // leaves the icon visible with its previous image.
                switch (family.getVipTypt()) {
                    case 1:
                        ivVipTypeIcon.setImageResource(R.mipmap.icon_vip_week);
                        break;
                    case 2:
                        ivVipTypeIcon.setImageResource(R.mipmap.icon_vip_month);
                        break;
                    case 3:
                        ivVipTypeIcon.setImageResource(R.mipmap.icon_vip_season);
                        break;
                    case 4:
                        ivVipTypeIcon.setImageResource(R.mipmap.icon_vip_year);
                        break;
                    default:
                        break;
                }
            } else {//普通用户
                ivVipTypeIcon.setVisibility(View.GONE);
            }
            tvVipExpire.setTypeface(FontUtil.getInstance().getTypeface());
            // The expiry text comes from a new UserSession.getUser() call, not the user local
            // above.
            tvVipExpire.setText(UserSession.getUser().getVip_time());
        } else {
            ivUserHead.setImageResource(R.mipmap.person_image_default);
            ivUserName.setTypeface(Typeface.DEFAULT_BOLD);
            ivVipTypeIcon.setVisibility(View.GONE);
            ivUserName.setText(R.string.not_login);
            tvVipExpire.setText("登录立享海量大片");
        }

        // The head shows the focused style while it has focus; otherwise it shows the normal style
        // only when the selection is -1, else transparent, matching onFocusChange.
        if (focusedView == ivUserHead) {
            ivUserHead.setBackgroundResource(R.drawable.top_nav_user_head_foc);
        } else {
            ivUserHead.setBackgroundResource(navAdapter.getSelectedPosition() == -1 ?
                    R.drawable.top_nav_user_head_nor : R.drawable.default_transparent_bg);
        }
        navAdapter.refresh();
        // Removing first leaves at most one pending hide, so each show restarts the 5000 ms window
        // instead of stacking timers.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Down or back closes the dialog; every key, these included, then restarts the hide timer,
        // which hideIfShowing ignores once the dialog is closed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                || keyCode == KeyEvent.KEYCODE_BACK) {
            handler.removeCallbacks(hideRunnable);
            dismiss();
        }
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, AUTO_HIDE_DELAY);
        // The key still reaches the base dialog's own handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void dismiss() {
        // The anchor is made fully opaque while the dialog closes, then after 5000 ms dimAnchor
        // lowers it to 0.1 if it is still visible.
        if (null != anchorView && anchorView.getVisibility() == View.VISIBLE) {
            anchorView.setAlpha(1f);
            anchorView.postDelayed(() -> dimAnchor(), AUTO_HIDE_DELAY);
        }
        ViewAnimator.animateTranslation(contentView, 0.0F, -224.0F, 600);
        super.dismiss();
    }

    private void dimAnchor() {
        // Visibility is checked again because the anchor may have been hidden during the delay.
        if (null != anchorView && anchorView.getVisibility() == View.VISIBLE) {
            anchorView.setAlpha(0.1f);
        }
    }

    public void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    @OnClick(R.id.top_nav_user_head)
    public void onClick(View v) {
        if (v.getId() == R.id.top_nav_user_head) {
            // The user area is not in navList, so a new bean with link_type top_my is reported
            // with position -1.
            NavListResponse.NavFirstBean bean = new NavListResponse.NavFirstBean();
            bean.setLink_type("top_my");
            if (tabClickListener != null) {
                tabClickListener.onTabClick(bean, -1);
            }
            // With -1 as the selection, the head background becomes the normal style instead of
            // transparent.
            navAdapter.setSelectedPosition(-1);
            dismiss();
        }

    }

    @Override
    public void onFocusChange(View view, boolean isFocus) {
        if (view.getId() == R.id.top_nav_user_head) {
            boolean unselected = navAdapter.getSelectedPosition() == -1;
            if (isFocus) {
                ivUserHead.setBackgroundResource(R.drawable.top_nav_user_head_foc);
            } else {
                ivUserHead.setBackgroundResource
                        (unselected ?
                                R.drawable.top_nav_user_head_nor : R.drawable.default_transparent_bg);
            }
            // Tracked so show() can restore the focused background when the dialog is shown again.
            if (isFocus){
                this.focusedView = view;
            }else {
                this.focusedView  =null;
            }
        }
    }

    /**
     * originPosition is the tab index, or -1 for the user head.
     */
    public interface TabClickListener {
        void onTabClick(NavListResponse.NavFirstBean tab, int originPosition);
    }


}
