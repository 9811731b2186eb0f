/*
 * Installs a process-wide uncaught-exception handler in front of the previous default. On each
 * crash it writes the time, the app version and the stack trace to a log file under the app's
 * files directory. It then passes the exception on to the saved handler. init must run before any
 * crash, because uncaughtException reads mContext.
 */
package com.project.scharge.base;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.File;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常写入 files/crash/crash-时间.log，再交给系统默认处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // This check stops a second init from saving this handler as its own predecessor, which
        // would make uncaughtException call itself.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        // The file name turns "yyyy-MM-dd HH:mm:ss" into "yyyy-MM-dd-HHmmss", so it has no spaces
        // or colons.
        File file = new File(mContext.getFilesDir(), "crash/crash-" + time.replace(" ", "-").replace(":", "") + ".log");
        // Creates the crash directory on first use; the writer could not open the file without it.
        file.getParentFile().mkdirs();
        try (PrintWriter writer = new PrintWriter(file, "UTF-8")) {
            // Looked up before anything is written, so if the lookup throws, the file is left
            // empty and only the exception is printed.
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            writer.println("time: " + time);
            writer.println("versionName: " + info.versionName + " versionCode: " + info.versionCode);
            e.printStackTrace(writer);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Runs whether or not the log was written. If no handler was installed before init,
        // nothing further is done here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(t, e);
        }
    }
}
