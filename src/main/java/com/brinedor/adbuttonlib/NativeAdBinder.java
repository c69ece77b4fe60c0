/*
 * Native ad contract: attach or detach a view and read its title and description.
 */
package com.brinedor.adbuttonlib;

import android.view.View;

abstract public class NativeAdBinder {
	abstract public void registerView(View view);//绑定视图
	abstract public void unregisterView(View view);//取消绑定
	abstract public  String getTitle();//标题
	abstract public String getDescription();//描述
}
