/*
 * Provides a focusable tile with a title, an optional count line, and either a resource image in
 * ivBg or a URL image in ivUrl. Focus changes swap the focus view's background, scale it through
 * AnimationUtil, and select and bold the title. setImageUrl hides ivBg and shows the URL image and
 * its backing view, and no method here makes ivBg visible again.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;

public class TogetherRightItemView extends DBFrameLayout implements View.OnFocusChangeListener, View.OnKeyListener {


    @BindView(R.id.view_together_right_iv)
    DBImageView ivBg;
    @BindView(R.id.view_together_right_focus_view)
    DBImageView viewFocus;
    @BindView(R.id.view_together_right_tv)
    DBTextView tvRight;
    @BindView(R.id.view_together_right_url_view)
    DBImageView ivUrl;
    @BindView(R.id.view_together_right_des)
    DBTextView tvDes;
    @BindView(R.id.view_together_right_bg_view)
    DBImageView viewUrlBg;


    private String imageUrl;

    private TextPaint titlePaint;

    public TogetherRightItemView(Context context) {
        // The one- and two-argument constructors both end in the three-argument one, so XML
        // inflation also runs initView.
        this(context, null);
    }

    public TogetherRightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogetherRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_together_right_item, this));
        setFocusable(true);
        setOnFocusChangeListener(this);
        titlePaint = tvRight.getPaint();
    }


    public void setTicketCount(int count) {
        // A positive count shows the description formatted from trick_count and sets the title's
        // top margin to 32; zero or a negative count hides it and uses 52, e.g. setTicketCount(0)
        // leaves only the title.
        if (count > 0) {
            tvRight.setGonMarginTop(32);
            tvDes.setVisibility(VISIBLE);
            tvDes.setText(String.format(getContext().getString(R.string.trick_count), count));
        } else {
            tvRight.setGonMarginTop(52);
            tvDes.setVisibility(GONE);
        }

    }


    public void setImageUrl(String url) {
        // An empty URL, as judged by FormatUtil.isEmpty, returns early and leaves the current
        // image, imageUrl and visibility unchanged.
        if (FormatUtil.isEmpty(url)) {
            return;
        }
        imageUrl = url;
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setUrl(url).setTarget(ivUrl));
        ivUrl.setVisibility(VISIBLE);
        viewUrlBg.setVisibility(VISIBLE);
        // Once ivBg is hidden, a later setImageId still loads into it but nothing shows.
        ivBg.setVisibility(GONE);
    }

    public void setImageId(int id) {
        Monet.getLoader().load(new ImageRequestBuilder(getContext()).setResourceId(id).setTarget(ivBg));
    }

    public void setRightText(int resId, String text) {
        tvRight.setText(text);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The background uses the same fade drawable and alpha_10_white as the channel rows; the
        // scale call gets a fixed 24 and the focus flag.
        viewFocus.setBackgroundResource(hasFocus ? R.drawable.default_rect_fade_bg : R.color.alpha_10_white);
        AnimationUtil.scalePixelsByFlag(viewFocus, 24, hasFocus);
        tvRight.setSelected(hasFocus);
        titlePaint.setFakeBoldText(hasFocus);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

}
