/*
 * Screen that starts antivirus scans and shows their progress, threats and results. onCreate binds
 * views, creates an AVLScanner and a ScanListenerStub wrapping this activity, and attaches click
 * listeners that are each given this activity. As an AVLScanListener, the activity updates the
 * status text, progress bar, threat icons, counts and risk list from the engine callbacks.
 * startScan resets the counters and UI and opens a LogInfo. finishScan, reached from ScanStop or
 * ScanFinished, fills that log with the counts, saves it through LogInfoDao and restores the
 * button and icons.
 */
package com.brinedor.phonecleaner.antivirus;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cm.clean.master.ram.du.speed.booster.R;

import com.cyroza.engine.AVLScanListener;
import com.brinedor.phonecleaner.FullscreenActivity;
import com.brinedor.phonecleaner.antivirus.db.LogInfoDao;
import com.brinedor.phonecleaner.model.LogInfo;
import com.brinedor.phonecleaner.roundcornerprogressbar.RoundCornerProgressBar;
import com.brinedor.phonecleaner.utils.CommonUtils;
import com.brinedor.phonecleaner.utils.PrefsUtils;

public class AntivirusActivity extends FullscreenActivity implements AVLScanListener{

    AVLScanner scanner;
    private ScanListenerStub scanListener;
    Context context;
    private ImageView backButton;
    private RelativeLayout progressLayout;
    private TextView tipsText;
    Button fastScanButton;
    private TextView threatText;
    private ImageView rotateIcon;
    private ImageView virusIcon;
    private ImageView warnIcon;
    private ImageView normalIcon;
    ScrollView itemsScroll;
    private RelativeLayout deepScanLayout;
    TextView libVersionText;
    private ImageView ignoreIcon;
    private Button updateButton;
    private RoundCornerProgressBar progressBar;
    LinearLayout riskList;
    private ImageView logIcon;
    ScrollView riskScroll;
    TextView notFoundText;
    private RelativeLayout ignoreLayout;
    private RelativeLayout logLayout;
    private ObjectAnimator rotateAnimator;

    private final int idleState = 0;
    /**
     * True from startScan or any progress callback until finishScan. onBackPressed asks for
     * confirmation while it is set.
     */
    boolean scanning = false;

