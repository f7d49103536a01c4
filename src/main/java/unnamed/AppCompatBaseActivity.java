package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the launcher's activities: an AppCompat activity, so BaseActivity gets the
 * AppCompat delegate, theme attributes and lifecycle owner.
 */
public abstract class AppCompatBaseActivity extends AppCompatActivity {
}
