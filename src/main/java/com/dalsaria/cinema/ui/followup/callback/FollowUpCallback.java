package com.dalsaria.cinema.ui.followup.callback;

/**
 * FollowUpCallback
 */

public interface FollowUpCallback {

    /**
     * 选中用户项
     *
     * @param position 选中项索引
     */
    void onUserSelected(int position);

    /**
     * 处理菜单操作
     *
     * @param userId 用户id
     * @param position 选中项索引
     * @param action 所选菜单项（0 或 1）
     */
    void onFollowActionSelected(int userId, int position, int action);
}
