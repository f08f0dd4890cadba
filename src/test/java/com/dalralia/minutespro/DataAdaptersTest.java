/*
 * Opens all seven adapters on the application context before each test and closes them afterwards,
 * so every test sees fresh adapters over the same database. meeting() follows the save path: it
 * looks up a title id with getSubjectId, then inserts a meeting row under it. The single test
 * links a contact, an agenda item, a discussion and an action to one meeting, then checks which
 * deletes are refused and what each delete takes with it.
 */
package com.dalralia.minutespro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delete rules the adapters rest on: linked rows refuse deletion, a meeting takes its items with it. */
@RunWith(RobolectricTestRunner.class)
public class DataAdaptersTest {

	private MeetingTitlesDb titles;
	private MeetingsDb meetings;
	private AttendeesDb participants;
	private AgendaItemsDb agenda;
	private DiscDao discussions;
	private ActionItemDb actions;
	private ContactDao contacts;

	@Before
	public void openAll() {
		final Context context = RuntimeEnvironment.getApplication();
		titles = new MeetingTitlesDb(context);
		meetings = new MeetingsDb(context);
		participants = new AttendeesDb(context);
		agenda = new AgendaItemsDb(context);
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

	@Test
	public void linkedRowsRefuseDeletionAndAMeetingTakesItsItemsWithIt() {
		final long itr = meeting("Board", "Room A", "2026-01-10 09:00", "");
		final long ann = contacts.addContact("Ann", "", "", "", "");
		participants.insertParticipant(itr, ann, "A");
		final long budget = agenda.insertAgendaItem(itr, "Budget");
		final long disc = discussions.insertDisc(itr, "Talked", budget);
		final long actn = actions.insertActionItem(itr, ann, "Draft", "2026-01-20", "Open", budget, "");
		// A linked agenda item makes the delete throw SQLiteConstraintException instead of
		// returning false.
		try {
			agenda.deleteAgendaItem(budget);
			fail("a linked agenda item was deleted");
		} catch (SQLiteConstraintException expected) {
			// MtgEdit toasts
		}
		// Relinking the discussion and the action to agenda 0 removes the references, and the
		// delete then succeeds.
		discussions.setAgnd(disc, 0L);
		actions.linkAgenda(actn, 0L);
		assertTrue(agenda.deleteAgendaItem(budget));

		final long other = meeting("Staff", "Room B", "2026-02-01 10:00", "");
		// Moving the action to the second meeting makes deleting that meeting remove it, so its
		// count ends at 0.
		actions.linkActionItemMeeting(actn, other);
		assertEquals(1, actions.countActionItems(other));
		assertTrue(meetings.deleteMeeting(other));
		// Deleting the first meeting also removes its participants and discussions, and its row
		// can no longer be fetched.
		assertTrue(meetings.deleteMeeting(itr));
		assertEquals(0, participants.countParticipants(itr));
		assertEquals(0, discussions.countByItr(itr));
		assertEquals(0, actions.countActionItems(other));
		final Cursor c = meetings.fetchIteration(itr);
		assertEquals(0, c.getCount());
		c.close();
		// The contact can be deleted once the meeting deletes have removed its participant and
		// action rows.
		assertTrue(contacts.deleteContact(ann));
	}
}
