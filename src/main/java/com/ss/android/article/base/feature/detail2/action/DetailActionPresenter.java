/*
 * Drives the favor toggle, share panel and day/night switch on an article detail page, and replays
 * a favor that was held back for a login dialog. The host must call attachView before onCreate,
 * because initComponents reads the attached DetailView to build the SSO, detail and share helpers.
 * A favor request runs from onPageShown through tryFavorLogin to toggleFavor. When login is
 * demanded first, pendingAction remembers the login strategy until onResult or onCloseEvent
 * settles it. Share panel clicks come back through SharePanelListener, and messages from
 * DetailHelper come back through the CallbackHandler.
 */
package com.ss.android.article.base.feature.detail2.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CallbackHandler;
import com.bytedance.frameworks.base.mvp.MvpPresenter;
import com.bytedance.frameworks.base.mvp.MvpView;
import com.ss.android.account.AccountManager2;
import com.ss.android.account.avatar.ResultCallback;
import com.ss.android.account.bus.event.LoginDialogCloseEvent;
import com.ss.android.account.model.PlatformItem;
import com.ss.android.account.util.AccountUtils;
import com.ss.android.action.ArticleActionHelper;
import com.ss.android.article.base.app.AppContext;
import com.ss.android.article.base.app.account.AccountBundles;
import com.ss.android.article.base.app.account.LoginDialogStrategyConfig;
import com.ss.android.article.base.feature.detail.model.ArticleInfo;
import com.ss.android.article.base.feature.detail.presenter.DetailHelper;
import com.ss.android.article.base.feature.detail2.DetailContentFragment;
import com.ss.android.article.base.feature.detail2.FavorAware;
import com.ss.android.article.base.feature.detail2.article.NewArticleDetailFragment;
import com.ss.android.article.base.feature.detail2.data.DetailParams;
import com.ss.android.article.base.feature.detail2.navigation.SourcePageOpener;
import com.ss.android.article.base.feature.detail2.view.DetailView;
import com.ss.android.article.base.feature.model.Article;
import com.ss.android.article.base.feature.share.ShareHelper;
import com.ss.android.article.base.feature.subscribe.event.EnforceLoginEvent;
import com.ss.android.article.common.share.auth.AuthResultListener;
import com.ss.android.common.dispatch.EventDispatcher;
import com.ss.android.common.util.ToastUtils;
import com.ss.android.messagebus.EventBus;
import com.ss.android.messagebus.Subscriber;
import com.ss.android.model.ItemType;
import com.ss.android.newmedia.sso.SsoHelper;
import com.ss.android.nightmode.NightModeManager;
import com.ss.android.res.AppResources;
import com.ss.android.theme.NightMode;
import com.ss.android.theme.ThemeResources;

import java.util.List;

import org.json.JSONObject;

/**
 * Handles favor, share panel and night mode actions on the detail page.
 */

public class DetailActionPresenter extends MvpPresenter implements ResultCallback {

    /**
     * Receives share panel items 1 to 4 as the same integer that was on the clicked item.
     */
    public interface ActionListener {

        /**
         * receive action event
         * @param action
         */
        void onAction(int action);

    }

    /**
     * Shared with the helper listeners in this package, which read the article, detail model and
     * log values from it.
     */
    DetailParams detailParams;

    /**
     * Package-visible so that MessageHandlerCallback can forward handler messages to it; it stays
     * null until onCreate has run.
     */
    DetailHelper actionPresenter;

    private ArticleActionHelper actionHelper;
    private ShareHelper menuController;
    private SsoHelper ssoHelper;

    /**
     * Holds the login strategy (1 or 2) while a favor waits on the login dialog, and -1 when
     * nothing is pending.
     */
    private int pendingAction = -1;

    /**
     * Messages posted to this handler by DetailHelper are routed back into
     * DetailHelper.handleMessage, but only while a view is attached.
     */
    private final CallbackHandler handler = new CallbackHandler(new MessageHandlerCallback(this));

    private LoginDialogStrategyConfig loginDialogConfig;

    private AccountUtils.LoginCallback loginCallback = new LoginTipCallback(this);

    AppContext appSettings = AppContext.getInstance();
    private AccountManager2 accountManager = AccountManager2.getInstance();

    /**
     * 外部传入的ActionListener
     */
    ActionListener actionListener;

    /**
     * A single listener is kept, and a later call replaces the earlier one.
     */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    /**
     * Registration here is paired with the unregistration in detachView; without it, the login
     * result (onResult) and dialog close events never reach this presenter.
     */
    public void attachDetailView(DetailView detailView) {
        super.attachView(detailView);

        EventBus.register(this);
        accountManager.addListener(this);
    }

