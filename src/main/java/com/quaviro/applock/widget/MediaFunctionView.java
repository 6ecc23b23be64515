/*
 * Inflates the media function layout and routes its image and video buttons to one shared
 * MediaFunctionClickListener, which starts the privacy folder screen.
 */
package com.quaviro.applock.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quaviro.applock.R;

/**
 * 多媒体功能
 */
public class MediaFunctionView extends LinearLayout {

    /**
     * Created during field initialisation, before the constructor body runs initView, so it exists
     * when the buttons are wired.
     */
    View.OnClickListener clickListener = new MediaFunctionClickListener(this);

    public MediaFunctionView(Context context) {
        this(context, null);
    }

    public MediaFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        // Inflates into this layout itself, so the two buttons can be found with findViewById
        // right after.
        LayoutInflater.from(context).inflate(R.layout.view_media_function, this);

        findViewById(R.id.view_video_func).setOnClickListener(clickListener);
        findViewById(R.id.view_image_func).setOnClickListener(clickListener);
    }

}
