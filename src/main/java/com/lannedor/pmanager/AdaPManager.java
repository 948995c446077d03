/*
 * Process-wide gateway to the "ada_manager" system service. Commands and observer registrations
 * all go through getService().getController().
 */
package com.lannedor.pmanager;

import android.os.IBinder;
import android.os.RemoteException;
import android.os.ServiceManager;

import com.lannedor.manager.observer.AObserver;
import com.lannedor.service.IAdaService;

public class AdaPManager {
    private static AdaPManager sAdaManager;
    /**
     * The service is looked up when the singleton is created. If the lookup fails it stays null,
     * and each later getService call retries.
     */
    private IAdaService mService = getService();

    public static AdaPManager getInstance() {
        // Lazy singleton: the first caller creates the only instance and every later call reuses
        // it.
        if (sAdaManager == null) {
            sAdaManager = new AdaPManager();
        }
        return sAdaManager;
    }

    private AdaPManager() {
    }

    private IAdaService getService() {
        if (mService == null) {
            // Hidden ServiceManager API. It returns null when the service is not published, and
            // that null is passed back to the caller.
            IBinder binder = ServiceManager.getService("ada_manager");
            if (binder != null) {
                mService = IAdaService.Stub.asInterface(binder);
            }
        }
        return mService;
    }

    /**
     * Sends one JSON command and returns the service's JSON reply unchanged.
     */
    public String excCmd(String jsonCmd) throws RemoteException {
        return getService().getController().excCmdMain(jsonCmd);
    }

    public void registerObserver(AObserver observer) throws RemoteException {
        getService().getController().registerObserver(observer.getStub());
    }

    public void unregisterObserver(AObserver observer) throws RemoteException {
        getService().getController().unregisterObserver(observer.getStub());
    }
}
