/*
 * Lists photo-gallery entries from a paged feed in an XListView and opens PhotoGalleryThumbnail
 * for a tapped row. onCreateView clears three shared static lists, resets startpage to 1, hides
 * the list and starts the first request. GetTeluguFeedData posts the page, parses a 200 response
 * with JsonParsing.getGalleryJsonData and shows the list. Pulling up the footer calls onLoadMore,
 * which after two seconds advances startpage and runs the same request; a failed parse moves
 * startpage back. callingfullpageadd separately loads an interstitial ad and shows it once it has
 * loaded.
 */
package com.FenleZo.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.FenleZo.R;
import com.FenleZo.categoryfragments.PhotoGalleryThumbnail;
import com.FenleZo.custom.Customadapter;
import com.FenleZo.httppost.HttpPostClass;
import com.FenleZo.progressbar.InterNetChecker;
import com.FenleZo.progressbar.JsonParsing;
import com.FenleZo.progressbar.ProgressBar_class;
import com.FenleZo.storedobject.StoredObjects;
import com.FenleZo.storedobject.StoredUrls;
import com.FenleZo.view.XListView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class SideMenuPhotoGallery extends Fragment implements XListView.IXListViewListener {
    public SideMenuPhotoGallery() {

    }
    /**
     * Page number sent as pg_num. It is static, so it is shared by every instance of this fragment
     * and is reset only in onCreateView.
     */
    public static int startpage = 1;
    Customadapter adapter;
    XListView newsfeed_listview;
    InterstitialAd mInterstitialAd;
    public Handler mHandler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.innerpages_view, container, false);
        // Clearing the shared lists before the adapter is created means a return to this screen
        // starts from page 1 with no rows left from an earlier visit, or from SideMenuVideoClass,
        // which clears and uses the same lists.
        StoredObjects.TeluguFeedArraylist.clear();
        StoredObjects.gallery_list.clear();
        StoredObjects.video_list.clear();
        startpage = 1;
        initialization(rootView);
        // Stays hidden until the first response with status 200.
        newsfeed_listview.setVisibility(View.GONE);
        dataloadmethod();
        return rootView;
    }


    /**
     * Only starts a request. The page it asks for is whatever startpage holds, so callers adjust
     * startpage first.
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
        // Enables the footer whose pull calls onLoadMore on the listener registered next.
        newsfeed_listview.setPullLoadEnable(true);
        newsfeed_listview.setXListViewListener(this);
        mHandler = new Handler();
        // The adapter is given the static gallery_list. onPostExecute only calls
        // notifyDataSetChanged, so new rows appear through changes to that list.
        adapter = new Customadapter(getActivity(), StoredObjects.gallery_list, "gallery_list");
        newsfeed_listview.setAdapter(adapter);
        newsfeed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fragmentcallingmethod(position, new PhotoGalleryThumbnail());
            }
        });
    }

    /**
     * Swaps the given fragment into frame_container and adds the transaction to the back stack so
     * Back returns here. The tapped row index is passed as the "page_position" argument.
     */
    public void fragmentcallingmethod(int position, Fragment fragment) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fm.findFragmentByTag("fragment_test");
        fragmentTransaction.replace(R.id.frame_container, fragment);
        fragmentTransaction.addToBackStack("my_fragment");
        Bundle bundle = new Bundle();
        bundle.putInt("page_position", position);
        // Arguments are set before commit, while the fragment is not yet attached, as
        // Fragment.setArguments requires.
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * Posts cat "gallery", lng "others" and the current startpage to the shared inner-feed URL.
     */
    public class GetTeluguFeedData extends AsyncTask<String, String, String> {
        String strResult = "";

        protected void onPreExecute() {
            ProgressBar_class.Progressbarshow(getActivity());
        }

        protected String doInBackground(String... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("cat", "gallery"));
                nameValuePairs.add(new BasicNameValuePair("lng", "others"));
                nameValuePairs.add(new BasicNameValuePair("pg_num", startpage + ""));
                Log.i("", "senginglink:-" + nameValuePairs + ":::" + StoredUrls.innerfeed_url);
                // If one of the four caught exceptions occurs, strResult stays the initial empty
                // string.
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
                // A null or unparsable result, or a missing "status" key, lands in the catch.
                if (result == null) {
                    jobj = new JSONObject("");
                } else {
                    jobj = new JSONObject(result);
                }
                // Only a 200 status makes the list visible and refreshes it. Any other status
                // changes nothing, including startpage.
                if (jobj.getString("status").equalsIgnoreCase("200")) {
                    newsfeed_listview.setVisibility(View.VISIBLE);
                    String result_ = jobj.getString("result");
                    JsonParsing.getGalleryJsonData(result_);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Undoes the advance from onLoadMore: page 3 goes back to 2, so the next pull
                // requests 3 again. A failed first load takes startpage from 1 to 0, and the next
                // pull then asks for page 1.
                startpage--;
            }
        }
    }


    /**
     * Ends both pull indicators and sets the header's time label to a fixed string.
     */
    private void onLoad() {
        newsfeed_listview.stopRefresh();
        newsfeed_listview.stopLoadMore();
        newsfeed_listview.setRefreshTime("刚刚");
    }

    /**
     * Pull-down refresh does nothing here; rows only grow through onLoadMore.
     */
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
        // Waits two seconds, then advances the page (not offline; a failed request moves it back)
        // and starts the fetch. onLoad() runs right after execute() returns, so the footer stops
        // before the new rows arrive.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (InterNetChecker.isNetworkAvailable(getActivity())) {
                    startpage++;
                }
                dataloadmethod();
                onLoad();
            }
        },2000);
    }




    /**
     * Loads a new interstitial with the unit id from the string resources; the listener shows it
     * once loading finishes.
     */
    public void callingfullpageadd() {
        // Create an ad.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId(getActivity().getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        // Begin loading your interstitial.
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Shows the ad only when it has finished loading, so a call made earlier does nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


}
