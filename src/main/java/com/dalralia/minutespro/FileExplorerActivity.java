package com.dalralia.minutespro;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * In-app file browser. Folders come first, then the files whose extension matches one of the
 * filters ("" lists every file). In "single" mode a tapped file is returned as selFilePath; in
 * "multiple" mode the checked files are returned by Done as selectedFiles ("a~b~").
 */
public class FileExplorerActivity extends ListActivity {
	float textSize;
	private File currentDir;
	private final List files = new ArrayList();
	private String[] extensions;
	private boolean multiple;
	private TextView pathView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppUtils.applyTheme(new AppSettings(this), false, this);
		setContentView(R.layout.file_explorer);
		textSize = AppUtils.getTextSize(this, 0);
		final Intent intent = getIntent();
		extensions = new String[] {intent.getStringExtra("ext1"), intent.getStringExtra("ext2"), intent.getStringExtra("ext3")};
		multiple = "multiple".equals(intent.getStringExtra("mode"));
		pathView = (TextView) findViewById(R.id.file_explorer_path);
		final Button done = (Button) findViewById(R.id.file_explorer_done);
		done.setVisibility(multiple ? View.VISIBLE : View.GONE);
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnSelection();
			}
		});
		if (multiple) getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		showDir(Environment.getExternalStorageDirectory());
	}

	private boolean accepts(File file) {
		if (file.isDirectory()) return !file.isHidden();
		for (int i = 0; i < extensions.length; i++) {
			if (extensions[i] != null && (extensions[i].equals("") || file.getName().toLowerCase().endsWith(extensions[i].toLowerCase())))
				return true;
		}
		return false;
	}

	private void showDir(File dir) {
		currentDir = dir;
		pathView.setText(dir.getAbsolutePath());
		files.clear();
		final File[] children = dir.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (accepts(children[i])) files.add(new Entry(children[i].getPath(), children[i].getName()));
			}
		}
		// Sorted by name first; the stable folder sort then keeps each group in name order.
		Collections.sort(files, new FileNameComparator(this));
		Collections.sort(files, new FileDirectoryComparator(this));
		if (dir.getParentFile() != null) files.add(0, new Entry(dir.getParent(), ".."));
		getListView().clearChoices();
		setListAdapter(multiple ? new FileExplorerChoiceAdapter(this, this, files) : new FileExplorerRowAdapter(this, this, files));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		final File file = (File) files.get(position);
		if (file.isDirectory()) {
			showDir(file);
		} else if (!multiple) {
			setResult(RESULT_OK, new Intent().putExtra("selFilePath", file.getAbsolutePath()));
			finish();
		}
	}

	private void returnSelection() {
		final StringBuilder selected = new StringBuilder();
		final SparseBooleanArray checked = getListView().getCheckedItemPositions();
		for (int i = 0; i < files.size(); i++) {
			final File file = (File) files.get(i);
			if (checked.get(i) && file.isFile()) selected.append(file.getAbsolutePath()).append('~');
		}
		setResult(RESULT_OK, new Intent().putExtra("selectedFiles", selected.toString()));
		finish();
	}

	/** A file shown by its name (or ".." for the parent folder). */
	private static final class Entry extends File {
		private final String label;

		Entry(String path, String label) {
			super(path);
			this.label = label;
		}

		@Override
		public String toString() {
			return label;
		}
	}
}
