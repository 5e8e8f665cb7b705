package com.dalsaria.cinema.di.router;

public class RouteUris {


    /**
     * Video, watchlist and movie routes all use the host detail. Only the scheme tells them apart,
     * so two of them must never share a scheme.
     */
    public static final class VideoRoutes {
        private static final String SCHEME = "video";
        private static final String HOST = "detail";

        public static final String VIDEO_DETAIL_URI = SCHEME + "://" + HOST;
    }

    public static final class LoginRoutes {
        private static final String SCHEME = "login";
        private static final String HOST = "userlogin";

        public static final String LOGIN_URI = SCHEME + "://" + HOST;
    }

    public static final class ContainerRoutes {
        private static final String SCHEME = "container";
        private static final String HOST = "divide";

        public static final String DIVIDE_URI = SCHEME + "://" + HOST;
    }

    public static final class VipRoutes {
        private static final String SCHEME = "vip";
        private static final String HOST = "vippay";

        public static final String VIP_PAY_URI = SCHEME + "://" + HOST;
    }

    public static final class WatchlistRoutes {
        private static final String SCHEME = "watchlist";
        private static final String HOST = "detail";

        public static final String WATCHLIST_DETAIL_URI = SCHEME + "://" + HOST;
    }

    /**
     * One scheme is shared by three hosts here, while the other classes each have one host.
     */
    public static final class ChildrenRoutes {
        private static final String SCHEME = "children";
        private static final String STAR_HOST = "star";
        private static final String STAR_DETAIL_HOST = "stardetail";
        private static final String SECONDARY_HOST = "secondary";

        public static final String STAR_URI = SCHEME + "://" + STAR_HOST;
        public static final String STAR_DETAIL_URI = SCHEME + "://" + STAR_DETAIL_HOST;
        public static final String SECONDARY_URI = SCHEME + "://" + SECONDARY_HOST;
    }

    public static final class TagRoutes {
        private static final String SCHEME = "tag";
        private static final String HOST = "longtag";

        public static final String LONG_TAG_URI = SCHEME + "://" + HOST;
    }

    public static final class JumpRoutes {
        private static final String SCHEME = "dbcinema";
        private static final String HOST_PATH = "launcher.example/jump";

        public static final String OUTER_START_URI = SCHEME + "://" + HOST_PATH;
    }

    public static final class HtmlRoutes {
        private static final String SCHEME = "html";
        private static final String HOST = "h5";

        public static final String HTML_URI = SCHEME + "://" + HOST;
    }

    public static final class MainRoutes {
        private static final String SCHEME = "main";
        private static final String HOST = "mainfragment";

        public static final String MAIN_FRAGMENT_URI = SCHEME + "://" + HOST;
    }

    public static final class MovieRoutes {
        private static final String SCHEME = "movie";
        private static final String HOST = "detail";

        public static final String MOVIE_DETAIL_URI = SCHEME + "://" + HOST;
    }
}
