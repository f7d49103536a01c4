package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.os.SystemClock;

import com.ixveza.App;

/**
 * Restarts the app (kind 0): the launcher activity is scheduled to open again a moment later,
 * then the process ends. With restartService the automation service is scheduled to start again
 * with it.
 */
public final class RestartTask implements Runnable {

    public final byte kind;
    public final boolean restartService;

    public RestartTask(byte kind, boolean restartService) {
        this.kind = kind;
        this.restartService = restartService;
    }

    @Override
    public void run() {
        Context context = App.instance;
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null) {
            return;
        }
        launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long at = SystemClock.elapsedRealtime() + 300;
        alarm.set(AlarmManager.ELAPSED_REALTIME, at, PendingIntent.getActivity(context, 0, launch,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        if (restartService) {
            alarm.set(AlarmManager.ELAPSED_REALTIME, at, PendingIntent.getService(context, 1,
                    new Intent().setClassName(context, "com.ixveza.service.AutoService"), PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        Process.killProcess(Process.myPid());
    }
}
