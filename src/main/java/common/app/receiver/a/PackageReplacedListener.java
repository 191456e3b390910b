/*
 * Told by AppInstallRemoveReceiver when a package is replaced; info is null if the lookup failed.
 */
package common.app.receiver.a;

import android.content.Context;
import android.content.pm.PackageInfo;

public interface PackageReplacedListener {
	void onPackageReplaced(Context context, PackageInfo info);
}
