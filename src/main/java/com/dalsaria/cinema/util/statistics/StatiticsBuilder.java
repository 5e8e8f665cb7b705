package com.dalsaria.cinema.util.statistics;

import android.text.TextUtils;

import com.dalsaria.cinema.provider.dal.net.http.entity.MyFavouriteEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.MyWatchListEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendRowInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.RecommendTodayInfo;
import com.dalsaria.cinema.provider.dal.net.http.entity.SharedWatchlistEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.ShortVideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpCinemaEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.UpOwnerEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.WatchlistFilmEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.ShortVideoHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.asset.TicketEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.cinemahistory.CinemaHistoryEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.common.DBFilmPlayBillViewModule;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.ExitContentEntityTwoUnit;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityOne;
import com.dalsaria.cinema.provider.dal.net.http.entity.exit.MainExitContentEntityThree;
import com.dalsaria.cinema.provider.dal.net.http.entity.followlist.vm.AccountFollowWatchListVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.followup.vm.AccountFollowUpVM;
import com.dalsaria.cinema.provider.dal.net.http.entity.main.NavSecondBean;
import com.dalsaria.cinema.provider.dal.net.http.entity.rank.content.RankCommonEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendChannelEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.togetherlook.RecommendUpItemEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2AdvertEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DataGroupEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2DiyTagEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchlistv2.WatchListV2VideoEntity;
import com.dalsaria.cinema.provider.dal.net.http.entity.watchtogether.MovieHallDetail;
import com.dalsaria.cinema.provider.dal.net.http.response.LookAroundResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.PlayDetailResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendNextResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.RecommendTvResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchLinkResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.SearchResultResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.VideoPositiveResponse;
import com.dalsaria.cinema.provider.dal.net.http.response.WatchlistDetailResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;

import java.util.HashMap;

/**
 * 构建统计参数
 */
public class StatiticsBuilder {
    /**
     * Uses the point id as content_id and the tv id as video_id. content must be non-null, because
     * each getter is called on it without a check.
     */
    public static HashMap build(LookAroundResponse.LookAroundInfo content) {
        HashMap map = new HashMap();

        map.put("content_id", String.valueOf(content.getTv_point_id()));
        map.put("content_name", content.getTitle());

        map.put("video_id", String.valueOf(content.getTv_id()));
        return map;
    }

    /**
     * String.valueOf on a null from stores the four-character text "null", while a null order_id
     * or order_name goes in as a null value. For example, build(null, "7", "x") yields from =
     * "null" and order_id = "7".
     */
    public static HashMap build(String from, String order_id, String order_name) {
        HashMap map = new HashMap();
        map.put("from", String.valueOf(from));
        map.put("order_id", order_id);
        map.put("order_name", order_name);
        return map;
    }

    public static HashMap build(PlayDetailResponse.PlayDetailInfoBean bean) {
        HashMap map = new HashMap();
        map.put("aid_name", bean.getTitle_font());
        map.put("aid", String.valueOf(bean.getTv_id()));
        map.put("cid", String.valueOf(bean.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(bean.getCategory_id())));
        map.put("source", getSourceType(bean.getTv_copyright_id()));
        return map;
    }

    /**
     * play_type is fixed to the screening-hall label here, while the three-argument overload below
     * lets the caller pass it in. bean must be non-null.
     */
    public static HashMap build(MovieHallDetail.ResourceListBean bean) {
        HashMap map = new HashMap();
        map.put("video_name", bean.getTitle());
        map.put("video_id", String.valueOf(bean.getTv_id()));
        map.put("cid", String.valueOf(bean.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(bean.getCategory_id())));

        map.put("source", getSourceType(bean.getTv_copyright_id()));
        map.put("play_type", "放映厅");
        return map;
    }

    /**
     * Writes the same keys as the single-bean hall overload plus change_name, and takes play_type
     * from the caller instead of fixing it. bean must be non-null.
     */
    public static HashMap build(String change_name, MovieHallDetail.ResourceListBean bean, String play_type) {
        HashMap map = new HashMap();
        map.put("video_name", bean.getTitle());
        map.put("video_id", String.valueOf(bean.getTv_id()));
        map.put("cid", String.valueOf(bean.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(bean.getCategory_id())));
        map.put("change_name", change_name);
        map.put("source", getSourceType(bean.getTv_copyright_id()));
        map.put("play_type", play_type);
        return map;
    }

