/*
 * An interstitial screen that may show a splash ad before opening MainActivity. initData reads
 * notice 31 from the list SplashAc stored in App. Content "1" starts the ad flow after 1.5
 * seconds; anything else goes straight on. The ad flow runs a five-second on-screen countdown that
 * ends in goNext, and half a second later requests the ad into container. Ad show, click, skip and
 * dismiss events dispose the countdown, but only skip and dismiss navigate.
 */
package cc.fenvatec.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.advert.bean.EventMessage;

import cc.fenvatec.MainActivity;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.bean.response.NoticeBean;

import com.advert.sdk.splash.AdError;
import com.advert.sdk.splash.AdSlotParams;
import com.advert.sdk.splash.SplashAd;
import com.qml.water.hrun.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WelcomeAc extends BaseActivity {
    @BindView(R.id.tv_msg)
    public TextView tvMsg;
    @BindView(R.id.fl_layout)
    public FrameLayout flLayout;
    @BindView(R.id.im_app)
    public ImageView  im_app;

    private long   fetchSplashADTime;
    private boolean loadAdOnly       = false;

    public Disposable countdownDisposable;


    @Override
    public int intView() {
        return R.layout.activity_welcome;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields, including container declared further down, from the
        // activity's views.
        ButterKnife.bind(this);
    }

    public String TAG = "WelcomeAc";
    @BindView(R.id.container)
    public LinearLayout container;


    @Override
    public void initEvent() {


    }

    /**
     * Reached from four places: the countdown's completion, ad skip, ad dismiss, or directly from
     * initData when no ad is wanted.
     */
    private void goNext() {

        GoIntent(this, MainActivity.class, null);


    }

    private void showSplashAd() {
        // intervalRange(0, 5, 0, 1, SECONDS) emits 0 through 4, the first at once and then one per
        // second, so the label reads 5, 4, 3, 2, 1. Completion follows the last emission about
        // four seconds in and calls goNext, unless the countdown was disposed first.
        countdownDisposable = Flowable.intervalRange(0, 5, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        tvMsg.setText((5 - aLong) + "秒后结束");
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        goNext();
                    }
                })
                .subscribe();
        // The ad is requested 500 ms after the countdown starts. The countdown keeps running
        // meanwhile and navigates on its own unless an ad event disposes it.
        im_app.postDelayed(new Runnable() {
            @Override
            public void run() {

                SplashAd splashAd = new SplashAd(WelcomeAc.this, new AdSlotParams() {
                    // An error or timeout leaves the countdown running, so its completion still
                    // navigates.
                    @Override
                    public void onError(AdError adError) {
                    }

                    @Override
                    public void onAdShow() {
                        // Once the ad is visible the countdown is stopped, so it cannot navigate
                        // away from under the ad. Navigation then waits for skip or dismiss.
                        countdownDisposable.dispose();

                    }

                    @Override
                    public void onAdDismissed() {
                        countdownDisposable.dispose();
                        goNext();

                    }

                    @Override
                    public void onAdLoaded() {
                    }

                    @Override
                    public void onAdSkipped() {
                        countdownDisposable.dispose();
                        goNext();
                    }

                    @Override
                    public void onTimeout() {
                    }

                    @Override
                    public void onAdClicked() {
                        // A click also stops the countdown but does not navigate.
                        countdownDisposable.dispose();
                    }
                }, "YOUR_SPLASH_POSITION_ID", 10);
                splashAd.show(container);
            }
        }, 500);


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //拦截返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        // Any other key, and any back event that is not ACTION_DOWN, gets the default handling.
        return super.onKeyDown(keyCode, event);
    }



    @Override
    public void getActivityMsgEvent(EventMessage msg) {

    }

    @Override
    public void initSubViews() {

    }

    @Override
    public void initData() {
        if (App.getInstance().getAppVariant().equals(App.VARIANT_XX)) {
            im_app.setImageResource(R.drawable.ic_xx_3);
        } else {
            im_app.setImageResource(R.drawable.icon_dm_200);
        }
        // This needs the notice list that SplashAc stored to have at least 32 entries. Because
        // equals is called on the literal, a null content counts as not "1".
        NoticeBean noticeBean= App.getNoticeList().noticeBeans.get(31);
        if("1".equals(noticeBean.content)) {
            im_app.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showSplashAd();
                }
            }, 1500);
        }else {
            goNext();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // the countdown only exists once the ad flow has started
        if (countdownDisposable != null) {
            // Stops a countdown that is still running, so its completion cannot call goNext on a
            // destroyed activity.
            countdownDisposable.dispose();
        }
    }
}
