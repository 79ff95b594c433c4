/*
 * Plays a live stream described by a content object passed through the launch intent, and keeps it
 * running by restarting it on player errors and on a periodic check. start serializes the content
 * to JSON; onCreate reads it back, calls startChannel, and starts a thread that posts a
 * self-re-arming check to a main-looper handler every 10 seconds. startChannel always tears down
 * the previous playback before opening the URL again. onPause finishes the activity and cancels
 * the pending check, and onDestroy releases the player.
 */
package calvonex.skie.ui.tv.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import ijk.skie.player.widget.media.SkieVideoView;

import calvonex.skie.config.Config;
import calvonex.skie.databinding.ActivityTvLivePlayerBinding;
import calvonex.skie.model.ContentResponse;

public class TLivePlayerActivity extends AppCompatActivity {

    private ActivityTvLivePlayerBinding binding;
    private ContentResponse.Data content;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the first check assigns it on the background thread, while later checks and
     * onPause use it on the main thread.
     */
    private volatile Runnable refreshRunnable;

    public static void start(Context context, ContentResponse.Data content) {
        Intent starter = new Intent(context, TLivePlayerActivity.class);
        // The content travels as a JSON string under the "content" key, and onCreate decodes it
        // with the same Gson instance and type.
        starter.putExtra("content", Config.gson.toJson(content, ContentResponse.Data.class));
        context.startActivity(starter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTvLivePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle extras = getIntent().getExtras();
        // Without extras nothing plays and no check is ever scheduled.
        if (extras != null) {
            content = Config.gson.fromJson(extras.getString("content"), ContentResponse.Data.class);
            startChannel();

            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkPlayer();
                }

                // Restarts the channel every 10 seconds while it is buffering or not playing
                private void checkPlayer() {
                    if (refreshRunnable != null) {
                        handler.removeCallbacks(refreshRunnable);
                    }
                    // Each run re-arms itself through checkPlayer until the activity finishes. The
                    // handler is bound to the main looper, so the video view is only touched on the
                    // UI thread.
                    refreshRunnable = () -> {
                       if (isFinishing()) {
                           return;
                       }
                       if (binding.videoView.isBuffering() || !binding.videoView.isPlaying()) {
                           startChannel();
                       }
                       checkPlayer();
                    };
                    handler.postDelayed(refreshRunnable, 10000);
                    handler.removeCallbacks(null);
                }
            }).start();
        }
    }

    private void startChannel() {
        // Stopping first means each restart, whether from the periodic check or from an error,
        // replaces the current playback instead of adding a second one.
        stopChannel();

        binding.videoLoader.initContentAnimation(content);

        binding.videoView.addFilters(content.getFilters());
        binding.videoView.setVideoPath(content.getUrl(), content.getHeaders());
        binding.videoView.setListener(new SkieVideoView.EventListener() {
            @Override
            public void onPlaybackStateChanged(boolean isStartPlayback) {
                if (isStartPlayback) {
                    // The loader stays on screen until the view reports that playback has actually
                    // started.
                    binding.videoLoader.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPlayerError() {
                // An error restarts the channel at once, without waiting for the next 10-second
                // check.
                startChannel();
            }

        });
        binding.videoView.start();

    }

    private void stopChannel() {
        binding.videoView.stopPlayback();
        binding.videoView.release(true);
        binding.videoView.stopBackgroundPlay();
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends the activity, so the periodic check is cancelled here and the
        // player is released in onDestroy.
        finish();
        if (refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        stopChannel();
        super.onDestroy();
    }

    public void goBack(View view) {
        super.onBackPressed();
    }
}
