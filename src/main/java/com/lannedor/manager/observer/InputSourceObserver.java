package com.lannedor.manager.observer;

/**
 * Subscribes under the source-change tag and ignores every response it receives.
 */
public class InputSourceObserver extends AObserver {
    @Override
    public void response(long type, String jsonValue) {

    }

    @Override
    public long getTag() {
        return ISubjectTag.TAG_SOURCE_CHANGED;
    }
}
