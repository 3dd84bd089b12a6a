/*
 * Small J2V8 experiments that each create a V8 runtime, run JavaScript, read results or call back
 * into Java, and log via android.util.Log. Each method releases every V8Object handle it obtained
 * before releasing the runtime itself, because J2V8 handles hold native memory and the runtime
 * cannot be released cleanly while they remain open.
 */
package com.tt.appbrand;

import android.util.Log;

import com.eclipsesource.v8.JavaVoidCallback;
import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

public class V8Test {

    private static final String TAG = "V8Test";

    /**
     * Evaluates a script whose last expression is a number: 'hello, ' (7 chars) concatenated with
     * 'world!' (6 chars) gives length 13, which is logged.
     */
    public static void test() {
        V8 runtime = V8.createV8Runtime();
        int result = runtime.executeIntegerScript(
                "var hello = 'hello, ';\n" +
                        "var world = 'world!';\n" +
                        "hello.concat(world).length;\n");
        Log.d(TAG, "result " + result);
        runtime.release();
    }

    public static void test1() {
        V8 runtime = V8.createV8Runtime();
        runtime.executeVoidScript(
                "var person = {};\n" +
                        "var hockeyTeam = {name : 'WolfPack'};\n" +
                        "person.first = 'Ian';\n"+
                        "person['last'] = 'Bull';\n" +
                        "person.hockeyTeam = hockeyTeam;\n"
        );
        // Both objects fetched here are separate native handles, so each needs its own release
        // below.
        V8Object person = runtime.getObject("person");
        V8Object hockeyTeam = person.getObject("hockeyTeam");

        Log.d(TAG, "hockeyTeam name " + hockeyTeam.getString("name"));

        person.release();
        hockeyTeam.release();
        runtime.release();
    }

    public static void test3() {
        V8 runtime = V8.createV8Runtime();
        // Registers a global JS function named print that logs its first argument.
        runtime.registerJavaMethod(new JavaVoidCallback() {
            @Override
            public void invoke(V8Object receiver, V8Array parameters) {
                if (parameters.length() > 0) {
                    Object arg0 = parameters.get(0);
                    Log.d(TAG, "test3 " + arg0);
                    // Arguments that arrive as V8 objects or arrays are handles owned by this
                    // callback and must be released; a plain string, as in the script below, needs
                    // no release.
                    if (arg0 instanceof Releasable) {
                        ((Releasable) arg0).release();
                    }
                }
            }
        }, "print");
        runtime.executeScript("print('hello, world  kkk');");
        runtime.release();
    }

    static class Console {
        public void log(final String message) {
            Log.d(TAG, "[INFO] " + message);
        }

        public void error(final String message) {
            Log.d(TAG, "[ERROR] " + message);
        }
    }

    public static void test4() {
        V8 runtime = V8.createV8Runtime();
        Console console = new Console();
        V8Object v8Console = new V8Object(runtime);
        runtime.add("console", v8Console);
        // Binds the JS names log and error to Java methods of the same names, taking one String
        // parameter each.
        v8Console.registerJavaMethod(console, "log", "log", new Class<?>[] {String.class});
        v8Console.registerJavaMethod(console, "error", "error", new Class<?>[] {String.class});
        // Only the Java handle is released here; the object stays reachable as the global console
        // inside the runtime, so the script below can still call it.
        v8Console.release();

        runtime.executeScript("console.log('hello, world');");
        runtime.release();
    }

    public static void test5() {
    }
}
