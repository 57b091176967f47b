/*
 * Checks the semicolon-separated text form of InfoADVResponse (status code, main message, then
 * detailed messages), what unmarshalling makes of malformed text, and the line layout of toString.
 */
package com.taldavel.infoadvantage.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class InfoADVResponseTest {

	@Test
	public void testResponseRoundTrip() {
		InfoADVResponse loResponse = new InfoADVResponse(
				InfoADVResponse.STATUS_FAILED, "Some users failed");
		loResponse.addToMessageList("alice created");
		loResponse.addToMessageList("bob exists already");

		String lsData = InfoADVResponse.marshallResponse(loResponse);
		// STATUS_FAILED marshals as 2, followed by the main message and then each detailed message
		// in the order it was added.
		assertEquals("2;Some users failed;alice created;bob exists already", lsData);

		InfoADVResponse loRead = InfoADVResponse.unmarshallResponse(lsData);
		assertEquals(InfoADVResponse.STATUS_FAILED, loRead.getStatus());
		assertEquals("Some users failed", loRead.getRetMsg());
		assertEquals(loResponse.getDetailedMsgList(), loRead.getDetailedMsgList());
		assertEquals("Status:Failed\nReturn message:Some users failed\n"
				+ "Detailed messages:\nalice created\nbob exists already\n", loRead.toString());
	}

	@Test
	public void testUnparsableResponsesFail() {
		// The cases are null, a status with no semicolon, a non-numeric status and the unknown
		// code 3. Each one must unmarshal to a failed response.
		String[] lsBad = new String[] { null, "1", "x;All done", "3;All done" };
		for (int liBad = 0; liBad < lsBad.length; liBad++) {
			InfoADVResponse loRead = InfoADVResponse.unmarshallResponse(lsBad[liBad]);
			assertEquals(lsBad[liBad], InfoADVResponse.STATUS_FAILED, loRead.getStatus());
			assertEquals(lsBad[liBad], "The return message could not be parsed",
					loRead.getRetMsg());
			// On a parse failure the detailed list is null rather than empty.
			assertNull(lsBad[liBad], loRead.getDetailedMsgList());
		}//end for each bad string
	}

	@Test
	public void testEmptyMainMessage() {
		// The no-argument constructor gives a successful response with an empty main message, and
		// marshalling still writes the semicolon after the code.
		assertEquals("1;", InfoADVResponse.marshallResponse(new InfoADVResponse()));
		InfoADVResponse loRead = InfoADVResponse.unmarshallResponse("1;");
		assertEquals(InfoADVResponse.STATUS_SUCCESSFUL, loRead.getStatus());
		assertEquals("", loRead.getRetMsg());

		// An empty main message between two semicolons still parses, and the detail after it is
		// kept.
		loRead = InfoADVResponse.unmarshallResponse("2;;alice exists already");
		assertEquals(InfoADVResponse.STATUS_FAILED, loRead.getStatus());
		assertEquals("", loRead.getRetMsg());
		assertEquals(1, loRead.getDetailedMsgList().size());
	}

	@Test
	public void testToString() {
		// toString puts each labelled part on its own line and lists one detailed message per
		// line.
		InfoADVResponse loResponse = InfoADVResponse.unmarshallResponse("1;All done;alice;bob");
		assertEquals("Status:Successful\nReturn message:All done\n"
				+ "Detailed messages:\nalice\nbob\n", loResponse.toString());
	}

}//end class
