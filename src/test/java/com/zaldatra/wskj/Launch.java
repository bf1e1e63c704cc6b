package com.zaldatra.wskj;

import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: `mvn -q test-compile exec:java`. Robolectric builds its sandbox (Application,
 * main looper) only inside its JUnit runner, so this main() hands the start run to JUnitCore:
 * StartTest#startsFromTheLauncher starts the backend stand-in on a free loopback port, points the
 * server setting at it, launches the manifest's launcher, prints each screen reached and writes
 * its PNG under target/screens/.
 */
public class Launch {
    public static void main(String[] args) throws Exception {
        String method = args.length > 0 ? args[0] : "startsFromTheLauncher";
        Class<?> test = Class.forName("com.zaldatra.wskj.StartTest");
        Result result = new JUnitCore().run(Request.method(test, method));
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTestHeader() + ": " + f.getTrace());
        }
        System.out.println("Launch: ran " + result.getRunCount() + ", failed " + result.getFailureCount());
        // Robolectric leaves non-daemon threads behind, which exec:java would wait for forever
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
