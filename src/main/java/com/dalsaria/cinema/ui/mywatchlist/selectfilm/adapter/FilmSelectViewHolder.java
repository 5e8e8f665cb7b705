/*
 * Shows one favourite entry as a poster and records selection changes on click. onBindViewHolder
 * caches the adapter position and builds a fresh view module from the item. onClick reads that
 * module's select flag back into the item, tells the listener the item's tv id and sets the
 * fragment's static favouriteChanged flag. D-pad handling stops left moves at row starts and right
 * moves at the last item. Each click is passed to the click-interception hook after the body runs,
 * even if the body throws.
 */
package com.dalsaria.cinema.ui.mywatchlist.selectfilm.adapter;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.ui.mywatchlist.selectfilm.SelectFilmFragment;
import com.dalsaria.statistics.aop.InterceptClickAOP;
import com.wangjie.seizerecyclerview.SeizePosition;
import com.wangjie.seizerecyclerview.SeizeViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FilmSelectViewHolder extends SeizeViewHolder implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener {
    private static final String TAG = "b";

    private FilmSelectAdapter adapter;
    FilmSelectAdapter.SelectionListener listener;


    public FilmSelectViewHolder(ViewGroup parent, FilmSelectAdapter adapter, FilmSelectAdapter.SelectionListener listener) {
        super(new com.dalsaria.cinema.widget.FilmPlayBillView(parent.getContext()));
        this.adapter = adapter;
        this.listener = listener;
        itemView.setOnFocusChangeListener(this);//监听焦点改变
        itemView.setOnClickListener(this);
        itemView.setOnKeyListener(this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Static description of onClick for the click hook, filled once by the static initializer
     * before any instance exists.
     */
    private static JoinPoint.StaticPart ON_CLICK_JOIN_POINT = null;

    static {
        ajc$preClinit();
    }

    @Override
    public void onClick(View v) {
        // Pairs the static description with this holder and the clicked view, so the hook gets the
        // call's target and argument.
        JoinPoint joinPoint = Factory.makeJP(ON_CLICK_JOIN_POINT, this, this, v);
        try {
            // Uses the position cached at the last bind, and reads the module that bind handed to
            // the view, storing its select flag as 1 or 0.
            MyFavouriteEntity.TvlistDataBean idBean = adapter.getItem(adapterPosition);
            idBean.setIs_selected(viewModule.isSelect()?1:0);
            if (listener != null)
                listener.onSelectionChanged(viewModule.isSelect(), idBean.getTv_id());
            // Set on every click, whether or not the selection actually changed.
            SelectFilmFragment.favouriteChanged = true;
        }finally {
            // Sits in finally so the hook runs even when getItem or the listener throws.
            InterceptClickAOP.aspectOf().clickFilterHook(joinPoint);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FilmSelectViewHolder.java", FilmSelectViewHolder.class);
        ON_CLICK_JOIN_POINT = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dalsaria.cinema.ui.mywatchlist.selectfilm.adapter.FilmSelectViewHolder", "android.view.View", "v", "", "void"), 45);
    }
    private DBFilmPlayBillViewModule viewModule;
    private int adapterPosition;

    @Override
    public void onBindViewHolder(SeizeViewHolder holder, SeizePosition position) {
        // Cached for onClick and the left-key check.
        adapterPosition = getAdapterPosition();
        MyFavouriteEntity.TvlistDataBean idBean = adapter.getItem(adapterPosition);
        // A new module on each bind is passed to the view through setData, so onClick later reads
        // the state the view holds.
        viewModule = new DBFilmPlayBillViewModule();
        // A null item skips every view update.
        if (idBean!=null){
            viewModule.setTxtTitle(idBean.getTitle_font());
            viewModule.setTxtUrl(idBean.getCover_y_img());
            int isSelect = idBean.getIs_selected();
            String tag = "";
            String colorB = "";
            String colorE = "";
            // With no attribute tag, the tag text and both colours stay as empty strings.
            if (idBean.getAttr_tag() != null) {
                tag = idBean.getAttr_tag().getName();
                colorB = idBean.getAttr_tag().getBackcolor_begin();
                colorE = idBean.getAttr_tag().getBackcolor_end();
            }
            viewModule.setTxtTag(tag);
            viewModule.setTxtTagColorB(colorB);
            viewModule.setTxtTagColorE(colorE);
            String txtScore = idBean.getScore();
            viewModule.setTxtScore(txtScore);
            // Only is_selected equal to 1 counts as selected; any other value shows as unselected.
            viewModule.setSelect(idBean.getIs_selected()==1);
            ((com.dalsaria.cinema.widget.FilmPlayBillView) holder.itemView).setAvlSelectAnim(true);
            ((com.dalsaria.cinema.widget.FilmPlayBillView) holder.itemView).setPlayIconType(-1);
            ((com.dalsaria.cinema.widget.FilmPlayBillView) holder.itemView).setData(viewModule);
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are consumed; key-up always falls through to false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Consumes left at positions 0, 6, 12 and so on, which the code treats as row
                    // starts, so focus does not leave the row.
                    return adapterPosition % 6 == 0;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // With 10 items, right is consumed only at position 9. This check uses the
                    // live position rather than the cached one.
                    return getAdapterPosition() == adapter.getDataCount() - 1;
            }
        }

        // False lets the view system handle every other key as usual.
        return false;
    }
}
