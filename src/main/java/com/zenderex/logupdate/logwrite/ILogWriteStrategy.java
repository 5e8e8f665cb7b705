package com.zenderex.logupdate.logwrite;

/**
 * Log capture lifecycle: init hands over the ILogWrite used for uploads, start opens output,
 * release closes it.
 */
public interface ILogWriteStrategy {
    /**
     * 启动，初始化
     */
    void init(ILogWrite iLogWrite);

    /**
     * 销毁
     */
    void release();

    /**
     * 上传
     */
    void push();

    /**
     * 上传日志
     *
     * @param localUrl 本地文件URL
     */
    void push(String localUrl);

    /**
     * 开始记录日志
     */
    void start();

    /**
     * 写入一条数据
     *
     * @param content 文本
     */
    void write(String content);

    void tryAgainNow();

}
