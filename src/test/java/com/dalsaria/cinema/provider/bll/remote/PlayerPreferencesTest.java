package com.dalsaria.cinema.provider.bll.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalsaria.cinema.application.DBCinemaApplication;
import com.dalsaria.cinema.provider.bll.repository.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Player settings: what the settings screen stores in its KeyValueStore, the player's store from
 * the application's component reads back.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPreferencesTest {

    @Test
    public void settingsHoldAcrossStores() {
        KeyValueStore player = DBCinemaApplication.instance.appComponent.provideCinemaService();
        KeyValueStore settings = new PlayerPreferences();
        settings.setIntValue(2);
        settings.setBooleanValue(false);
        settings.setStringValueFor("12", "[1,2]");
        assertEquals(2, player.getIntValue());
        assertFalse(player.getBooleanValue());
        assertEquals("[1,2]", player.getStringValueFor("12"));
    }
}
