/*
 * Empty package-private class with no members or behavior.
 */
package com.ss.android.common.util;

class UtilityStub {
}
