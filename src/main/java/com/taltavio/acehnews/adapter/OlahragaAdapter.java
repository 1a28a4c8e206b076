/*
 * Presents Olahraga news items as RecyclerView rows. Each row is inflated from the given layout
 * and wrapped in a holder that caches its views. Binding fills in the cleaned title and
 * description and the publish date, and registers a tap handler. The tap handler opens
 * BrowserActivity with an address taken from the item's link.
 */
package com.taltavio.acehnews.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltavio.acehnews.R;
import com.taltavio.acehnews.activity.BrowserActivity;
import com.taltavio.acehnews.model.Olahraga;

import java.util.List;

public class OlahragaAdapter extends RecyclerView.Adapter<OlahragaAdapter.OlahragaViewHolder> {

    /**
     * The shown list; items are fetched by position, so getItemCount and the binds follow its
     * size.
     */
    private List<Olahraga> olahragas;
    private int rowLayout;
    private Context context;

    public OlahragaAdapter(List<Olahraga> olahragas, int rowLayout, Context context) {
        this.olahragas = olahragas;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public OlahragaViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Not attached to the parent here; RecyclerView adds the row when it lays it out.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new OlahragaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OlahragaViewHolder holder, final int position) {

        // Tags are stripped in order: whole "<...>" spans, then a "<" with no ">" before the line
        // break, then one leading fragment ending in ">". For example, "a=1>Skor" becomes "Skor".
        String title = olahragas.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(olahragas.get(position).getPubDate());
        String description = olahragas.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        // The listener reads the item at the position bound here when the tap happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bagian = olahragas.get(position).getLink().split(";");
                // Only when the link splits into at least three ";" pieces is the third one split
                // on "="; otherwise alamat is empty and the raw link is used.
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                // The "&amp" text is removed, so "page&amp" becomes "page".
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : olahragas.get(position).getLink();
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return olahragas.size();
    }

    public static class OlahragaViewHolder extends RecyclerView.ViewHolder{
        CardView olahragaLayout;
        TextView newsTitle, pubDate, newsDescription;
        public OlahragaViewHolder(View itemView) {
            super(itemView);
            // The row layout must define berita_layout, title, pubDate and description, or these
            // lookups give null.
            olahragaLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
