/*
 * A settings screen whose only action is logging out. intView supplies the layout, and
 * initSubViews installs the toolbar as the action bar with an up arrow. initData attaches the
 * logout handler to the card. Logging out clears App's user info, posts EventMessage 3002 on the
 * default EventBus and closes the screen.
 */
package cc.fenvatec.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;

import app.advert.bean.EventMessage;

import cc.fenvatec.app.App;
import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.app.BaseApplication;

import com.qml.water.hrun.R;

import org.greenrobot.eventbus.EventBus;

public class SettingAc extends BaseActivity {


    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.cv_view_back)
    public CardView logoutCard;


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in initSubViews arrives as android.R.id.home. Finishing returns to
        // the previous screen, and the item is still passed on to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds a yes/no confirmation dialog. Only the positive button clears the stored user, posts
     * event 3002 so subscribers can react to the logout, and finishes this activity. The negative
     * button just closes the dialog.
     */
    private void setDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否退出登录？");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                App.setUserInfo(null);
                EventBus.getDefault().post(new EventMessage(3002, "退出登录"));

                SettingAc.this.finish();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    @Override
    public void initData() {
        initImmersionBar();

        logoutCard.setOnClickListener(v -> {
            // When no user is stored there is nothing to log out of, so a toast is shown instead
            // of the dialog.
            if(App.getUserInfo()==null){
                BaseApplication.showToast("未登录");
                return;
            }
            setDialog();
        });
    }

    @Override
    public void getActivityMsgEvent(EventMessage msg) {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public int intView() {
        return R.layout.ac_setting;
    }


    @Override
    public void initSubViews() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // This relies on setSupportActionBar, called just above, having installed the toolbar, so
        // that getSupportActionBar returns it.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

}
