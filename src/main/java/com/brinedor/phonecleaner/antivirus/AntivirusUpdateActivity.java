/*
 * Screen for reading the engine, virus library and SDK versions and for starting virus library
 * updates. The activity handles its own button clicks and receives the engine's update,
 * update-check and update-complete callbacks. The update button checks the network, asks the
 * engine whether an update is needed, then starts the update. Progress values go through
 * UpdateProgressHandler. A finished check is parsed into a CheckInfoUnit whose text is shown in
 * the status line.
 */
package com.brinedor.phonecleaner.antivirus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cm.clean.master.ram.du.speed.booster.R;

import com.cyroza.engine.AVLCheckUpdate;
import com.cyroza.engine.AVLEngine;
import com.cyroza.engine.AVLUpdateCallback;
import com.cyroza.engine.AVLUpdateCheckCallBack;
import com.cyroza.engine.AVLUpdateCompleteCallback;
import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.antivirus.model.CheckInfoUnit;
import com.brinedor.phonecleaner.utils.NetworkUtils;

public class AntivirusUpdateActivity extends FullscreenActivity implements View.OnClickListener, AVLUpdateCallback, AVLUpdateCheckCallBack, AVLUpdateCompleteCallback{



    private Context context;
    private TextView statusText;
    private Button engineButton;
    private Button libButton;
    private Button sdkButton;
    private Button updateButton;
    private Button updateDialogButton;

    /**
     * UpdateProgress posts each progress value to this handler as the message's what code.
     */
    private Handler handler = new UpdateProgressHandler(this);

    /**
     * Set on the first update tap and never cleared in this class, so the update button acts once
     * per activity instance.
     */
    private boolean updating = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_update);
        context = this;
        bindViews();
        setListeners();
    }

    private void bindViews(){

        statusText = (TextView) findViewById(R.id.tvTips);

        engineButton = (Button) findViewById(R.id.btnEngine);

        libButton = (Button) findViewById(R.id.btnLib);

        sdkButton = (Button) findViewById(R.id.btnSDK);

        updateButton = (Button) findViewById(R.id.btnUpdate);

        updateDialogButton = (Button) findViewById(R.id.btnUpdateDialog);
    }
    @Override
    public void onClick(View v) {

        if(v == updateButton){

            if(!updating){

                updating = true;
                if(NetworkUtils.isNetworkAvailable(this)){
                    // CheckUpdate's result is only logged.
                    boolean need = AVLEngine.CheckUpdate(this);
                    Log.i("aaaa", "update:" + need);
                }
                else{
                    Toast.makeText(context, "无网络", Toast.LENGTH_SHORT).show();
                }

                // Update runs after the network check whatever its outcome, including when no
                // network was found.
                AVLEngine.Update(this);
            }
        }
        else if(v == updateDialogButton){

            // Passes this activity as the completion callback. The boolean result is only logged.
            boolean need = AVLEngine.Update(context, this);
            Log.i("aaaa", "update dialog:" + need);
        }
        else if(v == engineButton){

            String engineVersion = AVLEngine.GetEngineVersion();
            // An empty version string shows a failure message instead.
            if(!TextUtils.isEmpty(engineVersion)){

                StringBuffer buffer = new StringBuffer("引擎版本").append(":").append(engineVersion);
                setStatus(buffer.toString());
            }
            else{

                setStatus("获取引擎版本失败");
            }
        }
        else if(v == libButton){
            String libVersion = AVLEngine.GetVirusDatabaseVersion();
            // An empty result again shows a failure message.
            if(!TextUtils.isEmpty(libVersion)){

                StringBuffer buffer = new StringBuffer("病毒库版本").append(":").append(libVersion);
                setStatus(buffer.toString());
            }
            else{

                setStatus("获取病毒库版本失败");
            }

        }
        else if(v == sdkButton){

            String sdkVersion = AVLEngine.GetOpenSDKVersion();
            // The SDK version is shown as returned, with no empty check.
            setStatus(sdkVersion);
        }
    }

    final void setStatus(String status){

        statusText.setText(status);
    }


    private void setListeners(){

        engineButton.setOnClickListener(this);
        libButton.setOnClickListener(this);
        sdkButton.setOnClickListener(this);
        updateButton.setOnClickListener(this);
        updateDialogButton.setOnClickListener(this);
    }

    @Override
    public void UpdateStart() {

        setStatus("更新开始");
    }

    @Override
    public void UpdateProgress(int arg0) {

        // Progress goes through the handler rather than touching views here.
        handler.sendEmptyMessage(arg0);
    }

    @Override
    public void UpdateEnd(int arg0) {

    }

    @Override
    public void UpdateCheckStart() {

    }

    @Override
    public void UpdateCheckEnd(AVLCheckUpdate arg0) {

        // A null check result is ignored.
        if(arg0 != null){

            CheckInfoUnit check = buildCheckInfo(context, arg0);
            setStatus(check.toString());

            // only the virus library needs an update
            if(!check.engineVersionInfo.isCheckUpdate
                    && check.virusVersionInfo.isCheckUpdate){

            }
        }
    }

    @Override
    public void UpdateComplete(int arg0) {

    }

    private CheckInfoUnit buildCheckInfo(Context context, AVLCheckUpdate data){
        CheckInfoUnit checkInfoUnit = new CheckInfoUnit(context);
        // analyInfo fills the unit from the engine's result, and its toString is what the status
        // line shows.
        checkInfoUnit.analyInfo(data);
        return checkInfoUnit;
    }

}
