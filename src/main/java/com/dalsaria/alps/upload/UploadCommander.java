/*
 * Starts uploads of stored events by handing a new UploadTask to the shared executor; the task
 * reads the DAO, the target URL and the uploading flag back from this object. The same instance is
 * the lock UploadTask holds while it selects and marks events, so the flag is read and cleared
 * under that lock.
 */
package com.dalsaria.alps.upload;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;
import com.dalsaria.alps.tools.http.api.DomainManager;
import com.dalsaria.alps.util.Logger;

public class UploadCommander implements Uploadable {

    private String statisticsUrl;
    /**
     * When true, the next task sends even a partial batch; the task clears it once it commits to
     * sending.
     */
    private boolean uploading = false;
    private EventDaoImpl eventDao;

    public UploadCommander() {
        eventDao = new EventDaoImpl();
    }

    /**
     * 提交上传任务到线程池
     */
    @Override
    public void upload(){
        if(Logger.enabled) {
            Logger.debug("yl", getClass().getSimpleName() + "------UploadCommander--------i will upload");
        }
        Alps.getInstance().getExecutor().execute(new UploadTask(this));
    }

    public EventDaoImpl getEventDao() {
        return eventDao;
    }

    public String getStatisticsUrl(){
        // Rebuilt through DomainManager on every call rather than cached, so each new task gets
        // the URL for the domain current at that moment.
        statisticsUrl = DomainManager.buildUrl("index/statistics");
        return statisticsUrl;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }
}
