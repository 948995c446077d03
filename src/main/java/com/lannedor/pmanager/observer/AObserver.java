/*
 * Binder-backed observer whose tag is fixed at construction rather than supplied by the subclass.
 */
package com.lannedor.pmanager.observer;

import android.os.RemoteException;

import com.lannedor.service.IObserver;

public abstract class AObserver {
    /**
     * Has the same value, 1, as ISubjectTag.TAG_SOURCE_CHANGED.
     */
    public static final int TAG_SOURCE_CHANGE = 1;

    private final IObserver.Stub mStub;

    public AObserver(final long tag) {
        // The stub captures the constructor's tag and returns it from getTag, so the tag cannot
        // change afterwards.
        mStub = new IObserver.Stub() {
            @Override
            public void response(long type, String jsonValue) throws RemoteException {
                AObserver.this.response(type, jsonValue);
            }

            @Override
            public long getTag() throws RemoteException {
                return tag;
            }
        };
    }

    public IObserver.Stub getStub() {
        return mStub;
    }

    public abstract void response(long type, String jsonValue);
}
