/*
 * Host callbacks for entering selection mode and for each selection change.
 */
package com.quaviro.applock.adapter;

public interface PictureSelectionListener {
    public abstract void onSelectionStarted();

    public abstract void onSelectionChanged();
}
