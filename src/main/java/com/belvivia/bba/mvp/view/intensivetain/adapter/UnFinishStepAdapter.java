/*
 * Shows a list of step names as numbered lines in unfinish_step_item rows; a null list shows no
 * rows.
 */
package com.belvivia.bba.mvp.view.intensivetain.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.belvivia.bba.R;

import java.util.List;

/**
 * Names of the standard steps still to be recorded, listed in the notice that blocks finishing.
 */
public class UnFinishStepAdapter extends RecyclerView.Adapter<UnFinishStepAdapter.StepHolder> {

    private Context context;
    private List<String> list;

    public UnFinishStepAdapter(Context context, List<String> list) {
        this.context = context;
        // The caller's list is held by reference, so later changes to it appear only after the
        // adapter is notified.
        this.list = list;
    }

    @NonNull
    @Override
    public StepHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StepHolder(LayoutInflater.from(context).inflate(R.layout.unfinish_step_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StepHolder holder, int position) {
        // Example: position 1 holds the second name and gets the prefix "2. "; the text is read
        // from the list at bind time.
        holder.tv_name.setText((position + 1) + ". " + list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class StepHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        StepHolder(@NonNull View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
