/*
 * Hands the application context to prefs_LYNX as the process starts.
 */
package lynx.x;

import android.app.Application;

import jalbetro.prefs_LYNX;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        prefs_LYNX.setContext(this);
    }
}
