/*
 * Dialog that shows one comment in full: an oval avatar, the author name, the date text and the
 * comment body. The constructor only stores the four values. onCreate, which runs on the first
 * show, sets the layout, finds the views and applies the values. updateContent swaps in new values
 * and applies them again, so one dialog can be reused for other comments.
 */
package com.dalsaria.cinema.ui.moviedetail.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 描述：评论详情弹窗
 */
public class MovieDetailCommentDialog extends BaseDialog {

    private DBTextView introText;
    private String introValue;//评论内容

    private DBImageView avatarImage;
    private DBTextView nameText;
    private DBTextView dateText;

    private String avatarUrl;
    private String userName;
    private String dateValue;
    /**
     * Kept for the image request builder in onAutoPlayChanged.
     */
    private Context context;


    public MovieDetailCommentDialog(Context context, String avatarUrl, String userName, String dateValue, String introValue) {
        super(context);
        this.context = context;
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.dateValue = dateValue;
        this.introValue = introValue;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_detail_comment);
        // Must come after setContentView, because findViewById searches the content set there.
        onRetry();
    }

    private void onRetry() {
        avatarImage = (DBImageView) findViewById(R.id.movie_detail_dialog_comments_iv_personal_image);
        nameText = (DBTextView) findViewById(R.id.movie_detail_dialog_comment_tv_name);
        dateText = (DBTextView) findViewById(R.id.movie_detail_dialog_comment_tv_date);

        //评论内容
        introText = (DBTextView) findViewById(R.id.movie_detail_dialog_comment_tv_introduction);
        // Lets a comment longer than the view scroll inside it.
        introText.setMovementMethod(new ScrollingMovementMethod());
        onAutoPlayChanged();
    }

    /**
     * Call only after onCreate has run, for example after show; before that the view fields are
     * null and setting their text throws.
     */
    public void updateContent(String avatarUrl, String userName, String dateValue, String introValue) {
        this.avatarUrl = avatarUrl;
        this.userName = userName;
        this.dateValue = dateValue;
        this.introValue = introValue;
        onAutoPlayChanged();
    }

    private void onAutoPlayChanged() {
        // avatarUrl must be non-null; when it is empty no request is made and the avatar view is
        // left unchanged.
        if (!avatarUrl.isEmpty()) {
            Monet
                    .getLoader()
                    .load(new ImageRequestBuilder(context)
                            .setUrl(avatarUrl)
                            .setShapeMode(ShapeMode.OVAL)
                            .setErrorResId(R.mipmap.icon_user_a)
                            .setTarget(avatarImage));
        }
        nameText.setText(userName);
        dateText.setText(dateValue);
        introText.setText(introValue);
    }

}
