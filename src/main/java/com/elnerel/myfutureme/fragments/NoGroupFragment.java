/*
 * Home screen part for a user without an own group. Its button opens GroupResolutionActivity with
 * the header and description texts that activity shows.
 */
package com.elnerel.myfutureme.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnerel.myfutureme.GroupResolutionActivity;
import com.elnerel.myfutureme.R;

/**
 * Shown on the home screen when the user has no own group yet; leads to creating one.
 */
public class NoGroupFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.no_group_layout, container, false);
		view.findViewById(R.id.createGroupButton).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// GroupResolutionActivity's onCreate reads the "header" and "desc" extras into its two
		// text views.
		Intent intent = new Intent(getActivity(), GroupResolutionActivity.class);
		intent.putExtra("header", getString(R.string.resol_header));
		intent.putExtra("desc", getString(R.string.fb_friend_header));
		startActivity(intent);
	}
}
