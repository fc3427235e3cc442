/*
 * Sends HTTP POST and GET requests with up to three attempts each, returning the response body or
 * an error text and also handing the outcome to an optional callback. postRequest first aborts
 * whatever connection sits in the shared static field, then under the class lock repeats
 * doHttpResult until an attempt reports success. disconnect also sets the shared counter to 4, so
 * a retry loop running elsewhere stops after its current attempt. getRequest loops over
 * doHttpResult4Get with its own static counter and no lock. Each attempt builds a fresh
 * JyNetResult, and its success flag is set to true on status 200.
 */
package com.oblelio.fusionsdk.net;

import com.oblelio.fusionsdk.inf.JyRequestCallback;
import com.oblelio.fusionsdk.util.JyLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * 网络请求
 * 
 */
public class JyNetUtil {
	/**
	 * Holds the connection of the latest POST attempt, shared by every caller so disconnect can
	 * reach an attempt started on another thread.
	 */
	private static HttpURLConnection ucon;

	/**
	 * 取消请求
	 */
	public static void disconnect() {
		if (ucon != null) {
			// Setting the counter to 4 makes the loop test times < 4 false after the current
			// attempt, so a postRequest in progress makes no further retries.
			times = 4;
			ucon.disconnect();
		}
	}

	/**
	 * 请求
	 * 
	 * @param urlString
	 *            链接地址
	 * @param callback
	 *            回调
	 * @param requestResultCode
	 *            回调的请求标识（透传）
	 * 
	 * @param reqJsonString
	 *            post 请求数据
	 * @return 返回网络结果
	 */
	public static String postRequest(String urlString, JyRequestCallback callback, int requestResultCode, String reqJsonString) {
		JyNetResult httpResult = new JyNetResult();
		disconnect();
		// disconnect() above has cancelled an earlier call's attempt; this call waits here until
		// that call's loop has ended.
		synchronized (JyNetUtil.class) {
			// Example: attempts 1 and 2 get status 500 and attempt 3 gets 200, so the loop breaks
			// with the third result; if all three fail, the third failure's text, such as
			// "响应码：500", is returned.
			for (times = 1; times < 4; times++) {
				httpResult = doHttpResult(urlString, callback, requestResultCode, reqJsonString, times);
				if (httpResult.isNetworkSucc) {
					break;
				}
			}
		}
		// The callback runs after the lock is released, on the calling thread, with the result of
		// the last attempt made.
		if (callback != null) {
			callback.onRequestCallback(requestResultCode, httpResult.isNetworkSucc, httpResult.resultContent);
		}
		return httpResult.resultContent;
	}

