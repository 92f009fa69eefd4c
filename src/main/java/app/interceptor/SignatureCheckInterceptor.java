/*
 * Checks the app's identity on every outgoing OkHttp request, except those whose URL contains the
 * notice path. The package name from the package manager must contain one of three allowed names.
 * The SHA-1 of the first signing certificate must also equal one of three allowed fingerprints. If
 * either check fails, it posts an EventMessage with code 7000 on the default EventBus, and the
 * request still proceeds unchanged. Both helpers read through App.getInstance(), so the
 * application instance must exist before any request goes out.
 */
package app.interceptor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cc.fenvatec.app.App;

import app.advert.bean.EventMessage;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 签名校验拦截器
 */
public class SignatureCheckInterceptor implements Interceptor {

    public static String mainPackageName         = "com.qml.water.hrun";
    public static String secondPackageName       = "com.kuai.gou";
    public static String thirdPackageName        = "net.duohuo.dm";

    // 允许的签名证书 SHA1 指纹
    public static String signatureHash1 = "4C:D4:C9:8B:E7:39:22:8F:40:76:F7:DA:D2:42:48:95:61:7A:B9:F5";
    public static String signatureHash2 = "B2:92:B1:5D:31:CF:65:38:28:95:1A:22:CF:FA:D8:A2:8C:18:15:D3";
    public static String signatureHash3 = "1A:1C:C3:0E:C1:F3:67:BB:F8:34:99:55:B5:6D:1E:F4:F9:F7:35:96";
    
    /**
     * 获取App签名的SHA1
     */
    public static String getSignatureSha1(){
        Context context = App.getInstance().getApplicationContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    //获取当前的包名
                    context.getPackageName(),
                    //这里的64即是PackageManager.GET_SIGNATURES的值，代表的是获取签名
                    PackageManager.GET_SIGNATURES
            );
            // 取不到签名（未签名的包）时按不符处理
            if (info.signatures == null || info.signatures.length == 0) return null;
            // Only the first signer is hashed, and any further certificates in the array are
            // ignored.
            byte[] cert = info.signatures[0].toByteArray();

            //下面进行sha1摘要计算
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF maps the signed byte to 0..255, so byte -1 becomes "FF" rather
                // than a sign-extended value. A single digit gets a leading zero, so byte 10
                // becomes "0A".
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1) {
                    hexString.append("0");
                }
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Each byte appends a trailing colon, so the last character is cut off. A 20-byte
            // digest gives 59 characters, in the same colon-separated upper-case form as the
            // stored fingerprints.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getPackageName2() {
        String packageName = "";
        PackageManager localPackageManager = App.getInstance()
                .getPackageManager();
        try {
            packageName = localPackageManager.getPackageInfo(App.getInstance().getPackageName(), 0).packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            // This fallback string contains one of the allowed names, so after a lookup failure
            // the package check in intercept passes and only the signature check decides.
            packageName = "com.dm.live com.kuai.gou";
        }
        return packageName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String requestUrl = request.url().toString();
        // The copy is rebuilt from the same URL string, so it keeps the original method, headers
        // and body.
        Request newRequest = request.newBuilder()
                .url(requestUrl)
                .build();
        // 公告接口不做校验；包名或签名不符时发送 7000 事件
        if (!requestUrl.contains("/dev_webvip/v1/app/getNotice")) {
            if (getPackageName2().contains(mainPackageName) || getPackageName2().contains(secondPackageName) || getPackageName2().contains(thirdPackageName)) {
                // A null fingerprint (unsigned package or lookup error) equals none of the three,
                // so it also triggers the event. The fingerprint is computed again for each
                // comparison.
                if (!signatureHash1.equals(getSignatureSha1()) && !signatureHash2.equals(getSignatureSha1()) && !signatureHash3.equals(getSignatureSha1())) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(7000, null));
                }
            } else {
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(7000, null));
            }
        }
        return chain.proceed(newRequest);
    }
}
