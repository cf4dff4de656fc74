package com.cynoro.cynoro2.ui.events_history;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.cynoro.cynoro2.R;

import java.util.List;

public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

    private List<historyModel> mData;
    private LayoutInflater mInflater;



    // data is passed into the constructor
    MyRecyclerViewAdapter(Context context, List<historyModel> data) {
        this.mInflater = LayoutInflater.from(context);
        this.mData = data;
    }

    // inflates the row layout from xml when needed
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.history_row, parent, false);
        return new ViewHolder(view);

    }

    // binds the data to the textView in each row
    @Override
    public void onBindViewHolder(ViewHolder holder,  int position) {
        String text = mData.get(position).companyName;

        holder.title.setText(text);
    }

    // convenience method for getting data at click position
    String getItem(int id) {
        return mData.get(id).companyName;
    }
    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }



    // stores and recycles views as they are scrolled off screen
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView title;
        TextView date;
        Button remove;
        Button change;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            date = itemView.findViewById(R.id.date);
            remove = itemView.findViewById(R.id.delete);
            change = itemView.findViewById(R.id.change);
            remove.setOnClickListener(this);
            change.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int id=-1;
            if(view == remove)
                id = 0;
            else
                id=1;
            if (mClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) mClickListener.onItemClick(view, getAdapterPosition(),id);
        }
    }

    // allows clicks events to be caught
    void setClickListener(ItemClickListener itemClickListener) {
        this.mClickListener = itemClickListener;
    }


    // implemented by the caller to respond to click events
    public interface ItemClickListener {
        void onItemClick(View view, int position, int id);
    }
    private ItemClickListener mClickListener;
}
