package com.quaviro.applock.adapter;

/**
 * Callbacks from the grid adapter. VideoClickListener calls onExpand on every selection toggle.
 */
public interface PreviewCallback {
	public void onExpand();
	public void onCollapse();
}
