package com.taldavel.infoadvantage.integration;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * One user record exchanged with the admin JSP. Fields are joined by FIELD_DELIM and users by
 * USERS_DELIM. For example, a user with profile 4, group AMS and no old group gives "jdoe,4,AMS,",
 * and two users give "a,4,G,;b,1,,".
 */
public class BOUser { 
	
	/**
	 * -1 marks a profile id that was never set.
	 */
	private String msUserId = null;
	private int    miProfileId = -1;
	private String msGroup = null; //New group
	private String msOldGroup = null; //The old, or former group
	
	/**
	 * Field values must not contain either delimiter. A comma makes unmarshallUser see more than
	 * four fields and throw, and a semicolon splits one user into two.
	 */
	public static final String FIELD_DELIM = ",";
	public static final String USERS_DELIM = ";";
	
	private final static boolean lbLogEnabled = false;
	
	public BOUser() {
		//create an empty instance...
	}
	
	public BOUser(String fsUserId, int fiProfileId, String fsNewGroup, 
			String fsOldGroup) {
		this.setUserId(fsUserId);
		this.setProfileId(fiProfileId);
		this.setGroup(fsNewGroup);
		this.setOldGroup(fsOldGroup);
	}//end constructor
	
	public final int getProfileId() {
		return miProfileId;
	}
	
	public final String getGroup() {
		return msGroup;
	}
	
	public final String getOldGroup() {
		return msOldGroup;
	}
	
	public final String getUserId() {
		return msUserId;
	}
	
	public final void setProfileId(int fiProfileId) {
		miProfileId = fiProfileId;
	}
	
	public final void setGroup(String fsGroup) {
		msGroup = fsGroup;
	}
	
	public final void setOldGroup(String fsOldGroup) {
		msOldGroup = fsOldGroup;
	}
	
	public final void setUserId(String fsUser) {
		msUserId = fsUser;
	}
	
	/**
	 * Encodes a single BOUser in String format.
	 */
	private final static String marshallUser(BOUser foUser){
		// A null user becomes an empty segment. unmarshallUsers skips empty segments, so null
		// entries are dropped and the array comes back shorter.
		if(foUser==null) {
			return "";
		}//return empty str
		
		StringBuffer loBuf = new StringBuffer (192);
		// A null user id is appended as the text "null", while null groups become empty strings.
		loBuf.append(foUser.getUserId());
		loBuf.append(FIELD_DELIM);
		loBuf.append(foUser.getProfileId());
		loBuf.append(FIELD_DELIM);
		loBuf.append(foUser.getGroup()==null ? "" : foUser.getGroup());
		loBuf.append(FIELD_DELIM);
		loBuf.append(foUser.getOldGroup()==null ? "" : foUser.getOldGroup());
		
		return loBuf.toString();
	}
	
	/**
	 * Handles the above marshall routine, in a serialized component format.
	 * @param foUsers users to serialize
	 * @return the users joined by USERS_DELIM, or an empty string
	 */
	public final static String marshallUsers(BOUser[] foUsers){
		
		// Null and empty arrays both give "". unmarshallUsers turns that back into null, not an
		// empty array.
		if (foUsers==null || foUsers.length == 0) return "";
				
		StringBuffer loBuf = new StringBuffer (192);
		boolean lboolIsFirst = true;
		for (int liUsers = 0; liUsers < foUsers.length; liUsers++){
			if (!lboolIsFirst){
				loBuf.append(USERS_DELIM);
			}//end if not the first user object
			lboolIsFirst = false;
			
			loBuf.append(marshallUser(foUsers[liUsers]));
		}//end for i users
		
		return loBuf.toString();
	}
	
	/**
	 * De serializes a single user
	 * @param fsSerializedBOUserData serialized user fields
	 * @return the user, or null for blank input
	 */
	private static final BOUser unmarshallUser(String fsSerializedBOUserData)
		throws Exception{
		if(fsSerializedBOUserData==null || fsSerializedBOUserData.trim().length()==0){
			return null;
		}
				
		//empty fields, such as a user without an old group, are kept
		String[] lsTokens = fsSerializedBOUserData.split(FIELD_DELIM, -1);
		int liTokenCount = lsTokens.length;
		// Limit -1 keeps trailing empties, so "jdoe,4,AMS," gives four tokens. Without it, a user
		// with no old group would give three and throw here.
		if (liTokenCount!=4){
			throw new Exception("Invalid Business Objects serialized user data:"+
					fsSerializedBOUserData);
		}
		
		BOUser loRetUser = new BOUser();
		String lsToken = null;
		
		for(int liTokenIndex = 0; liTokenIndex<liTokenCount; liTokenIndex++){
			
			lsToken = lsTokens[liTokenIndex];
			if(liTokenIndex==0){
				loRetUser.setUserId(new String(lsToken));
				
			}else if(liTokenIndex==1){
				// Spaces around the profile are tolerated. A non-numeric value throws
				// NumberFormatException out of both unmarshall methods.
				int liProfile = Integer.parseInt(lsToken.trim());
				loRetUser.setProfileId(liProfile);
				
			}else if(liTokenIndex==2){
				loRetUser.setGroup(new String(lsToken));
				
			}else if(liTokenIndex==3){
				loRetUser.setOldGroup(new String(lsToken));
			}
		}
		
		return loRetUser;
	}
	
	/**
	 * Nice and clean Deserialize routine.
	 * An array of Business objects is returned...
	 * @param fsSerializedBOUserData serialized users
	 * @return the users, or null for blank input
	 */
	public static final BOUser[] unmarshallUsers(String fsSerializedBOUserData)
		throws Exception{
		
		// Blank input gives null, so callers must check for null, not just for length.
		if(fsSerializedBOUserData==null || fsSerializedBOUserData.trim().length()==0){
			return null;
		}
		BOUser[] loRetArray = null;
		ArrayList loRetList = new ArrayList();
		//tokenize into individual users
		StringTokenizer loTokenizer = new StringTokenizer(fsSerializedBOUserData,
				USERS_DELIM);
		// StringTokenizer skips empty segments, so ";;" or a trailing ";" add nothing. A
		// whitespace-only segment such as " " adds a null element.
		while(loTokenizer.hasMoreElements()){
			String lsBOSingleUserData = (String)loTokenizer.nextElement();
			BOUser loUser = unmarshallUser(lsBOSingleUserData);
			loRetList.add(loUser);
		}//end while, going through each BO User..... and thus constructing their array.
		
		loRetArray = new BOUser[loRetList.size()];
		for (int liUserIndex=0; liUserIndex < loRetList.size(); liUserIndex++){
			loRetArray[liUserIndex] = (BOUser)loRetList.get(liUserIndex);
		}//end for, setting up data
		
		return loRetArray;
	}//end of unMarshallUsers()
	
}//end class
