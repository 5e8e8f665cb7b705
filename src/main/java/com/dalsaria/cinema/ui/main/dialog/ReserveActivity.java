/*
 * Shows a reservation dialog for one title passed in the intent: poster, name, score and
 * description, plus a single focusable button. Clicking the button routes to the movie detail page
 * for the title's tv id and closes the activity, while focus changes scale the button. Each
 * listener builds an AspectJ join point from static metadata and passes it to InterceptClickAOP in
 * a finally block after its body has run.
 */
package com.dalsaria.cinema.ui.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.response.ReserveInfoResponse;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.view.CImageView;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.ScreenAdapter;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ReserveActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener {
    /**
     * Filled once by the static initializer before any instance exists, then read by
     * Factory.makeJP in the listeners.
     */
    private static JoinPoint.StaticPart onFocusChangeJoinPoint = null;
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    @BindView(R.id.sl_buy_with_ticket)
    ShadowLayout playBtn;

    @BindView(R.id.iv_poster)
    DBImageView poster;
    @BindView(R.id.tv_movie_name)
    DBTextView movieName;
    @BindView(R.id.tv_score)
    CTextView scoreTv;
    @BindView(R.id.tv_instructions)
    DBTextView introduceTv;
    @BindView(R.id.dialog_reserve_bg_iv)
    CImageView bgIv;
    ReserveInfoResponse.ReserveInfo reserveInfo;

    // join point metadata used by the click and focus interception aspect
    private static  void initJoinPoints() {
        Factory eventFactory = new Factory("ReserveActivity.java", ReserveActivity.class);
        // Each signature lists the method name, parameter types and names, and return type of a
        // listener below, so it must change whenever that listener's signature does.
        onClickJoinPoint = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.dialog.ReserveActivity", "android.view.View", "v", "", "void"), 73);
        onFocusChangeJoinPoint = eventFactory.makeSJP("method-execution", eventFactory.makeMethodSig("1", "onFocusChange", "com.dalsaria.cinema.ui.main.dialog.ReserveActivity", "android.view.View:boolean", "v:hasFocus", "", "void"), 101);
    }

    static {
        initJoinPoints();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_reserve);
        // Views must be bound before showReserveInfo reads them.
        ButterKnife.bind(this);
        // The intent must carry a ReserveInfo under "reserveInfo", because showReserveInfo
        // dereferences it without a null check.
        reserveInfo= (ReserveInfoResponse.ReserveInfo) getIntent().getSerializableExtra("reserveInfo");
        showReserveInfo();
        playBtn.setOnFocusChangeListener(this);
        playBtn.setOnClickListener(this);
    }

    private void showReserveInfo() {
        playBtn.setRect(true);
        playBtn.setShadowOffsetY(18);
        // The poster load is skipped for a null or empty cover URL, while the text fields are set
        // regardless.
        if(!TextUtils.isEmpty(reserveInfo.getCover_y_img())){
            Monet.getLoader().load(new ImageRequestBuilder(this)
                    .setUrl(reserveInfo.getCover_y_img())
                    .setTarget(poster));
        }
        movieName.setText(reserveInfo.getTitle_font());
        scoreTv.setText(reserveInfo.getScore());
        // A fixed label is prepended, and a null description appears as the text "null" through
        // string concatenation.
        introduceTv.setText("简介:"+reserveInfo.getDesc());
    }

    @Override
    public void onClick(View view) {
        // Built before the switch so the finally block can report the click even if routing
        // throws.
        JoinPoint factory = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            switch (view.getId()) {
                case R.id.sl_buy_with_ticket:
                    com.wangjie.rapidrouter.core.RapidRouter.with(this).uri("movie://detail?id=" + reserveInfo.getTv_id() + "&source=column_id").go();
                    // Closing after routing means this dialog does not stay open behind the detail
                    // page.
                    finish();
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(factory);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The background image is loaded again on every resume, not only once after creation.
        if (bgIv != null) {
            Monet.getLoader().load(new ImageRequestBuilder(this)
                    .setResourceId(R.drawable.bg_main_exit)
                    .setTarget(bgIv));
        }
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        JoinPoint jpv = Factory.makeJP(onFocusChangeJoinPoint, this, this, view, Conversions.booleanObject(hasFocus));
        try {
            switch (view.getId()) {
                default:
                    // The switch has only a default, so any view this listener is attached to is
                    // scaled by a screen-adapted width of 8 according to hasFocus.
                    AnimationUtil.scalePixelsByFlag(view, ScreenAdapter.scaleWidth(8), hasFocus);
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().onViewFoucsChange(jpv);
        }
    }
}
