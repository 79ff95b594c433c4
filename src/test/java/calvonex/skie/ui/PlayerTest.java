/*
 * Drives the TV and mobile live player screens under Robolectric, with ShadowMediaPlayer standing
 * in for playback. Before each test a create listener records every shadow player in creation
 * order, so lastPlayer is the newest one and players.size() counts how many players the screens
 * have opened. channel builds a channel from JSON and registers its stream as preparing in one
 * second, and stream rebuilds that same DataSource so a test can compare it with what the screen
 * set. started builds the screen from the intent app last started, and idle advances simulated
 * main-thread time, which drives preparation, restarts and control timeouts.
 */
package calvonex.skie.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import calvonex.skie.R;
import calvonex.skie.config.Config;
import calvonex.skie.model.ContentResponse;
import calvonex.skie.ui.mobile.player.MLivePlayerActivity;
import calvonex.skie.ui.tv.main.TMainActivity;
import calvonex.skie.ui.tv.player.TLivePlayerActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    /**
     * Filled only by the create listener, in creation order; a restart or a channel switch shows
     * up as a new entry.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * The screen that opens a channel, which is not part of this code.
     */
    private Activity app;

    @Before
    public void recordPlayers() {
        // Registered before the main screen is set up, so every player created from here on is
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        app = Robolectric.setupActivity(TMainActivity.class);
    }

    /**
     * A channel whose stream, asked for with its filter and header, prepares in one second.
     */
    private ContentResponse.Data channel(String name) {
        // The screen is expected to ask for the URL with the filter as a query and the headers as
        // given, and stream builds exactly that pair.
        ContentResponse.Data channel = Config.gson.fromJson("{\"name\":\"" + name + "\",\"url\":\"http://localhost/live/"
                + name + "\",\"headers\":{\"User-Agent\":\"skie\"},\"filters\":{\"quality\":\"hd\"}}", ContentResponse.Data.class);
        // 3,600,000 is the media duration in ms and 1000 the preparation delay in ms, which is why
        // the tests idle 1000 ms before expecting STARTED.
        ShadowMediaPlayer.addMediaInfo(stream(channel), new ShadowMediaPlayer.MediaInfo(3_600_000, 1000));
        return channel;
    }

    private DataSource stream(ContentResponse.Data channel) {
        return DataSource.toDataSource(app, Uri.parse(channel.getUrl() + "?quality=hd"), channel.getHeaders());
    }

    private <T extends Activity> T started(Class<T> type) throws InterruptedException {
        // getNextStartedActivity gives back the intent that the screen's start method queued on
        // app, so the player is built from whatever that intent carries.
        T activity = Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().get();
        // This is a real-time wait: idle only advances the main looper's simulated clock, not
        // another thread.
        Thread.sleep(200); // the watchdog's thread arms its first check
        return activity;
    }

    private static void idle(long millis) {
        // Runs every main-thread task that falls due within millis of simulated time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, with no move between them, which reads as a
        // tap rather than a drag.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private static void swipe(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        // One move at the midpoint, so for example 400 to 200 passes through 300 and is an upward
        // swipe, while 200 to 400 is a downward one.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 100, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private ShadowMediaPlayer lastPlayer() {
        // Throws IndexOutOfBoundsException if no player has been created yet.
        return players.get(players.size() - 1);
    }

    @Test
    public void tvPlayerPlaysAndRestartsOnErrorAndStall() throws Exception {
        ContentResponse.Data channel = channel("news");
        TLivePlayerActivity.start(app, channel);
        TLivePlayerActivity player = started(TLivePlayerActivity.class);
        View loader = player.findViewById(R.id.video_loader);
        // Before any idling the player has only its data source set, and the loader is shown until
        // preparation ends.
        assertEquals(stream(channel), lastPlayer().getDataSource());
        assertEquals(View.VISIBLE, loader.getVisibility());
        idle(1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
        assertEquals(View.GONE, loader.getVisibility());

        ShadowMediaPlayer failed = lastPlayer();
        // The error goes to the first player. Within 1500 ms it must be released (END) and a
        // second player must be opened and prepared, using 1000 ms of that time.
        failed.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle(1500);
        assertEquals(ShadowMediaPlayer.State.END, failed.getState());
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());

        // A buffering start is sent with no matching end. After 10 s a third player must be opened
        // on the same stream, so a stall counts as a reason to restart.
        lastPlayer().invokeInfoListener(MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        idle(10_000);
        assertEquals(3, players.size());
        assertEquals(stream(channel), lastPlayer().getDataSource());
    }

    @Test
    public void playersLeftAtOnceRestartNothing() throws Exception {
        ContentResponse.Data channel = channel("news");
        TLivePlayerActivity.start(app, channel);
        // Both screens are checked for the same thing: a player left straight after setup must not
        // restart after it is destroyed.
        leftAtOnce(TLivePlayerActivity.class);
        MLivePlayerActivity.start(app, channel, Collections.singletonList(channel));
        leftAtOnce(MLivePlayerActivity.class);
    }

    private void leftAtOnce(Class<? extends Activity> type) throws InterruptedException {
        // Holding the main queue keeps the watchdog's thread from posting its first check until
        // the user has left.
        synchronized (Looper.getMainLooper().getQueue()) {
            // Setup, pause, stop and destroy all run while the lock is held.
            Robolectric.buildActivity(type, shadowOf(app).getNextStartedActivity()).setup().pause().stop().destroy();
        }
        // Gives the watchdog's thread real time to act once the lock is released, before the count
        // is taken.
        Thread.sleep(200);
        int opened = players.size();
        // Thirty seconds of simulated time would cover any retry delay, so an unchanged count
        // means nothing reopened after destroy.
        idle(30_000);
        assertEquals(opened, players.size());
    }

    @Test
    public void mobileStripPlaysTheChosenChannel() throws Exception {
        // Each of the three channels registers its own stream, so switching to any of them can
        // prepare.
        List<ContentResponse.Data> channels = Arrays.asList(channel("news"), channel("sports"), channel("music"));
        MLivePlayerActivity.start(app, channels.get(0), channels);
        MLivePlayerActivity player = started(MLivePlayerActivity.class);
        idle(1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, lastPlayer().getState());
        RecyclerView strip = player.findViewById(R.id.exo_recycler);
        // The strip lists the whole channel list passed to start, not only the channel being
        // played.
        assertEquals(3, strip.getAdapter().getItemCount());

        View stripLayout = player.findViewById(R.id.exo_recycler_layout);
        // An upward swipe on the player view shows the strip and a downward one hides it. The 600
        // ms idles let any animation or delayed change finish.
        swipe(player.findViewById(R.id.player_view), 400, 200);
        idle(600);
        assertEquals(View.VISIBLE, stripLayout.getVisibility());
        swipe(player.findViewById(R.id.player_view), 200, 400);
        idle(600);
        assertEquals(View.GONE, stripLayout.getVisibility());
        // The show-related button opens the same strip as the upward swipe.
        tap(player.findViewById(R.id.exo_show_related));
        idle(600);
        assertEquals(View.VISIBLE, stripLayout.getVisibility());
        // Clicking the second row has to switch the newest player to that row's stream at once,
        // with no idling.
        strip.getChildAt(1).performClick();
        assertEquals(stream(channels.get(1)), lastPlayer().getDataSource());

        // With idle(0) the restart after the error runs without any delay. The newest player still
        // plays the chosen channel, not the one the screen was started with.
        lastPlayer().invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle(0);
        assertEquals(3, players.size());
        assertEquals(stream(channels.get(1)), lastPlayer().getDataSource());

        // When the list holds only one channel, the show-related button is hidden.
        MLivePlayerActivity.start(app, channels.get(0), Collections.singletonList(channels.get(0)));
        player = started(MLivePlayerActivity.class);
        assertEquals(View.GONE, player.findViewById(R.id.exo_show_related).getVisibility());
    }

    @Test
    public void mobileControlsHideAndLock() throws Exception {
        ContentResponse.Data channel = channel("news");
        MLivePlayerActivity.start(app, channel, Collections.singletonList(channel));
        MLivePlayerActivity player = started(MLivePlayerActivity.class);
        View controls = player.findViewById(R.id.player_controls);
        ImageButton lock = player.findViewById(R.id.exo_control_lock);

        // A tap shows the controls, and 5000 ms of simulated time with no further input hides them
        // again.
        tap(player.findViewById(R.id.player_view));
        assertEquals(View.VISIBLE, controls.getVisibility());
        idle(5000);
        assertEquals(View.GONE, controls.getVisibility());

        tap(player.findViewById(R.id.player_view));
        // Locking hides the controls and shows the closed-lock icon. Unlocking brings the controls
        // back at once and shows the open-lock icon.
        lock.performClick();
        idle(0);
        assertEquals(View.GONE, controls.getVisibility());
        assertEquals(R.drawable.ic_lock, shadowOf(lock.getDrawable()).getCreatedFromResId());
        lock.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        assertEquals(R.drawable.ic_lock_open, shadowOf(lock.getDrawable()).getCreatedFromResId());
    }
}
