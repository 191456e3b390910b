/*
 * Told by AppInstallRemoveReceiver when a package is added; info is null if the lookup failed.
 */
package common.app.receiver.a;

import android.content.Context;
import android.content.pm.PackageInfo;

public interface PackageAddedListener {
	void onPackageAdded(Context context, PackageInfo info);
}
