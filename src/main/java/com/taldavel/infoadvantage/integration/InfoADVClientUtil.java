package com.taldavel.infoadvantage.integration;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.PostMethod;

import com.bravorix.gems.adv.common.AMSBusinessObjectsIntegrationConstants;

/**
 * Posts user create and delete requests to AdminUtil.jsp and reads the outcome from the
 * RES_INFO_ADV response header, not the body.
 */
public class InfoADVClientUtil{

	private final static boolean lbLogEnabled = false;

	/**
	 * Creates a single user on business objects
	 */
	public static InfoADVResponse createUser(BOUser foUser,	String fsWebServerBaseURL,
			String fsSecurityToken){
		
		// A null user marshals to "", so the request is still sent, with empty user data.
		BOUser[] loUser = new BOUser[1];
		loUser[0] = foUser;
		
		return createUsers(loUser, fsWebServerBaseURL, fsSecurityToken);
	}
	
	/**
	 * Creates 0 or more users on business objects
	 * Calls the Business objects AdminUtil.jsp, passing in the details of the User to be created on businessobjects
	 * @param foUsers array of BOUsers to be created
	 * @param fsWebServerBaseURL  infoADVANTAGE Webserver's base URL (IP/name and port)
	 * @param fsSecurityToken Business OBjects Security token. 
	 * @return the parsed response of the AdminUtil.jsp, or a failed response
	 */
	public static InfoADVResponse createUsers(BOUser[] foUsers,	String fsWebServerBaseURL,
			String fsSecurityToken){
		
		InfoADVResponse loResponseObj = null;
		
		HttpClient loHttpclient = new HttpClient();
		String lsAdminUtilJsp = null;
		if(fsWebServerBaseURL!=null && 
			fsWebServerBaseURL.trim().endsWith("/")){
			lsAdminUtilJsp = new StringBuffer(fsWebServerBaseURL.trim()).append(
					"businessobjects/enterprise115/desktoplaunch/AdminUtil.jsp").toString();
			
		}else{
			lsAdminUtilJsp = new StringBuffer(fsWebServerBaseURL.trim()).append(
				"/businessobjects/enterprise115/desktoplaunch/AdminUtil.jsp").toString();
	
		}
		PostMethod loHttppost = new PostMethod( lsAdminUtilJsp );
		
		NameValuePair[] loPairs = new NameValuePair[3];
 
		// The action name is sent as both parameter name and value. It equals
		// ADMN_ACTN_CREATE_USERS's value.
		loPairs[0] = new NameValuePair("ADMN_ACTN_CREATE_USER", "ADMN_ACTN_CREATE_USER");
				
		loPairs[1] = new NameValuePair("SER_CREATE_USER_DATA", BOUser.marshallUsers(foUsers));
		
		// The security token travels as a form parameter named "token".
		loPairs[2] = new NameValuePair(AMSBusinessObjectsIntegrationConstants.REQ_SAML_TKN_PARM_NM, fsSecurityToken);
			
		loHttppost.addParameters( loPairs );
	
		try{
			
			int liResult = loHttpclient.executeMethod(loHttppost);
			
			// Only HTTP 200 is parsed. Any other code becomes a failed response that carries the
			// code in its message.
			if (liResult == HttpStatus.SC_OK){
				// If the header is missing, unmarshallResponse gets null and returns its failed
				// "could not be parsed" response.
				NameValuePair loResValue = loHttppost.getResponseHeader("RES_INFO_ADV");
				String lsResultString = loResValue==null ? null : loResValue.getValue();
				
				loResponseObj = InfoADVResponse.unmarshallResponse(lsResultString);
			}else{
				loResponseObj = new InfoADVResponse();
			
				loResponseObj.setStatus(InfoADVResponse.STATUS_FAILED);
				loResponseObj.setRetMsg("Could not execute create user request on infoADVANTAGE server/webserver: HTTP return code:"+
					liResult);
			}//end else, for errorneous return code
						
		}catch (HttpException eHttpEx){
			eHttpEx.printStackTrace();
			
			loResponseObj = new InfoADVResponse();
			
			loResponseObj.setStatus(InfoADVResponse.STATUS_FAILED);
			loResponseObj.setRetMsg("Could not execute create user request on infoADVANTAGE server/webserver: HTTP Exception:" + eHttpEx.getMessage());
				
		}//end catch HttpException
		catch (IOException eIOEx){
			eIOEx.printStackTrace();
			
			loResponseObj = new InfoADVResponse();
			loResponseObj.setStatus(InfoADVResponse.STATUS_FAILED);
			
			loResponseObj.setRetMsg("Could not execute create user request on infoADVANTAGE server/webserver: IO Exception:" + eIOEx.getMessage());				
		}//end catch IOException
		finally{
			// Runs on every path. The header has already been read by this point, so releasing the
			// connection loses nothing.
			loHttppost.releaseConnection();
		}				
	
		// Every branch assigns this, so it is non-null unless an unchecked exception escapes.
		return loResponseObj;
}//end createUsers
	/**
	 * Deletes a single user
	 */
	public static InfoADVResponse deleteUser(BOUser foUser,
			String fsWebServerBaseURL, 
			String fsSecurityToken){
		
		BOUser[] loUser = new BOUser[1];
		loUser[0]=foUser;
		
		// Same wrapping as createUser. A null user sends empty delete data.
		return deleteUsers(loUser, fsWebServerBaseURL, fsSecurityToken);
	}
	
