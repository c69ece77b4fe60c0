package com.cyroza.engine.ui.scan;

import android.support.v4.app.Fragment;

/**
 * 表示Fragment基类
 */
public abstract class ScanFragmentBase extends Fragment {

}
