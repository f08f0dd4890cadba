// Stand-in for the licence-check library's callback interface (not served by any registry).
package com.a.a.a.a;

/** Receives the outcome of a licence check: a() allow, a(int) refuse with a reason, b(int) error. */
public interface m {
    void a();

    void a(int reason);

    void b(int errorCode);
}
