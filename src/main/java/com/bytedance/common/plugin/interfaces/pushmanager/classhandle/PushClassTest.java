package com.bytedance.common.plugin.interfaces.pushmanager.classhandle;

/**
 * Checks that the push classes a process needs can be loaded; throws when they cannot.
 */
public class PushClassTest {

    public static void testMainClass() throws ClassNotFoundException {
        Class.forName("com.bytedance.common.plugin.interfaces.pushmanager.client.SsPushManager");
    }

    public static void testPushClass() throws ClassNotFoundException {
        testMainClass();
    }

    public static void testPushServiceClass() throws ClassNotFoundException {
        testMainClass();
    }
}
