/*
 * Prize entry built in code from a prize view model: it inflates view_prize into itself, loads the
 * model's image path into the image view and shows the prize name. Every constructor requires the
 * model, and the shorter ones pass null attributes and a default style of 0 on to the full one,
 * where all the work happens.
 */
package com.dalsaria.cinema.ui.moviedetail.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.moviedetail.vm.MovieDetailMainPrizeItemVM;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class MovieDetailPrizeView extends DBRelativeLayout {

    private DBImageView imageView;
    private DBTextView titleText;

    public MovieDetailPrizeView(Context context, MovieDetailMainPrizeItemVM vm) {
        this(context, null, vm);
    }

    public MovieDetailPrizeView(Context context, AttributeSet attrs, MovieDetailMainPrizeItemVM vm) {
        this(context, attrs, 0, vm);
    }

    public MovieDetailPrizeView(Context context, AttributeSet attrs, int defStyleAttr, MovieDetailMainPrizeItemVM vm) {
        super(context, attrs, defStyleAttr);

        // The views must be found before the image request and the title text use them.
        initViews(context);

        Monet.getLoader().load(new ImageRequestBuilder(context).setUrl(vm.getPath())
                .setTarget(imageView));
        titleText.setText(vm.getPrize_name());
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_prize, this);
        imageView = (DBImageView) findViewById(R.id.view_prize_iv);
        titleText = (DBTextView) findViewById(R.id.view_prize_tv);
    }
}
