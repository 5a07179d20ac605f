/*
 * Holds the code and message of a failed request. They are filled either from an Exception, which
 * is mapped to fixed labels for network failures, or by parsing a response body in the format that
 * parseFailErrorResult picks from a PARSE_TYPE constant. isNetworkError recognises only the labels
 * that getMessageFromError produces, so the two must stay in step. The parse methods catch their
 * own errors and log them, which leaves the fields unchanged or partly filled.
 */
package com.sybebex.app.signin.sasdk.server;

import android.util.Log;

import java.io.StringReader;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Title: Error Result Vale Object
 * Definition: This is Class for Error Result.
 *             Common Error Result VO for each Task.
 */
public class ErrorResultVO
{
	private static final String TAG = "[SA_SDK]ErrorResultVO";
	
	/**
	 * parseFailErrorResult does not match "none", so passing it makes that method return false.
	 */
	public static final String PARSE_TYPE_NONE					= "none";
	public static final String PARSE_TYPE_FROM_XML      = "from_xml";
	public static final String PARSE_TYPE_FROM_JSON     = "from_json";
	public static final String PARSE_TYPE_VERIFY_XML    = "verify_xml"; 
	public static final String PARSE_TYPE_SMSG_ERROR    = "smsg_error";
	
	private String mCode;
	private String mMessage;
	
	public ErrorResultVO()
	{
		this("", "");
	}

	public ErrorResultVO(final String sMessage)
	{
		this("", sMessage);
	}

	/**
	 * The code is left empty, and the message is a fixed label or the exception's own message.
	 */
	public ErrorResultVO(final Exception e){

		this("", getMessageFromError(e));

	}

	public ErrorResultVO(String sCode, String sMessage)
	{
		mCode = sCode;
		mMessage = sMessage;
	}

	/**
	 * The five exception types checked here do not inherit from one another, so the order of the
	 * checks does not change the result. Any other exception keeps its getMessage() text, which
	 * can be null. Every path logs the stack trace.
	 */
	private static String getMessageFromError(final Exception e){

		String errMessage = "";

		if(e instanceof SocketTimeoutException)
		{
			Log.i(TAG, "====================SocketTimeoutException====================");
			errMessage = "SOCKET_TIMEOUT_EXCEPTION";
		}
		else if(e instanceof ConnectTimeoutException)
		{
			Log.i(TAG, "====================ConnectTimeoutException====================");
			errMessage = "CONNECT_TIMEOUT_EXCEPTION";
		}
		else if(e instanceof UnknownHostException)  //HttpUnknownHostException
		{
			Log.i(TAG, "====================HttpUnknownHostException====================");
			errMessage = "HTTP_UNKNOWN_HOST_EXCEPTION";
		}
		else if(e instanceof ConnectException)      //HttpHostConnectException
		{  
			Log.i(TAG, "====================HttpHostConnectException====================");
			errMessage = "HTTP_HOST_CONNECT_EXCEPTION";
		}
		else if(e instanceof SSLHandshakeException) //SSLHandshakeException
		{  
			Log.i(TAG, "====================SSLHandshakeException====================");
			errMessage = "SSL_HANDSHAKE_EXCEPTION";
		}
		else
		{
			errMessage = e.getMessage();
		}

		Log.i(TAG, "======================================EXCEPTION======================================");
		e.printStackTrace();
		Log.i(TAG, "=====================================================================================");
		return errMessage;
	}

	public String getCode()
	{
		return mCode;
	}

	public String getMessage()
	{
		return mMessage;
	}

	/**
	 * A null argument is ignored and the current value is kept.
	 */
	public void setCode(String sCode)
	{
		if (sCode != null)
		{
			mCode = sCode;
		}
	}

	public void setMessage(String sMessage)
	{
		if (sMessage != null)
		{
			mMessage = sMessage;
		}
	}

