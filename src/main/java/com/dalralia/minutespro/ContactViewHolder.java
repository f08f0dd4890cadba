package com.dalralia.minutespro;

import android.widget.TextView;

//Holds the fields for each contact item
//	that are set when the item is scrolled on to the screen.

public final class ContactViewHolder {
   /**
    * Stored as the row's tag so recycled rows reuse these lookups.
    */
   public TextView nameView;
   public TextView emailView;
   public TextView desgView;
   public TextView orgView;
   public TextView deptView;    
}
