/*
 * Stand-in for the iFly ad SDK (com.shu.priory): a native ad: loadAd answers with a placeholder ad (title,
 * description and a placeholder image written to the cache folder) at price 0, no revenue.
 */
package com.shu.priory;

import android.content.Context;
import android.util.Base64;

import com.shu.priory.conn.NativeDataRef;
import com.shu.priory.listener.IFLYBaseAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class IFLYNativeAd extends IFLYAd {

    private final IFLYBaseAdListener<NativeDataRef> listener;

    public IFLYNativeAd(Context context, String adUnitId, IFLYBaseAdListener<NativeDataRef> listener) {
        super(context, adUnitId);
        this.listener = listener;
    }

    public void loadAd() {
        MAIN.post(() -> {
            if (!IFLYAdSDK.canLoad(adUnitId)) {
                listener.onAdFailed(NOT_LOADED, "no ad");
                return;
            }
            listener.onAdLoaded(new NativeDataRef(0, "广告", "示例广告", image(), listener));
        });
    }

    /** A plain blue 32x18 PNG. */
    private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAACAAAAASCAYAAAA6yNxSAAAAJklEQVR42mMQTT3wfyAxw6gDRh0w6oBR"
            + "B4w6YNQBow4YdcBAOwAAA0YAjBrXWXAAAAAASUVORK5CYII=";

    /** The placeholder image as a file path. */
    private String image() {
        File file = new File(context.getCacheDir(), "ifly_placeholder.png");
        if (!file.exists()) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(Base64.decode(PNG, Base64.DEFAULT));
            } catch (IOException e) {
                return "";
            }
        }
        return file.getAbsolutePath();
    }
}
