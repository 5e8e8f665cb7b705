/*
 * Registers the app's route URIs with the RapidRouter library, pairing each URI with the activity
 * it opens. Where a route takes query parameters, it also gives a map from each parameter name to
 * the Java type of its value. Most keys come from the constants in RouteUris, the outer-start
 * route is keyed by a literal string, and routes without parameters carry a null map. regMapping
 * adds nothing, so every route here is an exact-URI entry.
 */
package com.dalsaria.cinema.di.router;

import com.dalsaria.cinema.ui.login.LoginActivity;
import com.dalsaria.cinema.ui.children.secondary.ChildrenSecondaryActivity;
import com.dalsaria.cinema.ui.vippurchase.v2.NewVIPPurchaseActivity;
import com.dalsaria.cinema.ui.container.DivideContainerActivity;
import com.dalsaria.cinema.ui.watchlistdetail.WatchListDetailActivity;
import com.dalsaria.cinema.ui.html.HtmlActivity;
import com.dalsaria.cinema.ui.longtag.LongTagActivity;
import com.dalsaria.cinema.ui.star.StarDetailActivity;
import com.dalsaria.cinema.ui.star.StartActivity;
import com.dalsaria.cinema.ui.main.MainActivity;
import com.dalsaria.cinema.ui.outstart.OuterStartActivity;
import com.dalsaria.cinema.ui.play.PlayDetailActivity;
import com.wangjie.rapidrouter.core.RouterTable;
import com.wangjie.rapidrouter.core.RouterTarget;

import java.util.HashMap;

/**
 * Maps route URIs to their target activities and the types of their parameters.
 */
public class CinemaRouteTable extends RouterTable {

    /**
     * Fills the map the router passes in and returns that same object. Putting a key twice would
     * replace the earlier target; every key here is distinct.
     */
    @Override
    public HashMap<String, RouterTarget> mapping(HashMap<String, RouterTarget> routes) {
        routes.put(RouteUris.ChildrenRoutes.STAR_URI, new RouterTarget(StartActivity.class, null));
        // Each parameter map is an anonymous HashMap subclass filled by an instance initializer.
        // It is sized to its entry count with load factor 1, so it never rehashes: here capacity 1
        // holds the single actor_id entry.
        routes.put(RouteUris.ChildrenRoutes.STAR_DETAIL_URI, new RouterTarget(StarDetailActivity
                .class, new HashMap<String, Class>(1, 1) {{
            put("actor_id", Integer.class);
        }}));
        routes.put(RouteUris.TagRoutes.LONG_TAG_URI, new RouterTarget(LongTagActivity
                .class, new HashMap<String, Class>(2, 1) {{
            put("id", Integer.class);
            put("title", String.class);
        }}));
        // Keyed by a literal string rather than a RouteUris constant. All three parameters are
        // declared String, including id and pos, which other routes declare as Integer.
        routes.put("dbcinema://launcher.example", new RouterTarget(OuterStartActivity
                .class, new HashMap<String, Class>(3, 1) {{
            put("action", String.class);
            put("id", String.class);
            put("pos", String.class);
        }}));
        routes.put(RouteUris.VipRoutes.VIP_PAY_URI, new RouterTarget(NewVIPPurchaseActivity
                .class, new HashMap<String, Class>(3, 1) {{
            put("source", String.class);
            put("tvId", Integer.class);
            put("couponId", Integer.class);

        }}));
        routes.put(RouteUris.WatchlistRoutes.WATCHLIST_DETAIL_URI, new RouterTarget(WatchListDetailActivity
                .class, new HashMap<String, Class>(1, 1) {{
            put("watchlist_id", Integer.class);
        }}));
        routes.put(RouteUris.ChildrenRoutes.SECONDARY_URI, new RouterTarget(ChildrenSecondaryActivity
                .class, new HashMap<String, Class>(2, 1) {{
            put("search_tag", String.class);
            put("title", String.class);
        }}));
        routes.put(RouteUris.LoginRoutes.LOGIN_URI, new RouterTarget(LoginActivity.class, null));
        // Seven parameters at capacity 7 and load factor 1: the table rounds up to 8 slots with a
        // resize threshold of 8, so all seven entries fit without a rehash.
        routes.put(RouteUris.MovieRoutes.MOVIE_DETAIL_URI, new RouterTarget(PlayDetailActivity
                .class, new HashMap<String, Class>(7, 1) {{
            put("id", Integer.class);
            put("isAdvance", Boolean.class);
            put("himax", Boolean.class);
            put("episodeIndex", Integer.class);
            put("source", String.class);
            put("episodeId", Integer.class);
            put("lookListId", Integer.class);
        }}));
        // Nine parameters: capacity 9 rounds up to 16 slots with threshold 16 at load factor 1.
        // Flag-like values such as is_viewing_ticket and tv_isvip are declared Integer, not
        // Boolean.
        routes.put(RouteUris.ContainerRoutes.DIVIDE_URI, new RouterTarget(DivideContainerActivity
                .class, new HashMap<String, Class>(9, 1) {{
            put("type", Integer.class);
            put("position", Integer.class);
            put("action", String.class);
            put("is_viewing_ticket", Integer.class);
            put("tvid", Integer.class);
            put("img", String.class);
            put("title", String.class);
            put("tv_isvip", Integer.class);
            put("power", Integer.class);

        }}));

        routes.put(RouteUris.HtmlRoutes.HTML_URI, new RouterTarget(HtmlActivity
                .class, new HashMap<String, Class>(1, 1) {{
            put("url", String.class);
        }}));

        routes.put(RouteUris.MainRoutes.MAIN_FRAGMENT_URI, new RouterTarget(MainActivity
                .class, new HashMap<String, Class>(1, 1) {{
            put("pos", Integer.class);
        }}));
        return routes;
    }

    /**
     * Returns the given map unchanged, so no regex-keyed routes are registered even though
     * CinemaRouterMapping supplies a RegexMatcher.
     */
    @Override
    public HashMap<String, RouterTarget> regMapping(HashMap<String, RouterTarget> interceptors) {
        return interceptors;
    }

}
