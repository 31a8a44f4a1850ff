// Replacement for LitePal's application class (the library is not served): see README.
package org.litepal;

import android.app.Application;
import android.content.Context;

/** The application to declare in the manifest: it hands LitePal the context that opens its database. */
public class LitePalApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        // Null before onCreate here; LitePal throws instead.
        return context;
    }
}
