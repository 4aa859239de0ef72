/*
 * Feeds a ListView with one row per playlist entry from the list passed in. getView inflates a row
 * or reuses one, and shows the entry's channel title. It loads the high thumbnail through the
 * shared ImageLoader, or the medium one when the high URL is missing. It also attaches a click
 * handler that records the entry with Orsozoxi.setSelectedPlaylistItem and opens
 * FullscreenDemoActivity, passing the entry id and channel title as extras.
 */
package com.app.orsozoxi.Youtube.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.orsozoxi.Orsozoxi;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Youtube.Beans.PlaylistItemDetails;
import com.app.orsozoxi.Youtube.FullscreenDemoActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class PlaylistAdapter extends BaseAdapter {

	private Activity context;
	/**
	 * The caller's list is stored by reference and not copied, so later changes to it appear once
	 * the view is told the data changed.
	 */
	private ArrayList<PlaylistItemDetails> items;
	private DisplayImageOptions options;
	

	public PlaylistAdapter(Activity context,
			ArrayList<PlaylistItemDetails> items) {
		super();
		this.context = context;
		this.items = items;
		
		try {
			// Settings shared by every thumbnail load: memory caching, the app icon for failed or
			// empty URLs, exact scaling to the view, and RGB_565 decoding to halve bitmap memory.
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.showImageOnFail(R.mipmap.ic_launcher)
					.showImageForEmptyUri(R.mipmap.ic_launcher)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		} catch (IllegalStateException e) {
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as its id, so ids shift whenever entries are inserted or
		// removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is; title, image and click handler are all reassigned below,
		// so nothing from an earlier position stays visible.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.playlist_items_row, null);
		}

		final PlaylistItemDetails item = items.get(position);

		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		tvTitle.setText(item.getSnippet().getChannelTitle());

		ImageView ivRowImage = (ImageView) convertView
				.findViewById(R.id.iv_menu);

		// Fall back to the medium thumbnail when no high one is available
		if (item.getSnippet().getThumbnails().getHigh() == null
				|| item.getSnippet().getThumbnails().getHigh().getUrl() == null) {
			Log.d("test", "medium");
			ImageLoader.getInstance().displayImage(
					item.getSnippet().getThumbnails().getMedium().getUrl(),
					ivRowImage, options);
		} else {
			ImageLoader.getInstance().displayImage(
					item.getSnippet().getThumbnails().getHigh().getUrl(),
					ivRowImage, options);
		}

		// A new listener replaces the old one on every call, so a recycled row opens the entry now
		// shown at this position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				
				// The selection is recorded before startActivity is called.
				Orsozoxi.setSelectedPlaylistItem(items.get(position));
				
				Intent i = new Intent(context, FullscreenDemoActivity.class);
				i.putExtra("playlistId", item.getId());
				i.putExtra("title", item.getSnippet().getChannelTitle());
				context.startActivity(i);
			}
		});

		return convertView;
	}

}
