/*
 * Handles a pick from the contact list for an action item. The chosen name is written into the
 * shared MtgActn together with either a stored person id or, for an entry without an id, its
 * detail fields, and the name is shown in the assigned field.
 */
package com.dalralia.minutespro;

import android.widget.AdapterView;

/**
 * Fills the assigned-person field from the chosen contact.
 */
final class AssignedItemClickListener implements AdapterView.OnItemClickListener {
    AssignedItemClickListener(MtgActn actn) {
        actn_ = actn;
    }

    @Override
    public final void onItemClick(final android.widget.AdapterView parent, final android.view.View view, final int position, final long id) {
        // The length check leaves a name of exactly "***" untouched and avoids a negative
        // substring index on names shorter than 3 characters.
        ContactItem item = (ContactItem)parent.getItemAtPosition(position);
        actn_.previousAssigned = item.getName();
        // a trailing "***" marks an entry without a stored person id
        if (actn_.previousAssigned.length() <= 3 || !actn_.previousAssigned.substring(actn_.previousAssigned.length() - 3).equals("***")) {
            // For a stored contact only the id is taken, and the four detail fields keep their
            // earlier values.
            actn_.newPersonId = item.getId();
        } else {
            // Example: "Ann***" becomes "Ann" with person id 0. The four detail fields are copied
            // from the item so they are kept.
            actn_.newPersonId = 0L;
            actn_.previousAssigned = actn_.previousAssigned.substring(0, actn_.previousAssigned.length() - 3);
            actn_.personDetail1 = item.getEmail();
            actn_.personDetail2 = item.getDesg();
            actn_.personDetail3 = item.getOrg();
            actn_.personDetail4 = item.getDept();
        }
        // The field shows the name after any marker has been stripped.
        actn_.assignedEdit.setText(actn_.previousAssigned);
    }

    /**
     * The MtgActn whose name, id, detail fields and edit box this listener writes.
     */
    final MtgActn actn_;
}
