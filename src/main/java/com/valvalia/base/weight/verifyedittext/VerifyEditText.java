package com.valvalia.base.weight.verifyedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A field for a verification code. The code length is the field's maxLength (android:maxLength in
 * the layout); once that many characters are typed the listener gets the code.
 */
public class VerifyEditText extends AppCompatEditText {

    private inputCompleteListener mInputCompleteListener;

    public VerifyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mInputCompleteListener != null && s.length() == codeLength()) {
                    mInputCompleteListener.inputComplete(VerifyEditText.this, s.toString());
                }
            }
        });
    }

    public void setInputCompleteListener(inputCompleteListener listener) {
        mInputCompleteListener = listener;
    }

    /**
     * The maxLength set on this field, or -1 when it has none (the code then never completes).
     */
    private int codeLength() {
        for (InputFilter filter : getFilters()) {
            if (filter instanceof InputFilter.LengthFilter) {
                return ((InputFilter.LengthFilter) filter).getMax();
            }
        }
        return -1;
    }

    /**
     * Told when the whole code has been typed.
     */
    public interface inputCompleteListener {
        void inputComplete(VerifyEditText verifyEditText, String inputContent);
    }
}
