/*
 * List adapter for choosing which apps are locked. allEntries holds every app and shownEntries
 * holds what the list draws, which LockEntryFilter fills from allEntries. Each row shows icon,
 * name and a checkbox image. A checkbox tap goes to ToggleClickListener, which changes the lock
 * and runs animateToggle. Its delayed UpdateIconTask swaps the image, and ToggleAnimationListener
 * clears the busy flag and shows a toast.
 */
package com.quaviro.applock.applock.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaviro.applock.R;
import com.quaviro.applock.applock.data.LockEntry;
import com.quaviro.applock.applock.icon.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LockListAdapter extends BaseAdapter implements Filterable{

	Context context;
	private LockEntryFilter filter;
	/**
	 * What getCount and getItem read; only LockEntryFilter.publishResults refills it here.
	 */
	public List shownEntries = new ArrayList();
	/**
	 * Full list, sorted with checked entries first; the filter searches this list.
	 */
	public List allEntries = new ArrayList();

	public LockListAdapter(Context ctx) {
		context = ctx;
	}
	
	private void sortEntries() {
		if (allEntries == null || allEntries.isEmpty())
			return;
		Collections.sort(allEntries, new LockEntryComparator(this));
	}

	/**
	 * Only allEntries changes here, so rows appear after the filter next publishes; an empty or
	 * null list is ignored.
	 */
	public void addEntries(List entries) {
		if (entries != null && !entries.isEmpty()) {
			allEntries.addAll(entries);
			sortEntries();
		}
	}
	
	/**
	 * Every bind sets the checkbox image and a new click listener, so a recycled row never keeps
	 * the previous entry's state or handler.
	 */
	private void bindView(LockEntry entry, ViewHolder holder) {
		holder.nameView.setText(entry.name);
	    holder.checkBox.setSelected(entry.isChecked);
		if (entry.isChecked) {
			holder.checkBox.setImageResource(R.drawable.checkbox_checked);
			holder.checkBox.setColorFilter(context.getResources().getColor(R.color.common_blue));
		} else {
			holder.checkBox.setImageResource(R.drawable.checkbox_unchecked);
			holder.checkBox.setColorFilter(0xFF999999);
		}
		ImageLoader.getInstance().display(holder.icon, entry.pkg);
		
		holder.checkBox.setOnClickListener(new ToggleClickListener(this, holder, entry));
	}
	
	
	final void animateToggle(ViewHolder holder, LockEntry entry, boolean isChecked) {
		// The image swap is delayed 300 ms so it happens while the scale animation is playing.
		holder.checkBox.postDelayed(new UpdateIconTask(this, entry, holder), 300L);
		
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.scale_check);
        Animation.AnimationListener animListener = new ToggleAnimationListener(this, holder, entry);
        anim.setAnimationListener(animListener);
        holder.checkBox.startAnimation(anim);
	}
	
	@Override
	public int getCount() {
		// Counts the filtered entries, not all of them.
		return shownEntries.size();
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new LockEntryFilter(this);
		}
		return filter;
	}

	@Override
	public Object getItem(int position) {
		return shownEntries.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * Reuses convertView only when its tag is a ViewHolder; otherwise it inflates lock_listitem
	 * and stores a new holder as the tag.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView != null) {
			if (convertView.getTag() != null && convertView.getTag() instanceof ViewHolder) {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}
		} 
		
		if (view == null) {
			holder = new ViewHolder(this);
			view =  LayoutInflater.from(context).inflate(R.layout.lock_listitem, null);
			holder.icon = (ImageView) view.findViewById(R.id.icon);
			holder.nameView = (TextView) view.findViewById(R.id.name);
			holder.checkBox = (ImageView) view.findViewById(R.id.checkbox);
			holder.statusText = (TextView) view.findViewById(R.id.status);
			holder.divider = view.findViewById(R.id.divider);
			view.setTag(holder);
		}
		
		LockEntry entry = (LockEntry) getItem(position);
		// The status text shows only on the first row.
		holder.statusText.setVisibility(position==0?View.VISIBLE:View.GONE);
		bindView(entry, holder);
		
		return view;
	}
}
