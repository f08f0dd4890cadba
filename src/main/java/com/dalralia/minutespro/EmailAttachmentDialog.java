/*
 * emailMeeting is the entry point: it sets settings and textSize, which the other methods read.
 * exportMeeting gathers the meeting, participants and agenda, and also discussion and action items
 * unless the type is "agenda", into sections. Each section is an Object[] of title, header row or
 * null, and a List of String[] rows, and writePdf or writeHtml turns them into one file at
 * filePath. The participants' non-blank addresses become the recipient choices. With none,
 * applyEmailSelection opens EmailActivity at once; otherwise a recipient dialog, whose listeners
 * get this object, is shown first.
 */
package com.dalralia.minutespro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Toast;

import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Image;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.pdf.PdfPCell;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Writes the minutes or the agenda of a meeting as PDF, HTML or DOC (HTML that word processors
 * open), lets the user pick recipients among the participants, then hands the file to
 * EmailActivity.
 */
public final class EmailAttachmentDialog {
	Context context;
	AppSettings settings;
	AlertDialog dialog;
	AlertDialog emailDialog;
	/**
	 * "PDF" selects writePdf and any other value writeHtml. Its lower case becomes the file
	 * extension, so "DOC" gives ".doc".
	 */
	String exportFormat = "PDF";
	float textSize;
	ListView emailList;
	CheckBox selectAllCheck;
	/**
	 * One entry per address in emailIds, rebuilt on each export and given to the multi-choice
	 * list.
	 */
	boolean[] checkedItems;
	String[] emailIds;
	/**
	 * Reset to empty before each recipient dialog. applyEmailSelection passes it as the emailIds
	 * extra.
	 */
	String selectedEmails = "";
	String title = "";
	/**
	 * "meeting" chooses the minutes heading; any other value chooses the agenda heading.
	 */
	String reportType = "meeting";
	/**
	 * Set only by writePdf, so both are null until the first PDF export.
	 */
	Font headerFont, footerFont;
	/**
	 * Time of the export in the device's date and time style. writeHtml puts it in the footer.
	 */
	String dateText = "", timeText = "";
	private String filePath = "";
	/**
	 * Raw "~"-separated list from the meeting row, kept for the attachment section and for
	 * applyEmailSelection.
	 */
	private String attachments = "";

	EmailAttachmentDialog(Context activity) {
		this.context = activity;
	}

	/**
	 * Asks for the format when the export-format setting is PROMPT; otherwise exports at once in
	 * the set format.
	 */
	final void emailMeeting(Context ctx, long itrId, String type, MeetingsDb meetingDb, AttendeesDb partDb,
			AgendaItemsDb agndDb, DiscDao discDb, ActionItemDb actnDb) {
		context = ctx;
		// Created here and read by exportMeeting, heading and applyEmailSelection, so this method
		// must run before any of them.
		settings = new AppSettings(ctx);
		textSize = AppUtils.getTextSize(ctx, 0);
		// PROMPT shows a format dialog, and the export then waits for its Export button, whose
		// listener gets all the arguments.
		if (settings.getExportFormat().equals("PROMPT")) {
			final View view = LayoutInflater.from(ctx).inflate(R.layout.export_format_dialog, null);
			dialog = new AlertDialog.Builder(ctx).setTitle("Select Export Format").setView(view)
					.setPositiveButton("Export", new ExportConfirmListener(this, ctx, itrId, type, meetingDb, partDb, agndDb, discDb, actnDb))
					.setNegativeButton("Cancel", new CancelDialogListener(this)).create();
			dialog.setOnShowListener(new ExportFormatShowListener(this));
			dialog.show();
		} else {
			exportFormat = settings.getExportFormat();
			exportMeeting(ctx, itrId, type, meetingDb, partDb, agndDb, discDb, actnDb);
		}
	}

