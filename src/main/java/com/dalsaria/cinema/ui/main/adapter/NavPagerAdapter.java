/*
 * Supplies the fragments for a view pager with one page for each NavSecondBean item. getItem
 * delegates to createFragment, which picks a fragment class from the item's link type and passes
 * it the item's id, position and title. When the list holds only one item, it uses a separate set
 * of keys. instantiateItem and destroyItem keep a list of live fragments, indexed by position,
 * that getFragment reads. setPendingId stores an id that the next look-around page created
 * receives once as an argument.
 */
package com.dalsaria.cinema.ui.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.ui.account.AccountFragment;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.main.fragment.recommend.RecommendFragment;
import com.dalsaria.cinema.ui.main.fragment.lookaround.LookAroundFragment;
import com.dalsaria.cinema.ui.main.fragment.rank.RankFragment;
import com.dalsaria.cinema.ui.main.fragment.screen.ScreenFragment;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.SearchFilmFragment;
import com.dalsaria.cinema.ui.main.fragment.selectfilm.SelectFilmFragment2;
import com.dalsaria.cinema.ui.main.fragment.togetherlook.TogetherLookFragment;
import com.dalsaria.cinema.ui.main.fragment.watchlistv2.WatchListV2Fragment;
import com.dalsaria.cinema.ui.main.fragment.limitedfree.LimitedFreeFragment;
import com.dalsaria.cinema.ui.main.fragment.himax.HimaxRecommendFragment;
import com.dalsaria.xlog.Logger;

import java.util.ArrayList;
import java.util.List;

