package app.login;

import app.account.DeliveryCheckListener;
import app.ad.info.LogUtil;
import app.ad.info.ReportStatistics;
import app.ad.info.SpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the delivery-user check result in SpManager: 1 for server code 2000, 2 for any other
 * code, and 3 for a request error, an empty body or a body that is not JSON or has no code.
 */
public class UserDeliveryCheckCallback implements app.ad.info.ReportCallback {
    public final DeliveryCheckListener listener;

    public UserDeliveryCheckCallback(AccountProvider accountProvider, DeliveryCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(String msg) {
        LogUtil.log(
            "account", "检查投放用户失败,非投放用户. 失败原因：" + msg
        );
        // The status is saved before the listener check, so it is kept even if that check throws.
        SpManager.SpManagerHolder.INSTANCE.manager.setCheckExternalAdUser(3);
        // The listener is expected to be the no-op implementation; only its presence is checked
        if (this.listener == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public void onSuccess(String body) {
        LogUtil.log("account", "检查投放用户 res---" + body);
        if (body == null || body.isEmpty()) {
            LogUtil.log(
                    "account", "检查投放用户成功,非投放用户.--无响应内容"
            );
            SpManager.SpManagerHolder.INSTANCE.manager.setCheckExternalAdUser(3);
            if (this.listener == null) {
                throw new NullPointerException();
            }
            return;
        }
        // Malformed JSON or a missing "code" is handled as a request error.
        try {
            JSONObject json = new JSONObject(body);
            int code = json.getInt("code");
            if (code == 2000) {
                LogUtil.log("account", "检查投放用户成功,是投放用户.");
                SpManager.SpManagerHolder.INSTANCE.manager.setCheckExternalAdUser(1);
                ReportStatistics.report("4", "1", "");
                if (this.listener == null) {
                    throw new NullPointerException();
                }
                return;
            }
            LogUtil.log(
                "account", "检查投放用户成功,非投放用户. code = " + code + " , message = " + json.optString("message")
            );
            SpManager.SpManagerHolder.INSTANCE.manager.setCheckExternalAdUser(2);
            ReportStatistics.report("4", "0", "");
            if (this.listener == null) {
                throw new NullPointerException();
            }
        } catch (JSONException e) {
            onError(e.toString());
        } catch (Exception ignored) {
        }
    }
}
