/*
 * No-op implementation of every ILogWriteStrategy method, so subclasses such as FileWriteStrategy
 * override only the steps they need and their super calls do nothing.
 */
package com.zenderex.logupdate.logwrite;

public class DefaultLogWriteStrategy implements ILogWriteStrategy {

    @Override
    public void init(ILogWrite iLogWrite) {

    }

    @Override
    public void release() {

    }

    @Override
    public void push() {

    }

    @Override
    public void push(String localUrl) {

    }

    @Override
    public void start() {

    }

    @Override
    public void write(String content) {

    }

    @Override
    public void tryAgainNow() {

    }

}
