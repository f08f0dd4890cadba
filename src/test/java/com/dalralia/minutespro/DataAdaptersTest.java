package com.dalralia.minutespro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The seven adapters, called with the arguments the screens pass and read in the columns the
 * screens read.
 */
@RunWith(RobolectricTestRunner.class)
public class DataAdaptersTest {

	private DatabaseHelper titles;
	private AttachmentStore meetings;
	private AgendaDatabase participants;
	private ActionDatabase agenda;
	private DiscDao discussions;
	private ActionItemDb actions;
	private ContactDao contacts;

	@Before
	public void openAll() {
		final Context context = RuntimeEnvironment.getApplication();
		titles = new DatabaseHelper(context);
		meetings = new AttachmentStore(context);
		participants = new AgendaDatabase(context);
		agenda = new ActionDatabase(context);
		discussions = new DiscDao(context);
		actions = new ActionItemDb(context);
		contacts = new ContactDao(context);
		for (DbAdapter adapter : new DbAdapter[] { titles, meetings, participants, agenda, discussions, actions, contacts }) {
			adapter.open();
		}
	}

	@After
	public void closeAll() {
		for (DbAdapter adapter : new DbAdapter[] { titles, meetings, participants, agenda, discussions, actions, contacts }) {
			adapter.close();
		}
	}

	/** As MtgEdit.saveMeeting: the title row, then the meeting row under it. */
	private long meeting(String title, String location, String dateTime, String category) {
		return meetings.insertIteration(titles.getSubjectId(title), "", location, dateTime, category);
	}

	private static String col(Cursor c, String name) {
		return c.getString(c.getColumnIndexOrThrow(name));
	}

	/** Reads one named column of every row, then closes the cursor. */
	private static List<String> column(Cursor c, String name) {
		final List<String> values = new ArrayList<String>();
		while (c.moveToNext()) {
			values.add(col(c, name));
		}
		c.close();
		return values;
	}

