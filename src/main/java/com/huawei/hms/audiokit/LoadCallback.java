package com.huawei.hms.audiokit;

/**
 * Receives the outcome of initRemote. During errcode 4 retries nothing is reported until they run
 * out.
 */
public interface LoadCallback {
    /**
     * Notify the result to caller.
     * @param errorCode : error code
     */
    void onError(int errorCode);

    void onSuccess();
}
