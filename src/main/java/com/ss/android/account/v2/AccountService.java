package com.ss.android.account.v2;

/**
 * The account service as the app's screens look it up in the ServiceRouter.
 */
public class AccountService extends com.ss.android.account.v2.service.AccountService {
}
