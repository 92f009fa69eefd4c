/*
 * Extends MyVodControlView with a definition picker popup, a settings panel that slides in from
 * the right, and buttons for next, skip, the danmu toggle, settings and lines. setData fills the
 * popup from a name-to-URL map. Tapping an entry calls selectRate, which looks up the URL and
 * hands it to the OnRateChangeListener. The settings and lines buttons post an EventMessage with
 * code 9000 and slide the panel in while the bottom bar slides down; leaving full screen or hiding
 * the controls reverses this. The six-argument constructor also stores VIP line data and attaches
 * a VideoSettingFg that receives it as arguments.
 */
package cc.fenvatec.video.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.fenvatec.base.BaseFragment;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VideoUrl;
import cc.fenvatec.bean.response.VipTypeUrlName;
import cc.fenvatec.bean.response.vipVideoUrlList;
import cc.fenvatec.fragement.VideoSettingFg;

import com.qml.water.hrun.R;

import app.advert.bean.EventMessage;
import app.bean.index.IndexHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.util.L;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * 切换分辨率的清晰度
 */
public class DmDefinitionControlView extends MyVodControlView {

    /**
     * Shows the name of the current definition, and a click opens the popup. setData builds the
     * list only while this text is empty.
     */
    public TextView definitionText;
    /**
     * Popup content. Each child is a TextView whose tag is its position, so the child index, the
     * tag and the index into rateNames all match.
     */
    public LinearLayout rateListContainer;
    /**
     * Popup that wraps its content and has a white background. Touching outside it dismisses it.
     */
    public PopupWindow ratePopup;
    /**
     * Names in the order they are shown, which is the reverse of the map's insertion order.
     */
    public List<String> rateNames;
    /**
     * Map from name to URL passed to the latest setData call. selectRate reads the URL from here
     * by name.
     */
    public LinkedHashMap<String, String> rateUrls;
    public OnRateChangeListener rateChangeListener;
    /**
     * Position of the highlighted item in both rateNames and rateListContainer. The item click
     * handler updates it last, after recolouring the old item.
     */
    public int currentRateIndex;
    /**
     * Flipped by the danmu button and set by setDmOnSelectedListener. Both paths set the icon to
     * match.
     */
    public boolean danmuEnabled = true;
    public ImageView danmuView;
    /**
     * Final, so every constructor assigns it from the inflated layout.
     */
    public final LinearLayout bottomContainer;
    public ImageView nextView;
    public TextView checkPlayUrlsView;
    public ImageView settingView;
    /**
     * Receives taps on next and skip. While it is null, both clicks do nothing.
     */
    public OnVideoControlListener videoControlListener;
    public LinearLayout settingLayout;
    public ImageView skipView;
    /**
     * Taken from the hosting activity. The view must be created with a FragmentActivity context,
     * or the cast throws ClassCastException.
     */
    public FragmentManager fragmentManager;
    /**
     * Fragment that switchFragment showed last. It is hidden when a fragment of a different class
     * is switched to.
     */
    public BaseFragment currentFragment;
    /**
     * One listener shared by all popup items. It reads the clicked item's tag as its index.
     */
    public View.OnClickListener rateItemClickListener;
    public VipTypeUrlName vipTypeUrlName; //VIP线路信息
    public List<VipTypeUrlName> vipTypeUrlNames; //VIP线路信息列表
    public List<vipVideoUrlList> vipVideoUrlLists; //VIP视频播放列表
    /**
     * Passed as the int argument "currentIndex" when switchFragment builds the fragment's Bundle.
     */
    public int currentIndex; //当前线路索引
    public VideoInfo videoInfo; //视频信息
    /**
     * Layout that the base class inflates. It must contain every id the constructors look up,
     * because each found view is used without a null check.
     */
    @Override
    public int getLayoutId() {
        return R.layout.layout_definition_control_view;
    }

