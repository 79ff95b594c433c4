/*
 * Binds the settings screen layout to sixteen typed views under a RelativeLayout root. The inflate
 * overloads create the layout detached, add it to the parent only when asked, and always finish in
 * bind. bind resolves each view by id in a fixed order and stops at the first miss, so one absent
 * view reports only its own id. The constructor stores the results, and getRoot hands back the
 * root.
 */
package calvonex.skie.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import calvonex.skie.R;

public final class SettingsFragmentBinding implements ViewBinding {
  /**
   * Private like the other bindings' roots; callers reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView companyDescription;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final ImageButton contact;

  @NonNull
  public final ImageButton contactBack;

  @NonNull
  public final LinearLayout contactContent;

  @NonNull
  public final TextView contactTitle;

  /**
   * Typed as AppCompatButton, so the layout element must be that class or a subclass, or the
   * assignment in bind throws ClassCastException; each field's type sets the same requirement.
   */
  @NonNull
  public final AppCompatButton logout;

  @NonNull
  public final ImageButton network;

  @NonNull
  public final TextView networkTitle;

  @NonNull
  public final ImageButton parental;

  @NonNull
  public final TextView parentalTitle;

  @NonNull
  public final ImageButton settings;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final TextView subscriberMobile;

  @NonNull
  public final TextView supportMail;

  /**
   * Last field looked up in bind, so its absence is reported only after all fifteen earlier views
   * were found.
   */
  @NonNull
  public final TextView supportMobile;

  private SettingsFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView companyDescription, @NonNull TextView companyName,
      @NonNull ImageButton contact, @NonNull ImageButton contactBack,
      @NonNull LinearLayout contactContent, @NonNull TextView contactTitle,
      @NonNull AppCompatButton logout, @NonNull ImageButton network,
      @NonNull TextView networkTitle, @NonNull ImageButton parental,
      @NonNull TextView parentalTitle, @NonNull ImageButton settings,
      @NonNull TextView settingsTitle, @NonNull TextView subscriberMobile,
      @NonNull TextView supportMail, @NonNull TextView supportMobile) {
    this.rootView = rootView;
    this.companyDescription = companyDescription;
    this.companyName = companyName;
    this.contact = contact;
    this.contactBack = contactBack;
    this.contactContent = contactContent;
    this.contactTitle = contactTitle;
    this.logout = logout;
    this.network = network;
    this.networkTitle = networkTitle;
    this.parental = parental;
    this.parentalTitle = parentalTitle;
    this.settings = settings;
    this.settingsTitle = settingsTitle;
    this.subscriberMobile = subscriberMobile;
    this.supportMail = supportMail;
    this.supportMobile = supportMobile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root's layout params are not generated from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the settings root rather than the parent,
    // which is what bind must receive.
    View root = inflater.inflate(R.layout.settings_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one not found is reported by its resource name.
    int id;
    // Lookups run in the order of the fields. If both logout and network were missing, only logout
    // would be reported, because the block breaks at the first null.
    missingId: {
      id = R.id.company_description;
      TextView companyDescription = rootView.findViewById(id);
      if (companyDescription == null) {
        break missingId;
      }

      id = R.id.company_name;
      TextView companyName = rootView.findViewById(id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.contact;
      ImageButton contact = rootView.findViewById(id);
      if (contact == null) {
        break missingId;
      }

      id = R.id.contact_back;
      ImageButton contactBack = rootView.findViewById(id);
      if (contactBack == null) {
        break missingId;
      }

      id = R.id.contact_content;
      LinearLayout contactContent = rootView.findViewById(id);
      if (contactContent == null) {
        break missingId;
      }

      id = R.id.contact_title;
      TextView contactTitle = rootView.findViewById(id);
      if (contactTitle == null) {
        break missingId;
      }

      id = R.id.logout;
      AppCompatButton logout = rootView.findViewById(id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.network;
      ImageButton network = rootView.findViewById(id);
      if (network == null) {
        break missingId;
      }

      id = R.id.network_title;
      TextView networkTitle = rootView.findViewById(id);
      if (networkTitle == null) {
        break missingId;
      }

      id = R.id.parental;
      ImageButton parental = rootView.findViewById(id);
      if (parental == null) {
        break missingId;
      }

      id = R.id.parental_title;
      TextView parentalTitle = rootView.findViewById(id);
      if (parentalTitle == null) {
        break missingId;
      }

      id = R.id.settings;
      ImageButton settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }

      id = R.id.settings_title;
      TextView settingsTitle = rootView.findViewById(id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.subscriber_mobile;
      TextView subscriberMobile = rootView.findViewById(id);
      if (subscriberMobile == null) {
        break missingId;
      }

      id = R.id.support_mail;
      TextView supportMail = rootView.findViewById(id);
      if (supportMail == null) {
        break missingId;
      }

      id = R.id.support_mobile;
      TextView supportMobile = rootView.findViewById(id);
      if (supportMobile == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException after every lookup succeeds.
      return new SettingsFragmentBinding((RelativeLayout) rootView, companyDescription, companyName,
          contact, contactBack, contactContent, contactTitle, logout, network, networkTitle,
          parental, parentalTitle, settings, settingsTitle, subscriberMobile, supportMail,
          supportMobile);
    }
    // Only reached through a break, with id still holding the failed lookup; the
    // NullPointerException then carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
