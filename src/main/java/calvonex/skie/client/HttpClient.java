package calvonex.skie.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import calvonex.skie.R;
import calvonex.skie.model.Status;
import calvonex.skie.model.ValidationResponse;
import calvonex.skie.preference.Preference;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The operator's server. Its address is the server_url setting; callbacks arrive on the main
 * thread.
 */
public class HttpClient {

    interface Api {
        @GET("check")
        Call<String> checkServer();

        @GET("update")
        Call<Status> checkUpdate(@Query("versionCode") long versionCode);

        @GET("subscription")
        Call<ValidationResponse> subscriptionValidation(@Header("Authorization") String token);

        @POST("logout")
        Call<Void> logout(@Header("Authorization") String token);
    }

    private static Api api;
    private static long versionCode;

    public static void init(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        api = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_url))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build()
                .create(Api.class);
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Call<String> checkServer() {
        return api.checkServer();
    }

    public static Call<Status> checkUpdate() {
        return api.checkUpdate(versionCode);
    }

    public static Call<ValidationResponse> subscriptionValidationCall() {
        return api.subscriptionValidation(Preference.getToken());
    }

    public static Call<Void> logout() {
        return api.logout(Preference.getToken());
    }
}
