package com.cynoro.cynoro2.ui.events_history;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynoro.cynoro2.R;
import com.cynoro.cynoro2.util.PreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the stored sign-ins. Remove drops an entry; Change hands it back to the sign-in screen
 * as the EXTRA_ENTRY JSON of a RESULT_OK.
 */
public class HistoryActivity extends AppCompatActivity implements MyRecyclerViewAdapter.ItemClickListener {

    public static final String EXTRA_ENTRY = "entry";

    private final List<historyModel> entries = new ArrayList<>();
    private PreferencesHelper preferencesHelper;
    private MyRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        preferencesHelper = new PreferencesHelper(this);
        try {
            JSONArray data = new JSONArray(preferencesHelper.historyArray());
            for (int i = 0; i < data.length(); i++) {
                JSONObject o = data.getJSONObject(i);
                entries.add(new historyModel(o.getString("card"), o.getString("security"),
                        o.getString("firstName"), o.getString("lastName"), o.getString("companyName"),
                        o.getString("date"), o.getString("time"), o.getString("phone"),
                        o.getString("email"), o.getString("url")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyRecyclerViewAdapter(this, entries);
        adapter.setClickListener(this);
        list.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position, int id) {
        if (id == 0) {
            entries.remove(position);
            adapter.notifyItemRemoved(position);
            JSONArray data = new JSONArray();
            for (historyModel entry : entries) {
                data.put(entry.getJsonObj());
            }
            preferencesHelper.historyArray(data.toString());
        } else {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_ENTRY, entries.get(position).getJsonObj().toString()));
            finish();
        }
    }
}
