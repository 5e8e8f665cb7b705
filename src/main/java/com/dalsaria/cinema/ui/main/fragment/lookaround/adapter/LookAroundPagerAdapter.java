/*
 * Pages LookAround items in a ViewPager. Each page is a new LookAroundItemView bound to one
 * LookAroundInfo from infos, wired to the shared video-complete listener, and reported to
 * statistics when it is created. Each page is both the view and the key object the pager holds, so
 * isViewFromObject compares by identity. When the pager drops a page, its playback is stopped and
 * reported before the view leaves the container.
 */
package com.dalsaria.cinema.ui.main.fragment.lookaround.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.ui.main.fragment.lookaround.widget.LookAroundItemView;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class LookAroundPagerAdapter extends PagerAdapter {

    private LookAroundItemView.OnVideoCompleteListener listener;

    private List<LookAroundResponse.LookAroundInfo> infos;
    private LookAroundItemView primaryView;

    public LookAroundPagerAdapter(LookAroundItemView.OnVideoCompleteListener listener) {
        this.listener = listener;
        infos = new ArrayList<>();
    }

    /**
     * Replaces the list without notifying the pager, so callers must call notifyDataSetChanged
     * afterwards. A null list is allowed and gives a count of zero.
     */
    public void setInfos(List<LookAroundResponse.LookAroundInfo> infos) {
        this.infos = infos;
    }

    public List<LookAroundResponse.LookAroundInfo> getInfos() {
        return infos;
    }

    @Override
    public int getCount() {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are not recycled: every instantiateItem creates a new item view, and the adapter
        // passes itself in.
        LookAroundItemView view = new LookAroundItemView(container.getContext(), this);
        view.bindData(infos.get(position));
        view.setTag(position);
        view.setOnVideoCompleteListener(listener);
        container.addView(view);

        //影视服务-影视相关数据
        StatiticsRelHelper.setServiceData(infos.get(position).getTv_id(), "3", infos.get(position).getCategory_id() + "", String.valueOf(infos.get(position).getTv_id()), infos.get(position).getTitle(), "1", infos.get(position).getTv_copyright_id(), infos.get(position).getViewing_time() + "");

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.log("PagerViewAdapter", "destroyItem " + position);
        LookAroundItemView view = (LookAroundItemView) object;
        // Stopping first ends playback for a page that has left the pager's window before its view
        // is detached.
        view.stopAndReport();
        container.removeView(view);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Remembers the page the pager currently treats as primary.
            primaryView = (LookAroundItemView) object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return String.valueOf(position);
    }

    public LookAroundItemView.OnVideoCompleteListener getListener() {
        return listener;
    }
}
