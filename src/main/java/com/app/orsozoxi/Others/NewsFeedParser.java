/*
 * Downloads an RSS feed over HTTP and builds one RSSFeed per item element, plus two helpers that
 * reshape feed text. parse() opens the stream through downloadUrl and walks pull-parser events. As
 * child start tags arrive it stores their text in fields, builds an RSSFeed at each item end tag,
 * and stops at the channel end tag. contenttag() pulls the text out of an XML fragment and writes
 * each img src into the guid field, which parse also writes, so the two share state on one
 * instance. manage() turns plain lines into HTML paragraphs, either centred in red or
 * right-aligned.
 */
package com.app.orsozoxi.Others;

import com.app.orsozoxi.Beans.RSSFeed;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NewsFeedParser {

    public static final String CHANNEL = "channel";
    public static final String PUBLISHEDDATE = "pubDate";
    /**
     * Compared with the raw tag name. parse uses a parser without namespace processing, so getName
     * returns the prefixed name content:encoded, which this literal matches.
     */
    public static final String FEEDBURNERORIGLINK = "content:encoded";

    public static final String ITEM = "item";
    public static final String TITLE = "title";
    public static final String LINK = "link";
    public static final String DESCRIPTION = "description";
    public static final String CATEGORY = "category";
    public static final String GUID = "guid";
    private String title;
    private String link;
    private String description;
    private String category;
    private String pubDate;
    /**
     * Reset to an empty string, never null, both at each item start and after each item is stored.
     */
    String new_link = "";
    private String guid;
    private String feedburner;
    /**
     * Per-call parsing state is kept in fields, so two parse calls on one instance at the same
     * time would overwrite each other's values.
     */
    private XmlPullParserFactory factory;
    private XmlPullParser parser;
    private String urlString;
    private InputStream urlStream;
    private String tagName;
    private RSSFeed rssFeed;
    private List<RSSFeed> rssFeedList;


    /**
     * Only stores the URL; nothing touches the network until parse runs.
     */
    public NewsFeedParser(String feedUrl) {
        this.urlString = feedUrl;
    }

    /**
     * Opens a GET connection and returns its body stream. The caller owns the stream and must
     * close it, as parse does in its finally block. An HTTP error status makes getInputStream
     * throw IOException.
     */
    public static InputStream downloadUrl(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("GET");
        conn.setDoInput(true);
        // Starts the query
        conn.connect();
        InputStream stream = conn.getInputStream();
        return stream;
    }


    public List<RSSFeed> parse() {
        try {

            factory = XmlPullParserFactory.newInstance();

            parser = factory.newPullParser();

            urlStream = downloadUrl(urlString);
            // A null encoding lets the parser detect the encoding from the document itself.
            parser.setInput(urlStream, null);

            int event = parser.getEventType();

            boolean done = false;
            rssFeed = new RSSFeed();
            // Each call starts a fresh list. This list, or whatever part of it was filled before
            // an error, is what the method returns.
            rssFeedList = new ArrayList<>();
            // Ends at the document end, or earlier once done is set at the channel's end tag, so
            // anything after the channel is never read.
            while (event != XmlPullParser.END_DOCUMENT && !done) {


                // getName is null for text events, but tagName is only dereferenced for START_TAG
                // and END_TAG events, which always carry a name.
                tagName = parser.getName();
                switch (event) {

                    case XmlPullParser.START_TAG:

                        // The field values are reset at the start of each item, so an item that
                        // lacks a tag gets null (or an empty link) for it.
                        if (tagName.equals(ITEM)) {
                            rssFeed = new RSSFeed();
                            // Clearing here also drops values read from channel-level tags, such
                            // as the channel's own title, so they don't carry into the first item.
                            title = null;
                            description = null;
                            category = null;
                            pubDate = null;
                            guid = null;
                            feedburner = null;
                            new_link = "";
                        }

                        // nextText reads the element's text and leaves the parser on that
                        // element's end tag. The loop's next() then moves past it, so the switch
                        // never sees these end tags, which is harmless because only item and
                        // channel end tags matter. If an element holds child elements, nextText
                        // throws and the catch below ends parsing.
                        if (tagName.equals(TITLE)) {
                            title = parser.nextText().toString();
                        } else if (tagName.equals(LINK)) {
                            new_link = parser.nextText();
                        } else if (tagName.equals(DESCRIPTION)) {
                            description = parser.nextText().toString();
                        }
                        else if (tagName.equals(CATEGORY)) {
                        category = parser.nextText().toString();
                    }
                        else if (tagName.equals(PUBLISHEDDATE)) {
                            pubDate = parser.nextText().toString();
                        } else if (tagName.equals(GUID)) {
                            guid = parser.nextText().toString();
                        }
                        else if (tagName.equals(FEEDBURNERORIGLINK)) {
                            feedburner = parser.nextText().toString();
                            System.out.println("imagelink" + feedburner);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        if (tagName.equals(CHANNEL)) {
                            // Stops the loop at the channel's end tag.
                            done = true;
                        } else if (tagName.equals(ITEM)) {
                            // new_link holds the item's <link> text, or is empty if the item has
                            // none.
                            rssFeed = new RSSFeed(title, new_link, description, category, pubDate, guid, feedburner);
                            // Items are added in document order, each one built when its end tag
                            // is seen.
                            rssFeedList.add(rssFeed);
                            new_link = "";
                        }
                        break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Any failure is logged, and the method still returns the items completed so far. If
            // the download or parser setup throws, rssFeedList is left as an earlier call set it,
            // which is null on a first call.
            e.printStackTrace();
        } finally {
            if (urlStream != null) {
                try {
                    urlStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Clearing the field keeps a later call from closing this stream a second time.
                urlStream = null;
            }
        }

        return rssFeedList;
    }
    /**
     * Returns the concatenated text of every TEXT event. For example, "<p>a<b>b</b></p>" gives
     * "ab". As a side effect it sets guid from each img's src, so the last img wins, and an img
     * without src sets guid to null. Parser errors propagate to the caller.
     */
    public String contenttag(String xmlString) throws XmlPullParserException, IOException {
        System.out.println("Start document+" + xmlString);
        // &nbsp; is an HTML entity the XML parser does not know, and left in place it would make
        // parsing throw. The input must otherwise be well-formed XML.
        xmlString = xmlString.replace("&nbsp;", " ");
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        // With namespace processing on, getName returns local names, so a prefixed tag still
        // compares by its local part.
        factory.setNamespaceAware(true);
        XmlPullParser xpp = factory.newPullParser();
        xpp.setInput(new StringReader(xmlString));
        int eventType = xpp.getEventType();
        String txt = "";
        String tagtxt = "";
        while (eventType != XmlPullParser.END_DOCUMENT) {
            System.out.println("1");
            if (eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("Start document");
            } else if (eventType == XmlPullParser.END_DOCUMENT) {
                System.out.println("End document");
            } else if (eventType == XmlPullParser.START_TAG) {
                tagtxt = tagtxt + xpp.getName();
                String tagString = xpp.getName();
                xpp.getAttributeValue(null, "src");
                if (tagString.equals("img")) {
                    guid = xpp.getAttributeValue(null, "src");
                    // nextTag moves to the next start or end tag, typically the img's own end tag,
                    // and throws if non-whitespace text lies in between. The loop's next() then
                    // advances again, so the tag reached here is never handled by the loop.
                    xpp.nextTag();
                } else if (tagString.equals("iframe")) {
                    xpp.getAttributeValue(null, "src");
                    xpp.nextTag();
                }

                System.out.println("Start tag " + xpp.getName());
            } else if (eventType == XmlPullParser.START_DOCUMENT) {
                System.out.println("2");
            } else if (eventType == XmlPullParser.END_TAG) {

                System.out.println("End tag " + xpp.getName());
            } else if (eventType == XmlPullParser.TEXT) {
                System.out.println("Text " + xpp.getText()); // here you get the text from xml
                System.out.println("3");
                // Text is joined with no separator, so adjacent runs merge; "<a>x</a><b>y</b>"
                // yields "xy".
                txt = txt + xpp.getText();
            }
            eventType = xpp.next();

        }


        return txt;
    }
    /**
     * Splits the input on \n or \r\n and emits one HTML paragraph per line. A line containing +++
     * loses the marker and becomes a centred, bold, red paragraph. Other lines are chosen by tests
     * for fixed substrings, and the last three lines are always right-aligned unless an earlier
     * test matched. Centred paragraphs end with a newline; right-aligned ones do not. An empty
     * input splits into one empty line and yields a single empty right-aligned paragraph.
     */
    public String manage(String strTest)
    {
        String testString = strTest;
        String[] lines = testString.split("\\r?\\n");
        String result="";
        for (int i = 0; i < lines.length; i++) {
            // Checked first, for any line. "+++Title" becomes the centred red paragraph holding
            // "Title" followed by a newline.
            if (lines[i].contains("+++")){
                result = result+"<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+(lines[i].replace("+++", ""))+"</font></b></p>"+"\n";
            }  else if(i == 0 && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                result = result +"<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";

            }else if(i < lines.length-3){
                if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if (i > 0 && lines[i-1].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i-1].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i-1].contains("\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if (lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }
                else if(lines[i+2].contains("\ufffd\ufffd\ufffd\ufffd\ufffd") || lines[i+2].contains("\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }
                else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }else if(!lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && !lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && !lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                    if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd") && lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd")){
                        result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                    }else if(lines[i].contains("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd")){
                        result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                    }else{
                        // The default for ordinary lines. Unlike the centred form, no newline is
                        // appended.
                        result = result + "<p style=\"text-align:right;\">"+lines[i]+"</p>";
                    }
                }else{
                    result =result + "<p style=\"text-align:center;\"><b><font color=\"#ff0000\">"+lines[i]+"</font></b></p>"+"\n";
                }
            }else{
                // Lines among the last three that did not match the earlier tests always end up
                // here, right-aligned.
                result = result + "<p style=\"text-align:right;\">"+lines[i]+"</p>";
            }
        }

        return result;
    }
}
