/*
 * Gives static access, through one stored application context, to numbered private preference
 * files named prefs_LYNX followed by the number, plus Java string escaping from Commons Text.
 */
package jalbetro;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.commons.text.StringEscapeUtils;

public class prefs_LYNX {

    private static Context context;

    public static void setContext(Context context) {
        prefs_LYNX.context = context;
    }

    /**
     * setContext must have run first; App.onCreate does this.
     */
    public static SharedPreferences getSP_LYNX(int which) {
        return context.getSharedPreferences("prefs_LYNX" + which, Context.MODE_PRIVATE);
    }

    public static String getString_LYNX(String key, String defaultValue, int which) {
        return getSP_LYNX(which).getString(key, defaultValue);
    }

    public static String escapeJava(String text) {
        return StringEscapeUtils.escapeJava(text);
    }
}
