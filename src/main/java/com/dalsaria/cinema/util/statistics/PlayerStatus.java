/*
 * Holds the current player state and mirrors it into the statistics parameter "ispause" every time
 * the state is set.
 */
package com.dalsaria.cinema.util.statistics;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.statistics.core.StatisticsManager;

public class PlayerStatus {
	private HqPlayerState status;

	protected PlayerStatus() {

	}

	public HqPlayerState getStatus() {
		return status;
	}

	public void setStatus(HqPlayerState status) {
		this.status = status;
		// The code is "1" for paused and "2" for playing-clear, playing-show or prepared; any
		// other state, including null, gives "0".
		StatisticsManager.putInitParam("ispause", status == HqPlayerState.PLAYER_STATE_PAUSED ? "1" : (status == HqPlayerState.PLAYER_STATE_PLAYING_CLEAR || status == HqPlayerState.PLAYER_STATE_PLAYING_SHOW || status == HqPlayerState.PLAYER_STATE_PREPARED ? "2" : "0"));
	}
}
