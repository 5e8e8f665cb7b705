/*
 * Holder for one entry of the outer list. A title entry shows a date heading and a dot. Any other
 * entry shows a horizontal RecyclerView that is given a new MyCinemaRowAdapter over that entry's
 * items. It also exposes helpers that a focus handler can use to count this row's items and to
 * request focus on one card.
 */
package com.dalsaria.cinema.ui.mycinema.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.ui.base.adapter.AdapterWrapper;
import com.dalsaria.cinema.ui.base.view.CTextView;
import com.dalsaria.cinema.ui.base.view.CView;
import com.dalsaria.cinema.ui.mycinema.adapter.MyCinemaAdapter;
import com.dalsaria.cinema.ui.mycinema.adapter.MyCinemaRowAdapter;
import com.dalsaria.palaemon.layout.DBHorizontalRecyclerView;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import java.util.List;

public class MyCinemaRowViewHolder extends SeizeViewHolder {
    private CTextView titleView;
    private DBHorizontalRecyclerView recyclerView;
    private CView circleView;
    private int rowType;//0=今天，1=昨天，2=上周，3=往后
    private MyCinemaAdapter adapter;
    public MyCinemaRowViewHolder(View view, MyCinemaAdapter adapter) {
        // The inflation uses the parent for layout params, but attachToRoot is false because the
        // RecyclerView attaches the view itself.
        super(LayoutInflater.from(view.getContext()).inflate(R.layout.item_my_cinema_row, (ViewGroup) view,false));
        this.adapter = adapter;
        initViews();
    }

    private void initViews() {
        titleView = (CTextView) itemView.findViewById(R.id.item_my_cinema_row_title);
        recyclerView = (DBHorizontalRecyclerView) itemView.findViewById(R.id.item_my_cinema_row_rv);
        circleView = (CView) itemView.findViewById(R.id.item_my_cinema_row_view_circle);
    }

    /**
     * This reads the outer list at the adapter position minus one, so the position is assumed to
     * be one ahead of the list index. For example, adapter position 3 gives the size of list item
     * 2.
     */
    public int getRowItemCount(){
        return adapter.getItem(getAdapterPosition()-1).size();
    }


    /**
     * The card at itemPosition must currently be laid out in this row's RecyclerView, because the
     * found holder is cast and used directly.
     */
    public void focusItem(int itemPosition){
        ((MyCinemaItemViewHolder)recyclerView.findViewHolderForAdapterPosition(itemPosition)).itemView.requestFocus();
    }

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        List<UpCinemaEntity> dataList = adapter.getItem(position.getSubPosition());
        // The row type and the title flag both come from the first element, so every bound list
        // must be non-empty.
        rowType = dataList.get(0).getType();
        if (dataList.get(0).isTitle()){
            switch (rowType){
                case 0:
                    titleView.setText(itemView.getContext().getResources().getString(R.string.today));
                    break;
                case 1:
                    titleView.setText(itemView.getContext().getResources().getString(R.string.yesterday));
                    break;
                case 2:
                    titleView.setText(itemView.getContext().getResources().getString(R.string.last_week));
                    break;
                case 3:
                    titleView.setText(itemView.getContext().getResources().getString(R.string.past));
                    break;
            }
            circleView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else {
            // Each bind creates a new row adapter tagged with this holder's current adapter
            // position. Cards therefore report the row they are shown in, even after the holder is
            // recycled.
            MyCinemaRowAdapter myCinemaRowAdapter = new MyCinemaRowAdapter(getAdapterPosition());
            myCinemaRowAdapter.setList(dataList);
            AdapterWrapper adapterWrapper = AdapterWrapper.wrap(myCinemaRowAdapter);
            recyclerView.setAdapter(adapterWrapper);
            recyclerView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            circleView.setVisibility(View.GONE);
        }
    }
}
