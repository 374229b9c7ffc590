// Stand-in for the support library's AppCompatActivity (appcompat-v7 is not served here): the real support-v4 FragmentActivity.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

/**
 * This stub has no AppCompat theme check; appcompat throws without one.
 */
public class AppCompatActivity extends FragmentActivity {
}
