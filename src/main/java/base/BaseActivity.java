package base;

import androidx.activity.n_2;

/**
 * The activity every screen of the app extends: a component activity (n_2), so any screen can be
 * handed to code that works with one.
 */
public class BaseActivity extends n_2 {
}