    /**
     * Mirrors the hall overload above for a play-detail bean, but reads the name from
     * getTitle_font instead of getTitle.
     */
    public static HashMap build(String change_name, PlayDetailResponse.PlayDetailInfoBean bean, String play_type) {
        HashMap map = new HashMap();
        map.put("video_name", bean.getTitle_font());
        map.put("video_id", String.valueOf(bean.getTv_id()));
        map.put("cid", String.valueOf(bean.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(bean.getCategory_id())));
        map.put("change_name", change_name);
        map.put("source", getSourceType(bean.getTv_copyright_id()));
        map.put("play_type", play_type);
        return map;
    }

    /**
     * content_id and video_id both carry the tv id. The later puts for content_id and content_name
     * replace the first ones with the same values, so the map ends with six keys: content_id,
     * content_name, video_id, cid, cid_name and source.
     */
    public static HashMap build(SearchResultResponse.SearchResultBean searchResultBean) {
        HashMap map = new HashMap();
        map.put("content_id", String.valueOf(searchResultBean.getTv_id()));
        map.put("content_name", searchResultBean.getTitle_font());
        map.put("video_id", String.valueOf(searchResultBean.getTv_id()));
        map.put("content_id", searchResultBean.getTv_id() + "");
        map.put("content_name", searchResultBean.getTitle_font());
        map.put("cid", String.valueOf(searchResultBean.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(searchResultBean.getCategory_id())));
        map.put("source", getSourceType(searchResultBean.getTv_copyright_id()));

        return map;
    }


    /**
     * nav_position is the caller's position turned into text with no offset, so position 0 is
     * stored as "0".
     */
    public static HashMap build(NavSecondBean content, int position) {
        HashMap map = new HashMap();

        map.put("nav_id", String.valueOf(content.getNav_id()));
        map.put("nav_name", content.getNav_title());
        map.put("nav_position", String.valueOf(position));

        return map;
    }


    /**
     * The seven-argument overloads share one pattern: six caller strings go in first under nav and
     * position keys, and the trailing entity adds only content keys. The parameter names do not
     * match the keys: modelName is stored under model_position and modelTitle under
     * content_position.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String rowName,String modelName,String modelTitle, RecommendTodayInfo content) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);

        map.put("row_name", rowName);
        map.put("model_position", modelName);
        map.put("content_position", modelTitle);

        // A null content still returns the six position keys, so a click on an empty slot is
        // recorded without content_id, cid or source.
        if (content == null) return map;
        map.put("content_id", content.getTv_id() + "");
        map.put("content_name", content.getTitle_font());
        map.put("cid", String.valueOf(content.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(content.getCategory_id())));
        map.put("source", getSourceType(content.getTv_copyright_id()));
        return map;
    }

    /**
     * Has the same shape as the RecommendTodayInfo overload and reads the same getters from a rank
     * entry, including the category and source labels.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String rowName,String modelName,String modelTitle, RankCommonEntity content) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);

        map.put("row_name", rowName);
        map.put("model_position", modelName);
        map.put("content_position", modelTitle);

        if (content == null) return map;
        map.put("content_id", content.getTv_id() + "");
        map.put("content_name", content.getTitle_font());
        map.put("cid", String.valueOf(content.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(content.getCategory_id())));
        map.put("source", getSourceType(content.getTv_copyright_id()));
        return map;
    }

    /**
     * Advert cells supply no id here, so only content_name is derived, and it comes from the
     * banner URL.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String rowName,String modelName,String modelTitle, RecommendRowInfo.NavRecommendAdvertBean content) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);

        map.put("row_name", rowName);
        map.put("model_position", modelName);
        map.put("content_position", modelTitle);

        if (content == null) return map;
        // Takes the second segment after splitting on "&": "p&abc&q" gives "abc", and a URL with
        // no "&" gives "". getBanner_url must return non-null whenever content is non-null.
        map.put("content_name", content.getBanner_url().contains("&") ? content.getBanner_url().split("&")[1] : "");
        return map;
    }

    /**
     * Up-owner cells use the user id as content_id and the nickname as content_name, and add no
     * category or source keys.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String rowName,String modelName,String modelTitle, RecommendUpItemEntity content) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);

        map.put("row_name", rowName);
        map.put("model_position", modelName);
        map.put("content_position", modelTitle);

        if (content == null) return map;
        map.put("content_id", content.getUser_id() + "");
        map.put("content_name", content.getNickname());
        return map;
    }

    /**
     * Both string parameters are stored as given: the first one, modelname, becomes row_name, and
     * the last one, modelName, becomes content_position. A null nav leaves out the three nav keys,
     * and model_position is never written.
     */
    public static HashMap build(String modelname, Nav nav, String modelName) {
        HashMap map = new HashMap();
        if (nav != null) {
            map.put("nav_id", nav.getNavId());
            map.put("nav_name", nav.getNavName());
            map.put("nav_position", nav.getNavPos());
        }
        map.put("row_name", modelname);
        map.put("content_position", modelName);

        return map;
    }


