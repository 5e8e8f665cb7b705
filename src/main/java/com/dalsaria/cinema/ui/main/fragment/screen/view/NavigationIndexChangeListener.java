/*
 * Callbacks a navigation view uses to report a newly focused program type and a request to view
 * one program's film list.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

public interface NavigationIndexChangeListener {
    /**
     * 一级菜单焦点切换到新的节目类型
     */
    void onProgramTypeChanged(int newId);

    /**
     * 二级菜单按右键，查看对应节目的影片列表
     */
    void onProgramChanged(int programId);
}
