/*
 * Downloads an RSS feed over HTTP and pull-parses it into a list of RSSFeed objects, one for each
 * item element, stopping at the closing channel tag. While the tags of an item are read, its
 * values (title, category, date, guid, content text, video link) build up in instance fields. When
 * the item closes, they are packed into a new RSSFeed. The content:encoded body goes through a
 * second strict XML parse in contenttag, which returns its text. As a side effect, that parse
 * overwrites guid with an image URL or a YouTube thumbnail URL and sets new_link to a watch URL.
 * parse() keeps its working state in instance fields, so one instance runs one parse at a time.
 */
package com.app.orsozoxi.Others;

import android.net.Uri;
import android.text.Html;

import com.app.orsozoxi.Beans.RSSFeed;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NewsFeedParserothers {
    public NewsFeedParserothers(String string) {
        this.urlString = string;
    }

    /**
     * The pull parser from the factory is not namespace-aware by default, so getName reports the
     * prefixed name and it is matched as the literal "content:encoded".
     */
    public static final String  FEEDBURNERORIGLINK    =   "content:encoded";
    /**
     * Set by contenttag when the content holds a YouTube iframe, then passed as each item's link.
     * It is reset to "" after every item, so items without a video get an empty link.
     */
    String        new_link               =   "";
    private       String        urlString;
    private       XmlPullParserFactory parserFactory;
    private       XmlPullParser        parser;
    /**
     * Held in a field so the finally block in parse can close it whatever path the parse took.
     */
    private       InputStream          urlStream;
    private       RSSFeed              rssFeed;

    private       List<RSSFeed>        rssFeedList = new ArrayList<RSSFeed>();
    private       String               tagName;
    private       String               title;
    private       String               category;
    private       String               description;
    private       String               link;
    private       String               pubDate;
    private       String               guid;
    /**
     * Plain text pulled from the current item's content:encoded body.
     */
    private       String       feedburner;

    /**
     * The caller owns the returned stream and must close it. For an HTTP error status,
     * getInputStream throws IOException, which parse catches.
     */
    public static InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);

        //Open the connection of that URL.
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        conn.connect();

        return conn.getInputStream();
    }
    /**
     * If download or parser setup throws, the list field is not replaced, so this returns the
     * previous call's list, or an empty list on a fresh instance. A later failure returns the
     * items collected so far.
     */
    public List<RSSFeed> parse() {
        try {
            parserFactory = XmlPullParserFactory.newInstance();
            parser = parserFactory.newPullParser();
            //has connected to the URL using connection function, it return inputStream that to be read.
            urlStream = downloadUrl(urlString);
            // Forces UTF-8 decoding regardless of any encoding declared in the XML prolog.
            parser.setInput(urlStream, "UTF-8");

            int eventType = -1;
            eventType = parser.getEventType();

            boolean done = false;
            rssFeed = new RSSFeed();
            rssFeedList = new ArrayList<RSSFeed>();
            // Ends at END_DOCUMENT or right after </channel>, so nothing after the channel element
            // is read.
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                // getName is null for text events, but tagName is only compared inside the
                // START_TAG and END_TAG cases, where it is set.
                tagName = parser.getName();

                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        // Clearing title here keeps the channel-level <title>, read before any
                        // item, from being used for an item. guid and feedburner are cleared
                        // because contenttag may have written guid for the previous item. pubDate
                        // is not cleared, so an item without one keeps the previous item's date.
                        if (tagName.equals(ITEM)) {
                            rssFeed = new RSSFeed();
                            title = null;
                            guid = null;
                            feedburner = null;
                        }
                        if(tagName.equals(TITLE)){
                            // nextText leaves the parser on the title's END_TAG, so the
                            // parser.next() at the bottom of the loop moves past it.
                            title = parser.nextText().toString();
                        }
                        if(tagName.equals(LINK)){
                        }
                        if(tagName.equals(DESCRIPTION)){
                        }
                        if(tagName.equals(CATEGORY)){
                            // Each category tag is appended with a separator. For example, tags
                            // "News" and "Sports" give "News - Sports - ", trailing separator
                            // included. The field is cleared at the end of each item.
                            category = (category == null ? "" : category) + parser.nextText()+" - ";
                        }
                        if(tagName.equals(PUBLISHEDDATE)){
                            pubDate = parser.nextText().toString();
                        }
                        if(tagName.equals(GUID)){
                            // Tag order decides which guid wins. If <guid> comes before
                            // content:encoded, an image or video URL found by contenttag replaces
                            // it. If it comes after, the tag's value replaces the URL.
                            guid = parser.nextText().toString();
                        }
                        if(tagName.equals(FEEDBURNERORIGLINK)){
                            feedburner = parser.nextText().toString();
                            // Bare <br> is removed first because the strict XML parser in
                            // contenttag() throws on an unclosed tag. Other content that is not
                            // well-formed keeps its text through the HTML parser, and the feed
                            // goes on to the next item.
                            try {
                                feedburner = contenttag(feedburner.replaceAll("<br>",""));
                            } catch (XmlPullParserException e) {
                                feedburner = html2text(feedburner);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals(CHANNEL)) {
                            done = true;
                        } else if (tagName.equals(ITEM)) {
                            // The constructor order is title, link, description, category,
                            // pubDate, guid, feedburner. No branch assigns description, so it
                            // stays null. The link slot gets new_link.
                            rssFeed = new RSSFeed(title, new_link,description,category,pubDate,guid,feedburner);
                            System.out.println("category:-"+category);
                            rssFeedList.add(rssFeed);
                            // Both are reset so a video link or category list does not carry into
                            // the next item.
                            new_link = "";
                            category = null;
                        }

                        break;
                }
                //now just move the parser to next xml event.
                eventType = parser.next();
            }
        } catch (Exception exp) {
            // Any failure, whether network, malformed XML or a runtime error, stops the loop. The
            // items added so far stay in the list that is returned.
            exp.printStackTrace();
        } finally {
            if (urlStream != null) {
                try {
                    urlStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Nulling the field lets a later call's finally block skip a stream that is
                // already closed.
                urlStream = null;
            }
        }
        return rssFeedList;
    }

    public static final String CHANNEL = "channel";
    public static final String PUBLISHEDDATE = "pubDate";
    public static final String DESCRIPTION = "description";
    public static final String LINK = "link";
    public static final String TITLE = "title";
    public static final String ITEM = "item";
    public static final String CATEGORY = "category";
    public static final String GUID = "guid";

    public  String encodeLastSegment(String imageUrl) {
        String[] parts = imageUrl.split("/");
        String  tempUrl = "";
        for(int i = 0; i < parts.length-1;i++)
            tempUrl = tempUrl+parts[i]+"/";

        tempUrl += Uri.encode(parts[parts.length-1]);
        System.out.println("imagelink"+tempUrl);
        return tempUrl;
    }

    /**
     * Same rebuild as encodeLastSegment, but URLEncoder writes a space as '+', so "my pic.jpg"
     * becomes "my+pic.jpg". Null input returns null.
     */
    public  String imgparse(String imageUrl) throws UnsupportedEncodingException {
        System.out.println("urllllll"+imageUrl);
        if(imageUrl == null)
            return null;
        String[] parts = imageUrl.split("/");
        String  tempUrl = "";
        for(int i = 0; i < parts.length-1;i++)
        {
            tempUrl = tempUrl+parts[i]+"/";
            System.out.println(i+"web2222"+parts[i]);
        }
        System.out.println("web222"+tempUrl);
        System.out.println("web2222"+parts[parts.length-1]);
        String str1 = parts[parts.length-1];
        str1 = URLEncoder.encode(str1);
        tempUrl = tempUrl+str1;
        System.out.println("jdoe"+str1);
        System.out.println("web4422"+tempUrl);
        return tempUrl;
    }

    public static String html2text(String html) {
        // Jsoup parses the fragment as HTML and returns its visible text with whitespace
        // collapsed.
        return Jsoup.parse(html).text();
    }

    public String contentTag(String xml) throws XmlPullParserException, IOException {
        String msg = xml;
        // The XML parser has no definition for the &nbsp; entity, so it is replaced with a plain
        // space before parsing.
        msg = msg.replace("&nbsp;", " ");
        // Without the substring "img", the text comes from Android's HTML conversion and guid is
        // left alone.
        if(!msg.contains("img"))
            return Html.fromHtml(msg).toString();
        String text = "";
        String tag_name ="";
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        xpp.setInput( new StringReader ( msg ) );
        // Only the first event is examined. When that first element is an img, guid is set to its
        // src with the last segment encoded, and the whole fragment's text is returned. Otherwise
        // the result is "".
        xpp.next();
        tag_name = xpp.getName();
        String img_url="";
        if (xpp.getAttributeValue(null , "src")!=null)
            img_url = xpp.getAttributeValue(null , "src");
        if (tag_name.equals("img"))
        {
            img_url = xpp.getAttributeValue(null , "src");
            System.out.println("img link "+img_url);
            guid = img_url;
            guid =  encodeLastSegment(img_url);

            text += html2text(msg).toString();
        }

        return text;
    }

    /**
     * Walks every event of the fragment and concatenates all text nodes, including those inside
     * nested elements. An img start tag sets guid to its encoded src. A YouTube iframe sets
     * new_link and sets guid to the thumbnail URL. When several media tags appear, the last one
     * wins.
     */
    public String contenttag(String xml) throws XmlPullParserException, IOException {
        String msg = xml;
        msg = msg.replace("&nbsp;", " ");
        String text = "";
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();

        xpp.setInput( new StringReader ( msg ) );
        int eventType = xpp.getEventType();
        String tag_name = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            System.out.println("1");
            if(eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("Start document");
            } else if(eventType == XmlPullParser.END_DOCUMENT) {
                System.out.println("End document");
            } else if(eventType == XmlPullParser.START_TAG) {
                tag_name += xpp.getName();
                String test="";
                if (xpp.getAttributeValue(null, "src") != null)
                    test =  xpp.getAttributeValue(null , "src");
                if(xpp.getName().equals("img"))
                {
                    if (xpp.getAttributeValue(null , "src") != null)
                        guid = encodeLastSegment(xpp.getAttributeValue(null , "src"));
                    // nextTag moves to the img's END_TAG, which the parser also reports for a
                    // self-closing <img/>. The loop's next() then continues after it.
                    xpp.nextTag();
                }
                else if(xpp.getName().equals("iframe"))
                {
                    String youtubelink =  xpp.getAttributeValue(null , "src");
                    if(youtubelink.contains("youtube"))
                    {
                        String partsLink[] = youtubelink.split("/");
                        new_link = "http://www.youtube.com/watch?v="+partsLink[partsLink.length-1].split("\\?")[0];
                        guid = getYoutubeThumbnailUrl(new_link);
                        System.out.println("youtube link "+youtubelink);
                        System.out.println("youtube link "+guid);
                    }
                    // If the iframe contains non-whitespace text, nextTag throws
                    // XmlPullParserException, and parse then falls back to html2text.
                    xpp.nextTag();
                }
                System.out.println("Start tag "+xpp.getName());
            } else if(eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("2");
            } else if(eventType == XmlPullParser.END_TAG) {
                System.out.println("End tag "+xpp.getName());
            } else if(eventType == XmlPullParser.TEXT) {
                System.out.println("Text "+xpp.getText());
                System.out.println("3");
                text += xpp.getText();
            }
            eventType = xpp.next();
        }
