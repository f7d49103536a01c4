/*
 * Binder that gives clients the LogcatService instance through its service field.
 */
package unnamed;

import android.os.Binder;

import com.ixveza.service.LogcatService;

public final class LogcatBinder extends Binder {
    public final LogcatService service;

    public LogcatBinder(LogcatService service) {
        this.service = service;
    }
}
