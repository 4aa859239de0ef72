/*
 * Binds playlist entries into an UltimateRecyclerView through its adapter base class.
 * onCreateViewHolder inflates a playlist_items_row, and SimpleViewHolder caches its title,
 * container and image views. onBindViewHolder fills those views for one position: it loads the
 * high thumbnail with Picasso, or the medium one when the high URL is missing, and sets a click
 * handler on the container. A tap records the entry via Orsozoxi.setSelectedPlaylistItem and
 * starts FullscreenDemoActivity with the entry id and channel title as extras. The header methods
 * supply no header content.
 */
package com.app.orsozoxi.Youtube.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.orsozoxi.Orsozoxi;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Youtube.Beans.PlaylistItemDetails;
import com.app.orsozoxi.Youtube.FullscreenDemoActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistUltimateRecyclerViewAdapter extends
		UltimateViewAdapter<PlaylistUltimateRecyclerViewAdapter.SimpleViewHolder> {
	Activity activity;
	/**
	 * The empty list created here is replaced by the constructor argument, which is kept by
	 * reference.
	 */
	ArrayList<PlaylistItemDetails> mItems = new ArrayList<PlaylistItemDetails>();
	private DisplayImageOptions options;

	public PlaylistUltimateRecyclerViewAdapter(Activity activity,
			ArrayList<PlaylistItemDetails> items) {
		this.activity = activity;
		this.mItems = items;

		try {
			options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.showImageOnFail(R.mipmap.ic_launcher)
					.showImageForEmptyUri(R.mipmap.ic_launcher)
					.imageScaleType(ImageScaleType.EXACTLY)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		} catch (IllegalStateException e) {
		}
	}

	/**
	 * Looks up the three child views once per inflated row, so later binds reuse them without
	 * searching the layout.
	 */
	public class SimpleViewHolder extends
			UltimateRecyclerviewViewHolder {
		public final TextView mNameTextView;
		public final RelativeLayout relativeLayout;
		public final ImageView mImageView;

		public SimpleViewHolder(View view) {
			super(view);
			mNameTextView = (TextView) view.findViewById(R.id.tv_title);
			relativeLayout = (RelativeLayout) view.findViewById(R.id.v_item);
			mImageView = (ImageView) view.findViewById(R.id.iv_menu);
		}

	}

	@Override
	public SimpleViewHolder getViewHolder(View view) {
		return new SimpleViewHolder(view);
	}

	@Override
	public SimpleViewHolder onCreateViewHolder(ViewGroup parent) {
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.playlist_items_row, parent, false);
		SimpleViewHolder vh = new SimpleViewHolder(v);
		return vh;
	}

	@Override
	public int getAdapterItemCount() {
		return mItems.size();
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, final int position) {
		// A bind call for a position at or past the list size leaves the holder untouched, so only
		// real entries are filled.
		if (position < mItems.size()) {
			holder.mNameTextView.setText(mItems.get(position).getSnippet()
					.getChannelTitle());
			// Fall back to the medium thumbnail when no high one is available
			if (mItems.get(position).getSnippet().getThumbnails().getHigh() == null
					|| mItems.get(position).getSnippet().getThumbnails().getHigh()
							.getUrl() == null) {
				Log.d("test", "medium");
				// fit() waits for the ImageView to be laid out and then resizes the image to its
				// bounds.
				Picasso.with(activity)
						.load(mItems.get(position).getSnippet().getThumbnails()
								.getMedium().getUrl().toString()).fit()
						.into(holder.mImageView);
			} else {
				Picasso.with(activity)
						.load(mItems.get(position).getSnippet().getThumbnails()
								.getHigh().getUrl().toString()).fit()
						.into(holder.mImageView);
			}
			// The listener is set again on every bind. Because it captures this position, a reused
			// holder acts on the entry it was last bound to.
			holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					
					// The selection is recorded before startActivity is called.
					Orsozoxi.setSelectedPlaylistItem(mItems.get(position));
					
					Intent i = new Intent(activity,
							FullscreenDemoActivity.class);
					i.putExtra("playlistId", mItems.get(position).getId());
					i.putExtra("title", mItems.get(position).getSnippet()
							.getChannelTitle());
					activity.startActivity(i);
				}
			});
		}
	}

	@Override
	public long generateHeaderId(int position) {
		// Every position returns header id 0, so all rows fall under a single header group.
		return 0;
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewholder, int position) {

	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		return null;
	}

}