	/**
	 * Reads the text of any element named code or message at any depth, and the last one found
	 * wins. nextText throws if an element has child elements. That error is caught, and values
	 * read before it are kept.
	 */
	public void fromXML(String strXML){

		StringReader reader = null;
		try{

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();

			// Every '&' that does not start a standard or numeric character entity is escaped so
			// stray ampersands do not make the pull parser throw. A parse
			// error is only logged, leaving fields unchanged or partly filled.
			strXML = strXML.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
			reader = new StringReader(strXML);
			parser.setInput(reader);

			int eventType = parser.getEventType();

			while(eventType!=XmlPullParser.END_DOCUMENT){

				switch(eventType){

				case XmlPullParser.START_TAG:

					String tag = parser.getName();

					if("code".equals(tag)){
						mCode = parser.nextText().toString();
					} else if("message".equals(tag)){
						mMessage = parser.nextText().toString();
					}

					break;
				}

				eventType = parser.next();
			}

		} catch(Exception e){
			e.printStackTrace();
		}
		finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	/**
	 * rcode and rmsg are checked after error_code and error_description, so they win when a body
	 * has both. For example, {"error_code":"1","rcode":"2"} sets the code to "2". Malformed JSON
	 * is only logged.
	 */
	public void fromJSON(String strJSON){

		try {
			JSONObject jo = new JSONObject(strJSON);

			if(jo.has("error_code"))
			{
				mCode = jo.getString("error_code");
			}
			
			if(jo.has("error_description"))
			{
				mMessage = jo.getString("error_description");
			}
			
			if(jo.has("rcode"))
			{
				mCode = jo.getString("rcode");
			}
			
			if(jo.has("rmsg"))
			{
				mMessage = jo.getString("rmsg");
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns the text of the last ResponseValue element, or null if there is none or parsing
	 * fails early. ErrorCode and ErrorDesc fill the fields. parseFailErrorResult ignores the
	 * returned value.
	 */
	public String verifyfromXML(String strXML) {

		StringReader reader = null;
		String rtnString = null;
		try {

			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			factory.setNamespaceAware(true);
			XmlPullParser parser = factory.newPullParser();

			strXML = strXML.replaceAll("&(?!(?:amp|lt|gt|quot|apos|#[0-9]+|#[xX][0-9a-fA-F]+);)", "&amp;");
			reader = new StringReader(strXML);
			parser.setInput(reader);

			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT) {

				switch (eventType) {

				case XmlPullParser.START_TAG:

					String tag = parser.getName();

					if (tag.equals("ResponseValue")) {

						rtnString = parser.nextText().toString();

					} else if (tag.equals("ErrorCode")) {

						mCode = parser.nextText().toString();

					} else if (tag.equals("ErrorDesc")) {

						mMessage = parser.nextText().toString();
					}

					break;
				}

				eventType = parser.next();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			if (reader != null) {
				reader.close();
			}
		}
		return rtnString;
	}





	/**
	 * To Detect Network Error
	 * @return  boolean
	 */
	public boolean isNetworkError()
	{	
		String sResultMsg = mMessage;

		// The message must exactly equal one of the labels set by getMessageFromError. A parsed
		// message with the same text also counts as a network error.
		if("SOCKET_TIMEOUT_EXCEPTION".equals(sResultMsg))
		{
			return true;
		}
		else if("CONNECT_TIMEOUT_EXCEPTION".equals(sResultMsg))
		{
			return true;
		}
		else if("HTTP_HOST_CONNECT_EXCEPTION".equals(sResultMsg))
		{
			return true;
		}
		else if("HTTP_UNKNOWN_HOST_EXCEPTION".equals(sResultMsg))
		{
			return true;
		}
		else if("SSL_HANDSHAKE_EXCEPTION".equals(sResultMsg))
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Is SSL Error
	 *
	 * @return true if the message reports a missing peer certificate
	 */
	public boolean isSSLError(){
		String errorMsg = mMessage;
		// The check is exact and case-sensitive.
		if("No peer certificate".equals(errorMsg))
		{
			return true;
		}
		return false;
	}

	/**
	 * Skips past up to three '[' characters. The code is the text between the third '[' and the
	 * next ']', and the message is the text starting two characters after that ']'. For example,
	 * "[A][B][C12] text" gives code "C12" and message "text". With fewer than three '[' nothing
	 * changes. If ']' is the last character, the code is set before substring throws, so the
	 * message is left unchanged.
	 */
	public void parseSmsgError(String sErrorStr)
	{
		if (sErrorStr != null)
		{
			try
			{
				String szMessage = sErrorStr;
				String szText = szMessage;
				int nCursor = -1;
				int nCount = 0;
				while (nCount < 3)
				{
					nCursor = szText.indexOf('[');
					if (nCursor > -1)
					{
						szText = szText.substring(nCursor + 1);
						nCount++;
						continue;
					}
					else
					{
						break;
					}
				}

				if (nCursor > -1)
				{
					int x = szText.indexOf(']');
					if (x > -1)
					{
						mCode = szText.substring(0, x);
						szMessage = szText.substring(x + 2);
						mMessage = szMessage;
					}
				}
			}
			catch (IndexOutOfBoundsException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns true whenever the type is recognised, even if parsing filled nothing. It returns
	 * false for null, "none" or any other value, and then leaves the fields untouched.
	 */
	public boolean parseFailErrorResult(String sParseType, String szContent)
	{
		boolean bParse = true;

		if (PARSE_TYPE_FROM_JSON.equals(sParseType))
		{
			this.fromJSON(szContent);
		}
		else if (PARSE_TYPE_FROM_XML.equals(sParseType))
		{
			this.fromXML(szContent);
		}
		else if (PARSE_TYPE_VERIFY_XML.equals(sParseType))
		{
			this.verifyfromXML(szContent);
		}
		else if (PARSE_TYPE_SMSG_ERROR.equals(sParseType))
		{
			this.parseSmsgError(szContent);
		}
		else
		{
			bParse = false;
		}

		return bParse;
	}
}
