package com.ss.android.article.base.feature.app.schema;

/**
 * Which sign-in ways a link may open. Sign-in by phone number is offered; no setting of this
 * version blocks it.
 */
class LoginConfig {
    static boolean isMobileLoginBlocked() {
        return false;
    }
}
