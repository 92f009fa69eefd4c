/*
 * Chooses channel- and variant-specific behavior from server notices held by App. isChannelAllowed
 * refuses channel id 9999, any variant named in notice 45's remark, and a disabled app config. The
 * other methods pick a notice number or string resource by testing the build variant: first for
 * equality with App.VARIANT_XX, then for containing "share", else the default. All of them need
 * App's notices loaded and a non-null variant.
 */
package app.util;

import android.content.Context;

import cc.fenvatec.app.App;
import cc.fenvatec.bean.response.NoticeBean;

import com.qml.water.hrun.R;

public class ChannelUtil {
    /**
     * With channel info present, the 9999 check runs first; without it, only the notice and config
     * checks apply, and those are the same in both branches.
     */
    public static boolean isChannelAllowed() {

        if (App.getChannelInfo() != null) {
            String s = "渠道：" + App.getChannelInfo().channelId;
            if (App.getChannelInfo().channelId == 9999) {
                return false;
            }

            String t = "渠道：" + App.getInstance().getAppVariant();




            // contains is a substring test, so variant "abc" is refused when the remark is
            // "abc,def" or even "xabcx".
            if (App.getNotice(45).remark.contains(App.getInstance().getAppVariant())) {
                return false;
            }

            // A missing config counts as allowed.
            if (App.getAppConfig() != null) {
                    if (!App.getAppConfig().isEnabled()) {

                    return false;
                }

            }
            return true;

        } else {
            String s = "渠道：" + (App.getInstance().getAppVariant()+"  "+App.getNotice(45).remark);

            if (App.getNotice(45).remark.contains(App.getInstance().getAppVariant())) {
                return false;
            }
            if (App.getAppConfig() != null) {
                    if (!App.getAppConfig().isEnabled()) {

                    return false;
                }
            }

            return true;
        }

    }

    public static String getAppName() {
        // The channel must not be null; only an exact match with VARIANT_XX gets the alternate
        // name.
        if(App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            return App.getInstance().getString(R.string.app_xx_name);
        }
        else {
            return App.getInstance().getString(R.string.app_name);
        }
    }

    public static NoticeBean getNotice() {
        if(App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            return App.getNotice(36);
        }
        else if(App.getInstance().getAppVariant().contains("share")) {
            return App.getNotice(43);
        }
        else {
            return App.getNotice(1);
        }
    }

    public static ChannelPolicy getPolicy() {

        if(App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            // The policy is enabled only when the notice content is exactly "1"; the remark
            // becomes its text.
            return new ChannelPolicy(App.getNotice(37).content.equals("1"), App.getNotice(37).remark);
        }
        else {
            return new ChannelPolicy(App.getNotice(33).content.equals("1"), App.getNotice(33).remark);
        }
    }

    public static NoticeBean getAnnouncement() {
        if(App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {

            return App.getNotice(41);
        }
        else {

            return App.getNotice(15);
        }
    }

    public static void shareApp(Context context, String shareId) {
        String url = "";
        if(App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            url = App.getNotice(38).content;
        }
        else if(App.getInstance().getAppVariant().contains("share")) {
            url = App.getNotice(43).content;
        }
        else {
            url = App.getNotice(AppUtils.NOTICE_SHARE_LINK).content;
        }

        ShareUtil.share(context, shareId, getAppName(), url);
    }

    //不同平台功能分隔
    public static boolean isPlatformEnabled() {

        String item = App.getNotice(42).content;
        // Notice 42 is read as dash-separated flags: the first for VARIANT_XX and the second for
        // all other variants, so "1-0" enables only VARIANT_XX. Content without a dash gives a
        // single element, and the else branch then throws ArrayIndexOutOfBoundsException.
        String[] platforms = item.split("-");

        if(App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            return platforms[0].equals("1");
        }
        else {
            return platforms[1].equals("1");
        }
    }

    public static class ChannelPolicy {
        public boolean enabled;
        public String text;

        public ChannelPolicy(boolean enabled, String text) {
            this.enabled = enabled;
            this.text = text;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public String getText() {
            return text;
        }
    }
}
