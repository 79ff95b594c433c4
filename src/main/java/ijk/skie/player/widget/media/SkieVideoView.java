package ijk.skie.player.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Plays a stream through the platform's MediaPlayer. Events reach the listener later, on the main
 * thread.
 */
public class SkieVideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface EventListener {
        /**
         * True when the stream is ready to play, false when it starts buffering.
         */
        void onPlaybackStateChanged(boolean isStartPlayback);

        void onPlayerError();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> filters = new LinkedHashMap<>();
    private MediaPlayer player;
    private SurfaceHolder surfaceHolder;
    private EventListener listener;
    private boolean prepared, buffering, startWhenPrepared;

    public SkieVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * The filters go to the server as query parameters of the next path's url.
     */
    public void addFilters(Map<String, String> filters) {
        if (filters != null) {
            this.filters.putAll(filters);
        }
    }

    public void setVideoPath(String url, Map<String, String> headers) {
        release(false);
        Uri.Builder uri = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> filter : filters.entrySet()) {
            uri.appendQueryParameter(filter.getKey(), filter.getValue());
        }
        filters.clear();

        MediaPlayer mediaPlayer = new MediaPlayer();
        player = mediaPlayer;
        buffering = true;
        mediaPlayer.setOnPreparedListener(mp -> {
            if (mp != player) return;
            prepared = true;
            buffering = false;
            if (startWhenPrepared) mp.start();
            notifyState(true);
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            if (mp == player && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                buffering = true;
                notifyState(false);
            } else if (mp == player && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                buffering = false;
                notifyState(true);
            }
            return false;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            if (mp == player) notifyError();
            return true;
        });
        if (surfaceHolder != null) {
            mediaPlayer.setDisplay(surfaceHolder);
        }
        try {
            mediaPlayer.setDataSource(getContext(), uri.build(), headers);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            notifyError();
        }
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void start() {
        startWhenPrepared = true;
        if (player != null && prepared) {
            player.start();
        }
    }

    public boolean isPlaying() {
        return player != null && prepared && player.isPlaying();
    }

    public boolean isBuffering() {
        return buffering;
    }

    public void stopPlayback() {
        if (player != null && prepared) {
            player.stop();
        }
    }

    public void release(boolean clearTargetState) {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
        buffering = false;
        if (clearTargetState) {
            startWhenPrepared = false;
        }
    }

    /**
     * Drops the events still on their way and the listener, so nothing acts on a released player.
     */
    public void stopBackgroundPlay() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    private void notifyState(boolean isStartPlayback) {
        handler.post(() -> {
            if (listener != null) listener.onPlaybackStateChanged(isStartPlayback);
        });
    }

    private void notifyError() {
        handler.post(() -> {
            if (listener != null) listener.onPlayerError();
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceHolder = null;
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
