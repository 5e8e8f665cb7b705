package com.dalsaria.cinema.ui.base.lifecycle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Hands each lifecycle call of an activity on to its listeners, in the order they were added.
 */
public class LifecycleDispatcher {
    private final List<LifecycleListener> listeners = new ArrayList<>();

    public void addListener(LifecycleListener listener) {
        listeners.add(listener);
    }

    public void removeListener(LifecycleListener listener) {
        listeners.remove(listener);
    }

    public void onCreate(Bundle savedInstanceState) {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onCreate(savedInstanceState);
    }

    public void onStart() {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onStart();
    }

    public void onResume() {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onResume();
    }

    public void onPause() {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onPause();
    }

    public void onStop() {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onStop();
    }

    public void onSaveInstanceState(Bundle outState) {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        for (LifecycleListener listener : new ArrayList<>(listeners)) listener.onDestroy();
    }
}
