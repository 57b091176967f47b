/*
 * Checks the text form of BOUser arrays: users round-trip through marshallUsers and
 * unmarshallUsers, a user with fewer than four fields is rejected, and empty input maps to an
 * empty string or null.
 */
package com.taldavel.infoadvantage.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BOUserTest {

	@Test
	public void testUsersRoundTrip() throws Exception {
		BOUser[] loUsers = new BOUser[] {
				new BOUser("alice", 4, "AMS", "OLD"),
				new BOUser("bob", 1, "ADMIN", "AMS"),
				new BOUser("carol", 4, "", "") };

		String lsData = BOUser.marshallUsers(loUsers);
		// Fields are joined by commas and users by semicolons, so carol's empty group and old
		// group leave two trailing commas.
		assertEquals("alice,4,AMS,OLD;bob,1,ADMIN,AMS;carol,4,,", lsData);
		// Null group and old group marshal the same as empty strings, so carol reads back with
		// empty strings whatever she was built with.
		assertEquals("carol,4,,", BOUser.marshallUsers(new BOUser[] { new BOUser("carol", 4, null, null) }));

		BOUser[] loRead = BOUser.unmarshallUsers(lsData);
		assertEquals(3, loRead.length);
		for (int liUser = 0; liUser < loUsers.length; liUser++) {
			assertEquals(loUsers[liUser].getUserId(), loRead[liUser].getUserId());
			assertEquals(loUsers[liUser].getProfileId(), loRead[liUser].getProfileId());
			assertEquals(loUsers[liUser].getGroup(), loRead[liUser].getGroup());
			assertEquals(loUsers[liUser].getOldGroup(), loRead[liUser].getOldGroup());
		}//end for each user
	}

	@Test
	public void testUserWithoutFourFieldsThrows() {
		try {
			// Only bob has three fields, and the error message quotes just his text, not the whole
			// input.
			BOUser.unmarshallUsers("alice,4,AMS,OLD;bob,1,ADMIN");
			fail("three fields were accepted");
		} catch (Exception eEx) {
			assertEquals("Invalid Business Objects serialized user data:bob,1,ADMIN",
					eEx.getMessage());
		}
	}

	@Test
	public void testEmptyInput() throws Exception {
		assertEquals("", BOUser.marshallUsers(null));
		assertEquals("", BOUser.marshallUsers(new BOUser[0]));
		// Null and blank input give null rather than an empty array, so callers must check for
		// null before looping.
		assertNull(BOUser.unmarshallUsers(null));
		assertNull(BOUser.unmarshallUsers("  "));
	}

}//end class
