/*
 * Wraps the live player screen layout so callers reach its views through typed fields instead of
 * repeated lookups. Both inflate overloads build the layout and pass the resulting view to bind.
 * bind finds each of the nine required children by id and fails fast if one is absent, and the
 * private constructor then stores them. getRoot returns the outer RelativeLayout, which an
 * activity can hand to setContentView.
 */
package calvonex.skie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ijk.skie.player.widget.media.SkieVideoView;

import calvonex.skie.R;
import calvonex.skie.view.VideoLoader;

public final class ActivityLivePlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton exoBack;

  @NonNull
  public final ImageButton exoControlLock;

  @NonNull
  public final ImageButton exoHideRelated;

  @NonNull
  public final RecyclerView exoRecycler;

  @NonNull
  public final LinearLayout exoRecyclerLayout;

  @NonNull
  public final ImageButton exoShowRelated;

  @NonNull
  public final RelativeLayout playerControls;

  /**
   * The video surface from the ijk player package; like every field here it is non-null whenever
   * bind returns, because bind throws on any missing view.
   */
  @NonNull
  public final SkieVideoView playerView;

  @NonNull
  public final VideoLoader videoLoader;

  private ActivityLivePlayerBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton exoBack,
      @NonNull ImageButton exoControlLock, @NonNull ImageButton exoHideRelated,
      @NonNull RecyclerView exoRecycler, @NonNull LinearLayout exoRecyclerLayout,
      @NonNull ImageButton exoShowRelated, @NonNull RelativeLayout playerControls,
      @NonNull SkieVideoView playerView, @NonNull VideoLoader videoLoader) {
    this.rootView = rootView;
    this.exoBack = exoBack;
    this.exoControlLock = exoControlLock;
    this.exoHideRelated = exoHideRelated;
    this.exoRecycler = exoRecycler;
    this.exoRecyclerLayout = exoRecyclerLayout;
    this.exoShowRelated = exoShowRelated;
    this.playerControls = playerControls;
    this.playerView = playerView;
    this.videoLoader = videoLoader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached binding: with no parent, the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params and the add happens explicitly below. As a result, bind gets the layout root itself
    // rather than the parent, which would not pass the RelativeLayout cast.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    // attachToParent true requires a non-null parent; with null, the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePlayerBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its resource name.
    int id;
    // Each step stores its id before searching, so breaking out of the labelled block leaves id
    // naming the view that was missing. For example, if exo_recycler is absent the lookups stop
    // there, and the message names that resource even though the later views were never checked.
    missingId: {
      id = R.id.exo_back;
      ImageButton exoBack = rootView.findViewById(id);
      if (exoBack == null) {
        break missingId;
      }

      id = R.id.exo_control_lock;
      ImageButton exoControlLock = rootView.findViewById(id);
      if (exoControlLock == null) {
        break missingId;
      }

      id = R.id.exo_hide_related;
      ImageButton exoHideRelated = rootView.findViewById(id);
      if (exoHideRelated == null) {
        break missingId;
      }

      id = R.id.exo_recycler;
      RecyclerView exoRecycler = rootView.findViewById(id);
      if (exoRecycler == null) {
        break missingId;
      }

      id = R.id.exo_recycler_layout;
      LinearLayout exoRecyclerLayout = rootView.findViewById(id);
      if (exoRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.exo_show_related;
      ImageButton exoShowRelated = rootView.findViewById(id);
      if (exoShowRelated == null) {
        break missingId;
      }

      id = R.id.player_controls;
      RelativeLayout playerControls = rootView.findViewById(id);
      if (playerControls == null) {
        break missingId;
      }

      id = R.id.player_view;
      SkieVideoView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.video_loader;
      VideoLoader videoLoader = rootView.findViewById(id);
      if (videoLoader == null) {
        break missingId;
      }

      // The cast assumes the root is the layout's RelativeLayout; a root of another type throws
      // ClassCastException after all the lookups pass.
      return new ActivityLivePlayerBinding((RelativeLayout) rootView, exoBack, exoControlLock,
          exoHideRelated, exoRecycler, exoRecyclerLayout, exoShowRelated, playerControls, playerView,
          videoLoader);
    }
    // Reached only through a break; getResourceName turns the int id into its readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
