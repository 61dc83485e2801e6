/*
 * Lists the category names from a string array resource in a RecyclerView and gives each row a
 * click listener built from the adapter and the row's position. When a started activity returns
 * with request code 33 and RESULT_OK, its result intent becomes this activity's own result
 * unchanged and this screen closes, so the pick reaches whoever opened the categories.
 */
package com.tordetix.photomaker.pipeditor.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordetix.photomaker.pipeditor.R;

import app.ui.listener.BackClickListener;
import app.ui.listener.QuoteClickListener;

/**
 * The quote categories, in the order of QuoteListActivity's arrays. A category opens its quotes; a
 * picked quote goes back to the caller.
 */
public class CategoryListActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_lifofquotes);
        findViewById(R.id.Imgback).setOnClickListener(new BackClickListener(this));
        ((TextView) findViewById(R.id.tvtitle)).setText(R.string.quote_categories_title);
        RecyclerView recyclerView = findViewById(R.id.RvCatlist);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CategoryAdapter(getResources().getStringArray(R.array.quote_categories)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave this screen open, so another category
        // can be chosen.
        if (requestCode == 33 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Lets anything holding the adapter, such as the row listener, reach this activity.
         */
        public CategoryListActivity outerActivity = CategoryListActivity.this;
        public String[] categories;

        public CategoryAdapter(String[] categories) {
            this.categories = categories;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // An anonymous subclass is used because RecyclerView.ViewHolder is abstract. Rows are
            // looked up through itemView at bind time instead of being cached.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.quoteslistitem, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView label = holder.itemView.findViewById(R.id.tvlbl);
            label.setText(categories[position]);
            // A new listener is made on each bind, so a recycled row always reports its current
            // position.
            label.setOnClickListener(new QuoteClickListener(this, position));
        }

        @Override
        public int getItemCount() {
            return categories.length;
        }
    }
}
