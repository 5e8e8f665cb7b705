/*
 * Callback that receives the new first- and second-level playing indices.
 */
package com.dalsaria.cinema.ui.main.fragment.screen.view;

//修改播放的内容
public interface PlayContentChangeListener {
    void onPlayContentChanged(int first, int second);
}
