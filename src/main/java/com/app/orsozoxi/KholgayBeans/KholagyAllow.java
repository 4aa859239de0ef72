/*
 * Holds one process-wide flag in a static field; it reads false until setAllowSary is called.
 */
package com.app.orsozoxi.KholgayBeans;

public class KholagyAllow {
    private static boolean allowSary;

    public static boolean isAllowSary() {
        return allowSary;
    }

    public static void setAllowSary(boolean allowSary) {
        KholagyAllow.allowSary = allowSary;
    }
}
