/*
 * Binds one entry of the nested look-points list, either as a header with two toggle buttons or as
 * a card with a cover, title, watch time and a playing animation. The header form is used only for
 * source position 0 when that entry's viewing time is 0, and focus, click and key handling repeat
 * the same test so they match the bind. Focus changes restyle the card and report its index
 * through the action listener, and clicks change the adapter's toggle flag or selected index.
 * D-pad up and down post VisibilityEvent messages on the bus, or move focus, or ask the listener
 * to advance to the next menu row.
 */
package com.dalsaria.cinema.ui.play.dialog.holder;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.bll.rxevents.VisibilityEvent;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.provider.support.rx.RxBus;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.play.dialog.adapter.LookPointsAdapter;
import com.dalsaria.cinema.ui.play.vm.LookPointsInfoVm;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.DeviceUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.xlog.Logger;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class LookPointItemViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    View normalLayout;
    CImageView headerIv1;
    CTextView headerTv1;
    View headerLayout;
    CImageView headerIv2;
    CTextView headerTv2;
    /**
     * Source position from the last bind; it is compared with the adapter's selected index and
     * used for the edge margins.
     */
    int position;
    CImageView coverIv;
    DBTextView titleTv;
    CTextView tagTv;
    DBTextView timeTv;
    CRelativeLayout titleLayout;
    LookPointsAdapter.LookPointsActionListener callback;
    LookPointsInfoVm.LookPointsInfo pointInfo;
    GonLottieAnimationView lottieView;
    LookPointsAdapter menu;
    CImageView tag1Iv;
    CImageView tag2Iv;
    CImageView playIconIv;
    View headerView;
    View normalView;


    public LookPointItemViewHolder(ViewGroup parent, LookPointsAdapter menu, LookPointsAdapter.LookPointsActionListener callback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_look_point_item, parent, false));
        this.menu = menu;
        this.callback = callback;
        // Only the two root sections are looked up here; the views inside them are looked up on
        // each bind, depending on the form chosen.
        headerView = itemView.findViewById(R.id.view_look_point_item_header);
        normalView = itemView.findViewById(R.id.view_look_point_item_normal);

    }

    @Override
    public void onBindViewHolder(SeizeViewHolder seizeViewHolder, SeizePosition seizePosition) {
        // position comes from the source position, while the list entry comes from the sub-source
        // position.
        position = seizePosition.getSourcePosition();
        pointInfo = menu.getList().get(seizePosition.getSubSourcePosition());
        // 首项且观看时间为0时显示头部的两个开关按钮
        if (position == 0 && pointInfo.getViewing_time() == 0) {
            Logger.log("jdoe", "isIn:" + menu.isSelected());
            headerView.setVisibility(View.VISIBLE);
            normalView.setVisibility(View.VISIBLE);
            // In the header form the header layout is shown and the card layout is hidden.
            headerLayout = itemView.findViewById(R.id.view_look_point_header_ll);
            headerLayout.setVisibility(View.VISIBLE);
            normalLayout = itemView.findViewById(R.id.view_look_point_normal_rl);
            normalLayout.setVisibility(View.GONE);
            headerTv1 = itemView.findViewById(R.id.view_look_point_header_bg_tv1);
            headerIv1 = itemView.findViewById(R.id.view_look_point_header_bg_iv1);
            tag1Iv = itemView.findViewById(R.id.tag1);


            headerTv2 = itemView.findViewById(R.id.view_look_point_header_bg_tv2);
            headerIv2 = itemView.findViewById(R.id.view_look_point_header_bg_iv2);
            tag2Iv = itemView.findViewById(R.id.tag2);
            // Exactly one check mark is shown: tag1 when the adapter's flag is set, tag2
            // otherwise. onClick keeps the two in step.
            tag1Iv.setVisibility(menu.isSelected() ? View.VISIBLE : View.GONE);
            tag2Iv.setVisibility(!menu.isSelected() ? View.VISIBLE : View.GONE);
            // Listeners go on the two buttons rather than on itemView, so each button takes its
            // own focus, clicks and keys.
            headerIv1.setOnClickListener(this);
            headerIv1.setOnFocusChangeListener(this);
            headerIv1.setOnKeyListener(this);
            headerIv2.setOnClickListener(this);
            headerIv2.setOnFocusChangeListener(this);
            headerIv2.setOnKeyListener(this);
        } else {
            // headerLayout and normalLayout are looked up only in the header branch, so they stay
            // null for a holder that has never shown the header and are skipped then. A holder
            // reused after showing the header gets them swapped back here.
            if (headerLayout != null) {
                headerLayout.setVisibility(View.GONE);
            }
            if (normalLayout != null) {
                normalLayout.setVisibility(View.VISIBLE);
            }

            normalView.setVisibility(View.VISIBLE);
            titleTv = itemView.findViewById(R.id.tv);
            tagTv = itemView.findViewById(R.id.tag_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            titleLayout = itemView.findViewById(R.id.tv_rl);
            coverIv = itemView.findViewById(R.id.iv);
            playIconIv = itemView.findViewById(R.id.play_icon_iv);
            lottieView = itemView.findViewById(R.id.lottie);
            itemView.setOnClickListener(this);
            itemView.setOnFocusChangeListener(this);
            itemView.setOnKeyListener(this);

            pointInfo = menu.getList().get(seizePosition.getSubSourcePosition());
            // 主要是获取到封面
            if (pointInfo.getBg_img() != null) {
                // Requests the cover at the view's current size, or 80% of it on low-memory
                // devices; for example, a 300 by 400 view asks for 240 by 320. The same rectangle
                // serves as placeholder and error image, and without a URL no request is made.
                Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                        .setUrl(pointInfo.getBg_img())
                        .setErrorResId(R.drawable.fragment_recommend_rectangle)
                        .setPlaceholderResId(R.drawable.fragment_recommend_rectangle)
                        .setSize((int) (coverIv.getWidth() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)), (int) (coverIv.getHeight() * (DeviceUtil.isLowMemoryDevice() ? 0.8F : 1F)))
                        .setTarget(coverIv));
            }

            // The tag is shown only when the entry's is_vip value is 0 and the current user is not
            // a VIP.
            tagTv.setVisibility(pointInfo.getIs_vip() == 0 && !UserHelper.isVip() ? View.VISIBLE : View.GONE);
            titleTv.setText(pointInfo.getTitle());
            // Viewing time is in seconds. Multiplying by 1000L makes the product a long, so large
            // values cannot overflow int; for example, 90 becomes 90000 ms.
            timeTv.setText(TimeUtil.formatDurationMillis(pointInfo.getViewing_time() * 1000L));


            // The entry matching the adapter's selected index loops the playing animation and
            // hides the play icon. Other entries hide both until focus shows the icon.
            if (menu.getSelectedIndex() == position) {
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
                lottieView.setAnimation(LottiePathUtil.getLottieFilePath("icon_cover_playing.json"));
                lottieView.loop(true);
                playIconIv.setVisibility(View.GONE);
            } else {
                lottieView.setVisibility(View.GONE);
                playIconIv.setVisibility(View.GONE);
            }
        }

        // Both margins are set on every bind because holders are reused and would otherwise keep
        // the previous entry's margins. The first entry gets left 20, the last entry gets right
        // 90, and the rest get none; in a one-entry list the first-entry case wins.
        if (position == 0) {
            ((CRelativeLayout) itemView).setGonMarginLeft(20);
            ((CRelativeLayout) itemView).setGonMarginRight(0);
        } else if (position == menu.getList().size() - 1) {
            ((CRelativeLayout) itemView).setGonMarginRight(90);
            ((CRelativeLayout) itemView).setGonMarginLeft(0);
        } else {
            ((CRelativeLayout) itemView).setGonMarginRight(0);
            ((CRelativeLayout) itemView).setGonMarginLeft(0);
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Same header test as in the bind, so header buttons and cards are styled apart.
        if (position == 0 && pointInfo.getViewing_time() == 0) {
            v.setBackgroundResource(hasFocus ? R.drawable.activity_play_detail_item_foc : R.drawable.view_item_default);
            if (v == headerIv1) {
                // Each header label dims to half alpha only while it is unfocused and is not the
                // active choice; headerIv1 stands for the flag set and headerIv2 for the flag
                // cleared.
                headerTv1.setTextColor(!menu.isSelected() && !hasFocus ? 0x80ffffff : 0xffffffff);
            } else if (v == headerIv2) {
                headerTv2.setTextColor(menu.isSelected() && !hasFocus ? 0x80ffffff : 0xffffffff);
            }
            AnimationUtil.scalePixelsByFlag(v, ScreenAdapter.scaleWidth(16), hasFocus);
        } else {

            // Card focus enlarges the card and its title band to 1.1, darkens the title text, and
            // moves the time line up from 195 to 160.
            coverIv.setBackgroundResource(hasFocus ? R.drawable.foc : 0);
            titleTv.setTextColor(hasFocus ? 0xff000000 : 0xffffffff);
            timeTv.setGonMarginTop(hasFocus ? 160 : 195);
            titleLayout.setGonMarginBottom(hasFocus ? 30 : 15);
            titleLayout.setGonHeight(hasFocus ? 66 : 40);
            AnimationUtil.scaleUniform(titleLayout, hasFocus ? 1.1f : 1.0F);

            titleLayout.setBackgroundResource(hasFocus ? R.drawable.view_look_point_title_bg : 0);

            AnimationUtil.scaleUniform(v, hasFocus ? 1.1f : 1.0F);
            if (hasFocus) {
                titleTv.startMarquee();
                // Reports the focused index to the listener; DialogMenuLookPointViewHolder uses it
                // to switch on the left fade from index 2.
                callback.onIndexChanged(position);
            } else {
                titleTv.stopMarquee();
            }
            // The selected entry keeps its animation. Other entries zoom the play icon in on focus
            // and out on blur over 300 ms.
            if (menu.getSelectedIndex() == position) {
                lottieView.setVisibility(View.VISIBLE);
            } else {
                playIconIv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                YoYo.with(hasFocus ? Techniques.ZoomIn : Techniques.ZoomOut).pivot(Float.MAX_VALUE, playIconIv.getGonHeight()).duration(300)
                        .playOn(playIconIv);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Header click: each button acts only when it changes the flag, so clicking the already
        // active button does nothing.
        if (position == 0 && (position == 0 && pointInfo.getViewing_time() == 0)) {
            if (view == headerIv1) {
                if (!menu.isSelected()) {
                    menu.setSelected(true);
                    tag1Iv.setVisibility(View.VISIBLE);
                    tag2Iv.setVisibility(View.GONE);
                    callback.onCheckedChanged(true);
                }

            } else if (view == headerIv2) {
                if (menu.isSelected()) {
                    menu.setSelected(false);
                    tag1Iv.setVisibility(View.GONE);
                    tag2Iv.setVisibility(View.VISIBLE);
                    callback.onCheckedChanged(false);
                }
            }
        } else {
            // The previous index must be read before setSelectedIndex overwrites it. Both the old
            // and the new index are then passed to notifyItemChanged.
            int selectedIndex = menu.getSelectedIndex();
            menu.setSelectedIndex(position);
            menu.notifyItemChanged(selectedIndex);
            menu.notifyItemChanged(menu.getSelectedIndex());

            // The clicked entry is passed on even when it was already selected.
            callback.onInfoSelected(pointInfo);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Up on a header: from headerIv2 it posts VisibilityEvent(false) and moves focus to
        // headerIv1; from headerIv1 or from any card it posts VisibilityEvent(true). Returning
        // true consumes the key, so default focus search does not also move focus.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (v != headerIv1 && (position == 0 && (position == 0 && pointInfo.getViewing_time() == 0))) {
                RxBus.getInstance().post(new VisibilityEvent(false));
                if (headerIv1 != null) {
                    headerIv1.requestFocus();
                }
            } else {
                RxBus.getInstance().post(new VisibilityEvent(true));
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            RxBus.getInstance().post(new VisibilityEvent(false));
            if (!(position == 0 && (position == 0 && pointInfo.getViewing_time() == 0)) || v == headerIv2) {
                callback.onSubmit();
            } else {
                if (headerIv2 != null) {
                    headerIv2.requestFocus();
                }
            }
            return true;
        }
        // Other keys and key releases are not consumed, so left and right fall through to normal
        // focus handling.
        return false;
    }
}