	/**
	 * Deletes 0 or more users on business objects.
	 * Calls the business OBjects AdminUtil.jsp, passing in the details of the Users to be deleted from businessobjects
	 * @param foUsers Array of BO USers to be deleted
	 * @param fsWebServerBaseURL  infoADVANTAGE Webserver's base URL (IP/name and port)
	 * @param fsSecurityToken Business OBjects Security token.
	 * @return the parsed response of the AdminUtil.jsp, or a failed response
	 */
	public static InfoADVResponse deleteUsers(BOUser[] foUsers,
			String fsWebServerBaseURL, 
			String fsSecurityToken){

		InfoADVResponse loResponseObj = null;

		HttpClient loHttpclient = new HttpClient();
		String lsAdminUtilJsp = null;
		if(fsWebServerBaseURL!=null && 
			fsWebServerBaseURL.trim().endsWith("/")){
			lsAdminUtilJsp = new StringBuffer(fsWebServerBaseURL.trim()).append(
					"businessobjects/enterprise115/desktoplaunch/AdminUtil.jsp").toString();
		}else{
			lsAdminUtilJsp = new StringBuffer(fsWebServerBaseURL.trim()).append(
					"/businessobjects/enterprise115/desktoplaunch/AdminUtil.jsp").toString();

		}
		PostMethod loHttppost = new PostMethod( lsAdminUtilJsp );

		NameValuePair[] loPairs = new NameValuePair[3];

		// Equals ADMN_ACTN_DELETE_USERS's value. The same URL building, status check and header
		// parsing as createUsers apply.
		loPairs[0] = new NameValuePair("ADMN_ACTN_DELETE_USER", 
				"ADMN_ACTN_DELETE_USER");

		loPairs[1] = new NameValuePair("SER_DELETE_USER_DATA", 
				BOUser.marshallUsers(foUsers));

		loPairs[2] = new NameValuePair(AMSBusinessObjectsIntegrationConstants.REQ_SAML_TKN_PARM_NM, 
				fsSecurityToken);

		loHttppost.addParameters( loPairs );

		try{
			int liResult = loHttpclient.executeMethod(loHttppost);

			if (liResult == HttpStatus.SC_OK){
				NameValuePair loResValue = loHttppost.getResponseHeader("RES_INFO_ADV");
				String lsResultString = loResValue==null ? null : loResValue.getValue();

				loResponseObj = InfoADVResponse.unmarshallResponse(lsResultString);
				
			}else{
				System.err.println("InfoADVClientUtil::deleteUsers()::liResult: Result NOT OK");
				loResponseObj = new InfoADVResponse();

				loResponseObj.setStatus(InfoADVResponse.STATUS_FAILED);
				loResponseObj.setRetMsg("Could not execute delete user request on infoADVANTAGE server/webserver: HTTP return code:"+
						liResult);
			}//end else, for errorneous return code

		}catch (HttpException eHttpEx){
			eHttpEx.printStackTrace();

			loResponseObj = new InfoADVResponse();

			loResponseObj.setStatus(InfoADVResponse.STATUS_FAILED);
			loResponseObj.setRetMsg("Could not execute delete user request on infoADVANTAGE server/webserver: HTTP Exception:" + 
					eHttpEx.getMessage());

		}//end catch HttpException
		catch (IOException eIOEx){
			eIOEx.printStackTrace();

			loResponseObj = new InfoADVResponse();
			loResponseObj.setStatus(InfoADVResponse.STATUS_FAILED);

			loResponseObj.setRetMsg("Could not execute delete user request on infoADVANTAGE server/webserver: IO Exception:" + 
					eIOEx.getMessage());				
		}//end catch IOException
		finally{
			loHttppost.releaseConnection();
		}				

		return loResponseObj;
	}//end deleteUsers

}//end class
