package com.ss.android.im.event;

/** Posted on the message bus when the friend list changed, so chat screens refresh names and avatars. */
public class FriendsUpdateEvent {
}
