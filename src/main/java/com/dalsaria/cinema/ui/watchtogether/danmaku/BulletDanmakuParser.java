package com.dalsaria.cinema.ui.watchtogether.danmaku;

import android.graphics.Color;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * Reads the bullets of the comment file: one {@code <d p="seconds,type,size,colour">text</d>} each.
 */
public class BulletDanmakuParser extends BaseDanmakuParser {
    private static final Pattern BULLET = Pattern.compile("<d p=\"([^\"]*)\">([^<]*)</d>");

    @Override
    protected Danmakus parse() {
        Danmakus danmakus = new Danmakus();
        String data = mDataSource == null ? null : mDataSource.data();
        if (data == null) {
            return danmakus;
        }
        Matcher matcher = BULLET.matcher(data);
        while (matcher.find()) {
            String[] values = matcher.group(1).split(",");
            if (values.length < 4) {
                continue;
            }
            BaseDanmaku danmaku = new BaseDanmaku(Integer.parseInt(values[1]));
            danmaku.setTime((long) (Float.parseFloat(values[0]) * 1000));
            danmaku.textSize = Float.parseFloat(values[2]) * (getDisplayer().getDensity() - 0.6f);
            danmaku.textColor = (int) Long.parseLong(values[3]) | Color.BLACK;
            danmaku.text = matcher.group(2);
            danmakus.addItem(danmaku);
        }
        return danmakus;
    }
}
