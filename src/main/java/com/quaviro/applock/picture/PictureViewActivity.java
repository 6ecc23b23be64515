/*
 * Full-screen viewer for a list of pictures. launch packs the list and a start index into the
 * intent, and onCreate reads them back to build the pager adapter and jump to that page. The list
 * must be Serializable, since launch casts it before putting it in the extras.
 */
package com.quaviro.applock.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.quaviro.applock.BaseActivity;
import com.quaviro.applock.R;

import java.io.Serializable;
import java.util.List;

import uk.co.senab.photoview.HackyViewPager;

public class PictureViewActivity  extends BaseActivity {

    private HackyViewPager viewPager;
    private PictureAdapter adapter;

    public static void launch(Context context, List pictures, int position) {
        Intent intent = new Intent(context, PictureViewActivity.class);
        intent.putExtra("pictures", (Serializable) pictures);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void setTranslucentNavigation() {
        // Translucent navigation needs KitKat, so on older versions the navigation bar is left as
        // it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.picture_viewer);
        viewPager = (HackyViewPager) findViewById(R.id.picture_view);
        adapter = new PictureAdapter(this, (List) getIntent().getSerializableExtra("pictures"));
        viewPager.setAdapter(adapter);
        // A missing position falls back to the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
