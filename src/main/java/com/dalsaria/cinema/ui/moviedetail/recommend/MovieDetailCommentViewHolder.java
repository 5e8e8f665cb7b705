/*
 * One comment row in the movie-detail list, with its focus, click and key handling. Bind fills the
 * avatar, nickname, formatted date and content from the adapter's item, and keeps the user id and
 * avatar URL for the click. A click reports the event and shows a comment dialog built from the
 * row's shown text; the dialog is created once per holder and reused after that. D-pad up and down
 * go to the adapter's presenter, depending on the adapter's expanded flag.
 */
package com.dalsaria.cinema.ui.moviedetail.recommend;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.comment.vm.MovieDetailCommentVM;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.moviedetail.adapter.MovieDetailCommentAdapter;
import com.dalsaria.cinema.ui.moviedetail.dialog.MovieDetailCommentDialog;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.TimeUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 描述：影片详情评论这一项总布局
 */
public class MovieDetailCommentViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Built once in the static initializer; each onClick makes its join point from it for
     * InterceptClickAOP.
     */
    private static JoinPoint.StaticPart clickStaticPart;

    private MovieDetailCommentAdapter commentAdapter;
    private Context context;

    /**
     * Created on the first click and reused on later clicks, so each holder has at most one
     * dialog.
     */
    private MovieDetailCommentDialog commentDialog;

    private DBLinearLayout commentLayout;

    private DBImageView avatarImage;
    private DBTextView nameText;
    private DBTextView dateText;
    private DBTextView contentText;
    /**
     * Set on every bind, and 0 when the item has no user info; sent as a string in both click
     * reports.
     */
    private int userId;
    private String avatarUrl;

    static {
        initClickStaticPart();
    }

    // 点击切面所需的 onClick 连接点描述
    private static void initClickStaticPart() {
        Factory factory = new Factory("MovieDetailCommentViewHolder.java", MovieDetailCommentViewHolder.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.moviedetail.viewholder.MovieDetailCommentViewHolder",
                        "android.view.View", "v", "", "void"), 118);
    }

    public MovieDetailCommentViewHolder(View parent, MovieDetailCommentAdapter commentAdapter) {
        // Inflates with attachToRoot false so the RecyclerView adds the item itself; parent must
        // be a ViewGroup for the cast.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_detail_comments, (ViewGroup) parent, false));
        this.commentAdapter = commentAdapter;
        this.context = parent.getContext();

        initViews();
        bindListeners();
    }

    private void initViews() {
        avatarImage = (DBImageView) itemView.findViewById(R.id.item_movie_detail_iv_comments_personal_image);
        nameText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_comment_name);
        contentText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_comment_introduction);
        dateText = (DBTextView) itemView.findViewById(R.id.item_movie_detail_tv_comment_date);
        commentLayout = (DBLinearLayout) itemView.findViewById(R.id.item_movie_detail_ll_comment);

    }

    private void bindListeners() {
        commentLayout.setOnFocusChangeListener(this);
        commentLayout.setOnClickListener(this);
        commentLayout.setOnKeyListener(this);
    }

    public void requestItemFocus() {
        commentLayout.requestFocus();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        MovieDetailCommentVM vm = commentAdapter.getItem(position.getSubPosition());

        //头像地址
        if (vm.getUser_info() != null && !vm.getUser_info().getHeadimgurl().isEmpty()) {
            // Loaded only when user info exists and its head image URL is non-empty, so that URL
            // must be non-null; a failed load falls back to the default avatar icon.
            Monet
                    .getLoader()
                    .load(new ImageRequestBuilder(context)
                            .setUrl(vm.getUser_info().getHeadimgurl())
                            .setShapeMode(ShapeMode.OVAL)
                            .setErrorResId(R.mipmap.icon_user_a)
                            .setTarget(avatarImage));
        } else {
            // Also resets a recycled holder, so the avatar of a previous item's user does not
            // remain.
            avatarImage.setImageResource(R.mipmap.icon_user_a);
        }
        nameText.setText(vm.getUser_info() != null ? vm.getUser_info().getNickname() : null);
        contentText.setText(vm.getContent());
        // created_time must hold a numeric string; for any other string, or null, Long.parseLong
        // throws NumberFormatException.
        dateText.setText(TimeUtil.formatDate(Long.parseLong(vm.getCreated_time())));
        userId = vm.getUser_info() != null ? vm.getUser_info().getUser_id() : 0;
        // Empty when there is no user info, so the dialog skips its avatar request.
        avatarUrl = vm.getUser_info() != null ? vm.getUser_info().getHeadimgurl() : "";
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        AnimationUtil.scaleByFlag(v, 1.1f, hasFocus);

        // Each focus change sets all three texts: colorWhite while focused and alpha_80_white
        // otherwise.
        if (hasFocus) {
            nameText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            contentText.setTextColor(context.getResources().getColor(R.color.colorWhite));
            dateText.setTextColor(context.getResources().getColor(R.color.colorWhite));
        } else {
            nameText.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
            contentText.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
            dateText.setTextColor(context.getResources().getColor(R.color.alpha_80_white));
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, v);
        try {
            // Both reports carry userId as a string (for example, 123 becomes "123"), and the
            // StatReporter call also carries the adapter's selectedId.
            MobclickAgent.onEvent(context, "click_detail_media_view_comments", "" + userId);

            StatReporter.getInstance().reportDetailMedia("view comments", "" + userId, commentAdapter.getSelectedId());
            // The dialog takes the row's displayed text, so the date it gets is the
            // TimeUtil.formatDate result, not created_time.
            if (commentDialog == null) {
                commentDialog = new MovieDetailCommentDialog(context, avatarUrl, nameText.getText().toString(), dateText.getText().toString(), contentText.getText().toString());
                commentDialog.show();
            } else {
                // The dialog was shown when it was created, so its onCreate has already found the
                // views that updateContent writes to.
                commentDialog.updateContent(avatarUrl, nameText.getText().toString(), dateText.getText().toString(), contentText.getText().toString());
                commentDialog.show();
            }
        } finally {
            // Placed in finally so clickFilterHook receives the join point even when reporting or
            // showing the dialog throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up events fall through to return false.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            // Up is consumed only when the adapter is expanded; otherwise it returns false and
            // default key handling applies.
            if (commentAdapter.isExpanded()) {
                commentAdapter.getPresenter().onPrimary();
                return true;
            }
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            if (!commentAdapter.isExpanded()) {
                // Down is consumed only when the list is not expanded, and it passes -1 and 4 to
                // onMove.
                commentAdapter.getPresenter().onMove(-1, 4);
                return true;
            }
        }
        return false;
    }
}
