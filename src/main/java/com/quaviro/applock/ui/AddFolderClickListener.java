/*
 * Forwards clicks on the add-folder button to the folder activity's add dialog; any other view id
 * is ignored.
 */
package com.quaviro.applock.ui;

import android.view.View;

import com.quaviro.applock.R;

class AddFolderClickListener implements View.OnClickListener {
    final PrivacyFolderActivity activity;

    AddFolderClickListener(PrivacyFolderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.btn_add_folder:
            activity.showAddDialog();
            break;
        }
    }
}
