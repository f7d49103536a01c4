/*
 * Abstract activity base that defines the constant NONE as 0.
 */
package unnamed;

public abstract class ModeConstants extends AppCompatBaseActivity {
    public static final int NONE = 0;
}
