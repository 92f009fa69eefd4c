/*
 * Base for dialog fragments: inflates the subclass layout into mRootView and calls initData once
 * the view exists. On each start it records the dialog window and the screen size, so subclasses
 * can size or place the window.
 */
package cc.fenvatec.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * 对话框基类：getLayoutId() 的布局作为 mRootView，创建后调用 initData()；
 * onStart 后 mWindow 为对话框窗口，mWidthAndHeight 为屏幕宽高（像素）
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected View mRootView;
    protected Activity mActivity;
    protected Window mWindow;
    protected int[] mWidthAndHeight = new int[2];

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        mRootView = inflater.inflate(getLayoutId(), container, false);
        // Runs after mActivity and mRootView are set, so subclasses can look up views in
        // mRootView; mWindow is still null here because it is only filled in onStart.
        initData();
        return mRootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            mWindow = getDialog().getWindow();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        mWidthAndHeight[0] = metrics.widthPixels;
        mWidthAndHeight[1] = metrics.heightPixels;
    }

    public void initData() {
    }

    public abstract int getLayoutId();
}
