/*
 * Supplies the player's account and open id from the shared SpManager store, and sends two GET
 * requests to the login server keyed by game id and open id. Both requests get their open id from
 * getOpenId, so a stored, non-empty open id wins over the native lookup. Replies are handled by
 * UserDeliveryCheckCallback and AdTagCallback, and the one shared instance sits in
 * AccountProviderHolder.
 */
package app.login;

import app.account.DeliveryCheckListener;
import app.ad.info.AppUtil;
import app.ad.info.SpManager;

import androidx.annotation.RestrictTo;

import com.talretia.game.mpsdk.base.Account;
import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

import sdk.core.lib.impl.util.GameConfig;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AccountProvider {
    public AccountProvider(AdTagCallback ignored) {
        this();
    }

    /**
     * Never returns null: when nothing is stored, a fresh empty Account is returned.
     */
    public Account getAccount() {
        Account userAccount = SpManager.SpManagerHolder.INSTANCE.manager.getUserAccount();
        if (userAccount != null) {
            return userAccount;
        }
        return new Account();
    }

    public String getOpenId() {
        Account userAccount = SpManager.SpManagerHolder.INSTANCE.manager.getUserAccount();
        if (userAccount != null && userAccount.getOpenId() != null && !userAccount.getOpenId().isEmpty()) {
            return userAccount.getOpenId();
        }
        // Used when the stored account is missing or its open id is null or empty.
        return MpsdkNativeUtils.getNativeAppOpenId("");
    }

    public AccountProvider() {
    }

    public void checkDeliveryUser(DeliveryCheckListener listener) {
        AppUtil.httpGet("https://login.example/MiniLogin/data/CheckDeliveryUser.action?gameId=" + GameConfig.getGameId()
                + "&openId=" + getOpenId(), new UserDeliveryCheckCallback(this, listener));
    }

    public void fetchAdTag() {
        AppUtil.httpGet("https://login.example/MiniLogin/data/GetAdTag.action?gameId=" + GameConfig.getGameId()
                + "&openId=" + getOpenId(), new AdTagCallback(this));
    }

    public enum AccountProviderHolder {
        INSTANCE;

        /**
         * Built with a null callback, which that constructor ignores.
         */
        public AccountProvider accountProvider = new AccountProvider(null);

        AccountProviderHolder() {
        }
    }
}
