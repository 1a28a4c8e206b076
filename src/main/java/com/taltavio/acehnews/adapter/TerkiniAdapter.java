/*
 * Shows Terkini news items in a RecyclerView. Each inflated row gets a holder with cached card and
 * text views. Binding writes the cleaned title and description and the publish date. A tap
 * extracts an address from the item's link and starts BrowserActivity with it as the "url" extra.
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
import com.taltavio.acehnews.model.Terkini;

import java.util.List;

public class TerkiniAdapter extends RecyclerView.Adapter<TerkiniAdapter.TerkiniViewHolder> {

    /**
     * The adapter's only data source; getItemCount and each bind read it directly.
     */
    private List<Terkini> terkinis;
    private int rowLayout;
    private Context context;

    public TerkiniAdapter(List<Terkini> terkinis, int rowLayout, Context context) {
        this.terkinis = terkinis;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public TerkiniViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The row is inflated against the parent but left unattached for RecyclerView to place.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new TerkiniViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TerkiniViewHolder holder, final int position) {

        // Removes whole tags, then an unclosed "<" through its line break, then one prefix ending
        // in ">". So "<b>Banjir</b>" and "br>Banjir" both become "Banjir".
        String title = terkinis.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(terkinis.get(position).getPubDate());
        String description = terkinis.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: "x;y;u=page&amp" has the third piece "u=page&amp". Splitting it on "="
                // gives "page&amp", and stripping "&amp" leaves "page".
                String[] bagian = terkinis.get(position).getLink().split(";");
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                // Without a third piece holding "=", the raw link is opened instead.
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : terkinis.get(position).getLink();
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return terkinis.size();
    }

    public static class TerkiniViewHolder extends RecyclerView.ViewHolder{
        CardView terkiniLayout;
        TextView newsTitle, pubDate, newsDescription;
        public TerkiniViewHolder(View itemView) {
            super(itemView);
            // Ids are resolved once per row view and reused whenever the row is rebound.
            terkiniLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
