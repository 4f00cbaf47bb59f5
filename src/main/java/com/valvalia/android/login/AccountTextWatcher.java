/*
 * Rejects any insertion into an EditText that is not made only of ASCII letters and digits, by
 * restoring the text without the inserted chunk. beforeTextChanged records the cursor,
 * onTextChanged extracts the inserted characters and judges them, and afterTextChanged rewrites
 * the field. mIsMatch is shared by the three callbacks, and it also suppresses the nested
 * callbacks that the watcher's own setText triggers.
 */
package com.valvalia.android.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountTextWatcher implements TextWatcher {
    private EditText mPswEditText;
    private int mSelectionStart;
    private int mSelectionEnd;
    private boolean mIsMatch;
    private CharSequence mResult;

    public AccountTextWatcher() {
    }

    public AccountTextWatcher(EditText editText) {
        mPswEditText = editText;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        CharSequence str = "";
        // The inserted chunk is taken from the cursor position recorded before the edit. If that
        // range runs past the text, str stays empty and pswFilter accepts it.
        if (mSelectionStart + count <= s.length()) {
            str = s.subSequence(mSelectionStart, mSelectionStart + count);
        }

        if (!mIsMatch) {
            mIsMatch = pswFilter(str);
            // Every occurrence of the chunk is removed. For example, typing "#" at the end of "ab"
            // gives mResult "ab" and a restored cursor of 2.
            mResult = s.toString().replace(str, "");
            mSelectionEnd = start;
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        mSelectionStart = mPswEditText.getSelectionStart();
    }

    public void afterTextChanged(Editable s) {
        if (!mIsMatch) {
            mIsMatch = true;
            mPswEditText.setText(mResult);
            mPswEditText.setSelection(mSelectionEnd);
        }

        mIsMatch = false;
    }

    private boolean pswFilter(CharSequence str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        } else {
            Pattern pattern = Pattern.compile("[A-Z0-9a-z]+");
            Matcher matcher = pattern.matcher(str);
            if (!matcher.matches()) {
                return false;
            } else {
                return true;
            }
        }
    }
}
