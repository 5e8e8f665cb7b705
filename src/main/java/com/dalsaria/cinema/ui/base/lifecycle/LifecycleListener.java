package com.dalsaria.cinema.ui.base.lifecycle;

import android.os.Bundle;

/**
 * Receives the lifecycle of the activity it was added to (BaseActivity.addLifecycleListener).
 */
public interface LifecycleListener {
    void onCreate(Bundle savedInstanceState);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onSaveInstanceState(Bundle outState);

    void onDestroy();
}
