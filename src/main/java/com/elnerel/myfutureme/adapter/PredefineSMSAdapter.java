/*
 * Feeds a spinner from a fixed array of message strings. The closed spinner shows msg_spinner_row,
 * inflated from XML and recycled through a ViewHolder. Each dropdown entry is built in code as a
 * full-width transparent row holding a centered, white, wrappable text box on a black rectangle.
 * Both views use the CommonUtilities font, and getCount and getItem read the same array, so a
 * position is simply an array index.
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

public class PredefineSMSAdapter extends BaseAdapter {
	Context context;
	/**
	 * This is the caller's array itself, not a copy; every method indexes it by position, so only
	 * 0 to length minus one are valid.
	 */
	String[] msg;
	public PredefineSMSAdapter(Context context,String[] msg)
	{
		this.context=context;
		this.msg=msg;
	}
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LinearLayout dropdownLayout = new LinearLayout(context);
        }
       
        LinearLayout dropdownLayout = new LinearLayout(context);
        // AbsListView params are used because the returned row sits directly in the dropdown list;
        // its width fills the list and its height wraps the text.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
        dropdownLayout.setLayoutParams(layoutParams);
        dropdownLayout.setGravity(Gravity.CENTER);
        dropdownLayout.setBackgroundResource(R.drawable.trans);

        TextView dropdownButton = new TextView(context);
        dropdownButton.setBackgroundResource(R.drawable.black_rectangle);
        // Horizontal padding of twenty_five and vertical padding of ten come from dimension
        // resources in pixels, so spacing follows screen density; twenty_five is reused for the
        // side margins below.
        dropdownButton.setPadding(context.getResources().getDimensionPixelSize(R.dimen.twenty_five),
                context.getResources().getDimensionPixelSize(R.dimen.ten),
        		context.getResources().getDimensionPixelSize(R.dimen.twenty_five),
                context.getResources().getDimensionPixelSize(R.dimen.ten));
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        buttonLayoutParams.setMargins(context.getResources().getDimensionPixelSize(R.dimen.twenty_five), 0,
                context.getResources().getDimensionPixelSize(R.dimen.twenty_five), 0);
        dropdownButton.setLayoutParams(buttonLayoutParams);
        dropdownButton.setGravity(Gravity.CENTER);
        dropdownButton.setText(msg[position]);
      
        dropdownButton.setTypeface(CommonUtilities.getFontType(
				context));
      
        dropdownButton.setTextColor(context.getResources().getColor(
				android.R.color.white));
        dropdownButton.setTextSize(context.getResources().getDimension(
				R.dimen.txt_row));
        final TextView finalItem = dropdownButton;
        // Posted to the view's message queue so wrapping is enabled after this setup finishes,
        // letting long messages break onto several lines.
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
			convertView = mInflater.inflate(R.layout.msg_spinner_row, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.spiner_text);
			holder.txtTitle.setTypeface(CommonUtilities.getFontType(
					context));
			
			// The holder is cached on the row so a recycled convertView skips the inflate and
			// findViewById; the typeface is set only once, when the row is created.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Text is set on every call because a recycled row may still show another position's
		// message.
		holder.txtTitle.setText(getItem(position));
		

		return convertView;
	}

	private class ViewHolder {
		TextView txtTitle;
	}

	@Override
	public int getCount() {
		
		return msg.length;
	}

	@Override
	public String getItem(int position) {
		
		return msg[position];
	}

	@Override
	public long getItemId(int position) {
		
		return 0;
	}

}
