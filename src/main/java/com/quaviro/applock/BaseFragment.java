package com.quaviro.applock;

import android.app.Activity;
import android.app.Fragment;

/**
 * Base of the app's fragments.
 */
public class BaseFragment extends Fragment {

	public Activity getHostActivity() {
		return getActivity();
	}
}
