/*
 * Shows a focusable search button above a five-column grid of search links. The presenter is
 * injected and attached in onCreate, and the links are loaded the first time the fragment becomes
 * visible. showSearchLinks fills the adapter, replays the grid animation and attaches an exposure
 * listener that reports which items were shown, tagged with the three nav levels. animateOnShow
 * decides whether the entry animations replay when the fragment is shown again: clicks clear it
 * and onResume sets it again.
 */
package com.dalsaria.cinema.ui.main.fragment.searchfilm;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalsaria.cinema.R;
import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.prefs.SpUtil;
import com.dalsaria.cinema.ui.base.BaseFragment;
import com.dalsaria.cinema.ui.base.view.ShadowLayout;
import com.dalsaria.cinema.ui.main.fragment.searchfilm.adapter.SearchLinkAdapter;
import com.dalsaria.cinema.ui.search.SearchActivity;
import com.dalsaria.cinema.util.AnimationUtil;
import com.dalsaria.cinema.util.GsonHelper;
import com.dalsaria.cinema.util.statistics.Nav;
import com.dalsaria.cinema.util.statistics.StatiticsRelHelper;
import com.dalsaria.gonzalez.AutoLayoutHelper;
import com.dalsaria.palaemon.layout.DBVerticalRecyclerView;
import com.dalsaria.palaemon.view.DBTextView;
import com.dalsaria.statistics.core.ExposureScrollListener;
import com.umeng.analytics.MobclickAgent;
import com.wangjie.seizerecyclerview.BaseSeizeAdapter;
import com.wangjie.seizerecyclerview.SeizeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchFilmFragment extends BaseFragment implements
        View.OnClickListener
        , View.OnFocusChangeListener
        , SearchFilmContract.View {

    private static final String TAG      = "SearchFilmFragment";
    public static final  int    NUM_COLUMNS = 5;

    @BindView(R.id.search_bt)
    DBTextView  searchBt;
    @BindView(R.id.search_bt_sl)
    ShadowLayout searchBtSl;


    @BindView(R.id.secrch_film_recycle_link)
    DBVerticalRecyclerView      recyLink;
    @Inject
    SearchFilmRecommendPresenter presenter;

    /**
     * Created on the first onCreate and emptied on later ones and in showSearchLinks.
     */
    List<SearchLinkResponse.SearchLinkBean> searchLinks;

    SearchLinkAdapter linkAdapter;

    /**
     * Read by onUserVisible; cleared by onClick and set again by onResume.
     */
    private boolean animateOnShow = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_search_film, container, false);
        trackView(rootView);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onLazyInit() {
        // Bound views may be absent here, so focus is given to the search button only when it
        // exists.
        if (searchBtSl != null) {
            searchBtSl.requestFocus();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before attachView, which needs the presenter field set.
        buildComponent().inject(this);
        presenter.attachView(this);
        if (searchLinks == null) {
            searchLinks = new ArrayList<>();
        } else {
            searchLinks.clear();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Link items send their clicks to this fragment's onClick, which sorts them by view id.
        linkAdapter = new SearchLinkAdapter(searchBtSl, this::onClick);
        SeizeRecyclerAdapter adapter = new SeizeRecyclerAdapter();
        adapter.setSeizeAdapters(new BaseSeizeAdapter[]{linkAdapter});

        // The Nav is built from the nav-level fields as they are now. Setters called after
        // onViewCreated don't reach this Nav, only exposure reports, which build a new one each
        // time.
        linkAdapter.setNav(new Nav(navLevelOne, navLevelTwo, navLevelThree));

        LayoutAnimationController layoutAnimationController = AnimationUtils.loadLayoutAnimation(getContext(), R.anim.default_recyclerview_item_animation);
        // Horizontal spacing is 0 and vertical spacing 10, both scaled through AutoLayoutHelper.
        int paddingLeft = AutoLayoutHelper.getInstance().scaleX(0);
        int paddingTop = AutoLayoutHelper.getInstance().scaleY(10);
        recyLink.setLayoutAnimation(layoutAnimationController);
        recyLink.setNumColumns(NUM_COLUMNS);
        recyLink.setHorizontalSpacing(paddingLeft);
        recyLink.setVerticalSpacing(paddingTop);
        recyLink.setAdapter(adapter);

        searchBtSl.setOnFocusChangeListener(this);
        searchBtSl.setOnClickListener(this);
        searchBtSl.setRect(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
        animateOnShow = true;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onFirstUserVisible() {
        super.onFirstUserVisible();
        // The button slides up from a quarter of its height to 0 over 300 ms while fading in.
        // Links are loaded only on this first showing.
        AnimationUtil.translateYWithDurationInterpolator(searchBtSl, searchBtSl.getGonHeight()/4, 0, 300, new DecelerateInterpolator());
        AnimationUtil.fadeFromTo(searchBtSl, 0, 1);
        presenter.loadSearchLinks();
    }


    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Replays the button animation and the grid's layout animation only while no click has
        // cleared the flag since the last onResume.
        if (animateOnShow) {
            AnimationUtil.translateYWithDurationInterpolator(searchBtSl, searchBtSl.getGonHeight()/4, 0, 300, new DecelerateInterpolator());
            AnimationUtil.fadeFromTo(searchBtSl, 0, 1);
            recyLink.startLayoutAnimation();
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Any view registered here grows to 1.05 while focused. The search button also turns bold
        // and logs a focus event.
        AnimationUtil.scaleByFlag(view, 1.05F, hasFocus);
        if (view == searchBtSl) {
            searchBt.setTypeface(Typeface.defaultFromStyle(hasFocus ? Typeface.BOLD : Typeface.NORMAL));
            if (hasFocus) {
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "select_film_library_search");
            }
        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            // -1 is View.NO_ID, the id of a view that has none; such clicks only stop the next
            // entry animation.
            case -1:
                animateOnShow = false;
                break;
            case R.id.search_bt_sl:
                Intent intent = new Intent(getActivity(),SearchActivity.class);
                intent.putExtra("IN_TYPE", 2);
                getContext().startActivity(intent);
                animateOnShow = false;
                MobclickAgent.onEvent(DBCinemaApplication.instance.getApplicationContext(), "click_film_library_search");
                break;
        }
    }

    private String navLevelOne;
    private String navLevelTwo;
    private String navLevelThree;

    public String getNavLevelOne() {
        return navLevelOne;
    }

    public void setNavLevelOne(String navLevelOne) {
        this.navLevelOne = navLevelOne;
    }

    public String getNavLevelTwo() {
        return navLevelTwo;
    }

    public void setNavLevelTwo(String navLevelTwo) {
        this.navLevelTwo = navLevelTwo;
    }

    public String getNavLevelThree() {
        return navLevelThree;
    }

    public void setNavLevelThree(String navLevelThree) {
        this.navLevelThree = navLevelThree;
    }


    @Override
    public void showSearchTypes(SearchTypeResponse response) {
        // The response is saved as JSON only when it holds at least one entry, so an empty reply
        // keeps any earlier saved value.
        if (response != null && response.getData() != null && response.getData().size() > 0) {
            String json = GsonHelper.getInstance().toJson(response);
            SpUtil.putString(SpUtil.SpKey.KEY_SEARCH_TYPE_INFO, json);
        }
    }


    ExposureScrollListener scrollStatisticsListener;

    public void bindScrollListener() {
        // The listener is created once and reused on later calls; scheduleCheck asks for an
        // exposure check without waiting for a scroll.
        if (scrollStatisticsListener == null) {
            scrollStatisticsListener = new ExposureScrollListener(recyLink, new ExposureScrollListener.ExposureCallback() {
                @Override
                public void onExposed(List<Integer> exposes) {
                    StatiticsRelHelper.sendMainStatiticsNavSearchShow("nav_content",
                            "片库", new Nav(navLevelOne, navLevelTwo, navLevelThree), 5, exposes, linkAdapter.getData());
                }
            });
        }
        recyLink.setOnScrollListener(scrollStatisticsListener);
        scrollStatisticsListener.scheduleCheck();
    }


    @Override
    public void showSearchLinks(SearchLinkResponse response) {
        // Expects a non-null response; its data replaces the adapter's list, and the scroll
        // listener is bound again after each load.
        searchLinks.clear();
        linkAdapter.setData(response.getData());
        linkAdapter.notifyDataSetChanged();
        recyLink.startLayoutAnimation();
        bindScrollListener();
    }
}
