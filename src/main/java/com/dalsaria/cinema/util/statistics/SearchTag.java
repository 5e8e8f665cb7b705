package com.dalsaria.cinema.util.statistics;

/**
 * The filters of a search, reported as JSON with the search statistics.
 */
public class SearchTag {
    private String type;
    private String area;
    private String year;
    private String tag;
    private String sort;

    public void setType(String type) {
        this.type = type;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
