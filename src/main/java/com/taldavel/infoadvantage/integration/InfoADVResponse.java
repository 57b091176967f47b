package com.taldavel.infoadvantage.integration;

import java.util.ArrayList;

/**
 * Holds a response exchanged with the Business OBJects JSP
 */
public class InfoADVResponse{	
	/**
	 * Wire status codes. Any other number in a parsed string is treated as unparseable.
	 */
	public static final int STATUS_SUCCESSFUL = 1;
	public static final int STATUS_FAILED = 2;
	/**
	 * Same character as BOUser.USERS_DELIM.
	 */
	public static final String FIELD_DELIM = ";";
	/**
	 * A new instance starts as successful. unmarshallResponse overrides this to failed before
	 * parsing.
	 */
	private int miStatus = STATUS_SUCCESSFUL;
	private String msRetMsg = null;
	
	//Detailed list of message
	private ArrayList moArrayList = null;
	
	public InfoADVResponse(){
		
	}//end constructor
	
	public InfoADVResponse(int fiStatus, String fsRetMsg){
		this.setStatus(fiStatus);
		this.setRetMsg(fsRetMsg);
	
	}//end constructor, base....
	
	public final int getStatus(){ 
		return miStatus;
	}
	
	public final String getRetMsg(){ 
		return msRetMsg;
	}
	
	public final void setStatus(int fiStatus){
		miStatus = fiStatus;
	}
	
	public final void setRetMsg(String fsRetMsg){
		msRetMsg = fsRetMsg;
	}
	
	/**
	 * Adds a single string to the detailed list of message.
	 * Automatically created and List and adds the message to it
	 * @param fsMessage
	 */
	public final void addToMessageList(String fsMessage){
		//make sure it it has length
		if (fsMessage==null || fsMessage.trim().length()==0) return; //no message... 
		
		// Created on the first non-blank message, so getDetailedMsgList returns null until then.
		if (moArrayList==null){
			//set the default to 7
			moArrayList = new ArrayList(7);						
		}//end if, message is null
		
		moArrayList.add(fsMessage);		
	}
	
	/**
	 * Returns the array list of Message to the calling program
	 * @return the detailed messages, or null if none were added
	 */
	public final ArrayList getDetailedMsgList(){
		return moArrayList;
	}
	
	/**
	 * <status>;<main return message>;<detailed message1>;<detailed message n>
	 * @param response
	 * @return the serialized response
	 */
	public final static String marshallResponse(InfoADVResponse response){
		// Status 2, message "User exists" and details "a" and "b" give "2;User exists;a;b". A ';'
		// inside the message splits into extra detailed messages when read back. A null response
		// throws NullPointerException.
		StringBuffer loBuf = new StringBuffer(512);
		
		loBuf.append(response.getStatus());
		loBuf.append(FIELD_DELIM);
		// A null message is written as "" and reads back as "", not null.
		loBuf.append(response.getRetMsg()==null ? "" : response.getRetMsg());
		
		//detailed message is not null
		ArrayList loList = response.getDetailedMsgList();
		if (loList!=null && !loList.isEmpty()) {
			for(int liMsg = 0; liMsg < loList.size(); liMsg++){
				loBuf.append(FIELD_DELIM);
				loBuf.append(loList.get(liMsg));
			}//end for, iterating into each message..
		}
		
		return loBuf.toString();
	}//end marshall
	
	/**
	 * Deserializes the response string
	 * @param fsString
	 * @return the parsed response, or a failed response if it cannot be parsed
	 */
	public final static InfoADVResponse unmarshallResponse(String fsString){
		
		InfoADVResponse response = new InfoADVResponse();
		// Failed by default, so every early return below reports failure.
		response.setStatus(InfoADVResponse.STATUS_FAILED); //initial default....
		response.setRetMsg("The return message could not be parsed");
		
		if (fsString==null || fsString.trim().length()==0) return response; //null...
		
		//empty fields are kept, so an empty main message stays in its place
		String[] lsTokens = fsString.split(FIELD_DELIM, -1);
		int liTokenSize = lsTokens.length;
		
		//There should be at least two tokens (status and main message) in the string...
		if (liTokenSize < 2) return response;
	
		int liResStatus = InfoADVResponse.STATUS_FAILED;
		
		String lsToken = lsTokens[0];
		try{
			// Not trimmed, so " 1" fails to parse and yields the failed response.
			liResStatus = Integer.parseInt(lsToken);
			
		}catch(Exception eEx){
			//status is not a number
			return response;
		}
		
		if (liResStatus!=InfoADVResponse.STATUS_FAILED && 
				liResStatus!=InfoADVResponse.STATUS_SUCCESSFUL){
			//unknown status
			return response;
		}
		
		//set teh Status of the returned response...
		response.setStatus(liResStatus);
		lsToken = lsTokens[1];
		
		response.setRetMsg(lsToken);
				
		//Now that main data has been retrieved...
		//run down the rest of hte tokens, due to number of detailed messages that there are...
		for(int liToken = 2; liToken < liTokenSize; liToken++){
			lsToken = lsTokens[liToken];
			// Blank details are dropped by addToMessageList, so "1;ok;;x" yields the single detail
			// "x".
			response.addToMessageList(lsToken);
		}//end for, iterating into all tokens...
		
		return response;
	}//end unmarshall()
	
	/**
	 * A readable dump of the entire response object...
	 */
	public String toString(){
		StringBuffer loBuf = new StringBuffer(512);
			
		//print the status.
		if(this.getStatus()==InfoADVResponse.STATUS_SUCCESSFUL)
			loBuf.append("Status:Successful").append("\n");
		else loBuf.append("Status:Failed").append("\n");
		
		// A null message prints as "null".
		loBuf.append("Return message:").append(this.getRetMsg()).append("\n");
		
		//detailed messages...
		loBuf.append("Detailed messages:").append("\n");
		
		//detailed message is not null
		ArrayList loList = this.getDetailedMsgList();
		if (loList!=null && !loList.isEmpty()) {
			for(int liMsg = 0; liMsg < loList.size(); liMsg++){
				
				loBuf.append(loList.get(liMsg)).append("\n");
			}//end for, iterating into each message..
		}
		
		return loBuf.toString();
	}

}//end class
