/*
 * An activity that returns 0 as its layout id and leaves every setup and event hook from
 * BaseActivity empty.
 */
package cc.fenvatec.ui;

import cc.fenvatec.app.BaseActivity;

import app.advert.bean.EventMessage;

public class FlowVideoAc extends BaseActivity {


    @Override
    public int intView() {
        return 0;
    }


    @Override
    public void initSubViews() {
    }

    @Override
    public void getActivityMsgEvent(EventMessage eventMessage) {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }
}
