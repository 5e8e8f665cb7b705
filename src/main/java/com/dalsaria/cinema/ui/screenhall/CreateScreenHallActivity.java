/*
 * Screen for creating a screening hall. The user picks a film through PickMovieActivity, then
 * publishes either now or at a chosen date through the injected presenter, which reports back
 * through showCreateSuccess. onActivityResult fills the shared state (hasFilmSelected,
 * selectedFilmId, filmNameText). handleKeyEvent and onFocusChange read that state, and the publish
 * clicks pass it to the presenter. resetFilmSelection returns the screen to the no-film state,
 * both at start and when the success dialog asks for another hall. Every onClick is wrapped in a
 * join point that is handed to the click-filter hook.
 */
package com.dalsaria.cinema.ui.screenhall;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.ScreenHallCreateData;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.base.BaseActivity;
import com.dalsaria.cinema.ui.base.DefaultButtonView;
import com.dalsaria.cinema.ui.base.GonLottieAnimationView;
import com.dalsaria.cinema.ui.screenhall.dialog.SelectDateDialog;
import com.dalsaria.cinema.ui.screenhall.dialog.ShareScreenHallDialog;
import com.dalsaria.cinema.ui.screenhall.pick.PickMovieActivity;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.LottiePathUtil;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 *  创建影厅
 */

public class CreateScreenHallActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener,CreateScreenHallContract.View {

    private final static String TAG = "CreateScreenHallActivity";

