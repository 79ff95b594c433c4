package calvonex.skie.ui.mobile.parental;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that this part of the app only starts.
 */
public class ParentalActivity extends AppCompatActivity {
}
