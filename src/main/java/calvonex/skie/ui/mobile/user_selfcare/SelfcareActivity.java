package calvonex.skie.ui.mobile.user_selfcare;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this part of the app only starts.
 */
public class SelfcareActivity extends AppCompatActivity {
}
