/*
 * A public class with no fields or methods, so it holds no state.
 */
package com.valvalia.android.meeting.manager;

public class IMImpl {
}
