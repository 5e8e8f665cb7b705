/*
 * Runs one upload cycle: after a 1500 ms delay it fetches up to batchSize events from the DAO
 * while holding the commander's lock, marks them status 2, turns them into a JSON array and posts
 * it as the "data" parameter. A response with code 0 moves them to status 3 and queues another
 * cycle through commander.upload(). Any other response, an HTTP error, or a failure while building
 * the JSON puts them back to status 1. The status values therefore run 1, 2, then 3, or back to 1,
 * as the transitions below use them.
 */
package com.dalsaria.alps.upload;

import com.dalsaria.alps.Alps;
import com.dalsaria.alps.tools.database.dao.impl.EventDaoImpl;
import com.dalsaria.alps.tools.database.entity.Event;
import com.dalsaria.alps.tools.http.HttpCallback;
import com.dalsaria.alps.tools.http.HttpRequest;
import com.dalsaria.alps.tools.http.api.DomainManager;
import com.dalsaria.alps.tools.http.response.BaseHttpResponse;
import com.dalsaria.alps.util.Logger;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * 上传任务
 */
public class UploadTask implements Runnable {

    private UploadCommander commander;
    private String statisticsUrl;
    private EventDaoImpl eventDao;
    private HttpRequest httpRequest;

    public UploadTask(UploadCommander commander){
        this.commander = commander;
        // Captured once, so a domain change after this task is built is not seen by it.
        statisticsUrl = commander.getStatisticsUrl();
        eventDao = commander.getEventDao();
        httpRequest = new HttpRequest();
    }

    @Override
    public void run() {
        try {
            // An interrupt during this wait is caught at the bottom of run and ends the cycle
            // without uploading.
            Thread.sleep(1500);
            int batchSize = Alps.getInstance().getBatchSize();

            // Holding the commander's lock means a second task from the same commander waits until
            // these rows are already marked 2.
            synchronized (commander) {
                // Sending needs at least one event and either a full batch, a pending uploading
                // request, or real-time mode. With batchSize 20 and 7 events, none of these is
                // met, so nothing is sent and the events keep their status for a later cycle.
                List<Event> events = queryEvents(batchSize);
                if( Logger.enabled) {
                    Logger.debug("yl", getClass().getSimpleName() + "-----queryNotUploadEvent-----" + events);
                }
                // 有数据要上传
                // 条数达到batchSize，或需要立即上传时发起一次上传
                if(events != null && events.size() > 0 && (
                        events.size() == batchSize ||
                        commander.isUploading() ||
                        Alps.getInstance().getConfig().isRealTime()
                )) {
                    //修改下状态.
                    for (Event event : events) {
                        eventDao.updateEventStatus(event.getId(), 2);
                    }

                    // Cleared as soon as a batch is committed, even if the send below later fails.
                    commander.setUploading(false);

                    try {
                        uploadEvents(events);
                    } catch (Exception e) {
                        // 组装数据失败, 做数据状态恢复
                        for (Event event : events) {
                            // This covers only exceptions thrown while building or starting the
                            // request; response failures are restored in the callback instead.
                            eventDao.updateEventStatus(event.getId(), 1);
                        }
                        // Rethrown so the outer catch prints it; nothing retries from there.
                        throw e;
                    }
                }
                if(Logger.enabled) {
                    Logger.debug("yl", getClass().getSimpleName() + "-----queryNotUploadEvent-----" + "end");
                }
            }
        }catch (Exception e){
            // Every failure in the cycle ends here as a printed stack trace.
            e.printStackTrace();
        }
    }

    private List<Event> queryEvents(int batchSize) throws Exception {
        return eventDao.findByIdWithStatusOne(batchSize);
    }

