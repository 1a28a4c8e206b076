/*
 * Shows one category's news feed at a time in a single list. Startup loads Terkini, and each menu
 * pick calls load with the item's id and title. load asks the service for that category's feed and
 * enqueues a Show callback. When an answer with a body arrives, Show sets the activity title and
 * puts a new adapter on the list; otherwise it only shows a message.
 */
package com.taltavio.acehnews.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.taltavio.acehnews.R;
import com.taltavio.acehnews.adapter.EkonomiAdapter;
import com.taltavio.acehnews.adapter.KorupsiAdapter;
import com.taltavio.acehnews.adapter.OlahragaAdapter;
import com.taltavio.acehnews.adapter.PariwisataAdapter;
import com.taltavio.acehnews.adapter.PendidikanAdapter;
import com.taltavio.acehnews.adapter.PolitikAdapter;
import com.taltavio.acehnews.adapter.TerkiniAdapter;
import com.taltavio.acehnews.rest.ApiClient;
import com.taltavio.acehnews.rest.ApiInterface;

import java.util.function.Function;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One list of news cards; the options menu picks the category whose feed it shows.
 */
public class MainActivity extends Activity {

    /**
     * Built when the activity object is constructed, so the api.url system property is read at
     * that moment; setting it later affects only activities created afterwards.
     */
    private final ApiInterface api = ApiClient.getClient().create(ApiInterface.class);
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recycler_view);
        // Without a layout manager the RecyclerView lays out no cards.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The first load uses Terkini's menu id and its string as title, just as if that menu item
        // had been picked.
        load(R.id.terkini, getString(R.string.terkini));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // An id that no case in load matches starts no request, yet the pick is still reported as
        // handled.
        load(item.getItemId(), item.getTitle());
        return true;
    }

    /**
     * Each case pairs a menu id with its feed string and its adapter class, and every adapter gets
     * the same row layout. enqueue returns at once and the result arrives later through Show.
     * Nothing cancels an earlier call, so with two picks in flight the answer that arrives last
     * sets the list.
     */
    private void load(int category, CharSequence title) {
        switch (category) {
            case R.id.terkini:
                // The lambda runs only once a body exists, and it turns the answer's item list
                // into the adapter.
                api.getTerkini(getString(R.string.feed_terkini)).enqueue(new Show<>(title,
                        body -> new TerkiniAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
            case R.id.pariwisata:
                api.getPariwisata(getString(R.string.feed_pariwisata)).enqueue(new Show<>(title,
                        body -> new PariwisataAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
            case R.id.ekonomi:
                api.getEkonomi(getString(R.string.feed_ekonomi)).enqueue(new Show<>(title,
                        body -> new EkonomiAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
            case R.id.olahraga:
                api.getOlahraga(getString(R.string.feed_olahraga)).enqueue(new Show<>(title,
                        body -> new OlahragaAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
            case R.id.pendidikan:
                api.getPendidikan(getString(R.string.feed_pendidikan)).enqueue(new Show<>(title,
                        body -> new PendidikanAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
            case R.id.politik:
                api.getPolitik(getString(R.string.feed_politik)).enqueue(new Show<>(title,
                        body -> new PolitikAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
            case R.id.korupsi:
                api.getKorupsi(getString(R.string.feed_korupsi)).enqueue(new Show<>(title,
                        body -> new KorupsiAdapter(body.getItems(), R.layout.berita_row, this)));
                break;
        }
    }

    /**
     * Puts the answer's adapter on the list under the category's title; a failed call or an error
     * answer (no body) only shows a message, and the list and title keep what they had.
     */
    private class Show<T> implements Callback<T> {

        /**
         * Set only on success, so a failed load leaves the old title in place.
         */
        private final CharSequence title;
        private final Function<T, RecyclerView.Adapter<?>> adapter;

        Show(CharSequence title, Function<T, RecyclerView.Adapter<?>> adapter) {
            this.title = title;
            this.adapter = adapter;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            // Retrofit gives no body for an error answer such as HTTP 500, so that case takes the
            // failure path.
            if (response.body() != null) {
                // Title and adapter change together, so the title names the feed the list shows.
                setTitle(title);
                recyclerView.setAdapter(adapter.apply(response.body()));
            } else {
                // Passes a null Throwable, which onFailure never reads.
                onFailure(call, null);
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Nothing else changes: the old adapter and title stay.
            Toast.makeText(MainActivity.this, R.string.gagal_memuat, Toast.LENGTH_SHORT).show();
        }
    }
}