	@Test
	public void meetingWithItsItemsIsReadBackInTheCallersColumns() {
		final long mtgId = titles.insertMeeting("Board");
		final long itr = meetings.insertIteration(mtgId, "a.pdf~", "Room 1", "2026-03-05 09:30", "Finance");
		Cursor c = meetings.fetchIteration(itr);
		assertTrue(c.moveToFirst());
		assertArrayEquals(new String[] { "Board", "a.pdf~", "Room 1", "2026", "03", "05", "09", "30", "Finance" },
				new String[] { c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
						c.getString(6), c.getString(7), c.getString(8), c.getString(10) });
		c.close();
		titles.updateTitle(mtgId, "Board Q1");
		meetings.updateIteration(itr, mtgId, "", "Room 2", "2026-03-06 10:00", "Finance");
		meetings.updateAttachments(itr, "b.pdf~");
		c = meetings.fetchIteration(itr);
		c.moveToFirst();
		assertEquals("Board Q1|b.pdf~|Room 2|06", c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(6));
		c.close();
		assertEquals(Arrays.asList("Board Q1"), column(titles.fetchTitles(), "title"));
		assertEquals(Arrays.asList("Room 2"), column(meetings.fetchLocations(), "location"));
		assertEquals(mtgId, titles.getSubjectId("Board Q1"));
		assertTrue(titles.getSubjectId("Other") > mtgId);

		final long ann = contacts.addContact("Ann", "ann@x.org", "Lead", "Acme", "Ops");
		final long bob = contacts.addContact("Bob", "bob@x.org", "", "", "");
		assertEquals(ann, contacts.findByEmail("ann@x.org"));
		assertEquals(0L, contacts.findByEmail("nobody@x.org"));
		c = contacts.findContact(ann);
		assertEquals("Ann|ann@x.org|Lead|Acme|Ops", c.getString(1) + "|" + c.getString(2) + "|" + c.getString(3) + "|" + c.getString(4) + "|" + c.getString(5));
		c.close();

		final long annPart = participants.insertParticipant(itr, ann, "AM");
		final long bobPart = participants.insertParticipant(itr, bob, "A");
		assertTrue(participants.participantExists(itr, bob));
		assertFalse(participants.participantExists(itr, bob + 10));
		assertEquals(2, participants.countParticipants(itr));
		participants.saveAttendance(bobPart, "A Y");
		c = participants.fetchParticipants(itr);
		assertTrue(c.moveToFirst());
		assertEquals(annPart, c.getLong(0));
		assertEquals(ann, c.getLong(2));
		assertEquals("Ann|ann@x.org|Lead|Acme|Ops|AM", col(c, "name") + "|" + col(c, "emailid") + "|" + col(c, "desg") + "|" + col(c, "org") + "|" + col(c, "dept") + "|" + c.getString(8));
		c.moveToNext();
		assertEquals("Bob A Y", c.getString(3) + " " + c.getString(8));
		c.close();
		assertEquals(Arrays.asList("A Y"), column(participants.fetchContactAttendance(bob), "type"));

		final long budget = agenda.insertAgendaItem(itr, "Budget");
		final long hiring = agenda.findOrCreateAgenda(itr, "Hiring");
		assertEquals(budget, agenda.findOrCreateAgenda(itr, "Budget"));
		agenda.update(hiring, itr, "Hiring plan");
		assertEquals(2, agenda.countAgendaItems(itr));
		c = agenda.fetchAgendaItems(itr);
		c.moveToFirst();
		assertEquals(budget + " Budget", c.getLong(1) + " " + c.getString(3));
		c.close();
		c = agenda.fetchAgendaItem(hiring);
		// MtgActn reads it without moving the cursor
		assertEquals("Hiring plan", c.getString(2));
		c.close();

		discussions.insertDisc(itr, "Talked", budget);
		c = discussions.queryWithAgnd(itr);
		c.moveToFirst();
		assertEquals("Budget: Talked", col(c, "agnd_desc") + ": " + col(c, "desc"));
		c.close();

		final long draft = actions.insertActionItem(itr, ann, "Draft budget", "2026-03-20", "Open", budget, "soon");
		final long room = actions.insertActionItem(itr, 0L, "Book room", "", "Open", 0L, "");
		c = actions.fetchActionItems(itr, "2", false);
		assertTrue(c.moveToFirst());
		assertEquals("Budget|Draft budget|Ann|20-03-2026|Open|soon", col(c, "actn_agnd") + "|" + col(c, "desc") + "|" + col(c, "name") + "|" + col(c, "duedt") + "|" + col(c, "status") + "|" + col(c, "comments"));
		assertEquals(draft + " " + ann + " " + budget + " soon", c.getLong(0) + " " + c.getLong(2) + " " + c.getLong(9) + " " + c.getString(11));
		c.moveToNext();
		assertNull(col(c, "name"));
		assertNull(col(c, "actn_agnd"));
		assertEquals("", col(c, "duedt"));
		c.close();
		assertEquals(Arrays.asList("", "2026-03-20"), column(actions.fetchActionItems(itr, "0", true), "duedt"));
		// TrackActn reads the meeting id without moving the cursor
		c = actions.fetchActionItem(draft);
		assertEquals(itr + " Ann 2026 03 20", c.getLong(1) + " " + c.getString(3) + " " + c.getString(5) + " " + c.getString(6) + " " + c.getString(7));
		c.close();
		c = actions.fetchActionItem(room);
		assertNull(c.getString(5));
		c.close();

		actions.update(room, itr, bob, "Book room", "2026-03-10", "Closed", hiring, "done");
		final String[][] open = actions.fetchActionItemsByStatus(itr, "Open");
		assertEquals(1, open.length);
		assertArrayEquals(new String[] { "Draft budget", "Ann", "2026-03-20" }, open[0]);
		assertNull(actions.fetchActionItemsByStatus(itr, "Pending"));
		assertEquals(2, actions.countActionItems(itr));

		// the agenda rearrange task swaps the two agenda rows' links
		actions.reassignAgenda(new ArrayList<Long>(Arrays.asList(budget, hiring)), new ArrayList<Long>(Arrays.asList(hiring, budget)));
		c = actions.fetchActionItem(draft);
		assertEquals(hiring, c.getLong(9));
		c.close();
	}

