package com.zenderex.jumpbridge.konka.event;

import io.reactivex.processors.PublishProcessor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** An event bus: post(event) reaches every registration of the event's class. */
public class RxEventBus {
    private static final RxEventBus instance = new RxEventBus();
    private final Map<Class, List<ProcessorHolder>> holders = new ConcurrentHashMap<>();

    public static RxEventBus getInstance() {
        return instance;
    }

    public <T> ProcessorHolder<T> register(Class<T> type) {
        ProcessorHolder<T> holder = new ProcessorHolder<>(PublishProcessor.<T>create().toSerialized());
        List<ProcessorHolder> list = holders.get(type);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            holders.put(type, list);
        }
        list.add(holder);
        return holder;
    }

    public void unregister(Class type, ProcessorHolder holder) {
        List<ProcessorHolder> list = holders.get(type);
        if (list != null && list.remove(holder)) holder.getProcessor().onComplete();
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        List<ProcessorHolder> list = holders.get(event.getClass());
        if (list == null) return;
        for (ProcessorHolder holder : list) holder.getProcessor().onNext(event);
    }
}
