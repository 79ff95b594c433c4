package calvonex.skie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import calvonex.skie.R;
import calvonex.skie.view.VideoLoader;

public final class ActivityTvSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final VideoLoader progressLoader;

  @NonNull
  public final VideoView splashVideo;

  @NonNull
  public final Button tryAgain;

  @NonNull
  public final Button update;

  private ActivityTvSplashBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorMessage,
      @NonNull VideoLoader progressLoader, @NonNull VideoView splashVideo,
      @NonNull Button tryAgain, @NonNull Button update) {
    this.rootView = rootView;
    this.errorMessage = errorMessage;
    this.progressLoader = progressLoader;
    this.splashVideo = splashVideo;
    this.tryAgain = tryAgain;
    this.update = update;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tv_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvSplashBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its resource name.
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.progress_loader;
      VideoLoader progressLoader = rootView.findViewById(id);
      if (progressLoader == null) {
        break missingId;
      }

      id = R.id.splash_video;
      VideoView splashVideo = rootView.findViewById(id);
      if (splashVideo == null) {
        break missingId;
      }

      id = R.id.try_again;
      Button tryAgain = rootView.findViewById(id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.update;
      Button update = rootView.findViewById(id);
      if (update == null) {
        break missingId;
      }

      return new ActivityTvSplashBinding((RelativeLayout) rootView, errorMessage, progressLoader,
          splashVideo, tryAgain, update);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
