/*
 * Loads the videos of one YouTube playlist page by page from the YouTube Data API and shows them
 * in a two-column grid, alongside a side drawer menu and a reload icon. onCreate reads the title
 * and playlist id from the launching Intent, and initView starts the first request through
 * getBBImages. getBBImages builds the request URL from the current page token and runs
 * GetRecordStateAsyncTask, which downloads the body off the main thread and then, on the main
 * thread, parses it into bean objects that are appended to playlistItemsList. The fields start,
 * total, token and loading are shared by these steps and by the load-more listener, which reads
 * them to decide whether to fetch another page.
 */
package com.app.orsozoxi.Youtube;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.app.orsozoxi.Youtube.Adapters.PlaylistUltimateRecyclerViewAdapter;
import com.app.orsozoxi.Youtube.Beans.GetPlaylistItemsResponse;
import com.app.orsozoxi.Youtube.Beans.PageInfo;
import com.app.orsozoxi.Youtube.Beans.PlaylistItemDetails;
import com.app.orsozoxi.Youtube.Beans.PlaylistSnippetItemDetails;
import com.app.orsozoxi.Youtube.Beans.Resource;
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

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayListItemsActivity extends BaseActivity {

    private UltimateRecyclerView mTonesUltimateRecyclerView;
    private PlaylistUltimateRecyclerViewAdapter playlistItemsAdapter;
    /**
     * Holds every shown item across all pages; the adapter is built over this same list object, so
     * appending to it and notifying the adapter is enough to show a new page.
     */
    private ArrayList<PlaylistItemDetails> playlistItemsList;
    private String url;
    /**
     * start counts the items the API has returned so far and is compared with total; max is the
     * page size sent as maxResults.
     */
    private  int start = 0, max = 50;
    private int total;
    /** True while a page request is on its way, so load-more does not ask for it again. */
    private boolean loading = false;
    /**
     * token holds the nextPageToken of the last page that parsed with shown items, and is null for
     * the first request.
     */
    private  String token = null, playlistId="";
    private ImageView reloadImageView;
    private TextView noContent_tv;
    private TextView noConent_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist_items);
        // The reload icon must be found before initView, because initView already calls
        // getBBImages, which shows this icon when there is no connection.
        reloadImageView = (ImageView) findViewById(R.id.iv_reload);
        initView();

        /*slider*/
        //slide init
        TextView tv_title=(TextView)findViewById(R.id.tv_header_title);
        final Button btn_slide=(Button)findViewById(R.id.btn_slide);
        final SimpleSideDrawer slide_me = new SimpleSideDrawer(this);
        slide_me.setLeftBehindContentView(R.layout.left_menu_ex);
        btn_slide.setVisibility(View.VISIBLE);
        // Runs before the drawer adapter below is built from Slider.listDataHeader and
        // Slider.listDataChild.
        Slider.prepareListData(this);
        ExpandableListView expListView = (ExpandableListView)findViewById(R.id.lvExp);
        ExpandableListAdapter expListAdapter = new ExpandableListAdapter(this, this, Slider.listDataHeader, Slider.listDataChild);
        expListView.setAdapter(expListAdapter);

        btn_slide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                slide_me.toggleLeftDrawer();
            }
        });
        tv_title.setText(getIntent().getStringExtra("title"));
        playlistId = getIntent().getStringExtra("playlistId");
        Log.d("val", "playlistId=" + playlistId);

        findViewById(R.id.iv_reload).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Spins the icon once around its own centre (half its width and height) for 500 ms
                // as feedback. start and token are not reset, so the page at the current token is
                // requested again rather than the playlist starting over.
                Animation anim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
                anim.setDuration(500);
                reloadImageView.startAnimation(anim);
                getBBImages();
            }
        });
    }

    private void initView()
    {
        mTonesUltimateRecyclerView = (UltimateRecyclerView)findViewById(R.id.v_recycler);
        playlistItemsList = new ArrayList<PlaylistItemDetails>();
        noContent_tv = (TextView)findViewById(R.id.nocontent);
        // total stays 0 until a page parses, and the load-more listener is installed once a page
        // with items arrives.
        total = 0;
        getBBImages();
    }

    private void getBBImages()
    {
        // Without a connection no request is made and loading is left unchanged, so the user can
        // retry through the reload icon.
        if(!Util.hasConnection(PlayListItemsActivity.this))
        {
            Util.showToast(PlayListItemsActivity.this, R.string.no_connection);
            reloadImageView.setVisibility(View.VISIBLE);
        }else
        {
            findViewById(R.id.iv_reload).setVisibility(View.GONE);
            findViewById(R.id.progress).setVisibility(View.VISIBLE);
            url = "http://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + getIntent().getStringExtra("playlistId") + "&key=YOUR_API_KEY&maxResults=" + max;
            // Asks for the snippet part of up to max (50) items of the playlist given in the
            // Intent extra.
            url = "https://www.googleapis.com/youtube/v3/playlistItems?part=snippet&playlistId=" + getIntent().getStringExtra("playlistId") + "&key=YOUR_API_KEY&maxResults=" + max;

            // Without a token the first page of the playlist is returned.
            if(token!=null){
                url+="&pageToken="+token;
            }
            // Set before the task starts and cleared in onPostExecute on the main thread, so
            // load-more callbacks in between do not start a second request for the same page.
            loading = true;
            new GetRecordStateAsyncTask().execute();
        }
    }

    /**
     * Called once, the first time a page with shown items arrives.
     */
    private void setAdapter(){
        playlistItemsAdapter = new PlaylistUltimateRecyclerViewAdapter(PlayListItemsActivity.this, playlistItemsList);
        mTonesUltimateRecyclerView.setAdapter(playlistItemsAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(PlayListItemsActivity.this,2);

        mTonesUltimateRecyclerView.setLayoutManager(layoutManager);
        mTonesUltimateRecyclerView.setHasFixedSize(true);
        mTonesUltimateRecyclerView.setOnLoadMoreListener(new UltimateRecyclerView.OnLoadMoreListener() {
            @Override
            public void loadMore(int itemsCount, int maxLastVisiblePosition) {

                // Example: with totalResults 120, start is 50 after the first page and 100 after
                // the second, so both trigger another fetch; after the third, start is 120 and
                // load-more is switched off.
                if (start < total) {
                    if (!loading)
                        getBBImages();
                } else {
                    mTonesUltimateRecyclerView.disableLoadmore();
                }
            }
        });
    }

    /**
     * The String parameters are not used; the result is the whole response body, or null when the
     * request failed.
     */
    class GetRecordStateAsyncTask extends AsyncTask<String, Void, InputStream>
    {

        @Override
        protected void onPreExecute()
        {
        }

        @Override
        protected InputStream doInBackground(String... arg0) {
            return getStatusServiceRequest();
        }

        @Override
        protected void onProgressUpdate(Void...  values)
        {
        }
        @Override
        protected void onPostExecute(InputStream statusMessage)
        {
            loading = false;
            getStatusResponse(statusMessage);
            findViewById(R.id.progress).setVisibility(View.GONE);
        }

        /**
         * Connect and read timeouts are 30 seconds each. Returns null on a protocol or I/O error,
         * which getStatusResponse turns into the reload icon.
         */
        private InputStream getStatusServiceRequest()
        {
            // the API key is masked so it does not end up in the log
            Log.d("val", "URL=" + url.replaceAll("key=[^&]*", "key=***"));
            InputStream inputStream = null;

            HttpGet httpGet = new HttpGet(url);
            BasicHttpParams basicHttpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(basicHttpParams, 30000);
            HttpConnectionParams.setSoTimeout(basicHttpParams, 30000);
            HttpClient httpClient = new DefaultHttpClient(basicHttpParams);
            try
            {
                HttpResponse httpResponse = httpClient.execute(httpGet);
                // The body is copied fully into memory so the connection can be shut down in the
                // finally block before the stream is read on the main thread. The HTTP status is
                // not checked: a body without pageInfo, such as an API error object, makes the
                // JSON parsing below throw.
                inputStream = new ByteArrayInputStream(EntityUtils.toByteArray(httpResponse.getEntity()));
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                httpClient.getConnectionManager().shutdown();
            }
            return inputStream;
        }

        /**
         * Joins all lines into one string, which drops line breaks but leaves the JSON intact,
         * then maps it onto the response beans and updates the shared paging state.
         */
        private void getStatusResponse(InputStream inputStream)
        {
            // the request failed, nothing to parse
            if (inputStream == null) {
                reloadImageView.setVisibility(View.VISIBLE);
                return;
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder stringBuilder = new StringBuilder();
            String line = null;

            try
            {
                while ((line = bufferedReader.readLine()) != null)
                {
                    stringBuilder.append(line);
                }
            } catch (IOException e)
            {
                e.printStackTrace();
            } finally {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            Log.d("value", "val=" + stringBuilder.toString());
            try {
                JSONObject rootObject = new JSONObject(stringBuilder.toString());

                GetPlaylistItemsResponse response = new GetPlaylistItemsResponse();
                PageInfo pages_list = new PageInfo();
                // pageInfo, etag, kind and items must be present or getJSONObject, getString or
                // getJSONArray throws and the reload icon is shown; nextPageToken alone is
                // optional.
                JSONObject pageinfo_object = rootObject.getJSONObject("pageInfo");
                pages_list.setResultsPerPage(pageinfo_object.getInt("resultsPerPage"));
                pages_list.setTotalResults(pageinfo_object.getInt("totalResults"));
                response.setPageInfo(pages_list);
                response.setEtag(rootObject.getString("etag"));
                response.setKind(rootObject.getString("kind"));
                if(rootObject.has("nextPageToken")){
                    response.setNextPageToken(rootObject.getString("nextPageToken"));
                }

                JSONArray jsonArray = rootObject.getJSONArray("items");
                ArrayList<PlaylistItemDetails> itemList = new  ArrayList<PlaylistItemDetails>();

                for(int i=0;i<jsonArray.length();i++){
                    PlaylistItemDetails item = new PlaylistItemDetails();
                    JSONObject itemObject = jsonArray.getJSONObject(i);
                    item.setEtag(itemObject.getString("etag"));
                    item.setKind(itemObject.getString("kind"));
                    item.setId(itemObject.getString("id"));
                    JSONObject snippetObject = itemObject.getJSONObject("snippet");
                    // Entries with an empty title or the title "Private video" are dropped from
                    // the list, but they are still counted in start.
                    if(TextUtils.isEmpty(snippetObject.getString("title")) ||  snippetObject.getString("title").equals("Private video")){
                        continue;
                    }
                    PlaylistSnippetItemDetails snippetList = new PlaylistSnippetItemDetails();
                    snippetList.setChannelId(snippetObject.getString("channelId"));
                    snippetList.setTitle(snippetObject.getString("title"));
                    snippetList.setChannelTitle(snippetObject.getString("title"));
                    snippetList.setDescription(snippetObject.getString("description"));
                    // The default, medium and high thumbnails and resourceId.videoId are all
                    // required; if one is missing the exception aborts the whole page before start
                    // or token change, so a retry asks for the same page.
                    JSONObject thumbImageObject = snippetObject.getJSONObject("thumbnails");
                    JSONObject defaultObject = thumbImageObject.getJSONObject("default");
                    JSONObject mediumObject = thumbImageObject.getJSONObject("medium");
                    Thumbnails thumbList = new Thumbnails();
                    ThumbItem thumbdefaultItem = new ThumbItem();
                    thumbdefaultItem.setUrl(defaultObject.getString("url"));
                    thumbList.setDefaultItem(thumbdefaultItem);
                    ThumbItem thumbhqItem = new ThumbItem();
                    thumbhqItem.setUrl(mediumObject.getString("url"));
                    thumbList.setMedium(thumbhqItem);
                    JSONObject highObject = thumbImageObject.getJSONObject("high");
                    ThumbItem thumbsdItem = new ThumbItem();
                    thumbsdItem.setUrl(highObject.getString("url"));
                    thumbList.setHigh(thumbsdItem);
                    snippetList.setThumbnails(thumbList);
                    Resource thumbResource = new Resource();
                    JSONObject resourceObject = snippetObject.getJSONObject("resourceId");
                    thumbResource.setVideoId(resourceObject.getString("videoId"));
                    snippetList.setResourceId(thumbResource);
                    item.setSnippet(snippetList);
                    itemList.add(item);
                }
                // start counts every item the API returned, including the private or untitled ones
                // skipped above, so it stays in step with totalResults even when fewer rows are
                // shown.
                start = start + jsonArray.length();
                response.setItems(itemList);

                // The page is appended only when at least one item survived the filter above.
                if(response.getItems()!=null && response.getItems().size() > 0){
                    // total is refreshed from each page, so the load-more check uses the latest
                    // count the API reports.
                    total = response.getPageInfo().getTotalResults();
                    if(start == 0){
                        playlistItemsList.clear();
                    }
                    // Items are appended in the order the API returned them, after those of
                    // earlier pages.
                    for(int i=0;i<response.getItems().size();i++){
                        playlistItemsList.add(response.getItems().get(i));
                    }
                    // The token is only replaced after a page parses, so a failed
                    // request retried through the reload icon asks for the same page again. It
                    // becomes null after the last page.
                    if(response.getNextPageToken()!=null){
                        token = response.getNextPageToken();
                    }else{
                        token = null;
                    }

                    // The adapter and the two-column grid are built once over the accumulated
                    // list; later pages only notify the adapter of the new rows.
                    if(playlistItemsAdapter == null){
                        setAdapter();
                    }
                    // After the first page this only tells the existing adapter that the shared
                    // list has grown.
                    playlistItemsAdapter.notifyDataSetChanged();
                    reloadImageView.setVisibility(View.GONE);
                }else{
                    // Example: a page of 50 items that are all private videos leaves the list
                    // empty but has a next page, so that page is requested at once. An empty
                    // playlist, or a final page whose items were all skipped, shows the reload
                    // icon instead and keeps the old token.
                    if(response.getItems().size()==0){
                        if(jsonArray.length() > 0 && response.getNextPageToken() != null){
                            // every item on this page was skipped, so go on to the next page
                            total = response.getPageInfo().getTotalResults();
                            token = response.getNextPageToken();
                            getBBImages();
                        }else{
                            reloadImageView.setVisibility(View.VISIBLE);
                        }
                    }else{
                        Util.showToast(PlayListItemsActivity.this, R.string.fail_response);
                        reloadImageView.setVisibility(View.VISIBLE);
                    }

                }
                Log.d("value", rootObject.getString("etag"));
            } catch (JSONException e) {
                reloadImageView.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
    }
}
