/*
 * Serializable holder for the result of creating a watch list: its numeric id, its title and an
 * edit URL, each read and written through a plain getter and setter pair.
 */
package com.dalsaria.cinema.provider.dal.net.http.entity;

import java.io.Serializable;

public class CreateWatchListEntity implements Serializable {

    /**
     * tvlist_id : 08d35405bb5b4f31968a21daf4c00c6b
     * title : 我的片单
     */

    private int tvlist_id;
    private String title;
    /**
     * This key is absent from the sample above; like title, it stays null until its setter runs.
     */
    private String list_edit_url;

    public int getTvlist_id() {
        return tvlist_id;
    }

    public void setTvlist_id(int tvlist_id) {
        this.tvlist_id = tvlist_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getList_edit_url() {
        return list_edit_url;
    }

    public void setList_edit_url(String list_edit_url) {
        this.list_edit_url = list_edit_url;
    }
}
