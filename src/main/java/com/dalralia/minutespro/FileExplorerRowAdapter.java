/*
 * Builds file-explorer rows from R.layout.file_explorer_row and sizes each row's text in pixels to
 * the activity's text size.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

final class FileExplorerRowAdapter extends ArrayAdapter
{
   final FileExplorerActivity activity;

   FileExplorerRowAdapter(FileExplorerActivity activity, Context context, List objects)
   {
      super(context, R.layout.file_explorer_row, objects);
      this.activity = activity;
   }


   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      // The cast below holds only if the row layout's root view is a TextView. The size is set on
      // each call, so reused rows match new ones.
      View fileInfo = super.getView(position, convertView, parent);
      ((TextView) fileInfo).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.textSize);

      return fileInfo;
   }
}
