/*
 * Holds the player setup values: a Builder starts from defaults, its setters change them, and
 * build copies every field into a new PlayerOptions through the private constructor. copyFrom
 * loads a Builder from an existing instance, so one value can be changed and a fresh object built.
 * On a built object only the render type and scale type can still change; the other values need a
 * new Builder.
 */
package com.dalsaria.hqplayer.options;

import com.dalsaria.hqplayer.constant.HqPlayerType;
import com.dalsaria.hqplayer.constant.HqRenderType;
import com.dalsaria.hqplayer.constant.HqScaleType;

/**
 * 播放器初始化设置
 */
public class PlayerOptions {

    //缓冲设置，默认 1
    private int bufferCount;
    //设置渲染类型(SurfaceView TextureView)
    private HqRenderType renderType;
    //设置是否开启缓存 默认关闭
    private boolean cacheEnabled;
    //丢帧设置 默认 -2
    private int frameDrop;
    //缩放类型 默认居中
    private HqScaleType scaleType;
    //设置播放器类型
    private HqPlayerType[] playerTypes;

    /**
     * Private, so build() is the only way to get an instance; every value comes from the Builder
     * as it stands when build runs.
     */
    private PlayerOptions(Builder builder) {
        this.bufferCount = builder.bufferCount;
        this.renderType = builder.renderType;
        this.cacheEnabled = builder.cacheEnabled;
        this.frameDrop = builder.frameDrop;
        this.scaleType = builder.scaleType;
        // The array reference is shared with the Builder, not copied, so changing elements of the
        // array passed to setPlayerTypes also changes what getPlayerTypes returns here.
        this.playerTypes = builder.playerTypes;
    }

    public int getBufferCount() {
        return this.bufferCount;
    }

    public HqRenderType getRenderType() {
        return this.renderType;
    }

    /**
     * Returns this for chaining, while setScaleType below returns void.
     */
    public PlayerOptions setRenderType(HqRenderType renderType) {
        this.renderType = renderType;
        return this;
    }

    public boolean isCacheEnabled() {
        return this.cacheEnabled;
    }

    public int getFrameDrop() {
        return this.frameDrop;
    }

    /** Player logs are on when the log tag HqPlayer is loggable at DEBUG (setprop log.tag.HqPlayer DEBUG). */
    public boolean isLogEnabled() {
        return android.util.Log.isLoggable("HqPlayer", android.util.Log.DEBUG);
    }

    public HqScaleType getScaleType() {
        return this.scaleType;
    }

    public void setScaleType(HqScaleType scaleType) {
        this.scaleType = scaleType;
    }

    public HqPlayerType[] getPlayerTypes() {
        return this.playerTypes;
    }

    public static class Builder {
        private int bufferCount = 1;
        private HqRenderType renderType = HqRenderType.TEXTURE_VIEW;
        private boolean cacheEnabled = false;
        /**
         * IjkPlayerImpl applies framedrop only for values from -1 to 120, so this default of -2
         * leaves that option unset there.
         */
        private int frameDrop = -2;
        private HqScaleType scaleType = HqScaleType.CENTER;
        /**
         * Unless setPlayerTypes is called, the list holds the single entry EXO_PLAYER.
         */
        private HqPlayerType[] playerTypes = new HqPlayerType[]{HqPlayerType.EXO_PLAYER};

        public Builder() {
        }

        public Builder setBufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
            return this;
        }

        public Builder setRenderType(HqRenderType renderType) {
            this.renderType = renderType;
            return this;
        }

        public Builder setCacheEnabled(boolean cacheEnabled) {
            this.cacheEnabled = cacheEnabled;
            return this;
        }

        public Builder setFrameDrop(int frameDrop) {
            this.frameDrop = frameDrop;
            return this;
        }

        public Builder setScaleType(HqScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        /**
         * Varargs: a call with no arguments stores an empty array, and passing null stores null.
         */
        public Builder setPlayerTypes(HqPlayerType... playerTypes) {
            this.playerTypes = playerTypes;
            return this;
        }

        /**
         * Overwrites every Builder field, including values set earlier, so call it before the
         * individual setters.
         */
        public Builder copyFrom(PlayerOptions options) {
            this.bufferCount = options.bufferCount;
            this.renderType = options.renderType;
            this.cacheEnabled = options.cacheEnabled;
            this.frameDrop = options.frameDrop;
            this.scaleType = options.scaleType;
            this.playerTypes = options.playerTypes;
            return this;
        }

        public PlayerOptions build() {
            return new PlayerOptions(this);
        }
    }
}
