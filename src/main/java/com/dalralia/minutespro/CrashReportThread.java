/*
 * Thread that shows the error report for a captured stack trace, using the reporter's context.
 */
package com.dalralia.minutespro;

import android.os.Looper;

final class CrashReportThread extends Thread {
    private final String stackTrace;
    final CrashReporter reporter;

    CrashReportThread(CrashReporter reporter, String stackTrace) {
        super();
        this.reporter = reporter;
        this.stackTrace = stackTrace;
    }

    @Override
    public final void run() {
        // Looper.prepare() lets Looper-bound calls run on this new thread; loop() then keeps
        // serving messages until the looper quits.
        Looper.prepare();
        AppUtils.showErrorReport(reporter.context, stackTrace, true);
        Looper.loop();
    }
}
