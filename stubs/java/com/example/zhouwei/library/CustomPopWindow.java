// Stand-in for CustomPopWindow (not on Maven Central): only the members this app calls, written from its callers.
package com.example.zhouwei.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow around a content view, made by PopupWindowBuilder. It takes focus and closes on a
 * tap outside it or on back.
 */
public class CustomPopWindow {

    private final PopupWindow window;

    private CustomPopWindow(PopupWindowBuilder builder) {
        window = new PopupWindow(builder.contentView, builder.width, builder.height, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setOutsideTouchable(true);
    }

    /** Shows the window below anchor, moved by xOff / yOff px. */
    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        window.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    /** Closes the window if it is showing. */
    public void dissmiss() {
        if (window.isShowing()) {
            window.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final Context context;
        private View contentView;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        public PopupWindowBuilder(Context context) {
            this.context = context;
        }

        public PopupWindowBuilder setView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        /** Width and height in px or a LayoutParams constant (MATCH_PARENT, WRAP_CONTENT). */
        public PopupWindowBuilder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public CustomPopWindow create() {
            if (contentView == null) {
                contentView = new View(context);
            }
            return new CustomPopWindow(this);
        }
    }
}
