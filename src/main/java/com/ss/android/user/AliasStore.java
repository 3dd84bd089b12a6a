package com.ss.android.user;

/**
 * The users' aliases and known details under this package's name; see {@link com.ss.android.alias.AliasStore}
 * (getInstance() gives the one store).
 */
public class AliasStore extends com.ss.android.alias.AliasStore {
}
