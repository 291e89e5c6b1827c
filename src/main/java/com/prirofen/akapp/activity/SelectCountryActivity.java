package com.prirofen.akapp.activity;

import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.prirofen.akapp.api.callback.ApiResponse;
import com.prirofen.akapp.api.callback.JsonDataCallback;
import com.prirofen.akapp.api.manager.UsersApiManager;
import com.prirofen.akapp.base.BaseActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择国家: the countries of the overseas login, as the server lists them (under "list", each with
 * its "country" name and "countryCode", as the opener reads them back; inferred). A tap returns
 * the country with RESULT_OK.
 */
public class SelectCountryActivity extends BaseActivity {
    /** The request code the opener starts this screen with and checks in its result. */
    public static final int resultCode = 1001;

    private final List<JSONObject> countries = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {
        setTitle("选择国家");
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent data = new Intent();
            data.putExtra("country", countries.get(position).getString("country"));
            data.putExtra("countryCode", countries.get(position).getString("countryCode"));
            setResult(RESULT_OK, data);
            finish();
        });
        setContentView(listView);
    }

    @Override
    public void initData() {
        UsersApiManager.getCountry(this, new JsonDataCallback() {
            @Override
            public void onApiSuccess(JSONObject data, Call call, ApiResponse response) {
                JSONArray list = data == null ? null : data.getJSONArray("list");
                if (list == null) {
                    return;
                }
                countries.clear();
                adapter.clear();
                for (int i = 0; i < list.size(); i++) {
                    JSONObject country = list.getJSONObject(i);
                    countries.add(country);
                    adapter.add(country.getString("country") + " " + country.getString("countryCode"));
                }
            }
        });
    }
}
