/*
 * Sends form-encoded parameters to a URL by HTTP POST and hands back the response body as a
 * string. sendata builds a JSONTask for one request, runs it through AsyncTask and blocks on get()
 * until doInBackground has finished the network call. doInBackground does the work: it sets up a
 * client with 6-second timeouts, posts the parameters, and reads the body only for status 200 or
 * 201. Every failure path returns null and records a reason in the task's errormessage field.
 */
package com.FenleZo.database;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ConnectionClassRetrive  {

    /**
     * Holds the last result that sendata received; it starts as "" and keeps its old value
     * whenever a call fails with an exception.
     */
    String retrive_data = "";

    /**
     * Returns the body of a successful response. It returns null when the task reported a failure,
     * and the previous call's value (or "" on the first call) if get() throws.
     */
    public String sendata(ArrayList<NameValuePair> data, String urlpath)

    {


        try {
            JSONTask jt = new JSONTask(data, urlpath);
            // get() waits on the calling thread until doInBackground returns, so the result is
            // already complete when it is stored here.
            retrive_data = jt.execute().get();

        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception ex) {ex.printStackTrace(); }
        return retrive_data;

    }

    /**
     * Posts form-encoded parameters to a URL and returns the response body, or null for
     * non-success status codes and on transport errors. The failure reason is kept
     * in errormessage.
     */
    public class JSONTask extends AsyncTask<Object, Integer, String> {


        String urlpath;

        ArrayList<NameValuePair> data;

        public JSONTask()
        {}

        public JSONTask(ArrayList<NameValuePair> data,String urlpath)
        {
            this.data=data;
            this.urlpath=urlpath;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Each failure branch below overwrites this, so after a null result it names the step that
         * failed; it stays "no error" after a successful read.
         */
        String errormessage="no error";

        @Override
        protected String doInBackground(Object... params) {

            Log.i("TEST_SIGNAL", "test");

            String Url=urlpath;
            ArrayList<NameValuePair> jsonparam=data;

            // Maps http to port 80, https to 443 and rtsp to 543, which the connection manager
            // uses to open sockets for each scheme.
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(
                    new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(
                    new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
            schemeRegistry.register(new Scheme("rtsp", PlainSocketFactory.getSocketFactory(), 543));

            HttpParams httpParams = new BasicHttpParams();
            // Limits connecting to 6000 ms; going past it ends in the ConnectTimeoutException
            // branch below.
            int timeoutConnection = 6000;
            HttpConnectionParams.setConnectionTimeout(httpParams, timeoutConnection);

// Socket timeout in milliseconds while waiting for data.
            int timeoutSocket = 6000;
            HttpConnectionParams.setSoTimeout(httpParams, timeoutSocket);

            // A fresh client and connection manager are built on every run, so no connections are
            // reused between requests.
            ClientConnectionManager ccr = new ThreadSafeClientConnManager(httpParams, schemeRegistry);

            DefaultHttpClient httpClient = new DefaultHttpClient(ccr, httpParams);
            HttpPost httppost = new HttpPost(Url);
            Long connectionStrtTime = System.nanoTime();

            String responseBody2 = "1";
            String result = "";
            // Because responseBody2 is set to "1" just above, this check passes and the request
            // path runs.
            if (responseBody2.equals("1")) {
                HttpResponse response;
                try {
                    try {
                        // Encodes the name/value pairs as an application/x-www-form-urlencoded
                        // body, e.g. [a=1, b=x y] becomes "a=1&b=x+y".
                        httppost.setEntity(new UrlEncodedFormEntity(jsonparam));
                    } catch (UnsupportedEncodingException e)
                    {

                        errormessage="Cannot parse parameters";
                        e.printStackTrace();
                        return null;
                    }


                    // The narrower catches come first because NoHttpResponseException,
                    // ConnectTimeoutException and SocketTimeoutException are all IOExceptions, so
                    // a general IOException catch placed before them would take their cases.
                    response = httpClient.execute(httppost);
                    System.out.println("raw response"+response);
                }catch (ClientProtocolException e)
                {

                    errormessage="Unable to Connect/Respond to Server";
                    Log.v("HTTP ERROR", "ClientProtocolException");
                    e.printStackTrace();
                    return null;
                }catch (org.apache.http.NoHttpResponseException e)
                {
                    errormessage="Unable to Connect/Respond to Server";
                    Log.v("HTTP ERROR", "No response from the server");

                    e.printStackTrace();
                    return null;
                }catch (org.apache.http.conn.ConnectTimeoutException e)
                {
                    errormessage="Unable to Connect/Respond to Server";
                    Log.v("HTTP ERROR", "Connection timed out ");
                    e.printStackTrace();
                    return null;
                }catch (SocketTimeoutException e)
                {
                    errormessage="Unable to Connect/Respond to Server";
                    Log.v("HTTP ERROR", "Socket Connection timed out");
                    e.printStackTrace();
                    return null;
                }
                catch (IOException e)
                {
                    errormessage="Unable to Connect/Respond to Server";
                    Log.v("HTTP ERROR", "Cannot connect to the server");
                    e.printStackTrace();
                    return null;
                }
                Long connectionEndTime = System.nanoTime();
                //Note that here converted into seconds by dividing it by 1 Billion.
                System.out.println((connectionEndTime -  connectionStrtTime) / 1e09);
                // Any status is accepted at this point; only the checks below decide whether a
                // body is read.
                int responsecode = response.getStatusLine().getStatusCode();
                // Only 200 and 201 read the body; every other status returns null.
                if (responsecode == HttpStatus.SC_CREATED || responsecode == HttpStatus.SC_OK) {
                    HttpEntity entity = response.getEntity();
                    InputStream reader;
                    try {
                        reader = entity.getContent();
                    } catch (IllegalStateException e) {
                        errormessage="Unable to Connect/Respond to Server";
                        Log.v("HTTP ERROR", "Illegal response status");
                        e.printStackTrace();
                        return null;
                    } catch (IOException e) {
                        errormessage="Unable to Connect/Respond to Server";
                        Log.v("HTTP ERROR", "Cannot initiate downloading the response");
                        e.printStackTrace();
                        return null;
                    }


                    // Copies the stream in 16384-byte chunks until read returns -1. A 40000-byte
                    // body takes reads of 16384, 16384 and 7232 bytes before the final -1.
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    byte[] data = new byte[16384];
                    long startDownloadTime = System.nanoTime();
                    try {
                        while (true) {
                            int nRead = reader.read(data, 0, data.length);
                            if (nRead == -1) {
                                break;
                            }
                            buffer.write(data, 0, nRead);
                        }

                        buffer.flush();
                    } catch (IOException e) {
                        errormessage="Unable to Connect/Respond to Server";
                        Log.v("HTTP ERROR", "IOException while downloading data");
                        e.printStackTrace();
                        return null;
                    }

                    byte[] downloadedData = buffer.toByteArray();

                    long endDownloadTime = System.nanoTime();

                    // Reports the read time in seconds; for example 250,000,000 ns becomes 0.25.
                    System.out.println("Download Time: "+ (endDownloadTime - startDownloadTime ) / 1e09);
                    try {
                        // Decodes the full byte array at once, so a multi-byte UTF-8 character
                        // split across two chunks is still decoded correctly.
                        result = new String(downloadedData, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        errormessage="Unable to Connect/Respond to Server";
                        Log.v("HTTP ERROR", "Cannot convert the response into UTF-8 string");
                        e.printStackTrace();
                        result = null;
                    }

                    return result;
                } else  if(responsecode==HttpStatus.SC_PRECONDITION_FAILED) {
                    errormessage="Request validation error (Response Code: 412)";
                    return null;
                }else if(responsecode==HttpStatus.SC_INTERNAL_SERVER_ERROR)
                {
                    errormessage="Critical exception in the server: WH-500";
                    return null;
                }
                else
                {
                    errormessage=String.format("Server not available (Response Code: %d )",responsecode);
                    return null;

                }
            }else{
                result = "No Network Connection";
            }
            return result;
        }


        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if(!errormessage.matches("no error"))
            {
            }

        }

        /**
         * Meant to be read after the task finishes; reading it earlier may return "no error" even
         * for a request that later fails.
         */
        public String getErrorMessage() {
            return errormessage;
        }
    }}
