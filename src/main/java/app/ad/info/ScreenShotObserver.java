/*
 * Watches one directory and treats each new file as a screenshot. A CREATE sends a statistics
 * report and schedules a one-second fallback on the main looper that runs onScreenShotFinished. A
 * CLOSE_WRITE cancels that fallback and finishes handling at once. Static last-path fields, shared
 * by all instances, drop repeated events for the same file name. A listener must be assigned
 * before events arrive.
 */
package app.ad.info;

import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.concurrent.TimeUnit;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScreenShotObserver extends FileObserver {

    public String screenShotFileName = "";
    //监听的目录
    public String dirPath = null;
    public ScreenShotListener listener = null;

    /**
     * Because these are static, duplicate suppression spans every observer. A later file with the
     * same name is ignored until another name has been seen.
     */
    public static String lastCreatedPath = "";
    public static String lastClosedPath = "";

    public interface ScreenShotListener {
    }

    @Override
    public void onEvent(int event, @Nullable String fileName) {
        try{
            // FileObserver passes a name relative to the watched directory, and null for events on
            // the directory itself.
            if (fileName != null && !fileName.isEmpty() && event == FileObserver.CREATE && !fileName.equals(lastCreatedPath)) {
                Log.d("ScreenShotFileObserver",
                        "CREATE = " + event + " , path = " + fileName);
                screenShotFileName = fileName;
                lastCreatedPath = fileName;
                // Cancelling before rescheduling means only the latest created file is finished
                // after the delay.
                handler.removeCallbacks(finishTask);
                handler.postDelayed(finishTask, TimeUnit.SECONDS.toMillis(1));

                String path = dirPath + screenShotFileName;
                // a listener has to be set before screenshots are handled
                if (listener == null) {
                    // The exception is caught below, so without a listener the report on the
                    // following lines is skipped.
                    throw new NullPointerException();
                }
                Log.d("MpsdkNativeUtils", "beganScreenShot path: " + path);
                ReportStatistics.report("5","","");
            } else if (fileName != null && !fileName.isEmpty() && event == FileObserver.CLOSE_WRITE && !fileName.equals(lastClosedPath)) {
                Log.d("ScreenShotFileObserver",
                        "CLOSE_WRITE = " + event + " , path = " + fileName);
                screenShotFileName = fileName;
                lastClosedPath = fileName;
                handler.removeCallbacks(finishTask);
                // The file is fully written, so the delayed fallback is dropped and handling
                // completes now.
                onScreenShotFinished();
            }
        } catch (Exception ignored) {}
    }

    /**
     * Bound to the main looper, so finishTask runs on the main thread rather than the FileObserver
     * event thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            Log.d("ScreenShotFileObserver", "由于某些魅族手机保存有延迟且某些魅族系统上只监听到了CREATE事件，短暂延迟后主动数据处理");
            onScreenShotFinished();
        }
    };

    public final void onScreenShotFinished(){
        Log.d("ScreenShotFileObserver", "screenShotFileName = " + screenShotFileName);
        // This is plain concatenation, so the path is only well formed when dirPath ends with a
        // separator.
        String path = dirPath + screenShotFileName;
        // a listener has to be set before screenshots are handled
        if (listener == null) {
            throw new NullPointerException();
        }
        Log.d("MpsdkNativeUtils", "finshScreenShot path: " + path);
    }

    public ScreenShotObserver(String path) {
        // All events are registered, but onEvent acts only on CREATE and CLOSE_WRITE.
        super(path, FileObserver.ALL_EVENTS);
        dirPath = path;
    }
}
