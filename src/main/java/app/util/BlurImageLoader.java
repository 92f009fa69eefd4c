/*
 * Loads an image with Glide and shows a blurred copy of it via Blurry. The view's current
 * drawable, or the bundled default when the view is empty, is used as both placeholder and error
 * image. With no network, the default drawable replaces the URL as the load source.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qml.water.hrun.R;

import jp.wasabeef.blurry.Blurry;

public class BlurImageLoader {

    public static void loadBlurredImage(final ImageView imageView, Object url) {
        // A null view is ignored rather than thrown on.
        if (imageView == null) return;

        // 尝试获取当前的 Drawable
        Drawable currentDrawable = imageView.getDrawable();

        // 如果 ImageView 中没有图片，设置默认图片
        if (currentDrawable == null) {
            currentDrawable = ContextCompat.getDrawable(imageView.getContext(), R.mipmap.test);
        }
        if(!NetworkUtil.isNetworkAvailable(imageView.getContext())){
            url  = ContextCompat.getDrawable(imageView.getContext(), R.mipmap.test);
        }

        Glide.with(imageView.getContext())
                .load(url)  // 加载图片参数
                .apply(new RequestOptions()
                        .placeholder(currentDrawable) // 使用现有的 Drawable 作为占位符
                        .error(currentDrawable) // 出错时显示占位符
                        .centerCrop()) // 自动计算缩放比例来克服可用空间大小与传递进来的大小的不一致
                .transition(DrawableTransitionOptions.withCrossFade())// 平滑过渡
                .into(new DrawableImageViewTarget(imageView) { // 加载成功后以DrawableImageViewTarget的形式回调
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // Only bitmap-backed results work; any other Drawable type makes this cast
                        // throw.
                        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap(); // 获得位图
                        // super is not called, so Glide does not set the sharp image itself; only
                        // Blurry's output reaches the view.
                        Blurry.with(imageView.getContext())
                                .from(bitmap)
                                .into(imageView);
                    }
                });
    }


}
