/*
 * Told by AppInstallRemoveReceiver when a package is removed, with the package name.
 */
package common.app.receiver.a;

import android.content.Context;

public interface PackageRemovedListener {
	void onPackageRemoved(Context context, String packageName);
}
