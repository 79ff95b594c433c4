package calvonex.skie.config;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.gson.Gson;

import calvonex.skie.model.MoreContents;
import calvonex.skie.model.ValidationResponse;

public class Config {

    public static final Gson gson = new Gson();

    private static ValidationResponse validationResponse;

    /**
     * Keeps the subscription check's answer for this session.
     */
    public static void initValidationResponse(ValidationResponse response, Context context) {
        validationResponse = response;
    }

    public static ValidationResponse getValidationResponse() {
        return validationResponse;
    }

    public static MoreContents getMoreContents() {
        return validationResponse == null ? null : validationResponse.getMoreContents();
    }

    public static void makeCall(Context context, String number) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendMail(Context context, String address) {
        context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
    }
}
