// Stand-in for Huawei HMS dynamic modules (not served by the registries here): plain, it wraps one
// object so that it can be handed across an IObjectWrapper binder.
package com.huawei.hms.feature.dynamic;

public final class ObjectWrapper<T> extends IObjectWrapper.Stub {

    private final T object;

    private ObjectWrapper(T object) {
        this.object = object;
    }

    public static <T> IObjectWrapper wrap(T object) {
        return new ObjectWrapper<>(object);
    }
}
