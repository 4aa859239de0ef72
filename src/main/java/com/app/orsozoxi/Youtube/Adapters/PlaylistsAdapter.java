/*
 * Supplies a ListView with one row per playlist. Each row shows the item's channel title and its
 * high thumbnail, loaded through the shared ImageLoader, or the medium thumbnail when no high URL
 * exists. Tapping a row opens PlayListItemsActivity with the playlist id and channel title as
 * extras. Unlike the entry adapters, it records no selection before launching.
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

import com.app.orsozoxi.R;
import com.app.orsozoxi.Youtube.Beans.PlaylistItem;
import com.app.orsozoxi.Youtube.PlayListItemsActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class PlaylistsAdapter extends BaseAdapter {

	private Activity context;
	/**
	 * The list is kept by reference, so changes to it show after the view is told the data
	 * changed.
	 */
	private ArrayList<PlaylistItem> playlistItem;
	private DisplayImageOptions options;

	public PlaylistsAdapter(Activity context,
			ArrayList<PlaylistItem> playlistItem) {
		super();
		this.context = context;
		this.playlistItem = playlistItem;

		try{
		// Same display settings as the entry adapters: memory caching, the app icon as the
		// fallback image, exact scaling and RGB_565 decoding.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.showImageOnFail(R.mipmap.ic_launcher)
				.showImageForEmptyUri(R.mipmap.ic_launcher)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		}catch (IllegalStateException e) {
		}
	}

	@Override
	public int getCount() {
		return playlistItem.size();
	}

	@Override
	public Object getItem(int position) {
		return playlistItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A reused row keeps its views, and each of them is overwritten below for the current
		// position.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.playlists_row, null);
		}

		final PlaylistItem item = playlistItem.get(position);

		TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
		tvTitle.setText(item.getSnippet().getChannelTitle());

		ImageView ivRowImage = (ImageView) convertView
				.findViewById(R.id.iv_menu);

		// Fall back to the medium thumbnail when no high one is available
		if (item.getSnippet().getThumbnails().getHigh() == null
				|| item.getSnippet().getThumbnails().getHigh().getUrl() == null) {
			Log.d("test", "medium");
			ImageLoader.getInstance().displayImage(
					item.getSnippet().getThumbnails().getMedium().getUrl()
							.toString(), ivRowImage, options);
		} else {
			ImageLoader.getInstance().displayImage(
					item.getSnippet().getThumbnails().getHigh().getUrl()
							.toString(), ivRowImage, options);
		}

		// Replaced on every call, so a reused row launches the playlist bound at this position and
		// not an earlier one.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				// The extras use the same keys as the entry adapters, "playlistId" and "title".
				Intent i = new Intent(context, PlayListItemsActivity.class);
				i.putExtra("playlistId", item.getId());
				i.putExtra("title", item.getSnippet().getChannelTitle());
				context.startActivity(i);
			}
		});

		return convertView;
	}

}
