/*
 * Finishes a login after a risk-level check. A legal user receives the account captured at
 * construction through onSuccess; any other result becomes onError with the check's own code and
 * the message "illegal user". In both cases the result is logged first.
 */
package app.login;

import app.ad.info.LogUtil;

import com.talretia.game.mpsdk.base.Account;
import com.talretia.game.mpsdk.base.OnCheckUserRiskLevelListener;
import com.talretia.game.mpsdk.base.OnLoginListener;

public class RiskLevelCallback implements OnCheckUserRiskLevelListener {

    public final OnLoginListener listener;

    public final Account account;

    public RiskLevelCallback(LoginManager loginManager, OnLoginListener onLoginListener, Account account) {
        this.listener = onLoginListener;
        this.account = account;
    }

    @Override
    public void onComplete(String code, boolean isLegalUser) {
        LogUtil.log("login", "checkUserRiskLevel code=" + code + ",isLegalUser=" + isLegalUser);
        if (isLegalUser) {
            this.listener.onSuccess(this.account);
        } else {
            this.listener.onError(code, "illegal user");
        }
    }
}