    /**
     * Only stores the parameters; the helpers are created later in onCreate, after a view is
     * attached.
     */
    public DetailActionPresenter(Context context, DetailParams params) {
        super(context);
        detailParams = params;
        loginDialogConfig = new LoginDialogStrategyConfig(context);
    }

    /**
     * initialize share panel and action helpers
     */
    private void initComponents() {
        // Share items picked in the panel come back through this listener to actionListener,
        // onPageShown, applyNightMode or reloadIfAttached.
        SharePanelListener listener = new SharePanelListener(this);


        actionHelper = new ArticleActionHelper(getContext(), null, null);
        ssoHelper = new SsoHelper(getContext(), ((DetailView) getMvpView()).getSsoHost(), appSettings, false);

        // DetailHelper gets the shared handler, so its replies come back through
        // MessageHandlerCallback.
        actionPresenter = new DetailHelper(((DetailView) getMvpView()).getHostActivity(),
                ItemType.ARTICLE, handler, actionHelper, "detail");

        // Extra data is passed on only when a detail model exists, so detail pages opened without
        // one skip it.
        if (detailParams.detailModel != null) {
            actionPresenter.setExtraData(detailParams.detailModel.extraData);
        }

        // init is called before DetailHelper is handed to the ShareHelper below.
        actionPresenter.init();

        // The ShareHelper works on the same action and detail helpers as the favor path, and is
        // then given the page's log extras, category and entry source for share logging.
        menuController = new ShareHelper(((DetailView) getMvpView())
                .getHostActivity(), actionHelper, actionPresenter,
                200);
        menuController.setShareMode(1);
        menuController.setPlatformChecker(((DetailView) getMvpView())
                .getActivityCompatChecker());
        menuController.setItemCallback(new RelatedItemListener(this));
        menuController.setExternalListener(listener);
        menuController.setLogParams(detailParams.buildLogExtras());
        menuController.setCategory(detailParams.category);
        menuController.setSource(detailParams.getEnterFrom());
    }

    /**
     * Requests the article info for the current article.
     */
    private void loadDetailInfo() {
        // Before onCreate the helper is still null, so the call is skipped.
        if (actionPresenter != null) {
            actionPresenter.loadArticleInfo(detailParams.article, null, detailParams.adId);
        }
    }

    // Login strategies 1 and 2 ask for login before favoring; returns true when the favor is deferred
    private boolean tryFavorLogin() {
        // No login is needed to unfavor, to favor while already logged in, or when there is no
        // article; returning false in these cases lets the caller toggle at once.
        if (detailParams.article == null || detailParams.article.favorited || accountManager.isLogin()) {
            return false;
        }
        int lconfig = loginDialogConfig.getStrategy("detail");
        if (lconfig == 1) {
        } else if (lconfig == 2) {
        } else{
            return false;
        }
        // With no view attached the method still returns true, so the favor is dropped and
        // pendingAction stays unset.
        if (hasMvpView()) {
            Bundle bundle = AccountBundles.create("title_favor", ((DetailView) getMvpView()).getLoginSource());
            if (getContext() instanceof Activity) {
                accountManager.showLoginDialog((Activity)getContext(), bundle);
            }
            // Remembering the strategy lets onResult or onCloseEvent finish the favor once the
            // dialog resolves.
            pendingAction = lconfig;
            if (hasMvpView()) {
                ((DetailView) getMvpView()).onLoginDialogShown();
                ((DetailView) getMvpView()).setFavorSelected(false);
            }

            // Strategy 2 uses up the first-favor prompt here, so promptFavorLogin will not show a
            // second dialog later.
            if (lconfig == 2 && appSettings.isFirstFavor()) {
                appSettings.setFirstFavor(false);
            }
        }
        return true;
    }

