/*
 * Runnable that passes its stored boolean to the activity's applyFlag as 1 for true and 0 for
 * false, so the call can be posted to run later.
 */
package com.dalralia.minutespro;

final class ApplyFlagRunnable implements Runnable {
    ApplyFlagRunnable(MeetingMinutesActivity host, boolean flag) {
        host_ = host;
        flag_ = flag;
    }

    @Override
    public final void run() {
        host_.applyFlag(flag_ ? 1 : 0);
    }

    final MeetingMinutesActivity host_;
    private final boolean flag_;
}
