/*
 * Binds Ekonomi news items to RecyclerView rows: each inflated row's view holder caches its text
 * views, and onBindViewHolder fills them with the tag-stripped title and description and the
 * publish date. Tapping a row derives an address from the item's link and opens BrowserActivity
 * with it as the "url" extra.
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
import com.taltavio.acehnews.model.Ekonomi;

import java.util.List;

public class EkonomiAdapter extends RecyclerView.Adapter<EkonomiAdapter.EkonomiViewHolder> {

    /**
     * Held by reference and read by index on every bind and click.
     */
    private List<Ekonomi> ekonomis;
    private int rowLayout;
    private Context context;

    public EkonomiAdapter(List<Ekonomi> ekonomis, int rowLayout, Context context) {
        this.ekonomis = ekonomis;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @NonNull
    @Override
    public EkonomiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new EkonomiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull EkonomiViewHolder holder, final int position) {

        // Three passes: drop each "<...>" span, then an unclosed "<" through its line break, then
        // once the text before the first ">" on its line. For example, "<b>Naik</b>" and "p>Naik"
        // both end as "Naik".
        String title = ekonomis.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(ekonomis.get(position).getPubDate());
        String description = ekonomis.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "x;y;u=page&amp", the third ";" piece splits on "=" into "u" and "page&amp",
                // which gives "page". With fewer than three pieces, or no "=", the whole link is
                // used.
                String[] bagian = ekonomis.get(position).getLink().split(";");
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : ekonomis.get(position).getLink();
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return ekonomis.size();
    }

    public static class EkonomiViewHolder extends RecyclerView.ViewHolder{
        CardView ekonomiLayout;
        TextView newsTitle, pubDate, newsDescription;
        public EkonomiViewHolder(View itemView) {
            super(itemView);
            // Ids are resolved once per inflated row, so rowLayout must contain title, pubDate and
            // description views.
            ekonomiLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