	/**
	 * Writes the report file in the format held in exportFormat, then offers the participants'
	 * e-mail addresses as recipients.
	 */
	final void exportMeeting(Context ctx, long itrId, String type, MeetingsDb meetingDb, AttendeesDb partDb,
			AgendaItemsDb agndDb, DiscDao discDb, ActionItemDb actnDb) {
		reportType = type;
		final List emails = new ArrayList();
		try {
			final Date now = new Date();
			dateText = android.text.format.DateFormat.getDateFormat(ctx).format(now);
			timeText = android.text.format.DateFormat.getTimeFormat(ctx).format(now);
			final List rows = new ArrayList();
			final Cursor mtg = meetingDb.fetchIteration(itrId);
			// An id with no row makes getString throw, which the catch below turns into the error
			// toast.
			mtg.moveToFirst();
			title = mtg.getString(1);
			attachments = mtg.getString(2);
			// Each row pairs a label from settings with a meeting column. The date and time labels
			// share one cell, joined by " / ".
			rows.add(new String[] {settings.getDefaultLocation(), mtg.getString(3)});
			rows.add(new String[] {settings.getDefaultDate() + " / " + settings.getDefaultTime(), mtg.getString(9)});
			rows.add(new String[] {settings.getDefaultCategory(), mtg.getString(10)});
			mtg.close();
			final List parts = new ArrayList();
			final Cursor part = partDb.fetchParticipants(itrId);
			while (part.moveToNext()) {
				final String email = part.getString(part.getColumnIndex("emailid"));
				// Only non-blank addresses, trimmed, become recipients. The raw value, possibly
				// null, still goes into the table.
				if (email != null && email.trim().length() > 0) emails.add(email.trim());
				final String partType = part.getString(part.getColumnIndex("type"));
				final List cols = new ArrayList();
				cols.add(part.getString(part.getColumnIndex("name")));
				// The e-mail column needs participant info on, and designation, organization and
				// department each also need their own setting. Rows differ in width from one
				// setting to another but are equal for all participants.
				if (settings.isExportPartInfo()) {
					cols.add(email);
					if (settings.isExportDesg()) cols.add(part.getString(part.getColumnIndex("desg")));
					if (settings.isExportOrg()) cols.add(part.getString(part.getColumnIndex("org")));
					if (settings.isExportDept()) cols.add(part.getString(part.getColumnIndex("dept")));
				}
				// The role is always the last column.
				cols.add(partRole(partType));
				parts.add(cols.toArray(new String[cols.size()]));
			}
			part.close();
			final List agenda = new ArrayList();
			final Cursor agnd = agndDb.fetchAgendaItems(itrId);
			while (agnd.moveToNext()) agenda.add(new String[] {agnd.getString(3)});
			agnd.close();
			final List discs = new ArrayList();
			final List actions = new ArrayList();
			// The export settings: linked agenda shown or not, action items by due date or not.
			final boolean link = settings.isAgndLink();
			// For type "agenda" both queries are skipped and the discussion and action sections
			// are never added.
			if (!type.equals("agenda")) {
				final Cursor disc = discDb.queryWithAgnd(itrId);
				while (disc.moveToNext()) discs.add(link ? new String[] {disc.getString(1), linked(disc.getString(3))} : new String[] {disc.getString(1)});
				disc.close();
				final Cursor actn = actnDb.fetchActionItems(itrId, settings.getDateFormat(), settings.isActnOrder());
				final int nameCol = actn.getColumnIndex("name");
				while (actn.moveToNext()) {
					// Stored "Open" and "Closed" map to the configurable labels; any other status
					// appears as stored.
					final String status = "Open".equals(actn.getString(6)) ? settings.getDefaultOpen()
							: "Closed".equals(actn.getString(6)) ? settings.getDefaultClosed() : actn.getString(6);
					// nameCol is -1 when the cursor has no name column, and the assigned cell is
					// then empty.
					final String[] row = {actn.getString(4), nameCol < 0 ? "" : actn.getString(nameCol),
							actn.getString(5), status, actn.getString(11), linked(actn.getString(10))};
					// Without linking, copyOf keeps the first five cells and drops the linked
					// agenda, matching the five headers.
					actions.add(link ? row : java.util.Arrays.copyOf(row, 5));
				}
				actn.close();
			}
			final List sections = new ArrayList();
			// These three sections have no header row, so the PDF takes their column count from
			// the first row.
			sections.add(new Object[] {settings.getDefaultTitle() + ": " + title, null, rows});
			sections.add(new Object[] {settings.getDefaultParticipants(), null, parts});
			sections.add(new Object[] {settings.getDefaultAgenda(), null, agenda});
			if (!type.equals("agenda")) {
				sections.add(new Object[] {settings.getDefaultDiscussion(), link ? new String[] {settings.getDefaultDiscussion(),
						settings.getDefaultLinkedAgenda()} : null, discs});
				sections.add(new Object[] {settings.getDefaultAction(), link ? new String[] {settings.getDefaultAction(),
						settings.getDefaultAssigned(), settings.getDefaultDuedt(), settings.getDefaultStatus(), settings.getDefaultComments(),
						settings.getDefaultLinkedAgenda()} : new String[] {settings.getDefaultAction(), settings.getDefaultAssigned(),
						settings.getDefaultDuedt(), settings.getDefaultStatus(), settings.getDefaultComments()}, actions});
			}
			if (settings.isExportAttach() && attachments != null) {
				final List files = new ArrayList();
				final String[] paths = attachments.split("~");
				for (int i = 0; i < paths.length; i++) {
					// Blank entries are skipped and only file names are kept: "
					// /a/x.pdf~~/b/y.png" lists "x.pdf" and "y.png".
					if (paths[i].trim().length() > 0) files.add(new String[] {new java.io.File(paths[i].trim()).getName()});
				}
				sections.add(new Object[] {settings.getDefaultAttachments(), null, files});
			}
			// "Weekly team sync" becomes "Weekly_team_sync". Longer titles are cut to 25
			// characters before invalid characters are removed, so the result can be shorter.
			String name = title.replace(" ", "_");
			if (name.length() > 25) name = name.substring(0, 25);
			for (int i = 0; i < AppUtils.invalidFileNameChars.length; i++) name = name.replace(AppUtils.invalidFileNameChars[i], "");
			// The name gets a trailing underscore, and the extension comes from exportFormat, such
			// as ".pdf".
			filePath = AppUtils.buildFilePath(ctx, name + "_", "." + exportFormat.toLowerCase(), "");
			if (exportFormat.equals("PDF")) {
				writePdf(sections);
			} else {
				writeHtml(sections);
			}
		} catch (Exception e) {
			// Any failure, such as a missing row or a write error, ends here with a toast and an
			// error report; neither a recipient dialog nor the mail form follows.
			Toast.makeText(ctx, "Error while exporting the meeting..", Toast.LENGTH_SHORT).show();
			AppUtils.showErrorReport(ctx, AppUtils.getStackTraceText(e), false);
			return;
		}
		emailIds = (String[]) emails.toArray(new String[emails.size()]);
		checkedItems = new boolean[emailIds.length];
		selectedEmails = "";
		// With no addresses the dialog is skipped and the mail form opens with no recipients.
		if (emailIds.length == 0) {
			applyEmailSelection();
			return;
		}
		final View layout = LayoutInflater.from(ctx).inflate(R.layout.email_sel_dialog, null);
		emailDialog = new AlertDialog.Builder(ctx).setTitle("Select Recipients").setView(layout).setCancelable(false)
				.setMultiChoiceItems(emailIds, checkedItems, new RecipientChoiceListener(this))
				.setPositiveButton("Continue", new RecipientConfirmListener(this))
				.setNeutralButton("Clear", new RecipientClearNoOpListener(this))
				.setNegativeButton("Cancel", new DismissDialogListener(this)).create();
		emailDialog.setOnShowListener(new RecipientDialogShowListener(this));
		emailDialog.show();
	}

