/*
 * Builds a playback-settings page whose radio group, five sliders and three switches edit an
 * AdvStyleBean and report each change to a PlaySettingCallback. createView inflates the layout and
 * registers this page as the listener of every control. initData then loads the stored bean from
 * App into playbackSettings and pushes it into the controls. A slider change updates the field,
 * refreshes its label, tells the callback which key changed and saves the bean through App, while
 * the radio group and the mirror and mute switches only notify. The reset button saves a fresh
 * bean and replays every slider key to the callback, and the listener methods do nothing until
 * setCallback has supplied one.
 */
package cc.fenvatec.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.advert.bean.AdvStyleBean;
import app.advert.bean.EventMessage;
import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseApplication;

import com.google.android.material.slider.Slider;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.qml.water.hrun.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class VideoSettingPlaySettingPage extends BasePager implements
        RadioGroup.OnCheckedChangeListener, Slider.OnChangeListener, CompoundButton.OnCheckedChangeListener {
    RadioGroup screenRadioGroup;

    Slider showAreaSlider;

    Slider alphaSlider;

    Slider speedSlider;

    Slider sizeSlider;

    Slider borderSlider;

    TextView showAreaText;

    TextView alphaText;

    TextView speedText;

    TextView sizeText;

    TextView borderText;

    TextView initButton;

    SwitchMaterial mirrorSwitch;

    SwitchMaterial muteSwitch;

    SwitchMaterial mirrorInductionSwitch;

    /**
     * Receiver of every change; null until setCallback is called, and the listener methods drop
     * events while it is null.
     */
    PlaySettingCallback callback;

    String TAG = VideoSettingPlaySettingPage.class.getSimpleName();

    public interface PlaySettingCallback {

        /**
         * Receives the code picked by the radio group: 0, 3 or 5.
         */
        void changeVideoSize(int videoType);

        void changeMute(boolean isMute);

        void changeMirrorRotation(boolean isMirror);

        void induction(boolean isMirror);

        /**
         * Gets the whole bean plus a key naming the changed field: "alpha", "showArea", "speed",
         * "size" or "border".
         */
        void changeSetting(AdvStyleBean playbackSettings, String flag);
    }

    public VideoSettingPlaySettingPage(Context context) {
        super(context);
    }


    @Override
    public void initData() {
        super.initData();
        // Needs createView to have run first, since updateControls writes to the views it looked
        // up.
        playbackSettings = App.getPlaySettings();
        updateControls();

    }

    @Override
    public View createView() {

        View view = View.inflate(context, R.layout.video_setting_play_setting_page_page, null);
        screenRadioGroup = view.findViewById(R.id.page_video_screen_radioGroup);
        screenRadioGroup.setOnCheckedChangeListener(this);
        showAreaSlider = view.findViewById(R.id.showAreaSlider);
        showAreaSlider.addOnChangeListener(this);
        alphaSlider = view.findViewById(R.id.alphaSlider);
        alphaSlider.addOnChangeListener(this);
        speedSlider = view.findViewById(R.id.speedSlider);
        speedSlider.addOnChangeListener(this);
        sizeSlider = view.findViewById(R.id.sizeSlider);
        sizeSlider.addOnChangeListener(this);
        borderSlider = view.findViewById(R.id.borderSlider);
        borderSlider.addOnChangeListener(this);
        showAreaText = view.findViewById(R.id.showAreaText);
        alphaText = view.findViewById(R.id.alphaText);
        speedText = view.findViewById(R.id.speedText);
        sizeText = view.findViewById(R.id.sizeText);
        borderText = view.findViewById(R.id.borderText);

        mirrorSwitch = view.findViewById(R.id.mirror_select);
        mirrorSwitch.setOnCheckedChangeListener(this);
        muteSwitch = view.findViewById(R.id.mute_select);
        muteSwitch.setOnCheckedChangeListener(this);

        mirrorInductionSwitch = view.findViewById(R.id.mirror_induction);
        mirrorInductionSwitch.setOnCheckedChangeListener(this);

        initButton = view.findViewById(R.id.tv_dm_init);
        initButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving a new bean and reading it back through App replaces the working copy with
                // default values.
                App.savePlaySettings(new AdvStyleBean());
                playbackSettings = App.getPlaySettings();
                updateControls();
                // Each label is rewritten with the same formula onValueChange uses, and each key
                // is sent to the callback, so the host reapplies all five slider settings.
                alphaText.setText((int) (App.getPlaySettings().alpha * 100) + "%");
                callback.changeSetting(playbackSettings, "alpha");
                // The area label always gets the no-limit text here, whatever the default showArea
                // holds.
                showAreaText.setText("不限制");
                callback.changeSetting(playbackSettings, "showArea");
                speedText.setText((int) (App.getPlaySettings().speed * 100 / 4) + "%");
                callback.changeSetting(playbackSettings, "speed");
                sizeText.setText(formatFloat(App.getPlaySettings().size));
                callback.changeSetting(playbackSettings, "size");
                borderText.setText(formatFloat(App.getPlaySettings().border));
                callback.changeSetting(playbackSettings, "border");
                App.savePlaySettings(playbackSettings);
                BaseApplication.showToast("恢复默认");

            }
        });

        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (callback == null) return;
        // Maps each of the three radio buttons to a fixed size code; any other id is ignored.
        switch (checkedId) {
            case R.id.radio_button_1:
                callback.changeVideoSize(0);
                break;
            case R.id.radio_button_2:
                callback.changeVideoSize(3);
                break;
            case R.id.radio_button_3:
                callback.changeVideoSize(5);
                break;
        }
    }

    /**
     * Working copy edited by the sliders; replaced from App in initData, on reset and when the
     * induction switch flips, and saved after every slider change.
     */
    AdvStyleBean playbackSettings;

    /**
     * Pattern 0.## with FLOOR rounding cuts to at most two decimals and drops trailing zeros:
     * 1.238 gives "1.23", 2.0 gives "2".
     */
    private String formatFloat(Float value) {
        DecimalFormat decimalFormat = new DecimalFormat("0.##");
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(value);
    }

    /**
     * Copies the stored values into the five sliders and the induction switch; the mirror and mute
     * switches are not set from the bean.
     */
    private void updateControls() {
        showAreaSlider.setValue(playbackSettings.showArea);
        alphaSlider.setValue(playbackSettings.alpha);
        speedSlider.setValue(playbackSettings.speed);
        sizeSlider.setValue(playbackSettings.size);
        borderSlider.setValue(playbackSettings.border);
        if (playbackSettings.induction) {
            mirrorInductionSwitch.setChecked(true);
        } else {
            mirrorInductionSwitch.setChecked(false);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        // fromUser is not checked, so any change the slider reports is applied and saved.
        if (callback == null) return;
        switch (slider.getId()) {
            case R.id.showAreaSlider:
                // 20 means no limit; other values print as a float with the row suffix, so 5 shows
                // as "5.0" followed by the suffix.
                if (value == 20) {
                    showAreaText.setText("不限制");
                } else {
                    showAreaText.setText(value + "行");
                }
                playbackSettings.showArea = value;
                callback.changeSetting(playbackSettings, "showArea");
                break;
            case R.id.alphaSlider:
                alphaText.setText((int) (value * 100) + "%");
                playbackSettings.alpha = value;
                callback.changeSetting(playbackSettings, "alpha");
                break;
            case R.id.speedSlider:
                // Speed is shown as a quarter of a percentage with truncation: 2 reads 50%, 4
                // reads 100%, 1.5 reads 37%.
                speedText.setText((int) (value * 100 / 4) + "%");
                playbackSettings.speed = value;
                callback.changeSetting(playbackSettings, "speed");
                break;
            case R.id.sizeSlider:
                sizeText.setText(formatFloat(value));
                playbackSettings.size = value;
                callback.changeSetting(playbackSettings, "size");
                break;
            case R.id.borderSlider:
                borderText.setText(formatFloat(value));
                playbackSettings.border = value;
                callback.changeSetting(playbackSettings, "border");
                break;
        }
        // Runs after every slider event, including ids not matched above, so the bean is saved
        // after each move.
        App.savePlaySettings(playbackSettings);
    }

    public void setCallback(PlaySettingCallback callback) {
        this.callback = callback;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        if (callback == null) {
            return;
        }
        int id = buttonView.getId();
        // Mirror and mute are only forwarded and not stored in the bean; induction is the one
        // switch saved through App.
        if (id != R.id.mirror_induction) {
            if (id != R.id.mirror_select) {
                if (id == R.id.mute_select) {
                    callback.changeMute(isChecked);
                }
            } else {
                callback.changeMirrorRotation(isChecked);
            }
        } else {
            // The field is reloaded from App's stored settings, so the sliders save the new
            // induction value with theirs.
            playbackSettings = App.getPlaySettings();
            playbackSettings.induction = isChecked;
            App.savePlaySettings(playbackSettings);
            callback.induction(isChecked);
        }
    }

    @Override
    public void handleMessageEvent(EventMessage event) {

    }
}
