package com.kb.SkyCalendar;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;
import org.junit.runner.notification.RunListener;

/**
 * Prints a one-line summary on stdout, so that `mvn -q test` (which hides Surefire's INFO summary)
 * still ends with a countable line. Registered in the pom via Surefire's "listener" property.
 */
@RunListener.ThreadSafe
public class SummaryListener extends RunListener {
    private int started, failed, skipped;

    @Override public synchronized void testStarted(Description d) { started++; }
    @Override public synchronized void testFailure(Failure f) { failed++; }
    @Override public synchronized void testAssumptionFailure(Failure f) { skipped++; }
    @Override public synchronized void testIgnored(Description d) { skipped++; }

    @Override
    public synchronized void testRunFinished(Result result) {
        int passed = started - failed - (skipped - result.getIgnoreCount());
        System.out.println("tests: " + passed + " passed, " + failed + " failed, " + skipped + " skipped");
    }
}
