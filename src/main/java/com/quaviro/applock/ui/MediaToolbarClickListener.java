/*
 * Handles the media screen toolbar. The done button asks for confirmation only when something is
 * selected, and the check view toggles selection of every item. Each of the two actions also logs
 * an analytics event.
 */
package com.quaviro.applock.ui;

import android.view.View;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.umeng.analytics.MobclickAgent;

class MediaToolbarClickListener
        implements View.OnClickListener {
    final MediaActivity activity;

    MediaToolbarClickListener(MediaActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.done_wrapper:
                MobclickAgent.onEvent(activity, "enprty");
                // A null or empty selection gets a toast instead of the dialog, so this path never
                // opens the confirm dialog with nothing picked.
                if (activity.folderAdapter.selected != null && !activity.folderAdapter.selected.isEmpty()) {
                    activity.showConfirmDialog();
                } else {
                    Toast.makeText(activity, R.string.none_file_selected, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.check_view:
                // The direction comes from the check view's own selected state, which this handler
                // flips, rather than from the adapter's selection.
                if (activity.checkView.isSelected()) {
                    activity.checkView.setSelected(false);
                    activity.folderAdapter.clearSelection();
                } else {
                    activity.checkView.setSelected(true);
                    activity.folderAdapter.selectAll();
                }
                activity.folderAdapter.notifyDataSetChanged();
                MobclickAgent.onEvent(activity, "enprty_select");
                break;
            default:
                break;
        }
    }
}
