package cc.fenvatec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.StyleConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.youth.banner.loader.ImageLoader;

import java.util.List;

/**
 * Banner 图片加载, and the colour of each picture for the header behind the banner: when a picture
 * is loaded its light colour goes into every StyleConfig of colorList whose title is that picture's
 * path (backgroundColor).
 */
public class BannerImageLoader extends ImageLoader {

    private final List<StyleConfig> colorList;

    public BannerImageLoader(List<StyleConfig> colorList) {
        this.colorList = colorList;
    }

    @Override
    public void displayImage(Context context, final Object path, final ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).asBitmap().load(path).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                imageView.setImageBitmap(resource);
                int color = lightColor(resource);
                for (StyleConfig config : colorList) {
                    if (String.valueOf(path).equals(config.getTitle())) {
                        config.setBackgroundColor(color);
                    }
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * The light colour of the picture at that position of colorList; white while it is not loaded or
     * the position is outside the list.
     */
    public int getVibrantLightColor(int position) {
        if (position < 0 || position >= colorList.size() || colorList.get(position).getBackgroundColor() == Color.BLACK) {
            return Color.WHITE;
        }
        return colorList.get(position).getBackgroundColor();
    }

    /**
     * The mean colour of a few sampled pixels, lifted half way to white.
     */
    private static int lightColor(Bitmap bitmap) {
        long r = 0, g = 0, b = 0;
        int n = 0;
        int stepX = Math.max(1, bitmap.getWidth() / 8);
        int stepY = Math.max(1, bitmap.getHeight() / 8);
        for (int x = 0; x < bitmap.getWidth(); x += stepX) {
            for (int y = 0; y < bitmap.getHeight(); y += stepY) {
                int pixel = bitmap.getPixel(x, y);
                r += Color.red(pixel);
                g += Color.green(pixel);
                b += Color.blue(pixel);
                n++;
            }
        }
        if (n == 0) return Color.WHITE;
        return Color.rgb((int) (r / n + 255) / 2, (int) (g / n + 255) / 2, (int) (b / n + 255) / 2);
    }
}
