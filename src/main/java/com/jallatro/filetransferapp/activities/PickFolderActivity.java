/*
 * Lets the user browse down a folder tree and back up to a root boundary in order to pick a
 * folder. onCreate wires the views, then takes the starting folder from the "curDir" extra and the
 * boundary from the "rootPath" extra. Tapping a row makes that entry currentDir, and the back key
 * climbs to its parent until isAtRoot holds, when the activity finishes. Each move goes through
 * refreshView, which retitles the header and reloads the adapter with the new folder's children.
 */
package com.jallatro.filetransferapp.activities;


import app.platform.AppHelpers;

import app.ui.actions.PickFolderAction;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.uF;

import base.BaseActivity;

import app.ui2.DatabaseViewHelper;

import app.handlers.ClickHandler;

import app.browser.ItemActionListener;

import app.browser.TrackAdapter;

import app.files.model.FileEntry;

import app.browser.ui.TrackViewHolder;

import toolbar.ToolbarHelper;

public class PickFolderActivity extends BaseActivity implements ItemActionListener
{
	public static final int DEFAULT_FLAG = 0;
	public ToolbarHelper header;
	public uF navBar;
	public DatabaseViewHelper pathBar;
	public TrackAdapter folderAdapter;

	public RecyclerView fileList;
	public Button confirmButton;
	/**
	 * Folder whose children the list shows; onCreate replaces it with the intent extra, or with a
	 * fresh root when that extra is absent.
	 */
	public FileEntry currentDir = FileEntry.createRoot();
	public String rootPath = "";

	// The entry counts as the root when it has no parent or its parent lies outside rootPath.
	public final boolean isAtRoot(FileEntry entry) {
		FileEntry parent = entry.getParentEntry();
		// Appending the separator keeps a parent equal to the root path itself inside the
		// boundary: with rootPath "/sdcard/", the entry "/sdcard/Music" has parent "/sdcard/" and
		// is not the root, while "/sdcard" has parent "//" and is.
		String parentPath = parent != null ? parent.path + java.io.File.separator : "";
		return !(parent != null && parentPath.startsWith(this.rootPath));
	}

	public final void refreshView() {
		// At the root the header shows a fixed app string; deeper down it shows the folder's own
		// name.
		if (this.isAtRoot(currentDir)) {
			String name = AppHelpers.getAppString(2131820770);
			this.header.setTitle(name, this.navBar, this.pathBar);
		} else {
			String name = currentDir.getName();
			this.header.setTitle(name, this.navBar, this.pathBar);
		}

		// The whole list is swapped, so a full data-set change is signalled rather than per-item
		// updates.
		folderAdapter.tracks = currentDir.getChildren(true);
		folderAdapter.notifyDataSetChanged();
	}

	@Override
	public final boolean onItemLongClick(TrackViewHolder item, int position) {
		// Long presses are not consumed.
		return false;
	}

	@Override
	public final void onItemClick(TrackViewHolder item, int position) {
		// Every tapped row is cast to FileEntry and opened as the new current folder.
		currentDir = (FileEntry)folderAdapter.tracks.get(position);
		this.refreshView();
	}

	@Override
	public final void onItemButtonClick(View v, int position) {

	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131492897);
		header = new ToolbarHelper(this);
		header.setTitle("", this.navBar, this.pathBar);
		navBar = new uF((ViewGroup) findViewById(2131296584), (ImageView) findViewById(2131296539));
		navBar.g(new PickFolderAction(this, 0));
		pathBar = new DatabaseViewHelper((ViewGroup) findViewById(2131296610), 0, (TextView) findViewById(2131296920));
		pathBar.setClickCallback(new PickFolderAction(this, 1));
		TextView textView = (TextView)pathBar.extra;
		textView.setText(2131820649);
		fileList = (RecyclerView) findViewById(2131296765);
		confirmButton = (Button) findViewById(2131296371);
		confirmButton.setOnClickListener(new ClickHandler(this, 2));

		this.header.init();
		this.navBar.d();
		pathBar.updatePadding();
		AppHelpers.applyWindowBarColors(this.getWindow());
		this.header.applyTheme();
		this.findViewById(2131296405).setBackgroundColor(helpers.AppUtils.getSurfaceColor());
		confirmButton.setBackgroundColor(helpers.AppUtils.getAccentColor());
		navBar.l(helpers.AppUtils.getTextColor());
		pathBar.applyStyle();

		folderAdapter = new TrackAdapter(this);
		folderAdapter.listener = this;
		this.folderAdapter.hideButtons = true;
		fileList.setAdapter(folderAdapter);
		fileList.setLayoutManager(new LinearLayoutManager(1));
		// The extras are read only after the adapter exists, because refreshView below fills the
		// adapter from currentDir.
		currentDir = (FileEntry)getIntent().getParcelableExtra("curDir");
		rootPath = getIntent().getStringExtra("rootPath");
		if (currentDir == null)
			currentDir = FileEntry.createRoot();
		this.refreshView();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here: it moves up one level, or closes the screen once the
		// current folder is the root.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (!this.isAtRoot(currentDir)) {
				currentDir = currentDir.getParentEntry();
				this.refreshView();
			} else {
				finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
