/*
 * Profile navigation: in UserInfoInteractor, true opens the signed-in user's page.
 */
package com.ss.android.im.chat.presenter;

public interface IUserInfoInteractor {

    void goToPersonalHomePage(boolean isGoToMine);
}
