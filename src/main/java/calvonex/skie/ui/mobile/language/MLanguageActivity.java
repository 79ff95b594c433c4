package calvonex.skie.ui.mobile.language;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this part of the app only starts.
 */
public class MLanguageActivity extends AppCompatActivity {
}
