/*
 * Keeps the set of event keys that are allowed through, built from a comma-separated string of
 * group numbers. Each number from "1" to "8" expands to a fixed group of one to five keys, and any
 * other number adds nothing. generateFilters replaces the whole set, but only when the input
 * yields at least one item. isFilterAllowed then answers by exact membership. start does nothing
 * here.
 */
package com.dalsaria.alps.filter;

import com.dalsaria.alps.monitor.base.BaseMonitor;
import com.dalsaria.alps.monitor.base.Monitor;
import com.dalsaria.alps.util.Logger;
import com.dalsaria.alps.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FilterManager extends BaseMonitor implements Monitor {

    private List<String> filters;

    public FilterManager(){
        initFilters();
    }

    private void initFilters(){
        filters = new ArrayList<>();
    }

    @Override
    public void start() {

    }

    /**
     * 根据逗号分隔的编号生成过滤列表
     */
    public void generateFilters(String filterIds){
        // Empty input returns before anything changes, so the previously generated keys stay in
        // force.
        if (StringUtils.isEmpty(filterIds)) return;
        String[] ids = filterIds.split(",");
        // Input made only of commas, such as ",,", splits to zero items because trailing empty
        // strings are dropped, so it also leaves the old list untouched.
        if (ids.length <= 0) return;
        // Cleared before rebuilding so that groups from an earlier call do not linger; a repeated
        // id such as "1,1" adds its keys twice, which contains() ignores.
        filters.clear();
        for (String item : ids){
            addFilterGroup(item);
        }
        if(Logger.enabled) {
            Logger.debug("yl", getClass().getSimpleName() + "--------------" + "generateFilterList " + filters);
        }
    }

    private void addFilterGroup(String item){
        // Items are not trimmed, so in "1, 2" the second item is " 2" and falls to default.
        switch (item){
            case "1":
                filters.add("home_top");   //首页本周焦点图
                filters.add("home_re");    //首页本周推荐评论
                filters.add("home_nav");   //首页导航
                filters.add("home_myapp");   //首页我的应用
                filters.add("home_msg");   //首页消息
                break;
            case "2":
                filters.add("sec_nav");   //二级菜单
                filters.add("sec_content");   //二级菜单列表内容
                break;
            case "3":
                filters.add("detail_app_evaluate");   //评论
                filters.add("detail_app_entire");   //app详情
                break;
            case "4":
                filters.add("downloadInstall");   //下载安装
                break;
            case "5":
                filters.add("detail_media_enter");   //四种视频播放--停留时间
                filters.add("detail_media_top");   //四种视频播放--上报接口
                filters.add("detail_media_body");   //四种视频播放--上报接口
                break;
            case "6":
                filters.add("detail_media_play");   //四种视频播放--上报接口
                break;
            case "7":
                filters.add("device_status");   //设备使用状态信息
                break;
            case "8":
                filters.add("content_status"); // 媒体统计
                break;
            default: break;
        }
    }

    /**
     * Case-sensitive exact match; before the first successful generateFilters the list is empty
     * and every key is refused.
     */
    public boolean isFilterAllowed(String filterId){
        return filters.contains(filterId);
    }

}
