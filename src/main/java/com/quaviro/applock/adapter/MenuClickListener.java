package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.model.Config;

class MenuClickListener implements View.OnClickListener {
    final MenuAdapter adapter;
    final Config item;

    MenuClickListener(MenuAdapter m, Config c) {
        adapter = m;
        item = c;
    }

    /**
     * Hands off to handleClick so all level handling stays in the adapter.
     */
    public void onClick(View view) {
        adapter.handleClick(view, item);
    }
}
