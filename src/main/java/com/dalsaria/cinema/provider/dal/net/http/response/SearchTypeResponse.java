package com.dalsaria.cinema.provider.dal.net.http.response;

import java.util.List;
import java.io.Serializable;

public class SearchTypeResponse extends BaseHttpResponse {

    private List<SearchTypeInfoBean> data;

    public List<SearchTypeInfoBean> getData() {
        return data;
    }

    public void setData(List<SearchTypeInfoBean> data) {
        this.data = data;
    }

    /**
     * Selects the first region of every type and clears the others, as the search screens start.
     */
    public void reset() {
        if (data == null) return;
        for (SearchTypeInfoBean type : data) {
            if (type.getRegion_list() == null) continue;
            for (int i = 0; i < type.getRegion_list().size(); i++) {
                type.getRegion_list().get(i).setSelect(i == 0);
            }
        }
    }
    public static class SearchTypeInfoBean implements Serializable {

        private String category;
        private boolean select;
        private List<RegionListBean> region_list;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<RegionListBean> getRegion_list() {
            return region_list;
        }

        public void setRegion_list(List<RegionListBean> region_list) {
            this.region_list = region_list;
        }

        public static class RegionListBean implements Serializable {

            private int id;
            private String name;
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

        }

    }

}