    /**
     * Shows the login dialog at most once. The first-favor flag is cleared even when no view is
     * attached, so the prompt is lost in that case and not put off.
     */
    void promptFavorLogin() {
        if (accountManager.isLogin() || !appSettings.isFirstFavor()) {
            return;
        }
        if (hasMvpView()) {
            Bundle bundle = AccountBundles.create("title_favor", "detail_first_favor");
            accountManager.showLoginDialog(((DetailView) getMvpView()).getHostActivity(), bundle);
        }
        appSettings.setFirstFavor(false);
    }
    /**
     * Clearing pendingAction first means a later dialog close event cannot replay this favor a
     * second time.
     */
    private void toggleFavor() {
        resetPendingAction();
        if (!hasMvpView()) return;
        DetailContentFragment contentFragment = ((DetailView) getMvpView()).getContentFragment();
        // A visible content fragment that is not a NewArticleDetailFragment handles the click
        // itself; in every other case the article is flipped here.
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment
                instanceof NewArticleDetailFragment)) {
            contentFragment.onFavorClick();
        } else {
            Article article = detailParams.article;
            if (article == null) {
                return;
            }
            long adId = detailParams.adId;
            article.favorited = !article.favorited;
            // The favor button state is updated only for detail type 0.
            if (((DetailView) getMvpView()).getDetailType() == 0) {
                ((DetailView) getMvpView()).setFavorSelected(article.favorited);
            }
            boolean nightMode = appSettings.isNightMode();
            int statsFlag = 0;
            if (article.favorited) {
                ToastUtils.showToastWithIcon(getContext(), AppResources.string.favor_success, ThemeResources.getDrawableId(
                        AppResources.drawable.ic_toast_done,
                        nightMode));

                // statsFlag 4 marks a favor and 5 marks an unfavor, and is passed unchanged to
                // ArticleActionHelper.
                article.favorCount++;
                statsFlag = 4;

                com.ss.android.article.base.utils.FeedUtils.lastActionFavor = true;
            } else {
                ToastUtils.showToastWithIcon(getContext(), AppResources.string.unfavor_success, ThemeResources.getDrawableId(
                        AppResources.drawable.ic_toast_done,
                        nightMode));

                article.favorCount = article.favorCount - 1;
                // The count is clamped at zero. For example, an unfavor with favorCount 0 gives
                // -1, which is reset to 0.
                if (article.favorCount < 0) {
                    article.favorCount = 0;
                }

                com.ss.android.article.base.utils.FeedUtils.lastActionFavor = false;
                statsFlag = 5;
            }

            appSettings.setLastFavorTime(System.currentTimeMillis());

            List<PlatformItem> platformList = accountManager.getPlatforms();
            if (article.favorited) {
                // Only a favor may go out with the bound platforms, and only when favor sharing is
                // enabled and at least one platform is bound; an unfavor is always sent plain.
                if (appSettings.isFavorShareEnabled() && !platformList.isEmpty()) {
                    actionHelper.sendActionWithPlatforms(statsFlag, article, adId, platformList);
                } else {
                    actionHelper.sendAction(statsFlag, article, adId);
                }
            } else {
                actionHelper.sendAction(statsFlag, article, adId);
            }

            // After a first favor made while logged out, the one-time login prompt is offered.
            if (appSettings.isFirstFavor() && detailParams.article.favorited) {
                promptFavorLogin();
            }
        }
    }



    @Override
    public void onCreate(Bundle savedInstance, Bundle persistentInstance) {
        super.onCreate(savedInstance, persistentInstance);
        // Needs the view that attachView attached, because initComponents reads it.
        initComponents();
    }



    @Override
    public void attachView(MvpView view) {
        // Routes through attachDetailView so that the event bus and account listeners are
        // registered together with the view.
        attachDetailView((DetailView) view);
    }

    /**
     * Favor entry: asks for login first when required, otherwise toggles the favor state.
     */
    public void onPageShown() {
        resetPendingAction();

        if (detailParams.article == null || !hasMvpView()) {
            return;
        }
        DetailContentFragment contentFragment = ((DetailView) getMvpView()).getContentFragment();

        // Lets a FavorAware fragment prepare before its favor, but only when that fragment will
        // handle the click in toggleFavor.
        if (contentFragment != null && contentFragment.isVisible() && !(contentFragment
                instanceof NewArticleDetailFragment)) {
            if (contentFragment instanceof FavorAware) {
                ((FavorAware) contentFragment).beforeFavor();
            }
        }
        // The favor is held back when tryFavorLogin opens a login dialog, and toggled at once
        // otherwise.
        if (!tryFavorLogin()) {
            toggleFavor();
        }
    }

    void reloadIfAttached() {
        if (hasMvpView() && detailParams.article != null) {
            loadDetailInfo();
        }
    }

    /**
     * Forwards activity results to the SSO and account handlers.
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Tries the handlers in turn and stops at the first that claims the result. The SSO helper
        // comes first, then the account handler with a listener built with false. Anything left
        // goes to the five-argument account call with listener and extra flag set to true.
        if (ssoHelper != null && ssoHelper.handleResult(requestCode)) {
        } else if (AccountUtils.handleActivityResult(requestCode, resultCode, data, new AuthResultListener(getContext(), false))) {
        } else {
            AccountUtils.handleActivityResult(requestCode, resultCode, data, new AuthResultListener(getContext(),
                    true), true);
        }
    }

    /**
     * Does nothing until onCreate has created the share controller.
     */
    public void onMenuResult(int value, Article article) {
        if (menuController != null) {
            menuController.shareByType(value, article);
        }
    }

    void openSourcePage(long itemId, String label) {
        if (hasMvpView()) {
            Article article = detailParams.article;
            if (article == null) return;
            // Opens the source page only when the id refers to the current article's group and the
            // item is not a normal item.
            if (article.groupId == itemId && !detailParams.isNormalItem()) {
                SourcePageOpener.open(getContext(), article.sourceUrl, label, article.sourceFrom,
                        article.sourceExtra);
            }
        }
    }

    /**
     * Must be called after onCreate, because menuController is created only there; an empty
     * position is ignored.
     */
    public void setSharePosition(String position) {
        if (!StringUtils.isEmpty(position)) {
            menuController.setPosition(position);
        }
    }

    /**
     * Like setSharePosition, this needs the controller that onCreate creates.
     */
    public void addShareLogParams(JSONObject params) {
        if (params != null) {
            menuController.appendLogParams(params);
        }
    }

    /**
     * Stores the preference, applies it through NightModeManager and then dispatches the theme
     * event, so listeners see the new mode already saved.
     */
    void applyNightMode(boolean nightMode) {
        appSettings.setNightMode(nightMode);
        NightModeManager.setNightMode(getContext(), nightMode);
        EventDispatcher.dispatch(NightMode.nightModeEvent);
    }

    @Override
    public void onResult(boolean success, int errorId) {
        // Reacts only to a successful login. The strategy config hears of every success, even when
        // no favor is pending.
        if (success && accountManager.isLogin()) {
            if (loginDialogConfig != null) {
                loginDialogConfig.onLoginSuccess();
            }

            if (pendingAction < 0 || detailParams.article == null) {
                return;
            }

            // A pending favor is completed now. toggleFavor resets pendingAction, so a dialog
            // close event arriving afterwards does nothing.
            if (pendingAction == 2 ||
                    pendingAction == 1) {
                toggleFavor();
                EventBus.post(new EnforceLoginEvent());
            }
        }
    }

    void logEvent(String tag) {

    }

    public void onNightModeChanged(boolean nightMode) {
        if (nightMode) {
            logEvent("preferences");
        }

        // Needs the share controller from onCreate, an article and an attached view; otherwise
        // nothing is shown.
        if (menuController != null && detailParams.article != null && getMvpView() != null) {
            menuController.setAlternateMode(nightMode);
            ArticleInfo articleInfo = ((DetailView) getMvpView())
                    .getArticleInfoOrNull();

            // The flag picks which share surface opens: true opens a detail menu chosen by detail
            // type, and false opens the article share dialog.
            if (nightMode) {
                switch (((DetailView) getMvpView()).getDetailType()) {
                    case 1:
                    case 2:
                        menuController.setCategory(detailParams.category);
                        menuController.showDetailAll(detailParams.article, articleInfo,
                                detailParams.adId);
                        break;
                    default:
                        // Plain articles get the standard detail menu, while video or gallery
                        // articles use the flagged variant with false.
                        if (!detailParams.article.hasVideo() && !detailParams.article.isGallery()) {
                            menuController.showDetailMenu(detailParams.article, articleInfo,
                                    detailParams
                                            .adId);
                        } else {
                            menuController.showDetailMenuWithFlag(detailParams.article, articleInfo,
                                    detailParams.adId, false);
                        }
                        break;
                }
            } else {
                menuController.setCategory(detailParams.category);
                menuController.setArticleInfo(articleInfo);
                menuController.showDialogForArticle(detailParams.article, detailParams.adId, true);
            }
        }

    }

    void promptFavorLoginIfNeeded() {
        promptFavorLogin();
    }

    @Override
    public void detachView() {
        // Undoes the registrations made in attachDetailView, so bus and account callbacks stop
        // after detach.
        super.detachView();
        EventBus.unregister(this);
        accountManager.removeListener(this);
    }

    @Subscriber
    public void onCloseEvent(LoginDialogCloseEvent event) {
        // Handles a dialog closed without a successful login. If onResult already replayed the
        // favor, pendingAction is -1 and this returns.
        if (pendingAction < 0 || detailParams.article == null) {
            return;
        }
        // Strategy 2 favors even though the user did not log in. Strategy 1 drops the favor and
        // resets the button.
        if (pendingAction == 2) {
            toggleFavor();
        } else if (pendingAction == 1) {
            if (hasMvpView()) {
                ((DetailView) getMvpView()).setFavorSelected(false);
            }
            resetPendingAction();
        }
    }

    private void resetPendingAction() {
        pendingAction = -1;
    }
}
