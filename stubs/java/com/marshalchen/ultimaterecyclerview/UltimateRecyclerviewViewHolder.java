// Stand-in for the UltimateRecyclerView library (its served AAR is built on the old support
// library, which can't link against androidx here): the view holder base of UltimateViewAdapter.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
