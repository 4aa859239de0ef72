/*
 * Shows playlists in an UltimateRecyclerView, as the recycler counterpart of the list-based
 * playlists adapter. onCreateViewHolder inflates a playlists_row, and SimpleViewHolder caches its
 * title, container and image views. onBindViewHolder fills those views for one position, with
 * Picasso loading the high thumbnail or, when no high URL exists, the medium one. A tap on the
 * container starts PlayListItemsActivity with the playlist id and channel title as extras. Header
 * methods supply nothing.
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

import com.app.orsozoxi.R;
import com.app.orsozoxi.Youtube.Beans.PlaylistItem;
import com.app.orsozoxi.Youtube.PlayListItemsActivity;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.UltimateViewAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PlaylistsUltimateRecyclerViewAdapter extends
		UltimateViewAdapter<PlaylistsUltimateRecyclerViewAdapter.SimpleViewHolder> {
	Activity activity;
	/**
	 * The constructor overwrites this list with its argument, which it stores by reference.
	 */
	ArrayList<PlaylistItem> mItems = new ArrayList<PlaylistItem>();
	private DisplayImageOptions options;

	public PlaylistsUltimateRecyclerViewAdapter(Activity activity,
			ArrayList<PlaylistItem> playlistItems) {
		this.activity = activity;
		this.mItems = playlistItems;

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
	 * Holds the title, container and image views found once per inflated row.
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
		// Inflating against the parent without attaching it applies the row's layout parameters,
		// and the RecyclerView attaches the row itself.
		View v = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.playlists_row, parent, false);
		SimpleViewHolder vh = new SimpleViewHolder(v);
		return vh;
	}

	@Override
	public int getAdapterItemCount() {
		return mItems.size();
	}

	@Override
	public void onBindViewHolder(SimpleViewHolder holder, final int position) {
		// Positions at or beyond the list size are skipped, which leaves such a holder unbound.
		if (position < mItems.size()) {
			holder.mNameTextView.setText(mItems.get(position).getSnippet()
					.getChannelTitle());
			// Whichever branch runs assigns url before Picasso loads it; fit() then scales the
			// image to the view's laid-out size.
			String url = "";
			// Fall back to the medium thumbnail when no high one is available
			if (mItems.get(position).getSnippet().getThumbnails().getHigh() == null
					|| mItems.get(position).getSnippet().getThumbnails().getHigh()
							.getUrl() == null) {
				Log.d("test", "medium");
				url = mItems.get(position).getSnippet().getThumbnails()
						.getMedium().getUrl().toString();
				Picasso.with(activity).load(url).fit().into(holder.mImageView);
			} else {
				url = mItems.get(position).getSnippet().getThumbnails()
						.getHigh().getUrl().toString();
				Picasso.with(activity).load(url).fit().into(holder.mImageView);
			}
			// The listener is set again on every bind and uses the position captured here, so a
			// reused holder opens the playlist it now shows.
			holder.relativeLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {

					// Unlike the entry adapter, it records no selection before launching.
					Intent i = new Intent(activity,
							PlayListItemsActivity.class);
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
		// All positions share header id 0.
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
