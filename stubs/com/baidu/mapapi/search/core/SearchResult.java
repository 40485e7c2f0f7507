// Stand-in for the Baidu map SDK (com.baidu.mapapi): a search result and its error code.
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        /**
         * The SDK has more error codes than these two.
         */
        NO_ERROR,
        RESULT_NOT_FOUND
    }

    public ERRORNO error;
}
