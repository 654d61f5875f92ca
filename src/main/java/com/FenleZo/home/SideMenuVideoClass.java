/*
 * Lists video entries from a paged feed in an XListView and opens SideMenuVideoClassNavigation for
 * a tapped row. onCreateView clears the shared static lists, resets startpage to 1, hides the list
 * and requests the first page. GetTeluguFeedData posts the category from
 * StoredObjects.homepage_more_link with the page, parses a 200 response with
 * JsonParsing.getVideosJsonData and shows the list. Pulling up the footer triggers onLoadMore,
 * which after two seconds advances startpage, starts the next request and moves the selection near
 * the end of the list; a failed parse moves startpage back.
 */
package com.FenleZo.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.home.viewpagers.SideMenuVideoClassNavigation;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.view.XListView;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SideMenuVideoClass extends Fragment implements XListView.IXListViewListener {
    public SideMenuVideoClass() {

    }
    /**
     * Page number sent as pg_num. It is separate from SideMenuPhotoGallery.startpage and is reset
     * to 1 in onCreateView.
     */
    public static int startpage = 1;
    Customadapter adapter;
    XListView newsfeed_listview;
    public Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.innerpages_view, container, false);
        // All three shared lists are cleared before the adapter is built over video_list, so each
        // visit starts at page 1 with an empty list.
        StoredObjects.TeluguFeedArraylist.clear();
        StoredObjects.gallery_list.clear();
        StoredObjects.video_list.clear();
        startpage = 1;
        initialization(rootView);
        // Becomes visible only after a 200 response.
        newsfeed_listview.setVisibility(View.GONE);
        dataloadmethod();
        return rootView;
    }


    /**
     * Requests the page currently in startpage. Offline, it shows a toast and leaves startpage
     * alone.
     */
    public void dataloadmethod() {
        if (InterNetChecker.isNetworkAvailable(getActivity())) {
            new GetTeluguFeedData().execute();
        } else {
            Toast.makeText(getActivity(), "No InterNet..", Toast.LENGTH_SHORT).show();
        }
    }

    private void initialization(View rootView) {
        newsfeed_listview = (XListView) rootView.findViewById(R.id.newsfeed_listview);
        newsfeed_listview.setPullLoadEnable(true);
        newsfeed_listview.setXListViewListener(this);
        mHandler = new Handler();
        // Bound to StoredObjects.video_list, the same list whose size the load-more selection
        // reads.
        adapter = new Customadapter(getActivity(),StoredObjects.video_list, "feednew");
        newsfeed_listview.setAdapter(adapter);
        newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new SideMenuVideoClassNavigation());
            }
        });
    }

    /**
     * Replaces the frame_container fragment and keeps this one on the back stack. The tapped row
     * is passed as "page_position".
     */
    public void fragmentcallingmethod(int position, Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fm.findFragmentByTag("fragment_test");
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack("my_fragment");
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }


    /**
     * Ends the refresh and load-more indicators and sets the header's time label to a fixed
     * string.
     */
    private void onLoad() {
        newsfeed_listview.stopRefresh();
        newsfeed_listview.stopLoadMore();
        newsfeed_listview.setRefreshTime("刚刚");
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onDestroyView() {
        // A load-more still waiting must not run once the view is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onLoadMore() {
        // Delay of 2000 ms. onDestroyView removes the runnable if the view goes away first.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Offline the page stays; a failed request moves it back.
                if (InterNetChecker.isNetworkAvailable(getActivity())) {
                    startpage++;
                }
                dataloadmethod();
                try {
                    // Runs before the async fetch completes and uses the video list this adapter
                    // shows. With fewer than 10 rows the index is negative, and the catch
                    // swallows any exception.
                    newsfeed_listview.setSelection(StoredObjects.video_list.size() - 10);
                } catch (Exception e) {

                }
                // Runs right after the request starts, so the footer stops before the new rows
                // arrive.
                onLoad();
            }
        },2000);
    }

    /**
     * Unlike the gallery task, cat comes from StoredObjects.homepage_more_link. It is read in
     * doInBackground, so the value that static holds when the task runs decides the feed.
     */
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        String strResult = "";

        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("cat",StoredObjects.homepage_more_link));
                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                nameValuePairs.add(new BasicNameValuePair("pg_num", startpage + ""));
                // If one of the four caught exceptions occurs, strResult stays the empty string
                // and onPostExecute treats it as a failure.
                strResult = HttpPostClass.PostMethod(StoredUrls.innerfeed_url, nameValuePairs);
            } catch (SocketTimeoutException e) {
                e.printStackTrace();
            } catch (ConnectTimeoutException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            return strResult;
        }

        protected void onPostExecute(String result) {
            if (result != null) {
                ProgressBar_class.Progressbarcancel(getActivity());
            }
            try {
                JSONObject jobj = null;
                // A null result, unparsable text or a missing "status" key all end in the catch.
                if (result == null) {
                    jobj = new JSONObject("");
                } else {
                    jobj = new JSONObject(result);
                }
                // A 200 status shows the list, parses "result" and refreshes the adapter; other
                // statuses change nothing.
                if (jobj.getString("status").equalsIgnoreCase("200")) {
                    newsfeed_listview.setVisibility(View.VISIBLE);
                    String result_ = jobj.getString("result");
                    JsonParsing.getVideosJsonData(result_);
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
                // Takes back the load-more advance, e.g. 4 to 3. After a failed first load it
                // drops from 1 to 0, so the next pull asks for page 1.
                startpage--;
            }
        }
    }


}
