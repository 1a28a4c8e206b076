/*
 * Adapts Pariwisata news items for a RecyclerView. The holder created per inflated row keeps the
 * card and three text views. onBindViewHolder shows markup-free title and description and the
 * publish date. A click listener on the row turns the item's link into an address and opens
 * BrowserActivity with it under "url".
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
import com.taltavio.acehnews.model.Pariwisata;

import java.util.List;

public class PariwisataAdapter extends RecyclerView.Adapter<PariwisataAdapter.PariwisataViewHolder> {

    /**
     * Referenced, not copied, so changes to this list show only after the adapter is notified.
     */
    private List<Pariwisata> pariwisatas;
    private int rowLayout;
    private Context context;

    public PariwisataAdapter(List<Pariwisata> pariwisatas, int rowLayout, Context context) {
        this.pariwisatas = pariwisatas;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public PariwisataViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Inflates rowLayout with the parent for layout params, without attaching it.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new PariwisataViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PariwisataViewHolder holder, final int position) {

        // "<(.*?)\>" removes tags whole, "<(.*?)\\\n" removes a tag broken by a line break along
        // with the break, and replaceFirst removes one leftover prefix ending in ">". For example,
        // "<p>Pantai</p>" yields "Pantai".
        String title = pariwisatas.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(pariwisatas.get(position).getPubDate());
        String description = pariwisatas.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] bagian = pariwisatas.get(position).getLink().split(";");
                // Example: "a;b;u=page&amp" splits into three pieces, and "u=page&amp" splits into
                // "u" and "page&amp".
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                // In that example the result is "page". If there are fewer than two "=" parts, the
                // unsplit link is used instead.
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : pariwisatas.get(position).getLink();
                // The Intent starts from the tapped view's context, and BrowserActivity reads the
                // address from the "url" extra.
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return pariwisatas.size();
    }

    public static class PariwisataViewHolder extends RecyclerView.ViewHolder{
        CardView pariwisataLayout;
        TextView newsTitle, pubDate, newsDescription;
        public PariwisataViewHolder(View itemView) {
            super(itemView);
            // Each id is found once per row view; recycled rows reuse these references.
            pariwisataLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
