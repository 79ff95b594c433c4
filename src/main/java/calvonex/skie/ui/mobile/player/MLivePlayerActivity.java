/*
 * Shows one live stream full screen in landscape and lets the viewer switch to related channels in
 * a horizontal list that slides up from the bottom. The content and the channel list arrive as
 * JSON intent extras. onCreate passes the list to PlayerViewModel, whose LiveData observer builds
 * the list's adapter, then starts playback through playContent and begins a 10-second check on the
 * main looper that replays currentPlayerContent when the view is buffering or stopped. Taps and
 * swipes on the video toggle the controls and the list, the lock button holds them hidden, and a
 * posted runnable hides the controls 5 seconds after they appear. Pausing finishes the activity,
 * and onDestroy releases the player and cancels the pending check.
 */
package calvonex.skie.ui.mobile.player;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

import ijk.skie.player.widget.media.SkieVideoView;

import calvonex.skie.R;
import calvonex.skie.adapter.LiveRecyclerAdapter;
import calvonex.skie.config.Config;
import calvonex.skie.databinding.ActivityLivePlayerBinding;
import calvonex.skie.model.ContentResponse;
import calvonex.skie.utils.OnSwipeTouchListener;
import calvonex.skie.view_model.PlayerViewModel;

import java.util.Arrays;
import java.util.List;

public class MLivePlayerActivity extends AppCompatActivity implements Player.Listener {

    private ActivityLivePlayerBinding binding;
    /**
     * Both handlers run on the main looper but are kept apart, so removing the controller-hide
     * callback from playerHandler never drops the refresh check queued on handler.
     */
    private final Handler playerHandler = new Handler(Looper.getMainLooper()), handler = new Handler(Looper.getMainLooper());
    /**
     * Runs when the 5-second timer fires or when hideController() posts it, hiding the lock
     * button, the controls and the channel list together.
     */
    private final Runnable hideController = () -> {
        binding.exoControlLock.setVisibility(View.GONE);
        binding.playerControls.setVisibility(View.GONE);
        hideRecycler();
    };
    private PlayerViewModel playerViewModel;
    private ContentResponse.Data currentPlayerContent;
    private List<ContentResponse> episodesResponseList;
    private int selectedPosition;
    /**
     * While true, showController reveals only the lock button, swipes are ignored, and the
     * controls stay hidden until the lock is tapped again.
     */
    private boolean controlLocked;

