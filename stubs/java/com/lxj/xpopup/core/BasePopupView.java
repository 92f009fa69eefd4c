// Stand-in for XPopup (not on Maven Central): only the members this app calls, written from its callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * A popup drawn over the activity: show() puts this full-screen view (a dimmed backdrop holding
 * the content) on top of the activity's decor view, or in a full-screen dialog when the context
 * has no activity. The content is the layout of getImplLayoutId (or onCreateContent); onCreate runs
 * once, after it is in place. Tapping the backdrop or pressing back dismisses.
 */
public abstract class BasePopupView extends FrameLayout {

    private View content;
    private Dialog dialog;
    private int maxHeight;
    private int maxWidth;
    private boolean dismissOnTouchOutside = true;
    private boolean destroyOnDismiss;
    private boolean destroyOnDismiss;
    private int maxWidth;
    private boolean dismissOnTouchOutside = true;
    private final Runnable dismissTask = this::dismiss;

    public BasePopupView(Context context) {
        super(context);
        setBackgroundColor(0x7F000000);
        setClickable(true);
        setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        setFocusableInTouchMode(true);
        setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && isShow()) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
            return false;
        });
    }

    /** Layout resource of the content; 0 when onCreateContent builds it. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** Called once the content is in place; find its views here. */
    protected void onCreate() {
    }

    /** Where the content sits in the popup; centered by default. */
    protected int getContentGravity() {
        return Gravity.CENTER;
    }

    protected View onCreateContent() {
        int id = getImplLayoutId();
        return id == 0 ? null : LayoutInflater.from(getContext()).inflate(id, this, false);
    }

    /** Used by XPopup.Builder: caps the content height in px, 0 for none. */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    /** Used by XPopup.Builder: the content is dropped at dismiss and rebuilt by the next show(). */
    public void setDestroyOnDismiss(boolean destroyOnDismiss) {
        this.destroyOnDismiss = destroyOnDismiss;
    }

    /** Used by XPopup.Builder: caps the content width in px, 0 or less for none. */
    public void setMaxWidth(int maxWidth) {
        this.maxWidth = maxWidth;
    }

    /** Used by XPopup.Builder: whether a tap on the backdrop dismisses (default true). */
    public void setDismissOnTouchOutside(boolean dismissOnTouchOutside) {
        this.dismissOnTouchOutside = dismissOnTouchOutside;
    }

    /** Used by XPopup.Builder: the content is dropped at dismiss and rebuilt by the next show(). */
    public void setDestroyOnDismiss(boolean destroyOnDismiss) {
        this.destroyOnDismiss = destroyOnDismiss;
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public BasePopupView show() {
        removeCallbacks(dismissTask);
        if (content == null) {
            View inner = onCreateContent();
            if (inner != null) {
                content = inner;
                content.setClickable(true); // taps on the content do not reach the backdrop
                ViewGroup.LayoutParams src = inner.getLayoutParams();
                LayoutParams lp = new LayoutParams(
                        src != null ? src.width : LayoutParams.WRAP_CONTENT,
                        src != null ? src.height : LayoutParams.WRAP_CONTENT, getContentGravity());
                addView(content, lp);
            }
            onCreate();
        }
        if (isShow()) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity != null && activity.getWindow() != null) {
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            dialog = new Dialog(getContext());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(this);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            dialog.setOnCancelListener(d -> dismiss());
            dialog.show();
        }
        requestFocus();
        return this;
    }

    public void dismiss() {
        removeCallbacks(dismissTask);
        if (dialog != null) {
            Dialog d = dialog;
            dialog = null;
            d.dismiss();
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        if (destroyOnDismiss && content != null) {
            removeView(content);
            content = null;
        }
    }

    /** Dismisses after delay ms, unless show() is called again first. */
    public void delayDismiss(long delay) {
        removeCallbacks(dismissTask);
        postDelayed(dismissTask, delay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (content != null && maxHeight > 0 && content.getMeasuredHeight() > maxHeight) {
            LayoutParams lp = (LayoutParams) content.getLayoutParams();
            int w = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
            content.measure(w, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        }
        if (content != null && maxWidth > 0 && content.getMeasuredWidth() > maxWidth) {
            content.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
