/*
 * Shows one recommended title as a SearchTvTitleView in a list and reports its focus and clicks
 * for the adapter's channel. Bind stores the sub-position and picks a rank marker drawable from
 * it. Up on the first item triggers a reload, left moves focus to the header view and right moves
 * it to the footer. A click routes to the detail page and sends reports inside an AspectJ join
 * point handed to the click interceptor.
 */
package com.dalsaria.cinema.ui.search.holder;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;
import com.dalsaria.cinema.ui.search.adapter.SearchTvAdapter;
import com.dalsaria.cinema.ui.search.view.SearchTvTitleView;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.rapidrouter.core.RapidRouter;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SearchTvTitleViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    /**
     * Static part for the public void onClick(View v) method execution, built once in the static
     * block and used to make a JoinPoint on each click.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;

    private int position;
    private SearchTvAdapter adapter;

    static {
        initOnClickPointcut();
    }

    private static void initOnClickPointcut() {
        Factory factory = new Factory("SearchTvTitleViewHolder.java", SearchTvTitleViewHolder.class);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                "com.dalsaria.cinema.ui.search.holder.SearchTvTitleViewHolder", "android.view.View", "v", "", "void"), 91);
    }

    public SearchTvTitleViewHolder(ViewGroup group, SearchTvAdapter adapter, View.OnClickListener clickListener) {
        super(new SearchTvTitleView(group.getContext()));
        this.adapter = adapter;

        itemView.setOnClickListener(this);
        itemView.setOnFocusChangeListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Channel "1" and channel "2" log different focus events; any other id logs nothing.
            if (FormatUtil.isEqual(adapter.getChannelId(), "1")) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_search_guess_list");
            } else if (FormatUtil.isEqual(adapter.getChannelId(), "2")) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_search_hot_list");
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Up is consumed only on sub-position 0 with a Reloadable set. On other items it returns
        // false so default focus search moves up.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN
                && adapter.getSelectFilmView() != null && position == 0) {
            adapter.getSelectFilmView().reload();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN
                && adapter.getHeaderView() != null) {
            adapter.getHeaderView().requestFocus();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN
                && adapter.getFooterView() != null) {
            adapter.getFooterView().requestFocus();
            return true;
        }
        // Key-up events and unhandled keys fall through to default handling.
        return false;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // Uses the sub-position, not the source position, so the index counts within this
        // adapter's items.
        this.position = position.getSubPosition();
        // The marker depends on rank. Positions 0 to 2 get the top1 shape, 3 to 5 get top2 and 6
        // or more get top3, so position 4 gets top2.
        RecommendTvResponse.TvBean recommendTvBean = adapter.getItem(this.position);
        ((SearchTvTitleView) holder.itemView).bindData(recommendTvBean.getTitle_font(), recommendTvBean.getTv_id(),
                this.position < 3 ? R.drawable.shape_point_top1_r_3 :
                        (this.position > 5 ? R.drawable.shape_point_top3_r_3 : R.drawable.shape_point_top2_r_3));
    }

    @Override
    public void onClick(View v) {
        // The join point is made before the try so the finally block always passes it to the
        // interceptor.
        JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
        try {
            RapidRouter.with(v.getContext())
                    .uri("movie://detail?id=" + adapter.getItem(getAdapterPosition()).getTv_id() + "&source=recommend")
                    .go();
            // Opens detail with source recommend, then sends the hot-click report with the channel
            // id, the row computed for one column, and the bean.
            StatiticsRelHelper.sendMainStatiticsSearchHotClick("home_hot", adapter.getChannelId(),
                    StatiticsRelHelper.getRow(getAdapterPosition(), 1) + "", adapter.getItem(getAdapterPosition()));
            // This report uses the position stored at bind and sends it as the rank string.
            StatReporter.getInstance().reportFindVideo(adapter.getChannelId(), adapter.getChannelName(),
                    adapter.getItem(this.position).getTv_id() + "", adapter.getItem(this.position).getTitle_font(),
                    adapter.getItem(this.position).getType() + "", this.position + "");
            if (FormatUtil.isEqual(adapter.getChannelId(), "1")) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_search_guess_list");
            } else if (FormatUtil.isEqual(adapter.getChannelId(), "2")) {
                // Channel "2" logs its click event here; channel "1" logs the same event name that
                // its focus handler uses.
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_search_hot_list");
            }
        } finally {
            // Runs whether or not routing and reporting completed.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }
}
