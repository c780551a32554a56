/*
 * Sends SOAP operations to the server by HTTP POST on a background AsyncTask and reports each
 * outcome through a RequestCallback. execute first decides whether a session-token check must come
 * first; if so it asks AuthFacade and then either starts the task or sends the user to the login
 * screen. Each Task builds an envelope from the operation with XStream, posts it through a
 * connection pool shared by all tasks, and cuts the reply down to the Body contents. Error and
 * timeout flags set on the background thread are read on the UI thread to pick the callback
 * method.
 */
package com.dradelio.mozido.shared.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Base64;
import android.util.Log;

import com.dradelio.mozido.shared.core.application.AppResources;
import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.model.request.OperationGetAccountSummary;
import com.dradelio.mozido.shared.model.request.OperationGetFormattedTransactionHistory;
import com.dradelio.mozido.shared.model.request.OperationGetIdentityAttributes;
import com.dradelio.mozido.shared.model.request.OperationGetIssueHistory;
import com.dradelio.mozido.shared.model.request.OperationSignOff;
import com.dradelio.mozido.shared.model.request.OperationSignOn;
import com.dradelio.mozido.shared.model.request.OperationValidSessionToken;
import com.dradelio.mozido.shared.model.request.SoapOperation;
import com.dradelio.mozido.shared.model.response.ValidSessionTokenResponse;
import com.dradelio.mozido.shared.serverfacade.AuthFacade;
import com.dradelio.mozido.shared.serverfacade.OperationCallback;
import com.dradelio.mozido.shared.serverfacade.SessionCache;
import com.thoughtworks.xstream.XStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HostnameVerifier;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/** Implementation of the request interface that communicates with the server. */
public final class NetworkRequest implements Request {

  /**
   * Log tag for every message written here, including the chunks from logResponse.
   */
  private static final String TAG = "NetworkRequest";

  /**
   * Declares the openuri namespace both as default and as the open prefix, so unprefixed XStream
   * elements fall into it.
   */
  private static final String REQUEST_TEMPLATE_HEADER = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
  																		+ "xmlns=\"http://www.openuri.org/\" xmlns:open=\"http://www.openuri.org/\"><soapenv:Header/><soapenv:Body>";

  /**
   * Has no default namespace, for bodies where prepareRequestData adds the open: prefix to tags
   * itself.
   */
  private static final String REQUEST_TEMPLATE_HEADER_NO_OPEN = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" "
    																		  + "xmlns:open=\"http://www.openuri.org/\"><soapenv:Header/><soapenv:Body>";
  
  /**
   * Declares the typ prefix that prepareRequestData adds to the account-summary elements.
   */
  private static final String REQUEST_TEMPLATE_HEADER_REWARDS = "<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:typ=\"http://ws.tcs.com/cpm/account/types\"> "
		  																			+ "<soapenv:Header/> <soapenv:Body> ";

  private static final String REQUEST_TEMPLATE_FOOTER = "</soapenv:Body></soapenv:Envelope>\n";

  private final String url;
  private final String urlAuthorization;
  
  public NetworkRequest(String url, String username, String password) {
    this.url = url;
    // Credentials are joined as username:password, encoded with the platform default charset and
    // Base64 without line breaks, e.g. "u" and "p" give "Basic dTpw".
    this.urlAuthorization = "Basic " + Base64.encodeToString((username + ":" + password).getBytes(), Base64.NO_WRAP);
  }

  /**
   * Returns at once; results arrive later through the callback, and SessionCache gets its invoke
   * time stamped just before each task starts on either path.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void execute(final SoapOperation operation, final RequestCallback callback) {
    // Sign-on, sign-off, token validation and identity-attribute requests are sent straight away;
    // every other operation is held until the server confirms the session token, but only when
    // SessionCache reports a check is due and the call has a callback.
    if (!(operation instanceof OperationSignOn || operation instanceof OperationSignOff
        || operation instanceof OperationValidSessionToken 
        || operation instanceof OperationGetIdentityAttributes)
        && callback != null && SessionCache.INSTANCE.needValidateToken()) {

      // The held operation is sent only from inside this response handler, so it waits for the
      // token check to finish.
      AuthFacade.isValidSessionToken(SessionCache.INSTANCE.getToken(),
          new OperationCallback<ValidSessionTokenResponse>(callback.getContext()) {
            @Override
            protected void onResponse(final ValidSessionTokenResponse response) {
              final boolean valid = response.getValid();
              if (valid) {
                // An AsyncTask runs once, so every send needs a new Task.
                final Task task = new Task(operation, callback);
                SessionCache.INSTANCE.setTimeServerInvoke();
                task.execute(NetworkRequest.this);
              } else {
                // Read before the current activity is finished, so the main activity can still be
                // closed afterwards.
                final Activity mainActivity = SessionCache.INSTANCE.getMainActivity();
                final Intent intent = new Intent(callback.getContext(), AppResources.loginActivity);
                intent.putExtra("alertMessage", callback.getContext().getString(AppResources.textSessionExpired));
                dismissDialog();
                callback.getContext().startActivity(intent);
                ((Activity) callback.getContext()).finish();
                // Skipped when the main activity is the one just finished.
                if (mainActivity != null && callback.getContext() != mainActivity) {
                  mainActivity.finish();
                }
              }
            }

            @Override
            protected void onError(String error) {
              // A failed token check goes to the original callback and the operation is never
              // sent.
              callback.onError(error);
            }
          });
      return;
    }

    final Task task = new Task(operation, callback);
    SessionCache.INSTANCE.setTimeServerInvoke();
    task.execute(this);
  }  
  
  /**
   * Performs one HTTP exchange per instance; the static fields build one pool shared by all tasks.
   */
  private static class Task extends AsyncTask<NetworkRequest, Integer, String> {

