/*
 * Lists Pendidikan news items in a RecyclerView. Rows are inflated from the supplied layout, with
 * text views cached in a holder. Binding sets the tag-stripped title and description and the
 * publish date. Tapping a row builds an Intent for BrowserActivity carrying an address parsed from
 * the item's link.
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
import com.taltavio.acehnews.model.Pendidikan;

import java.util.List;

public class PendidikanAdapter extends RecyclerView.Adapter<PendidikanAdapter.PendidikanViewHolder> {

    /**
     * Read by index in every bind and click; getItemCount returns its size.
     */
    private List<Pendidikan> pendidikans;
    private int rowLayout;
    private Context context;

    public PendidikanAdapter(List<Pendidikan> pendidikans, int rowLayout, Context context) {
        this.pendidikans = pendidikans;
        this.rowLayout = rowLayout;
        this.context = context;
    }

    @Override
    public PendidikanViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // The parent is given for layout params only, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
        return new PendidikanViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PendidikanViewHolder holder, final int position) {

        // Stripping order matters: complete tags go first, then an open "<" up to its newline,
        // then a single leading fragment ending in ">". So "<b>Ujian</b>" and "x>Ujian" both
        // become "Ujian".
        String title = pendidikans.get(position).getTitle().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n",""
        ).replaceFirst("(.*?)\\>","");
        holder.newsTitle.setText(title);
        holder.pubDate.setText(pendidikans.get(position).getPubDate());
        String description = pendidikans.get(position).getDescription().replaceAll("<(.*?)\\>","").replaceAll("<(.*?)\\\n","").replaceFirst("(.*?)\\>","");
        holder.newsDescription.setText(description);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address sits in the third ";" piece, after its first "=". For example,
                // "x;y;u=page&amp" gives "page" once "&amp" is removed.
                String[] bagian = pendidikans.get(position).getLink().split(";");
                String[] alamat = bagian.length > 2 ? bagian[2].split("=") : new String[0];
                // If the link lacks a third piece or an "=", the link is passed through as is.
                String url = alamat.length > 1 ? alamat[1].replace("&amp","") : pendidikans.get(position).getLink();
                Intent intent = new Intent(v.getContext(), BrowserActivity.class);
                intent.putExtra("url", url);
                v.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero items gives an empty list with no rows bound.
        return pendidikans.size();
    }

    public static class PendidikanViewHolder extends RecyclerView.ViewHolder{
        CardView pendidikanLayout;
        TextView newsTitle, pubDate, newsDescription;
        public PendidikanViewHolder(View itemView) {
            super(itemView);
            // Lookups happen once per inflated row; the layout must hold all four ids.
            pendidikanLayout = itemView.findViewById(R.id.berita_layout);
            newsTitle = itemView.findViewById(R.id.title);
            pubDate = itemView.findViewById(R.id.pubDate);
            newsDescription = itemView.findViewById(R.id.description);
        }
    }
}
