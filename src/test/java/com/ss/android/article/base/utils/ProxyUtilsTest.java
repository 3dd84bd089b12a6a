package com.ss.android.article.base.utils;

import org.junit.Test;

import java.util.Collections;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** A proxy made by ProxyUtils behaves as its target does, failures included. */
public class ProxyUtilsTest {

    @Test(expected = NoSuchElementException.class)
    public void theTargetsOwnExceptionReachesTheCaller() {
        Iterator<String> proxy = ProxyUtils.createProxy(Collections.<String>emptyIterator());
        proxy.next();
    }
}
