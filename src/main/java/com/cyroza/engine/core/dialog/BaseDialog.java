/*
 * Subclasses pass a layout id and implement initViews to find their widgets. The overridden
 * setContentView makes sure initViews runs after the view is attached. setListener should be
 * called before the dialog acts.
 */
package com.cyroza.engine.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cyroza.engine.core.action.callback.ResultListener;

/**
 * Base of the engine's dialogs: setting the layout inflates it and hands its root to initViews.
 * The result listener is told the outcome of the action the dialog performs.
 */
public abstract class BaseDialog extends Dialog {

    public ResultListener listener;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }

    protected abstract void initViews(View parent);

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null parent ignores the root's layout_* attributes. The view is
        // attached before initViews runs, so initViews can rely on it being in the dialog.
        View view = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(view);
        initViews(view);
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }
}