    //onClick 的点击拦截切入点
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        // Runs once when the class loads, so onClickStaticPart is ready before any onClick builds
        // a join point from it.
        initClickJoinPoint();
    }

    @BindView(R.id.activity_create_screen_hall_desc_tv)
    TextView descTv;

    //添加电影
    @BindView(R.id.activity_create_screen_hall_add_layout)
    ViewGroup addLayout;
    //电影名称
    @BindView(R.id.activity_create_screen_hall_film_name_tv)
    TextView fileNameTv;
    //添加海报
    @BindView(R.id.activity_create_screen_hall_add_cover_iv)
    ImageView addCoverIv;
    @BindView(R.id.activity_create_screen_hall_add_cover_icon_iv)
    ImageView addCoverIconIv;
    @BindView(R.id.activity_create_screen_hall_add_cover_icon_tv)
    TextView addCoverIconTv;

    //海报遮罩
    @BindView(R.id.activity_create_screen_hall_add_cover_shadow_view)
    View shadowView;

    //底部分享
    @BindView(R.id.activity_create_screen_hall_publish_bt_view)
    DefaultButtonView publishBtn;
    @BindView(R.id.activity_create_screen_hall_time_bt_view)
    DefaultButtonView timeBtn;

    //没有放映券
    @BindView(R.id.activity_create_screen_hall_no_ticket_layout)
    ViewGroup noTicketLayout;
    @BindView(R.id.activity_create_screen_hall_no_ticket_lv)
    GonLottieAnimationView noTicketAnimationView;
    /**
     * Null until getComponent().inject(this) runs in onCreate.
     */
    @Inject
    CreateScreenHallPresenter presenter;

    //是否已选择电影海报
    private boolean hasFilmSelected;
    //是否立即发布
    private boolean publishImmediately;
    /**
     * 0 means no film is chosen. onActivityResult only ever stores positive ids here.
     */
    private long selectedFilmId;
    /**
     * Serves as both the label on screen and the name sent to createScreenHall. Before a pick, it
     * holds the placeholder prompt.
     */
    private String filmNameText="";
    /**
     * Kept as a field so the date listener can dismiss it. Each tap on the time button replaces it
     * with a new dialog.
     */
    private SelectDateDialog dateDialog;

    /**
     * Builds the static description of the onClick(View) execution, which onClick combines with
     * each call's target and argument to form a join point.
     */
    private static void initClickJoinPoint() {
        Factory factory = new Factory("CreateScreenHallActivity.java", CreateScreenHallActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.screenhall.CreateScreenHallActivity",
                        "android.view.View", "view", "", "void"), 158);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, because presenter is null until inject fills it.
        getComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_create_screen_hall);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout. Every view field used below is null before this.
        ButterKnife.bind(this);
        addLayout.setOnFocusChangeListener(this);
        // Needs the bound views, so it runs only after ButterKnife.bind.
        resetFilmSelection();
        Map<String, String> map = new HashMap<String, String>();
        // Sends the current user's VIP level as the event attribute. This uses
        // UserHelper.getUser() without a null check.
        map.put("Um_Key_VipLevel", String.valueOf(UserHelper.getUser().getVip_level()));
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_NewScreening", map);
    }


    /**
     * Puts the screen into the no-film state: it clears the selection flags, shows the prompt,
     * dims both buttons to 40% alpha and focuses the add tile. The publish and time buttons get
     * click listeners only in onActivityResult, so on first launch tapping them does nothing.
     */
    private void resetFilmSelection() {
        hasFilmSelected = false;
        selectedFilmId=0;
        filmNameText="您还未添加任何影片";

        fileNameTv.setText(filmNameText);
        fileNameTv.setTextColor(getResources().getColor(R.color.color_EEEEEE_alpha60));
        addCoverIv.setImageDrawable(null);
        // Requesting focus fires onFocusChange on the add tile, which shows the add icon and text
        // and applies the blue focus background.
        addLayout.requestFocus();
        addCoverIconIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cinema_add_foc));
        addCoverIconTv.setText("添加影片");
        publishBtn.setAlpha(0.4f);
        publishBtn.setText("立即发布");
        timeBtn.setText("指定时间发布");
        timeBtn.setAlpha(0.4f);
        addLayout.setOnKeyListener((view, keyCode, event) -> handleKeyEvent(view, keyCode, event));
        addLayout.setOnClickListener(this);
        if (UserHelper.isVip()) {
            descTv.setText("您是会员，可添加任意影片");
        } else {
            // Defaults to 0 when the key is absent. After a successful create, the presenter's
            // fetchHallConfig writes this key, so a later reset shows the updated count once that
            // write has happened.
            int ticketCount = SpUtil.getInt(SpUtil.SpKey.KEY_MOVIE_HALL_TICKET_COUNT, 0);
            descTv.setText("您有" + ticketCount + "张放映券，可添加任意影片");
            // For example, a count of 0 shows the looping no-ticket animation, while a count of 1
            // or more leaves the layout untouched.
            if (ticketCount < 1) {//没有卷 播放动画
                noTicketLayout.setVisibility(View.VISIBLE);
                noTicketAnimationView.setImageAssetsFolder(LottiePathUtil.getImageDirectory());
                noTicketAnimationView.setAnimation(LottiePathUtil.getLottieFilePath("img_default_noresult_json.json"));
                noTicketAnimationView.loop(true);
                noTicketAnimationView.playAnimation();
            }
        }
    }

    /**
     * 处理按键事件，未选择影片时拦截除返回键外的按键
     */
    private boolean handleKeyEvent(View view, int keyCode, KeyEvent event) {
        // Returning true consumes the key and false lets normal handling run. Back always passes
        // through so the screen can be left, and OK so the film is chosen (the tile's click); every
        // other key is swallowed until a film is chosen.
        if (KeyCodeUtil.isBackKey(event.getKeyCode()) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        return !hasFilmSelected;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the looping animation started in resetFilmSelection from running after
        // the screen is destroyed.
        if (noTicketAnimationView != null)
            noTicketAnimationView.cancelAnimation();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.activity_create_screen_hall_add_layout:
                addLayout.setBackgroundResource(hasFocus ? R.drawable.default_blue_focus : 0);
                // The shadow appears only when the tile is focused and a film is chosen. A focused
                // tile with no film keeps the shadow GONE.
                shadowView.setVisibility(hasFocus&&hasFilmSelected ? View.VISIBLE : View.GONE);
                addCoverIconIv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                addCoverIconTv.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The join point is built before the switch and the hook runs in finally, so the click
        // filter sees every click, even one whose branch throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            switch (v.getId()) {
                case R.id.activity_create_screen_hall_add_layout://添加
                    // The picker's result comes back through onActivityResult, which updates the
                    // film selection.
                    startActivityForResult(new Intent(this, PickMovieActivity.class), 101);
                    break;
                case R.id.activity_create_screen_hall_publish_bt_view://立即分享
                    // Set before the request so that showCreateSuccess, which runs later on
                    // success, knows which publish path was taken. A publish time of 0 means
                    // publish now.
                    publishImmediately = true;
                    presenter.createScreenHall(selectedFilmId, filmNameText, 0);
                    break;
                case R.id.activity_create_screen_hall_time_bt_view://选择时间发布
                    dateDialog = new SelectDateDialog(this, new SelectDateDialog.DateSelectListener() {
                        @Override
                        public void onDateSelected(String dateYmd) {
                            dateDialog.dismiss();
                            publishImmediately = false;
                            // The dialog's string is parsed as a long. A string that is not
                            // numeric throws NumberFormatException here.
                            presenter.createScreenHall(selectedFilmId, filmNameText, Long.parseLong(dateYmd));
                        }
                    });
                    dateDialog.show();
                    break;
            }
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the picker finishes without returning an Intent, and the screen then
        // stays as it was.
        if (data == null) {
            return;
        }
        String filmName = data.getStringExtra("filmName");
        String filmCover = data.getStringExtra("filmCover");
        // A missing extra yields 0, which fails the filmId > 0 check below and leaves the current
        // selection unchanged.
        int filmId = data.getIntExtra("filmId", 0);
        if (!UserHelper.isLogin()) {
            return;
        }
        if (filmId > 0) {
            selectedFilmId=filmId;
            addCoverIconIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_cinema_reset_foc));
            addCoverIconTv.setText("更换影片");
            //加载图片
            Monet.getLoader().load(new ImageRequestBuilder(CreateScreenHallActivity.this).setErrorResId(R.color.alpha_8_white).setPlaceholderResId(R.color.alpha_8_white).setUrl(filmCover).setTarget(addCoverIv));
            // For example, nickname "nick" and film "film" give "nick分享了《film》". This string is
            // both displayed and sent as the hall name.
            filmNameText = String.format("%s分享了《%s》", UserHelper.getUser().getNickName(), filmName);
            fileNameTv.setText(filmNameText);
            fileNameTv.setSelected(true);
            publishBtn.setFocusable(true);
            // The buttons get their click listeners only here, so they respond only after a pick
            // with a positive id.
            publishBtn.setOnClickListener(this);
            timeBtn.setOnClickListener(this);
            publishBtn.setAlpha(1.0f);
            fileNameTv.setTextColor(getResources().getColor(R.color.color_EEEEEE));
            timeBtn.setAlpha(1.0f);
            shadowView.setVisibility(View.VISIBLE);
            // From now on, handleKeyEvent lets every key through, and onFocusChange shows the
            // shadow when the tile is focused.
            hasFilmSelected = true;
        }
    }

    @Override
    public void showCreateSuccess(ScreenHallCreateData message) {
        // The dialog receives publishImmediately, which records whether the immediate or the dated
        // publish path led here.
        ShareScreenHallDialog dialog = new ShareScreenHallDialog(this, message, publishImmediately);
        dialog.setListener(new ShareScreenHallDialog.ShareDialogListener() {
            @Override
            public void onCheck() {
                finish();
            }

            @Override
            public void onNext() {
                // Keeps the screen open and clears the selection for another hall, whereas onCheck
                // and onBack both close the screen.
                resetFilmSelection();
            }

            @Override
            public void onBack() {
                finish();
            }
        });
        dialog.show();
        Map<String, String> map = new HashMap<String, String>();
        map.put("Um_Key_VipLevel", String.valueOf(UserHelper.getUser().getVip_level()));
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "Um_Event_ScreeningSuc", map);
    }
}
