/*
 * Runs InfoADVClientUtil's create and delete calls against three local HTTP setups: AdminUtilStub,
 * which keeps created user ids in memory; a port with nothing listening; and an inline server that
 * records request bodies. Each test checks the status, main message or detailed messages of the
 * InfoADVResponse that comes back.
 */
package com.taldavel.infoadvantage.integration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class InfoADVClientUtilTest {

	/**
	 * A new server is started before each test and stopped after it, so user ids created in one
	 * test do not carry into the next.
	 */
	private HttpServer moServer = null;
	private String msBaseURL = null;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, and the base URL is built from the port
		// actually bound.
		moServer = AdminUtilStub.start(0);
		msBaseURL = "http://localhost:" + moServer.getAddress().getPort() + "/";
	}

	@After
	public void stopServer() {
		moServer.stop(0);
	}

	@Test
	public void testCreateThenDeleteUsers() {
		BOUser[] loUsers = new BOUser[] {
				new BOUser("alice", 4, "AMS", "OLD"),
				new BOUser("bob", 1, "ADMIN", "AMS") };

		// AdminUtilStub only answers POSTs at its AdminUtil.jsp path, so this success shows the
		// client adds that path to the base URL. Each of the two users gets one detailed message.
		InfoADVResponse loResponse = InfoADVClientUtil.createUsers(loUsers, msBaseURL, null);
		assertEquals(loResponse.toString(), InfoADVResponse.STATUS_SUCCESSFUL, loResponse.getStatus());
		assertEquals(2, loResponse.getDetailedMsgList().size());

		// Deleting works only because the same server instance still holds the ids added by the
		// create call above.
		loResponse = InfoADVClientUtil.deleteUsers(loUsers, msBaseURL, null);
		assertEquals(loResponse.toString(), InfoADVResponse.STATUS_SUCCESSFUL, loResponse.getStatus());
		assertEquals(2, loResponse.getDetailedMsgList().size());
	}

	@Test
	public void testServerErrorsGiveFailedResponses() throws Exception {
		// Binding port 0 and then closing the socket leaves a port with nothing listening, so
		// connecting to it fails.
		ServerSocket loSocket = new ServerSocket(0);
		String lsDeadURL = "http://localhost:" + loSocket.getLocalPort();
		loSocket.close();
		BOUser loUser = new BOUser("alice", 4, "AMS", "OLD");

		// Appending "other" moves the request off the AdminUtil.jsp path, so the first two calls
		// get a 404. The last two get a connection failure.
		InfoADVResponse[] loResponses = new InfoADVResponse[] {
				InfoADVClientUtil.createUser(loUser, msBaseURL + "other", null),
				InfoADVClientUtil.deleteUser(loUser, msBaseURL + "other", null),
				InfoADVClientUtil.createUser(loUser, lsDeadURL, null),
				InfoADVClientUtil.deleteUser(loUser, lsDeadURL, null) };
		for (int liResp = 0; liResp < loResponses.length; liResp++) {
			assertEquals(InfoADVResponse.STATUS_FAILED, loResponses[liResp].getStatus());
			// The first two responses must mention the 404 return code and the last two an IO
			// Exception.
			assertTrue(loResponses[liResp].getRetMsg(), loResponses[liResp].getRetMsg().indexOf(
					liResp < 2 ? "HTTP return code:404" : "IO Exception") >= 0);
		}//end for each response
	}

	@Test
	public void testTokenIsSentAndMissingHeaderFails() throws Exception {
		//a server that keeps each request body and answers 200 without the RES_INFO_ADV header
		final List loBodies = new ArrayList();
		HttpServer loServer = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		loServer.createContext("/", new HttpHandler() {
			public void handle(HttpExchange foExchange) throws IOException {
				// The \A delimiter makes Scanner return the whole body as one token.
				loBodies.add(new Scanner(foExchange.getRequestBody(), "ISO-8859-1").useDelimiter("\\A").next());
				// A length of -1 sends no body. With no RES_INFO_ADV header, the client has
				// nothing to parse and reports a failure.
				foExchange.sendResponseHeaders(200, -1);
				foExchange.close();
			}
		});
		loServer.start();
		String lsURL = "http://localhost:" + loServer.getAddress().getPort();
		BOUser loUser = new BOUser("alice", 4, "AMS", "OLD");
		try {
			InfoADVResponse[] loResponses = new InfoADVResponse[] {
					InfoADVClientUtil.createUser(loUser, lsURL, "tkn1"),
					InfoADVClientUtil.deleteUser(loUser, lsURL, "tkn2") };
			for (int liResp = 0; liResp < loResponses.length; liResp++) {
				assertEquals(InfoADVResponse.STATUS_FAILED, loResponses[liResp].getStatus());
				assertEquals("The return message could not be parsed", loResponses[liResp].getRetMsg());
				// Each call's token must appear in its form body as token=tkn1 or token=tkn2.
				assertTrue((String)loBodies.get(liResp), ((String)loBodies.get(liResp)).indexOf("token=tkn" + (liResp + 1)) >= 0);
			}//end for each response
		} finally {
			// Stopping in finally frees the port even when an assertion fails.
			loServer.stop(0);
		}
	}

}//end class