    /**
     * Each event's content is a head text followed by "#%%#"-separated fields of the form
     * name!##!value. For "click#%%#id!##!42#%%#bad", content becomes "click", content_json becomes
     * {"id":"42"}, and "bad" is skipped because it has no separator.
     */
    private void uploadEvents(final List<Event> events) throws UnsupportedEncodingException {
        if(events == null) return;

        JsonArray jsonArray = new JsonArray();
        for (Event event : events) {
            String[] split = event.getContent().split("#%%#");
            JsonObject jsonObject = new JsonObject();
            if (split.length > 1) {
                // Only the in-memory event is changed, so the head text alone is what gets encoded
                // into "content" below.
                event.setContent(split[0]);
                JsonObject contentObject = new JsonObject();
                for (int i = 1; i < split.length; i++) {
                    // The -1 limit keeps an empty trailing value, so "k!##!" sends k with an empty
                    // string instead of being skipped.
                    String name_value[] = split[i].split("!##!", -1);
                    if (name_value.length < 2) {
                        continue;
                    }
                    //对值进行URL编码
                    contentObject.addProperty(name_value[0], URLEncoder.encode(name_value[1], "UTF-8"));
                }
                jsonObject.add("content_json", contentObject);
            }
            jsonObject.addProperty("clientid", event.getId());
            jsonObject.addProperty("status", event.getStatus());
            jsonObject.addProperty("insertTime", event.getInsertTime());
            jsonObject.addProperty("className", event.getClassName());
            jsonObject.addProperty("content", URLEncoder.encode(event.getContent(), "UTF-8"));
            // An action such as "open+abc+3" is sent as action "open", randstr "abc" and times
            // "3"; any parts after the third are dropped, and with fewer than three parts the
            // whole string is sent as action.
            String actionsArray[] = event.getAction().split("\\+");
            if (actionsArray.length >= 3) {
                jsonObject.addProperty("action", actionsArray[0]);
                jsonObject.addProperty("randstr", actionsArray[1]);
                jsonObject.addProperty("times", actionsArray[2]);
            } else {
                jsonObject.addProperty("action", event.getAction());
            }
            jsonArray.add(jsonObject);
        }

        if (Logger.enabled) {
            Logger.debug("yl", getClass().getName() + "-----requestUpload-------" + jsonArray.toString());
        }

        if(Alps.getInstance().isLogEnabled()){
            Alps.getInstance().notifyLog(2, jsonArray.size(), "上传数据: \n" + jsonArray.toString());
        }


        httpRequest
                .setUrl(statisticsUrl)
                .usePost()
                .addParam("data", jsonArray.toString())
                .execute(new HttpCallback() {
                    @Override
                    public void onSuccess(String result) throws Exception {
                        if (Logger.enabled) {
                            Logger.debug("yl", getClass().getSimpleName() + "--init---UploadRunnable----"
                                    + statisticsUrl
                                    + " "
                                    + DomainManager.getCurrentDomain()
                                    + " "
                                    + result);
                        }

                        // Gson returns null for an empty body; a null response or a non-zero code
                        // is handled as failure.
                        BaseHttpResponse response = new Gson().fromJson(result, BaseHttpResponse.class);
                        if (response != null && response.getCode() == 0) {
                            for (Event event : events) {
                                if(Alps.getInstance().isLogEnabled()){
                                    Alps.getInstance().notifyLog(3, 1, "以下数据上传成功: \n" + eventDao.getEventById(event.getId()));
                                }
                                eventDao.updateEventStatus(event.getId(), 3);
                            }

                            // 尝试继续上传
                            commander.upload();

                            // 域名连接成功，将连接失败次数清0
                            DomainManager.setFailureCount(0);
                        } else {
                            // 上传未成功, 做数据状态恢复
                            for (Event event : events) {
                                // Restored to 1 so a later cycle selects them again.
                                eventDao.updateEventStatus(event.getId(), 1);
                            }
                        }
                    }

                    @Override
                    public void onError(Exception e) throws Exception {
                        e.printStackTrace();
                        // 上传失败, 做数据状态恢复
                        for (Event event : events) {
                            eventDao.updateEventStatus(event.getId(), 1);
                            if(Alps.getInstance().isLogEnabled()){
                                Alps.getInstance().notifyLog(4, 1, "以下数据上传失败: \n" + eventDao.getEventById(event.getId()));
                            }
                        }

                        // 将连接失败次数+1
                        DomainManager.recordFailure();

                        if(Logger.enabled) {
                            Logger.debug("yl", getClass().getSimpleName() + "--init---UploadRunnable----onError " + e.getMessage());
                        }
                    }
                });
    }
}
