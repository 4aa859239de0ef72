/*
 * Builds a value once through create, under the holder's own lock, and returns it on later get
 * calls.
 */
package com.huawei.hms.audiokit;

public abstract class LazyHolder<T> {
    public T value;

    public final T get() {
        synchronized (this) {
            if (value == null) {
                value = create();
            }
            return value;
        }
    }

    public abstract T create();
}
