/*
 * Gates the TV app behind server checks while an optional splash video plays, then opens the main,
 * language or login screen. The checks run as a chain: server reachability, then the update check,
 * then subscription validation for a logged-in user, and each step starts only after the one
 * before returns 200. Any failure posts a message to the view model, and the observer turns it
 * into the error panel with a retry or update button. Routing needs both the finished chain
 * (pageLoadingFinished) and the finished video, and whichever of the two ends last triggers it.
 */
package calvonex.skie.ui.tv.splash;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import calvonex.skie.client.HttpClient;
import calvonex.skie.config.Config;
import calvonex.skie.databinding.ActivityTvSplashBinding;
import calvonex.skie.model.Status;
import calvonex.skie.model.ValidationResponse;
import calvonex.skie.preference.Preference;
import calvonex.skie.ui.tv.language.TLanguageActivity;
import calvonex.skie.ui.tv.login.TLoginActivity;
import calvonex.skie.ui.tv.main.TMainActivity;
import calvonex.skie.utils.TopExceptionHandler;
import calvonex.skie.view_model.SplashViewModel;

import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TSplashActivity extends AppCompatActivity {

    private ActivityTvSplashBinding binding;
    private SplashViewModel viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set in onCreate from whether the raw resource exists; when false, isVideoFinished is true
     * straight away.
     */
    private boolean splashVideoAvailable = false;
    /**
     * Set only when the chain ends successfully; the video's completion listener reads it to
     * decide whether to route.
     */
    private boolean pageLoadingFinished;

    public static void start(Context context) {
        Intent starter = new Intent(context, TSplashActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed first so that an uncaught exception on any thread of the process reaches
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        binding = ActivityTvSplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // getIdentifier returns 0 when no raw resource named tv_splash_video is packaged.
        int splashVideo = getResources().getIdentifier("tv_splash_video", "raw", getPackageName());
        splashVideoAvailable = splashVideo != 0;

        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);
        // Every message shows the error panel while this activity is started. showError gives "New
        // update available" the update button and everything else the retry button.
        viewModel.getMessage().observe(this, this::showError);

        // The network chain starts at once and runs alongside the video.
        startActivityContent();

        if (splashVideoAvailable) {
            startSplashVideo(splashVideo);
        } else {
            binding.splashVideo.setVisibility(View.GONE);
        }
    }

    private void startSplashVideo(int splash) {
        // Builds an android.resource URI from the package name and the numeric resource id.
        String path =String.format(Locale.getDefault(), "android.resource://%s/%d", getPackageName(), splash);
        binding.splashVideo.setVideoURI(Uri.parse(path));

        binding.splashVideo.setMediaController(null);
        binding.splashVideo.start();

        binding.splashVideo.setOnCompletionListener(mp -> {
            // When the chain is already done, the end of the video routes at once; otherwise
            // hiding the video makes isVideoFinished true, so validateLogin routes when the chain
            // completes. If the chain failed, the error panel stays and the video is simply gone.
            if (pageLoadingFinished) {
                if (Preference.isUserLoggedIn()) {
                    loggedIn();
                } else {
                    loggedOut();
                }
            } else {
                binding.splashVideo.setVisibility(View.GONE);
            }
        });
    }


    private void loggedIn() {
        if (Preference.isLanguageAdded()) {
            startActivity(new Intent(this, TMainActivity.class));
        } else {
            startActivity(new Intent(this, TLanguageActivity.class));
        }
        finish();
    }

    private void loggedOut() {
        startActivity(new Intent(this, TLoginActivity.class));
        finish();
    }


    private void startActivityContent() {
        // Each network step waits 500 ms before it is enqueued; checkUpdate uses the same delay.
        handler.postDelayed(() -> {
            HttpClient.checkServer().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only exactly 200 counts; any other status, including other 2xx codes, shows
                    // the error.
                    if (response.code() == 200) {
                        checkUpdate();
                    } else {
                        viewModel.setMessage("Could not reach the server");
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    viewModel.setMessage("Could not reach the server");
                }
            });
        }, 500);
    }

    private void checkUpdate() {
        handler.postDelayed(() -> {
            HttpClient.checkUpdate().enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    if (response.code() == 200) {
                        // A 200 with a null body counts as no update and moves on to validation.
                        if (response.body() != null && response.body().isUpdateAvailable()) {
                            viewModel.setMessage("New update available");
                        } else {
                            validateLogin();
                        }
                    } else {
                        viewModel.setMessage("Failed to check update");
                    }
                }

                @Override
                public void onFailure(Call<Status> call, Throwable t) {
                    viewModel.setMessage("Failed to check update");
                }
            });
        }, 500);
    }

    private void validateLogin() {
        if (Preference.isUserLoggedIn()) {
            HttpClient.subscriptionValidationCall().enqueue(new Callback<ValidationResponse>() {
                @Override
                public void onResponse( Call<ValidationResponse> call,  Response<ValidationResponse> response) {
                    // A 403 returns with no message and no routing, so the splash stays without an
                    // error panel.
                    if (response.code() == 403) {
                        return;
                    }

                    if (response.isSuccessful()) {
                        ValidationResponse validationResponse = response.body();
                        // An empty provider list is reported as an invalid response.
                        if (validationResponse != null && validationResponse.getProvider().size() > 0) {
                            Config.initValidationResponse(validationResponse, TSplashActivity.this);
                            pageLoadingFinished = true;

                            // While the video is still visible, the completion listener does the
                            // routing instead.
                            if (isVideoFinished()) {
                                loggedIn();
                            }
                        } else {
                            viewModel.setMessage("Invalid provider response");
                        }

                    } else {
                        viewModel.setMessage("Failed to validate subscription");

                    }
                }

                @Override
                public void onFailure( Call<ValidationResponse> call, Throwable t) {
                    viewModel.setMessage("Failed to validate subscription");

                }
            });
        } else {
            // A logged-out user skips validation and only waits for the video.
            pageLoadingFinished = true;
            if (isVideoFinished()) {
                loggedOut();
            }
        }
    }

    private boolean isVideoFinished() {
        // The video counts as finished when none is packaged or the completion listener has hidden
        // it.
        return !splashVideoAvailable || binding.splashVideo.getVisibility() != View.VISIBLE;
    }

    /**
     * Retry button handler: it hides the error panel, starts the spinner and reruns the whole
     * chain from the server check.
     */
    public void tryAgain(View view) {
        showProgress();
        retry();
    }

    public void updateApp(View view) {
        // Opens the store listing through the market scheme, then finishes this activity half a
        // second later.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.livye.chai")));
        handler.postDelayed(this::finish, 500);
    }

    private void retry() {
        startActivityContent();
    }

    public void showProgress() {
        hideError();
        binding.progressLoader.startAnimation();
    }

    public void hideProgress() {
        binding.progressLoader.cancelAnimation();
    }

    private void showError(String message) {
        // Matches the exact text that checkUpdate posts; any other message gets the retry button.
        if (message.equals("New update available")) {
            binding.update.setVisibility(View.VISIBLE);
            binding.update.requestFocus();
        } else {
            binding.tryAgain.setVisibility(View.VISIBLE);
            binding.tryAgain.requestFocus();
        }

        binding.errorMessage.setText(message);
        binding.errorMessage.setVisibility(View.VISIBLE);
        // The spinner stops whenever an error is shown, and showProgress starts it again on retry.
        hideProgress();
    }

    private void hideError() {
        binding.tryAgain.setVisibility(View.GONE);
        binding.update.setVisibility(View.GONE);
        binding.errorMessage.setVisibility(View.GONE);
    }

}
