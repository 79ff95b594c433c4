package calvonex.skie.ui.tv.login;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this part of the app only starts.
 */
public class TLoginActivity extends AppCompatActivity {
}
