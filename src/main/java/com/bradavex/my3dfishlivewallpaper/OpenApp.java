/*
 * Dialog-style activity with three actions: open the live wallpaper picker, open
 * WallpaperSettings, or view a market search page. The picker and the settings screen are both
 * started with requestCode, and onActivityResult finishes this activity when a result with that
 * code comes back, so the dialog closes once the user returns from either one. onCreate picks
 * button and text strings to match the picker flow the API level will use, and it wires the three
 * views to listener objects that call the public open methods.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class OpenApp extends FragmentActivity {

	private int requestCode = 1;
	private String appName;

	public final void openLiveWallpaperPicker() {
		final Intent intent = new Intent();

		// From JELLY_BEAN on, the intent names this app's WallpaperService as the component, so
		// the picker can go straight to it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			intent.setAction("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
			intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this, WallpaperService.class));
			startActivityForResult(intent, requestCode);
		} else {
			// The older chooser takes no component, so the toast tells the user which entry to
			// pick. appName is set in onCreate, so this method must not run before onCreate.
			intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
			startActivityForResult(intent, requestCode);
			Toast.makeText(this, "\n\nPlease select:\n\n" + appName + "\n\n", Toast.LENGTH_LONG).show();
		}
	}

	public final void openWallpaperSettings() {
		startActivityForResult(new Intent(this, WallpaperSettings.class), requestCode);
	}

	public final void openMarketPage() {
		final Intent intent = new Intent(Intent.ACTION_VIEW);

		intent.setData(Uri.parse("market://search?q=pub:wallpaperstudio.example"));

		startActivity(intent);
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only results for this activity's own request code close it; other request codes leave it
		// open.
		if (requestCode == this.requestCode) {
			finish();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appName = getResources().getString(R.string.app_name);

		requestWindowFeature(Window.FEATURE_LEFT_ICON);
		setContentView(R.layout.dialog_activity);
		getWindow().setFeatureDrawableResource(Window.FEATURE_LEFT_ICON, R.drawable.icon);

		final Button wallpaperButton = (Button) findViewById(R.id.wallpaper_button);
		final TextView wallpaperText = (TextView) findViewById(R.id.wallpaper_text);
		final Button settingsButton = (Button) findViewById(R.id.wallpaper_settings);
		final ImageView moreImage = (ImageView) findViewById(R.id.wallpaper_imageMore);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			wallpaperButton.setText(R.string.open_button);
			wallpaperText.setText(R.string.thx_open);
		} else {
			wallpaperButton.setText(R.string.select_button);
			wallpaperText.setText(R.string.thx_select);
		}

		wallpaperButton.setOnClickListener(new PickWallpaperListener(this));
		settingsButton.setOnClickListener(new SettingsListener(this));
		moreImage.setOnClickListener(new MarketListener(this));
	}
}