    /**
     * The content and list are passed as JSON strings under the "content" and "contents" keys that
     * onCreate reads back; contentList must not be null because toArray is called on it.
     */
    public static void start(Context context, ContentResponse.Data content, List<ContentResponse.Data> contentList) {
        Intent intent = new Intent(context, MLivePlayerActivity.class);
        intent.putExtra("content", Config.gson.toJson(content, ContentResponse.Data.class));
        intent.putExtra("contents", Config.gson.toJson(contentList.toArray(), ContentResponse.Data[].class));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        binding = ActivityLivePlayerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initListeners();
        playerViewModel = new ViewModelProvider(this).get(PlayerViewModel.class);
        playerViewModel.getChannelContent().observe(this, getLiveContentObserver());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ContentResponse.Data content = Config.gson.fromJson(bundle.getString("content"), ContentResponse.Data.class);
            ContentResponse.Data[] contents = Config.gson.fromJson(bundle.getString("contents"), ContentResponse.Data[].class);
            // Only a list of two or more channels is sent to the view model, whose observer then
            // fills the recycler; otherwise the show-related button is removed.
            if (contents != null && contents.length > 1)
                playerViewModel.updateChannelContent(Arrays.asList(contents));
            else
                binding.exoShowRelated.setVisibility(View.GONE);
            binding.videoLoader.initContentAnimation(content);
            playContent(content);
            // Every 10 seconds, restarts playback if the stream is buffering or stopped
            new Thread(new Runnable() {
                @Override
                public void run() {
                    checkPlayer();
                }

                private void checkPlayer() {
                    // Removing any queued check first keeps at most one check pending.
                    if (refreshRunnable != null)
                        handler.removeCallbacks(refreshRunnable);
                    // A check that runs after the activity finishes ends the loop.
                    refreshRunnable = () -> {
                        if (isFinishing())
                            return;
                        if (binding.playerView.isBuffering() || !binding.playerView.isPlaying()) {
                            playContent(currentPlayerContent);
                        }
                        checkPlayer();
                    };
                    handler.postDelayed(refreshRunnable, 10000);
                }
            }).start();
        }
    }

    private void initListeners() {
        binding.playerView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onTouch() {
                // Visibility of playerControls decides the toggle; when locked the controls are
                // gone, so a tap calls showController, which brings back only the lock button.
                if (isControllerVisible())
                    hideController();
                else
                    showController();
            }

            @Override
            public void onSwipeTop() {
                if (!controlLocked) {
                    showController();
                    showRecycler();
                }
            }

            @Override
            public void onSwipeBottom() {
                if (!controlLocked)
                    hideRecycler();
            }
        });
        binding.exoControlLock.setOnClickListener(view -> {
            // The assignment flips controlLocked and the branch tests the new value: true hides
            // everything and shows the closed-lock icon.
            if (controlLocked = !controlLocked) {
                hideController();
                binding.exoControlLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock));
            } else {
                showController();
                binding.exoControlLock.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_lock_open));
            }
        });
        binding.exoShowRelated.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onTouch() {
                showRecycler();
                // Showing the list runs before the base listener's own handling of the tap.
                super.onTouch();
            }

            @Override
            public void onSwipeTop() {
                showRecycler();
                super.onSwipeTop();
            }
        });
        binding.exoHideRelated.setOnClickListener(view -> hideRecycler());
    }

    private void showController() {
        binding.exoControlLock.setVisibility(View.VISIBLE);
        if (!controlLocked) {
            binding.playerControls.setVisibility(View.VISIBLE);
            // Clearing the old callback before posting restarts the 5-second countdown, so
            // repeated taps never leave several hide runnables queued.
            clearHideControllerCallback();
            playerHandler.postDelayed(hideController, 5000);
        }
    }

    private boolean isControllerVisible() {
        return binding.playerControls.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDestroy() {
        stopPlayer();
        // Cancelling the queued check ends the refresh loop; a check already running stops at its
        // isFinishing test.
        if (refreshRunnable != null)
            handler.removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

    private Observer<List<ContentResponse.Data>> getLiveContentObserver() {
        return contents -> {
            if (contents == null) {
                return;
            }
            // Each emission of the channel list replaces both the layout manager and the adapter.
            binding.exoRecycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
            binding.exoRecycler.setAdapter(new LiveRecyclerAdapter(this, contents));

        };
    }

    private void showRecycler() {
        if (binding.exoRecyclerLayout.getVisibility() != View.VISIBLE) {
            binding.exoShowRelated.setVisibility(View.GONE);
            // Placing the layout at the screen's height puts it just below the visible area, so
            // animating translationY to 0 slides it up while alpha rises to 1.
            binding.exoRecyclerLayout.setY(getResources().getDisplayMetrics().heightPixels);
            binding.exoRecyclerLayout.animate().alpha(1).translationY(0).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    binding.exoRecyclerLayout.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private void hideRecycler() {
        if (binding.exoRecyclerLayout.getVisibility() == View.VISIBLE) {
            exoShowRelated();
            // The layout stays VISIBLE while it slides down by the screen height and fades out,
            // and is set to GONE only in onAnimationEnd.
            binding.exoRecyclerLayout.animate().alpha(0).translationY(getResources().getDisplayMetrics().heightPixels).setDuration(500).setListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    binding.exoRecyclerLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });
        }
    }

    private void exoShowRelated() {
        // The button comes back only when there are related channels to show.
        if (playerViewModel.getChannelContent().getValue() != null)
            binding.exoShowRelated.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View so it fits the click-handler signature; it just forwards to the normal back
     * handling.
     */
    public void goBack(View view) {
        onBackPressed();
    }

    public void playContent(ContentResponse.Data content) {
        if (content == null) {
            return;
        }
        this.currentPlayerContent = content;
        // Landscape is requested on every call, so each new channel also keeps the
        // sensor-landscape lock.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // A stream that is still playing is stopped and released before the new filters, URL and
        // headers are loaded into the same view.
        if (binding.playerView.isPlaying())
            stopPlayer();

        binding.playerView.addFilters(content.getFilters());
        binding.playerView.setVideoPath(content.getUrl(), content.getHeaders());
        // A new listener is set on every call, replacing the one from the previous channel.
        binding.playerView.setListener(new SkieVideoView.EventListener() {
            @Override
            public void onPlaybackStateChanged(boolean isReady) {
                // The loader overlay is removed as soon as the player reports ready.
                if (isReady)
                    binding.videoLoader.setVisibility(View.GONE);
            }

            @Override
            public void onPlayerError() {
                // An error replays the current channel by calling playContent again.
                playContent(currentPlayerContent);
            }
        });
        binding.playerView.start();
    }

    private void stopPlayer() {
        binding.playerView.stopPlayback();
        binding.playerView.release(true);
        binding.playerView.stopBackgroundPlay();
    }

    private ContentResponse.Data getCurrentPlayerContent() {
        return currentPlayerContent;
    }

    private String selectedLanguage, selectedLanguageKey;
    /**
     * Volatile because the background thread writes it in its first checkPlayer call, while the
     * main thread reads and replaces it.
     */
    private volatile Runnable refreshRunnable;

    /**
     * Posting rather than running the runnable directly means the hide happens on the main
     * looper's next pass.
     */
    private void hideController() {
        playerHandler.post(hideController);
    }

    private void clearHideControllerCallback() {
        playerHandler.removeCallbacks(hideController);
    }

    @Override
    protected void onPause() {
        // Leaving the screen ends the activity, so onDestroy then releases the player and stops
        // the refresh loop.
        finish();
        super.onPause();
    }
}
