/*
 * Hides the soft keyboard for a given text field.
 */
package com.valvalia.base.toolskit;

import android.content.Context;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * Soft keyboard helpers.
 */
public class KeyboardHelper {

    /**
     * The context argument is unused; the keyboard is hidden through the field alone.
     */
    public static void hideKeyboardEditView(Context context, EditText editText) {
        KeyboardUtils.hideSoftInput(editText);
    }
}
