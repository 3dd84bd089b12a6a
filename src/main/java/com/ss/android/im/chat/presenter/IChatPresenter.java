/*
 * Joins the MVP presenter contract with the message, top-bar and user-info actions, and names the
 * launch-bundle keys.
 */
package com.ss.android.im.chat.presenter;

import com.bytedance.frameworks.base.mvp.MvpView;
import com.bytedance.frameworks.base.mvp.Presenter;

public interface IChatPresenter<V extends MvpView> extends Presenter<V>,
        IMessageInteractor, ITopBarInteractor, IUserInfoInteractor
{
    /**
     * ChatPresenter reads UID and CLICK in onCreate.
     */
    public String UID = "uid";
    public String FROM = "from";
    public String CLICK = "click";
    public String NEW_DONGTAI = "new_dongtai";

    String getChatToUid();
}