    /**
     * Runs the same setup as the one-argument constructor, then stores the VIP data and calls
     * switchFragment. The fields are assigned before that call so the fragment's Bundle carries
     * them and not nulls.
     */
    public DmDefinitionControlView(@NonNull Context context,List<VipTypeUrlName> vipTypeUrlNames, VipTypeUrlName vipTypeUrlName, List<vipVideoUrlList> vipVideoUrlLists, int currentIndex, VideoInfo videoInfo) {
        super(context);
        // vipTypeUrlName is still null at this point, because the argument is assigned further
        // down.
        System.out.println("init "+ (this.vipTypeUrlName ==null));
        this.ratePopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // attachToRoot is false, so the list is not added to this view; it is only used as the
        // popup's content.
        this.rateListContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_rate_pop, this, false);
        this.ratePopup.setContentView(this.rateListContainer);
        this.ratePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.ratePopup.setOutsideTouchable(true);
        // With clipping off, the negative offsets in showRatePopup can place the popup above the
        // label even if it reaches past the screen edge.
        this.ratePopup.setClippingEnabled(false);
        this.definitionText = findViewById(R.id.tv_definition);
        this.bottomContainer = findViewById(R.id.bottom_container);
        nextView = findViewById(R.id.im_video_next);
        checkPlayUrlsView = findViewById(R.id.tv_check_play_urls);
        settingView = findViewById(R.id.im_video_setting);
        settingLayout = findViewById(R.id.setting_layout);
        danmuView = findViewById(R.id.im_video_dm);
        // A tap flips danmuEnabled, swaps the icon, and posts code 8004 carrying the new value.
        danmuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换弹幕开关状态
                if (danmuEnabled) {
                    danmuView.setImageResource(R.drawable.danmu_show_off);
                    danmuEnabled = false;
                } else {
                    danmuView.setImageResource(R.drawable.danmu_show_on);
                    danmuEnabled = true;
                }
                // 发送通知，通知弹幕开关状态
                EventBus.getDefault().post(new EventMessage(8004, Boolean.valueOf(danmuEnabled)));
            }
        });

        // The settings and lines buttons differ only in the IndexHolder value they post, 0 versus
        // 1. Both then slide the panel in.
        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出设置面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(0)));
                showSettingLayout();
            }
        });
        checkPlayUrlsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出线路面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(1)));
                showSettingLayout();
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideoNext();
                }
            }
        });
        skipView = findViewById(R.id.im_video_tiaozhuan);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideotiaozhuan();
                }
            }
        });

        definitionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatePopup();
            }
        });

        // Precondition: the context must be a FragmentActivity, because switchFragment uses this
        // manager.
        fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();

        // Example: tapping item 2 while item 0 is current turns item 0 black and item 2 the theme
        // colour. The label then shows rateNames[2], selectRate sends its URL, the popup closes,
        // and currentRateIndex becomes 2.
        this.rateItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int rateIndex = (int) v.getTag();
                // Tapping the current item returns early, so the same URL is not sent to the
                // listener again.
                if (currentRateIndex == rateIndex) return;
                TextView currentRateText = (TextView) rateListContainer.getChildAt(currentRateIndex);
                currentRateText.setTextColor(Color.BLACK);
                TextView selectedRateText = (TextView) rateListContainer.getChildAt(rateIndex);
                selectedRateText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                definitionText.setText(rateNames.get(rateIndex));
                selectRate(rateNames.get(rateIndex));
                ratePopup.dismiss();
                currentRateIndex = rateIndex;
            }
        };
        this.vipTypeUrlNames = vipTypeUrlNames;
        this.vipTypeUrlName = vipTypeUrlName;
        System.out.println("DmDefinitionControlView"+ (this.vipTypeUrlName ==null));
        this.vipVideoUrlLists = vipVideoUrlLists;
        this.currentIndex = currentIndex;
        this.videoInfo = videoInfo;
        // Attaches VideoSettingFg into fl_cont, using the data stored just above.
        switchFragment(VideoSettingFg.class);
    }

    /**
     * Sets up the popup, finds the controls and wires their clicks, with no VIP data and no
     * settings fragment attached.
     */
    public DmDefinitionControlView(@NonNull Context context) {
        super(context);
        // Always prints true, because no VIP field has been set yet.
        System.out.println("init "+ (vipTypeUrlName ==null));
        this.ratePopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.rateListContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_rate_pop, this, false);
        this.ratePopup.setContentView(this.rateListContainer);
        this.ratePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.ratePopup.setOutsideTouchable(true);
        this.ratePopup.setClippingEnabled(false);
        this.definitionText = findViewById(R.id.tv_definition);
        this.bottomContainer = findViewById(R.id.bottom_container);
        nextView = findViewById(R.id.im_video_next);
        checkPlayUrlsView = findViewById(R.id.tv_check_play_urls);
        settingView = findViewById(R.id.im_video_setting);
        settingLayout = findViewById(R.id.setting_layout);
        danmuView = findViewById(R.id.im_video_dm);
        danmuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换弹幕开关状态
                if (danmuEnabled) {
                    danmuView.setImageResource(R.drawable.danmu_show_off);
                    danmuEnabled = false;
                } else {
                    danmuView.setImageResource(R.drawable.danmu_show_on);
                    danmuEnabled = true;
                }
                // 发送通知，通知弹幕开关状态
                EventBus.getDefault().post(new EventMessage(8004, Boolean.valueOf(danmuEnabled)));
            }
        });

        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出设置面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(0)));
                showSettingLayout();
            }
        });
        checkPlayUrlsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出线路面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(1)));
                showSettingLayout();
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideoNext();
                }
            }
        });
        skipView = findViewById(R.id.im_video_tiaozhuan);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideotiaozhuan();
                }
            }
        });

        definitionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatePopup();
            }
        });

        fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();

        this.rateItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int rateIndex = (int) v.getTag();
                if (currentRateIndex == rateIndex) return;
                TextView currentRateText = (TextView) rateListContainer.getChildAt(currentRateIndex);
                currentRateText.setTextColor(Color.BLACK);
                TextView selectedRateText = (TextView) rateListContainer.getChildAt(rateIndex);
                selectedRateText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                definitionText.setText(rateNames.get(rateIndex));
                selectRate(rateNames.get(rateIndex));
                ratePopup.dismiss();
                currentRateIndex = rateIndex;
            }
        };
    }

    /**
     * Constructor used for inflation from XML. It does the same setup as the one-argument form.
     */
    public DmDefinitionControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        System.out.println("init "+ (vipTypeUrlName ==null));
        this.ratePopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.rateListContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_rate_pop, this, false);
        this.ratePopup.setContentView(this.rateListContainer);
        this.ratePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.ratePopup.setOutsideTouchable(true);
        this.ratePopup.setClippingEnabled(false);
        this.definitionText = findViewById(R.id.tv_definition);
        this.bottomContainer = findViewById(R.id.bottom_container);
        nextView = findViewById(R.id.im_video_next);
        checkPlayUrlsView = findViewById(R.id.tv_check_play_urls);
        settingView = findViewById(R.id.im_video_setting);
        settingLayout = findViewById(R.id.setting_layout);
        danmuView = findViewById(R.id.im_video_dm);
        danmuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换弹幕开关状态
                if (danmuEnabled) {
                    danmuView.setImageResource(R.drawable.danmu_show_off);
                    danmuEnabled = false;
                } else {
                    danmuView.setImageResource(R.drawable.danmu_show_on);
                    danmuEnabled = true;
                }
                // 发送通知，通知弹幕开关状态
                EventBus.getDefault().post(new EventMessage(8004, Boolean.valueOf(danmuEnabled)));
            }
        });

        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出设置面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(0)));
                showSettingLayout();
            }
        });
        checkPlayUrlsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出线路面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(1)));
                showSettingLayout();
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideoNext();
                }
            }
        });
        skipView = findViewById(R.id.im_video_tiaozhuan);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideotiaozhuan();
                }
            }
        });

        definitionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatePopup();
            }
        });

        // The same FragmentActivity cast as in the other constructors applies here.
        fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();

        this.rateItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int rateIndex = (int) v.getTag();
                if (currentRateIndex == rateIndex) return;
                TextView currentRateText = (TextView) rateListContainer.getChildAt(currentRateIndex);
                currentRateText.setTextColor(Color.BLACK);
                TextView selectedRateText = (TextView) rateListContainer.getChildAt(rateIndex);
                selectedRateText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                definitionText.setText(rateNames.get(rateIndex));
                selectRate(rateNames.get(rateIndex));
                ratePopup.dismiss();
                currentRateIndex = rateIndex;
            }
        };
    }

    /**
     * Inflation constructor with a style attribute. It does the same setup as the one-argument
     * form.
     */
    public DmDefinitionControlView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        System.out.println("init "+ (vipTypeUrlName ==null));
        this.ratePopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.rateListContainer = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_rate_pop, this, false);
        this.ratePopup.setContentView(this.rateListContainer);
        this.ratePopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        this.ratePopup.setOutsideTouchable(true);
        this.ratePopup.setClippingEnabled(false);
        this.definitionText = findViewById(R.id.tv_definition);
        this.bottomContainer = findViewById(R.id.bottom_container);
        nextView = findViewById(R.id.im_video_next);
        checkPlayUrlsView = findViewById(R.id.tv_check_play_urls);
        settingView = findViewById(R.id.im_video_setting);
        settingLayout = findViewById(R.id.setting_layout);
        danmuView = findViewById(R.id.im_video_dm);
        danmuView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 切换弹幕开关状态
                if (danmuEnabled) {
                    danmuView.setImageResource(R.drawable.danmu_show_off);
                    danmuEnabled = false;
                } else {
                    danmuView.setImageResource(R.drawable.danmu_show_on);
                    danmuEnabled = true;
                }
                // 发送通知，通知弹幕开关状态
                EventBus.getDefault().post(new EventMessage(8004, Boolean.valueOf(danmuEnabled)));
            }
        });

        settingView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出设置面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(0)));
                showSettingLayout();
            }
        });
        checkPlayUrlsView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 发送通知，弹出线路面板
                EventBus.getDefault().post(new EventMessage(9000, new IndexHolder(1)));
                showSettingLayout();
            }
        });
        nextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideoNext();
                }
            }
        });
        skipView = findViewById(R.id.im_video_tiaozhuan);
        skipView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(videoControlListener != null) {
                    videoControlListener.onVideotiaozhuan();
                }
            }
        });

        definitionText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showRatePopup();
            }
        });

        // The same FragmentActivity cast as in the other constructors applies here.
        fragmentManager = ((FragmentActivity)getContext()).getSupportFragmentManager();

        this.rateItemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int rateIndex = (int) v.getTag();
                if (currentRateIndex == rateIndex) return;
                TextView currentRateText = (TextView) rateListContainer.getChildAt(currentRateIndex);
                currentRateText.setTextColor(Color.BLACK);
                TextView selectedRateText = (TextView) rateListContainer.getChildAt(rateIndex);
                selectedRateText.setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));
                definitionText.setText(rateNames.get(rateIndex));
                selectRate(rateNames.get(rateIndex));
                ratePopup.dismiss();
                currentRateIndex = rateIndex;
            }
        };
    }

    /**
     * Stops the controller's fade-out so the controls stay up while the panel is open. It then
     * slides the panel to an x offset of 0 over 300 ms, making it visible as the animation starts,
     * and slides the bottom bar away. hideSettingLayout undoes the fade-out stop and the slide.
     */
    public final void showSettingLayout() {
        controlWrapper.stopFadeOut();
        settingLayout.animate()
                .translationX(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // 动画开始时将布局设置为可见
                        settingLayout.setVisibility(VISIBLE);
                    }
                })
                .start();  // 开始动画
        hideBottomContainer();
    }

    /**
     * Hides the controls and stops progress updates, then looks up the name in rateUrls and passes
     * the URL to the listener. A name that is not in the map gives null, which is passed on as is.
     * Without a listener, the controls are still hidden.
     */
    public final void selectRate(String rateName) {
        controlWrapper.hide();
        controlWrapper.stopProgress();
        String definitionUrl = rateUrls.get(rateName);
        if (rateChangeListener != null) {
            rateChangeListener.onRateChange(definitionUrl);
        }
    }

    /**
     * In full screen, the definition, lines and settings controls show and skip hides. Any other
     * state does the reverse and also closes the popup and the settings panel. Each state change
     * overrides whatever setSkipVisible set.
     */
    @Override
    public void onPlayerStateChanged(int playerState) {
        super.onPlayerStateChanged(playerState);
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                definitionText.setVisibility(VISIBLE);
                skipView.setVisibility(GONE);
                checkPlayUrlsView.setVisibility(VISIBLE);
                settingView.setVisibility(VISIBLE);
                break;
            default:
                skipView.setVisibility(VISIBLE);
                definitionText.setVisibility(GONE);
                checkPlayUrlsView.setVisibility(GONE);
                settingView.setVisibility(GONE);
                ratePopup.dismiss();
                hideSettingLayout();
                break;
        }
    }

    /**
     * When the controls hide, the popup closes and the panel slides out. When they show, the
     * bottom bar slides back in, which undoes hideBottomContainer.
     */
    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        if (!isVisible) {
            ratePopup.dismiss();
            hideSettingLayout();
        }else{
            showBottomContainer();
        }
    }

    /**
     * Example: a map with entries SD, HD, FHD in insertion order gives rateNames [FHD, HD, SD]
     * with tags 0 to 2. The last item, SD, is then highlighted, put on the label and made current,
     * so the map's first entry becomes the default.
     */
    public void setData(LinkedHashMap<String, String> multiRateData) {
        this.rateUrls = multiRateData;
        // Items are built only while the label is still empty, so only the first non-empty map
        // builds the list. Later calls swap in new URLs for the same names, and selectRate looks
        // them up by those names.
        if (definitionText != null && TextUtils.isEmpty(definitionText.getText())) {
            L.d("multiRate");
            // A null or empty map leaves the label empty, so a later call can still build the
            // list. rateUrls has already been replaced by this point.
            if (multiRateData == null || multiRateData.isEmpty()) return;
            rateNames = new ArrayList<>();
            int index = 0;
            // 倒序添加清晰度选项
            ListIterator<Map.Entry<String, String>> iterator = new ArrayList<>(multiRateData.entrySet()).listIterator(multiRateData.size());
            while (iterator.hasPrevious()) {
                Map.Entry<String, String> item = iterator.previous();
                rateNames.add(item.getKey());
                // Inflated with no parent, so the item is added using the container's default
                // layout params.
                TextView rateItem = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.layout_rate_item, null);
                rateItem.setText(item.getKey());
                // The tag holds the item's position; rateItemClickListener casts it back to int.
                rateItem.setTag(index);
                rateItem.setOnClickListener(rateItemClickListener);
                rateListContainer.addView(rateItem);
                index++;
            }
            ((TextView) rateListContainer.getChildAt(index - 1)).setTextColor(ContextCompat.getColor(getContext(), R.color.theme_color));

            definitionText.setText(rateNames.get(index - 1));
            currentRateIndex = index - 1;
        }
    }

    //切换弹幕
    public void setDmOnSelectedListener(boolean danmuOn) {
        this.danmuEnabled = danmuOn;
        if (this.danmuEnabled) {
            danmuView.setImageResource(R.drawable.danmu_show_on);
        } else {
            danmuView.setImageResource(R.drawable.danmu_show_off);
        }
    }

    /**
     * Shows or hides the skip-intro button until the next player-state change sets it again.
     */
    public void setSkipVisible(boolean visible) {
        skipView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOnRateSwitchListener(OnRateChangeListener onRateChangeListener) {
        this.rateChangeListener = onRateChangeListener;
    }

    /**
     * Replaces the listener used by the next and skip buttons.
     */
    public void setOnVideoControlListener(OnVideoControlListener videoControlListener) {
        this.videoControlListener = videoControlListener;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the list reports its natural size before it is
     * shown. The x offset centres the list over the label. The y offset lifts it by its own
     * height, the label's height and 10 dp. Example: a 120x200 px list, a 60x40 px label and 10 dp
     * equal to 30 px give x = -30 and y = -270. The list's bottom then sits 30 px above the
     * label's top.
     */
    public final void showRatePopup() {
        rateListContainer.measure(0, 0);
        ratePopup.showAsDropDown(definitionText,
                -((rateListContainer.getMeasuredWidth() - definitionText.getMeasuredWidth()) / 2),
                -(rateListContainer.getMeasuredHeight() + definitionText.getMeasuredHeight() + PlayerUtils.dp2px(getContext(), 10)));
    }
    /**
     * Slides the bar down by 46 dp over 300 ms, then sets it INVISIBLE at the end so it takes no
     * touches while moved away. showBottomContainer moves it back to 0.
     */
    public final void hideBottomContainer() {
        bottomContainer.animate()
                .translationY(PlayerUtils.dp2px(getContext(), 46))
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 动画结束后将布局设置为不可见
                        bottomContainer.setVisibility(INVISIBLE);
                    }
                })
                .start();  // 开始动画
    }

    /**
     * Restarts the fade-out that showSettingLayout stopped, and slides the panel 340 dp to the
     * right, hiding it when the slide ends. It runs on every non-full-screen state change and
     * every hide of the controls, even when the panel is already hidden.
     */
    public final void hideSettingLayout() {
        controlWrapper.startFadeOut();
        settingLayout.animate()
                .translationX(PlayerUtils.dp2px(getContext(), 340))
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // 动画结束后将布局设置为不可见
                        settingLayout.setVisibility(INVISIBLE);
                    }
                })
                .start();  // 开始动画
    }
    /**
     * Stores the index for the next switchFragment call. The Bundle of a fragment that is already
     * attached is not changed here.
     */
    public void updateCurrentIndex(VideoUrl videoUrl, int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Replaces the stored VIP data. videoUrlLists must not be null, because its size is printed
     * first. The attached fragment keeps its old arguments until switchFragment runs again.
     */
    public void updateVideoData(List<vipVideoUrlList> videoUrlLists, VipTypeUrlName vipTypeUrlName, List<VipTypeUrlName> vipTypeUrlNames, int currentIndex) {
        System.out.println("videoUrlLists"+videoUrlLists.size());
        this.vipTypeUrlName = vipTypeUrlName;
        this.vipTypeUrlNames = vipTypeUrlNames;
        this.vipVideoUrlLists = videoUrlLists;
        this.currentIndex = currentIndex;
    }

    /**
     * Makes the bar visible as the slide starts, so it can be seen moving back to its resting
     * position.
     */
    public final void showBottomContainer() {
        bottomContainer.animate()
                .translationY(0)
                .setDuration(300)
                .setInterpolator(new DecelerateInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // 动画开始时将布局设置为可见
                        bottomContainer.setVisibility(VISIBLE);
                    }
                })
                .start();  // 开始动画
    }

    /**
     * Hides the current fragment if its class differs from clazz. It then reuses the instance
     * tagged with the class name, or creates one. The fragment gets a fresh Bundle of the VIP
     * fields and index, is added to fl_cont if not yet added, and is shown and committed. Returns
     * true only if that instance was already current. Any exception is printed and returns false,
     * and the transaction is not committed.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean switchFragment(Class<? extends BaseFragment> clazz) {
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (currentFragment != null && currentFragment.getClass() != clazz) {
                ft.hide(currentFragment);
            }
            final BaseFragment fragment = (BaseFragment) fragmentManager.findFragmentByTag(clazz.getName());
            // newInstance needs a public no-argument constructor on clazz. Otherwise it throws,
            // and the catch returns false.
            BaseFragment to = (fragment) == null ? clazz.newInstance() : fragment;
            final Bundle bd = new Bundle();
            System.out.println("bund "+(this.vipTypeUrlName==null));
            bd.putSerializable("vipTypeUrlName",this.vipTypeUrlName);
            bd.putSerializable("vipTypeUrlNames",(Serializable)this.vipTypeUrlNames);
            bd.putSerializable("vipVideoUrlLists",(Serializable)this.vipVideoUrlLists);
            bd.putSerializable("videoInfo",this.videoInfo);
            bd.putInt("currentIndex",this.currentIndex);
            // The fragment library throws IllegalStateException here if an added fragment's state
            // has already been saved. The catch then turns that into false.
            to.setArguments(bd);

            if (!to.isAdded()) {
                // The tag is the class name, so the findFragmentByTag call above finds this
                // instance on the next switch.
                ft.add(R.id.fl_cont, to, to.getClass().getName());
                ft.show(to);
            } else {
                ft.show(to);
            }
            boolean isSameFragment = currentFragment == to;
            currentFragment = to;
            // commit runs asynchronously. It throws IllegalStateException if called after the
            // activity has saved its state, and the catch returns false.
            ft.commit();
            return isSameFragment;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Receives the URL that rateUrls maps to the chosen name. It can be null if the name is
     * missing from the current map.
     */
    public interface OnRateChangeListener {
        void onRateChange(String definitionUrl);
    }

    /**
     * Called from the next and skip buttons' clicks, and only while a listener is set.
     */
    public interface OnVideoControlListener {
        void onVideoNext();
        void onVideotiaozhuan();
    }
}
