package com.quaviro.applock;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every activity of the app.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTranslucentNavigation();
	}

	/**
	 * Window set-up made before the content is set; the picture viewer makes the navigation bar
	 * translucent, the other screens keep it as it is.
	 */
	public void setTranslucentNavigation() {
	}
}
