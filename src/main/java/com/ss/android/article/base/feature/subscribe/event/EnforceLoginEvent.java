package com.ss.android.article.base.feature.subscribe.event;

/** Posted when an action that needed the reader signed in went ahead after a sign-in. */
public class EnforceLoginEvent {
}
