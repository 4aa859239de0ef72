package com.app.orsozoxi;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app as a person would see it, under Robolectric (the host here), with the stand-in
 * web services of stubs/server running on this machine: boots the Application, launches the manifest's launcher activity, lets it hand over to the next screens,
 * prints the texts each screen shows and saves a PNG of each where the machine can draw.
 * Run: mvn -q test-compile exec:exec@start [-Dshot=target/screen.png] [-Dstart.args="Activity key=value ..."]
 * An activity name (simple, or with its package) launches that screen instead, with string extras.
 */
public final class Start {
    public static void main(String[] args) {
        if (args.length > 0) System.setProperty("start.shot", args[0]);
        if (args.length > 1) System.setProperty("start.args", args[1]);
        // NATIVE graphics draws real pixels, but only where nativeruntime-dist-compat ships a
        // library for this OS/arch (1.0.19: linux x86_64, mac, windows; not linux aarch64).
        String os = System.getProperty("os.name").toLowerCase();
        String arch = System.getProperty("os.arch").matches("amd64|x86_64") ? "x86_64" : "aarch64";
        String lib = "native/" + (os.contains("linux") ? "linux" : os.contains("mac") ? "mac" : "windows")
                + "/" + arch + "/" + System.mapLibraryName("robolectric-nativeruntime");
        boolean canDraw = Start.class.getClassLoader().getResource(lib) != null;
        System.setProperty("robolectric.graphicsMode", canDraw ? "NATIVE" : "LEGACY");
        System.setProperty("start.draw", String.valueOf(canDraw));
        if (!canDraw) System.out.println("no " + lib + " on the class path: texts only, no screenshot");
        // the stand-in web services (stubs/server) answer the app's URLs on this machine
        stubserver.StubServer server = null;
        try {
            server = stubserver.StubServer.start();
        } catch (Exception e) {
            System.out.println("stand-in server not started: " + e);
        }
        Result r = new JUnitCore().run(StartScreen.class);
        if (server != null) server.stop();
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