	@Test
	public void meetingListFiltersByDateAndPatternsAndSorts() {
		final long jan = meeting("Board", "Room A", "2026-01-10 09:00", "Finance");
		final long feb = meeting("Staff", "Room B", "2026-02-15 14:30", null);
		final long mar = meeting("Board review", "Room A", "2026-03-20 11:00", "Ops");
		Cursor c = meetings.queryMeetings("20260101", "20260228", "%%", "%%", "0", "diff ASC", "%%");
		assertTrue(c.moveToFirst());
		assertEquals(jan + " Board Room A 2026-01-10 09:00 Finance", c.getLong(0) + " " + col(c, "title") + " " + col(c, "location") + " " + col(c, "date_time") + " " + col(c, "category"));
		assertEquals("Board Room A 2026-01-10 09:00 Finance", c.getString(1) + " " + c.getString(3) + " " + c.getString(4) + " " + c.getString(7));
		c.moveToNext();
		assertEquals(feb, c.getLong(0));
		assertFalse(c.moveToNext());
		c.close();
		assertEquals(Arrays.asList("Board review", "Board"),
				column(meetings.queryMeetings("19000101", "21001231", "%Board%", "%Room A%", "0", "title DESC", "%%"), "title"));
		assertEquals(Arrays.asList("Board review"),
				column(meetings.queryMeetings("20260320", "20260320", "%%", "%%", "0", "diff DESC", "%Op%"), "title"));
		assertEquals(Arrays.asList("Staff", "Board review", "Board"),
				column(meetings.queryMeetings("19000101", "21001231", "%%", "%%", "0", "location DESC, diff DESC", "%%"), "title"));
		assertEquals(Arrays.asList("Board review", "Board", "Staff"),
				column(meetings.queryMeetings("19000101", "21001231", "%%", "%%", "0", "category DESC", "%%"), "title"));

		final long ann = contacts.addContact("Ann", "", "", "", "");
		final long bob = contacts.addContact("Bob", "", "", "", "");
		actions.insertActionItem(jan, ann, "Send minutes", "2026-01-12", "Closed", 0L, "sent");
		actions.insertActionItem(feb, bob, "Order chairs", "2026-02-20", "Open", 0L, "");
		actions.insertActionItem(mar, 0L, "Audit", "2026-04-01", "Open", 0L, "external");
		assertEquals(Arrays.asList("Send minutes", "Order chairs"), column(actions.fetchActionItems("20260101",
				"20260331", "%%", "%%", "%%", "%%", "0", "diff ASC", "%%"), "desc"));
		c = actions.fetchActionItems("19000101", "21001231", "%Staff%", "%%", "%%", "%Open%", "0", "diff ASC", "%%");
		assertTrue(c.moveToFirst());
		assertEquals("Staff|Order chairs|Bob|2026-02-20|Open|", col(c, "title") + "|" + col(c, "desc") + "|" + col(c, "name") + "|" + col(c, "duedt") + "|" + col(c, "status") + "|" + col(c, "comments"));
		assertFalse(c.moveToNext());
		c.close();
		assertEquals(Arrays.asList("Send minutes"), column(actions.fetchActionItems("19000101", "21001231", "%%",
				"%%", "%An%", "%%", "0", "diff ASC", "%%"), "desc"));
		assertEquals(Arrays.asList("Audit"), column(actions.fetchActionItems("19000101", "21001231", "%%",
				"%Aud%", "%%", "%%", "0", "diff ASC", "%ext%"), "desc"));
		// the six header sorts of TrackActn
		final String[][] sorts = { { "desc ASC", "Audit" }, { "name DESC", "Order chairs" }, { "diff DESC", "Audit" },
				{ "status ASC", "Send minutes" }, { "title DESC", "Order chairs" }, { "comments DESC", "Send minutes" } };
		for (String[] sort : sorts) {
			assertEquals(sort[0], sort[1], column(actions.fetchActionItems("19000101", "21001231", "%%", "%%", "%%",
					"%%", "0", sort[0], "%%"), "desc").get(0));
		}
	}

	@Test
	public void linkedRowsRefuseDeletionAndAMeetingTakesItsItemsWithIt() {
		final long itr = meeting("Board", "Room A", "2026-01-10 09:00", "");
		final long ann = contacts.addContact("Ann", "", "", "", "");
		final long unused = contacts.addContact("Zed", "", "", "", "");
		participants.insertParticipant(itr, ann, "A");
		final long budget = agenda.insertAgendaItem(itr, "Budget");
		final long disc = discussions.insertDisc(itr, "Talked", budget);
		final long actn = actions.insertActionItem(itr, ann, "Draft", "2026-01-20", "Open", budget, "");
		try {
			agenda.deleteAgendaItem(budget);
			fail("a linked agenda item was deleted");
		} catch (SQLiteConstraintException expected) {
			// MtgEdit toasts
		}
		try {
			contacts.deleteContact(ann);
			fail("a contact in use was deleted");
		} catch (SQLiteConstraintException expected) {
			// ContactsMultiChoiceListener toasts
		}
		assertTrue(contacts.deleteContact(unused));
		discussions.setAgnd(disc, 0L);
		actions.linkAgenda(actn, 0L);
		assertTrue(agenda.deleteAgendaItem(budget));

		final long other = meeting("Staff", "Room B", "2026-02-01 10:00", "");
		actions.linkActionItemMeeting(actn, other);
		assertEquals(1, actions.countActionItems(other));
		assertTrue(meetings.deleteMeeting(other));
		assertTrue(meetings.deleteMeeting(itr));
		assertEquals(0, participants.countParticipants(itr));
		assertEquals(0, discussions.countByItr(itr));
		assertEquals(0, actions.countActionItems(other));
		final Cursor c = meetings.fetchIteration(itr);
		assertEquals(0, c.getCount());
		c.close();
		assertTrue(contacts.deleteContact(ann));
	}
}
