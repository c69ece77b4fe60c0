/*
 * Click listener whose only action is to close the fragment's appDialog.
 */
package com.brinedor.phonecleaner.Software;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PackageManagerFragment fragment;

    DismissDialogClickListener(PackageManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.appDialog.dismiss();
    }
}
