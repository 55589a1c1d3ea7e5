/*
 * Shows a selectable list built from the intent's "items" string list, with the "curInd" extra
 * (default -1) given to the adapter as its selected index. The adapter is set up field by field
 * and attached before the intent's list replaces its empty placeholder, so notifyDataSetChanged is
 * what puts the items on screen; its host is a ResultCallback made with this activity.
 */
package com.jallatro.filetransferapp.activities;

import toolbar.ToolbarHelper;

import app.ui.actions.ActivityFinishAction;
import app.ui.actions.ItemAdapter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import callbacks.ResultCallback;
import app.platform.AppHelpers;

import com.jallatro.filetransferapp.R;
import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

import java.util.ArrayList;

public class SelectItemActivity extends BaseActivity {
	public static final int DEFAULT_STATE = 0;
	public RecyclerView recyclerView;
	public ItemAdapter adapter;
	public ToolbarHelper toolbar;
	public uF adBanner;
	public ArrayList items = new ArrayList<>();

	@Override
	public final void onCreate(Bundle bundle2) {
		super.onCreate(bundle2);
		setContentView(R.layout.select_item_activity);
		this.toolbar = new ToolbarHelper(this);
		this.toolbar.setTitle(R.string.st_select);
		this.adBanner = new uF((ViewGroup) findViewById(R.id.ad_container_top), (ImageView) findViewById(R.id.ad_banner_closeBtn));
		this.adBanner.g(new ActivityFinishAction(this, 3));
		// The layout's select button is hidden on this screen.
		findViewById(R.id.select_btn).setVisibility(View.GONE);
		this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		this.recyclerView.setLayoutManager(new LinearLayoutManager(1));
		// getStringArrayListExtra gives null when the extra is missing, and that null then
		// replaces the adapter's empty list below.
		this.items = getIntent().getStringArrayListExtra("items");
		int intExtra = getIntent().getIntExtra("curInd", -1);
		ItemAdapter itemAdapter = new ItemAdapter();
		itemAdapter.items = new ArrayList<>();
		itemAdapter.activity = this;
		this.adapter = itemAdapter;
		itemAdapter.selectedIndex = intExtra;
		this.recyclerView.setAdapter(itemAdapter);
		this.adapter.items = this.items;
		this.adapter.host = new ResultCallback(this, 5);
		this.adapter.notifyDataSetChanged();
		AppHelpers.applyWindowBarColors(getWindow());
		this.toolbar.applyTheme();
		this.adBanner.l(helpers.AppUtils.getTextColor());
		findViewById(R.id.rootLayout).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
	}
}
