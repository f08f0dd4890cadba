/*
 * Builds multiple-choice rows for a file list from the platform's checkable list-item layout, with
 * each row's text sized to the activity's text size.
 */
package com.dalralia.minutespro;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import java.util.List;

final class FileExplorerChoiceAdapter extends ArrayAdapter
{
   final FileExplorerActivity activity;

   FileExplorerChoiceAdapter(FileExplorerActivity activity, Context context, List objects)
   {
      // The platform layout's root is a CheckedTextView, which lets getView cast the row directly.
      super(context, android.R.layout.simple_list_item_multiple_choice, objects);
      this.activity = activity;
   }


   @Override
   public final View getView(int position, View convertView, ViewGroup parent)
   {
      // ArrayAdapter either reuses convertView or inflates a new row and fills in the item's text.
      // The size is then set on every call, so recycled rows also get it.
      View fileInfo = super.getView(position, convertView, parent);
      ((CheckedTextView) fileInfo).setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.textSize);

      return fileInfo;
   }
}
