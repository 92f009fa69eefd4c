// Stand-in for XPopup (not on Maven Central): only the members this app calls, written from its callers.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public final class XPopup {

    private XPopup() {
    }

    /** Collects options and hands them to the popup it builds or is given. */
    public static class Builder {
        private final Context context;
        private int maxHeight;
        private int maxWidth;
        private boolean dismissOnTouchOutside = true;
        private boolean destroyOnDismiss;
        private boolean destroyOnDismiss;
        private int maxWidth;
        private boolean dismissOnTouchOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Caps the height of the popup content in px (0 = no cap). */
        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        /** Drops the popup's content when it is dismissed; the next show() builds it again. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /** Caps the width of the popup content in px (0 or less = no cap). */
        public Builder maxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** Whether a tap outside the content dismisses the popup (default true). */
        public Builder dismissOnTouchOutside(Boolean dismiss) {
            this.dismissOnTouchOutside = dismiss == null || dismiss;
            return this;
        }

        /** Drops the popup's content when it is dismissed; the next show() builds it again. */
        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            this.destroyOnDismiss = destroyOnDismiss;
            return this;
        }

        /** Applies the options to a popup the app made; it is shown with its own show(). */
        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setMaxHeight(maxHeight);
            popupView.setMaxWidth(maxWidth);
            popupView.setDismissOnTouchOutside(dismissOnTouchOutside);
            popupView.setDestroyOnDismiss(destroyOnDismiss);
            popupView.setDestroyOnDismiss(destroyOnDismiss);
            popupView.setMaxWidth(maxWidth);
            popupView.setDismissOnTouchOutside(dismissOnTouchOutside);
            return popupView;
        }

        /** A centered spinner with a title, not yet shown. */
        public LoadingPopupView asLoading() {
            LoadingPopupView view = new LoadingPopupView(context);
            view.setMaxHeight(maxHeight);
            view.setMaxWidth(maxWidth);
            view.setDismissOnTouchOutside(dismissOnTouchOutside);
            return view;
        }
    }
}
