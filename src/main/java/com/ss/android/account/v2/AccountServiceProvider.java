/*
 * Registers the account module's services in the ServiceRouter once per process, and lets other
 * code reach the account service through the provider instance.
 */
package com.ss.android.account.v2;

import com.bytedance.frameworks.runtime.decouplingframework.ServiceRouter;
import com.ss.android.account.v2.service.AccountService;

/**
 * Puts the account module's services in the ServiceRouter (register, when they are not there) and hands
 * out the account service.
 */
public class AccountServiceProvider {
    private final com.ss.android.account.v2.AccountService accountService = new com.ss.android.account.v2.AccountService();

    public AccountService getAccountService() {
        return accountService;
    }

    /**
     * synchronized so two threads calling at once cannot both pass the check and register twice.
     */
    public static synchronized void register() {
        // The provider itself marks a finished registration; once it is there, nothing is
        // registered again.
        if (ServiceRouter.getService(AccountServiceProvider.class) != null) {
            return;
        }
        AccountServiceProvider provider = new AccountServiceProvider();
        ServiceRouter.registerService(AccountServiceProvider.class, provider);
        // The same service instance is registered under its own class and also wrapped in
        // AccountDependency, so both lookups reach one object.
        ServiceRouter.registerService(com.ss.android.account.v2.AccountService.class, provider.accountService);
        ServiceRouter.registerService(AccountDependency.class, new AccountDependency(provider.accountService));
        ServiceRouter.registerService(AccountConfigService.class, new AccountConfigService());
        ServiceRouter.registerService(AccountLoginService.class, new AccountLoginService.Impl());
        ServiceRouter.registerService(LoginService.class, new LoginService.Impl());
    }
}
