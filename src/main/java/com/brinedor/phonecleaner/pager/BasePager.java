package com.brinedor.phonecleaner.pager;

import android.content.Context;
import android.view.View;

/**
 * 页面的基类
 */
public abstract class BasePager {
    /**
     * Set before createView runs, because the base constructor calls createView and subclasses
     * inflate with this context.
     */
    public Context context;
    public View rootView;

    public BasePager(Context context) {
        this.context = context;
        // Runs the subclass createView before the subclass constructor body, so subclass field
        // initializers run after it and can overwrite fields it set.
        rootView = createView();
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 必须由子类重写,视图开始创建的时候，初始化视图
     */

    public abstract View createView();

    /**
     * 加载页面数据
     */
    public abstract void loadData();
}
