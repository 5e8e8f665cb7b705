/*
 * Models the JSON body of a video playback response so that Gson can turn it into Java objects.
 * The outer response wraps one data object, which holds nested lists and records for languages,
 * per-resolution values, the last-watched point, episode details, stream URL groups, an episode
 * list, highlights and a rights status. Gson fills each field by reflection and uses the field
 * name as the JSON key unless a SerializedName annotation gives another, so the accessors play no
 * part in parsing. Keys missing from the JSON leave objects and lists null and numeric fields at
 * zero, and nothing here validates the data.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VideoPositiveResponse extends BaseHttpResponse {
    /**
     * Read from the JSON key "data" because the field name matches it. It stays null when the key
     * is missing or holds JSON null, so callers must check it before reaching into it.
     */
    private VideoPositiveInfo data;

    public VideoPositiveInfo getData() {
        return data;
    }

    public void setData(VideoPositiveInfo data) {
        this.data = data;
    }

    /**
     * Static so that Gson can build it without an enclosing response instance. The setters do not
     * check their input, and the getters return the stored lists themselves, so a caller that
     * edits a returned list changes this object.
     */
    public static class VideoPositiveInfo implements Serializable {
        /**
         * A missing "language" key leaves this null rather than an empty list, so code that loops
         * over it needs a null check.
         */
        private List<LanguageBean> language;
        /**
         * Parsed from the key "player", not from a key that matches the class name.
         */
        private PlayerExpiredInfo player;
        /**
         * Read from "last_watch"; see LastWatchBean for how missing keys show up.
         */
        private LastWatchBean last_watch;
        private TvInfoBean tv_info;
        /**
         * A nested array in which each outer element is itself a JSON array of URL entries. For
         * example, [[{..},{..}],[{..}]] gives one group of two entries and one group of one entry.
         * A flat array of objects here makes Gson fail to parse the whole response.
         */
        private List<List<UrlListBean>> url_list;
        /**
         * Has the same two-level shape and element type as url_list but is read from its own key,
         * "url_h265". The two lists are filled independently, and nothing here keeps their sizes
         * in step.
         */
        private List<List<UrlListBean>> url_h265;
        private List<TvEpisodeListBean> tv_episode_list;
        private List<HighlightListBean> highlight_list;
        /**
         * Despite the name, the "isDeadline" key must hold an object with code and msg. A JSON
         * boolean there would make Gson reject the response.
         */
        private RightsExpiredInfo isDeadline;

        public PlayerExpiredInfo getPlayer() {
            return player;
        }

        public void setPlayer(PlayerExpiredInfo player) {
            this.player = player;
        }

        public List<LanguageBean> getLanguage() {
            return language;
        }

        public void setLanguage(List<LanguageBean> language) {
            this.language = language;
        }

        /**
         * Accessor names copy the snake_case field names. Renaming a getter does not affect
         * parsing, but renaming a field changes the JSON key it reads unless a SerializedName
         * annotation pins the key.
         */
        public LastWatchBean getLast_watch() {
            return last_watch;
        }

        public void setLast_watch(LastWatchBean last_watch) {
            this.last_watch = last_watch;
        }

        public TvInfoBean getTv_info() {
            return tv_info;
        }

        public void setTv_info(TvInfoBean tv_info) {
            this.tv_info = tv_info;
        }

        public List<List<UrlListBean>> getUrl_list() {
            return url_list;
        }

        public List<List<UrlListBean>> getUrl_h265() {
            return url_h265;
        }

        public void setUrl_h265(List<List<UrlListBean>> url_h265) {
            this.url_h265 = url_h265;
        }

        public void setUrl_list(List<List<UrlListBean>> url_list) {
            this.url_list = url_list;
        }

        public List<TvEpisodeListBean> getTv_episode_list() {
            return tv_episode_list;
        }

        public void setTv_episode_list(List<TvEpisodeListBean> tv_episode_list) {
            this.tv_episode_list = tv_episode_list;
        }

        public List<HighlightListBean> getHighlight_list() {
            return highlight_list;
        }

        public void setHighlight_list(List<HighlightListBean> highlight_list) {
            this.highlight_list = highlight_list;
        }

        /**
         * Returns the RightsExpiredInfo object, not a flag; check it for null before reading its
         * code.
         */
        public RightsExpiredInfo getIsDeadline() {
            return isDeadline;
        }

        public void setIsDeadline(RightsExpiredInfo isDeadline) {
            this.isDeadline = isDeadline;
        }

        /**
         * A plain code-and-message pair. code stays 0 and msg stays null if the JSON object omits
         * them, so a 0 code cannot be told apart from a missing one.
         */
        public static class RightsExpiredInfo implements Serializable {

            private int code;
            private String msg;

            public int getCode() {
                return code;
            }

            public void setCode(int code) {
                this.code = code;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }


        /**
         * These JSON keys start with digits, which Java identifiers cannot, so each field carries
         * a SerializedName that gives the real key.
         */
        public static class PlayerExpiredInfo implements Serializable {

            /**
             * For example, {"480p": 1, "4k": 2} yields definition_480 = 1 and definition_4k = 2,
             * while definition_720 and definition_1080 stay 0 because their keys are absent.
             */
            @SerializedName("480p")
            private int definition_480;
            @SerializedName("720p")
            private int definition_720;
            @SerializedName("1080p")
            private int definition_1080;
            @SerializedName("4k")
            private int definition_4k;

            public int getDefinition_480() {
                return definition_480;
            }

            public void setDefinition_480(int definition_480) {
                this.definition_480 = definition_480;
            }

            public int getDefinition_720() {
                return definition_720;
            }

            public void setDefinition_720(int definition_720) {
                this.definition_720 = definition_720;
            }

            public int getDefinition_1080() {
                return definition_1080;
            }

            public void setDefinition_1080(int definition_1080) {
                this.definition_1080 = definition_1080;
            }

            public int getDefinition_4k() {
                return definition_4k;
            }

            public void setDefinition_4k(int definition_4k) {
                this.definition_4k = definition_4k;
            }
        }

        /**
         * Each entry pairs a numeric language_id with a display name and an index, all read from
         * keys that match the field names.
         */
        public static class LanguageBean implements Serializable {

            private int language_id;
            private String name;
            private int index;

            public int getLanguage_id() {
                return language_id;
            }

            public void setLanguage_id(int language_id) {
                this.language_id = language_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            /**
             * Prints index first even though it is declared last. For example, index 0,
             * language_id 3 and name "x" print as LanguageBean{index=0, language_id=3, name='x'},
             * and a null name prints as 'null' inside the quotes.
             */
            @Override
            public String toString() {
                return "LanguageBean{" +
                        "index=" + index +
                        ", language_id=" + language_id +
                        ", name='" + name + '\'' +
                        '}';
            }
        }

        /**
         * Three int fields read from keys of the same names. When the response has no "last_watch"
         * object the whole bean is null, but when the object exists with keys missing, those
         * fields are 0.
         */
        public static class LastWatchBean {

            private int tv_id;
            private int tv_episode_id;
            private int end_time;

            public int getTv_id() {
                return tv_id;
            }

            public void setTv_id(int tv_id) {
                this.tv_id = tv_id;
            }

            public int getTv_episode_id() {
                return tv_episode_id;
            }

            public void setTv_episode_id(int tv_episode_id) {
                this.tv_episode_id = tv_episode_id;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }
        }

        /**
         * Holds per-episode details. Every int field defaults to 0 and every String field to null
         * when its key is absent, so a 0 from any getter may mean either a real zero or a missing
         * key.
         */
        public static class TvInfoBean implements Serializable {

            private int power;
            private int type;
            private int is_viewing_ticket;
            private int viewing_time;
            private String first_frame_img;
            private String first_frame_30_img;
            /**
             * begin_time and end_time are ints, so a JSON value with a fraction or outside the int
             * range fails to parse rather than being truncated.
             */
            private int begin_time;
            private int end_time;
            private int tv_episode_id;
            private int default_language_id;
            private int user_enjoy;
            private int tv_episode_index;
            private String title_font;
            private int is_vip;
            private int is_single_pay;
            private int is_foreshow;


            /**
             * Declared apart from the other fields but parsed the same way, from the
             * "episode_desc" key.
             */
            private String episode_desc;

            /**
             * The accessors are not in field order; their order has no effect on Gson, which works
             * from the fields.
             */
            public int getIs_viewing_ticket() {
                return is_viewing_ticket;
            }

            public void setIs_viewing_ticket(int is_viewing_ticket) {
                this.is_viewing_ticket = is_viewing_ticket;
            }

            public String getEpisode_desc() {
                return episode_desc;
            }

            public void setEpisode_desc(String episode_desc) {
                this.episode_desc = episode_desc;
            }

            public String getTitle_font() {
                return title_font;
            }

            public void setTitle_font(String title_font) {
                this.title_font = title_font;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getIs_single_pay() {
                return is_single_pay;
            }

            public void setIs_single_pay(int is_single_pay) {
                this.is_single_pay = is_single_pay;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getViewing_time() {
                return viewing_time;
            }

            public void setViewing_time(int viewing_time) {
                this.viewing_time = viewing_time;
            }

            public String getFirst_frame_img() {
                return first_frame_img;
            }

            public void setFirst_frame_img(String first_frame_img) {
                this.first_frame_img = first_frame_img;
            }

            public String getFirst_frame_30_img() {
                return first_frame_30_img;
            }

            public void setFirst_frame_30_img(String first_frame_30_img) {
                this.first_frame_30_img = first_frame_30_img;
            }

            public int getBegin_time() {
                return begin_time;
            }

            public void setBegin_time(int begin_time) {
                this.begin_time = begin_time;
            }

            public int getEnd_time() {
                return end_time;
            }

            public void setEnd_time(int end_time) {
                this.end_time = end_time;
            }

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }

            public int getTv_episode_id() {
                return tv_episode_id;
            }

            public void setTv_episode_id(int tv_episode_id) {
                this.tv_episode_id = tv_episode_id;
            }

            public int getDefault_language_id() {
                return default_language_id;
            }

            public void setDefault_language_id(int default_language_id) {
                this.default_language_id = default_language_id;
            }

            public int getUser_enjoy() {
                return user_enjoy;
            }

            public void setUser_enjoy(int user_enjoy) {
                this.user_enjoy = user_enjoy;
            }

            public int getTv_episode_index() {
                return tv_episode_index;
            }

            public void setTv_episode_index(int tv_episode_index) {
                this.tv_episode_index = tv_episode_index;
            }

            public int getIs_foreshow() {
                return is_foreshow;
            }

            public void setIs_foreshow(int is_foreshow) {
                this.is_foreshow = is_foreshow;
            }
        }


        /**
         * One stream entry with a path, a dpi label, a pixel width and height, and a key value.
         */
        public static class UrlListBean {

            private String path;
            private String dpi;
            private int width;
            private int height;
            /**
             * The only field in this bean whose JSON key differs from its name: the JSON uses
             * "encryption_key" while the Java field is camelCase.
             */
            @SerializedName("encryption_key")
            private String encryptionKey;

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public String getDpi() {
                return dpi;
            }

            public void setDpi(String dpi) {
                this.dpi = dpi;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public String getEncryptionKey() {
                return encryptionKey;
            }

            public void setEncryptionKey(String encryptionKey) {
                this.encryptionKey = encryptionKey;
            }
        }


        /**
         * Entry of the episode list; every key follows its field name.
         */
        public static class TvEpisodeListBean implements Serializable {

            private String title;
            private int tv_episode_id;
            private int tv_episode_index;
            private int is_vip;
            /**
             * Unlike its snake_case neighbours, this field is read from the camelCase key
             * "descLength", so a body sending "desc_length" would leave it at 0.
             */
            private int descLength;
            private String current_num;
            private int is_foreshow;
            private int is_single_pay;

            public int getDescLength() {
                return descLength;
            }

            public void setDescLength(int descLength) {
                this.descLength = descLength;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getTv_episode_id() {
                return tv_episode_id;
            }

            public int getTv_episode_index() {
                return tv_episode_index;
            }

            public void setTv_episode_index(int tv_episode_index) {
                this.tv_episode_index = tv_episode_index;
            }

            public void setTv_episode_id(int tv_episode_id) {
                this.tv_episode_id = tv_episode_id;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public String getCurrent_num() {
                return current_num;
            }

            public void setCurrent_num(String current_num) {
                this.current_num = current_num;
            }

            public int getIs_foreshow() {
                return is_foreshow;
            }

            public void setIs_foreshow(int is_foreshow) {
                this.is_foreshow = is_foreshow;
            }

            public int getIs_single_pay() {
                return is_single_pay;
            }

            public void setIs_single_pay(int is_single_pay) {
                this.is_single_pay = is_single_pay;
            }
        }

        /**
         * Highlight entry whose keys all follow the field names; its ints default to 0 when their
         * keys are missing.
         */
        public static class HighlightListBean implements Serializable {

            private String title;
            private int is_vip;
            private int start_time;
            private int viewing_time;
            private String highlight_img;
            private int tv_highlight_id;
            private int power;
            private int tv_highlight_index;

            public int getTv_highlight_index() {
                return tv_highlight_index;
            }

            public void setTv_highlight_index(int tv_highlight_index) {
                this.tv_highlight_index = tv_highlight_index;
            }

            public int getTv_highlight_id() {
                return tv_highlight_id;
            }

            public void setTv_highlight_id(int tv_highlight_id) {
                this.tv_highlight_id = tv_highlight_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIs_vip() {
                return is_vip;
            }

            public void setIs_vip(int is_vip) {
                this.is_vip = is_vip;
            }

            public int getStart_time() {
                return start_time;
            }

            public void setStart_time(int start_time) {
                this.start_time = start_time;
            }

            public int getViewing_time() {
                return viewing_time;
            }

            public void setViewing_time(int viewing_time) {
                this.viewing_time = viewing_time;
            }

            public String getHighlight_img() {
                return highlight_img;
            }

            public void setHighlight_img(String highlight_img) {
                this.highlight_img = highlight_img;
            }

            public int getPower() {
                return power;
            }

            public void setPower(int power) {
                this.power = power;
            }
        }
    }
}
