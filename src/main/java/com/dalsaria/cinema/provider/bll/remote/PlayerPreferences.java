/*
 * Keeps player settings in the preferences wrapper injected under the name PREFS_GLOBAL, each
 * accessor reading or writing one fixed key and giving a default when the key is missing. Some
 * pairs append a caller's position or key to a fixed prefix, so one method pair covers many
 * entries, and some pairs share a key although their names do not match.
 */
package com.dalsaria.cinema.provider.bll.remote;

import com.dalsaria.cinema.provider.bll.interactor.base.ResponseTransformers;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;
import com.dalsaria.cinema.provider.dal.prefs.PrefsWrapper;

import javax.inject.Inject;
import javax.inject.Named;

public class PlayerPreferences extends ResponseTransformers implements KeyValueStore{

    /**
     * prefs is filled only by the injection run here, so every accessor relies on the constructor
     * having completed.
     */
    public PlayerPreferences(){
        getBllComponent().inject(this);
    }
    @Inject @Named(value = "PREFS_GLOBAL") PrefsWrapper prefs;

    @Override public void setStringValue(String value) {

    }
    @Override public boolean getBooleanValue() {
        return prefs.getBoolean("queryIsSkip", true);
    }
    @Override public void setBooleanValue(boolean booleanValue) {
        prefs.putBoolean("queryIsSkip", booleanValue).apply();
    }

    @Override public void setIntValue(int value) {
        prefs.putInt("codecSetting", value).apply();
    }

    @Override public int getIntValue() {
        return prefs.getInt("codecSetting",0);
    }

    @Override public boolean getBooleanFlag() {
        return prefs.getBoolean("queryIsShowPlayInfo");
    }

    @Override public void setBooleanFlag(boolean b) {
        prefs.putBoolean("queryIsShowPlayInfo",b).apply();
    }

    @Override public int getIntValueAt(int position) {
        // The key is the prefix plus the position, so position 2 reads "getLanguageSelect2"; a
        // position never set gives -1.
        return prefs.getInt("getLanguageSelect"+position,-1);
    }

    @Override public void setIntValueAt(int position, int value) {
        prefs.putInt("getLanguageSelect"+position,value).apply();
    }


    @Override public int getIntCounter() {
        // Shares its key with setIntFlag, so it reads back what setIntFlag stored, or 0 if nothing
        // was stored.
        return prefs.getInt("getScreenSize",0);
    }

    @Override public void setIntFlag(int intValue) {
        prefs.putInt("getScreenSize",intValue).apply();
    }

    @Override public void setStringValueAt(String value, String key) {
        // The value comes first: setStringValueAt("a", "7") stores "a" under "saveMyHistory7",
        // which getStringValue("7") reads back; an unset key gives "".
        prefs.putString("saveMyHistory"+key,value).apply();
    }

    @Override public String getStringValue(String key) {
        return prefs.getString("saveMyHistory"+key,"");
    }

    @Override public String getStringValueFor(String key) {
        return prefs.getString("saveRecommendJson"+key,"");
    }

    @Override public void setStringValueFor(String key, String value) {
        prefs.putString("saveRecommendJson"+key,value).commit();
    }

    @Override public void setIntCounter(int value) {
        // Paired with getIntTotal, not getIntCounter; a value never set reads back as -1.
        prefs.putInt("saveSettingPlayerType",value).apply();
    }

    @Override public int getIntTotal() {
        return prefs.getInt("saveSettingPlayerType", -1);
    }


}
