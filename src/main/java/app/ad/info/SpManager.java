/*
 * Wraps one SharedPreferences file for the SDK. It stores retention and activation state flags, a
 * pipe-separated list of package names, a JSON map of ad records keyed by id, and a Base64
 * Java-serialized Account. Preferences and editor are created in the constructor, so
 * AppUtil.getContext() must already return a Context when the SpManagerHolder singleton is first
 * touched. Reads go through getValue. Writes go through putValue, which applies asynchronously;
 * removeAdTask commits synchronously instead.
 */
package app.ad.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.RestrictTo;

import com.talretia.game.mpsdk.base.Account;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SpManager {

    /**
     * getValue and putValue check these for null and then return null or false.
     */
    public SharedPreferences preferences;
    /**
     * A single shared editor; putValue calls apply after each write.
     */
    public SharedPreferences.Editor editor;

    public enum SpManagerHolder {
        INSTANCE;
        public SpManager manager = new SpManager();
    }

    public SpManager() {
        initPrefs(null);
    }

    /**
     * The runtime type of the default picks the getter, so callers must pass a default of the
     * stored type. An unsupported default type gives null. A stored value of another type makes
     * the getter throw, which is caught and also gives null.
     */
    public Object getValue(String key, Object object) {
        Object value = null;
        if (preferences == null) {
            return value;
        }
        try {
            if (object instanceof String) {
                value = preferences.getString(key, (String) object);
            } else if (object instanceof Integer) {
                value = preferences.getInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                value = preferences.getBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                value = preferences.getFloat(key, (Float) object);
            } else if (object instanceof Long) {
                value = preferences.getLong(key, (Long) object);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * Other types are stored as their toString() text. A null object reaches that branch, and the
     * NullPointerException is caught, returning false. apply still runs after a failure, saving
     * any earlier pending edits.
     */
    public boolean putValue(String key, Object object) {
        if (editor == null) {
            return false;
        }
        boolean flag = true;
        try {
            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }
        } catch (Exception e) {
            flag = false;
            e.printStackTrace();
        }
        editor.apply();
        return flag;
    }

    public void initPrefs(String storeName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = AppUtil.getContext().getSharedPreferences("yumo_mpsdknative_default_name", Context.MODE_PRIVATE);
        editor = preferences.edit();
        Log.i("SPManager", "spmanager is init over.");
    }

    public int getThirdDayRetentionState() {
        // Unboxing a null from getValue (no preferences, or a non-int stored value) throws
        // NullPointerException.
        return (int) getValue("MPSDKThirdDayRetentionState", 0);
    }

    /**
     * Returns true as soon as any state equals 400, checked in the order activation, next day,
     * third day, seventh day. For example, next day at 400 with all others at 0 gives true.
     */
    public boolean isRetainedUser() {
        int transformActiveState = (int)getValue("MPSDKTransformActiveState", 0);
        if (transformActiveState == 400)
            return true;

        int nextDayRetentionState = (int)getValue("MPSDKNextDayRetentionState", 0);
        if (nextDayRetentionState == 400)
            return true;

        int thirdDayRetentionState = getThirdDayRetentionState();
        if (thirdDayRetentionState == 400)
            return true;

        int seventhDayRetentionState = (int)getValue("MPSDKSeventhDayRetentionState", 0);
        if (seventhDayRetentionState == 400)
            return true;

        return false;
    }

    public void setSeventhDayRetentionState(int seventhDayRetentionState) {
        putValue("MPSDKSeventhDayRetentionState", seventhDayRetentionState);
    }

    /**
     * Appends with "|" as separator: stored "a" plus "b" becomes "a|b". There is no membership
     * check, so a repeated name is appended again.
     */
    public void addAppPackage(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        try {
            String appPackages = getAppPackages();
            if (appPackages == null || appPackages.isEmpty()) {
                appPackages = packageName;
            } else {
                appPackages += "|" + packageName;
            }
            putValue("MPSDKAPPPACKAGES", appPackages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setNextDayRetentionState(int nextDayRetentionState) {
        putValue("MPSDKNextDayRetentionState", nextDayRetentionState);
    }

    public void setThirdDayRetentionState(int thirdDayRetentionState) {
        putValue("MPSDKThirdDayRetentionState", thirdDayRetentionState);
    }


    public String getAppPackages() {
        Object value = getValue("MPSDKAPPPACKAGES", "");
        return value == null ? "" : value.toString();
    }

    public void removeAdTask(String taskId) {
        // Tasks live under the prefix MPADTASK plus the id, so id 7 removes key MPADTASK7.
        String key = "MPADTASK" + taskId;
        if (this.editor != null) {
            this.editor.remove(key);
            // commit writes synchronously and blocks the calling thread until the file is saved.
            this.editor.commit();
        }
    }

    /**
     * Reads preferences directly without a null check. The stored text is Base64 of
     * Java-serialized Account bytes, and an empty string means no account, giving null.
     */
    public Account getUserAccount() {
        String encoded = this.preferences.getString("user_account", "");
        Account account = null;
        if (!encoded.equals("")) {
            ByteArrayInputStream byteArrayInputStream = null;
            ObjectInputStream objectInputStream = null;
            try {
                byteArrayInputStream = new ByteArrayInputStream(Base64.decode(encoded.getBytes(), Base64.DEFAULT));
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // On success both streams are closed here. Each failure branch below closes them
                // instead and leaves account null.
                account = (Account) objectInputStream.readObject();
                try {
                    byteArrayInputStream.close();
                    objectInputStream.close();
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            } catch (StreamCorruptedException e) {
                e.printStackTrace();
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }
            } catch (Throwable th) {
                try {
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                } catch (IOException closeException) {
                    closeException.printStackTrace();
                }

                // Errors other than the three caught types are rethrown after the streams are
                // closed.
                throw th;
            }
        }
        return account;
    }

    public void setTransformActiveState(int transformActiveState) {
        Log.i("SPManager", "putTransformActiveState state=" + transformActiveState);
        putValue("MPSDKTransformActiveState", transformActiveState);
    }

    /**
     * The stored JSON maps each ad id to a flat string map. Returns null when nothing is stored or
     * parsing fails.
     */
    public Map<String, Map<String, String>> getAdInfos() {
        Object value = getValue("MPSDKADINFOS", "");
        if (value == null || value.toString().isEmpty()) {
            return null;
        }
        try {
            Map<String, Object> mpsdkAdinfoMap = AppUtil.fromJson(value.toString(), null);
            // A new HashMap is returned on each call, so callers can change it without affecting
            // storage until it is saved.
            Map<String, Map<String, String>> adsMap = new HashMap<>();
            Set<String> keySet = mpsdkAdinfoMap.keySet();
            for (String key : keySet) {
                // A value that is not a Map throws ClassCastException here, caught below, giving
                // null. A map holding non-string values only fails later, when read.
                adsMap.put(key, (Map<String, String>) mpsdkAdinfoMap.get(key));
            }
            Log.i("SPManager", "getAdInfo--mpsdkAdinfostr adInfosMap size==" + adsMap.size());
            return adsMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public boolean containsAppPackage(String packageName) {
        if (packageName == null || packageName.isEmpty()) {
            return false;
        }
        String packages = getAppPackages();
        if (packages == null || packages.isEmpty()) {
            return false;
        }
        // The pipe is in a character class because a bare | in a regex means alternation.
        String[] split = packages.split("[|]");
        for (String item : split) {
            if (packageName.equals(item)) {
                return true;
            }
        }
        return false;
    }

    public void setCheckExternalAdUser(int checkExternalAdUser) {
        putValue("MPSDKCheckExternalAdUser", checkExternalAdUser);
    }

    /**
     * Loads the whole map, drops the id, and writes the full JSON back. An absent id still
     * rewrites the same content.
     */
    public void removeAdInfo(String txId) {
        if (txId == null || txId.isEmpty()) {
            return;
        }
        try {
            Map<String, Map<String, String>> adInfos = getAdInfos();
            if (adInfos == null || adInfos.isEmpty()) {
                return;
            }
            if (adInfos.containsKey(txId)) {
                adInfos.remove(txId);
            }
            String json = AppUtil.toJson(adInfos);
            Log.i("SPManager", "delAdInfo--" + json);
            putValue("MPSDKADINFOS", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
