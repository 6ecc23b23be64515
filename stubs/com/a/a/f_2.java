package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Stand-in for the image loader the adapters call as f_2.b(context).a(path).a(imageView) and
 * f_2.a(activity).a(path).a(view): each call is handed on to Glide (with, load, into).
 */
public class f_2 {
    private final RequestManager manager;
    private DrawableTypeRequest request;

    private f_2(RequestManager manager) {
        this.manager = manager;
    }

    public static f_2 b(Context context) {
        return new f_2(Glide.with(context));
    }

    public static f_2 a(Activity activity) {
        return new f_2(Glide.with(activity));
    }

    public f_2 a(String path) {
        request = manager.load(path);
        return this;
    }

    public void a(ImageView view) {
        request.into(view);
    }
}