    /**
     * The pop_type/popup_type overloads of buildRecommend record exit-popup items. For this
     * entity, content_id is the movie id turned into text. content must be non-null.
     */
    public static HashMap buildRecommend(String pop_type, String popup_type, MainExitContentEntityOne content) {
        HashMap map = new HashMap();
        map.put("pop_type", pop_type);
        map.put("popup_type", popup_type);
        map.put("content_id", content.getMovieId() + "");
        map.put("content_name", content.getTitle());
        return map;
    }

    /**
     * For this entity, content_id comes from the list id rather than a movie id. content must
     * again be non-null.
     */
    public static HashMap buildRecommend(String pop_type, String popup_type, ExitContentEntityTwoUnit content) {
        HashMap map = new HashMap();
        map.put("pop_type", pop_type);
        map.put("popup_type", popup_type);

        map.put("content_id", content.getListId() + "");
        map.put("content_name", content.getTitle());
        return map;
    }

    /**
     * The content argument is not read, so only the two popup strings end up in the map.
     */
    public static HashMap buildRecommend(String pop_type, String popup_type, MainExitContentEntityThree content) {
        HashMap map = new HashMap();
        map.put("pop_type", pop_type);
        map.put("popup_type", popup_type);
        return map;
    }

    /**
     * A non-empty third argument replaces the popup_type value set just before it: ("a","b","c")
     * ends with popup_type "c", while ("a","b","") keeps "b". What counts as empty is decided by
     * FormatUtil.isEmpty.
     */
    public static HashMap buildRecommend(String pop_type, String popup_type, String popupType) {
        HashMap map = new HashMap();
        map.put("pop_type", pop_type);
        map.put("popup_type", popup_type);
        if (!FormatUtil.isEmpty(popupType)) map.put("popup_type", popupType);

        return map;
    }


    /**
     * Combines the playing video with the recommended next one: the video_* keys come from content
     * and the rec_* keys from next. The content's cid, cid_name and source are added only when
     * both content and next are non-null, so a null next leaves just video_id, video_name and
     * play_type.
     */
    public static HashMap buildPlayDetailRecommend(String play_type, PlayDetailResponse.PlayDetailInfoBean content, RecommendNextResponse.RecommendNexMovie next) {
        HashMap map = new HashMap();
        if (content != null) {
            map.put("video_id", String.valueOf(content.getTv_id()));
            map.put("video_name", content.getTitle_font());
        }
        map.put("play_type", play_type);

        if (next != null) {
            map.put("rec_video_id", next.getTv_id() + "");
            map.put("rec_video_name", next.getTitle_font());
            map.put("rec_cid", String.valueOf(next.getCategory_id()));
            map.put("rec_cid_name", getType(String.valueOf(next.getCategory_id())));
            map.put("rec_source", getSourceType(next.getTv_copyright_id()));
            if (content != null) {
                map.put("cid", String.valueOf(content.getCategory_id()));
                map.put("cid_name", getType(String.valueOf(content.getCategory_id())));
                map.put("source", getSourceType(content.getTv_copyright_id()));
            }
        }
        return map;
    }

    /**
     * Writes the same keys as buildPlayDetailRecommend, but copies cid, cid_name and source from
     * next rather than content, so they equal the rec_* values. With a null next these keys are
     * absent, and the map keeps only the video keys and play_type.
     */
    public static HashMap buildRecommend(String play_type, PlayDetailResponse.PlayDetailInfoBean content, RecommendNextResponse.RecommendNexMovie next) {
        HashMap map = new HashMap();
        if (content != null) {
            map.put("video_id", String.valueOf(content.getTv_id()));
            map.put("video_name", content.getTitle_font());
        }
        map.put("play_type", play_type);

        if (next != null) {
            map.put("rec_video_id", next.getTv_id() + "");
            map.put("rec_video_name", next.getTitle_font());
            map.put("rec_cid", String.valueOf(next.getCategory_id()));
            map.put("rec_cid_name", getType(String.valueOf(next.getCategory_id())));
            map.put("rec_source", getSourceType(next.getTv_copyright_id()));
            map.put("cid", String.valueOf(next.getCategory_id()));
            map.put("cid_name", getType(String.valueOf(next.getCategory_id())));
            map.put("source", getSourceType(next.getTv_copyright_id()));
        }
        return map;
    }

