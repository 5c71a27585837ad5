/*
 * Playlist rows. onCreateViewHolder makes a full-width, padded TextView, and onBindViewHolder
 * writes the sound's name into it. Each SatirHolder registers itself as its row's click handler
 * and passes the row's adapter position to the ClickListener given through setClickListener.
 */
package com.fentarix.arnold.adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentarix.arnold.models.SesModel;

import java.util.ArrayList;

/**
 * Rows of the playlist screen, one sound name each, over the list it is given. A click on a row
 * tells the click listener that row's position.
 */
public class OynatmaListeAdapter extends RecyclerView.Adapter<OynatmaListeAdapter.SatirHolder> {

    public interface ClickListener {
        void itemClicked(View view, int position);
    }

    private ArrayList<SesModel> sesModelList;
    private Context context;
    private ClickListener clickListener;

    public OynatmaListeAdapter(ArrayList<SesModel> sesModelList, Context context, Activity activity) {
        // The list is kept by reference, so the caller's changes show after a notify call.
        this.sesModelList = sesModelList;
        this.context = context;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public SatirHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView satir = new TextView(context);
        satir.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in pixels, so its size on screen depends on display density.
        satir.setPadding(32, 32, 32, 32);
        return new SatirHolder(satir);
    }

    @Override
    public void onBindViewHolder(SatirHolder holder, int position) {
        ((TextView) holder.itemView).setText(sesModelList.get(position).getButtonText());
    }

    @Override
    public int getItemCount() {
        return sesModelList.size();
    }

    class SatirHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        SatirHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Until setClickListener is called, row clicks do nothing.
            if (clickListener != null) {
                // getAdapterPosition is RecyclerView.NO_POSITION (-1) while a row waits for layout
                // after a data change, so the listener must handle -1.
                clickListener.itemClicked(view, getAdapterPosition());
            }
        }
    }
}
