/*
 * Exercises getAdTaskId and queryAdTaskInfo against Robolectric's package manager and SpManager
 * storage. A task id is its start time in milliseconds. Starting a task stores the installed
 * non-system apps under "MPADTASK" plus the id, and a query compares later installs with that
 * record. The tests cover code 200 with the new apps and then deletion, 204 while waiting, 410
 * after eight hours, 400 for an empty id, 404 for an unknown id and 202 while another query runs.
 */
package com.talretia.game.mpsdk.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import app.ad.info.SpManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import sdk.core.lib.impl.util.AdTaskState;

public class AdTaskTest extends SdkTest {
    private static final long HOUR = 3600000L;
    private final SpManager sp = SpManager.SpManagerHolder.INSTANCE.manager;
    private final AdTaskState state = AdTaskState.Holder.INSTANCE.instance;

    @Before
    public void resetTaskState() {
        state.currentId = null;
        state.queryingTaskId = null;
    }

    @Test
    public void taskIdIsTheStartTimeAndRecordsTheInstalledNonSystemApps() {
        install("com.game.before", "Before", System.currentTimeMillis() - HOUR, 0);
        install("com.vendor.system", "System", System.currentTimeMillis() - HOUR, ApplicationInfo.FLAG_SYSTEM);
        long start = System.currentTimeMillis();
        String id = api.getAdTaskId();
        long taskTime = Long.parseLong(id);
        // The id must parse as a time that falls between the moments just before and just after
        // the call.
        assertTrue(taskTime >= start && taskTime <= System.currentTimeMillis());
        String stored = (String) sp.getValue("MPADTASK" + id, "");
        assertTrue(stored, stored.contains("\"com.game.before\""));
        assertFalse(stored, stored.contains("com.vendor.system"));
        // A second call within eight hours returns the same id, because AdTaskState.isExpired is
        // still false.
        assertEquals(id, api.getAdTaskId());
    }

    @Test
    public void queryListsOnlyTheAppsInstalledSinceAndThenDeletesTheTask() {
        // Its install time lies in the window, so only the task's record of it keeps it out.
        install("com.game.before", "Before", System.currentTimeMillis() + HOUR, 0);
        String id = api.getAdTaskId();
        // The new app's install time is one second after the task start, which puts it in the
        // query's window.
        install("com.game.fresh", "Fresh Game", Long.parseLong(id) + 1000, 0);

        AdTaskInfo info = api.queryAdTaskInfo(id);
        assertEquals(200, info.getCode());
        assertEquals(1, info.getAppList().size());
        assertEquals("Fresh Game", info.getAppList().get(0).appName);
        assertEquals("com.game.fresh", info.getAppList().get(0).packageName);
        // After a 200 answer the record is deleted, so the same id now reads as unknown.
        assertEquals(404, api.queryAdTaskInfo(id).getCode());
    }

    @Test
    public void withoutNewAppsTheTaskWaitsThenExpiresAfterEightHours() {
        String id = api.getAdTaskId();
        assertEquals(204, api.queryAdTaskInfo(id).getCode());
        // A 204 answer leaves the record in place so that the task can be queried again later.
        assertTrue(sp.preferences.contains("MPADTASK" + id));

        // Worked example: nine hours ago is past the eight-hour limit of 28800000 ms, so the query
        // answers 410 and removes the record.
        String oldId = "" + (System.currentTimeMillis() - 9 * HOUR);
        sp.putValue("MPADTASK" + oldId, "[]");
        assertEquals(410, api.queryAdTaskInfo(oldId).getCode());
        assertFalse(sp.preferences.contains("MPADTASK" + oldId));
    }

    @Test
    public void badOrBusyQueriesAreRefused() {
        assertEquals(400, api.queryAdTaskInfo("").getCode());
        // A well-formed id with no stored record gives 404.
        assertEquals(404, api.queryAdTaskInfo("1700000000000").getCode());
        String id = api.getAdTaskId();
        state.queryingTaskId = "1700000000000";
        // While another task's query is marked as running, the answer is 202, and the marker is
        // left as it was.
        assertEquals(202, api.queryAdTaskInfo(id).getCode());
        assertEquals("1700000000000", state.queryingTaskId);
    }

    /**
     * The flags decide whether the app counts as a system app, and firstInstallTime decides
     * whether it falls in a task's window.
     */
    private static void install(String packageName, String label, long firstInstallTime, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.firstInstallTime = firstInstallTime;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