    private LogInfo currentLog;
    private int virusCount;
    private int warnCount;
    /**
     * Number of ScanSingleIng callbacks since startScan. It drives the progress percentage and is
     * stored as the log total.
     */
    private int scannedTotal = 0;
    /**
     * File count reported by ScanCount. While it is 0, the progress bar is not updated.
     */
    private int totalFiles;
    /**
     * Must be chosen before startScan, because beginLog copies it into the log. 0 shows the
     * progress bar and any other value hides it. 1 also adds threat rows and swaps the scroll
     * views when the scan finishes.
     */
    int scanType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus);
        context = this;
        bindViews();
        initScanner();
        setListeners();
    }

    private void bindViews(){
        backButton = (ImageView) findViewById(R.id.iv_back);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgress);
        tipsText = (TextView) findViewById(R.id.tvTips);
        fastScanButton = (Button) findViewById(R.id.btnFastScan);
        threatText = (TextView) findViewById(R.id.tvFindThreat);
        rotateIcon = (ImageView) findViewById(R.id.ivRotate);
        virusIcon = (ImageView) findViewById(R.id.ivVirusIcon);
        warnIcon = (ImageView) findViewById(R.id.ivWarnIcon);
        normalIcon = (ImageView) findViewById(R.id.ivNormalIcon);
        itemsScroll = (ScrollView) findViewById(R.id.svItems);
        deepScanLayout = (RelativeLayout) findViewById(R.id.rlDeepScan);
        libVersionText = (TextView) findViewById(R.id.tvLibVersion);
        ignoreIcon = (ImageView) findViewById(R.id.ivIgnoreList);
        updateButton = (Button) findViewById(R.id.btnUpdate);
        progressBar = (RoundCornerProgressBar) findViewById(R.id.progress);
        riskList = (LinearLayout) findViewById(R.id.llFindRisk);
        logIcon = (ImageView) findViewById(R.id.ivLog);
        riskScroll = (ScrollView) findViewById(R.id.svFindRisk);
        notFoundText = (TextView) findViewById(R.id.tvThreatNotFound);
        ignoreLayout = (RelativeLayout) findViewById(R.id.rlIgnore);
        logLayout = (RelativeLayout) findViewById(R.id.rlLog);
    }

    private void initScanner(){

        scanner = new AVLScanner(context);
        scanListener = new ScanListenerStub(this);
        // Falls back to a fixed default when no version is stored. The label reads as the
        // localized prefix, a colon, then the version.
        String lib = PrefsUtils.getString2("CURRENT_VIRUS_LIB_VERSION", "20130101.a");
        String tip = this.getResources().getString(R.string.virus_lib_version);
        StringBuffer libBuffer = new StringBuffer(tip)
                .append(":")
                .append(lib);

        libVersionText.setText(libBuffer.toString());
    }

    private void setListeners(){

        backButton.setOnClickListener(new BackClickListener(this));
        // Set before any button can start a scan, because the scanner sends it to the service with
        // each request.
        scanner.setScanListener(scanListener);

        fastScanButton.setOnClickListener(new ScanToggleListener(this));
        deepScanLayout.setOnClickListener(new DeepScanClickListener(this));
        ignoreLayout.setOnClickListener(new IgnoreListClickListener(this));
        updateButton.setOnClickListener(new UpdateClickListener(this));
        logLayout.setOnClickListener(new VirusLogClickListener(this));
    }

    @Override
    public void onBackPressed() {

        // While a scan runs, leaving needs confirmation through the stop dialog. Otherwise the
        // activity closes with a fade.
        if(scanning){

            showStopDialog();
        }
        else{

            finish();
            overridePendingTransition(R.anim.hold, R.anim.fade_out);
        }
    }

    private void showStopDialog(){

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        String message = getResources().getString(R.string.sure_to_stop_scan);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new ScanConfirmListener(this));
        builder.setNegativeButton(android.R.string.cancel, new DialogDismissListener(this));
        builder.create().show();
    }

    final String getExternalStoragePath(){

        // Stays null unless external storage is mounted.
        String path = null;
        String state = Environment.getExternalStorageState();
        if(state.equals(Environment.MEDIA_MOUNTED)){

            path = Environment.getExternalStorageDirectory().toString();
        }

        return path;
    }
    private void setStatus(String status){

        tipsText.setText(status);
    }

    @Override
    public void ScanStart() {

        String start = getResources().getString(R.string.start_scan);
        setStatus(start);
    }

    @Override
    public void ScanCount(int files) {

        totalFiles = files;

        progressLayout.setVisibility(View.VISIBLE);
        if(scanType == 0){
            progressBar.setVisibility(View.VISIBLE);
        }
        else{
            progressBar.setVisibility(View.GONE); //For deep scan
        }
    }

    @Override
    public void ScanSingleIng(String checking, String desc, String path) {

        // Set again on every progress callback, so scanning reads true even for a scan not begun
        // through startScan.
        scanning = true;

        if(context != null){

            StringBuffer buffer = new StringBuffer(getResources().getString(R.string.scanning))
                    .append(":");
            // Shows the name being checked when there is one, otherwise the file path.
            if(!TextUtils.isEmpty(checking)){
                buffer.append(checking);
                setStatus(buffer.toString());
            }
            else{
                // no package name, show the path instead.
                buffer.append(path);
                setStatus(buffer.toString());
            }
            scannedTotal++;

            if(scanType == 0){
                if(totalFiles != 0){

                    // Integer percentage: 37 of 150 files gives 3700 / 150 = 24. The totalFiles
                    // check avoids dividing by zero before ScanCount arrives.
                    progressBar.setProgress(scannedTotal * 100 / totalFiles);
                }
            }
        }
    }

    @Override
    public void ScanSingleEnd(int fileRiskLevel, String packname, String appname,
                              String filename) {

        // Risk level 1 counts as a virus and 2 as a warning. Any other level only shows the normal
        // icon.
        if(fileRiskLevel == 1){
            virusIcon.setVisibility(View.VISIBLE);
            virusCount++;
            updateThreatCount();
            if(scanType == 1){
                //add item to the risk list.
                filename = TextUtils.isEmpty(filename) ? packname : filename;
                addThreatItem(fileRiskLevel, filename);
            }
        }
        else if(fileRiskLevel == 2){
            warnIcon.setVisibility(View.VISIBLE);
            warnCount++;
            updateThreatCount();
            if(scanType == 1){
                //add item to the risk list.
                filename = TextUtils.isEmpty(filename) ? packname : filename;
                addThreatItem(fileRiskLevel, filename);
            }
        }
        else{
            normalIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void ScanStop() {

        finishScan();
        if(context != null){
            String stop = getResources().getString(R.string.stop_scan);
            setStatus(stop);
        }
    }

    @Override
    public void ScanFinished() {

        finishScan();
        if(context != null){
            String finish = getResources().getString(R.string.finish_scan);
            setStatus(finish);
        }
    }

    @Override
    public void onCrash() {

    }

    private void beginLog(){

        // The start time in milliseconds doubles as the log's timeId. The threat counters are
        // reset here, while scannedTotal is reset in startScan.
        currentLog = new LogInfo();
        long currentTime = System.currentTimeMillis();
        currentLog.timeId = currentTime;
        currentLog.time = CommonUtils.formatDate(currentTime);
        currentLog.scanType = scanType;
        virusCount = 0;
        warnCount = 0;
    }
    private void saveLog(LogInfo log){

        // A new DAO for each save. The row is written from the fields that finishScan has just
        // filled in.
        LogInfoDao logInfoDao = new LogInfoDao(context);
        logInfoDao.insertLog(log.timeId, log.time, log.scanType, log.total, log.virusNum, log.warnNum);
    }

    private void startRotation(){

        rotateIcon.setVisibility(View.VISIBLE);
        if(rotateAnimator == null){
            // Created on first use and reused afterwards. It turns -360 degrees every 2000 ms at a
            // constant, linear speed, with a repeat count large enough to keep spinning until
            // stopRotation cancels it.
            rotateAnimator = ObjectAnimator.ofFloat(rotateIcon, "Rotation", 0, -360);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.setDuration(2000);
            rotateAnimator.setRepeatCount(Integer.MAX_VALUE);
            rotateAnimator.start();
        }
        else{
            rotateAnimator.start();
        }
    }

    /**
     * Update UI when a piece of
     * risky item is found.
     */
    private void updateThreatCount(){

        threatText.setVisibility(View.VISIBLE);
        // Viruses and warnings share one total: 2 viruses and 3 warnings show 5.
        String count = String.valueOf(virusCount + warnCount);
        String find = String.format(getResources().getString(R.string.find_threat), count);
        threatText.setText(find);
    }

    private void stopRotation(){

        if(rotateAnimator != null){

            rotateAnimator.cancel();
        }
        rotateIcon.setVisibility(View.GONE);
    }

    private void addThreatItem(int type, String name){

        TextView riskItem = new TextView(context);
        StringBuffer buffer = null;
        // Type 1 gets the malware prefix in red, and any other type gets the risky prefix in
        // orange.
        if(type == 1){

            buffer = new StringBuffer(getResources().getString(R.string.find_malware));
            riskItem.setTextColor(Color.RED);
        }else{

            buffer = new StringBuffer(getResources().getString(R.string.find_risky));
            riskItem.setTextColor(getResources().getColor(R.color.main_orange));
        }

        buffer.append(name);
        riskItem.setText(buffer.toString());
        notFoundText.setVisibility(View.GONE);
        // Inserted at index 0 so the newest threat appears at the top. The first row also hides
        // the no-threat text.
        riskList.addView(riskItem, 0);
    }

    private void finishScan(){

        scanning = false;
        fastScanButton.setText(R.string.fast_scan);
        // ScanStop and ScanFinished both lead here. Clearing currentLog after saving means each
        // scan's log is written at most once.
        if(currentLog != null){
            currentLog.total = scannedTotal;
            currentLog.virusNum = virusCount;
            currentLog.warnNum = warnCount;
            saveLog(currentLog);
            currentLog = null;
        }

        stopRotation();
        // For type 1 scans the risk list is hidden again and the item panel is shown.
        if(scanType == 1){

            riskScroll.setVisibility(View.GONE);
            itemsScroll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Things need to be done
     * for both fast scan and deep scan.
     */
    final void startScan(){

        normalIcon.setVisibility(View.GONE);
        virusIcon.setVisibility(View.GONE);
        warnIcon.setVisibility(View.GONE);
        threatText.setVisibility(View.GONE);
        // The button shows a cancel label during the scan, and finishScan puts the fast scan label
        // back.
        fastScanButton.setText(R.string.cance);

        scanning = true;
        scannedTotal = 0;
        startRotation();
        // beginLog runs last, after scannedTotal is zeroed, and records the current scanType.
        beginLog();
    }
}