	/** An agenda item linked to a discussion or action item, or the "not applicable" label. */
	private String linked(String agenda) {
		// Null or empty gives the settings' not-applicable label; otherwise the agenda text is
		// returned as it is.
		return agenda == null || agenda.length() == 0 ? settings.getDefaultNa() : agenda;
	}

	/** A participant's part: an attendee in attendance or sending apologies, the minute taker, or a recipient. */
	private String partRole(String type) {
		// Traced by character: "R" or empty gives recipients, and "AM" followed by anything gives
		// minute taker, because the second character is checked first. "AAY", exactly three
		// characters ending in Y, gives in attendance, while "AAN" or "AA" gives apologies.
		if (type == null || type.length() == 0 || type.charAt(0) != 'A') return settings.getDefaultRecipients();
		if (type.length() > 1 && type.charAt(1) == 'M') return settings.getDefaultMinutetaker();
		return type.length() == 3 && type.charAt(2) == 'Y' ? settings.getDefaultInattendance() : settings.getDefaultApologies();
	}

	private String heading() {
		// Title "Board" with reportType "meeting" gives "Board - " followed by the export minutes
		// label.
		return title + " - " + (reportType.equals("meeting") ? settings.getDefaultExportMinutes() : settings.getDefaultExportAgnd());
	}

