/*
 * Connects Politik news items to a RecyclerView. onCreateViewHolder inflates the supplied row
 * layout and wraps it in a holder that caches its views. onBindViewHolder fills the title and
 * description with markup removed, sets the publish date, and adds a click handler. The click
 * handler opens BrowserActivity with an address derived from the item's link.
 */
package com.taltavio.acehnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltavio.acehnews.R;
import com.taltavio.acehnews.activity.BrowserActivity;
import com.taltavio.acehnews.model.Politik;

import java.util.List;

public class PolitikAdapter extends RecyclerView.Adapter<PolitikAdapter.PolitikViewHolder> {

    /**
     * Held by reference; items are read at the row's index during binding and clicks.
     */
    private List<Politik> politiks;
    private int rowLayout;
    private Context context;

    public PolitikAdapter(List<Politik> politiks, int rowLayout, Context context) {
        this.politiks = politiks;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public PolitikViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        // attachToRoot is false, so RecyclerView rather than the inflater adds the row to the
        // parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new PolitikViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PolitikViewHolder holder, final int position) {

        // First every "<...>" tag is cut, then a "<" lacking ">" before a newline, with the
        // newline. Then, once, the text up to the first ">" on a line. For example,
        // "<b>Pilkada</b>" yields "Pilkada".
        String title = politiks.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(politiks.get(position).getPubDate());
        String description = politiks.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        // The position captured at bind time selects which item's link is opened.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bagian = politiks.get(position).getLink().split(";");
                // A link with fewer than three ";" pieces leaves alamat empty, so the full link is
                // used.
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                // Keeps the part after the first "=" and before any second "=", without "&amp".
                // For example, "u=page&amp" gives "page".
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : politiks.get(position).getLink();
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return politiks.size();
    }

    public static class PolitikViewHolder extends RecyclerView.ViewHolder{
        CardView politikLayout;
        TextView newsTitle, pubDate, newsDescription;
        public PolitikViewHolder(View itemView) {
            super(itemView);
            // Missing ids in rowLayout would leave these fields null and make binding fail.
            politikLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