    /**
     * aid and aid_name describe the current hall item, and the content keys describe the
     * recommendation. Either bean may be null, and that bean's keys are then left out, while
     * content_position is always written.
     */
    public static HashMap build(String aid_position, MovieHallDetail.ResourceListBean movieHallDetail, MovieHallDetail.ResourceListBean rec) {
        HashMap map = new HashMap();
        if (movieHallDetail != null) {
            map.put("aid", String.valueOf(movieHallDetail.getTv_id()));
            map.put("aid_name", movieHallDetail.getTitle());
        }
        map.put("content_position", aid_position);
        if (rec != null) {
            map.put("content_id", rec.getTv_id() + "");
            map.put("content_name", rec.getTitle());
            map.put("cid", String.valueOf(rec.getCategory_id()));
            map.put("cid_name", getType(String.valueOf(rec.getCategory_id())));
            map.put("source", getSourceType(rec.getTv_copyright_id()));
        }
        return map;
    }

    /**
     * The parameter names are swapped against the keys: rec_position is stored under
     * content_position and aid_position under model_position. Either bean may be null, which drops
     * only its own keys.
     */
    public static HashMap build(String aid_position, String rec_position, PlayDetailResponse.PlayDetailInfoBean movieHallDetail, RecommendNextResponse.RecommendNexMovie rec) {
        HashMap map = new HashMap();
        if (movieHallDetail != null) {
            map.put("aid", String.valueOf(movieHallDetail.getTv_id()));
            map.put("aid_name", movieHallDetail.getTitle_font());
        }
        map.put("content_position", rec_position);
        map.put("model_position", aid_position);
        if (rec != null) {
            map.put("content_id", rec.getTv_id() + "");
            map.put("content_name", rec.getTitle_font());
            map.put("cid", String.valueOf(rec.getCategory_id()));
            map.put("cid_name", getType(String.valueOf(rec.getCategory_id())));
            map.put("source", getSourceType(rec.getTv_copyright_id()));
        }
        return map;
    }


    /**
     * Unlike the recommend overload above, cid and source here describe the playing video. The
     * content keys come from the highlight clip's id and title.
     */
    public static HashMap build(String aid_position, String rec_position, PlayDetailResponse.PlayDetailInfoBean movieHallDetail, VideoPositiveResponse.VideoPositiveInfo.HighlightListBean highlightListBean) {
        HashMap map = new HashMap();
        if (movieHallDetail != null) {
            map.put("aid", String.valueOf(movieHallDetail.getTv_id()));
            map.put("aid_name", movieHallDetail.getTitle_font());
            map.put("cid", String.valueOf(movieHallDetail.getCategory_id()));
            map.put("cid_name", getType(String.valueOf(movieHallDetail.getCategory_id())));
            map.put("source", getSourceType(movieHallDetail.getTv_copyright_id()));
        }
        map.put("content_position", rec_position);
        map.put("model_position", aid_position);
        if (highlightListBean != null) {
            map.put("content_id", highlightListBean.getTv_highlight_id() + "");
            map.put("content_name", highlightListBean.getTitle());
        }
        return map;
    }

    /**
     * The third argument is stored under menu_name. content_id is the hall channel id, not a tv
     * id, and a null rec leaves only the three position keys.
     */
    public static HashMap build(String rec_position, String item_position, String itme_name, RecommendItemEntity rec) {
        HashMap map = new HashMap();
        map.put("model_position", rec_position);
        map.put("content_position", item_position);
        map.put("menu_name", itme_name);
        if (rec != null) {
            map.put("content_id", rec.getMovie_hall_channel_id() + "");
            map.put("content_name", rec.getTitle_font());
        }
        return map;
    }

    /**
     * This is the Nav-object variant of the channel recommend overload. The nav keys come from the
     * Nav getters only when nav is non-null.
     */
    public static HashMap build(Nav nav, String mode_name, String rec_position, String item_position, RecommendItemEntity rec) {
        HashMap map = new HashMap();
        if (nav != null) {
            map.put("nav_id", nav.getNavId());
            map.put("nav_name", nav.getNavName());
            map.put("nav_position", nav.getNavPos());
        }
        map.put("row_name", mode_name);
        map.put("model_position", rec_position);
        map.put("content_position", item_position);
        if (rec != null) {
            map.put("content_id", rec.getMovie_hall_channel_id() + "");
            map.put("content_name", rec.getTitle_font());
        }
        return map;
    }


