/*
 * Stand-in for the infoADVANTAGE web server's AdminUtil.jsp, which can't be had here.
 * A JDK HTTP server on localhost that creates and deletes Business Objects users in a
 * list kept in memory, and answers in the RES_INFO_ADV header as the real server does.
 */
package com.taldavel.infoadvantage.integration;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import com.bravorix.gems.adv.common.AMSBusinessObjectsIntegrationConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class AdminUtilStub implements HttpHandler, AMSBusinessObjectsIntegrationConstants {

	public static final String ADMIN_UTIL_PATH = "/businessobjects/enterprise115/desktoplaunch/AdminUtil.jsp";

	//ids of the users that exist on this server
	private final Set moUserIds = new HashSet();

	/**
	 * Starts the stand-in on localhost
	 * @param fiPort port to listen on, 0 for any free port
	 * @return the running server
	 */
	public static HttpServer start(int fiPort) throws IOException {
		HttpServer loServer = HttpServer.create(new InetSocketAddress("localhost", fiPort), 0);
		loServer.createContext("/", new AdminUtilStub());
		loServer.start();
		return loServer;
	}//end start

	public static void main(String[] fsArgs) throws IOException {
		int liPort = fsArgs.length > 0 ? Integer.parseInt(fsArgs[0]) : 8080;
		start(liPort);
		System.out.println("AdminUtil.jsp stand-in listening on http://localhost:" + liPort + ADMIN_UTIL_PATH);
	}//end main

	public void handle(HttpExchange foExchange) throws IOException {
		if (!"POST".equals(foExchange.getRequestMethod()) ||
				!ADMIN_UTIL_PATH.equals(foExchange.getRequestURI().getPath())) {
			foExchange.sendResponseHeaders(404, -1);
			foExchange.close();
			return;
		}//end if, not the AdminUtil.jsp

		Map loFields = readForm(foExchange.getRequestBody());
		InfoADVResponse loResponse = null;
		if (loFields.containsKey(ADMN_ACTN_CREATE_USERS)) {
			loResponse = doUsers((String)loFields.get(SER_CREATE_USER_DATA), true);
		} else if (loFields.containsKey(ADMN_ACTN_DELETE_USERS)) {
			loResponse = doUsers((String)loFields.get(SER_DELETE_USER_DATA), false);
		} else {
			loResponse = new InfoADVResponse(InfoADVResponse.STATUS_FAILED, "No known admin action was given");
		}//end else, unknown action

		foExchange.getResponseHeaders().set(RES_INFO_ADV, InfoADVResponse.marshallResponse(loResponse));
		foExchange.sendResponseHeaders(200, -1);
		foExchange.close();
	}//end handle

	/**
	 * Creates or deletes the serialized users, one detailed message a user
	 */
	private synchronized InfoADVResponse doUsers(String fsUserData, boolean fbCreate) {
		BOUser[] loUsers = null;
		try {
			loUsers = BOUser.unmarshallUsers(fsUserData);
		} catch (Exception eEx) {
			return new InfoADVResponse(InfoADVResponse.STATUS_FAILED, eEx.getMessage());
		}//end catch, malformed user data
		if (loUsers == null) loUsers = new BOUser[0];

		InfoADVResponse loResponse = new InfoADVResponse();
		int liDone = 0;
		for (int liUser = 0; liUser < loUsers.length; liUser++) {
			String lsUserId = loUsers[liUser] == null ? null : loUsers[liUser].getUserId();
			if (lsUserId == null) {
				loResponse.addToMessageList("User " + (liUser + 1) + " has no data");
			} else if (fbCreate ? moUserIds.add(lsUserId) : moUserIds.remove(lsUserId)) {
				liDone++;
				loResponse.addToMessageList("User " + lsUserId + (fbCreate ? " created" : " deleted"));
			} else {
				loResponse.addToMessageList("User " + lsUserId +
						(fbCreate ? " already exists" : " does not exist"));
			}//end else, user not done
		}//end for each user

		loResponse.setStatus(liDone == loUsers.length ?
				InfoADVResponse.STATUS_SUCCESSFUL : InfoADVResponse.STATUS_FAILED);
		loResponse.setRetMsg(liDone + " of " + loUsers.length + " users " +
				(fbCreate ? "created" : "deleted"));
		return loResponse;
	}//end doUsers

	/**
	 * Reads the URL encoded form fields of a POST body
	 */
	private static Map readForm(InputStream foBody) throws IOException {
		ByteArrayOutputStream loBytes = new ByteArrayOutputStream();
		byte[] loBuf = new byte[4096];
		for (int liRead = foBody.read(loBuf); liRead != -1; liRead = foBody.read(loBuf)) {
			loBytes.write(loBuf, 0, liRead);
		}//end for, reading the body

		Map loFields = new HashMap();
		StringTokenizer loTokenizer = new StringTokenizer(loBytes.toString("ISO-8859-1"), "&");
		while (loTokenizer.hasMoreTokens()) {
			String lsPair = loTokenizer.nextToken();
			int liEquals = lsPair.indexOf('=');
			String lsName = liEquals < 0 ? lsPair : lsPair.substring(0, liEquals);
			String lsValue = liEquals < 0 ? "" : lsPair.substring(liEquals + 1);
			loFields.put(URLDecoder.decode(lsName, "ISO-8859-1"), URLDecoder.decode(lsValue, "ISO-8859-1"));
		}//end while, each field

		return loFields;
	}//end readForm

}//end class
