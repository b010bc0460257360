package app.auth;

/**
 * What a platform's sign-in page answers: a code, or why there is none.
 */
public interface AuthListener {
    void onCancel();

    void onDenied();

    void onError(String code, String msg);

    void onAuthCode(String code);
}
