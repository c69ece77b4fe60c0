/*
 * Sends one feedback report off the main thread: onPreExecute puts the in-progress text on the
 * submit button, doInBackground submits the app's path and virus name and returns
 * FeedbackSubmitter's code, and onPostExecute reports the outcome.
 */
package com.cyroza.engine.ui.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.cyroza.res.AppResources;
import com.cyroza.engine.cloud.feedback.FeedbackSubmitter;
import com.cyroza.engine.ui.UiHelper;

final class FeedbackSubmitTask extends AsyncTask {
    final FeedbackDialog dialog; // 引用对话框

    FeedbackSubmitTask(FeedbackDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        String filePath = dialog.appInfo.getPath();
        String label = null;
        if (dialog.checkBox.isChecked()) {
            label = dialog.checkBox.getText().toString();
        }
        return FeedbackSubmitter.submit(filePath, dialog.appInfo.getVirusName());
    }

    protected void onPostExecute(Object code) {
        Integer result = (Integer) code;
        // A code of 0 means success, with a toast, and the dialog closes; any other code shows a
        // failure toast, keeps the dialog open and restores the submit text so another attempt can
        // be made.
        if (result.intValue() == 0) {
            Toast.makeText(dialog.getContext(), UiHelper.getInstance().getString(AppResources.StringIds.avl_submit_ok), Toast.LENGTH_LONG).show();
            dialog.dismiss();
        } else {
            Toast.makeText(dialog.getContext(), UiHelper.getInstance().getString(AppResources.StringIds.avl_submit_no), Toast.LENGTH_LONG).show();
            //设置文字为误报
            dialog.submitButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_misinformation));

        }
        super.onPostExecute(code);
    }

    protected void onPreExecute() {
        // 设置按钮的文字为提交中。
        dialog.submitButton.setText(UiHelper.getInstance().getString(AppResources.StringIds.avl_submission));
        super.onPreExecute();
    }
}