public class NavPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null only when the constructor was given a null list; getCount then reports zero pages.
     */
    private List<NavSecondBean> navList;

    /**
     * Holds the live fragment for each page index, or null while that page is not instantiated;
     * its size equals navList's.
     */
    private ArrayList<BaseFragment> fragments;

    /**
     * Consumed and reset by the next LookAroundFragment created; zero and negatives other than -1,
     * such as -5, are never passed on.
     */
    private int pendingId;

    public NavPagerAdapter(FragmentManager fm, List<NavSecondBean> list) {
        super(fm);
        if (null == list)
            return;
        this.navList = list;
        fragments = new ArrayList<>();
        // Pre-filling with nulls gives every index a slot, so instantiateItem and destroyItem can
        // call set, which would throw IndexOutOfBoundsException on an empty list.
        for (int i = 0; i < list.size(); i++) {
            fragments.add(i, null);
        }
    }

    @Override
    public Fragment getItem(int position) {
        return createFragment(position);
    }

    /**
     * Every switch branch assigns base, so a fragment is always returned for a valid position.
     */
    public BaseFragment createFragment(int position) {
        BaseFragment base;
        // A null link type makes the String switch below throw NullPointerException.
        String key = navList.get(position).getLink_type();
        boolean isGray = navList.get(position).isGray();
        // With a single item, only top_my, top_look_around and top_search are recognised; any
        // other key, including multi-page keys such as rank, yields a ScreenFragment.
        if (navList.size() == 1) {
            switch (key) {
                case "top_my":
                    base = new AccountFragment();
                    break;
                case "top_look_around":
                    base = new LookAroundFragment();
                    // a pending id of -1 is passed on as well
                    if (pendingId > 0 || pendingId == -1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", pendingId);
                        base.setArguments(bundle);
                        pendingId = 0;
                    }
                    break;
                case "top_search":
                    base = new SelectFilmFragment2();
                    break;
                default:
                    base = new ScreenFragment();
                    break;
            }
        } else {
            // With two or more items, each configured fragment gets the item's nav id and position
            // as strings plus its title, through setters whose names differ by class; nav id 12 at
            // position 3 gives "12", "3" and the title.
            switch (key) {
                case "filter":
                    base = new SearchFilmFragment();
                    ((SearchFilmFragment) base).setNavLevelOne(navList.get(position).getNav_id() + "");
                    ((SearchFilmFragment) base).setNavLevelThree(position + "");
                    ((SearchFilmFragment) base).setNavLevelTwo(navList.get(position).getNav_title());
                    break;
                case "rank":
                    base = RankFragment.newInstance();
                    ((RankFragment) base).setNavPage(navList.get(position).getNav_id() + "");
                    ((RankFragment) base).setNavSource(position + "");
                    ((RankFragment) base).setNavCategory(navList.get(position).getNav_title());
                    break;
                case "watch_list":
                    base = new WatchListV2Fragment();
                    ((WatchListV2Fragment) base).setNavFrom(navList.get(position).getNav_id() + "");
                    ((WatchListV2Fragment) base).setNavModule(position + "");
                    ((WatchListV2Fragment) base).setNavPage(navList.get(position).getNav_title());
                    break;
                case "my":
                    base = new AccountFragment();
                    break;
                // Here top_my is not recognised and falls to the default, while my maps to
                // AccountFragment.
                case "top_look_around":
                    base = new LookAroundFragment();
                    if (pendingId > 0 || pendingId == -1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", pendingId);
                        base.setArguments(bundle);
                        pendingId = 0;
                    }
                    break;
                case "top_screen":
                    base = new TogetherLookFragment();
                    ((TogetherLookFragment) base).setFrom(navList.get(position).getNav_id() + "");
                    ((TogetherLookFragment) base).setReferrer(position + "");
                    ((TogetherLookFragment) base).setTo(navList.get(position).getNav_title());
                    break;
                case "top_search":
                    base = new SelectFilmFragment2();
                    break;
                case "limitedfree":
                    base = new LimitedFreeFragment();
                    ((LimitedFreeFragment) base).setPageId(navList.get(position).getNav_id() + "");
                    ((LimitedFreeFragment) base).setPageSource(position + "");
                    ((LimitedFreeFragment) base).setPageName(navList.get(position).getNav_title());
                    break;
                case "top_child":
                    base = new RecommendFragment();
                    ((RecommendFragment) base).setChannelId(navList.get(position).getNav_id() + "");
                    ((RecommendFragment) base).setNavSecondary(position + "");
                    ((RecommendFragment) base).setNavPrimary(navList.get(position).getNav_title());
                    break;
                case "hi_max":
                    // Also passes nav_special, and turns reload on only when contain_history
                    // equals 1; 0 or 2 leaves it off.
                    base = new HimaxRecommendFragment();
                    ((HimaxRecommendFragment) base).setSourceId(navList.get(position).getNav_id() + "");
                    ((HimaxRecommendFragment) base).setSubNavId(position + "");
                    ((HimaxRecommendFragment) base).setColumnId(navList.get(position).getNav_title());
                    ((HimaxRecommendFragment) base).setRecommendTitle(navList.get(position).getNav_special());
                    ((HimaxRecommendFragment) base).setNeedReload(navList.get(position).getContain_history() == 1);
                    break;
                default:
                    // Unknown keys get the newrecommend RecommendFragment, not the one imported
                    // for top_child.
                    base = new com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment();
                    ((com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment) base).setNavId(navList.get(position).getNav_id() + "");
                    ((com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment) base).setNavSubName(position + "");
                    ((com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment) base).setNavName(navList.get(position).getNav_title());
                    ((com.dalsaria.cinema.ui.main.fragment.newrecommend.RecommendFragment) base).setNeedReload(navList.get(position).getContain_history() == 1);
                    break;
            }
        }
        // Applied after both switches, so every fragment kind gets the item's isGray flag.
        base.setTrackingEnabled(isGray);
        return base;
    }

    public void setPendingId(int pendingId) {
        this.pendingId = pendingId;
    }

    @Override
    public int getCount() {
        return navList != null ? navList.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass can return an existing fragment without calling getItem, so the list is
        // updated here, which keeps getFragment in step with the pager.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        fragments.set(position, fragment);
        Logger.log("PagerAdataper", "instantiateItem:" + position);
        return fragment;
    }

    public BaseFragment getFragment(int index) {
        // Returns null for a negative or too-large index, for a null list and for pages not
        // currently instantiated.
        if (fragments != null && index >= 0) {
            if (fragments.size() > index) {
                return fragments.get(index);
            }
        }
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Clearing the slot makes getFragment return null for a destroyed page rather than a stale
        // fragment.
        fragments.set(position, null);
        Logger.log("PagerAdataper", "destroyItem:" + position);
    }
}
