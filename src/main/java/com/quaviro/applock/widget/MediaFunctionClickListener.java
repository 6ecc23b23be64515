/*
 * Opens the privacy folder screen from the media function buttons and logs an analytics event for
 * each choice.
 */
package com.quaviro.applock.widget;

import android.view.View;

import com.quaviro.applock.R;
import com.quaviro.applock.ui.PrivacyFolderActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 多媒体功能单击监听器
 */
class MediaFunctionClickListener implements View.OnClickListener {
    final MediaFunctionView functionView;

    MediaFunctionClickListener(MediaFunctionView view) {
        this.functionView = view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_image_func: {
                // The image button passes 0 and the video button passes 1 to
                // PrivacyFolderActivity.start, each followed by its own event name; other view ids
                // do nothing.
                PrivacyFolderActivity.start(functionView.getContext(), 0);
                MobclickAgent.onEvent(functionView.getContext(), "picture_function");
                break;
            }

            case R.id.view_video_func: {
                PrivacyFolderActivity.start(functionView.getContext(), 1);
                MobclickAgent.onEvent(functionView.getContext(), "video_function");
                break;
            }
        }

    }
}
