package com.huawei.hms.api.errorcode;

/**
 * Wise audio error code
 */
public class HwAudioErrorCode {
    /**
     * BASE value of error code
     */
    private static final int BASE = 2010000;

    /**
     * error code of file not found
     */
    public static final int ERROR_FILE_NOT_FOUND = BASE + 1;

    /**
     * error code of system not support
     */
    public static final int ERROR_SYSTEM_NOT_SUPPORT = BASE + 2;

    /**
     * error code of network not connect
     */
    public static final int ERROR_NETWORK_NOT_CONNECT = BASE + 3;

    /**
     * error code of unknown error
     */
    public static final int ERROR_UNKNOWN = BASE + 4;

    /**
     * error code of hms core not support sdk version
     */
    public static final int ERROR_NOT_SUPPORT_SDK_VERSION = BASE + 5;

    /**
     * error code of hms core not support hms version
     */
    public static final int ERROR_NOT_SUPPORT_HMS_VERSION = BASE + 6;

    /**
     * error code of illegal param
     */
    public static final int ERROR_ILLEGAL_PARAM = BASE + 7;

    /**
     * error code of module need update
     */
    public static final int ERROR_MODULE_NEED_UPDATE = BASE + 8;

    /**
     * error code of module not ready
     */
    public static final int ERROR_MODULE_NOT_READY = BASE + 9;

    /**
     * error code of module not preset HSF
     */
    public static final int ERROR_MODULE_NOT_PRESET_HSF = BASE + 10;
}
