/*
 * Inflates the attachments layout and hands its list, buttons and warning text to the hosting
 * activity through AttachListInterface, leaving all behaviour to that host. onAttach captures the
 * host, onCreateView looks up the seven views, and onResume passes them to setup on every resume,
 * so setup must cope with being called again for the same views.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AttachListFragment extends android.app.Fragment {

    AttachListInterface listener;
    private Button cameraButton;
    private Button audioButton;
    private TextView warningText;
    private Button addButton;
    private ListView attachList;
    private Button deleteButton;
	private Button selectAllButton;
	
    @Override
	public void onAttach(Activity a) {
		super.onAttach(a);
		// A host without the interface fails at attach time, with its own name in the message.
		try {
		    listener = (AttachListInterface) a;
		} catch (ClassCastException e) {
		    throw new ClassCastException(a.toString() + " must implement AttachListInterface");
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.attachments_list, container, false);
        attachList = (ListView) layout.findViewById(R.id.mtg_attachments);
        deleteButton = (Button) layout.findViewById(R.id.attach_delete);
        addButton = (Button) layout.findViewById(R.id.attach_add);
        selectAllButton = (Button) layout.findViewById(R.id.attach_selectall);
        cameraButton = (Button) layout.findViewById(R.id.attach_camera);
        audioButton = (Button) layout.findViewById(R.id.attach_audio);
        warningText = (TextView) layout.findViewById(R.id.attach_warning);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The argument order differs from the field order: add comes after selectAll, matching the
        // interface's parameter order.
        listener.setup(attachList, deleteButton, selectAllButton, addButton, warningText, cameraButton, audioButton);
    }
}
