/*
 * Row holder for one search link tile. It binds the picture, link and title into a SearchLinkView
 * and steers D-pad focus at the list edges. On click it runs the outer listener, opens the tag
 * search screen with the view's tag as link_str, and sends three kinds of statistics.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.link.SearchLinkView;
import com.dalsaria.cinema.ui.searchtag.SearchTagActivity;
import com.dalsaria.cinema.util.analytics.StatReporter;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

public class SearchLinkViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {

    private Context context;
    private SearchLinkAdapter adapter;
    private View.OnClickListener clickListener;
    private int position;
    private View view;

    public SearchLinkViewHolder(ViewGroup viewGroup, SearchLinkAdapter adapter,View view,View.OnClickListener clickListener) {
        // The context is kept to start the tag search activity on click.
        super(new SearchLinkView(viewGroup.getContext()));
        context = viewGroup.getContext();
        this.clickListener = clickListener;
        this.view = view;
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            // Event names count from 1, so position 0 sends "select_film_library_category_1".
            MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),"select_film_library_category_"+(position+1));
        }
    }

    // Up from the first row hands focus to the given view; left at a row start is consumed.
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // For positions 0 to 4 a key-down of up moves focus to the given view and consumes the
        // key; key-up events pass through.
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && position < 5 && view!= null && event.getAction() == KeyEvent.ACTION_DOWN){
            view.requestFocus();
            return  true;
        }

        // Left at adapter position 0 or 5 is consumed, so focus cannot leave the list sideways
        // there.
        if ((getAdapterPosition() == 0 || getAdapterPosition() == 0+5) && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
            return true;
        }
        return false;
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // Stores the sub-position that onKey, onClick and the focus events use.
        this.position = position.getSubPosition();
        SearchLinkResponse.SearchLinkBean linkBean = adapter.getListItem(this.position);
        ((SearchLinkView) holder.itemView).bind(linkBean.getPic(), linkBean.getLink_str(),linkBean.getTitle());
        ((SearchLinkView) holder.itemView).setOnFocusChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // The outer listener runs first, before the activity is started.
        if (clickListener != null){
            clickListener.onClick(v);
        }

        // The link string is read from the view's tag and cast to String.
        Intent intent = new Intent(context, SearchTagActivity.class);
        intent.putExtra("link_str", (String)v.getTag());
        context.startActivity(intent);
        StatReporter.getInstance().reportSearchRecommend(""+position);
        // Sends the nav's id, name and position with section "片库", the row position and the bound
        // item.
        StatiticsRelHelper.sendMainStatiticsNavDataClick("video_lib", StatiticsRelHelper.build(adapter.getNav().getNavId(),adapter.getNav().getNavName(),adapter.getNav().getNavPos(),"片库","0"
                ,""+position,adapter.getListItem(position)));
        MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(),"click_film_library_category_"+(position+1));
    }
}
