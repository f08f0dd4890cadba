/*
 * Send-button handler that reads the recipients, subject and body from the email screen and builds
 * a share intent carrying the export file plus any extra attachments. It opens the system chooser
 * and then closes the screen with RESULT_OK. A multi-file send is used only when an attachment
 * list is present; otherwise a single-file send is built.
 */
package com.dalralia.minutespro;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

final class ShareEmailClickListener implements View.OnClickListener {
    final EmailActivity activity;

    ShareEmailClickListener(EmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int counter = 0;
        String emailList = activity.emailIdsEdit.getText().toString();
        String emailSubject = activity.subjectEdit.getText().toString();
        String emailData = activity.bodyEdit.getText().toString();
        String[] recipients = emailList.split(",");
        Intent shareIntent;
        // A null, empty or single-space attachment string selects the single-file branch.
        if(!(activity.attachments == null || activity.attachments.equals(""))
                && !activity.attachments.equals(" ")) {
            // Attachment paths are separated by '~'.
            String[] fileNames = activity.attachments.split("~");
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.setType("text/html");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, emailData);
            ArrayList<Uri> uris = new ArrayList<Uri>();
            // The main export file goes first and is added without an existence check, while each
            // extra path is added only if its file exists.
            uris.add(Uri.fromFile(new File(activity.fileName)));
            for(counter = 0; counter < fileNames.length; counter++) {
                File attachFile = new File(fileNames[counter]);
                if(attachFile.exists()) {
                    uris.add(Uri.fromFile(attachFile));
                }
            }
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            activity.context.startActivity(Intent.createChooser(shareIntent, "Choose App to Share:"));
        } else {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/html");
            shareIntent.putExtra(Intent.EXTRA_EMAIL, recipients);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject); 
            shareIntent.putExtra(Intent.EXTRA_TEXT, emailData);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + activity.fileName));
            activity.context.startActivity(Intent.createChooser(shareIntent, "Choose App to Share:"));			
        }
        // The screen closes as soon as the chooser is launched, not when sending completes.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
