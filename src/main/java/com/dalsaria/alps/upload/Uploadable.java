/*
 * Anything that can start an upload of stored events on request.
 */
package com.dalsaria.alps.upload;

public interface Uploadable {

    /**
     * 执行上传
     */
    void upload();
}
