/*
 * Runs the same server check chain as TSplashActivity but with no splash video: it routes as soon
 * as the chain succeeds. Server reachability, then the update check, then subscription validation
 * for a logged-in user, each step starting only after the previous one returns 200 and after a 500
 * ms delay. Failures post a message to the view model; this class registers no observer for it and
 * shows no error panel of its own. The layout comes from the main TV screen binding.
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
import calvonex.skie.databinding.ActivityTvMainBinding;
import calvonex.skie.model.Status;
import calvonex.skie.model.ValidationResponse;
import calvonex.skie.preference.Preference;
import calvonex.skie.ui.tv.language.TLanguageActivity;
import calvonex.skie.ui.tv.login.TLoginActivity;
import calvonex.skie.ui.tv.main.TMainActivity;
import calvonex.skie.utils.TopExceptionHandler;
import calvonex.skie.view_model.SplashViewModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TSplashActivity2 extends AppCompatActivity {

    ActivityTvMainBinding binding;
    private SplashViewModel viewModel;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean splashVideoAvailable = false;
    private boolean pageLoadingFinished;

    public static void start(Context context) {
        Intent starter = new Intent(context, TSplashActivity2.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Installed first so that an uncaught exception on any thread of the process reaches
        // TopExceptionHandler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));

        binding = ActivityTvMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(SplashViewModel.class);

        // With no video to wait for, the chain starts right after the layout is set.
        startActivityContent();
    }


    /**
     * Picks the language screen when no language is stored yet, and finishes so back does not
     * return to this splash.
     */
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
        // The server check is enqueued only after a 500 ms delay on the main-thread handler.
        handler.postDelayed(() -> {
            HttpClient.checkServer().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // Only exactly 200 moves on; any other status posts the error message.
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
        // The update check waits another 500 ms, so a first-time route takes at least one second.
        handler.postDelayed(() -> {
            HttpClient.checkUpdate().enqueue(new Callback<Status>() {
                @Override
                public void onResponse(Call<Status> call, Response<Status> response) {
                    if (response.code() == 200) {
                        // A 200 with a null body counts as no update and goes on to validation.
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

    /**
     * A logged-in user is validated, then routed; a logged-out user goes to the log-in screen.
     */
    private void validateLogin() {
        if (Preference.isUserLoggedIn()) {
            HttpClient.subscriptionValidationCall().enqueue(new Callback<ValidationResponse>() {
                @Override
                public void onResponse( Call<ValidationResponse> call,  Response<ValidationResponse> response) {
                    // A 403 returns with no message and no routing, leaving this screen as it is.
                    if (response.code() == 403) {
                        return;
                    }

                    if (response.isSuccessful()) {
                        ValidationResponse validationResponse = response.body();
                        // An empty provider list is reported as an invalid response.
                        if (validationResponse != null && validationResponse.getProvider().size() > 0) {
                            // Config gets the validated response before routing, so it is in place
                            // when the next screen opens.
                            Config.initValidationResponse(validationResponse, TSplashActivity2.this);
                            pageLoadingFinished = true;

                            // Routes at once, unlike TSplashActivity, which can wait for its
                            // video.
                            loggedIn();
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
            // A logged-out user skips validation and goes straight to login.
            pageLoadingFinished = true;
            loggedOut();
        }
    }

    public void updateApp(View view) {
        // Opens the store listing through the market scheme and finishes this activity half a
        // second later.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.livye.chai")));
        handler.postDelayed(this::finish, 500);
    }

    private void retry() {
        // Reruns the whole chain from the server check, including its first 500 ms delay.
        startActivityContent();
    }

}
