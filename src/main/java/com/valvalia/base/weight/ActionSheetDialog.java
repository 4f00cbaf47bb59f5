/*
 * Builds a bottom choice sheet. The constructor inflates the layout and sets up the dialog window,
 * each addSheetItem appends a row whose index is fixed when it is added, and show displays the
 * sheet. The title row is hidden, and the cancel row only closes the sheet.
 */
package com.valvalia.base.weight;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.valvalia.base.R;
import com.valvalia.base.databinding.ActionSheetItemBinding;
import com.valvalia.base.databinding.ViewActionsheetBinding;

/**
 * A bottom sheet of choices with a cancel row. A tapped item closes the sheet and calls its
 * listener with the item's index, from 0.
 */
public class ActionSheetDialog {

    private final Dialog dialog;
    private final ViewActionsheetBinding binding;

    public ActionSheetDialog(Context context) {
        binding = ViewActionsheetBinding.inflate(LayoutInflater.from(context));
        binding.txtTitle.setVisibility(View.GONE);
        binding.txtCancel.setText(R.string.cancel);
        binding.txtCancel.setOnClickListener(v -> dismiss());
        dialog = new Dialog(context, R.style.bottomDialog);
        dialog.setContentView(binding.getRoot());
        // Anchored to the bottom and stretched to full width, with height wrapping the rows, so
        // the sheet spans the screen's bottom edge.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The sheet is made in the constructor; this only starts the chain.
     */
    public ActionSheetDialog builder() {
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public ActionSheetDialog addSheetItem(String title, SheetItemColor color, OnSheetItemClickListener listener) {
        // The index is the number of rows already in the content layout, taken before inflating.
        // For example, the first item gets 0 and the third gets 2.
        int which = binding.lLayoutContent.getChildCount();
        ActionSheetItemBinding item = ActionSheetItemBinding.inflate(LayoutInflater.from(dialog.getContext()),
                binding.lLayoutContent, true);
        item.actionSheetItemTv.setText(title);
        item.actionSheetItemTv.setTextColor(color.color);
        // Closes the sheet first, then reports the index captured when the row was added.
        item.getRoot().setOnClickListener(v -> {
            dismiss();
            listener.onClick(which);
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    private void dismiss() {
        dialog.dismiss();
    }

    /**
     * Text colours of the items.
     */
    public enum SheetItemColor {
        /**
         * Only one colour is offered; its int is the ARGB value passed to setTextColor.
         */
        Black(Color.BLACK);

        private final int color;

        SheetItemColor(int color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }
}
