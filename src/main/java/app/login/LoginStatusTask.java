/*
 * Runnable that reports login status for the shared provider's open id through the shared
 * LoginStatusHelper, passing true and a LoginStatusCallback bound to that helper.
 */
package app.login;

public class LoginStatusTask implements Runnable {
    public LoginStatusTask(LoginManager loginManager) {
    }

    @Override
    public void run() {
        LoginStatusHelper helper = LoginStatusHelper.LoginStatusHelperHolder.INSTANCE.helper;
        if (helper == null) {
            throw new NullPointerException();
        }
        // Exceptions from the open id lookup or from the status call do not leave run.
        try {
            helper.doLoginStatus(AccountProvider.AccountProviderHolder.INSTANCE.accountProvider.getOpenId(), true,
                    new LoginStatusCallback(helper));
        } catch (Exception ignored) {
        }
    }
}