	private void writePdf(List sections) throws Exception {
		final float size = exportFontSize();
		// The header is two points above the body and the footer two below, so "Small" gives 10,
		// 12 and 8.
		headerFont = new Font(Font.HELVETICA, size + 2, Font.BOLD);
		footerFont = new Font(Font.HELVETICA, size - 2, Font.NORMAL);
		final Font bodyFont = new Font(Font.HELVETICA, size, Font.NORMAL);
		final Font boldFont = new Font(Font.HELVETICA, size, Font.BOLD);
		// Page from pageSize(), with margins of 36pt left and right, 100pt top and 72pt bottom.
		final Document doc = new Document(pageSize(), 36, 36, 100, 72);
		final FileOutputStream out = new FileOutputStream(filePath);
		final PdfWriter writer = PdfWriter.getInstance(doc, out);
		// Registered before open(), so the decorator sees the first page too.
		writer.setPageEvent(new PdfPageDecorator(this));
		doc.open();
		for (int s = 0; s < sections.size(); s++) {
			final Object[] section = (Object[]) sections.get(s);
			final List rows = (List) section[2];
			// Sections with no rows get neither heading nor table, for example a meeting without
			// action items.
			if (rows.isEmpty()) continue;
			final Paragraph head = new Paragraph((String) section[0], boldFont);
			head.setSpacingBefore(8);
			head.setSpacingAfter(4);
			doc.add(head);
			final String[] headers = (String[]) section[1];
			// The header row sets the column count if present, else the first row, so later rows
			// are padded with empty cells or cut to that width.
			final int cols = headers != null ? headers.length : ((String[]) rows.get(0)).length;
			final PdfPTable table = new PdfPTable(cols);
			table.setWidthPercentage(100);
			table.setTableEvent(new TableBorderEvent(this));
			if (headers != null) {
				for (int c = 0; c < cols; c++) table.addCell(pdfCell(headers[c], boldFont));
			}
			for (int r = 0; r < rows.size(); r++) {
				final String[] row = (String[]) rows.get(r);
				for (int c = 0; c < cols; c++) table.addCell(pdfCell(c < row.length ? row[c] : "", bodyFont));
			}
			doc.add(table);
		}
		doc.close();
		out.close();
	}

	private static PdfPCell pdfCell(String text, Font font) {
		// Null text prints as empty. Cells have no border of their own, 3pt padding and left
		// alignment.
		final PdfPCell cell = new PdfPCell(new Paragraph(text == null ? "" : text, font));
		cell.setBorder(Rectangle.NO_BORDER);
		cell.setPadding(3);
		cell.setHorizontalAlignment(Element.ALIGN_LEFT);
		return cell;
	}

