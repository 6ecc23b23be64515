/*
 * Backs the main menu list. The host adds Config entries with addItem, and getView shows each
 * entry's title and icon, plus its label for ids 0 to 2. Each row gets a MenuClickListener that
 * calls handleClick, which picks the action from the entry's id: open a popup, start a password
 * screen, call AppHelper.open, show the about screen or open the app's store page. The popup's two
 * options share one MenuItemClickListener, which reads the popup field to dismiss it.
 */
package com.quaviro.applock.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quaviro.AppHelper;
import com.quaviro.applock.R;
import com.quaviro.applock.ui.PasswordActivity;
import com.quaviro.applock.model.Config;
import com.quaviro.applock.ui.AboutActivity;
import com.quaviro.applock.ui.PasswordProtectActivity;
import com.quaviro.applock.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu rows built from Config entries. The id decides the click action and whether the subtitle
 * shows.
 */
public class MenuAdapter extends BaseAdapter {
    /**
     * Holds Config entries in the order they were added; getView casts each one.
     */
    public List items = new ArrayList();
    /**
     * Set by showPopup and replaced on each call; null until the first one.
     */
    PopupWindow popup;
    View.OnClickListener popupClickListener = new MenuItemClickListener(this);
    Context context;

    public MenuAdapter(Context ctx) {
        context = ctx;
    }

    private void openMarket() {
        try {
            Uri uri = Uri.parse((new StringBuilder()).append("market://details?id=")
                                                      .append(context.getPackageName())
                                                      .toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets the intent start from a context that need not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } catch (Exception exception) {
            return;
        }
    }

    private void showPopup(View anchor) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.white_black_main, null);
        root.setBackgroundResource(R.drawable.popup_change_way);
        TextView txtWhiteMode = (TextView) root.findViewById(R.id.text_white_mode);
        TextView txtBlackModel = (TextView) root.findViewById(R.id.text_black_model);
        txtWhiteMode.setOnClickListener(popupClickListener);
        txtBlackModel.setOnClickListener(popupClickListener);
        // Measuring with UNSPECIFIED specs gives the layout's natural size, which the PopupWindow
        // needs because it is built before the view is ever laid out.
        root.measure(
                           android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                           android.view.View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = root.getMeasuredHeight();
        // The true argument makes the popup focusable, so it takes input ahead of the activity.
        popup = new PopupWindow(root, root.getMeasuredWidth(), height, true);
        // A background lets touches outside the window and Back dismiss it on platform versions
        // that require one for this.
        popup.setBackgroundDrawable(new BitmapDrawable());
        // Drops below the anchor, shifted 50dp right and 22dp up.
        popup.showAsDropDown(anchor, DensityUtil.dip2px(context, 50F), DensityUtil.dip2px(context, -22F));
    }

    /**
     * Ids 3 and 6, and any value not listed, do nothing.
     */
    void handleClick(View view, Config item) {
        switch (item.id) {
            default:
                break;
            case 0:
                // The tapped row serves as the popup's anchor.
                showPopup(view);
                break;
            case 1:
                Intent intent = new Intent(context, PasswordProtectActivity.class);
                intent.putExtra("type_key", 0);
                context.startActivity(intent);
                break;
            case 2:
                Intent it = new Intent(context, PasswordActivity.class);
                // Unlike the popup options in MenuItemClickListener, this start passes real_key
                // false and no word_style.
                it.putExtra("real_key", false);
                it.putExtra("from_key", 1);
                it.putExtra("status_key", 0);
                context.startActivity(it);
                break;
            case 4:
                AppHelper.open(context);
                break;
            case 5:
                context.startActivity(new Intent(context, AboutActivity.class));
                break;
            case 7:
                openMarket();
                break;
        }
    }

    public void addItem(Config item) {
        items.add(item);
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return 0L;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Config item = (Config) getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main, null);
        }
        TextView txtTitle = (TextView) convertView.findViewById(R.id.text_album);
        TextView textNetSecurity = (TextView) convertView.findViewById(R.id.text_net_security);
        ImageView imageItem = (ImageView) convertView.findViewById(R.id.image_album);
        txtTitle.setText(item.title);
        imageItem.setImageResource(item.iconRes);
        // Only ids 0, 1 and 2 show the label. Recycled rows need the else branch to hide it
        // again.
        if (item.id == 0 || item.id == 1 || item.id == 2) {
            textNetSecurity.setVisibility(View.VISIBLE);
            textNetSecurity.setText(item.label);
        } else {
            textNetSecurity.setVisibility(View.GONE);
        }
        // A fresh listener on each bind keeps a recycled row tied to its current entry.
        convertView.setOnClickListener(new MenuClickListener(this, item));
        return convertView;
    }
}