    private static SSLSocketFactory factory;
    private static HostnameVerifier verifier;
    private static SchemeRegistry schemeRegistry;
    private static ThreadSafeClientConnManager connManager;
    private static HttpParams params;    
        
    static {
    	// The https scheme uses the default SSL socket factory with the library's
    	// browser-compatible hostname verifier.
    	verifier = SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER;
    	factory = SSLSocketFactory.getSocketFactory();
    	factory.setHostnameVerifier((X509HostnameVerifier) verifier);    	
    	
        schemeRegistry = new SchemeRegistry();
        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
        schemeRegistry.register(new Scheme("https", factory, 443));
        
        params = new BasicHttpParams();
        // A read that waits longer than 60,000 ms throws SocketTimeoutException, which
        // doInBackground reports as a timeout; no connect timeout is set.
        params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 60000);
        // The thread-safe manager lets tasks running at the same time share pooled connections.
        connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
    }        

    private final SoapOperation operation;
    private final RequestCallback callback;
    /**
     * Cleared by onPreExecute when no connected network is found.
     */
    private boolean internetConnectionAvailable = true;
    private boolean hasError;
    private boolean hasTimeoutError;

    public Task(SoapOperation operation, RequestCallback callback) {
      this.operation = operation;
      this.callback = callback;
      this.hasError = false;
      this.hasTimeoutError = false;
    }

    @Override
    protected String doInBackground(NetworkRequest... params) {
        HttpPost httpPost;
		HttpResponse response;
		DefaultHttpClient httpClient = null;
		HttpEntity rEntity = null;
		
		String result = "";
        String data;
        // Only the first argument is used, for its url.
        NetworkRequest request = params[0];
        
        // Neither error flag is set here, so onPostExecute passes this empty string to
        // callback.execute.
        if (!internetConnectionAvailable) return result;
        
		try {
	      URL endPoint = new URL(request.url);
	      data = prepareRequestData();
          
	      // this.params resolves to the static HttpParams with the 60-second timeout, not the
	      // varargs argument.
	      httpClient = new DefaultHttpClient(connManager, this.params);
          
		  // Zero retries, and sent requests are never retried, so each operation is posted at most
		  // once.
		  httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(0, false));
		  
		  httpPost = new HttpPost(endPoint.toString());
		  httpPost.setHeader("Content-Type", "text/xml; charset=utf-8");
		  httpPost.setHeader("Host", endPoint.getHost());
		  // The server may then reply gzip-compressed; isEncodedGzip decides whether to unwrap the
		  // stream.
		  httpPost.setHeader("Accept-Encoding", "gzip");
		  
		  StringEntity reqEntity = new StringEntity(data, HTTP.UTF_8);
	      httpPost.setEntity(reqEntity);
	      
	      if (AppSettings.debug()) {
	        Log.d(TAG, "Request:\n" + data);
	      }

	      response = httpClient.execute(httpPost);
		  
		  rEntity = response.getEntity();          
		  StatusLine statusLine = response.getStatusLine();

		  if (statusLine.getStatusCode() == HttpStatus.SC_OK) {
		    if (rEntity != null) {
		      InputStream innerStream = rEntity.getContent();
              if (isEncodedGzip(response)) {
                  innerStream = new GZIPInputStream(innerStream);
              }
              result = readAll(innerStream);
              // Line breaks are removed first because . in the next pattern does not match them.
              result = result.replaceAll("[\n\t]", "");
              // Keeps only what lies between the Body tags, e.g.
              // "<s:Envelope><s:Body><R>1</R></s:Body></s:Envelope>" becomes "<R>1</R>"; text
              // without Body tags stays unchanged.
              result = result.replaceAll("<.*([\\w-]+:)?Body>(.*)</([\\w-]+:)?Body>.*", "$2");
              // Drops the ns2 and ns4 prefixes, e.g. "<ns2:Item>" becomes "<Item>"; other prefixes
              // remain.
              result = result.replaceAll("<ns2:", "<");
              result = result.replaceAll("</ns2:", "</");
              result = result.replaceAll("<ns4:", "<");
              result = result.replaceAll("</ns4:", "</");
              
              if (AppSettings.debug()) {
                // Goes through logResponse so long replies are split into pieces.
                logResponse("Response:\n" + result);
              }
		    }  
		  } else {
		    String message = "";
		    InputStream innerStream = rEntity.getContent();
            if (isEncodedGzip(response)) {
                innerStream = new GZIPInputStream(innerStream);
            }
		    result = message = readAll(innerStream);
		    // onPostExecute then hands the server's body text to onError.
		    hasError = true;
		    Log.d(TAG, "Response Failure:\n" + message);
		  }
		  
		} catch (SocketTimeoutException sce) {
          // result stays unchanged here, and onPostExecute calls onTimeoutError without it.
          hasTimeoutError = true;
          String message = AppSettings.debug() ? getThrowableDescription(sce) : sce.toString();
		  Log.e(TAG, message);		  
		} catch (Exception e) {
          hasError = true;
          // The exception text becomes the message passed to onError.
          result = e.toString();
          String message = AppSettings.debug() ? getThrowableDescription(e) : e.toString();
		  Log.e(TAG, message);
        } finally {
          // Reads the entity to its end so the pooled connection can be reused, also after a
          // failed read.
          if (rEntity != null) {
            try {
              rEntity.consumeContent();
            } catch (IOException ignored) {
              // The connection is released even when consuming fails.
            }
          }
          if (httpClient != null) {
            // Only expired pooled connections are closed; the shared manager itself stays open for
            // other tasks.
            httpClient.getConnectionManager().closeExpiredConnections();
          }
        }

