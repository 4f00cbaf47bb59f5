package com.valvalia.base.weight.dropdownmenu;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import com.valvalia.base.weight.dropdownmenu.contract.DropdownContent;
import com.valvalia.base.weight.dropdownmenu.contract.DropdownHeader;
import com.valvalia.base.weight.dropdownmenu.listener.OnChooseListener;

/**
 * A header that opens its content as a popup below it. A pick closes the popup and goes first to
 * the header, then to the listener set with setOnChooseListener.
 */
public class DropdownMenu<T> {

    private final DropdownHeader<T> mHeader;
    private final DropdownContent<T> mContent;
    private final PopupWindow mPopup;

    private OnChooseListener<T> mChooseListener;

    private DropdownMenu(Builder<T> builder) {
        mHeader = builder.header;
        mContent = builder.content;
        mPopup = new PopupWindow(builder.width, builder.height);
        mPopup.setFocusable(true);
        mPopup.setOutsideTouchable(true);
        mPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        mPopup.setOnDismissListener(() -> mHeader.onChange(false));
        mHeader.setupShowListener(this::toggle);
    }

    public void setOnChooseListener(OnChooseListener<T> listener) {
        mChooseListener = listener;
    }

    /**
     * Opens the menu under the anchor with a fresh content view, or closes it if open.
     */
    private void toggle(View anchor) {
        if (mPopup.isShowing()) {
            mPopup.dismiss();
            return;
        }
        mPopup.setContentView(mContent.onCreateDropdownView(data -> {
            mPopup.dismiss();
            mHeader.onChoose(data);
            if (mChooseListener != null) {
                mChooseListener.onChoose(data);
            }
        }));
        mPopup.showAsDropDown(anchor);
        mHeader.onChange(true);
    }

    /**
     * Collects the header, the content and the popup's size in pixels.
     */
    public static class Builder<T> {
        private DropdownHeader<T> header;
        private DropdownContent<T> content;
        private int width;
        private int height;

        public Builder<T> header(DropdownHeader<T> header) {
            this.header = header;
            return this;
        }

        public Builder<T> content(DropdownContent<T> content) {
            this.content = content;
            return this;
        }

        public Builder<T> width(int width) {
            this.width = width;
            return this;
        }

        public Builder<T> height(int height) {
            this.height = height;
            return this;
        }

        public DropdownMenu<T> build() {
            return new DropdownMenu<>(this);
        }
    }
}
