/*
 * Callback reporting one operation's outcome: onSuccess, or onFail with a message.
 */
package com.valvalia.android.meeting;

public interface OnEventListeners {

    void onSuccess();

    void onFail(String errorMsg);
}
