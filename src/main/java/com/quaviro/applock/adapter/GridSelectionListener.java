package com.quaviro.applock.adapter;

/**
 * Callbacks from the grid adapter. VideoClickListener calls onSelectionChanged on every selection
 * toggle.
 */
public interface GridSelectionListener {
	public void onSelectionChanged();
	public void onSelectionStarted();
}