return text;
}
    public static String getYoutubeThumbnailUrl(String youtubeUrl) {
        String imgUrl = "http://img.youtube.com/vi/noimagefound/default.jpg";

        if (youtubeUrl != null && youtubeUrl.trim().length() > 0 && youtubeUrl.startsWith("http")) {
            if (youtubeUrl.contains("youtube")) {
                LinkedHashMap<String, String> query_pairs = new LinkedHashMap<String, String>();
                try {
                    String decodedUrl = java.net.URLDecoder.decode(youtubeUrl, "UTF-8");
                    String query = decodedUrl;

                    if (query.indexOf('?') > 0) {
                        // Only the text after the last '?' is treated as the query string.
                        String[] q_arr = query.split("\\?");

                        query = q_arr[q_arr.length - 1];

                        if (query.indexOf('&') > 0) {
                            String[] pairs = query.split("&");
                            for (String pair : pairs) {
                                String[] q_pair = pair.split("=");
                                // A pair without '=' throws ArrayIndexOutOfBoundsException on
                                // q_pair[1]. The catch below then leaves the placeholder in place.
                                query_pairs.put(java.net.URLDecoder.decode(q_pair[0], "UTF-8"), java.net.URLDecoder.decode(q_pair[1], "UTF-8"));
                            }
                        } else {
                            String[] q_pair = query.split("=");
                            query_pairs.put(java.net.URLDecoder.decode(q_pair[0], "UTF-8"), java.net.URLDecoder.decode(q_pair[1], "UTF-8"));
                        }
                    }

                    int npairs = query_pairs.size();
                    if (npairs != 0 && query_pairs.containsKey("v")) {
                        String domainUrl = YOUTUBE_IMAGE_DOMAIN + query_pairs.get("v");
                        imgUrl = domainUrl + "/"  + ACCEPTED_IMG_TYPE;
                    } else {
                        if (npairs > 0) {
                            // Pairs exist but none is "v", so the query is cut off before looking
                            // for a "/v/<id>" path form.
                            decodedUrl = decodedUrl.substring(0, decodedUrl.indexOf("?", 0));
                        }

                        int vDot = decodedUrl.indexOf("/v/", 0) + 3;

                        int s = decodedUrl.indexOf("?", 0);
                        s = s == -1 ? decodedUrl.length() : s;
                        String domainUrl = YOUTUBE_IMAGE_DOMAIN + decodedUrl.substring(vDot, s);
                        imgUrl = domainUrl + "/"  + ACCEPTED_IMG_TYPE;
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

        return imgUrl;
    }

    private static final String YOUTUBE_IMAGE_DOMAIN = "http://img.youtube.com/vi/";
    private static final String ACCEPTED_IMG_TYPE = "default.jpg";
}
