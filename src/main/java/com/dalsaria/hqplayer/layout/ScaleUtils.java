/*
 * Computes the pixel size a video render view should take, from the video and view dimensions and
 * the scale type in the global player options. Each scale type yields a width and height, and any
 * result with a zero dimension falls back to the full view size.
 */
package com.dalsaria.hqplayer.layout;

import com.dalsaria.hqplayer.HqPlayerManager;
import com.dalsaria.hqplayer.constant.HqScaleType;

public class ScaleUtils {
    private ScaleUtils() {
    }

    /**
     * 选取渲染尺寸
     */
    public static int[] computeSize(float videoWidth, float videoHeight, float viewWidth, float viewHeight) {
        int w = 0, h = 0;
        HqScaleType scaleType = HqPlayerManager.getInstance().getOptions().getScaleType();
        switch (scaleType) {
            case CENTER:
                // A landscape video matches the view height and scales the width, so 1920x1080 in
                // a 1080x1920 view gives h = 1920 and w = 1920 * 1920 / 1080 = 3413.
                if (videoWidth > videoHeight) {
                    h = (int) viewHeight;
                    w = (int) (videoWidth * viewHeight / videoHeight);
                } else {
                    w = (int) viewWidth;
                    h = (int) (videoHeight * viewWidth / videoWidth);
                }
                break;
            case CENTER_CROP:
                // Non-positive sizes leave w and h at 0, and the fallback below then returns the
                // view size.
                if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                    break;
                }
                float videoRatio = videoWidth / videoHeight;
                float viewRatio = viewWidth / viewHeight;
                // Covers the whole view and lets one side overflow; a 1920x1080 video (ratio
                // 1.778) in a 1000x1000 view takes the else branch and gives h = 1000, w = 1777.
                if (viewRatio > videoRatio) {
                    w = (int) viewWidth;
                    h = (int) (w / videoRatio);
                } else {
                    h = (int) viewHeight;
                    w = (int) (h * videoRatio);
                }
                break;
            case STRETCH:/*<!--拉抻-->*/
                w = (int) viewWidth;
                h = (int) viewHeight;
                break;
            case FILL_CENTER:
                if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                    break;
                }
                float videoRatio2 = videoWidth / videoHeight;
                float viewRatio2 = viewWidth / viewHeight;
                // Fits inside the view; the same 1.778 video in 1000x1000 takes the else branch
                // and gives w = 1000, h = (int) 562.5 = 562.
                if (viewRatio2 > videoRatio2) {
                    h = (int) viewHeight;
                    w = (int) (h * videoRatio2);
                } else {
                    w = (int) viewWidth;
                    h = (int) (w / videoRatio2);
                }
                break;
            default:
                w = (int) viewWidth;
                h = (int) viewHeight;
                break;
        }
        // 尺寸无效时使用视图尺寸
        if (w == 0 || h == 0) {
            w = (int) viewWidth;
            h = (int) viewHeight;
        }
        // Index 0 is the width and index 1 the height.
        return new int[]{w, h};
    }
}
