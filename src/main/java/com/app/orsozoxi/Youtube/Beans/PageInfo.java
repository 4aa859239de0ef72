package com.app.orsozoxi.Youtube.Beans;

/**
 * The "pageInfo" object of a YouTube Data API v3 list reply.
 */
public class PageInfo {
    private int totalResults;
    private int resultsPerPage;

    public int getTotalResults() {
        return totalResults;
    }

    public void setTotalResults(int totalResults) {
        this.totalResults = totalResults;
    }

    public void setResultsPerPage(int resultsPerPage) {
        this.resultsPerPage = resultsPerPage;
    }
}
