/*
 * Declares the data-bound contract for the menu layout: two typed views, two bindable variables,
 * and factories that inflate or bind the activity_menu layout. The setters are abstract and the
 * getters only read the protected fields, so a concrete subclass must store each value and
 * schedule a rebind. Every factory funnels into ViewDataBinding's inflateInternal or bind.
 * Overloads without a component use DataBindingUtil's default one.
 */
package calvonex.skie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import calvonex.skie.R;
import calvonex.skie.model.MoreContents;

public abstract class ActivityMenuBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout root;

  /**
   * Holds the last value given to setShowSubscription; null is allowed and the getter returns it
   * unchanged.
   */
  @Bindable
  protected Boolean mShowSubscription;

  @Bindable
  protected MoreContents mInfo;

  protected ActivityMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, RelativeLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.root = root;
  }

  public abstract void setShowSubscription(@Nullable Boolean showSubscription);

  @Nullable
  public Boolean getShowSubscription() {
    return mShowSubscription;
  }

  public abstract void setInfo(@Nullable MoreContents info);

  @Nullable
  public MoreContents getInfo() {
    return mInfo;
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component so any binding adapters registered there still apply to
    // this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMenuBinding>inflateInternal(inflater, R.layout.activity_menu, null, false, component);
  }

  @NonNull
  public static ActivityMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMenuBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the activity_menu layout id resolving to an ActivityMenuBinding subclass
    // through ViewDataBinding's static bind-by-layout lookup.
    return (ActivityMenuBinding)bind(component, view, R.layout.activity_menu);
  }
}
