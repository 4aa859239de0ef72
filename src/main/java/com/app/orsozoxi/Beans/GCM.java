/*
 * Holds only two public String constants, registrationComplete and sentTokenToServer.
 */
package com.app.orsozoxi.Beans;

public class GCM {
    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final String SENT_TOKEN_TO_SERVER = "sentTokenToServer";
}
