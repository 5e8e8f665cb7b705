/*
 * Single-method contract that DatabaseWriter implements by queueing a FlushTask.
 */
package com.dalsaria.alps.db.task;

public interface DatabaseWriterApi {
    void submit();

}
