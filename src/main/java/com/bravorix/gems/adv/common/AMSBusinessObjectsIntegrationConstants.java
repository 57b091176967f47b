package com.bravorix.gems.adv.common;

/**
 * Constants only. Any class that implements this interface inherits every name below unqualified.
 */
public interface AMSBusinessObjectsIntegrationConstants{

	public static final int PASSWORD_MAX_LENGTH = 16;
	
	//Name of the report
	public static final String ATTR_REPORT_NM = "REPORT_NM";

	//Business Objects report's extension type (valid extension types are: webi, rep, snp)
	public static final String ATTR_REPORT_TYP = "REPORT_TYP";

	//Category of the report
	public static final String ATTR_REPORT_CATEGORY = "REPORT_CAT";
	
	//Document domain the report belongs to: valid values are: Document, EnterpriseInbox
	public static final String ATTR_REPORT_DOMAIN = "REPORT_DOMAIN";

	//Comma delimited list of group names that the report belongs to
	public static final String ATTR_REPORT_GRPLIST = "REPORT_GRPLIST";
	
	//Flag indicating whether a report with same name needs to be overwritten if it already exists
	//This flag applies to only AMS customization as in general more than one object can have same name
	public static final String ATTR_OVERWRITE_OTPT_IF_EXITS = "OVERWRITE_OTPT_FL";
	
	//return status of the invocation.
	//infoADVANTAGE module should return successful or failed in this
	public static final String ATTR_BO_RET_STATUS = "BO_RPT_STATUS";
	
	//user friendly message indicating the reason for success or failure
	//If failure, this will be shown to user as is
	public static final String ATTR_BO_RET_MSG = "BO_RPT_MSG";
	
	//Only in case of successful creation, if desired by the calling method,  unique identification of the report on BO server
	//is returned back
	public static final String ATTR_BO_CREATED_DOC_ID = "BO_RPT_DOC_ID";
	
	//Only in case of successful creation, if desired by the calling method, name of the report on BO server that was created
	//is returned back
	public static final String ATTR_BO_CREATED_DOC_NM = "BO_RPT_NM";
	
	/**
	 * These are text statuses. InfoADVResponse uses the ints 1 and 2 instead, so the two encodings
	 * are not interchangeable.
	 */
	public static final String BO_STATUS_SUCCESSFUL = "Successful";
	public static final String BO_STATUS_FAILED = "Failed";
	public static final String DEFAULT_DOMAIN = "Document";
	public static final String DEFAULT_GRP = "AMS";
	//Repository JOB results location
	public static final String ATTR_BO_RPT_NM_AND_ID_COL = "JOB_OTPT_LOC";
		
	//Postfix, to be attached to the ReportCategory, when specified. Can be empty string if no suffix needs to be attached
	public static final String ATTR_OTPT_POSTFIX = "OTPT_POSTFIX";
	
	//valid value: Yes, No
	public static final String ATTR_PUBLIC_FL = "PUBLIC_FL";

	//Prefix used for unique numbers on Business Objects
	public static final String ATTR_BO_PREFIX_FOR_UNIQ_NUM = "BO_";
	
	//true = boolean value indicated by this string indicates whether the job output is for public institution
	//false = boolean value indicated by this string indicates the job output is for 
	//           private institution.
	//This is to be passed to the JOB processing. Output postfix would be attached to the name folder if
	//the institution is public and the ATTR_OTPT_POSTFIX is specified
	public static final String ATTR_IS_PUBLIC_INST = "IS_PUBLIC";
	
	//Used for uniquely identify private job report...(User ID + Institution ID).
	public static final String ATTR_BO_PUBLIC_KEY = "BO_PUBLIC_KEY";
	
	//Name of the request parameter that holds BO Tokens
	public static final String REQ_SAML_TKN_PARM_NM = "token";
	
	//Delimiter used in Business Objects category name list
	public static final String DELIM_CAT_LIST = ";";
	
    /**
     * Result keys. RES_INFO_ADV has the same text as the response header that InfoADVClientUtil
     * reads, and that code uses its own literal rather than this constant.
     */
    public static final String RES_DOC_NM = "DOC_NM";
    public static final String RES_DOC_ID = "DOC_ID";
    public static final String RES_REPO_TYP = "REPO_TYP";
    public static final String RES_DOC_TYP = "DOC_TYP";
    public static final String RES_INFO_ADV = "RES_INFO_ADV";
    
    
    
    
    //Profile ID for user API's ProfileID
    public static final int BO_PROFILE_USER  = 4; //User acccess
    /**
     * Profile ids are plain ints with distinct values 0 to 5. BOUser carries one, and -1 there
     * means none was set.
     */
    public static final int BO_PROFILE_DESIGNER = 2; //Designer Profile id when user is restricted...
    public static final int BO_PROFILE_SUPERVISOR = 1; //Supervisor profile ID
    public static final int BO_PROFILE_SUPERVISOR_DESIGNER = 3; //(Designer and supervisor profile)
    public static final int GENERAL_SUPERVISOR = 0; //Group ID for General supervisor...
    public static final int VERSATILE = 5; //Group ID for versatile profile ... (Internet Apps User, No Access to Data Tier, No Access to Media Storage.)

    //Admin JSP configs and Essential
    public static final String ADMN_ACTN_CREATE_USERS = "ADMN_ACTN_CREATE_USER";
	/**
	 * The client builds its create and delete requests from literals equal to these values, not
	 * from these constants. Changing a value here does not change what is sent.
	 */
	public static final String ADMN_ACTN_PING_WEBI_SRVR = "ADMN_ACTN_PING_WEBI_SRVR"; //action to ping the server...
    /**
     * Names the parameter that carries the output of BOUser.marshallUsers on a create request.
     */
    public static final String SER_CREATE_USER_DATA = "SER_CREATE_USER_DATA";

    /**
     * The constant name ends in USERS but the value ends in USER. The request uses the value.
     */
    public static final String ADMN_ACTN_DELETE_USERS =  "ADMN_ACTN_DELETE_USER";
    public static final String SER_DELETE_USER_DATA =  "SER_DELETE_USER_DATA";


}
