/*
 * Shows the account menu, with its layout bound to account data from Config and the subscriber
 * mobile number from Preference. Its public methods take a View so the layout can bind them as
 * click handlers, and several of them read their target (URL, phone number, mail address) from the
 * clicked view's content description. Logout asks for confirmation in an AlertBuilder overlay,
 * then calls the server and clears local login only on success.
 */
package calvonex.skie.ui.mobile.menu;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import calvonex.skie.client.HttpClient;
import calvonex.skie.config.Config;
import calvonex.skie.databinding.ActivityMenuBinding;
import calvonex.skie.model.MoreContents;
import calvonex.skie.preference.Preference;
import calvonex.skie.ui.mobile.language.MLanguageActivity;
import calvonex.skie.ui.mobile.parental.ParentalActivity;
import calvonex.skie.ui.mobile.user_selfcare.SelfcareActivity;
import calvonex.skie.view.AlertBuilder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuActivity extends AppCompatActivity {

    private ActivityMenuBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMenuBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        MoreContents moreContents = Config.getMoreContents();
        if (moreContents != null) {
            // The mobile number comes from local preferences, not from the server data, and is set
            // on the object before it is bound.
            moreContents.setSubscriberMobile(Preference.getSubscriberMobile());
            binding.setInfo(moreContents);
        }

        // This line has no null check, unlike the block above, so Config must already hold a
        // validation response when the menu opens.
        binding.setShowSubscription(Config.getValidationResponse().isCustomSubscription());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void openUrl(View view) {
        // Each link view in the layout carries its own address in its content description, so the
        // same handler serves every link.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(view.getContentDescription().toString())));
    }

    public void openLanguage(View view) {
        Intent intent = new Intent(this, MLanguageActivity.class);
        // The "class" extra tells the language screen which screen opened it.
        intent.putExtra("class", getLocalClassName());
        startActivity(intent);
    }

    public void openSubscription(View view) {
        startActivity(new Intent(this, SelfcareActivity.class));
    }

    public void callSupport(View view) {
        Config.makeCall(this, view.getContentDescription().toString());
    }

    public void mailSupport(View view) {
        Config.sendMail(this, view.getContentDescription().toString());
    }

    public void logout(View view) {
        AlertBuilder alert = new AlertBuilder(this).build(binding.root);
        alert.setTitle("Confirm Logout?");
        alert.setMessage("You will be returned to the log in screen.");
        alert.setListener(new AlertBuilder.Listener() {
            @Override
            public void onCancel() {
                alert.setVisibility(View.GONE);
            }

            @Override
            public void onOk() {
                // Logout runs asynchronously through Retrofit. Preference.logout runs only on a
                // 2xx response. A non-2xx response and a network failure both end in the same
                // toast, and the local login stays in place.
                HttpClient.logout().enqueue(new Callback<Void>() {
                    @Override
                    public void onResponse(Call<Void> call, Response<Void> response) {
                        if (response.isSuccessful())
                            Preference.logout(MenuActivity.this);
                        else
                            logoutFailed();
                    }

                    @Override
                    public void onFailure(Call<Void> call, Throwable t) {
                        logoutFailed();
                    }

                    private void logoutFailed() {
                        Toast.makeText(MenuActivity.this, "Failed to logout!", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * Calls the superclass back handling directly, which matches onBackPressed here because the
     * override below adds nothing.
     */
    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void openParentalControl(View view) {
        startActivity(new Intent(this, ParentalActivity.class));
    }
}
