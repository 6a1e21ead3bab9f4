/*
 * Runs WallpaperActivity's process globals at most once per process; the flag is set before the
 * call, so a setup that throws is not retried and surfaces as a RuntimeException.
 */
package com.prisanex.Juventus.foratdev;

public class main {
static boolean processGlobalsRun = false;

public static void initializeProcessGlobals() {
    // Runs each module's process globals once per process.
    if (main.processGlobalsRun == false) {
        main.processGlobalsRun = true;
        try {
            WallpaperActivity._process_globals();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
}
