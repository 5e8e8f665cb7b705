/*
 * Shows one followed user as a focusable tile with an avatar and a name, driven by keys. The
 * adapter creates the holder, and each bind fetches the item by sub-position and caches its
 * position and user id in fields. The focus, click and key handlers then read those fields. Focus
 * scales the tile and reports the selection to the adapter's callback, and a click opens the
 * user's detail screen. The Menu key opens a two-option dialog whose choice goes to the same
 * callback with the cached id and position.
 */
package com.dalsaria.cinema.ui.followup.viewholder;

import android.content.Context;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.followup.adapter.FollowUpAdapter;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * FollowUpViewHolder
 */

public class FollowUpViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private static final String TAG = "a";
    /**
     * Static join point for onClick, built once in the static initializer so that each click can
     * hand it to the click aspect.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private CImageView avatarImage;
    private CTextView nameText;
    private CView backgroundView;
    private CImageView shadowImage;
    private CRelativeLayout rootLayout;
    private DeleteOptionDialog menuDialog;

    private Context context;
    /**
     * Sub-position of the bound item, set on each bind and passed to the callback;
     * decrementPosition can shift it without a rebind.
     */
    private int position;
    private FollowUpAdapter adapter;
    private int userId;

    static {
        initJoinPoints();
    }

    // 点击切面所需的连接点信息
    private static void initJoinPoints() {
        Factory factory;
        onClickJoinPoint = (factory = new Factory("FollowUpViewHolder.java", FollowUpViewHolder.class))
                .makeSJP("method-execution",
                        factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.followup.viewholder.FollowUpViewHolder",
                                "android.view.View", "v", "", "void"), 114);
    }

    public FollowUpViewHolder(View root, FollowUpAdapter adapter) {
        // The given view is the parent for inflation without attaching, so it must be a ViewGroup;
        // the adapter passes its parent.
        super(LayoutInflater.from(root.getContext()).inflate(R.layout.item_follow_up, (ViewGroup) root, false));
        this.context = root.getContext();
        this.adapter = adapter;

        // Views must be found before the listeners are set, because the listeners go on the
        // container found here.
        bindViews();
        bindListeners();
    }

    private void bindViews() {
        avatarImage = (CImageView) itemView.findViewById(R.id.item_follow_up_iv);
        nameText = (CTextView) itemView.findViewById(R.id.item_follow_up_tv_up_name);
        backgroundView = (CView) itemView.findViewById(R.id.item_follow_up_view_bg);
        shadowImage = (CImageView) itemView.findViewById(R.id.item_follow_up_iv_shadow);
        rootLayout = (CRelativeLayout) itemView.findViewById(R.id.item_follow_up_rl_container);
    }

    private void bindListeners() {
        // All three listeners sit on the container rather than on itemView, so the container is
        // the view that takes focus and keys.
        rootLayout.setOnFocusChangeListener(this);
        rootLayout.setOnClickListener(this);
        rootLayout.setOnKeyListener(this);
    }

    /**
     * Keeps the cached position in step after an earlier item is removed: a holder at 3 becomes 2
     * without rebinding.
     */
    public void decrementPosition() {
        position--;
    }

    public void dismissMenu() {
        // Needs the dialog to exist, and the dialog is only created after the Menu key has been
        // pressed on this holder.
        menuDialog.dismiss();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder viewHolder, SeizePosition seizePosition) {
        AccountFollowUpVM vm = adapter.getItem(seizePosition.getSubPosition());
        // With an empty URL nothing is loaded and the image view keeps what it showed before; the
        // same icon serves as placeholder and error image.
        if (!FormatUtil.isEmpty(vm.getHeadimgurl())) {
            Monet.getLoader()
                    .load(new ImageRequestBuilder(context)
                            .setUrl(vm.getHeadimgurl())
                            .setShapeMode(ShapeMode.OVAL)
                            .setErrorResId(R.mipmap.icon_user_a)
                            .setPlaceholderResId(R.mipmap.icon_user_a)
                            .setTarget(avatarImage));
        }
        nameText.setText(vm.getNickname());
        position = seizePosition.getSubPosition();
        userId = vm.getUser_id();
    }

    @Override
    public void onClick(View v) {
        // Built before the try so the finally block can pass it to the click hook whether or not
        // the body throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Statistics use getAdapterPosition, while the detail screen opens with the userId
            // cached at bind time.
            StatiticsRelHelper.bindClick(itemView, "FollowUpViewHolder", "follow", StatiticsRelHelper.build(adapter.getItem(getAdapterPosition())));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_attention_uploader");
            StatReporter.getInstance().reportFollow("follow_up", userId + "", nameText.getText().toString());
            UpOwnerDetailActivity.start(context, userId);
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Pivots are design values scaled to the screen: 120 + 5 = 125 on both axes for avatar and
        // background, while the shadow pivots at 125 across and 80 + 20 = 100 down.
        avatarImage.setPivotX(ScreenAdapter.scaleWidth(120 + 5));
        avatarImage.setPivotY(ScreenAdapter.scaleHeight(120 + 5));

        backgroundView.setPivotX(ScreenAdapter.scaleWidth(120 + 5));
        backgroundView.setPivotY(ScreenAdapter.scaleHeight(120 + 5));

        shadowImage.setPivotX(ScreenAdapter.scaleWidth(120 + 5));
        shadowImage.setPivotY(ScreenAdapter.scaleHeight(80 + 20));

        // Each part gets its own factor with the focus flag, so the background grows more than the
        // avatar and the shadow most.
        AnimationUtil.scaleByFlag(avatarImage, 1.12f, hasFocus);
        AnimationUtil.scaleByFlag(backgroundView, 1.2f, hasFocus);
        AnimationUtil.scaleByFlag(shadowImage, 1.3f, hasFocus);

        if (hasFocus) {
            nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            nameText.startMarquee();
            // On focus the name moves from 0 to the scaled 10 + 15 = 25 offset with 300 passed as
            // duration; losing focus reverses the move.
            AnimationUtil.translateYToWithDuration(nameText, 0.0f, ScreenAdapter.scaleHeight(10 + 15), 300);

            // Selection is reported on focus, not on click, with the position cached at bind time.
            adapter.getCallback().onUserSelected(this.position);

            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_attention_uploader");
        } else {
            nameText.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
            nameText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            nameText.stopMarquee();
            AnimationUtil.translateYToWithDuration(nameText, ScreenAdapter.scaleHeight(10 + 15), 0.0f, 300);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a Menu key-down is consumed; every other key returns false, so default handling,
        // including the click on confirm, goes on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            StatReporter.getInstance().reportFollow("menu", userId + "", nameText.getText().toString());
            if (menuDialog == null) {
                menuDialog = DeleteOptionDialog.create(context);
                // The listener is set once, but it reads userId and position from the holder when
                // clicked, so it follows whatever item is bound then.
                menuDialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
                    @Override
                    public void onFirstOptionClick() {
                        StatReporter.getInstance().reportCancelFollow(userId + "", nameText.getText().toString());
                        // The first option passes action 0 and the second action 1; both report
                        // the same cancel-follow statistic first.
                        adapter.getCallback().onFollowActionSelected(userId, position, 0);
                    }

                    @Override
                    public void onSecondOptionClick() {
                        StatReporter.getInstance().reportCancelFollow(userId + "", nameText.getText().toString());
                        adapter.getCallback().onFollowActionSelected(userId, position, 1);
                    }
                });
            }
            menuDialog.showAt(avatarImage);
            return true;
        }
        return false;
    }
}