    /**
     * This is the string-nav variant: model_name is stored under model_position and modelTitle
     * under content_position. The content keys use the channel id and display title.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_name,String modelTitle, RecommendItemEntity rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_name);
        map.put("content_position", modelTitle);
        if (rec != null) {
            map.put("content_id", rec.getMovie_hall_channel_id() + "");
            map.put("content_name", rec.getTitle_font());
        }
        return map;
    }

    /**
     * No id is read from a search link, so content_id is stored as an empty string and only the
     * title identifies the content.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_position, String content_position, SearchLinkResponse.SearchLinkBean rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_position);
        map.put("content_position", content_position);
        if (rec != null) {
            map.put("content_id", "" + "");
            map.put("content_name", rec.getTitle());
        }
        return map;
    }


    /**
     * Watch-list video cells add the category and source labels next to the tv id and display
     * title. A null rec leaves only the six position keys.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_position, String content_position, WatchListV2VideoEntity rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_position);
        map.put("content_position", content_position);
        if (rec != null) {
            map.put("source", getSourceType(rec.getTv_copyright_id()));
            map.put("cid", "" + rec.getCategory_id());
            map.put("cid_name", getType("" + rec.getCategory_id()));
            map.put("content_id", rec.getTv_id() + "");
            map.put("content_name", rec.getTitle_font());
        }
        return map;
    }

    /**
     * Tag cells use the tag id and tag name as content, with no category or source keys.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_position, String content_position, WatchListV2DiyTagEntity rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_position);
        map.put("content_position", content_position);
        if (rec != null) {
            map.put("content_id", rec.getTag_id() + "");
            map.put("content_name", rec.getTag_name());
        }
        return map;
    }

    /**
     * Group cells use the list id and title as content.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_position, String content_position, WatchListV2DataGroupEntity rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_position);
        map.put("content_position", content_position);
        if (rec != null) {
            map.put("content_id", rec.getTvlist_id() + "");
            map.put("content_name", rec.getTitle());
        }
        return map;
    }


    /**
     * When rec is present, content_name is always the fixed advert label. content_id is added only
     * if the advert has link data, and it is then that link's tv id.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_position, String content_position, WatchListV2AdvertEntity rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_position);
        map.put("content_position", content_position);
        if (rec != null) {
            if (rec.getLink_data_info() != null)
                map.put("content_id", "" + rec.getLink_data_info().getTv_id());
            map.put("content_name", "广告");
        }
        return map;
    }

    public static HashMap build(String topics_id, String topics_name, String topics_key_name, String model_postiton, String content_position, DBFilmPlayBillViewModule rec) {
        HashMap map = new HashMap();
        map.put("topic_id", topics_id);
        map.put("topic_name", topics_name);
        map.put("model_position", model_postiton);
        map.put("content_position", content_position);
        if (rec != null) {
            map.put("content_id", rec.getTvId() + "");
            map.put("content_name", rec.getTxtTitle());
            map.put("source", getSourceType(rec.getTv_copyright_id()));
            map.put("cid", rec.getCategory_id() + "");
            map.put("cid_name", getType(rec.getCategory_id() + ""));
        }
        return map;
    }

    /**
     * Channel list entries use the hall channel id and title. The Nav overload below produces the
     * same keys from a Nav object.
     */
    public static HashMap build(String nav_id, String nav_name, String nav_position, String row_name, String model_position, String content_position, RecommendChannelEntity.ListBean rec) {
        HashMap map = new HashMap();
        map.put("nav_id", nav_id);
        map.put("nav_name", nav_name);
        map.put("nav_position", nav_position);
        map.put("row_name", row_name);
        map.put("model_position", model_position);
        map.put("content_position", content_position);
        if (rec != null) {
            map.put("content_id", rec.getMovie_hall_channel_id() + "");
            map.put("content_name", rec.getTitle());
        }
        return map;
    }

    public static HashMap build(Nav nav, String mode_name, String rec_position, String item_position, RecommendChannelEntity.ListBean rec) {
        HashMap map = new HashMap();
        if (nav != null) {
            map.put("nav_id", nav.getNavId());
            map.put("nav_name", nav.getNavName());
            map.put("nav_position", nav.getNavPos());
        }
        map.put("row_name", mode_name);
        map.put("model_position", rec_position);
        map.put("content_position", item_position);
        if (rec != null) {
            map.put("content_id", rec.getMovie_hall_channel_id() + "");
            map.put("content_name", rec.getTitle());
        }
        return map;
    }

