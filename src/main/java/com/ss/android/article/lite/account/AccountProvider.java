/*
 * Lazily creates one NewsAccount per process with double-checked locking and returns it through
 * the account provider interface. The volatile field lets threads that skip the lock see the
 * assigned reference.
 */
package com.ss.android.article.lite.account;

import com.ss.android.article.lite.ArticleApplication;
import com.ss.android.article.lite.zhenzhen.ZhenzhenMainActivity2;
import com.ss.android.common.AppConstants;
import com.ss.android.newmedia.IAccount;
import com.ss.android.newmedia.IAccountProvider;

public class AccountProvider implements IAccountProvider {
    private static volatile NewsAccount instance;

    public NewsAccount getAccount() {
        if (instance == null) {
            synchronized (AccountProvider.class) {
                if (instance == null) {
                    instance = new NewsAccount(ArticleApplication.getInst(), AppConstants.APP_NAME, "news", "YOUR_WECHAT_APP_ID", ZhenzhenMainActivity2.class);
                    instance.init(ArticleApplication.getInst());
                }
            }
        }
        return instance;
    }

    @Override
    public IAccount provideAccount() {
        // Callers of the interface get the same shared instance as getAccount.
        return getAccount();
    }
}
