package app.login;

import app.ad.info.SpManager;

import androidx.annotation.RestrictTo;

import com.talretia.game.mpsdk.base.Account;
import com.talretia.game.mpsdk.utils.MpsdkNativeUtils;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class AccountProvider {
    public AccountProvider(AdTagCallback ignored) {
        this();
    }

    public Account getAccount() {
        Account userAccount = SpManager.SpManagerHolder.INSTANCE.spManager.getUserAccount();
        if (userAccount != null) {
            return userAccount;
        }
        // Falls back to a new empty Account, so this method never returns null.
        return new Account();
    }

    public String getOpenId() {
        Account userAccount = SpManager.SpManagerHolder.INSTANCE.spManager.getUserAccount();
        if (userAccount != null && userAccount.getOpenId() != null && !userAccount.getOpenId().isEmpty()) {
            return userAccount.getOpenId();
        }
        // Used only when there is no stored account with a non-empty open ID.
        return MpsdkNativeUtils.getNativeAppOpenId("");
    }

    public AccountProvider() {
    }

    public enum AccountProviderHolder {
        INSTANCE;

        /**
         * Shared instance, created through the constructor that ignores its argument.
         */
        public AccountProvider accountProvider = new AccountProvider(null);

        AccountProviderHolder() {
        }
    }
}
