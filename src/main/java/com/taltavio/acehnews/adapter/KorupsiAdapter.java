/*
 * Feeds Korupsi news items into a RecyclerView. onCreateViewHolder inflates the supplied row
 * layout, and the holder keeps references to its card and text views. onBindViewHolder writes
 * cleaned title and description text plus the raw publish date, then sets a click listener. The
 * listener extracts a target address from the item's link and starts BrowserActivity with it.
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
import com.taltavio.acehnews.model.Korupsi;

import java.util.List;

public class KorupsiAdapter extends RecyclerView.Adapter<KorupsiAdapter.KorupsiViewHolder> {

    /**
     * Stored as given; getItemCount returns its size, and each bind or click reads it at the row's
     * index.
     */
    private List<Korupsi> korupsis;
    private int rowLayout;
    private Context context;

    public KorupsiAdapter(List<Korupsi> korupsis, int rowLayout, Context context) {
        this.korupsis = korupsis;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public KorupsiViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The parent supplies layout params, and attachToRoot stays false because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new KorupsiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(KorupsiViewHolder holder, final int position) {

        // Removes markup: first each complete "<...>" tag, then a "<" left open up to and
        // including its newline, then once everything before the first ">" on a line.
        // "<i>Kasus</i>" becomes "Kasus".
        String title = korupsis.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(korupsis.get(position).getPubDate());
        String description = korupsis.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bagian = korupsis.get(position).getLink().split(";");
                // The address is the text after the first "=" in the third ";"-separated piece,
                // cut at any later "=". If the link has fewer pieces, it is opened unchanged.
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : korupsis.get(position).getLink();
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return korupsis.size();
    }

    public static class KorupsiViewHolder extends RecyclerView.ViewHolder{
        CardView korupsiLayout;
        TextView newsTitle, pubDate, newsDescription;
        public KorupsiViewHolder(View itemView) {
            super(itemView);
            // Looked up once here, so later binds only set text on cached views.
            korupsiLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