	private void writeHtml(List sections) throws Exception {
		// Title and heading are HTML-escaped, and the body font size is the export size in points.
		final StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>")
				.append(TextUtils.htmlEncode(heading())).append("</title></head><body style=\"font-family:sans-serif;font-size:")
				.append(exportFontSize()).append("pt\"><h2>").append(TextUtils.htmlEncode(heading())).append("</h2>");
		for (int s = 0; s < sections.size(); s++) {
			final Object[] section = (Object[]) sections.get(s);
			final List rows = (List) section[2];
			if (rows.isEmpty()) continue;
			html.append("<h3>").append(TextUtils.htmlEncode((String) section[0])).append("</h3><table border=\"1\" cellpadding=\"3\" style=\"border-collapse:collapse\">");
			final String[] headers = (String[]) section[1];
			// The header row is inserted into the section's own list, which is changed in place,
			// so row 0 renders as th cells.
			if (headers != null) rows.add(0, headers);
			for (int r = 0; r < rows.size(); r++) {
				final String[] row = (String[]) rows.get(r);
				html.append("<tr>");
				// Each row uses its own length, so unlike the PDF nothing is padded or cut.
				for (int c = 0; c < row.length; c++) {
					html.append(headers != null && r == 0 ? "<th>" : "<td>").append(TextUtils.htmlEncode(row[c] == null ? "" : row[c]))
							.append(headers != null && r == 0 ? "</th>" : "</td>");
				}
				html.append("</tr>");
			}
			html.append("</table>");
		}
		html.append("<hr><p>").append(dateText).append(' ').append(timeText).append("</p></body></html>");
		// FileWriter uses the platform default charset, which is UTF-8 on Android, matching the
		// meta tag.
		final FileWriter out = new FileWriter(filePath);
		out.write(html.toString());
		out.close();
	}

	/** Point size for the export font setting (XtraSmall ... XtraLarge). */
	private float exportFontSize() {
		final String size = settings.getExportFontSize();
		// Any value other than the four named ones gives 12.
		if (size.equals("XtraSmall")) return 8;
		if (size.equals("Small")) return 10;
		if (size.equals("Large")) return 14;
		if (size.equals("XtraLarge")) return 16;
		return 12;
	}

	/**
	 * Opens EmailActivity with the written file, the recipients chosen in selectedEmails and, when
	 * the e-mail attachment setting is on, the meeting's own attachments.
	 */
	final void applyEmailSelection() {
		final Intent intent = new Intent(context, EmailActivity.class);
		// Subject and data both get heading(), and EmailActivity turns data into the body text.
		intent.putExtra("emailSubject", heading());
		intent.putExtra("data", heading());
		// The meeting's attachments go along only with the e-mail attachment setting on; otherwise
		// the extra is empty.
		intent.putExtra("attachments", settings.isEmailAttach() && attachments != null ? attachments : "");
		intent.putExtra("emailIds", selectedEmails);
		intent.putExtra("fileName", filePath);
		context.startActivity(intent);
	}

	private Rectangle pageSize() {
		// "Landscape" rotates A4; any other orientation value gives portrait.
		return settings.getExportOrientation().equals("Landscape") ? PageSize.A4.rotate() : PageSize.A4;
	}

	/** Scale in percent that fits a header logo into its 15% column and 50pt of height. */
	static float logoScalePercent(EmailAttachmentDialog owner, Image image) {
		// Page width minus the 72pt of left and right margins, then 15% of that less 4pt. Portrait
		// A4 at 595pt gives (595-72)*0.15-4 = 74.45pt.
		final float width = (owner.pageSize().getWidth() - 72) * 0.15f - 4;
		// The smaller of the width and height ratios, capped at 100 so a small logo is never
		// enlarged. A 200x100 image gives min(0.372, 0.5)*100, about 37.2.
		return Math.min(100f, Math.min(width / image.getWidth(), 50f / image.getHeight()) * 100f);
	}
}
