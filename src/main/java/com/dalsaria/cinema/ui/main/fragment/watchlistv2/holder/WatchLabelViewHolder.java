/*
 * Binds one user-defined tag from DiyTagAdapter to a focusable label tile and opens
 * LongTagActivity for that tag when the tile is clicked. The constructor inflates the tile and
 * registers this holder as the item view's focus, key and click listener. bind writes the tag name
 * into the title and stores the tag id as the view's tag, which onClick reads back.
 * currentPosition, set by both bind and bindRest, is the index onClick uses to fetch the same
 * entity again for the intent extras and statistics. Focus changes only restyle the tile and log
 * an analytics event.
 */
package com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.longtag.LongTagActivity;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.adapter.DiyTagAdapter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.palaemon.layout.DBLinearLayout;
import com.dalsaria.palaemon.view.DBImageView;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;
import com.wangjie.seizerecyclerview.holder.BaseSeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WatchLabelViewHolder extends BaseSeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    // Join point of onClick, handed to the click-filter aspect
    private static JoinPoint.StaticPart onClickJoinPoint;
    /**
     * Sub-position from the last bind or bindRest; onClick looks the entity up by it, so it must
     * match the data currently shown.
     */
    private int currentPosition;
    private DiyTagAdapter labelProvider;
    private Context context;
    private CTextView titleView;
    private DBImageView iconView;
    private DBLinearLayout rootView, bgView;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Built once when the class loads, so every click reuses the same static join point.
        Factory factory = new Factory("WatchLableViewHolder.java", WatchLabelViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.main.fragment.watchlistv2.holder.WatchLableViewHolder",
                        "android.view.View", "v", "", "void"), 100);
    }

    public WatchLabelViewHolder(ViewGroup parent, DiyTagAdapter labelProvider) {
        // attachToRoot is false because the recycler attaches the item view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_watch_lable, parent, false));
        this.labelProvider = labelProvider;
        context = parent.getContext();
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
        itemView.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.item_watch_lable_title);
        iconView = itemView.findViewById(R.id.item_watch_lable_icon);
        rootView = itemView.findViewById(R.id.item_watch_lable_root_view);
        bgView = itemView.findViewById(R.id.item_watch_lable_bg_view);
    }

    @Override
    public void bind(SeizeViewHolder holder, SeizePosition p) {
        this.currentPosition = p.getSubPosition();
        WatchListV2DiyTagEntity diyTagEntity = labelProvider.getItemAt(currentPosition);
        titleView.setText(diyTagEntity.getTag_name());
        // onClick reads this tag back and casts it to int; a tag id of -1 makes the tile ignore
        // clicks.
        itemView.setTag(diyTagEntity.getTag_id());
    }

    @Override
    public void bindRest(SeizeViewHolder holder, SeizePosition p) {
        // Only the position is refreshed; the title and view tag keep the values from the last
        // full bind.
        this.currentPosition = p.getSubPosition();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // The analytics event is sent only when focus is gained, not when it is lost.
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_discovery_label");
        }
        iconView.setBackgroundResource(hasFocus?R.drawable.icon_well_foc:R.drawable.icon_well);
        // Root and background views swap roles. When focused, the root carries the rounded focus
        // background and the inner view turns transparent; when unfocused, the inner view carries
        // the plain rounded background. Only one rounded frame shows at a time.
        rootView.setBackgroundResource(hasFocus ? R.drawable.default_focus_bg_vip_r40 : R.drawable.default_transparent_bg);
        bgView.setBackgroundResource(hasFocus?R.drawable.default_transparent_bg : R.drawable.default_focus_no_bg_r40);
        titleView.setTextColor(hasFocus?context.getResources().getColor(R.color.color_vip):context.getResources().getColor(R.color.color_EEEEEE));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        event.getAction();
        // Returns false for every key, so no key event is consumed here and each one reaches the
        // view's default handling.
        return false;
    }

    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
        try {
            // The cast assumes bind has set an Integer tag. A tag of -1 skips both navigation and
            // statistics, but the finally block still runs.
            if ((int) view.getTag() != -1) {
                Intent intent = new Intent(itemView.getContext(), LongTagActivity.class);
                // id comes from the view tag, while topic_id is the same tag id read from the
                // adapter and turned into a String. For example, tag id 42 gives id 42 and
                // topic_id "42".
                intent.putExtra("id", (int) view.getTag());
                intent.putExtra("topic_id", "" +labelProvider.getItemAt(currentPosition).getTag_id());
                intent.putExtra("topic_name", labelProvider.getItemAt(currentPosition).getTag_name());
                intent.putExtra("title", titleView.getText());
                itemView.getContext().startActivity(intent);
                // Reports the click with the nav's id, name and position, the fixed section label,
                // "1", and the zero-based position as a string.
                StatiticsRelHelper.sendMainStatiticsNavDataClick("nav_content",
                        StatiticsRelHelper.build(labelProvider.getNav().getNavId(),
                                labelProvider.getNav().getNavName(),
                                labelProvider.getNav().getNavPos(),
                                "发现-滚动专题",
                                "1",
                                currentPosition + "",
                                labelProvider.getItemAt(currentPosition)));
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_discovery_label");
            }
        } finally {
            // Runs in finally, so the click-filter aspect gets the join point even when the
            // handling above throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
