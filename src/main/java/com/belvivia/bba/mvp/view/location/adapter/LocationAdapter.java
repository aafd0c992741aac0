/*
 * Shows a list of map points of interest as rows holding each item's title, and reports the tapped
 * row's title to a listener set through setiOnClickTitle. The adapter reads the caller's list
 * directly, so item count and row text follow whatever that list holds when the RecyclerView asks
 * for them.
 */
package com.belvivia.bba.mvp.view.location.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.belvivia.bba.R;

import java.util.ArrayList;

public class LocationAdapter extends RecyclerView.Adapter<LocationAdapter.LocationHolder> {

    private Context mContext;
    /**
     * The same list object the caller passed in, neither copied nor checked; it must not be null,
     * since getItemCount calls size on it.
     */
    ArrayList<PoiItem> pois;
    public LocationAdapter(Context context, ArrayList<PoiItem> poiResultList) {
        mContext = context;
        pois = poiResultList;
    }

    @NonNull
    @Override
    public LocationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.location_item_view, parent, false);
        LocationHolder locationHolder = new LocationHolder(view);
        return locationHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull LocationHolder holder, int position) {
        // Prefixing with an empty string turns a null title into the text "null" instead of
        // passing null to setText.
        holder.tv_title.setText("" + pois.get(position).getTitle());
        // The listener field is read when the row is tapped, not when it is bound, so a listener
        // set later still gets clicks from rows already on screen.
        holder.itemView.setOnClickListener(view -> {
            if (iOnClickTitle != null) {
                iOnClickTitle.iOnClickTitleListener(pois.get(position).getTitle());
            }
        });
    }

    IOnClickTitle iOnClickTitle;

    @Override
    public int getItemCount() {
        return pois.size();
    }

    public void setiOnClickTitle(IOnClickTitle iOnClickTitle) {
        this.iOnClickTitle = iOnClickTitle;
    }

    class LocationHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        public LocationHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
        }
    }

    public interface IOnClickTitle {
        void iOnClickTitleListener(String title);
    }

}
