/*
 * Lets the user write and submit a feedback report, prefilled according to the action passed in
 * the "video" bundle. initData reads that bundle, builds a template text for each category and
 * checks the matching radio button. After that, onCheckedChanged swaps the template into the text
 * field and sets type whenever the category changes. The submit button calls insertFeedBackData,
 * which sends type, the text, the urgent switch and, when present, the video's details to the
 * feedback add endpoint, and closes the screen on a successful response. The info icon only opens
 * a dialog explaining urgent handling.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;
import cc.fenvatec.bean.JxBean;
import cc.fenvatec.bean.response.VideoInfo;
import cc.fenvatec.bean.response.VipTypeUrlName;

import app.advert.bean.EventMessage;
import app.network.ApiResponse;
import app.network.JsonCallback;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.qml.water.hrun.R;

import com.gyf.immersionbar.ImmersionBar;
import lib.net.http.core.request.RequestBuilder;
import lib.net.http.core.ui.dialog.LoadingDialog;

import java.util.HashMap;
import lib.net.http.core.request.HttpClient;
import lib.net.http.core.request.callback.ErrorCallback;
import lib.net.http.core.request.callback.FailureCallback;

//反馈
public class FeedbackAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    public String TAG = "FeedbackAc";
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.page_video_screen_radioGroup)
    public RadioGroup radioGroup;
    @BindView(R.id.ed_select)
    public EditText editText;
    @BindView(R.id.text_submit)
    public TextView text_submit;
    public VideoInfo videoInfo;
    public VipTypeUrlName vipTypeUrlName;
    public JxBean jxBean;
    /**
     * Category code sent as "type": set to 4, 3 or 1 by the action switch and by onCheckedChanged,
     * and null if neither has run.
     */
    private Integer type;
    /**
     * Mode read from the intent: 1 prefills a playback-error report, 2 a title request, 3 a free
     * message, and -1 when the key is absent.
     */
    public int action = -1;
    @BindView(R.id.feed_radio_button_1)
    public RadioButton feed_radio_button_1;
    @BindView(R.id.feed_radio_button_3)
    public RadioButton feed_radio_button_3;
    @BindView(R.id.feed_radio_button_4)
    public RadioButton feed_radio_button_4;
    @BindView(R.id.mute_select)
    public SwitchMaterial mute_select;
    @BindView(R.id.im_jj)
    public ImageView im_jj;

    @Override
    public int intView() {
        return R.layout.ac_feed_back;
    }

    @Override
    public void initSubViews() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.titleBar(R.id.toolbar);
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
        setSupportActionBar(toolbar);
        //显示 返回值  返回可点击
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMessage) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        mute_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //初始化数据
        //加载视频详情
        action = getIntent().getBundleExtra("video").getInt("action", -1);
        // Every extra comes from the Bundle stored under "video", so callers must pass it. Action
        // 1 also needs videoInfo, vipTypeUrlName and jxBean to be non-null, because their fields
        // are read below.
        videoInfo = (VideoInfo) getIntent().getBundleExtra("video").getSerializable("videoInfo");
        vipTypeUrlName = (VipTypeUrlName) getIntent().getBundleExtra("video").getSerializable("vipTypeUrlName");
        jxBean = (JxBean) getIntent().getBundleExtra("video").getSerializable("jxBean");
        //监听RadioGroup事件
        radioGroup.setOnCheckedChangeListener(this);
        // The listener is attached just before this switch, so each setChecked below also runs
        // onCheckedChanged, which sets type, swaps the text and moves the cursor.
        switch (action) {
            case 1:
                type = 4;
                // The error template names the video, its playback source and the episode title
                // from jxBean, each on its own line, and ends with a request to fix it.
                sbVideoError = new StringBuffer();
                //视频
                sbVideoError.append("视频:【");
                sbVideoError.append(videoInfo.getvName());
                sbVideoError.append("】播放失败");
                sbVideoError.append("\n");
                //播放源：
                sbVideoError.append("播放源：");
                sbVideoError.append(vipTypeUrlName.getTypeUrlName());
                sbVideoError.append("\n");
                //视频序列：
                sbVideoError.append("视频序列：");
                sbVideoError.append(jxBean.title);
                sbVideoError.append("\n");
                sbVideoError.append("求修复...");
                // sbVideoError is already built at this point, so the listener fired by this call
                // fills the text field with it.
                feed_radio_button_1.setChecked(true);
                sbVideoUpdate = new StringBuffer();
                sbVideoUpdate.append("视频:【");
                sbVideoUpdate.append(videoInfo.getvName());
                sbVideoUpdate.append("】求更新了");

                sbVideoHelp = new StringBuffer();
                sbVideoHelp.append("求的电影/电视剧名字:");

                sbVideoMessage = new StringBuffer();
                sbVideoMessage.append("留言反馈：");
                editText.setText(sbVideoError.toString());
                feed_radio_button_1.setChecked(true);
                break;
            //求片
            case 2:
                type = 3;
                // Outside action 1, the error template is only a generic "problem fix:" prefix,
                // because no video details are read.
                sbVideoError = new StringBuffer();
                sbVideoError.append("问题修复:");
                sbVideoHelp = new StringBuffer();
                sbVideoHelp.append("求的电影/电视剧名字:");
                sbVideoMessage = new StringBuffer();
                sbVideoMessage.append("留言反馈：");
                editText.setText(sbVideoHelp.toString());
                feed_radio_button_3.setChecked(true);
                break;
            //留言
            case 3:
                type = 1;
                sbVideoError = new StringBuffer();
                //问题修复

                sbVideoError.append("问题修复:");


                sbVideoHelp = new StringBuffer();

                sbVideoHelp.append("求的电影/电视剧名字:");

                sbVideoMessage = new StringBuffer();
                sbVideoMessage.append("留言反馈：");
                editText.setText(sbVideoMessage.toString());
                feed_radio_button_4.setChecked(true);
                break;
        }

        text_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a completely empty field is rejected, so an untouched prefilled template
                // counts as content.
                if (editText.getText().toString().length() == 0) {
                    BaseApplication.showToast("请输入需要反馈的内容!!!");
                } else {
                    insertFeedBackData();
                }

            }
        });
        im_jj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDialog();
            }
        });
    }

    /**
     * The dialog only informs: it explains the urgent option, and its single button just dismisses
     * it.
     */
    private void setDialog() {
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
        mBuilder.setMessage("由于反馈人数较多,观看30s的广告可以加急处理你反馈问题【后台会发一封邮件给管理员，通知尽快处理】,加急的问题一般5分钟内回复");
        mBuilder.setNegativeButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        mBuilder.create().show();
    }

    private boolean adLoaded = false;   //广告是否加载完成

    private void initAdapter() {
    }


    /**
     * Per-category templates built in initData and copied into the text field by onCheckedChanged.
     * The user's edits are never written back, so switching category replaces whatever was typed.
     */
    private StringBuffer sbVideoError;
    private StringBuffer sbVideoUpdate;
    private StringBuffer sbVideoHelp;
    private StringBuffer sbVideoMessage;

    public void insertFeedBackData() {
        //反馈数据
        LoadingDialog.show(this);
        // The loading dialog shown just above is dismissed in each of the three callbacks below,
        // so every outcome clears it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("u_id", App.instance.userId);
        params.put("type", type);
        // Video fields are sent only when both videoInfo and vipTypeUrlName were passed, and
        // jxBean is read here too, so it must be present along with them.
        if (videoInfo != null && vipTypeUrlName != null) {
            // Falls back to the video's own id when it has no detail id. For example, a null
            // detail id and an id of 42 sends vDetailId 42.
            int vDetailId = videoInfo.getVDetailId() == null ? videoInfo.getId() : videoInfo.getVDetailId();
            params.put("vDetailName", videoInfo.getvName());
            params.put("vDetailId", vDetailId);
            params.put("vDetailUrlName", jxBean.title);
            params.put("vDetailUrl", jxBean.url);
            params.put("vUrlTypeType", vipTypeUrlName.getTypeUrlName());
        }
        // The switch is read at submit time: checked sends urgent 1, otherwise 0.
        params.put("urgent", mute_select.isChecked() ? 1 : 0);
        params.put("remark", editText.getText().toString());
        RequestBuilder build = HttpClient.builder();
        build.url("dev_webvip/v1/app/feeback/add");
        build.params(params);
        build.success(new JsonCallback<ApiResponse>() {
            @Override
            public void handleResult(ApiResponse response) {
                LoadingDialog.dismiss();
                if (response.isSuccess()) {
                    BaseApplication.showToast("反馈成功");
                    // Success closes the screen. A rejected response leaves the screen open with
                    // the text intact, so the user can send again.
                    FeedbackAc.this.finish();
                } else {
                    BaseApplication.showToast("反馈失败");
                }
            }
        });
        build.failure(new FailureCallback() {
            @Override
            public void onFailure() {
                // Transport failures and error codes are handled the same way: a load-failed
                // toast, with the form kept open.
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        build.error(new ErrorCallback() {

            @Override
            public void onError(int errorCode, String message) {
                LoadingDialog.dismiss();
                BaseApplication.showToast("加载失败");
            }
        });
        build.build().execute();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps each radio button to the same category code and template pairs that the initData
        // switch uses.
        switch (checkedId) {
            case R.id.feed_radio_button_1:
                type = 4;
                editText.setText(sbVideoError.toString());
                break;
            case R.id.feed_radio_button_3:
                type = 3;
                editText.setText(sbVideoHelp.toString());
                break;
            case R.id.feed_radio_button_4:
                type = 1;
                editText.setText(sbVideoMessage.toString());
                break;
        }
        editText.setSelection(editText.getText().toString().length());//将光标移至文字末尾

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow closes the form without sending, and the item still goes to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
