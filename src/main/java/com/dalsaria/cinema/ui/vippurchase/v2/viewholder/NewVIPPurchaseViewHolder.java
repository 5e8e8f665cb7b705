/*
 * Renders one product of the VIP purchase list as either an ad image or a price card, and turns
 * focus, D-pad and click events on it into calls on the presenter held by the owning adapter.
 * onBindViewHolder copies the product's fields into holder state, which onFocusChange later reads.
 * Gaining focus swaps colours, the header background, the tag display and the footer pointer,
 * loads images and logs an analytics event, and losing focus restores the idle look. Clicks reach
 * the presenter by adapter position and then pass through a click filter hook.
 */
package com.dalsaria.cinema.ui.vippurchase.v2.viewholder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseProductVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.vippurchase.purchase.vm.VIPPurchaseTagVM;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.dal.util.UserHelper;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.vippurchase.v2.adapter.NewVIPPurchaseAdapter;
import com.dalsaria.cinema.ui.vippurchase.v2.view.VipTagLabelView;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.CollectionUtil;
import com.dalsaria.cinema.util.FontUtil;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

/**
 * @brief (左)二维码页面，ViewHolder
 */
public class NewVIPPurchaseViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private DBTextView tvDiscount, tvOriginal, tvYuan, tvTitle, tvIntroduction,tvLabel;
    private DBImageView ivFooter, ivAd,ivCoupon,ivEquity;
    private DBLinearLayout llContent,llHeader,llLabelContainer;
    /**
     * These fields are copied from the bound product so focus callbacks can report them without
     * reading the adapter again.
     */
    private String realMoney;
    private int productId;
    private boolean autoRenew;
    private String qrcodeDesc;
    /**
     * Decides what onProductFocused gets as its URL: 1 sends null, 2 sends qrcodeUrl, and any
     * other value sends no focus report at all.
     */
    private int productType;
    private String qrcodeUrl;
    /**
     * Sub-position from binding; 0 marks the first item, and the value is passed to
     * onPositionFocus.
     */
    private int position;
    private String picFoc;//焦点广告位资源
    private String picNor;//非焦点广告位资源
    private String realTitle;

    private NewVIPPurchaseAdapter adapter;
    private Context context;
    /**
     * Tag labels of the current binding; they are rebuilt on each non-ad bind so that selection
     * styling touches only the labels on screen.
     */
    private List<VipTagLabelView> tagViews = new ArrayList<>();
    private String goodsPicUrlBackup;
    private String goodsPicUrl;

    /**
     * Inflates the item layout against the parent without attaching it, since the RecyclerView
     * attaches rows itself; the adapter is kept so later events can reach its items and presenter.
     */
    public NewVIPPurchaseViewHolder(View parent, NewVIPPurchaseAdapter adapter) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_vip_purchase, (ViewGroup) parent, false));
        context = parent.getContext();
        this.adapter = adapter;
        findViews();
        bindListeners();
    }

    private void findViews() {
        tvDiscount = itemView.findViewById(R.id.item_new_vip_purchase_tv_discount);
        tvOriginal = itemView.findViewById(R.id.item_new_vip_purchase_tv_original);
        tvYuan = itemView.findViewById(R.id.item_new_vip_purchase_tv_yuan);
        tvTitle = itemView.findViewById(R.id.item_new_vip_purchase_tv_title);
        tvIntroduction = itemView.findViewById(R.id.item_new_vip_purchase_tv_introduction);
        ivFooter = itemView.findViewById(R.id.item_new_vip_purchase_iv_footer);
        ivAd = itemView.findViewById(R.id.item_new_vip_purchase_iv_ad);
        llContent = itemView.findViewById(R.id.item_new_vip_purchase_ll);
        llHeader = itemView.findViewById(R.id.item_new_vip_purchase_ll_header);
        llLabelContainer = itemView.findViewById(R.id.item_new_vip_purchase_ll_label_container);
        tvLabel = itemView.findViewById(R.id.item_new_vip_purchase_label_container);
        ivCoupon = itemView.findViewById(R.id.item_new_vip_purchase_iv_coupon);
        ivEquity = itemView.findViewById(R.id.vip_tequan);

        //数字字体发生变化
        tvDiscount.setTypeface(FontUtil.getInstance().getDinMediumTypeface());
    }

    //监听事件
    private void bindListeners() {
        // llContent is the focus target of a price card and also takes clicks; ivAd gets focus and
        // key listeners but no click listener, so clicking an ad item never reaches
        // onProductClick.
        llContent.setOnFocusChangeListener(this);
        llContent.setOnKeyListener(this);
        llContent.setOnClickListener(this);
        ivAd.setOnFocusChangeListener(this);
        ivAd.setOnKeyListener(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition integer) {
        // The SeizePosition's sub-position is used both to fetch the item and as the stored
        // position for focus reports.
        VIPPurchaseProductVM vIPPurchaseProductVM = adapter.getItem(integer.getSubPosition());
        this.position = integer.getSubPosition();

        productId = vIPPurchaseProductVM.getProduct_id();//商品编号
        realMoney = vIPPurchaseProductVM.getReal_money();//商品价格，单位元（String类型）
        autoRenew = vIPPurchaseProductVM.getIs_auto_renew() == 1;//是否自动续费
        qrcodeDesc = vIPPurchaseProductVM.getQrcode_desc();//商品title
        productType = vIPPurchaseProductVM.getType();//1素材，2二维码
        qrcodeUrl = vIPPurchaseProductVM.getQrcode_url();
        goodsPicUrl = vIPPurchaseProductVM.getPic_goods();
        goodsPicUrlBackup = vIPPurchaseProductVM.getPic_goods();
        //广告位处理
        if (!FormatUtil.isEmpty(vIPPurchaseProductVM.getPic_foc())) {//广告位
            ivAd.setVisibility(View.VISIBLE);
            llContent.setVisibility(View.GONE);
            picFoc = vIPPurchaseProductVM.getPic_foc();
            picNor = vIPPurchaseProductVM.getPic_nor();
            realTitle = vIPPurchaseProductVM.getReal_title();
            //加载图片
            Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                    .setUrl(picNor)
                    .setTarget(ivAd));
        } else {
            ivAd.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);

            tvDiscount.setText("" + vIPPurchaseProductVM.getReal_money());

            tvOriginal.setText(context.getResources().getString(R.string.original_price) + vIPPurchaseProductVM.getMoney() + context.getResources().getString(R.string.yuan));

            tvTitle.setText(vIPPurchaseProductVM.getReal_title());

            tvIntroduction.setText(vIPPurchaseProductVM.getReal_desc());
            // setFlags replaces every paint flag, so anti-aliasing is set again together with the
            // strike-through that marks the original price.
            tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            //标签处理
            llLabelContainer.removeAllViews();
            // Together with removing the container's children, this stops a recycled holder from
            // keeping the tags of an earlier product.
            tagViews.clear();
            if (!CollectionUtil.isEmpty(vIPPurchaseProductVM.getProduct_tag())) {
                for (VIPPurchaseTagVM tagVM : vIPPurchaseProductVM.getProduct_tag()) {
                    VipTagLabelView vipTagLabelView = new VipTagLabelView(context, tagVM);
                    tagViews.add(vipTagLabelView);
                    llLabelContainer.addView(vipTagLabelView);
                }
                // Only the first tag's name goes into tvLabel, the single label shown while the
                // card is focused.
                if (vIPPurchaseProductVM.getProduct_tag().size() > 0) {
                    tvLabel.setText(vIPPurchaseProductVM.getProduct_tag().get(0).getName());
                    tvLabel.setBackground(context.getResources().getDrawable(R.drawable.shape_r_4_bg_pink));//当前标签的背景色
                }
            }
            // The first item starts in the gold, selected look and asks for focus so the list
            // opens on it; if focus is taken, onFocusChange then applies the full focused styling.
            if (position == 0) {//第一个
                tvTitle.setTextColor(context.getResources().getColor(R.color.color_gold));
                tvIntroduction.setTextColor(context.getResources().getColor(R.color.color_gold));
                ivFooter.setImageResource(R.mipmap.icon_pointer_vipcenter);
                ivFooter.setVisibility(View.VISIBLE);
                llContent.requestFocus();
                for (VipTagLabelView tagView : tagViews) {
                    tagView.setSelectedStyle(true);
                }
            }
        }
        // The coupon badge is set after both branches, so ad items also show it when has_coupon is
        // above zero.
        if (vIPPurchaseProductVM.getHas_coupon()>0){//是否有代金券 0没有 大于0有
            ivCoupon.setVisibility(View.VISIBLE);
        }else {
            ivCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.item_new_vip_purchase_ll:
                // Scales the whole row to 104 percent on focus and back on blur.
                AnimationUtil.scaleByFlag(itemView, 1.04f, b);
                if (b) {
                    // Logged-out users get onLoginRequired instead of product details, while the
                    // styling below changes either way.
                    if (UserHelper.isLogin()) {
                        // The product id goes out as a string; type 1 reports no QR URL and type 2
                        // passes qrcodeUrl.
                        if (productType == 1) {
                            adapter.getPresenter().onProductFocused("" + productId, qrcodeDesc, null, realMoney, autoRenew, null);
                        } else if (productType == 2) {
                            adapter.getPresenter().onProductFocused("" + productId, qrcodeDesc, null, realMoney, autoRenew, qrcodeUrl);
                        }
                    } else {
                        adapter.getPresenter().onLoginRequired();
                    }

                    // Focused card: gold header, the single tag label in place of the tag row, and
                    // dark brown text throughout.
                    llHeader.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_gold));
                    tvLabel.setVisibility(View.VISIBLE);
                    llLabelContainer.setVisibility(View.GONE);

                    tvDiscount.setTextColor(context.getResources().getColor(R.color.color_4B2407));
                    tvYuan.setTextColor(context.getResources().getColor(R.color.color_4B2407));
                    tvOriginal.setTextColor(context.getResources().getColor(R.color.color_4B2407));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.color_4B2407));
                    tvIntroduction.setTextColor(context.getResources().getColor(R.color.color_4B2407_alpha_60));

                    // The footer pointer appears under the focused item, and the presenter learns
                    // which position holds focus.
                    ivFooter.setImageResource(R.mipmap.icon_pointer_vipcenter);
                    ivFooter.setVisibility(View.VISIBLE);
                    adapter.getPresenter().onPositionFocus(position);

                    // The equity picture shows a bundled image while loading and on error.
                    Monet.getLoader().load(new ImageRequestBuilder(itemView.getContext())
                            .setUrl(goodsPicUrl)
                            .setErrorResId(R.mipmap.pic_equities_vip_foc)
                            .setPlaceholderResId(R.mipmap.pic_equities_vip_foc)
                            .setTarget(ivEquity));
                    ivEquity.setVisibility(View.VISIBLE);
                    //友盟统计
                    String eventName = "";
                    // Maps product ids to analytics event names, for example productId 3 gives
                    // select_vip_quarter; any other id leaves the name empty.
                    switch (productId) {
                        case 2://产品为一个月的
                            eventName = "select_vip_month";
                            break;
                        case 3://产品为3个月的
                            eventName = "select_vip_quarter";
                            break;
                        case 4://产品为一年的
                            eventName = "select_vip_year";
                            break;
                        case 6://连续包月
                            eventName = "select_vip_continuous_month";
                            break;
                    }
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), eventName);
                } else {
                    // Unfocused card returns to the idle look: light header, full tag row, gold
                    // price, white title and faded original price.
                    llHeader.setBackground(context.getResources().getDrawable(R.drawable.shape_bg_10_white));
                    tvLabel.setVisibility(View.GONE);
                    llLabelContainer.setVisibility(View.VISIBLE);

                    tvDiscount.setTextColor(context.getResources().getColor(R.color.color_gold));
                    tvYuan.setTextColor(context.getResources().getColor(R.color.color_gold));
                    tvOriginal.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                    tvTitle.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    tvIntroduction.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
                    ivEquity.setVisibility(View.GONE);

                    // When the presenter blocks exit, the footer keeps a dimmed pointer and the
                    // presenter is told focus left; otherwise the pointer hides but keeps its
                    // space.
                    if (adapter.getPresenter().isExitBlocked()) {
                        ivFooter.setImageResource(R.mipmap.icon_pointer_vipcenter_nor);
                        ivFooter.setVisibility(View.VISIBLE);
                        adapter.getPresenter().onFocusLost();
                    } else {
                        ivFooter.setVisibility(View.INVISIBLE);
                    }
                }

                // Tags follow the focus state on both gain and loss, so the row of labels always
                // matches the card's look.
                for (VipTagLabelView tagView : tagViews) {
                    tagView.setSelectedStyle(b);
                }

                break;
            case R.id.item_new_vip_purchase_iv_ad:
                if (b) {
                    if (UserHelper.isLogin()) {
                        // The ad reports realTitle in the first argument, qrcodeDesc as the title
                        // and no description, with isAutoRenew fixed to true.
                        adapter.getPresenter().onProductFocused(realTitle, null, qrcodeDesc, realMoney, true, qrcodeUrl);
                    } else {
                        adapter.getPresenter().onLoginRequired();
                    }
                    // The ad footer keeps whatever image it last had; only its visibility changes
                    // here and below.
                    ivFooter.setVisibility(View.VISIBLE);
                    adapter.getPresenter().onPositionFocus(position);
                    MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_vip_ad");
                } else {
                    if (adapter.getPresenter().isExitBlocked()) {
                        ivFooter.setVisibility(View.VISIBLE);
                        adapter.getPresenter().onFocusLost();
                    } else {
                        ivFooter.setVisibility(View.INVISIBLE);
                    }
                }
                // The picture swaps after either branch: picFoc on focus, picNor on blur, with a
                // translucent white colour as placeholder and error image.
                Monet.getLoader().load(new ImageRequestBuilder(context)
                        .setUrl(b ? picFoc : picNor)
                        .setErrorResId(R.color.alpha_20_white)
                        .setPlaceholderResId(R.color.alpha_20_white)
                        .setTarget(ivAd));
                break;
        }
    }

    /**
     * Set on the first right-key press and cleared on release, so auto-repeated ACTION_DOWN events
     * while the key is held produce a single onRightPress.
     */
    private boolean rightKeyHeld;

    @Override
    public boolean onKey(View view, int i, KeyEvent event) {
        // Left presses are consumed, so focus cannot move left from this item.
        if (event.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_LEFT) {//按左键
            return true;
        }

        // While the key is held, later right downs match none of the branches and return false,
        // leaving them to default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_DPAD_RIGHT && !rightKeyHeld) {//按下的是右键
            rightKeyHeld = true;
            adapter.getPresenter().onRightPress();
            return true;
        }

        // Release always resets the flag and is consumed, even if no press was recorded before it.
        if (event.getAction() == KeyEvent.ACTION_UP && i == KeyEvent.KEYCODE_DPAD_RIGHT) {//抬起的是右键
            rightKeyHeld = false;
            adapter.getPresenter().onRightRelease();
            return true;
        }
        return false;
    }

    // 方法切面，左侧商品点击事件
    private static JoinPoint.StaticPart clickJoinPoint;
    static {
        initJoinPoints();
    }
    private static void initJoinPoints() {
        Factory fac = new Factory("NewVIPPurchaseViewHolder.java", NewVIPPurchaseViewHolder.class);
        clickJoinPoint = fac.makeSJP("method-execution", fac.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.vippurchase.v2.viewholder.NewVIPPurchaseViewHolder", "android.view.View", "v", "", "void"), 298);
    }
    @Override
    public void onClick(View view) {//左侧商品点击事件

        // The join point binds this holder and the clicked view to that static description.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);

        // The finally block makes the click filter hook run even if the item lookup or the
        // presenter call throws.
        try {
            // Uses the live adapter position rather than the bound position field to find the
            // product id.
            adapter.getPresenter().onProductClick(adapter.getItem(getAdapterPosition()).getProduct_id());
        } finally {
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
