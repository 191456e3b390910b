/*
 * Checks, under Robolectric's simulated Android runtime, that AppInstallRemoveReceiver hands an
 * added, a replaced and a removed package broadcast each to its own callback, in the order they
 * arrive.
 */
package common.app.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppInstallRemoveReceiverTest {
	@Test
	public void eachBroadcastReachesItsListener() {
		Context context = RuntimeEnvironment.getApplication();
		List<String> told = new ArrayList<>();
		// Each callback records its own kind and the package it was given, so a dropped broadcast
		// or one routed to the wrong callback changes the list; added and replaced receive an
		// object carrying packageName, while removed receives the bare package name.
		AppInstallRemoveReceiver receiver = new AppInstallRemoveReceiver(
				(c, info) -> told.add("added " + info.packageName),
				(c, info) -> told.add("replaced " + info.packageName),
				(c, pkg) -> told.add("removed " + pkg));
		Uri own = Uri.parse("package:" + context.getPackageName());
		receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, own));
		receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REPLACED, own));
		// Unlike the first two broadcasts, this one names a package other than the running app's
		// own, and only its name is expected back.
		receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:gone.app")));
		String name = context.getPackageName();
		// Order matters here: for an app package p, the list must be exactly "added p", "replaced
		// p", "removed gone.app".
		assertEquals(Arrays.asList("added " + name, "replaced " + name, "removed gone.app"), told);
	}
}
