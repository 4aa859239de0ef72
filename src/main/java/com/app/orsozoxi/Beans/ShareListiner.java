/*
 * Callback interface with a single method that receives an int position.
 */
package com.app.orsozoxi.Beans;

public interface ShareListiner {
    public void shareListner(int position);
}
