/*
 * Robolectric tests of the OpenApp dialog: its button and text show the expected strings, each of
 * its three controls launches its screen, and onActivityResult closes the dialog only for request
 * code 1. ShadowActivity records the started intents, and the test reads them back in the order
 * the clicks fired them.
 */
package com.bradavex.my3dfishlivewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class OpenAppTest {

	@Test
	public void dialogShowsItsTextsAndEachControlStartsItsScreen() {
		OpenApp app = Robolectric.buildActivity(OpenApp.class).setup().get();
		ShadowActivity shadow = shadowOf(app);
		assertEquals(app.getString(R.string.open_button), ((Button) app.findViewById(R.id.wallpaper_button)).getText().toString());
		assertEquals(app.getString(R.string.thx_open), ((TextView) app.findViewById(R.id.wallpaper_text)).getText().toString());

		app.findViewById(R.id.wallpaper_button).performClick();
		// The wallpaper button starts for result the live-wallpaper picker action with this app's
		// WallpaperService as the component extra, using request code 1.
		ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
		assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.intent.getAction());
		assertEquals(new ComponentName(app, WallpaperService.class),
				picker.intent.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
		assertEquals(1, picker.requestCode);

		app.findViewById(R.id.wallpaper_settings).performClick();
		// The settings control also uses request code 1, so returning from either screen closes
		// the dialog.
		ShadowActivity.IntentForResult settings = shadow.getNextStartedActivityForResult();
		assertEquals(WallpaperSettings.class.getName(), settings.intent.getComponent().getClassName());
		assertEquals(1, settings.requestCode);

		app.findViewById(R.id.wallpaper_imageMore).performClick();
		// The more image uses plain startActivity, so it is read with getNextStartedActivity; its
		// data must have the market scheme.
		Intent market = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market", market.getData().getScheme());
	}

	@Test
	public void onlyAResultWithTheDialogsRequestCodeClosesIt() {
		OpenApp app = Robolectric.buildActivity(OpenApp.class).setup().get();
		// The result code plays no part: code 2 with RESULT_OK leaves the dialog open, while code
		// 1 with RESULT_CANCELED finishes it.
		app.onActivityResult(2, Activity.RESULT_OK, null);
		assertFalse(app.isFinishing());
		app.onActivityResult(1, Activity.RESULT_CANCELED, null);
		assertTrue(app.isFinishing());
	}
}
