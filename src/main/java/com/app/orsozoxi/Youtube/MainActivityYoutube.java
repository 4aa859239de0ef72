/*
 * Shows a channel's YouTube playlists in a two-column grid, fetched one page at a time from the
 * YouTube Data API playlists endpoint. onCreate picks one of two channels from the isHistory
 * intent extra and builds the view. initView then starts the first request through
 * getComedyVideos, which builds the URL from the saved page token and runs
 * GetRecordStateAsyncTask. The task downloads the body in the background, then on the UI thread
 * parses it into PlaylistItem beans, appends them to playlistsList, saves the next page token and
 * counts fetched items in start. The load-more listener and the reload icon both call
 * getComedyVideos again, and the loading flag stops load-more from starting a second request while
 * one is running.
 */
package com.app.orsozoxi.Youtube;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.app.orsozoxi.Adapters.ExpandableListAdapter;
import com.app.orsozoxi.BaseActivity;
import com.app.orsozoxi.Others.Util;
import com.app.orsozoxi.R;
import com.app.orsozoxi.Slider;
import com.app.orsozoxi.Youtube.Adapters.PlaylistsUltimateRecyclerViewAdapter;
import com.app.orsozoxi.Youtube.Beans.GetPlaylistsResponse;
import com.app.orsozoxi.Youtube.Beans.PageInfo;
import com.app.orsozoxi.Youtube.Beans.PlaylistItem;
import com.app.orsozoxi.Youtube.Beans.PlaylistSnippetItem;
import com.app.orsozoxi.Youtube.Beans.ThumbItem;
import com.app.orsozoxi.Youtube.Beans.Thumbnails;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.navdrawer.SimpleSideDrawer;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityYoutube extends BaseActivity {

    /**
     * Playlists shown so far, in the order their pages arrived; the adapter is built over this
     * same list, so each new page is only appended and then notified.
     */
    private ArrayList<PlaylistItem> playlistsList;
    private PlaylistsUltimateRecyclerViewAdapter playlistsAdapter;
    private UltimateRecyclerView mTonesUltimateRecyclerView;
    /**
     * total is the API's totalResults from the latest non-empty page, start counts items received
     * across all pages, and max is sent as maxResults on each request. Load-more keeps asking only
     * while start is below total.
     */
    private int total,start = 0, max = 50;
    /**
     * url is rebuilt by getComedyVideos before each request and read by the background task. token
     * holds nextPageToken from the latest non-empty page, and is null before the first page and
     * after the last one.
     */
    private String url, token = null;
    private ImageView reloadImageView;
    private TextView noConent_tv;
    /**
     * Set from the isHistory intent extra; chooses the header title and which of the two channel
     * IDs the request uses.
     */
    private boolean isHistoryH120 = false;
    /** True while a page request is on its way, so load-more does not ask for it again. */
    private boolean loading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_youtube_app);
        // Lifts the main-thread network check for this screen. The response body is read in the
        // background task, and onPostExecute parses it from memory.
        if (Build.VERSION.SDK_INT > 9) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        reloadImageView = (ImageView) findViewById(R.id.iv_reload);

        TextView title = (TextView)findViewById(R.id.tv_header_title);
        // Without the extra the flag stays false, so the screen shows the main channel.
        if(getIntent() !=null && getIntent().hasExtra("isHistory")){
            isHistoryH120 = getIntent().getBooleanExtra("isHistory", false);
        }

        if(isHistoryH120)
            title.setText("برنامج H120");
        else
            title.setText("قناة اليوتيوب");

        initView();

        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        final Button slideBtn = (Button) findViewById(R.id.btn_slide);
        slideBtn.setVisibility(View.VISIBLE);
        // Fills the static header and child lists that the drawer's ExpandableListAdapter reads,
        // so it must run before that adapter is built.
        Slider.prepareListData(this);
        ExpandableListView lv = (ExpandableListView) findViewById(R.id.lvExp);
        ExpandableListAdapter adapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        lv.setAdapter(adapter);
        slideBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide_me.toggleLeftDrawer();
            }
        });
        findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spins the reload icon once about its centre for half a second while the request
                // starts. Because getComedyVideos keeps the saved token, a reload after a page has
                // arrived asks for the next page rather than the first.
                Animation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,
                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                rotate.setDuration(500);
                reloadImageView.startAnimation(rotate);
                getComedyVideos();
            }
        });
    }

    private void initView() {
        //UltimaterecyclerView
        mTonesUltimateRecyclerView = (UltimateRecyclerView) findViewById(R.id.v_recycler);
        playlistsList = new ArrayList<PlaylistItem>();
        noConent_tv = (TextView) findViewById(R.id.nocontent);
        // total starts at zero, so load-more cannot continue until the first page reports its
        // totalResults.
        total = 0;
        getComedyVideos();
    }

    private void getComedyVideos()
    {
        // Without a connection no request is made, and the reload icon is shown so the user can
        // try again.
        if(!Util.hasConnection(this)){
            Util.showToast(this, R.string.no_connection);
            reloadImageView.setVisibility(View.VISIBLE);

        } else {
            findViewById(R.id.iv_reload).setVisibility(View.GONE);
            findViewById(R.id.progress).setVisibility(View.VISIBLE);

            if(isHistoryH120)
                url = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=CHANNEL_ID_H120&key=YOUR_API_KEY&maxResults="+max;
            else
                url = "https://www.googleapis.com/youtube/v3/playlists?part=snippet&channelId=CHANNEL_ID_MAIN&key=YOUR_API_KEY&maxResults="+max;
            // The first request has no token; later ones pass the nextPageToken saved from the
            // previous response to get the following page.
            if(token !=null){
                url += "&pageToken="+token;
            }
            // Set before the task starts and cleared in onPostExecute, whether the request
            // succeeded or not.
            loading = true;
            new GetRecordStateAsyncTask().execute();
        }
    }
    /**
     * Runs after the first non-empty page. It sets the adapter and layout manager over
     * playlistsList, in a two-column grid; later pages only notify the adapter.
     */
    private void setAdapter() {
        playlistsAdapter = new PlaylistsUltimateRecyclerViewAdapter(this,playlistsList);
        mTonesUltimateRecyclerView.setAdapter(playlistsAdapter);
        mTonesUltimateRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mTonesUltimateRecyclerView.setHasFixedSize(true);
        // Worked example with max 50 and totalResults 120: pages of 50, 50 and 20 raise start to
        // 50, 100 and 120. At 50 and 100 load-more fetches again; at 120 it disables itself.
        mTonesUltimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {

            @Override
            public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
                if(start < total){
                    // Skips the call while a page is already in flight, so the same token is not
                    // requested twice.
                    if(!loading)
                        getComedyVideos();
                } else {
                    mTonesUltimateRecyclerView.disableLoadmore();
                }
            }
        });
    }
    /**
     * The HTTP request and the read of its body run off the UI thread. The body is parsed in
     * onPostExecute on the UI thread.
     */
    class GetRecordStateAsyncTask extends AsyncTask<String, Void, InputStream> {

        public GetRecordStateAsyncTask() {
        }

        @Override
        protected void onPreExecute() {

        }
        @Override
        protected InputStream doInBackground(String... uri) {
            return getStatusServiceRequest();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(InputStream result) {
            // Cleared before parsing, so a load-more fired after this page is shown can start the
            // next request.
            loading = false;
            getStatusResponse(result);
            findViewById(R.id.progress).setVisibility(View.GONE);
        }

        /**
         * Requests the playlists from the YouTube Data API.
         *
         * @return the response stream, or null if the request failed
         */
        private InputStream getStatusServiceRequest() {
            Log.d("val", "URL=" + url);
            HttpGet httpGet = new HttpGet(url);
            HttpParams params = new BasicHttpParams();
            // Both the connect and the read timeout are 30 seconds; a timeout surfaces as an
            // IOException and yields null.
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpClient httpClient = new DefaultHttpClient(params);
            try {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                HttpEntity httpEntity = httpResponse.getEntity();
                // The body is read here, off the main thread, and handed on as an in-memory
                // stream that getStatusResponse parses.
                InputStream is = new ByteArrayInputStream(EntityUtils.toByteArray(httpEntity));
                return is;
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Runs after the body has been copied to memory, so closing the connection does
                // not cut off the returned stream. It also runs on failure, before null is
                // returned.
                httpClient.getConnectionManager().shutdown();
            }
            return null;
        }
        /**
         * Parses the playlists response and shows it in the list.
         *
         * @param is contains the inputstream response
         */
        private void getStatusResponse(InputStream is) {
            // the request failed, offer a reload
            if (is == null) {
                reloadImageView.setVisibility(View.VISIBLE);
                return;
            }
            //parse
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();
            String line = null;
            try {
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.d("value", "val="+sb.toString());
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(sb.toString());
                GetPlaylistsResponse playlistRes = new GetPlaylistsResponse();
                PageInfo pageInfo = new PageInfo();
                // pageInfo, etag, kind and items are required. If any of them is missing, the
                // JSONException handler shows the reload icon and the page is dropped.
                JSONObject pageJson = jsonObject.getJSONObject("pageInfo");
                pageInfo.setResultsPerPage(pageJson.getInt("resultsPerPage"));
                pageInfo.setTotalResults(pageJson.getInt("totalResults"));
                playlistRes.setPageInfo(pageInfo);
                playlistRes.setEtag(jsonObject.getString("etag"));
                playlistRes.setKind(jsonObject.getString("kind"));
                // nextPageToken is absent on the last page, which later leaves the token null.
                if (jsonObject.has("nextPageToken"))
                    playlistRes.setNextPageToken(jsonObject.getString("nextPageToken"));
                JSONArray jsonArray = jsonObject.getJSONArray("items");
                PlaylistItem[] playlist = new PlaylistItem[jsonArray.length()];
                // start is raised by the size of this page here, before any of its items are
                // parsed.
                start += jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    PlaylistItem playlistObj = new PlaylistItem();
                    JSONObject playlistJson = jsonArray.getJSONObject(i);
                    playlistObj.setEtag(playlistJson.getString("etag"));
                    playlistObj.setKind(playlistJson.getString("kind"));
                    playlistObj.setId(playlistJson.getString("id"));
                    // The snippet's title is stored through setChannelTitle. The default, medium
                    // and high thumbnails must all be present; a missing one throws and drops the
                    // whole page.
                    JSONObject snippet = playlistJson.getJSONObject("snippet");
                    PlaylistSnippetItem playlistSnippetItem = new PlaylistSnippetItem();
                    playlistSnippetItem.setChannelId(snippet.getString("channelId"));
                    playlistSnippetItem.setChannelTitle(snippet.getString("title"));
                    playlistSnippetItem.setDescription(snippet.getString("description"));
                    JSONObject thumbnailsJson = snippet.getJSONObject("thumbnails");
                    JSONObject defaultItem = thumbnailsJson.getJSONObject("default");
                    JSONObject medium = thumbnailsJson.getJSONObject("medium");
                    Thumbnails thumbnail = new Thumbnails();
                    ThumbItem defaultThumb = new ThumbItem();
                    defaultThumb.setUrl(defaultItem.getString("url"));
                    thumbnail.setDefaultItem(defaultThumb);
                    ThumbItem mediumThumb = new ThumbItem();
                    mediumThumb.setUrl(medium.getString("url"));
                    thumbnail.setMedium(mediumThumb);
                    JSONObject high = thumbnailsJson.getJSONObject("high");
                    ThumbItem highThumb = new ThumbItem();
                    highThumb.setUrl(high.getString("url"));
                    thumbnail.setHigh(highThumb);
                    playlistSnippetItem.setThumbnails(thumbnail);
                    playlistObj.setSnippet(playlistSnippetItem);
                    playlist[i] = playlistObj;
                }
                playlistRes.setItems(playlist);
                if (playlistRes.getItems() != null && playlistRes.getItems().length > 0) {
                    // total is refreshed from every non-empty page, so the load-more check uses
                    // the latest count the API reported.
                    total = playlistRes.getPageInfo().getTotalResults();
                    if(start==0)
                        playlistsList.clear();
                    for (int j = 0; j < playlistRes.getItems().length; j++) {
                        playlistsList.add(playlistRes.getItems()[j]);
                    }
                    if(playlistRes.getNextPageToken() !=null){
                        token = playlistRes.getNextPageToken();
                    } else {
                        token = null;
                    }
                    // The adapter is created once, on the first page with items; later pages reuse
                    // it and only notify it of the appended items.
                    if(playlistsAdapter == null)
                        setAdapter();
                    playlistsAdapter.notifyDataSetChanged();
                    reloadImageView.setVisibility(View.GONE);
                } else if(playlistRes.getItems().length ==0){
                    noConent_tv.setVisibility(View.VISIBLE);
                    reloadImageView.setVisibility(View.VISIBLE);
                } else {
                    Util.showToast(MainActivityYoutube.this, R.string.fail_response);
                    reloadImageView.setVisibility(View.VISIBLE);
                }
                Log.d("value", jsonObject.getString("etag"));

            } catch (JSONException e) {
                // Malformed or incomplete JSON leaves the list as it was and offers a reload.
                reloadImageView.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }

    }
}
