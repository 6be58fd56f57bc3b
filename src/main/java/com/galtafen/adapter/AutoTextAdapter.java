package com.galtafen.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import com.galtafen.Model.AutoTextModel;
import com.galtafen.constants.JsonParse;

import java.util.ArrayList;
import java.util.List;

/**
 * Dropdown adapter whose items live in suggestions, not in ArrayAdapter's own list. getCount and
 * getItem read that list, which the filter replaces on the UI thread.
 */
public class AutoTextAdapter extends ArrayAdapter<String> {
    protected static final String TAG = "SuggestionAdapter";
    private List<String> suggestions = new ArrayList<String>();

    public AutoTextAdapter(Activity context, String nameFilter) {

        super(context, android.R.layout.simple_dropdown_item_1line);
    }

    @Override
    public int getCount() {
        return suggestions.size();
    }

    @Override
    public String getItem(int index) {
        return suggestions.get(index);
    }

    @Override
    public Filter getFilter() {
        Filter dataFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                FilterResults filterResults = new FilterResults();
                JsonParse jsonParse=new JsonParse();
                if (constraint != null) {
                    List<AutoTextModel> list=null;
                    list=jsonParse.getParseJsonWCF(constraint.toString());
                    // A new list for each query, so one query's digits never mix with the previous
                    // query's; publishResults shows it on the UI thread.
                    List<String> found = new ArrayList<String>();

                    for(int i=0;i<list.size();i++){
                         found.add(list.get(i).getDigit());
                    }
                    filterResults.values = found;
                    filterResults.count = found.size();
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence contraint, FilterResults results) {
                if (results != null && results.values != null) {
                    suggestions = (List<String>) results.values;
                }
                // An empty result invalidates the adapter, which closes the dropdown.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return dataFilter;
    }
}
