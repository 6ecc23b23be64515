package com.quaviro.applock.ui;

/**
 * Only posts LoadRunnable to the UI thread, so its queries run there rather than on this thread.
 */
class LoadThread extends Thread {
    final PrivacyFolderActivity activity;

    LoadThread(PrivacyFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        activity.runOnUiThread(new LoadRunnable(this));
    }
}
