/*
 * Writes uncaught exceptions to log files under the app's files directory before the process ends.
 * init keeps the previous default handler, installs the single shared instance in its place, and
 * then runs the network check. On a crash, uncaughtException writes a log with the time, device
 * details and stack trace. It then hands the throwable to the previous handler, or kills the
 * process when there was none. The logDir field, set while a log is written, is what
 * sendCrashReports inspects.
 */
package com.drarelor.android.kit.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.j.prettylogger.Logger;
import com.drarelor.android.kit.util.NetworkUtils;
import com.drarelor.android.kit.util.UiUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final boolean ENABLED = true;
    private static final String TAG = "Crashhandler";
    /**
     * Computed when the class loads, so UiUtils.getAppContext() must already return a context at
     * that point; the suffix is appended straight onto the absolute files path.
     */
    private static final String logPath = UiUtils.getAppContext().getFilesDir().getAbsolutePath()+ "log";
    private static final String CRASH_PREFIX = "crash";
    /**
     * Created eagerly at class load; getInstance always returns this one object.
     */
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    File logDir = null;

    private CrashHandler(){}

    public static CrashHandler getInstance(){
        return instance;
    }

    public void init(){
        // The current default is captured before it is replaced, so a crash can still be passed on
        // to it afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        checkNetworkAndReport();
    }

    private void checkNetworkAndReport() {
        if(!NetworkUtils.isNetworkConnected(UiUtils.getAppContext())){
            reportWithoutNetwork();
        }else{
            sendCrashReports();
        }
    }

    public void sendCrashReports() {
        // logDir is only set once a crash log has been written
        if(logDir != null && logDir.listFiles() != null && logDir.listFiles().length != 0){
        }
    }

    public void reportWithoutNetwork(){
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // A NameNotFoundException from reading package info stops the log early and is only
        // printed; in either case control reaches the delegation below.
        try {
            writeCrashLog(ex);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Delegating lets the previously installed handler do its usual crash handling; with no
        // handler, the process is ended here so it does not keep running after the uncaught
        // exception.
        if(defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }else{
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void writeCrashLog(Throwable ex) throws PackageManager.NameNotFoundException {
        logDir = new File(logPath);
        if(!logDir.exists()){
            logDir.mkdirs();
        }
        long crashTime = System.currentTimeMillis();
        // The time is formatted to the second and used both in the file name and in the first log
        // line, so two crashes in the same second share one file name and FileWriter overwrites
        // the earlier file.
        String time= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(crashTime));

        File file = new File(logPath,CRASH_PREFIX+time+".log");
        try{
            PrintWriter pw = new PrintWriter(new FileWriter(file));
            pw.println("crash time: "+time);
            writeDeviceInfo(pw);
            pw.println();
            ex.printStackTrace(pw);
            pw.close();
        }catch (IOException ioException){
            Logger.debug(TAG,"dump crash info failed");
        }
    }

    private void writeDeviceInfo(PrintWriter pw) throws PackageManager.NameNotFoundException {
        Context context = UiUtils.getAppContext();
        PackageManager pm = context.getPackageManager();
        // Throws NameNotFoundException if the package cannot be found; of the returned info, only
        // versionCode is read.
        PackageInfo pi = pm.getPackageInfo(context.getPackageName(),PackageManager.GET_ACTIVITIES);
        pw.print("app version code :");
        pw.println(pi.versionCode);
        pw.println();
        pw.print("android os version :");
        pw.println(android.os.Build.VERSION.RELEASE);
        pw.println();
        pw.print("manufacturer :");
        pw.println(android.os.Build.MANUFACTURER);
        pw.println();
        pw.print("android model :");
        pw.println(android.os.Build.MODEL);
        pw.println();
        pw.print("android cpu abi :");
        pw.println(android.os.Build.CPU_ABI);
        pw.println();
    }

}
