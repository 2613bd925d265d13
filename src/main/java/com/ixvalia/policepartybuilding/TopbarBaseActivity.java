package com.ixvalia.policepartybuilding;

/**
 * 带标题栏的 Activity 基类
 * 标题栏、内容视图和返回效果都来自 TopbarFragmentActivity
 **/
public abstract class TopbarBaseActivity extends TopbarFragmentActivity {

    /**
     * 需要运行时权限的子类重写，在需要的地方自己调用（例如 ActivitySchool 打开文件列表之前）
     **/
    protected void applyPermission() {

    }

}
