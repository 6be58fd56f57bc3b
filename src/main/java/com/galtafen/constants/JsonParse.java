/*
 * Each call builds its own Retrofit client, runs autoText() synchronously and filters the whole
 * reply in memory. Nothing is cached, so every call downloads the full list again.
 */
package com.galtafen.constants;

import com.galtafen.Api.ApiServices;
import com.galtafen.Model.AutoTextModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Fetches the single pana numbers for AutoTextAdapter and keeps those starting with what was
 * typed. It blocks, so it is called from the filter's worker thread.
 */
public class JsonParse {

    public JsonParse() {
    }

    public List<AutoTextModel> getParseJsonWCF(String typed) {
        List<AutoTextModel> matches = new ArrayList<AutoTextModel>();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiServices.BASE_USERURL)
                .addConverterFactory(GsonConverterFactory.create()).build();
        ApiServices apiServices = retrofit.create(ApiServices.class);
        try {
            Response<List<AutoTextModel>> response = apiServices.autoText().execute();
            if (response.isSuccessful() && response.body() != null) {
                // The prefix is trimmed before matching. Typing "12" keeps "123" and "128" but not
                // "212", and an empty prefix keeps every entry.
                String prefix = typed.trim();
                for (AutoTextModel model : response.body()) {
                    if (model.getDigit() != null && model.getDigit().startsWith(prefix)) {
                        matches.add(model);
                    }
                }
            }
        } catch (Exception e) {
            // Network and parse errors are only logged, and the caller then receives an empty
            // list.
            e.printStackTrace();
        }
        return matches;
    }
}
