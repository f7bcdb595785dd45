/*
 * Holds error codes and sub-message names as string constants, grouped by the service that raises
 * them. It also offers two lookups that build a message key from an error type. Both lookups add a
 * fixed suffix to the type and resolve the key in a Spring message source with one argument. They
 * always use simplified Chinese, whatever locale the caller works in.
 */
package com.meldavo.open;

import java.util.Locale;

import org.springframework.context.support.ResourceBundleMessageSource;

/**
 * ErrorMsgUtils
 * 业务错误编码
 */
public class ErrorMsgUtils {


    /**********************  business params error start ****************************/
    public static final String MISSING_PARAMETER_CODE = "9000";
    /**
     * BaseRest uses this code both as the returned error code and as the message key, filling the
     * key's single argument with the sub-message or constraint-violation text.
     */
    public static final String INVALID_PARAMETER_CODE = "9001";
    /**
     * BaseRest returns this same code whether the signature check or the IP check fails, so the
     * code alone does not tell the two apart.
     */
    public static final String INVALID_PERMISSION = "9002";
    public static final String BUSINESS_ERROR_CODE = "9003";

    /**********************  business params error end ****************************/


    public static final String PAYMENT_NOT_FOUND = "1010";


    /**********************  TxnService error code start ****************************/

	public static final String TXN_NOT_FOUND_ORI = "2001";
	/**
	 * All codes are strings, so they are compared as text: "2002" and "02002" would be different
	 * codes.
	 */
	public static final String TXN_ORI_NOT_SUCCESS = "2002";
	public static final String TXN_TIMEOUT = "2003";
	public static final String TXN_NO_RESULT = "2004";
	public static final String TXN_NO_SUCCESS_RESULT = "2005";
	public static final String TXN_CREDIT_CARD_CONSTRAINT = "2006";
    public static final String TXN_ORDER_TRANS_LIMIT = "2007";

    /**********************  TxnService error code end ****************************/


    /**********************  CustService error code start ******************************/
    public static final String CUST_NOT_EXIST = "CR01";
    public static final String CUST_UNIQUE_CONSTRAINT = "CR02";

    
	public static final String USER_CUST_NOT_EXIST = "UR01";//用户错误
    
	public static final String USER_ACCOUNT_ERROR = "UR02";//用户错误
	
	public static final String USER_HAS_EXIST = "UR05";  //用户错误
	   
	public static final String USER_NOT_FOUND = "UR06";  //用户错误

    public static final String USER_NO_RESULT= "UR07";  //用户错误


    /**********************  CustService error code end ******************************/
    
    
    /**********************  POS error code start ******************************/
    public static final String KOOLPIC_NOT_EXIST = "80";
    /**
     * The POS and TMS groups use short numeric strings with no letter prefix, unlike the CR, UR
     * and QJ groups.
     */
    public static final String KOOLPIC_PIC_NOT_EXIST = "81";
    public static final String KOOLPIC_FILE_NOT_EXIST  = "82";
    public static final String KOOLPOS_SEC_PRI_ERROR  = "83";
    public static final String KOOLPOS_ACTIVATED_ERROR  = "84";
    public static final String KOOLPOS_ACTIVATED_ALREADY  = "85";
    public static final String KOOLPOS_TERM_ERROR  = "86";
    public static final String KOOLPOS_CUST_ERROR  = "87";
    public static final String KOOLPOS_SN_ERROR  = "88";
    public static final String KOOLPOS_USER_GRIDE_ERROR  = "89";
    public static final String KOOLPOS_PINPAD_ERROR  = "90";
    /**********************  POS error code end ******************************/


    /**********************  TMS error code start ******************************/
    public static final String TMS_PINPAD_NOT_EXIST_ERROR = "200";
    public static final String TMS_PINPAD_INUSE_ERROR = "201";
    public static final String TMS_VERIFY_CODE_ERROR = "202";
    public static final String TMS_VERIFY_ATTEMPT_ERROR = "203";
    
    /**********************  TMS error code end   ******************************/


    /**********************  QJanalyzer error code start ******************************/
    public static final String QJ_RETURN_ERROR = "QJ01";
    public static final String QJ_CALL_ERROR = "QJ02";

    /**********************  QJanalyzer error code end ******************************/


    /**********************  business subMsg start ******************************/

    public static final String MISSING_PARAMETER = "missing-parameter";
    public static final String INVALID_PARAMETER = "invalid-paramete";
    public static final String BUSINESS_ERROR = "business-error";
    /**
     * Unlike its neighbours this entry holds a numeric code rather than a hyphenated sub-message
     * name.
     */
    public static final String BUSINESS_ERROR_PASSWORD = "150";

    public static final String NOT_EXIST = "not-exist";

    /**********************  business subMsg end ******************************/


    public static String getErrorCodeByErrorType(ResourceBundleMessageSource messageSource, String errorType, String param) {
        // The single parameter is wrapped in an array because the message source fills numbered
        // placeholders from an array; a null param still gives a one-element array.
        String[] params = {param};
        // The key is the type plus "-code": for NOT_EXIST the lookup key is "not-exist-code".
        return messageSource.getMessage(errorType + "-code", params, Locale.SIMPLIFIED_CHINESE);
    }

    public static String getErrorMsgByErrorType(ResourceBundleMessageSource messageSource, String errorType, String param) {
        String[] params = {param};
        // Same lookup as the code variant but with the "-msg" suffix, so "business-error" resolves
        // "business-error-msg".
        return messageSource.getMessage(errorType + "-msg", params, Locale.SIMPLIFIED_CHINESE) ;
    }
}
