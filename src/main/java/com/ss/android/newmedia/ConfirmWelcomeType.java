package com.ss.android.newmedia;

/**
 * What the welcome screen asks the user to confirm on first start.
 */
public enum ConfirmWelcomeType {
    NONE, NETWORK, PRIVACY
}
