/*
 * Top level of the area data: a creation time string and the list of provinces, each of which
 * nests its own cities and their area names.
 */
package com.dalsaria.cinema.provider.dal.file.area;

import java.io.Serializable;
import java.util.List;

public class AreaDataEntity implements Serializable {

    private String createtime;
    private List<ProvinceEntity> items;

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public List<ProvinceEntity> getItems() {
        return items;
    }

    public void setItems(List<ProvinceEntity> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        // items prints through List.toString, which calls each ProvinceEntity's toString and so
        // dumps the whole tree.
        return "AreaDataEntity{" +
                "createtime='" + createtime + '\'' +
                ", items=" + items +
                '}';
    }
}
