package com.quaviro.applock.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.quaviro.applock.R;
import com.quaviro.applock.db.PrivacyFile;
import com.quaviro.applock.util.SystemUtils;

import java.io.File;

class VideoClickListener implements View.OnClickListener {
	final PrivacyFile item;
	final FrameLayout container;
	final GridAdapter host;

	VideoClickListener(GridAdapter host, PrivacyFile item, FrameLayout container) {
		this.host = host;
		this.item = item;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		if (host.selectionMode) {
			item.pending = !item.pending;
			// host.selectionMode is already true on this branch, so visibility follows
			// item.pending alone: VISIBLE when pending, GONE when not.
			container.setVisibility((host.selectionMode && item.pending)?View.VISIBLE:View.GONE);
			if (host.listener != null) {
				host.listener.onSelectionChanged();
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_VIEW);
	        intent.setDataAndType(Uri.fromFile(new File(item.originalPath)), "video/*");
	        // startActivitySafely returning false is what triggers the no-player toast.
	        if (!SystemUtils.startActivitySafely(host.context, intent)) {
	        	Toast.makeText(host.context, R.string.no_video_player_warning, Toast.LENGTH_SHORT).show();
	        }
		}
	}
}
