package UgameLib.Data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps every setting as text in one preferences file; numbers are read back from that text.
 */
public class prefloader {

    /**
     * Every setting in the app shares this one private "prefs" file, so a key name must not be
     * reused for two settings.
     */
    protected static SharedPreferences prefs(Context con) {
        return con.getSharedPreferences("prefs", Context.MODE_PRIVATE);
    }

    public static void SavePref(String key, String value, Context con) {
        // apply() updates memory at once and writes the file in the background, so a LoadPref
        // right after already sees the value.
        prefs(con).edit().putString(key, value).apply();
    }

    /**
     * An unset key, or text that is not a number, reads as 0.
     */
    public static int LoadPref(String key, Context con) {
        try {
            return Integer.parseInt(prefs(con).getString(key, ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
