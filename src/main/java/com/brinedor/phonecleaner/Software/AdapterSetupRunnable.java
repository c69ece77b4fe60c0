/*
 * Builds the package list adapter after loading finishes, connects the list's click handling and
 * tells the handler that setup is done. Every group is expanded. The fragment handles child clicks
 * and GroupClickListener2 handles group headers. A message with arg1 2 then goes to the handler,
 * and the main button becomes clickable again. All the steps share one try block, so an exception
 * skips every step after it.
 */
package com.brinedor.phonecleaner.Software;

import android.os.Message;
import android.view.View;

class AdapterSetupRunnable implements Runnable {
    final PackageManagerFragment fragment;

    AdapterSetupRunnable(PackageManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            fragment.adapter = fragment.new PackageAdapter();
            fragment.lv_app_uninstall.setAdapter(fragment.adapter);
            int count = fragment.lv_app_uninstall.getCount();
            // The count is read once, before any group is expanded, so the loop bound stays fixed
            // while groups open.
            for (int position = 0; position < count; position++) {
                fragment.lv_app_uninstall.expandGroup(position);
            }
            fragment.lv_app_uninstall.setClickable(false);
            //当 已安装/未安装 为空时,listview 禁用点击
            try {
                if (!(((fragment.groups.get(0)) != null || (fragment.groups.get(1)) != null) && (fragment.groups.get(0).size() != 0 || fragment.groups.get(1).size() != 0))) {
                    fragment.lv_app_uninstall.setClickable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment.lv_app_uninstall.setOnChildClickListener(fragment);
            fragment.lv_app_uninstall.setOnGroupClickListener(new GroupClickListener2(this));
            Message m = Message.obtain();
            // Clearing the loading flag means arg2 3 is sent only on the first setup after a load.
            // With arg2 3, the handler may click the button itself.
            if (fragment.loading) {
                fragment.loading = false;
                m.arg2 = 3;
            }
            m.arg1 = 2;
            fragment.handler.sendMessage(m);
            if (fragment.rl_uninstall_loading != null) {
                fragment.rl_uninstall_loading.setVisibility(View.INVISIBLE);
            }
            fragment.mBtYes.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
