/*
 * Something whose configuration can be reloaded on demand through refresh().
 */
package com.dalsaria.alps.watch;

public interface Refreshable {

    /**
     * 配置刷新接口
     */
    void refresh();

}
