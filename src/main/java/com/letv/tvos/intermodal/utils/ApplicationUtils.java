/*
 * Static Android helpers built around one stored Application reference and the ActivityManager.
 * init stores the Application that getApplication later returns, so init must run before any
 * getApplication call. The other methods answer process and task questions from a Context. The pid
 * lookup walks the running-process list, and the background check looks only at the topmost task.
 * The main-process check compares the current pid with the pid looked up for the process named
 * after the package.
 */
package com.letv.tvos.intermodal.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Looper;

import java.util.List;

public class ApplicationUtils {
	private static Application sApp;
	
	/**
	 * Throws NullPointerException instead of returning null when init has not stored an
	 * Application yet.
	 */
	public synchronized static Application getApplication() {
		if (sApp == null) {
			throw new NullPointerException("sApp is null!");
		}
		return sApp;
	}
	
	public static String getPackagename(Context context, int pid) {
    	ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        PackageManager pm = context.getPackageManager();
        
        List<ActivityManager.RunningAppProcessInfo> appProcs;
        // A null process list and an empty one both return null. A pid that matches no process
        // also falls through to null.
        if((appProcs = am.getRunningAppProcesses()) != null) {
        	if(appProcs.size() == 0) {  
            	return null;
            }
	        for (RunningAppProcessInfo appProcess : appProcs) {
	        	try {
	            	if (appProcess.pid == pid) {
	            		// The process name is looked up as a package name. A process whose name is
	            		// not an installed package throws NameNotFoundException, and the loop
	            		// moves on to the next process.
	            		ApplicationInfo info = pm.getApplicationInfo(appProcess.processName, PackageManager.GET_META_DATA);
	            		return info.packageName;
	            	}
	            } catch (NameNotFoundException e) {
	            	continue;
	            }
	        }
        }
        return null;
    }
	
	public static void init(Application app) {
		sApp = app;
	}
	
    @SuppressWarnings("deprecation")
    public static boolean isApplicationBroughtToBackground(final Context context) {
		ActivityManager am = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent one. Returns true only when that task's top
		// activity belongs to another package.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
		if (!tasks.isEmpty()) {
			ComponentName topActivity = tasks.get(0).topActivity;
			if (!topActivity.getPackageName().equals(context.getPackageName())) {
				return true;
			}
		}
		return false;
	}
	
    public static boolean isMainLooper(Context context){
    	return Looper.getMainLooper() == Looper.myLooper();
    }
    
    public static boolean isMainProcess(Context context){
		int pid = android.os.Process.myPid();
		int mainpid = SystemUtils.getPidByProcessName(context, 
				context.getApplicationInfo().packageName);
		return pid == mainpid;
	}
    
}
