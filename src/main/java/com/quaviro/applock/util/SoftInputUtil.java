/*
 * Toggles or hides the soft keyboard for the window that holds a given view, using the input
 * method service from the application instance; a null view is ignored.
 */
package com.quaviro.applock.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.quaviro.applock.MainApp;

/**
 * 呼出或隐藏软键盘
 * 
 */
public class SoftInputUtil {
	public static void toggleSoftInput(View input) {
		if (input != null) {
			InputMethodManager m = (InputMethodManager) MainApp.getInstance()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Passing 0 for both flags asks for the default show and hide behaviour when toggling.
			m.toggleSoftInputFromWindow(input.getWindowToken(),
					0, 0);
		}
	}

	public static void hideSoftInput(View input) {
		if (input != null) {
			InputMethodManager m = (InputMethodManager) MainApp.getInstance()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(input.getWindowToken(), 0);
		}
	}

}
