package com.quaviro.applock.ui;

/**
 * Runs LoadRunnable's queries on this thread, then posts it to the UI thread to fill the list.
 */
class LoadThread extends Thread {
    final PrivacyFolderActivity activity;

    LoadThread(PrivacyFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        LoadRunnable runnable = new LoadRunnable(this);
        runnable.load();
        activity.runOnUiThread(runnable);
    }
}
