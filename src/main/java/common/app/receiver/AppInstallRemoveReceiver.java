/*
 * Turns package add, replace and remove broadcasts into listener calls. onReceive takes the
 * package name from the intent data, or from the UID extra through PackageManager when the data is
 * absent, then looks up its PackageInfo and dispatches by action. Added and replaced listeners get
 * that info, and the removed listener gets only the name.
 */
package common.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import common.app.receiver.a.PackageAddedListener;
import common.app.receiver.a.PackageRemovedListener;
import common.app.receiver.a.PackageReplacedListener;

/**
 * The listeners come from the constructor; an action whose listener is null is dropped.
 */
public class AppInstallRemoveReceiver extends BroadcastReceiver {

	private PackageAddedListener addedListener;
	private PackageReplacedListener replacedListener;
	private PackageRemovedListener removedListener;

	/**
	 * Leaves every listener null, so each action is ignored.
	 */
	public AppInstallRemoveReceiver() {

	}

	public AppInstallRemoveReceiver(PackageAddedListener added, PackageReplacedListener replaced, PackageRemovedListener removed) {
		addedListener = added;
		replacedListener = replaced;
		removedListener = removed;
	}


	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if(action == null) {
			return;
		}

		String data = intent.getDataString();
		PackageManager pm = context.getPackageManager();

		// 如果包名是空(在发送package broadcast的extra中并没有包名)，从PKG intent extra中获取包名
		if(data == null) {
			Bundle b=intent.getExtras();
			int pkgUid = b.getInt(Intent.EXTRA_UID);
			data = pm.getNameForUid(pkgUid);
		}

		// Strips the scheme, so "package:com.example.app" gives "com.example.app"; a name from
		// getNameForUid passes through unchanged.
		String pkg = data.replace("package:", "");

		// 安装应用会回传已安装应用的信息
		PackageInfo info = null;
		try {
			// If the lookup throws NameNotFoundException, info stays null and is passed on to the
			// listener as null.
			info = pm.getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
		}catch (PackageManager.NameNotFoundException e) {

		}

		if(action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			if(addedListener != null) {
				addedListener.onPackageAdded(context, info);
			}
		}else if(action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
			if(replacedListener != null) {
				replacedListener.onPackageReplaced(context, info);
			}
		}else if(action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			if(removedListener != null) {
				removedListener.onPackageRemoved(context, pkg);
			}
		}

	}



}
