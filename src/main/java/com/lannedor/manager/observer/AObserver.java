/*
 * Adapts a plain Java observer to the IObserver binder interface. The inner stub forwards both
 * response and getTag to the subclass.
 */
package com.lannedor.manager.observer;

import android.os.RemoteException;

import com.lannedor.service.IObserver;

public abstract class AObserver {
    /**
     * Created once per instance, so registerObserver and unregisterObserver both receive the same
     * stub object.
     */
    private final IObserver.Stub mStub = new IObserver.Stub() {
        @Override
        public void response(long type, String jsonValue) throws RemoteException {
            AObserver.this.response(type, jsonValue);
        }

        @Override
        public long getTag() throws RemoteException {
            return AObserver.this.getTag();
        }
    };

    public IObserver.Stub getStub() {
        return mStub;
    }

    public abstract void response(long type, String jsonValue);

    public abstract long getTag();
}
