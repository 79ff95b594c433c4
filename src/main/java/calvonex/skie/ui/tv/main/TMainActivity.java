package calvonex.skie.ui.tv.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this part of the app only starts.
 */
public class TMainActivity extends AppCompatActivity {
}
