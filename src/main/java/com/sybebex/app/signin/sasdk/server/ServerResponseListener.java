/*
 * Base ResponseListener whose success and cancel callbacks do nothing. On failure it builds an
 * ErrorResultVO, either from the exception or, when there is none, from the response body. The
 * body is parsed with the type that setErrorContentType registered for that request id, so the
 * type must be registered before the failure arrives. cancelTask uses the tracked current request
 * id to cancel through TransactionManager.
 */
package com.sybebex.app.signin.sasdk.server;

import android.text.TextUtils;
import android.util.Log;

import com.sybebex.app.signin.sasdk.http.HttpResponseMessage;
import com.sybebex.app.signin.sasdk.http.HttpRestClient;
import com.sybebex.app.signin.sasdk.http.TransactionManager;

import java.util.HashMap;

public class ServerResponseListener implements HttpRestClient.ResponseListener
{
	private static final String TAG = "[SA_SDK]BaseSDKTask";

	/**
	 * -1 means no request. TransactionManager ids start at 1, which is why cancelTask tests for a
	 * value greater than zero.
	 */
	private long mCurrentRequestId = -1;

	private ErrorResultVO mErrorResultVO;

	/**
	 * Created on the first setErrorContentType call. Until then, body errors are not parsed.
	 */
	private HashMap<Long, String> mErrorContentTypes;

	public ServerResponseListener()
	{
		
	}

	@Override
	public void onRequestSuccess(HttpResponseMessage httpResponseMessage)
	{
		
	}

	@Override
	public void onRequestFail(HttpResponseMessage httpResponseMessage)
	{
		if (httpResponseMessage == null)
		{
			return;
		}

		long requestId = httpResponseMessage.getRequestId();

		Exception e = httpResponseMessage.getException();

		String szContent = httpResponseMessage.getStrContent();

		// An exception takes priority over a body. The message "No peer certificate" is replaced
		// by a fixed message with code "NPC".
		if (e != null)
		{
			mErrorResultVO = new ErrorResultVO(e);

			if (mErrorResultVO.isSSLError())
			{
				mErrorResultVO.setMessage("Error occurred while connecting to SSL.");
				mErrorResultVO.setCode("NPC");
			}
		}
		else if (szContent != null)
		{
			this.parseRequestFailErrorResult(requestId, szContent);

			Log.i(TAG, "Server request error occured");
		}
	}

	/**
	 * If no parse type was registered, or it is empty, mErrorResultVO keeps its previous value. An
	 * unrecognised type clears it to null.
	 */
	private void parseRequestFailErrorResult(long requestId, String szContent)
	{
		if (mErrorContentTypes != null)
		{
			String sParseType = mErrorContentTypes.get(requestId);
			if (!TextUtils.isEmpty(sParseType))
			{
				mErrorResultVO = new ErrorResultVO();

				boolean bParse = mErrorResultVO.parseFailErrorResult(sParseType, szContent);
				if (!bParse)
				{
					mErrorResultVO = null;
				}
			}
		}
	}

	@Override
	public void onRequestCancelled(HttpResponseMessage httpResponseMessage)
	{

	}

	public void setCurrentRequestId(long requestId)
	{
		mCurrentRequestId = requestId;
	}

	public void setErrorContentType(long requestId, String sParseType)
	{
		if (mErrorContentTypes == null)
		{
			mErrorContentTypes = new HashMap<Long, String>();
		}

		mErrorContentTypes.put(requestId, sParseType);
	}

	/**
	 * Cancels and resets the id, so calling it again does nothing.
	 */
	protected void cancelTask()
	{
		if (mCurrentRequestId > 0)
		{
			TransactionManager.getInstance().cancelRequest(mCurrentRequestId);

			mCurrentRequestId = -1;
		}
	}
}
