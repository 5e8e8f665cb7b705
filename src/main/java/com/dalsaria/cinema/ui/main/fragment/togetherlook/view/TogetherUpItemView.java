/*
 * Shows one uploader card with avatar, nickname and fan count, and a click opens
 * UpOwnerDetailActivity for that user. setData uses an avatar bitmap cached in
 * TogetherLookFragment when one exists and otherwise loads the URL as an oval image. Click, focus
 * and key listeners are set on both the outer layout and the inner root frame, so the card reacts
 * whichever of them is focused. Focus restyles and scales the background, and an up press is
 * passed to an optional UpItemListener without being consumed.
 */
package com.dalsaria.cinema.ui.main.fragment.togetherlook.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendUpItemEntity;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.blur.BitmapUtil;
import com.dalsaria.cinema.provider.support.monet.constant.ShapeMode;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.upownerdetail.UpOwnerDetailActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.palaemon.layout.DBFrameLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.palaemon.view.DBView;
import com.dalsaria.statistics.aop.InterceptClickAOP;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class TogetherUpItemView extends DBFrameLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    /**
     * Static description of onClick, built once by initJoinPoints in the static initializer and
     * used to create a JoinPoint for each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    @BindView(R.id.view_together_up_item_user_icon_iv)
    DBImageView ivUserIcon;
    @BindView(R.id.view_together_up_item_user_name_tv)
    DBTextView tvUserName;
    @BindView(R.id.view_together_up_item_number_tv)
    DBTextView tvNumber;
    @BindView(R.id.view_together_up_item_bg_view)
    DBView viewBg;
    @BindView(R.id.view_together_up_item_root_fl)
    DBFrameLayout flRoot;

    private TextPaint namePaint;

    /**
     * Entry from the last non-null setData call; it stays null until then, and onClick reads its
     * user id.
     */
    private RecommendUpItemEntity upData;

    /**
     * Optional; onKey checks it for null before calling.
     */
    private UpItemListener listener;

    static {
        initJoinPoints();
    }

    /**
     * 初始化点击拦截所用的AspectJ连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("TogetherUpItemView.java", TogetherUpItemView.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.togetherlook.view.TogetherUpItemView",
                        "android.view.View", "view", "", "void"), 92);
    }

    public TogetherUpItemView(Context context) {
        this(context, null);
    }

    public TogetherUpItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TogetherUpItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, inflate(getContext(), R.layout.view_together_up_item, this));
        // Turning off clipping lets children such as viewBg draw past this layout's bounds when
        // scaled on focus.
        setClipChildren(false);
        setClipToPadding(false);
        // Listeners go on flRoot and on this layout alike, so the same handlers run for whichever
        // one has focus or is clicked.
        flRoot.setOnClickListener(this);
        flRoot.setOnFocusChangeListener(this);
        flRoot.setOnKeyListener(this);
        setOnFocusChangeListener(this);
        setOnKeyListener(this);
        setOnClickListener(this);
        namePaint = tvUserName.getPaint();
    }


    public void setData(RecommendUpItemEntity data) {
        // A null entry is ignored and leaves the previous contents and upData in place.
        if (data == null) {
            return;
        }
        upData = data;
        // 优先使用已缓存的头像
        Bitmap bitmap = (Bitmap) TogetherLookFragment.getHeadBitmaps().get(data.getHeadimgurl());
        // The cache is keyed by avatar URL; on a miss the URL is loaded with ShapeMode.OVAL, and
        // on a hit the cached bitmap is rounded by BitmapUtil.toRoundBitmap, so both paths show a
        // round avatar.
        if (bitmap == null) {
            Monet.getLoader().load(new ImageRequestBuilder(getContext())
                    .setUrl(data.getHeadimgurl())
                    .setShapeMode(ShapeMode.OVAL)
                    .setTarget(ivUserIcon));
        } else {
            ivUserIcon.setImageBitmap(BitmapUtil.toRoundBitmap(bitmap));
        }
        tvUserName.setText(data.getNickname());
        // The fan count is formatted into the same number_of_viewers string that the channel rows
        // use.
        tvNumber.setText(String.format(getContext().getString(R.string.number_of_viewers), data.getFans_count()));
    }

    /**
     * 列表视图的点击事件
     */
    @Override
    public void onClick(View v) {
        // The join point is built first and the click filter hook runs in finally, so the hook
        // still runs if starting the activity throws.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            // Clears the main tab focus flag before opening the uploader's detail page.
            TogetherLookFragment.setMainTabFocused(false);
            UpOwnerDetailActivity.start(getContext(), upData.getUser_id());
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }

    }


    /**
     * 设置是否被选中
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Focus swaps between the focused and normal card shapes and scales viewBg by the same
        // fixed 24 as the right tiles; the name is selected and drawn fake-bold while focused.
        viewBg.setBackgroundResource(hasFocus ? R.drawable.shape_together_up_item_foc : R.drawable.shape_togethe_up_item_bg);
        AnimationUtil.scalePixelsByFlag(viewBg, 24, hasFocus);
        tvUserName.setSelected(hasFocus);
        namePaint.setFakeBoldText(hasFocus);
    }


    /**
     * item按下处理按键事件
     *
     * @return true: 消费掉  / false: 不消费
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        //按下"上"键时回调监听
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            // Only an up press is reported; the method returns false in every case, so the press
            // still moves focus normally.
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (listener != null) {
                        listener.onUpPressed();
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    public void setListener(UpItemListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the list owner to learn that up was pressed on a card.
     */
    public interface UpItemListener {
        void onUpPressed();
    }
}
