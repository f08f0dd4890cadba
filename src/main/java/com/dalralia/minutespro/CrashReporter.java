/*
 * Uncaught-exception handler that turns the throwable's stack trace into text and echoes it to
 * standard error. It then starts a new CrashReportThread, which shows the report using the stored
 * context.
 */
package com.dalralia.minutespro;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {	 
    final Context context;

    public CrashReporter(Context context) {
        super();
        this.context = context;	
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        // printStackTrace into a StringWriter captures the whole trace, causes included, as one
        // string.
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        exception.printStackTrace(printWriter);
        System.err.println(stringWriter);
        String stackTrace = stringWriter.toString();
        CrashReportThread reportThread = new CrashReportThread(this, stackTrace);
        reportThread.start();
    }
}
