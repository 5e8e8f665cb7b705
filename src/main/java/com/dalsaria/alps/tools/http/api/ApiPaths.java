/*
 * Holds the URL path constants: a version prefix such as "/v109/" is joined with a relative
 * endpoint path such as "index/getconfig".
 */
package com.dalsaria.alps.tools.http.api;

public final class ApiPaths {

    /**
     * v1版本接口路径
     */
    @Deprecated
    public static final String basePathV1 = "/v1/";

    /**
     * v109版本接口路径
     */
    public static final String basePathV109 = "/v109/";


    /**
     * 公用首页接口相关API
     */
    public static class IndexPaths {

        /**
         * Private so that this holder of constants cannot be instantiated.
         */
        private IndexPaths() {
        }

        /**
         * 获取配置信息
         */
        public static final String getConfigPath = "index/getconfig";

        /**
         * 统计接口
         */
        public static final String statisticsPath = "index/statistics";

    }
}
