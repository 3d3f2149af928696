/*
 * Lists countries from ContactManager's country list in a RecyclerView with dividers and sticky
 * letter headers. A tap returns that country's name, short name and code to the caller as a
 * RESULT_OK result, then finishes. A QuickIndexBar scrolls the list to the first country whose
 * name starts with the touched letter. The list is refreshed on resume, and on an EventBus
 * ContactEvent of type 128 when the country list is non-empty. registerEventBus returns true to
 * opt this activity into those events.
 */
package com.brarano.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.DividerDecoration;
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.brarano.app.data.ContactManager;
import com.brarano.app.data.ContactManager.ContactEvent;
import com.brarano.app.data.model.CountryInfo;
import com.brarano.app.ui.adapter.CountryCodeAdapter;
import com.brarano.app.ui.base.BaseActivity;
import com.brarano.app.ui.widget.CustomLinearLayoutManager;
import com.brarano.app.ui.widget.QuickIndexBar;
import com.vikko.im.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class CountryCodeActivity extends BaseActivity {
	ImageButton btnBack;
	TextView rightTextButton;
	RelativeLayout common_title_child;
	RecyclerView recyclerview;
	QuickIndexBar quickIndexBar;
	private CustomLinearLayoutManager layoutManager;
	private CountryCodeAdapter adapter;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rightTextButton.setVisibility(View.INVISIBLE);
		// The divider is 1 unit high and uses the bg_color_3 colour.
		final DividerDecoration mDividerItemDecoration = new DividerDecoration.Builder(this)
				.setHeight(1f).setColorResource(R.color.bg_color_3).build();

		layoutManager = new CustomLinearLayoutManager(this);
		recyclerview.setHasFixedSize(true);
		recyclerview.setLayoutManager(layoutManager);
		recyclerview.addItemDecoration(mDividerItemDecoration);

		adapter =  new CountryCodeAdapter(this);
		StickyHeaderDecoration headersDecor = new StickyHeaderDecoration(adapter);

		recyclerview.setAdapter(adapter);
		// The sticky header decoration is inserted at index 1, after the divider decoration at
		// index 0.
		recyclerview.addItemDecoration(headersDecor, 1);

		adapter
				.setOnCountryClickListener(new CountryCodeAdapter.OnCountryClickListener() {

					@Override
					public void onCountryClick(int position, View view) {
						// The adapter position is used directly as an index into the manager's
						// list, so the adapter's order must match that list. A null or empty list
						// makes the tap do nothing.
						ArrayList<CountryInfo> countryinfos = ContactManager.getInstance().getCountryList();
						if (countryinfos != null && countryinfos.size() > 0) {
							CountryInfo sinfo = countryinfos.get(position);
							Intent i = new Intent();
							Bundle b = new Bundle();
							b.putString("country", sinfo.getCountry());
							b.putString("short_name", sinfo.getShortName());
							b.putString("code", sinfo.getCode());
							i.putExtras(b);
							setResult(Activity.RESULT_OK, i);
							finish();
						}

					}

				});
		quickIndexBar.setOnLetterChangeListener(new QuickIndexBar.OnLetterChangeListener() {

			@Override
			public void onTouchReleased() {
			}

			@Override
			public void onLetterChanged(String letter) {
				// Scans for the first country whose first character, as a string, equals the
				// letter, then asks the adapter for that letter's position. For example, letter
				// "C" with the list [Albania, Canada] matches at i=1 and scrolls to the adapter
				// position for 'C', unless that position is -1.
				ArrayList<CountryInfo> countryinfos = ContactManager.getInstance().getCountryList();
				if (countryinfos != null && countryinfos.size() > 0) {
					for (int i = 0; i < countryinfos.size(); i++) {
						if (letter.equals((countryinfos.get(i).getCountry())
								.charAt(0) + ""))
						{
							int firstpos=adapter.getPositionForLetter(countryinfos.get(i).getCountry().charAt(0));
							if(firstpos!=-1)
							{
								layoutManager.scrollToPositionWithOffset(firstpos, 0);
							}
							// The scan stops at the first match whether or not a scroll happened.
							return;
						}
					}
				}

			}
		});
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_country_code;
	}

	@Override
	protected boolean registerEventBus() {
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Subscribe
	public void onRecvUserOprate(ContactEvent event) {
		if (event != null) {
			switch (event.getType()) {
			// Only event type 128 is handled. Other ContactEvent types are ignored.
			case 128:
				ArrayList<CountryInfo> countryinfos = ContactManager.getInstance().getCountryList();
				if (countryinfos != null && countryinfos.size() > 0) {
					adapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	protected void onResume() {
		// The adapter is refreshed before super.onResume, whenever the manager already holds
		// countries.
		ArrayList<CountryInfo> countryinfos = ContactManager.getInstance().getCountryList();
		if (countryinfos != null && countryinfos.size() > 0) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}
}
