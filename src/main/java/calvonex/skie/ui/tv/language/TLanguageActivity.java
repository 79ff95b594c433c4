package calvonex.skie.ui.tv.language;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this part of the app only starts.
 */
public class TLanguageActivity extends AppCompatActivity {
}
