package com.tt.appbrand;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;
import com.eclipsesource.v8.V8Object;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * For tests: starts the mini app's JS core and stands in for the service script's
 * ttJSBridge.invokeHandler and subscribeHandler, recording what native code sends to JS.
 */
final class JsCore {
    /** {callbackId or event, data} of each call into JS. */
    final BlockingQueue<Object[]> replies = new LinkedBlockingQueue<>();
    final BlockingQueue<Object[]> events = new LinkedBlockingQueue<>();

    /**
     * @param start start the JS core here; false when the mini app's activity has started it
     */
    JsCore(boolean start) throws Exception {
        if (start) {
            AppbrandApplicationImpl.getInst().init();
        }
        final CountDownLatch ready = new CountDownLatch(1);
        AppbrandApplication.getInst().executeInJsThread(new Runnable() {
            @Override
            public void run() {
                V8 v8 = ((V8Runtime) AppbrandApplication.getInst().getRuntime()).getV8();
                V8Object ttJSBridge = new V8Object(v8);
                ttJSBridge.registerJavaMethod(recorder(replies), "invokeHandler");
                ttJSBridge.registerJavaMethod(recorder(events), "subscribeHandler");
                v8.add("ttJSBridge", ttJSBridge);
                ready.countDown();
            }
        });
        ready.await(5, TimeUnit.SECONDS);
        // the bridge's message thread makes its handler once it runs; calls before that are lost
        java.lang.reflect.Field handler = com.tt.appbrand.v8bridge.V8JsBridge.class.getDeclaredField("mJsMsgHandler");
        handler.setAccessible(true);
        long end = System.currentTimeMillis() + 5000;
        while (handler.get(AppbrandApplication.getInst().getV8JsBridge()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
    }

    private static JavaCallback recorder(final BlockingQueue<Object[]> queue) {
        return new JavaCallback() {
            @Override
            public Object invoke(V8Object receiver, V8Array parameters) {
                queue.add(new Object[]{parameters.get(0), parameters.get(1)});
                return null;
            }
        };
    }

    /** The data of the next reply to callbackId, within 5 s. */
    String reply(int callbackId) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            Object[] r = replies.poll(50, TimeUnit.MILLISECONDS);
            if (r != null && Integer.valueOf(callbackId).equals(r[0])) {
                return (String) r[1];
            }
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("no reply to " + callbackId);
    }
}
