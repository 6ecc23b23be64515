package com.quaviro.applock.adapter;

import android.view.View;

import com.quaviro.applock.model.Config;

class MenuClickListener implements View.OnClickListener {
    final MenuAdapter adapter;
    final Config item;

    MenuClickListener(MenuAdapter adapter, Config item) {
        this.adapter = adapter;
        this.item = item;
    }

    /**
     * Hands off to handleClick so all id handling stays in the adapter.
     */
    public void onClick(View view) {
        adapter.handleClick(view, item);
    }
}
