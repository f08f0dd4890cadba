// Stand-in for the licence server and its checker (the real service is the store's licensing
// server, which cannot be had here). It ALWAYS refuses: every check and every validation code
// gets "not licensed" (561) through the callback, and allow is never called.
package com.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

public final class LicenseChecker {
    /** The server's "not licensed" answer. */
    public static final int NOT_LICENSED = 561;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /** Asks the server; the answer comes back later, as from the real service: always refused. */
    public void checkAccess(final m callback) {
        handler.post(new Runnable() {
            public void run() {
                callback.a(NOT_LICENSED);
            }
        });
    }

    /** Hands a validation code to the server, which refuses it like any check. */
    public void checkCode(String code, m callback) {
        checkAccess(callback);
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
