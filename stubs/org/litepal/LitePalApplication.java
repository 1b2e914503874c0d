/*
 * Stand-in for LitePal's application class (org.litepal), which no package registry serves here:
 * named in the manifest, it hands the app's context to LitePal at start.
 */
package org.litepal;

import android.app.Application;

public class LitePalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        LitePal.initialize(this);
    }
}
