// Stand-in for com.bsoft.core.CoreUtils (the maker's ad helper, not served).
package com.bsoft.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class CoreUtils {
    /** Whether the device has an active, connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
