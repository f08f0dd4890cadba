/*
 * Callback that the attachments fragment's host implements to receive the list, five buttons and
 * the warning text on each resume.
 */
package com.dalralia.minutespro;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

public interface AttachListInterface {
    public void setup(ListView attachList, Button deleteButton, 
    		Button selectAllButton, Button addButton, TextView warningText,
            Button cameraButton, Button audioButton);
}
