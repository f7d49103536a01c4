/*
 * Connects an Android service binding to the BindManager it was built for. On connect it turns the
 * raw IBinder into the manager's AIDL interface by reflection and stores it in manager.service. On
 * disconnect, death or a null binding it clears the service or retries. The interface class comes
 * from BindManager.resolveInterfaceClass, and the first public nested class that both extends
 * Binder and implements that interface is taken as the stub, whose static asInterface(IBinder)
 * does the conversion. handleBindResult(true) is called only after service is set, so the manager
 * already holds a usable service when it is told of success.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

import com.minerix.tire.dispark.BindManager;

import java.lang.reflect.Method;

public final class BindManagerConnection implements ServiceConnection {
    public final BindManager manager;

    public BindManagerConnection(BindManager manager) {
        this.manager = manager;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Class binderCls;
        BindManager manager = this.manager;
        Class<?> interfaceClass = BindManager.resolveInterfaceClass(manager.getClass());
        // Look for the nested Binder class that implements the interface (the AIDL Stub)
        if (interfaceClass != null && interfaceClass.getClasses() != null && interfaceClass.getClasses().length != 0) {
            Class<?>[] classes = interfaceClass.getClasses();
            int length = classes.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    binderCls = null;
                    break;
                } else if (Binder.class.isAssignableFrom(classes[i]) && interfaceClass.isAssignableFrom(classes[i])) {
                    binderCls = classes[i];
                    break;
                } else {
                    i++;
                }
            }
        } else {
            binderCls = null;
        }
        IInterface iInterface = null;
        // If no stub class matched, iInterface stays null and the branch below logs a failure
        // instead of reporting success.
        if (binderCls != null) {
            try {
                Method declaredMethod = binderCls.getMethod("asInterface", IBinder.class);
                declaredMethod.setAccessible(true);
                // asInterface is static, so the receiver is null; any reflection failure is
                // printed and leaves iInterface null.
                iInterface = (IInterface) declaredMethod.invoke(null, iBinder);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Assigned even when null, so a failed conversion also replaces any earlier service.
        manager.service = iInterface;
        if (iInterface != null) {
            manager.handleBindResult(true);
        } else {
            // On failure handleBindResult is not called, so the manager gets no bind result from
            // this connection.
            BindManager.logMessage(6, ">>>>>>>>>>>>>>>>>>sdkApi init fail");
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        BindManager manager = this.manager;
        // Service is cleared before handleBindResult(false), so the manager no longer holds the
        // disconnected interface when it handles the result.
        manager.service = null;
        BindManager.logMessage(4, ">>>>>>>onServiceDisconnected");
        manager.handleBindResult(false);
    }

    @Override // android.content.ServiceConnection
    public final void onNullBinding(ComponentName componentName) {
        ServiceConnection.super.onNullBinding(componentName);
        BindManager.logMessage(4, ">>>>>>>onNullBinding");
        BindManager manager = this.manager;
        // A rebind is scheduled only when isHostAppInstalled returns zero or more; a negative
        // value leaves the connection as it is.
        if (manager.isHostAppInstalled() > -1) {
            manager.scheduleRebind();
        }
    }

    @Override // android.content.ServiceConnection
    public final void onBindingDied(ComponentName componentName) {
        ServiceConnection.super.onBindingDied(componentName);
        BindManager manager = this.manager;
        manager.service = null;
        BindManager.logMessage(4, ">>>>>>>onBindingDied");
        manager.handleBindResult(false);
    }
}
