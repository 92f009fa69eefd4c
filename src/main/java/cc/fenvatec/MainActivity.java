package cc.fenvatec;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.advert.bean.EventMessage;

import cc.fenvatec.app.BaseActivity;
import cc.fenvatec.fragement.CompetitionFg;
import cc.fenvatec.fragement.HomeFg;
import cc.fenvatec.fragement.MyFgNew;
import cc.fenvatec.ui.HuyaTypeAc;
import cc.fenvatec.ui.dialog.AppErrorNoticeDialog;

import com.qml.water.hrun.R;

/**
 * describe: 主页, tabs Home, Recommend and Mine, each hosting its fragment
 */
public class MainActivity extends BaseActivity {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_recommend, R.id.tab_mine};

    public RadioGroup mainTabs;
    private final Fragment[] fragments = new Fragment[TABS.length];
    private int current = -1;
    private AppErrorNoticeDialog errorDialog;

    @Override
    public int intView() {
        return R.layout.activity_main;
    }

    @Override
    public void initSubViews() {
        mainTabs = findViewById(R.id.main_tabs);
    }

    @Override
    public void initData() {
        mainTabs.check(R.id.tab_home);
        showTab(0);
    }

    @Override
    public void initEvent() {
        mainTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < TABS.length; i++) {
                    if (TABS[i] == checkedId) showTab(i);
                }
            }
        });
    }

    /**
     * Shows the fragment of that tab, created on first use; the others are hidden, not destroyed.
     */
    public void showTab(int index) {
        if (index == current) return;
        if (fragments[index] == null) fragments[index] = createFragment(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment != null && fragment != fragments[index]) transaction.hide(fragment);
        }
        if (fragments[index] != null) {
            if (fragments[index].isAdded()) {
                transaction.show(fragments[index]);
            } else {
                transaction.add(R.id.main_content, fragments[index]);
            }
        }
        transaction.commitAllowingStateLoss();
        current = index;
    }

    /**
     * The fragment of each tab: HomeFg, CompetitionFg and MyFgNew.
     */
    private Fragment createFragment(int index) {
        switch (index) {
            case 0:
                return new HomeFg();
            case 1:
                return new CompetitionFg();
            default:
                return new MyFgNew();
        }
    }

    /**
     * 1000: the menu button of the home screen (HomeFg) opens the categories page. 7000: the
     * signature check of the HTTP client failed; the error notice stays until the app is closed.
     */
    @Override
    public void getActivityMsgEvent(EventMessage event) {
        if (event.code == 1000) {
            GoIntentNoFinish(this, HuyaTypeAc.class, null);
        } else if (event.code == 7000 && errorDialog == null) {
            errorDialog = new AppErrorNoticeDialog(this);
            errorDialog.show();
            errorDialog.setConfirmListener(v -> finish());
        }
    }
}
