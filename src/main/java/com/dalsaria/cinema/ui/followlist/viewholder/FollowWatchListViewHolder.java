/*
 * Binds one followed watch list to a TV grid card and reacts to remote input on the card's
 * container. onBindViewHolder caches the item's index and tvlist id, and the focus, click and
 * menu-key handlers later read those cached fields. Focus animates the card and reports the index,
 * and a click reports statistics and opens the list detail screen. The menu key opens a reusable
 * dialog whose options pass the id, index and an action code to the adapter's callback, and clicks
 * are also routed through a join point handed to the click filter aspect.
 */
package com.dalsaria.cinema.ui.followlist.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CLinearLayout;
import com.dalsaria.cinema.ui.base.view.CRelativeLayout;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.followlist.adapter.FollowWatchListAdapter;
import com.dalsaria.cinema.ui.mywatchlist.option.DeleteOptionDialog;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public class FollowWatchListViewHolder extends SeizeViewHolder
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "a";
    /**
     * Sub-position of the bound item, set in onBindViewHolder and lowered by decrementPosition; it
     * is reported to the callback on focus and on menu actions.
     */
    private int position;
    /**
     * Id of the bound watch list, used for statistics, for opening the detail screen and for menu
     * actions.
     */
    private int tvlistId;
    private CImageView coverImage;
    private DBTextView playCountText, titleText;
    private CImageView eyeIcon;
    private CImageView shadowImage;
    private CView bgView;
    private CView tvBgView;
    /**
     * Created on the first menu key press and then reused for the holder's lifetime.
     */
    private DeleteOptionDialog menuDialog;
    private CLinearLayout countLayout;
    private CRelativeLayout containerLayout;
    /**
     * Source of item data and of the callback listener.
     */
    private FollowWatchListAdapter adapter;
    private Context context;


    public FollowWatchListViewHolder(View parent, FollowWatchListAdapter adapter) {
        // Inflated with attachToRoot false because the RecyclerView attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow_watch_list, (ViewGroup) parent, false));
        context = parent.getContext();
        this.adapter = adapter;
        // initViews must run first because initListeners attaches to containerLayout, which
        // initViews looks up.
        initViews();
        initListeners();
    }

    private void initViews() {
        coverImage = (CImageView) itemView.findViewById(R.id.item_follow_list_iv);
        playCountText = (DBTextView) itemView.findViewById(R.id.item_follow_list_tv_play_count);
        titleText = (DBTextView) itemView.findViewById(R.id.item_follow_list_tv_list_name);

        eyeIcon = (CImageView) itemView.findViewById(R.id.item_follow_list_iv_eye);
        shadowImage = (CImageView) itemView.findViewById(R.id.item_follow_list_iv_shadow);
        bgView = (CView) itemView.findViewById(R.id.item_follow_list_view_bg);
        tvBgView = (CView) itemView.findViewById(R.id.item_follow_list_view_tv_bg);
        countLayout = (CLinearLayout) itemView.findViewById(R.id.item_follow_list_ll_count);
        containerLayout = (CRelativeLayout) itemView.findViewById(R.id.item_follow_list_rl_container);
    }

    private void initListeners() {
        // All input handlers are on the container, so focus, click and key events come from it and
        // not from itemView.
        containerLayout.setOnFocusChangeListener(this);
        containerLayout.setOnClickListener(this);
        containerLayout.setOnKeyListener(this);
    }

    /**
     * Shifts the cached index down by one without rebinding, so a later focus or menu action
     * reports, for example, 4 instead of 5.
     */
    public void decrementPosition() {
        position--;
    }

    /**
     * Needs the menu to have been shown at least once, since menuDialog stays null until the first
     * menu key press.
     */
    public void dismissMenu() {
        menuDialog.dismiss();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        // The item is looked up by the sub-position taken from SeizePosition.
        AccountFollowWatchListVM vm = adapter.getItem(seizePosition.getSubPosition());
        // The cover is requested only for a non-empty path; with an empty path no load is issued.
        if (!FormatUtil.isEmpty(vm.getCover_pic().getPath()))
            Monet.getLoader().load(
                    new ImageRequestBuilder(context)
                            .setUrl(vm.getCover_pic().getPath())
                            .setTarget(coverImage));

        // INVISIBLE rather than GONE keeps the count's space, so a count of 0 or below leaves the
        // layout unchanged.
        if (vm.getPlay_count() <= 0)
            playCountText.setVisibility(View.INVISIBLE);
        else {
            playCountText.setVisibility(View.VISIBLE);
            playCountText.setText(FormatUtil.formatCount(vm.getPlay_count()) + "");
        }
        titleText.setText(vm.getTitle());
        // Cached for the focus, click and menu handlers, which run later without a position
        // argument.
        position = seizePosition.getSubPosition();
        tvlistId = vm.getTvlist_id();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Pivots are set on every focus change, before scaling, in screen-scaled pixels, so each
        // view grows about a fixed point: the cover about (125,125), and the background and shadow
        // about (125,161).
        coverImage.setPivotX(ScreenAdapter.scaleWidth(125));
        coverImage.setPivotY(ScreenAdapter.scaleHeight(125));
        bgView.setPivotX(ScreenAdapter.scaleWidth(125));
        bgView.setPivotY(ScreenAdapter.scaleHeight(161));
        shadowImage.setPivotX(ScreenAdapter.scaleWidth(125));
        shadowImage.setPivotY(ScreenAdapter.scaleHeight(161));

        // The cover scales by 1.2 while the background, shadow and title background grow by fixed
        // pixel amounts; hasFocus picks whether they grow or shrink back.
        AnimationUtil.scaleByFlag(coverImage, 1.2F, hasFocus);
        AnimationUtil.scalePixelsXyByFlag(bgView, 74, 74, hasFocus);
        AnimationUtil.scalePixelsXyByFlag(shadowImage, 154, 74, hasFocus);
        AnimationUtil.scalePixelsXyByFlag(tvBgView, 50, 0, hasFocus);

        if (hasFocus) {
            titleText.setTextColor(context.getResources().getColor(R.color.colorBlack));
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvBgView.setBackgroundResource(R.color.colorWhite);
            titleText.startMarquee();
            tvBgView.setBackgroundResource(R.color.colorWhite);
            shadowImage.setBackground(context.getResources().getDrawable(R.drawable.v_item_img_shadow));
            // The eye icon fades in over 200 ms, and over 150 ms the count block moves 25 scaled
            // pixels right and up while the title and its background move 25 down.
            AnimationUtil.fadeWithDuration(eyeIcon, 0F, 1F, 200);
            eyeIcon.setVisibility(View.VISIBLE);
            AnimationUtil.translateFromWithDuration(countLayout, 0f, ScreenAdapter.scaleWidth(25), 150);
            AnimationUtil.translateYToWithDuration(countLayout, 0f, -ScreenAdapter.scaleHeight(25), 150);
            AnimationUtil.translateYToWithDuration(tvBgView, 0f, ScreenAdapter.scaleHeight(25), 150);
            AnimationUtil.translateYToWithDuration(titleText, 0f, ScreenAdapter.scaleHeight(25), 150);

            // The listener gets the cached index, so it reflects the last bind or
            // decrementPosition.
            adapter.getListener().onItemFocused(position);

                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_user_attention_watch_list");
        } else {
            titleText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            titleText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvBgView.setBackgroundResource(R.color.alpha_30_white);
            titleText.stopMarquee();
            eyeIcon.setVisibility(View.GONE);
            tvBgView.setBackground(null);
            shadowImage.setBackground(null);
            // Losing focus runs the same translations in reverse, back to zero offset.
            AnimationUtil.translateFromWithDuration(countLayout, ScreenAdapter.scaleWidth(25), 0f, 150);
            AnimationUtil.translateYToWithDuration(countLayout, -ScreenAdapter.scaleHeight(25), 0f, 150);
            AnimationUtil.translateYToWithDuration(tvBgView, ScreenAdapter.scaleHeight(25), 0f, 150);
            AnimationUtil.translateYToWithDuration(titleText, ScreenAdapter.scaleHeight(25), 0f, 150);
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built first so the finally block can hand it to the click filter hook
        // even if reporting or navigation throws.
        JoinPoint clickJoinPoint = Factory.makeJP(joinPoint, this, this, v);
        try {
            // This statistic uses the item at the live adapter position, while the reports and
            // navigation below use the tvlistId cached at bind time.
            StatiticsRelHelper.bindClick(itemView, "FollowWatchListViewHolder", "follow", StatiticsRelHelper.build(adapter.getItem(getAdapterPosition())));
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_user_attention_watch_list");
            StatReporter.getInstance().reportFollow("follow_list", tvlistId + "", titleText.getText().toString());
            WatchListDetailActivity.start(context, tvlistId);
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(clickJoinPoint);
        }
    }

    /**
     * Static description of onClick, built once in the static initializer and shared by every
     * holder.
     */
    private static JoinPoint.StaticPart joinPoint;

    // Static join point describing onClick, handed to the click filter aspect.
    private static void initJoinPoints() {
        Factory factory = new Factory("FollowWatchListViewHolder.java", FollowWatchListViewHolder.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.followlist.viewholder.FollowWatchListViewHolder", "android.view.View", "v", "", "void"), 175);
    }

    static {
        initJoinPoints();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only a MENU key press (ACTION_DOWN) is consumed; other keys and the MENU release return
        // false so default handling still runs.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_MENU) {
            StatReporter.getInstance().reportFollow("menu", tvlistId + "", titleText.getText().toString());
            // The dialog and its listeners are built once; the option callbacks read tvlistId and
            // position when clicked, so after a rebind the reused dialog acts on the holder's
            // current item.
            if (menuDialog == null) {
                menuDialog = DeleteOptionDialog.create(context);
                menuDialog.setUseMultipleBackgrounds(true);
                menuDialog.setOnDismissListener(FollowWatchListViewHolder.this::onMenuDismissed);
                menuDialog.setListener(new DeleteOptionDialog.DeleteOptionListener() {
                    @Override
                    public void onFirstOptionClick() {
                        StatReporter.getInstance().reportCancelFollow(tvlistId + "", titleText.getText().toString());
                        // Action code 0 marks the first option and 1 the second.
                        adapter.getListener().onMenuAction(tvlistId, position, 0);
                    }

                    @Override
                    public void onSecondOptionClick() {
                        StatReporter.getInstance().reportCancelFollow(tvlistId + "", titleText.getText().toString());
                        adapter.getListener().onMenuAction(tvlistId, position, 1);
                    }
                });
            }
            // The eye icon stays hidden while the menu is up and comes back in onMenuDismissed.
            eyeIcon.setVisibility(View.GONE);
            menuDialog.showAt(bgView);
            return true;
        }
        return false;
    }

    /**
     * Restores the eye icon that was hidden when the menu opened.
     */
    private void onMenuDismissed(DialogInterface dialog) {
        eyeIcon.setVisibility(View.VISIBLE);
    }
}