		return result;
	}

    /**
     * A missing Content-Encoding header means the body is read as plain bytes; the comparison
     * ignores case.
     */
    private boolean isEncodedGzip(final HttpResponse response) {
        final Header contentEncoding = response.getFirstHeader(HTTP.CONTENT_ENCODING);
        return contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip");
    }

	@Override
	protected void onPreExecute() {
	  if (callback != null && !isInternetConnectionAvailable())	{
	    internetConnectionAvailable = false;
	    callback.onInternetConnectionLost();
	  }
	}

    @Override
    protected void onPostExecute(String result) {

      if (callback == null)
        return;

      if (hasError || hasTimeoutError) {
        if (hasTimeoutError) {
          callback.onTimeoutError();
        } else {
          callback.onError(result);
        }
      } else {
        callback.execute(result);
      }
    }

    /**
     * Picks one of three envelope headers by operation type, serializes the operation, adjusts its
     * tags, then appends the shared footer.
     */
    private String prepareRequestData() {

      StringBuilder baseRequest = new StringBuilder();
      XStream xStreamXML = XStreamFactory.Instance.createGenerator();

      if (operation instanceof OperationGetFormattedTransactionHistory
          || operation instanceof OperationGetIssueHistory) {
        
        baseRequest.append(REQUEST_TEMPLATE_HEADER_NO_OPEN);
        
        String newOperXML = xStreamXML.toXML(operation);       
        // Gives every tag the open: prefix; "<A><b>1</b></A>" first becomes
        // "<open:A><open:b>1<open:/b><open:/A>", and the next line turns "<open:/" into "</open:".
        newOperXML = newOperXML.replaceAll("<([^>]+)>", "<open:$1>");
        newOperXML = newOperXML.replaceAll("<open:/", "</open:");
        
        // fieldName and isAscending are taken back out of the prefix and sent without one.
        newOperXML = newOperXML.replaceAll("<open:fieldName>", "<fieldName>");
        newOperXML = newOperXML.replaceAll("</open:fieldName>", "</fieldName>");
        
        newOperXML = newOperXML.replaceAll("<open:isAscending>", "<isAscending>");
        newOperXML = newOperXML.replaceAll("</open:isAscending>", "</isAscending>");
      
        baseRequest.append(newOperXML);
        
      } else {
    	  if(operation instanceof OperationGetAccountSummary) {
    		  baseRequest.append(REQUEST_TEMPLATE_HEADER_REWARDS);
    		  String newOperXML = xStreamXML.toXML(operation);
    		  
    		  // Only these three element names get typ:; any other field stays unprefixed.
    		  newOperXML = newOperXML.replaceAll("<GetAccountSummaryRequest>", "<typ:GetAccountSummaryRequest>");
    		  newOperXML = newOperXML.replaceAll("</GetAccountSummaryRequest>", "</typ:GetAccountSummaryRequest>");
    		  newOperXML = newOperXML.replaceAll("<IdentifierType>", "<typ:IdentifierType>");
    		  newOperXML = newOperXML.replaceAll("</IdentifierType>", "</typ:IdentifierType>");
    		  newOperXML = newOperXML.replaceAll("<IdentifierValue>", "<typ:IdentifierValue>");
    		  newOperXML = newOperXML.replaceAll("</IdentifierValue>", "</typ:IdentifierValue>");
    		  
    		  baseRequest.append(newOperXML);
    	  }else{    	
	          // Unprefixed XStream output lands in the openuri default namespace declared by this
	          // header.
	          baseRequest.append(REQUEST_TEMPLATE_HEADER);
	          baseRequest.append(xStreamXML.toXML(operation));
    	  }
      }
      
      baseRequest.append(REQUEST_TEMPLATE_FOOTER);

      return baseRequest.toString();
    }

    /**
     * Reads until read returns 0 or -1 and decodes with the platform default charset; an
     * IOException makes it return null and drop the bytes read so far.
     */
    private String readAll(InputStream is) {

      String result = null;
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] tmp = new byte[1024];

      try {
        int n;
        while ((n = is.read(tmp)) > 0) {
          baos.write(tmp, 0, n);
        }
        result = new String(baos.toByteArray());

      } catch (IOException e) {
        // Ignore
      }
      return result;
    }

    /**
     * Builds the class, message, every stack frame and up to three causes; any Throwable raised
     * while building falls back to toString.
     */
    private String getThrowableDescription(Throwable e) {
      try {
        if (e == null) {
          return "";
        }

        String separator = "\n\t";
        return e.getClass().getName() + ": " + e.getMessage() + separator
            + join(e.getStackTrace(), separator) + processCause(e.getCause(), 1);

      } catch (Throwable throwable) {
        return e == null ? "" : e.toString();
      }
    }
    
    /**
     * Adds at most three cause levels, each with its first two frames, e.g. a cause with 10 frames
     * shows 2 and "... 8 more".
     */
    private String processCause(Throwable e, int level) {

      if (e == null) {
        // If the exception is null, return an empty string
        return "";
      }

      if (level > 3) {
        // Only process first three levels of causes
        return "";
      }
      int framesShown = 2;
      int length = e.getStackTrace().length;
      String causedBy = "\n" + "Caused by: " + e.getClass().getName() + ": " + e.getMessage()
          + "\n\t"
          + join(e.getStackTrace(), "\n\t", 0, length < framesShown ? length : framesShown);
      causedBy += "\t\n... " + (length - framesShown) + " more";
      // Call recursively this method for each causes
      return causedBy + processCause(e.getCause(), level + 1);
    }    
    
    private String join(Object[] array, String delimiter) {
      return array == null ? "" : join(array, delimiter, 0, array.length);
    }  
    
    /**
     * Joins a[startIndex..endIndex) with endIndex clipped to the length, e.g. {"a","b","c"} with
     * ", ", 0, 2 gives "a, b"; a start past the end gives "".
     */
    private String join(Object[] a, String delimiter, int startIndex, int endIndex) {

      String data = "";
      if (a == null) {
        return data;
      }
      if (startIndex >= a.length) {
        return data;
      }
      if (endIndex > a.length) {
        endIndex = a.length;
      }
      for (int i = startIndex; i < endIndex; i++) {
        data += a[i] + delimiter;
      }

      // Removes the delimiter added after the last element.
      if (!data.equalsIgnoreCase("")) {
        data = data.substring(0, data.length() - delimiter.length());
      }

      return data;
    }    
    
    /**
     * True only when the callback has a context and ConnectivityManager reports an active network
     * that is connected.
     */
    private boolean isInternetConnectionAvailable() {
        boolean result = false;
        if (callback != null && callback.getContext() != null &&
            ((ConnectivityManager)callback.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo() != null
                && ((ConnectivityManager)callback.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo().isConnected())
            result = true;

        return result;
      }  
  }
  
  /**
   * Logs in pieces of 4000 characters by recursing on the rest, e.g. 9000 characters are written
   * as 4000, 4000 and 1000.
   */
  public static void logResponse(final String text) {
    final int maxChunk = 4000;
    if (text.length() > maxChunk) {
      Log.d(TAG, text.substring(0, maxChunk));
      logResponse(text.substring(maxChunk));
    } else {
      Log.d(TAG, text);
    }
  }
  
}