	/**
	 * 同步获取网络请求结果
	 * 
	 * @param urlString
	 * @param callback
	 * @param requestResultCode
	 * @param reqJsonString
	 * @return
	 */
	private static JyNetResult doHttpResult(String urlString, JyRequestCallback callback, int requestResultCode, String reqJsonString, int requestTime) {
		// One POST attempt: writes reqJsonString as a UTF-8 form-encoded body, with 10 s connect
		// and read timeouts.
		InputStream mInputStream = null;
		ByteArrayOutputStream mByteArrayOutputStream = null;
		JyNetResult result = new JyNetResult();
		// Starts false, so any exception thrown before a 200 status is read leaves the attempt
		// marked as failed.
		result.isNetworkSucc = false;
		try {
			URL url = new URL(urlString);
			// Stored in the static field so disconnect can abort this attempt from another thread.
			ucon = (HttpURLConnection) url.openConnection();
			ucon.setRequestMethod("POST");
			ucon.setDoOutput(true);
			ucon.setDoInput(true);
			ucon.setUseCaches(false);
			ucon.setConnectTimeout(10000);
			ucon.setReadTimeout(10000);
			ucon.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

			OutputStream outputStream = ucon.getOutputStream();
			OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8");
			outputStreamWriter.write(reqJsonString);
			outputStreamWriter.flush();
			// getResponseCode sends the request and blocks until the status line arrives or the
			// read timeout expires; the writer is closed only afterwards.
			int responseCode = ucon.getResponseCode();
			outputStreamWriter.close();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				result.isNetworkSucc = true;
				mInputStream = ucon.getInputStream();
				mByteArrayOutputStream = new ByteArrayOutputStream();
				// Copies the body one byte at a time until read returns -1; decoding as UTF-8
				// happens only once all bytes are in, so multi-byte characters are never split.
				for (int i = mInputStream.read(); i != -1; i = mInputStream.read()) {
					mByteArrayOutputStream.write(i);
				}
				result.resultContent = new String(mByteArrayOutputStream.toByteArray(), "UTF-8");
			} else {
				JyLog.e("request net error,times"+requestTime+"响应吗：" + responseCode);
				// A non-200 status becomes "响应码：" plus the code, for example "响应码：404".
				result.resultContent = "响应码：" + responseCode;
			}
		} catch (Exception e) {
			JyLog.e("request connect fail:" + e.getMessage(), e);
			// Any exception, such as a bad URL, a timeout or an abort by disconnect, yields this
			// fixed text.
			result.resultContent = "网络请求失败";
		} finally {
			// Calls run one at a time under the lock, so ucon is still this attempt's connection.
			if (ucon != null) {
				ucon.disconnect();
			}
			try {
				if (mInputStream != null) {
					mInputStream.close();
				}
				if (mByteArrayOutputStream != null) {
					mByteArrayOutputStream.close();
				}
			} catch (IOException ie) {
				JyLog.e(ie.getMessage(), ie);
			}
		}
		return result;
	}
	
	/**
	 * Retry counter for postRequest, also written by disconnect.
	 */
	private static int times = 1;

	/**
	 * Same three-attempt pattern as postRequest, but using GET, with no cancelling and no lock;
	 * the static counter is shared by concurrent calls.
	 */
	public static String getRequest(String urlString, JyRequestCallback callback, int requestResultCode) {
		JyNetResult result = new JyNetResult();
		for (getRequestTimes = 1; getRequestTimes < 4; getRequestTimes++) {
			result = doHttpResult4Get(urlString);
			if (result.isNetworkSucc) {
				break;
			}
		}
		if (callback != null) {
			callback.onRequestCallback(requestResultCode, result.isNetworkSucc, result.resultContent);
		}
		return result.resultContent;
	}

	private static JyNetResult doHttpResult4Get(String urlString) {
		JyNetResult result = new JyNetResult();
		HttpGet request = new HttpGet(urlString);
		// A new client for each attempt; the finally block shuts it down whether or not execute
		// throws.
		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {
			// 1. 设置连接超时时间
			httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 5000);

			// 2. 设置读取数据超时时间
			httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 5000);

			// Connect and socket timeouts are 5 s each; a non-200 status does not throw but goes
			// to the else branch.
			HttpResponse httpResponse = httpClient.execute(request);
			int responseCode = httpResponse.getStatusLine().getStatusCode();
			if (responseCode == HttpStatus.SC_OK) {
				// The entity is read before the flag is set, so a failed read leaves isNetworkSucc
				// false.
				String resultStr = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				result.isNetworkSucc = true;
				result.resultContent = resultStr;
			} else {
				result.resultContent = "响应码：" + responseCode;
				JyLog.e("request net error,times"+getRequestTimes+"响应码：" + responseCode);
			}
		} catch (ClientProtocolException e) {
			JyLog.e("request connect fail:" + e.getMessage(), e);
			// Unlike the POST path, the exception message is appended to the failure text.
			result.resultContent = "网络请求失败" + e.getMessage();
		} catch (IOException e) {
			JyLog.e("request connect fail:" + e.getMessage(), e);
			result.resultContent = "网络请求失败" + e.getMessage();
		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return result;
	}

	/**
	 * Counter for getRequest, also shown in its error log line.
	 */
	private static int getRequestTimes = 1;

}
