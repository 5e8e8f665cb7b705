/*
 * Dialog that shows a movie's introduction in a scrollable text view; the text is given to the
 * constructor and applied in onCreate, which runs on the first show.
 */
package com.dalsaria.cinema.ui.moviedetail.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.ui.base.BaseDialog;
import com.dalsaria.palaemon.view.DBTextView;

/**
 * 描述：影片介绍详情页
 */
public class MovieDetailIntroDialog extends BaseDialog {

    private DBTextView introText;
    private String introValue;//影片介绍内容

    public MovieDetailIntroDialog(Context context, String introValue) {
        super(context);
        this.introValue = introValue;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_movie_detail_introduction);
        // The view lookup must run first, since introText stays null until onRetry finds it.
        onRetry();
        onAutoPlayChanged();
    }

    private void onRetry() {
        introText = (DBTextView) findViewById(R.id.movie_detail_dialog_introduction_tv);
        introText.setMovementMethod(new ScrollingMovementMethod());
    }

    private void onAutoPlayChanged() {
        introText.setText(introValue);
    }

}