    /**
     * The fixed menu_name marks the history menu. em_num is the current episode as text, or "0"
     * when there is no episode data. moviceHistory must be non-null.
     */
    public static HashMap build(MyHistoryEntity moviceHistory) {
        HashMap map = new HashMap();
        map.put("menu_name", "历史记录");
        map.put("video_id", String.valueOf(moviceHistory.getTv_id()));
        map.put("video_name", moviceHistory.getTitle_font());
        map.put("em_num", String.valueOf(moviceHistory.getTv_episode_data() != null ? moviceHistory.getTv_episode_data().getCurrent_episode() : 0));
        map.put("source", getSourceType(moviceHistory.getTv_copyright_id()));
        map.put("cid", String.valueOf(moviceHistory.getCategory_id()));
        map.put("cid_name", getType(String.valueOf(moviceHistory.getCategory_id())));
        return map;
    }

    /**
     * The type_word parameter is stored twice, under key_type and model_position, while the map's
     * own type_word key holds the category label from getType. For example, category 1 gives
     * type_word = the film label and cid = "1". rec must be non-null.
     */
    public static HashMap build(String words, String filter_words, String type_word, String content_position, SearchResultResponse.SearchResultBean rec) {
        HashMap map = new HashMap();
        map.put("filter_word", filter_words);
        map.put("search_key", words);
        map.put("type_word", getType(rec.getCategory_id() + ""));
        map.put("content_id", String.valueOf(rec.getTv_id()));
        map.put("content_name", rec.getTitle_font());
        map.put("key_type", type_word);
        map.put("model_position", type_word);
        map.put("content_position", content_position);
        map.put("source", getSourceType(rec.getTv_copyright_id()));
        map.put("cid_name", getType(rec.getCategory_id() + ""));
        map.put("cid", rec.getCategory_id() + "");
        return map;
    }

    /**
     * This is the recommendation variant of the search-result map, without search words. type_word
     * again fills both key_type and model_position, and bean must be non-null.
     */
    public static HashMap build(String type_word, String content_position, RecommendTvResponse.TvBean bean) {
        HashMap map = new HashMap();
        map.put("content_id", String.valueOf(bean.getTv_id()));
        map.put("content_name", bean.getTitle_font());
        map.put("model_position", type_word);
        map.put("key_type", type_word);
        map.put("content_position", content_position);
        map.put("source", getSourceType(bean.getTv_copyright_id()));
        map.put("cid", bean.getCategory_id() + "");
        map.put("cid_name", getType(bean.getCategory_id() + ""));
        return map;
    }

    /**
     * The fixed menu_name marks the liked list. em_num falls back to "0" when episode data is
     * missing, the same as in the history map.
     */
    public static HashMap build(MyFavouriteEntity.TvlistDataBean bean) {
        HashMap map = new HashMap();
        map.put("menu_name", "我喜欢的");
        map.put("video_id", String.valueOf(bean.getTv_id()));

        map.put("video_name", bean.getTitle_font());
        map.put("source", getSourceType(bean.getTv_copyright_id()));
        map.put("cid_name", getType(bean.getCategory_id() + ""));
        map.put("cid", bean.getCategory_id() + "");
        map.put("em_num", bean.getTv_episode_data() == null ? "0" : String.valueOf(bean.getTv_episode_data().getCurrent_episode()));
        return map;
    }

    /**
     * menu_id and menu_name come from the watch list rather than a fixed label. Here em_num is an
     * empty string when episode data is missing.
     */
    public static HashMap build(MyWatchListEntity watchlist, WatchlistFilmEntity entity) {
        HashMap map = new HashMap();
        map.put("menu_id", String.valueOf(watchlist.getTvlist_id()));
        map.put("menu_name", watchlist.getTitle());
        map.put("video_id", String.valueOf(entity.getTv_id()));
        map.put("em_num", entity.getTv_episode_data() == null ? "" : String.valueOf(entity.getTv_episode_data().getCurrent_episode()));
        map.put("video_name", entity.getTitle_font());
        // Source here is looked up by copyright id through getSourceType.
        map.put("source", getSourceType(entity.getTv_copyright_id()));
        map.put("cid_name", getType(entity.getCategory_id() + ""));
        map.put("cid", entity.getCategory_id() + "");

        return map;
    }

