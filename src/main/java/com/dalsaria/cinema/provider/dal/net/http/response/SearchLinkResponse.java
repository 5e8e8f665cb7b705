/*
 * Carries a list of search-link entries, each a title, a link_str and a pic string. The data field
 * is package-private, so code in this package can reach it without getData, which returns the
 * stored list itself and null until set.
 */
package com.dalsaria.cinema.provider.dal.net.http.response;

import java.io.Serializable;
import java.util.List;

public class SearchLinkResponse extends BaseHttpResponse {

    List<SearchLinkBean> data;

    public List<SearchLinkBean> getData() {
        return data;
    }

    public void setData(List<SearchLinkBean> data) {
        this.data = data;
    }

    /**
     * Its fields are all Strings, so Java serialization of an entry needs no further Serializable
     * types.
     */
    public static class SearchLinkBean implements Serializable {

        private String title;
        private String link_str;
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink_str() {
            return link_str;
        }

        public void setLink_str(String link_str) {
            this.link_str = link_str;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
