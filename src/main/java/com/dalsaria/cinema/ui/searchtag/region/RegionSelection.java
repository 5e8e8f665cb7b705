/*
 * Keeps, for a fixed number of positions, a region id, a region name and a selected id, and builds
 * strings from them. joinIds returns a comma-joined list of the region ids. joinSelectedNames
 * lists the names whose selected id differs from the region id. reset replaces all three arrays
 * with fresh zero-filled ones of the same size.
 */
package com.dalsaria.cinema.ui.searchtag.region;

import com.dalsaria.cinema.provider.dal.net.http.response.SearchTypeResponse;
import com.dalsaria.cinema.provider.dal.util.FormatUtil;

public class RegionSelection {

    int size = 0;
    int[] regionIds;
    private int[] selectedIds;
    String[] regionNames;

    public RegionSelection(int size) {
        this.size = size;
        regionIds = new int[size];
        regionNames = new String[size];
        selectedIds = new int[size];
    }

    public void reset() {
        regionIds = new int[size];
        regionNames = new String[size];
        selectedIds = new int[size];
    }

    /**
     * Positions at or past size are ignored.
     */
    public void setRegion(int position, SearchTypeResponse.SearchTypeInfoBean.RegionListBean region) {
        if (position < size) {
            regionIds[position] = region.getId();
            regionNames[position] = region.getName();
        }
    }

    public void setSelectedId(int position, int id) {
        selectedIds[position] = id;
    }

    public String joinIds() {
        // size must be at least 1, since element 0 is read before the loop. Ids 1, 5 and 9 give
        // "1,5,9".
        StringBuffer buffer = new StringBuffer("" + regionIds[0]);
        for (int i = 1; i < size; i++) {
            buffer.append(",");
            buffer.append("" + regionIds[i]);
        }
        return buffer.toString();
    }

    public String joinSelectedNames() {
        StringBuffer buffer = new StringBuffer("");
        for (int i = 0; i < size; i++) {
            // With ids 10, 20 and 30, names A, B and C, and selected ids 10, 21 and 33, the result
            // is "B  ·  C".
            if (selectedIds[i] != regionIds[i]) {
                if (!FormatUtil.isEmpty(buffer.toString())) {
                    buffer.append("  ·  ");
                    buffer.append(regionNames[i]);
                } else {
                    buffer = new StringBuffer(regionNames[i]);
                }
            }
        }
        return buffer.toString();
    }

    public String getRegionName(int position) {
        // Positions past the array return an empty string instead of throwing.
        if (position >= regionNames.length) {
            return "";
        }
        return regionNames[position];
    }
}