    /**
     * Short-video history uses the point id as video_id and adds no category or source keys.
     */
    public static HashMap build(ShortVideoHistoryEntity entity) {
        HashMap map = new HashMap();
        map.put("menu_name", "短视频");
        map.put("video_id", entity.getTv_point_id() + "");
        map.put("video_name", entity.getTitle());
        return map;
    }


    /**
     * Ticket entries carry cid_name but no cid key, and the label is derived from the entity's
     * category id.
     */
    public static HashMap build(TicketEntity entity) {
        HashMap map = new HashMap();
        map.put("menu_name", "放映券");
        map.put("video_id", entity.getTv_id() + "");

        map.put("video_name", entity.getTitle_font());
        // Source here is looked up by copyright id through getSourceType.
        map.put("source", getSourceType(entity.getTv_copyright_id()));
        map.put("cid_name", getType(entity.getCategory_id() + ""));
        return map;
    }


    /**
     * ticket_id is the viewing ticket id. entity must be non-null here, while the overload below
     * accepts a null entity and then leaves ticket_id out.
     */
    public static HashMap build(String orderName, String content_id, TicketEntity entity) {
        HashMap map = new HashMap();
        map.put("order_name", orderName);
        map.put("aid", content_id);
        map.put("ticket_id", entity.getViewing_ticket_id() + "");
        return map;
    }


    /**
     * Adds aid_name to the ticket map. ticket_id is written only when entity is present, so a null
     * entity yields three keys.
     */
    public static HashMap build(String orderName, String content_id, String content_name, TicketEntity entity) {
        HashMap map = new HashMap();
        map.put("order_name", orderName);
        map.put("aid", content_id);
        map.put("aid_name", content_name);
        if (entity != null)
            map.put("ticket_id", entity.getViewing_ticket_id() + "");
        return map;
    }

    /**
     * ticket_code is written only for a non-null, non-empty code, because TextUtils.isEmpty is
     * true for both null and "".
     */
    public static HashMap buildTicket(String content_id, String content_name, String code) {
        HashMap map = new HashMap();
        map.put("aid", content_id);
        map.put("aid_name", content_name);
        if (!TextUtils.isEmpty(code))
            map.put("ticket_code", code);
        return map;
    }


    /**
     * Hall history stores the channel id as video_id and the title as video_name.
     */
    public static HashMap build(CinemaHistoryEntity entity) {
        HashMap map = new HashMap();
        map.put("menu_name", "放映厅");
        map.put("video_id", String.valueOf(entity.getMovie_hall_channel_id()));
        map.put("video_name", entity.getTitle());
        return map;
    }

    /**
     * Followed lists use look_id and look_name rather than the content keys.
     */
    public static HashMap build(AccountFollowWatchListVM watchListVM) {
        HashMap map = new HashMap();
        map.put("menu_name", "关注的看单");
        map.put("look_id", "" + watchListVM.getTvlist_id());
        map.put("look_name", watchListVM.getTitle());
        return map;
    }

    /**
     * Followed up owners use up_id and up_name rather than the content keys.
     */
    public static HashMap build(AccountFollowUpVM followUpVM) {
        HashMap map = new HashMap();
        map.put("menu_name", "关注的up主");
        map.put("up_id", "" + followUpVM.getUser_id());
        map.put("up_name", followUpVM.getNickname());
        return map;
    }

    /**
     * The three up-owner overloads share the owner keys and differ only in which entity supplies
     * content_id and content_name. receive is the follow flag as text. bean may be null, but video
     * is read without a check.
     */
    public static HashMap build(String page_position, String rec, String modelName, UpOwnerEntity bean,
                                ShortVideoEntity video) {
        HashMap map = new HashMap();

        if (bean != null) {
            map.put("up_id", String.valueOf(bean.getUser_id()));
            map.put("up_name", bean.getNickname());
            map.put("receive", bean.getIs_follow() + "");
        }
        map.put("model_position", page_position);
        map.put("content_position", rec);
        map.put("content_type", modelName);
        map.put("content_id", video.getTv_point_id() + "");
        map.put("content_name", video.getTitle());
        return map;
    }

    /**
     * Content here comes from a hall channel's id and title; cinema must be non-null.
     */
    public static HashMap build(String page_position, String rec, String modelName, UpOwnerEntity bean, UpCinemaEntity cinema) {
        HashMap map = new HashMap();

        if (bean != null) {
            map.put("up_id", String.valueOf(bean.getUser_id()));
            map.put("up_name", bean.getNickname());
            map.put("receive", bean.getIs_follow() + "");
        }
        map.put("model_position", page_position);
        map.put("content_position", rec);
        map.put("content_type", modelName);
        map.put("content_id", cinema.getMovie_hall_channel_id() + "");
        map.put("content_name", cinema.getTitle());
        return map;
    }

