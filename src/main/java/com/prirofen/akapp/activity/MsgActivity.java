/*
 * Shows the message page: it inflates activity_msg and, once data is initialised, registers a
 * PageData named 消息 for this screen with the base activity.
 */
package com.prirofen.akapp.activity;

import cn.altavik.android.rudolph.annotations.Route;

import com.prirofen.akapp.R;
import com.prirofen.akapp.base.BaseActivity;
import com.bridalix.arch.mark.protocol.bean.PageData;
import com.bridalix.arch.mark.protocol.bean.annotaion.Page;

@Route
@Page(name = "消息",code ="",desc = "")
public class MsgActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }
    @Override
    public void initView() {

    }

    @Override
    public void initData() {
       // 使用自定义PageData表示当前页面
        PageData pageData = new PageData(this);
        pageData.setPageName("消息");
        setPageData(pageData);

    }
}
