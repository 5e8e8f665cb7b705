/*
 * Binds one rank entry to a list item and handles focus, click and key events on the item's outer
 * layout. onBindViewHolder loads the cover, shows the rank change as up, down or unchanged, stores
 * tvId, title and background URL, and picks a rank badge from the current tab's rank type. On
 * focus the item grows, and when the rank view state is 1 it asks the adapter for a debounced
 * RankContentEvent. A click reports statistics and opens the movie detail page. onKey swallows
 * down presses, swallows left and right while the view is locked, and on back releases the
 * presenter for any item after the first. The focus and click handlers read the tvId and
 * bgImageUrl saved during binding.
 */
package com.dalsaria.cinema.ui.main.fragment.rank.content.viewholder;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.rxevents.RankContentEvent;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.provider.support.monet.Monet;
import com.dalsaria.cinema.provider.support.monet.request.ImageRequestBuilder;
import com.dalsaria.cinema.ui.main.fragment.rank.content.adapter.RankContentAdapter;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.KeyCodeUtil;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBRelativeLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.palaemon.view.DBTextView;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class RankContentViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private DBImageView coverImage;
    private DBImageView rateImage;
    private DBImageView labelImage;
    private DBTextView changeText;
    private DBRelativeLayout outsideLayout;
    private DBRelativeLayout wireframeLayout;
    /**
     * Set from the sub-position on bind, but onFocusChange overwrites it with
     * getAdapterPosition(), and onClick then indexes with that value.
     */
    private int position;
    private Context context;
    private int tvId;
    private String titleFont;
    private String bgImageUrl;   //榜单封面图
    private RankContentAdapter adapter;

    public RankContentViewHolder(View view, RankContentAdapter adapter) {
        // The parent is passed so layout params come from it; attachToRoot is false because the
        // recycler attaches the item itself.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_rank_content, (ViewGroup) view, false));
        this.adapter = adapter;
        context = view.getContext();
        findViews();
        bindListeners();
    }

    private void findViews() {
        coverImage = itemView.findViewById(R.id.item_rank_content_iv);
        wireframeLayout = itemView.findViewById(R.id.item_rank_content_rl_wireframe);
        rateImage = itemView.findViewById(R.id.item_rank_content_iv_rate);
        labelImage = itemView.findViewById(R.id.item_rank_content_iv_label);
        changeText = itemView.findViewById(R.id.item_rank_content_tv_change);
        outsideLayout = itemView.findViewById(R.id.outside);
    }

    private void bindListeners() {
        outsideLayout.setOnFocusChangeListener(this);
        outsideLayout.setOnClickListener(this);
        outsideLayout.setOnKeyListener(this);
    }

    /**
     * The position comes from seizePosition.getSubPosition() and is zero-based; the shown rank is position + 1.
     */
    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition seizePosition) {
        position = seizePosition.getSubPosition();
        RankCommonEntity data = adapter.getItem(position);

        if (!FormatUtil.isEmpty(data.getCover_x())) {
            // The image is requested at 1.4 times the view size, the same factor onFocusChange
            // uses to scale the item.
            Monet.getLoader().load(new ImageRequestBuilder(context).setSize(
                    (int) (coverImage.getGonWidth() * 1.4), (int) (coverImage.getGonHeight() * 1.4)).setUrl(data.getCover_x())
                    .setErrorResId(R.drawable.shape_bg_20_white)
                    .setTarget(coverImage));
        } else {
            coverImage.setImageDrawable(context.getResources().getDrawable(R.drawable.shape_bg_20_white));
        }
        // The sign of up_rank picks the label: 0 shows a dash in deep orange with no icon, and a
        // positive value shows an up arrow with the number in green.
        if (data.getUp_rank() == 0) {
            labelImage.setImageDrawable(null);
            changeText.setText("——");
            changeText.setTextColor(context.getResources().getColor(R.color.colorDeepOrange));
        } else if (data.getUp_rank() > 0) {
            labelImage.setImageResource(R.mipmap.rank_range_up);
            changeText.setTextColor(context.getResources().getColor(R.color.colorMilkGreen));
            changeText.setText(String.valueOf(data.getUp_rank()));
        } else {
            labelImage.setImageResource(R.mipmap.rank_range_down);
            changeText.setTextColor(context.getResources().getColor(R.color.alpha_60_white));
            // Drops the minus sign from the decimal text, e.g. -3 gives "-3" and then "3".
            String abs = String.valueOf(data.getUp_rank()).substring(1);
            changeText.setText(abs);
        }
        tvId = data.getTv_id();
        titleFont = data.getTitle_font();

        // Returning here leaves the badge and bgImageUrl holding whatever this recycled holder got
        // on its previous bind.
        if (adapter.getRankTypes() == null) {
            return;
        }
        // The rank type of the current tab picks the badge set for ranks 1 to 3: type 1 uses the
        // kb icons, 2 the new icons and 3 the bad icons. For example, position 0 with type 2 shows
        // rank_new_range_1.
        if (adapter.getRankTypes()[adapter.getRankView().getTabIndex()] == 1) {
            switch (position + 1) {
                case 1:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_kb_range_1));
                    break;
                case 2:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_kb_range_2));
                    break;
                case 3:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_kb_range_3));
                    break;
            }
        } else if (adapter.getRankTypes()[adapter.getRankView().getTabIndex()] == 2) {
            switch (position + 1) {
                case 1:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_new_range_1));
                    break;
                case 2:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_new_range_2));
                    break;
                case 3:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_new_range_3));
                    break;
            }
        } else if (adapter.getRankTypes()[adapter.getRankView().getTabIndex()] == 3) {
            switch (position + 1) {
                case 1:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_bad_range_1));
                    break;
                case 2:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_bad_range_2));
                    break;
                case 3:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_bad_range_3));
                    break;
            }
        } else {//其他类型，默认用类型1的图标
            switch (position + 1) {
                case 1:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_kb_range_1));
                    break;
                case 2:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_kb_range_2));
                    break;
                case 3:
                    rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_kb_range_3));
                    break;
            }
        }

        // Ranks 4 to 10 use one icon set whatever the type. Ranks above 10 get no icon here, so
        // rateImage keeps its earlier drawable.
        switch (position + 1) {
            case 4:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_4));
                break;
            case 5:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_5));
                break;
            case 6:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_6));
                break;
            case 7:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_7));
                break;
            case 8:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_8));
                break;
            case 9:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_9));
                break;
            case 10:
                rateImage.setImageDrawable(context.getResources().getDrawable(R.mipmap.rank_range_10));
        }
        // If both URLs are empty, bgImageUrl is cleared.
        if (!FormatUtil.isEmpty(data.getCover_bg_img())) {  //优先使用封面图(用于背景的)
            bgImageUrl = data.getCover_bg_img();
        } else if (!FormatUtil.isEmpty(data.getCover_x())) {
            bgImageUrl = data.getCover_x();
        } else {
            bgImageUrl = null;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.setPivotX(0);
        // With the pivot on the left edge and 9 below the vertical center, the 1.4 scale grows the
        // item rightward and evenly up and down.
        v.setPivotY((v.getMeasuredHeight()) / 2 + 9);
        AnimationUtil.scaleByFlag(v, 1.4f, hasFocus);
        // Refreshed from the adapter so the event and a later click use the holder's current list
        // position.
        position = getAdapterPosition();
        if (hasFocus) {
            // Focused size is 338 by 198 with a 123 right margin and the focused background;
            // losing focus restores 332 by 180 and clears these.
            outsideLayout.setGonWidth(338);
            outsideLayout.setGonHeight(198);
            outsideLayout.setGonMarginRight(123);
            outsideLayout.setBackground(context.getResources().getDrawable(R.drawable.rank_item_focused_bg));
            wireframeLayout.setGonMargin(9);
            // Only in state 1 does focus send the debounced event, carrying the position and
            // background URL, with tvId as the message argument.
            if (adapter.getRankView().getState() == 1) {
                adapter.sendDelayedMessage(new RankContentEvent(position, bgImageUrl), tvId);
            }
            adapter.getRankView().setCurrentType(1);

            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_leaderboard_movie");
        } else {
            outsideLayout.setGonWidth(332);
            outsideLayout.setGonHeight(180);
            outsideLayout.setGonMarginRight(0);
            outsideLayout.setBackground(null);
            wireframeLayout.setGonMargin(0);
            wireframeLayout.setGonMarginLeft(12);
        }
    }

    @Override
    public void onClick(View v) {
        //点击某电影进入电影详情
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_leaderboard_movie");
        // The last field is the rank type of the current tab, read from the same array that
        // binding uses.
        StatReporter.getInstance().reportEventWithType("ranking_page", "rank_menu", "" + tvId, titleFont, "" + adapter.getRankTypes()[adapter.getRankView().getTabIndex()]);
        // Any exception in the nav statistics, such as a null menu list or nav, is printed and
        // swallowed, so navigation below still runs.
        try {
            // Guards the menu list lookup by item position; the item itself comes from the
            // adapter's own list at the same index.
            if (adapter.getMenuList().size() > position) {
                StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content",
                        StatiticsRelHelper.build(
                                adapter.getNav().getNavId(),
                                adapter.getNav().getNavName(),
                                adapter.getNav().getNavPos(),
                                adapter.getMenuList().get(position).getTitle(),
                                "1",
                                ""+adapter.getRankView().getTabIndex(),
                                adapter.getList().get(position)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The detail route always carries the bound tvId and source rank_list, whether or not the
        // statistics above succeeded.
        RapidRouter.with(context).uri("movie://detail?id=" + tvId + "&source=rank_list").go();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Down presses are always consumed, so focus cannot move downward out of an item.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            return true;
        }
        // While the rank view is locked, left and right presses are consumed and focus stays on
        // this item.
        if (adapter.getRankView().isLocked() && event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            return true;
        }
        // Back on any item past the first releases the presenter and is consumed; on the first
        // item it returns false and passes the key on.
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyCodeUtil.isBackKey(keyCode) && getAdapterPosition() > 0) {
            adapter.getPresenter().release();
            return true;
        }
        return false;
    }
}