    /**
     * Content here comes from a shared list's id and title; watchlist must be non-null.
     */
    public static HashMap build(String page_position, String rec, String modelName, UpOwnerEntity bean, SharedWatchlistEntity watchlist) {
        HashMap map = new HashMap();

        if (bean != null) {
            map.put("up_id", String.valueOf(bean.getUser_id()));
            map.put("up_name", bean.getNickname());
            map.put("receive", bean.getIs_follow() + "");
        }
        map.put("model_position", page_position);
        map.put("content_position", rec);
        map.put("content_type", modelName);
        map.put("content_id", watchlist.getTvlist_id() + "");
        map.put("content_name", watchlist.getTitle());
        return map;
    }



    /**
     * The follow keys come from the list detail nested in em, so em and that nested detail must be
     * non-null. The second cid_name put writes the same value again.
     */
    public static HashMap build(String rec, String page_position,WatchlistDetailResponse em, WatchlistFilmEntity bean) {
        HashMap map = new HashMap();
        map.put("follow_id", String.valueOf(em.getTvlistDetail().getTvlist_detail().getTvlist_id()));
        map.put("follow_name", em.getTvlistDetail().getTvlist_detail().getTitle());
        map.put("receive", em.getTvlistDetail().getHas_follow() + "");
        map.put("cid", "" + bean.getCategory_id());
        map.put("cid_name", getType("" + bean.getCategory_id()));
        map.put("content_id", String.valueOf(bean.getTv_id()));
        map.put("content_name", bean.getTitle_font());
        map.put("model_position", rec);
        map.put("content_position", page_position);
        map.put("source", getSourceType(bean.getTv_copyright_id()));
        map.put("cid_name", getType("" + bean.getCategory_id()));
        return map;
    }


    /**
     * Maps recommend keywords to the codes that getSource returns. The tables are static and
     * shared by every caller, and the static block below is the only code that writes them.
     */
    private static HashMap<String, String> recommendTypelMap = new HashMap<>(10);
    /**
     * Maps category id text to a category label. Any id other than "1" to "5" falls back to the
     * default in getType.
     */
    private static HashMap<String, String> videoTypelMap = new HashMap<>(10);
    private static HashMap<Integer, String> sourceTypelMap = new HashMap<>(10);

    static {
        // These tables are filled once here when the class initializes, so every static method
        // sees them complete.
        recommendTypelMap.put("vippay", "3");
        recommendTypelMap.put("watchlist", "6");
        recommendTypelMap.put("login", "4");
        recommendTypelMap.put("movie", "5");
        recommendTypelMap.put("html", "7");

        videoTypelMap.put("1", "电影");
        videoTypelMap.put("2", "电视剧");
        videoTypelMap.put("3", "少儿");
        videoTypelMap.put("4", "综艺");
        videoTypelMap.put("5", "动漫");
        sourceTypelMap.put(2, "捷成华视");
        sourceTypelMap.put(4, "森宇");
        sourceTypelMap.put(5, "中录文化");
        sourceTypelMap.put(6, "晴天");
        sourceTypelMap.put(7, "戏影联");
    }

    /**
     * A missing or empty label yields "其他" (other). For example, getType("2") returns the
     * TV-series label, and getType("0") returns "其他".
     */
    public static String getType(String cid) {
        String cidName = videoTypelMap.get(cid);
        return TextUtils.isEmpty(cidName) ? "其他" : cidName;
    }

    /**
     * The int is boxed for the Integer-keyed lookup. getSourceType(3) finds no entry and returns
     * "暂无" (none).
     */
    public static String getSourceType(int what) {
        String cidName = sourceTypelMap.get(what);
        return TextUtils.isEmpty(cidName) ? "暂无" : cidName;
    }

    /**
     * Returns "" for null or empty input and null when no keyword occurs in it. Otherwise it
     * returns the code of the keyword found as a substring, so "go_login" gives "4".
     */
    public static String getSource(String tv_copyright_id) {
        if (TextUtils.isEmpty(tv_copyright_id)) return "";
        String url = null;
        // HashMap iteration order decides which keyword is tried first, so a text that contains
        // both "movie" and "html" maps to whichever keyword is reached first.
        for (String key : recommendTypelMap.keySet()) {
            if (tv_copyright_id.contains(key)) {
                url = recommendTypelMap.get(key);
                break;
            }
        }
        return url;
    }

}
