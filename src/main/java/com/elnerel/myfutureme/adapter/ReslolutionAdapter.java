/*
 * Backs a spinner with a fixed array of strings. The selected item shows custom_spinner_row,
 * inflated from XML and reused through a ViewHolder tag. Each dropdown entry is built in code as a
 * transparent full-width row whose left-aligned white text sits on a black rectangle and may wrap.
 * The shared CommonUtilities font is applied to both, and getCount and getItem read the array held
 * from the constructor, so a position is its index.
 */
package com.elnerel.myfutureme.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnerel.myfutureme.R;
import com.elnerel.myfutureme.utility.CommonUtilities;

public class ReslolutionAdapter extends BaseAdapter {
	Context context;
	/**
	 * Held by reference from the constructor; getDropDownView, getView and getItem all index it by
	 * position, so positions outside 0 to length minus one throw.
	 */
	String[] reolution;
	public ReslolutionAdapter(Context context,String[] reolution)
	{
		this.context=context;
		this.reolution=reolution;
	}
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LinearLayout dropdownLayout = new LinearLayout(context);
        }
       
        LinearLayout dropdownLayout = new LinearLayout(context);
        // The outer row takes AbsListView params because the dropdown list is its direct parent.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        dropdownLayout.setLayoutParams(layoutParams);
        dropdownLayout.setGravity(Gravity.LEFT);
        dropdownLayout.setBackgroundResource(R.drawable.trans);

        TextView dropdownButton = new TextView(context);
        dropdownButton.setBackgroundResource(R.drawable.black_rectangle);
        dropdownButton.setPadding(context.getResources().getDimensionPixelSize(R.dimen.twenty_five),
                context.getResources().getDimensionPixelSize(R.dimen.ten),
        		context.getResources().getDimensionPixelSize(R.dimen.twenty_five),
                context.getResources().getDimensionPixelSize(R.dimen.ten));
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The side margins and the padding above reuse the twenty_five and ten dimension
        // resources, already converted to pixels for the screen density.
        buttonLayoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.twenty_five), 0,
                context.getResources().getDimensionPixelSize(R.dimen.twenty_five), 0);
        dropdownButton.setLayoutParams(buttonLayoutParams);
        dropdownButton.setGravity(Gravity.LEFT);
        dropdownButton.setText(reolution[position]);
      
        dropdownButton.setTypeface(CommonUtilities.getFontType(
				context));
      
        dropdownButton.setTextColor(context.getResources().getColor(
				android.R.color.white));
        dropdownButton.setTextSize(context.getResources().getDimension(
				R.dimen.txt_row));
        final TextView finalItem = dropdownButton;
        // Deferred with post so multi-line wrapping is enabled after the row's setup, letting long
        // entries span several lines.
        dropdownButton.post(new Runnable() {

            @Override
            public void run() {
            	 finalItem.setSingleLine(false);
            }
        });
       
        dropdownLayout.addView(dropdownButton, buttonLayoutParams);

        return dropdownLayout;
    }

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		LayoutInflater mInflater = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.custom_spinner_row, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.spiner_text);
			holder.txtTitle.setTypeface(CommonUtilities.getFontType(
					context));
			
			// Caching the holder in the tag means a reused row needs no new lookup, and the
			// typeface is applied once per inflated row.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtTitle.setText(getItem(position));
		

		return convertView;
	}

	private class ViewHolder {
		TextView txtTitle;
	}

	@Override
	public int getCount() {
		
		return reolution.length;
	}

	@Override
	public String getItem(int position) {
		
		return reolution[position];
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

}
