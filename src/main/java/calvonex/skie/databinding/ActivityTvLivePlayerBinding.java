/*
 * Gives typed access to the two views of the TV player layout, a VideoLoader and a SkieVideoView,
 * under a RelativeLayout root. inflate builds the layout without attaching, adds it to the parent
 * only on request, and passes it to bind. bind looks up both views and throws if either is
 * missing.
 */
package calvonex.skie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ijk.skie.player.widget.media.SkieVideoView;

import calvonex.skie.R;
import calvonex.skie.view.VideoLoader;

public final class ActivityTvLivePlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoLoader videoLoader;

  @NonNull
  public final SkieVideoView videoView;

  private ActivityTvLivePlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull VideoLoader videoLoader, @NonNull SkieVideoView videoView) {
    this.rootView = rootView;
    this.videoLoader = videoLoader;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTvLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTvLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind casts to
    // RelativeLayout. Attaching happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_tv_live_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTvLivePlayerBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its resource name.
    int id;
    // If video_loader is absent, the block exits before video_view is checked, and the error names
    // only video_loader.
    missingId: {
      id = R.id.video_loader;
      VideoLoader videoLoader = rootView.findViewById(id);
      if (videoLoader == null) {
        break missingId;
      }

      id = R.id.video_view;
      SkieVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even though both lookups
      // succeeded.
      return new ActivityTvLivePlayerBinding((RelativeLayout) rootView, videoLoader, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
