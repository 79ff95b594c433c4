/*
 * Inflates the settings fragment's generated binding under Robolectric and checks that each of its
 * sixteen view fields is non-null. It then detaches the support mail view and checks that binding
 * the same root again fails with a NullPointerException whose message names that view's full
 * resource ID.
 */
package calvonex.skie.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.view.LayoutInflater;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import calvonex.skie.R;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsFragmentBindingTest {

    @Test
    public void bindsAllSixteenViewsOrNamesTheMissingOne() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        SettingsFragmentBinding binding = SettingsFragmentBinding.inflate(inflater);
        for (View view : Arrays.asList(binding.companyDescription, binding.companyName, binding.contact,
                binding.contactBack, binding.contactContent, binding.contactTitle, binding.logout, binding.network,
                binding.networkTitle, binding.parental, binding.parentalTitle, binding.settings, binding.settingsTitle,
                binding.subscriberMobile, binding.supportMail, binding.supportMobile)) {
            assertNotNull(view);
        }

        // Removing support_mail from contact_content takes it out of the tree under the root, so
        // bind's lookup by ID finds nothing and throws instead of returning a binding.
        binding.contactContent.removeView(binding.supportMail);
        NullPointerException missing = assertThrows(NullPointerException.class, () -> SettingsFragmentBinding.bind(binding.getRoot()));
        assertEquals("Missing required view with ID: calvonex.skie:id/support_mail", missing.getMessage());
    }
}
