// Stand-in for Vitamio (io.vov.vitamio), which no registry serves: hands on to the platform's media classes.
package io.vov.vitamio;

public class MediaPlayer {

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mediaPlayer);
	}

	private final android.media.MediaPlayer mPlayer;

	public MediaPlayer(android.media.MediaPlayer player) {
		mPlayer = player;
	}

	public void setPlaybackSpeed(float speed) {
		mPlayer.setPlaybackParams(mPlayer.getPlaybackParams().setSpeed(speed));
	}
}
