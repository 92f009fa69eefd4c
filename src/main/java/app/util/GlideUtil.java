/*
 * Glide shortcuts that load a URL into an ImageView with a cross-fade and show ic_info_error_1 on
 * failure; loadCircleImage also crops the result to a circle.
 */
package app.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.qml.water.hrun.R;

public class GlideUtil {
    public static void loadCrossFade(Context context, String image, ImageView imageView) {
        //构建DrawableCrossFadeFactory
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder()
                .setCrossFadeEnabled(true).build();
        // The factory built just above has cross-fade enabled, so the previous image fades out
        // while the new one fades in; no placeholder is set.
        RequestOptions options = new RequestOptions()
                .error(R.drawable.ic_info_error_1);

        Glide.with(context)
                .load(image)
                .apply(options)

                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(imageView);

    }

    public static void loadCircleImage(Context context , String url , ImageView view)
    {
        DrawableCrossFadeFactory factory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build();
        // circleCropTransform starts the options with a circle crop, and the error drawable is
        // added on top of it.
        RequestOptions options = RequestOptions.circleCropTransform()
                .error(R.drawable.ic_info_error_1);
        Glide.with(context)
                .load(url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade(factory))
                .into(view);
    }
}
