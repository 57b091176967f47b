package com.taldavel.infoadvantage.integration;

/**
 * Example: creates or deletes users on an infoADVANTAGE web server and prints the response.
 * Arguments: base URL, create or delete, then one or more users as userId,profileId,group,oldGroup
 */
public class InfoADVClientExample {

	public static void main(String[] fsArgs) throws Exception {
		if (fsArgs.length < 3 || !("create".equals(fsArgs[1]) || "delete".equals(fsArgs[1]))) {
			System.err.println("Usage: InfoADVClientExample <base URL> create|delete userId,profileId,group,oldGroup ...");
			return;
		}//end if, wrong arguments

		StringBuffer loBuf = new StringBuffer();
		for (int liArg = 2; liArg < fsArgs.length; liArg++) {
			// Joins the arguments with BOUser.USERS_DELIM into one serialized string; each
			// argument must hold all four comma separated fields, or unmarshallUsers throws.
			if (liArg > 2) loBuf.append(BOUser.USERS_DELIM);
			loBuf.append(fsArgs[liArg]);
		}//end for each user
		BOUser[] loUsers = BOUser.unmarshallUsers(loBuf.toString());

		// Any action other than create or delete was rejected above, so this branch means delete.
		InfoADVResponse loResponse = "create".equals(fsArgs[1]) ?
				InfoADVClientUtil.createUsers(loUsers, fsArgs[0], null) :
				InfoADVClientUtil.deleteUsers(loUsers, fsArgs[0], null);
		System.out.print(loResponse);
	}//end main

}//end class
