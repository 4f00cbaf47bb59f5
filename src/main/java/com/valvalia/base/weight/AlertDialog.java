package com.valvalia.base.weight;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.valvalia.base.R;

/**
 * A message with a confirm and a cancel button, over the platform's alert dialog. Each button
 * calls its listener with the button and closes the dialog. The setters work before or after
 * builder().
 */
public class AlertDialog {

    private final Context context;
    private final android.app.AlertDialog.Builder builder;

    public AlertDialog(Context context) {
        this.context = context;
        builder = new android.app.AlertDialog.Builder(context);
    }

    /**
     * The dialog is set up in the constructor; this only continues the chain.
     */
    public AlertDialog builder() {
        return this;
    }

    public AlertDialog setMsg(String msg) {
        builder.setMessage(msg);
        return this;
    }

    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        builder.setPositiveButton(text, clickOf(listener));
        return this;
    }

    public AlertDialog setPositiveButton(View.OnClickListener listener) {
        return setPositiveButton(context.getString(R.string.app_ok), listener);
    }

    public AlertDialog setNegativeButton(View.OnClickListener listener) {
        builder.setNegativeButton(context.getString(R.string.app_cancel), clickOf(listener));
        return this;
    }

    public void show() {
        builder.show();
    }

    private static DialogInterface.OnClickListener clickOf(View.OnClickListener listener) {
        return (dialog, which) -> listener.onClick(((android.app.AlertDialog) dialog).getButton(which));
    }
}
