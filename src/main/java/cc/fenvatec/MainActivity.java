package cc.fenvatec;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.advert.bean.EventMessage;

import cc.fenvatec.app.BaseActivity;

import com.qml.water.hrun.R;

/**
 * describe: 主页, tabs Home, Recommend and Mine, each hosting its fragment
 */
public class MainActivity extends BaseActivity {

    private static final int[] TABS = {R.id.tab_home, R.id.tab_recommend, R.id.tab_mine};

    public RadioGroup mainTabs;
    private final Fragment[] fragments = new Fragment[TABS.length];
    private int current = -1;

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
     * The fragment of each tab: HomeFg, CompetitionFg and MyFgNew, each as it joins the build.
     */
    private Fragment createFragment(int index) {
        return null;
    }

    @Override
    public void getActivityMsgEvent(EventMessage event) {

    }
}
