/*
 * Holds the action string used to cancel a media notification.
 */
package com.app.orsozoxi.Others;

class PlayActions {

	public static final String CANCEL_NOTIFICATION = "com.huawei.hms.mediacenter.cancel_notification";
}
