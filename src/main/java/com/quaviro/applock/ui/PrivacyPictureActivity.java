package com.quaviro.applock.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quaviro.applock.BaseActivity;

/**
 * Hosts the picture grid of one folder; it reports RESULT_OK when the folder's files changed.
 */
public class PrivacyPictureActivity extends BaseActivity {
    PictureFolderFragment fragment;

    public static void start(Activity activity, String name, String key, int requestCode) {
        Intent intent = new Intent(activity, PrivacyPictureActivity.class);
        intent.putExtra("folder_name", name);
        intent.putExtra("folder_key", key);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragment = PictureFolderFragment.newInstance(getIntent().getStringExtra("folder_name"),
                getIntent().getStringExtra("folder_key"));
        getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
    }

    /**
     * Back first leaves edit mode; a folder whose files changed then closes with RESULT_OK.
     */
    @Override
    public void onBackPressed() {
        if (!fragment.exitEditMode()) {
            if (fragment.dataChanged) {
                setResult(Activity.RESULT_OK);
            }
            super.onBackPressed();
        }
    }
}
