/*
 * A preference row drawn with the preference_icon layout that shows an icon read from its XML
 * attributes. The constructor stores index 0 of the StyleableIds.iconAttrs styled attributes as
 * the icon, onBindView copies it into the layout's icon ImageView, and setIcon replaces it.
 */
package com.bradavex.my3dfishlivewallpaper;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class IconPreferenceScreen extends Preference {

	private Drawable icon;

	public IconPreferenceScreen(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IconPreferenceScreen(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		setLayoutResource(R.layout.preference_icon);

		final TypedArray resources = context.obtainStyledAttributes(attrs, StyleableIds.iconAttrs, defStyle, 0);

		icon = resources.getDrawable(0);
		resources.recycle();
	}

	@Override
	public Drawable getIcon() {
		return icon;
	}

	@Override
	public void onBindView(final View view) {
		super.onBindView(view);

		final ImageView imageView = (ImageView) view.findViewById(R.id.icon);

		if ((imageView != null) && (icon != null)) {
			imageView.setImageDrawable(icon);
		}
	}

	@Override
	public void setIcon(final Drawable icon) {
		// notifyChanged runs only on a real change: non-null to null, null to non-null, or a
		// drawable that is not equal to the current one, so the row rebinds only when needed.
		if (((icon == null) && (this.icon != null)) || ((icon != null) && (!icon.equals(this.icon)))) {
			this.icon = icon;
			notifyChanged();
		}
	}
}
